/*
 * Connects ZixunFragment to its inflated layout. The constructor looks up three required views by
 * id, stores them in the fragment's fields, and routes news-button clicks to onViewClicked through
 * a debouncing listener. unbind reverses this by clearing the fields and the click listener, and
 * it may run only once per binding.
 */
package com.belvaren.bjchangping.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.viewpagerindicator.TabPageIndicator;

public class ZixunFragment_ViewBinding implements Unbinder {
  private ZixunFragment target;

  private View newsButtonView;

  @UiThread
  public ZixunFragment_ViewBinding(final ZixunFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", LinearLayout.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onViewClicked'");
    newsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTablepageLl = null;
    target.newsPager = null;
    target.indicator = null;

    // Removing the listener stops later clicks from reaching a fragment whose bindings were
    // cleared.
    newsButtonView.setOnClickListener(null);
    newsButtonView = null;
  }
}
