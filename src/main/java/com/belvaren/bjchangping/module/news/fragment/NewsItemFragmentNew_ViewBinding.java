/*
 * Butter Knife binding for NewsItemFragmentNew. The constructor finds the recycler view and the
 * refresh layout in the inflated view and assigns them to the fragment's fields. unbind clears
 * those fields and the target, so a second unbind throws.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragmentNew_ViewBinding implements Unbinder {
  private NewsItemFragmentNew target;

  @UiThread
  public NewsItemFragmentNew_ViewBinding(NewsItemFragmentNew target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or its view
    // has another type.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
