/*
 * Connects the subscription detail screen's fields to views found under a root view, and routes
 * three clicks to its methods. The two-argument constructor looks up each view by id and assigns
 * it to the activity. For the follow image, the unfollow image and the back view, it also keeps
 * the view in a field and sets a click listener. unbind reverses all of this and then refuses a
 * second call.
 */
package com.belvaren.bjchangping.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CustomImageView;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private SubscribeDetailActivity target;

  /**
   * Holds the follow image so unbind can remove its listener. The three view fields match the
   * three listeners set in the constructor.
   */
  private View view2131296645;

  private View view2131296657;

  private View view2131296358;

  @UiThread
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    // The search root is the window's decor view, so ids are looked up across the whole window.
    // The activity's layout must therefore already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity_ViewBinding(final SubscribeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type. The quoted text is used only in that message.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.rl_sub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
    target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CustomImageView.class);
    // The lookup and the cast are separate steps so the untyped view can be kept for the listener
    // while the field gets the ImageView.
    view = Utils.findRequiredView(source, R.id.img_focususer_id, "field 'imgFocususerId' and method 'onViewClicked'");
    target.imgFocususerId = Utils.castView(view, R.id.img_focususer_id, "field 'imgFocususerId'", ImageView.class);
    view2131296645 = view;
    // A debounced listener ignores a second tap that arrives before the first is handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.tvSubscribeNumId = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num_id, "field 'tvSubscribeNumId'", TextView.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    // The follow and unfollow images both call onViewClicked, which has to tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.img_removefocususer_id, "field 'imgRemovefocususerId' and method 'onViewClicked'");
    target.imgRemovefocususerId = Utils.castView(view, R.id.img_removefocususer_id, "field 'imgRemovefocususerId'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_subscribe = Utils.findRequiredViewAsType(source, R.id.share_subscribe, "field 'share_subscribe'", ImageView.class);
    // The back view gets only a listener and no field, so the message names only the method
    // goback.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if one of the steps below fails, a later unbind
    // still throws.
    this.target = null;

    target.title_toolbar = null;
    target.rl_sub = null;
    target.imgIconId = null;
    target.imgFocususerId = null;
    target.tvNameId = null;
    target.tvDescribeId = null;
    target.tvSubscribeNumId = null;
    target.tablayoutId = null;
    target.viewpagerId = null;
    target.imgRemovefocususerId = null;
    target.share_subscribe = null;

    // Each listener holds a reference to the activity, so it is removed here. The view fields are
    // nulled so this binding no longer holds any views.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
