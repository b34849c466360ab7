/*
 * Wires WenZhengDetialActivity's title, send icon, tab strip and pager to its fields, and routes
 * taps on the send icon to its send method. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Each lookup throws an exception naming the field if the view is missing or has the wrong
 * type.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class WenZhengDetialActivity_ViewBinding implements Unbinder {
  private WenZhengDetialActivity target;

  /**
   * Holds the send icon so that unbind can still detach its click listener after the target's
   * field has been cleared.
   */
  private View view2131297111;

  @UiThread
  public WenZhengDetialActivity_ViewBinding(WenZhengDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhengDetialActivity_ViewBinding(final WenZhengDetialActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_tool_bar, "field 'send_tool_bar' and method 'send'");
    target.send_tool_bar = Utils.castView(view, R.id.send_tool_bar, "field 'send_tool_bar'", ImageView.class);
    view2131297111 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenZhengDetialActivity target = this.target;
    // The first unbind nulls target, so any later call fails here. Call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.send_tool_bar = null;
    target.tabLayout = null;
    target.viewpager = null;

    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}
