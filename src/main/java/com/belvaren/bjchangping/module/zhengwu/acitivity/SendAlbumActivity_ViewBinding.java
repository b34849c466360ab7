/*
 * Connects SendAlbumActivity to its layout. It assigns each bound field by view id and sends
 * clicks from the submit button and two layout rows to onViewClicked through debouncing listeners.
 * unbind reverses all of this so the activity's views can be released.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SendAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value here marks the bindings as already cleared.
   */
  private SendAlbumActivity target;

  /**
   * The three click-target views are kept so unbind can detach their listeners.
   */
  private View view2131297366;
  private View view2131296796;
  private View view2131296797;

  @UiThread
  public SendAlbumActivity_ViewBinding(SendAlbumActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAlbumActivity_ViewBinding(final SendAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // findRequiredView fails when the id is missing from the layout. The quoted text names the
    // field and the method in that failure.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onViewClicked'");
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    view2131297366 = view;
    // DebouncingOnClickListener drops taps that come too close together before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
    target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_id, "field 'recyclerView'", RecyclerView.class);
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_1_id, "method 'onViewClicked'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3_id, "method 'onViewClicked'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAlbumActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.tv_right_toolbar = null;
    target.etTitleId = null;
    target.etContentId = null;
    target.recyclerView = null;
    target.iv_01 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
  }
}
