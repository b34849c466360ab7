/*
 * Connects ZhengwuFragment's grid, banner and both entry rows to views inside the given source
 * view, and sends clicks on the four entry rows to the fragment's Click method; unbind undoes all
 * of it.
 */
package com.belvaren.bjchangping.module.zhengwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.youth.banner.Banner;

public class ZhengwuFragment_ViewBinding implements Unbinder {
  private ZhengwuFragment target;

  private View llWzView;
  private View llZwtgView;
  private View llQuestionView;
  private View llThingView;

  @UiThread
  public ZhengwuFragment_ViewBinding(final ZhengwuFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_zhengwu = Utils.findRequiredViewAsType(source, R.id.recycler_zhengwu, "field 'recycler_zhengwu'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    // All four rows follow one pattern: the view is stored for unbind and given a debouncing
    // listener that passes the view to Click, where its id picks the screen.
    view = Utils.findRequiredView(source, R.id.ll_wz, "method 'Click'");
    llWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zwtg, "method 'Click'");
    llZwtgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'Click'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thing, "method 'Click'");
    llThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengwuFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_zhengwu = null;
    target.banner = null;
    target.ll_icon = null;
    target.ll_text = null;

    // Removing each row's listener before dropping the reference stops later clicks from reaching
    // the unbound fragment.
    llWzView.setOnClickListener(null);
    llWzView = null;
    llZwtgView.setOnClickListener(null);
    llZwtgView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llThingView.setOnClickListener(null);
    llThingView = null;
  }
}
