/*
 * Connects the album screen's layout to its activity: the constructor looks up each view by id
 * under a root view, casts it and stores it in the activity's fields, and routes clicks on six
 * views to the activity's single onclick method. The click views are also kept here so that unbind
 * can detach their listeners and drop every reference. Build the binding once the layout is in
 * place, and call unbind once, because a second call throws.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.DonutProgress;

public class NewsAlbum_Activity_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind runs, and unbind uses null here as its marker that the
   * bindings are already cleared.
   */
  private NewsAlbum_Activity target;

  /**
   * These keep the six click views, four of which get no field on the activity, so that unbind can
   * still reach them to remove their listeners.
   */
  private View tvCommentCountView;
  private View etPinglunIdView;
  private View rlNewdetailCollectionView;
  private View newdetailShareView;
  private View newdetailCommentsView;
  private View llBack1View;

  @UiThread
  public NewsAlbum_Activity_ViewBinding(NewsAlbum_Activity target) {
    // The decor view serves as the search root, so the activity's content must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAlbum_Activity_ViewBinding(final NewsAlbum_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    // A single lookup serves both the field and the click handler, and castView then checks the
    // type separately.
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count' and method 'onclick'");
    target.tv_comment_count = Utils.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    tvCommentCountView = view;
    // The debouncing listener drops a click that comes before the previous debounced click has
    // been released, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.comment_number_tx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'comment_number_tx'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.album_donutProgress, "field 'donutProgress'", DonutProgress.class);
    target.xfNewshtmldetailIvCollection = Utils.findRequiredViewAsType(source, R.id.xf_newshtmldetail_iv_collection, "field 'xfNewshtmldetailIvCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_pinglun_id, "field 'etPinglunId' and method 'onclick'");
    target.etPinglunId = Utils.castView(view, R.id.et_pinglun_id, "field 'etPinglunId'", EditText.class);
    etPinglunIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.album_rl_head = Utils.findRequiredViewAsType(source, R.id.album_rl_head, "field 'album_rl_head'", RelativeLayout.class);
    target.album_rl_bottom = Utils.findRequiredViewAsType(source, R.id.album_rl_bottom, "field 'album_rl_bottom'", RelativeLayout.class);
    // Only a click handler is bound here, with no activity field, so this local reference is the
    // only one kept.
    view = Utils.findRequiredView(source, R.id.rl_newdetail_collection, "method 'onclick'");
    rlNewdetailCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newdetail_share, "method 'onclick'");
    newdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newdetail_comments, "method 'onclick'");
    newdetailCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_1, "method 'onclick'");
    llBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAlbum_Activity target = this.target;
    // Calling unbind twice fails loudly here rather than clearing the same fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call takes the failure path above.
    this.target = null;

    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;
    target.tv_comment_count = null;
    target.comment_number_tx = null;
    target.donutProgress = null;
    target.xfNewshtmldetailIvCollection = null;
    target.etPinglunId = null;
    target.album_rl_head = null;
    target.album_rl_bottom = null;

    // Removing each listener matters because the anonymous listeners hold the activity, and the
    // views could otherwise keep it alive.
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;
    etPinglunIdView.setOnClickListener(null);
    etPinglunIdView = null;
    rlNewdetailCollectionView.setOnClickListener(null);
    rlNewdetailCollectionView = null;
    newdetailShareView.setOnClickListener(null);
    newdetailShareView = null;
    newdetailCommentsView.setOnClickListener(null);
    newdetailCommentsView = null;
    llBack1View.setOnClickListener(null);
    llBack1View = null;
  }
}
