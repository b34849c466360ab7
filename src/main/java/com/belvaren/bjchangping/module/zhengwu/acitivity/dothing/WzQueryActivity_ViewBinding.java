/*
 * Connects WzQueryActivity's annotated fields and click handlers to its views through ButterKnife
 * helpers. The constructor looks up each required view and assigns it to the matching activity
 * field. It then attaches DebouncingOnClickListener wrappers that send tv_city and btn_query taps
 * to OnClick and ll_back taps to GoBack. The views that carry listeners are kept so that unbind
 * can detach them.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class WzQueryActivity_ViewBinding implements Unbinder {
  private WzQueryActivity target;

  /**
   * The views that carry click listeners, held only so unbind can remove the listeners and drop
   * the references.
   */
  private View view2131297248;
  private View view2131296799;
  private View view2131296403;

  @UiThread
  public WzQueryActivity_ViewBinding(WzQueryActivity target) {
    // The window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WzQueryActivity_ViewBinding(final WzQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_city is both a bound field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_citv' and method 'OnClick'");
    target.tv_citv = Utils.castView(view, R.id.tv_city, "field 'tv_citv'", TextView.class);
    view2131297248 = view;
    // The debouncing wrapper filters rapid repeated clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_car_number = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'et_car_number'", EditText.class);
    target.et_engineno = Utils.findRequiredViewAsType(source, R.id.et_engineno, "field 'et_engineno'", EditText.class);
    target.et_classno = Utils.findRequiredViewAsType(source, R.id.et_classno, "field 'et_classno'", EditText.class);
    target.ll_query = Utils.findRequiredViewAsType(source, R.id.ll_query, "field 'll_query'", ScrollView.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'OnClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WzQueryActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not use them after unbind.
    target.tv_title = null;
    target.tv_citv = null;
    target.et_car_number = null;
    target.et_engineno = null;
    target.et_classno = null;
    target.ll_query = null;
    target.recycler_id = null;

    // Detaches all three click listeners so these views no longer call back into the activity.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
