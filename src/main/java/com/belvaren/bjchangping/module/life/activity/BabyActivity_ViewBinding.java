/*
 * Connects BabyActivity's indicator, toolbar-title and pager fields to views in its layout, and
 * releases them again. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root; either fails if an id is absent or names a view of
 * another type. unbind may run only once per binding, because it clears the stored target before
 * nulling the fields.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.viewpagerindicator.TabPageIndicator_new;

public class BabyActivity_ViewBinding implements Unbinder {
  private BabyActivity target;

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator_new.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'newsPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.title_toolbar = null;
    target.newsPager = null;
  }
}
