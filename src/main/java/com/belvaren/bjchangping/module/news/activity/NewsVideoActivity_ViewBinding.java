/*
 * Looks up the views of a news video screen by id, stores them in the activity's fields, and sends
 * clicks on five of them to the activity's single onViewClicked(View) handler. The constructor
 * does every lookup at once against one root view. unbind() undoes that by nulling the activity's
 * fields and detaching the five listeners, and it can succeed only once per binding.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means this binding has already been
   * released.
   */
  private NewsVideoActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind() can still detach
   * their listeners after it has nulled those fields.
   */
  private View viewImgNumToolBar;
  private View viewEtPinglunId;
  private View viewNewdetailComments;
  private View viewRlNewdetailCollection;
  private View viewNewdetailShare;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's view
   * tree, but the content must already be set or the required lookups fail.
   */
  @UiThread
  public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws IllegalStateException naming the field if the id is missing under
   * source, and castView fails the same way on a wrong class; binding then stops, and fields set
   * earlier keep their views.
   */
  @UiThread
  public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
    this.target = target;

    View view;
    target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    target.back_toolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'back_toolbar'", TextView.class);
    // Clickable views are fetched as plain Views first, so one reference is both cast into the
    // activity field and given the listener.
    view = Utils.findRequiredView(source, R.id.img_num_tool_bar, "field 'img_num_tool_bar' and method 'onViewClicked'");
    target.img_num_tool_bar = Utils.castView(view, R.id.img_num_tool_bar, "field 'img_num_tool_bar'", TextView.class);
    viewImgNumToolBar = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // pending, and passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_pinglun_id, "field 'etPinglunId' and method 'onViewClicked'");
    target.etPinglunId = Utils.castView(view, R.id.et_pinglun_id, "field 'etPinglunId'", EditText.class);
    viewEtPinglunId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newdetail_comments, "field 'newdetailComments' and method 'onViewClicked'");
    target.newdetailComments = Utils.castView(view, R.id.newdetail_comments, "field 'newdetailComments'", RelativeLayout.class);
    viewNewdetailComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xfNewshtmldetailIvCollection = Utils.findRequiredViewAsType(source, R.id.xf_newshtmldetail_iv_collection, "field 'xfNewshtmldetailIvCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_newdetail_collection, "field 'rlNewdetailCollection' and method 'onViewClicked'");
    target.rlNewdetailCollection = Utils.castView(view, R.id.rl_newdetail_collection, "field 'rlNewdetailCollection'", RelativeLayout.class);
    viewRlNewdetailCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newdetail_share, "field 'newdetailShare' and method 'onViewClicked'");
    target.newdetailShare = Utils.castView(view, R.id.newdetail_share, "field 'newdetailShare'", RelativeLayout.class);
    viewNewdetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoActivity target = this.target;
    // A second unbind() finds target null here and throws, so each binding must be paired with
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back_id = null;
    target.back_toolbar = null;
    target.img_num_tool_bar = null;
    target.rvNewsId = null;
    target.etPinglunId = null;
    target.commentNumberTx = null;
    target.newdetailComments = null;
    target.xfNewshtmldetailIvCollection = null;
    target.rlNewdetailCollection = null;
    target.newdetailShare = null;
    target.newsDetailLlBottom1 = null;

    // Listeners are removed through the stored views because the activity's fields were just set
    // to null.
    viewImgNumToolBar.setOnClickListener(null);
    viewImgNumToolBar = null;
    viewEtPinglunId.setOnClickListener(null);
    viewEtPinglunId = null;
    viewNewdetailComments.setOnClickListener(null);
    viewNewdetailComments = null;
    viewRlNewdetailCollection.setOnClickListener(null);
    viewRlNewdetailCollection = null;
    viewNewdetailShare.setOnClickListener(null);
    viewNewdetailShare = null;
  }
}
