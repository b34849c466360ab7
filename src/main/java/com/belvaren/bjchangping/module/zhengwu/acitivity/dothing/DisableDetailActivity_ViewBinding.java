/*
 * Binds the four TextViews of DisableDetailActivity and routes a tap on any of them to its single
 * Click method, which switches on the view id. Each view is looked up once, cast, and stored both
 * on the target and in a private field. That lets unbind clear the target's fields first and still
 * reach each view to detach its listener. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. A missing or mistyped view throws at bind time,
 * with the field name in the message.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class DisableDetailActivity_ViewBinding implements Unbinder {
  private DisableDetailActivity target;

  /**
   * One private field per clickable view. These outlive the cleared target fields so that unbind
   * can remove each view's listener.
   */
  private View view2131297382;

  private View view2131297352;

  private View view2131297356;

  private View view2131297357;

  @UiThread
  public DisableDetailActivity_ViewBinding(DisableDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableDetailActivity_ViewBinding(final DisableDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'Click'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131297382 = view;
    // Each listener forwards the clicked view so that Click can tell the four apart by id. The
    // debouncing base ignores taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tv_profession' and method 'Click'");
    target.tv_profession = Utils.castView(view, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relative_0, "field 'tv_relative_0' and method 'Click'");
    target.tv_relative_0 = Utils.castView(view, R.id.tv_relative_0, "field 'tv_relative_0'", TextView.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relative_1, "field 'tv_relative_1' and method 'Click'");
    target.tv_relative_1 = Utils.castView(view, R.id.tv_relative_1, "field 'tv_relative_1'", TextView.class);
    view2131297357 = view;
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
    DisableDetailActivity target = this.target;
    // unbind may run only once. The target is nulled here, so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_profession = null;
    target.tv_relative_0 = null;
    target.tv_relative_1 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive the screen no longer keep it reachable.
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
