/*
 * Connects AlbumActivity's annotated fields to views in its layout and routes clicks on the header
 * view to GoBack; unbind reverses both.
 */
package com.belvaren.bjchangping.module.zhengwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View albumRlHeadView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    // The header view is kept in a field so unbind can remove the listener later, and
    // DebouncingOnClickListener passes each click on to GoBack.
    view = Utils.findRequiredView(source, R.id.album_rl_head, "method 'GoBack'");
    albumRlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextViewNumber = null;

    albumRlHeadView.setOnClickListener(null);
    albumRlHeadView = null;
  }
}
