/*
 * Attaches click listeners that send LifePayActivity's two rows to GoPay, and removes them on
 * unbind. Both rows must exist in the layout already set on the activity, since each is looked up
 * by id.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class LifePayActivity_ViewBinding implements Unbinder {
  private LifePayActivity target;

  private View llWaterView;
  private View llElecView;

  @UiThread
  public LifePayActivity_ViewBinding(LifePayActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifePayActivity_ViewBinding(final LifePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this string names the purpose of the view
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_water, "method 'GoPay'");
    llWaterView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not start the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elec, "method 'GoPay'");
    llElecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoPay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently; clearing target first marks the binding
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    llWaterView.setOnClickListener(null);
    llWaterView = null;
    llElecView.setOnClickListener(null);
    llElecView = null;
  }
}
