/*
 * Binds views from a news-detail layout to fields of a NewsDetailActivity and sends clicks on five
 * of those views to the activity's onViewClicked method, using the ButterKnife library. The
 * constructor looks up each view by id in a source view and stores it in the matching activity
 * field. It also keeps its own reference to each clickable view so that unbind can detach their
 * listeners later. unbind clears the target first, so a second call throws.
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind; unbind sets it to null, and that null value is how
	 * a repeated unbind is detected.
	 */
	private NewsDetailActivity target;

	/**
	 * References to the five views with click listeners, held here so unbind can still reach them
	 * after the activity's fields have been nulled.
	 */
	private View imgNumToolBarView;
	private View etPinglunIdView;
	private View newdetailCommentsView;
	private View rlNewdetailCollectionView;
	private View newdetailShareView;

	@UiThread
	public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
		// Uses the window's decor view as the lookup root, so every required id must already exist
		// in the activity's content; a missing or wrongly typed view makes the required-view
		// lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
		this.target = target;

		target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
		target.back_toolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'back_toolbar'", TextView.class);
		// Looked up and cast in two steps because the same view object is needed three times: for
		// the field, for the listener reference and for setOnClickListener. The description string
		// names both the field and the method so a failed lookup reports both.
		View view = Utils.findRequiredView(source, R.id.img_num_tool_bar, "field 'img_num_tool_bar' and method 'onViewClicked'");
		target.img_num_tool_bar = Utils.castView(view, R.id.img_num_tool_bar, "field 'img_num_tool_bar'", TextView.class);
		imgNumToolBarView = view;
		// The debouncing listener filters rapid repeat clicks. All five listeners call the same
		// onViewClicked, so the activity must tell the clicked view apart, for example by its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.et_pinglun_id, "field 'etPinglunId' and method 'onViewClicked'");
		target.etPinglunId = Utils.castView(view, R.id.et_pinglun_id, "field 'etPinglunId'", EditText.class);
		etPinglunIdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
		view = Utils.findRequiredView(source, R.id.newdetail_comments, "field 'newdetailComments' and method 'onViewClicked'");
		target.newdetailComments = Utils.castView(view, R.id.newdetail_comments, "field 'newdetailComments'", RelativeLayout.class);
		newdetailCommentsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.xfNewshtmldetailIvCollection = Utils.findRequiredViewAsType(source, R.id.xf_newshtmldetail_iv_collection, "field 'xfNewshtmldetailIvCollection'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_newdetail_collection, "field 'rlNewdetailCollection' and method 'onViewClicked'");
		target.rlNewdetailCollection = Utils.castView(view, R.id.rl_newdetail_collection, "field 'rlNewdetailCollection'", RelativeLayout.class);
		rlNewdetailCollectionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.newdetail_share, "field 'newdetailShare' and method 'onViewClicked'");
		target.newdetailShare = Utils.castView(view, R.id.newdetail_share, "field 'newdetailShare'", RelativeLayout.class);
		newdetailShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsDetailActivity target = this.target;
		// The target is read and checked before it is nulled, so only the first call clears
		// anything and every later call fails at this line.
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

		// Detaching the listeners stops the views from calling back into the activity after
		// unbinding, since each listener captured the final target.
		imgNumToolBarView.setOnClickListener(null);
		imgNumToolBarView = null;
		etPinglunIdView.setOnClickListener(null);
		etPinglunIdView = null;
		newdetailCommentsView.setOnClickListener(null);
		newdetailCommentsView = null;
		rlNewdetailCollectionView.setOnClickListener(null);
		rlNewdetailCollectionView = null;
		newdetailShareView.setOnClickListener(null);
		newdetailShareView = null;
	}
}
