/*
 * Binds four views of TrafficResultActivity and wires the back row to GoBack, then undoes both on
 * unbind. The click view is kept in a field only so that unbind can remove its listener.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class TrafficResultActivity_ViewBinding implements Unbinder {
  private TrafficResultActivity target;

  private View view2131296799;

  @UiThread
  public TrafficResultActivity_ViewBinding(TrafficResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficResultActivity_ViewBinding(final TrafficResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // any of these views fails at binding.
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131296799 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click, so a quick double tap calls GoBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_result = null;
    target.recycler_id = null;
    target.tv_title = null;
    target.tv_tishi = null;

    // Removing the listener drops the click view's reference to the activity.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
