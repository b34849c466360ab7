/*
 * Butter Knife binding for SearchNewsFragment. The constructor finds the results list in the
 * inflated view and assigns it to rcSearchnewsId. unbind sets that field and the target to null,
 * and a second unbind throws because the target is already cleared.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SearchNewsFragment_ViewBinding implements Unbinder {
  private SearchNewsFragment target;

  @UiThread
  public SearchNewsFragment_ViewBinding(SearchNewsFragment target, View source) {
    this.target = target;

    target.rcSearchnewsId = Utils.findRequiredViewAsType(source, R.id.rc_searchnews_id, "field 'rcSearchnewsId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSearchnewsId = null;
  }
}
