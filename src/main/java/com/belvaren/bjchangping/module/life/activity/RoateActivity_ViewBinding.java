/*
 * Connects RoateActivity's annotated fields and click handlers to the views of its layout through
 * Butter Knife. The constructor looks up each view by id, fills the thirteen fields, and attaches
 * a debouncing listener to seven clickable views. It keeps those seven views so that unbind can
 * detach their listeners later. unbind clears the fields and listeners, and a second call throws.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class RoateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private RoateActivity target;

  /**
   * These click views are kept only so that unbind can remove their listeners.
   */
  private View llBackView;
  private View rlBusView;
  private View rlCarView;
  private View rlWalkView;
  private View rlBikeView;
  private View ivSelectLocateView;
  private View ivRightView;

  @UiThread
  public RoateActivity_ViewBinding(RoateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoateActivity_ViewBinding(final RoateActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing from the layout or
    // the view has a different type.
    target.iv_bus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'iv_bus'", ImageView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.iv_walk = Utils.findRequiredViewAsType(source, R.id.iv_walk, "field 'iv_walk'", ImageView.class);
    target.iv_bike = Utils.findRequiredViewAsType(source, R.id.iv_bike, "field 'iv_bike'", ImageView.class);
    target.mRotueTimeDes = Utils.findRequiredViewAsType(source, R.id.firstline, "field 'mRotueTimeDes'", TextView.class);
    target.mRouteDetailDes = Utils.findRequiredViewAsType(source, R.id.secondline, "field 'mRouteDetailDes'", TextView.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.tv_store_top = Utils.findRequiredViewAsType(source, R.id.tv_store_top, "field 'tv_store_top'", TextView.class);
    target.mBusResultList = Utils.findRequiredViewAsType(source, R.id.bus_result_list, "field 'mBusResultList'", ListView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.ll_store_bottom = Utils.findRequiredViewAsType(source, R.id.ll_store_bottom, "field 'll_store_bottom'", LinearLayout.class);
    target.ll_store_top = Utils.findRequiredViewAsType(source, R.id.ll_store_top, "field 'll_store_top'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The same local is reused for each clickable view.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBackView = view;
    // The debouncing listener drops a click that comes right after another handled one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // The five type views and iv_right below all call OnTypeClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_bus, "method 'OnTypeClick'");
    rlBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'OnTypeClick'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_walk, "method 'OnTypeClick'");
    rlWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bike, "method 'OnTypeClick'");
    rlBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_locate, "method 'OnTypeClick'");
    ivSelectLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'OnTypeClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTypeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoateActivity target = this.target;
    // Calling unbind twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the activity no longer holds the views.
    target.iv_bus = null;
    target.iv_car = null;
    target.iv_walk = null;
    target.iv_bike = null;
    target.mRotueTimeDes = null;
    target.mRouteDetailDes = null;
    target.tv_store = null;
    target.tv_store_top = null;
    target.mBusResultList = null;
    target.mBottomLayout = null;
    target.ll_store_bottom = null;
    target.ll_store_top = null;
    target.tv_title = null;

    // Each listener is detached before its view reference is dropped, so the views no longer call
    // back into the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlBusView.setOnClickListener(null);
    rlBusView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlWalkView.setOnClickListener(null);
    rlWalkView = null;
    rlBikeView.setOnClickListener(null);
    rlBikeView = null;
    ivSelectLocateView.setOnClickListener(null);
    ivSelectLocateView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
