/*
 * Shows LifeBean sections, each with a title and a nested grid of LifeSecBean tiles, and sends
 * tile taps to the matching screen. convert builds a DoThingRVAdapter over the section's sub-list
 * and registers this adapter as its child-click listener. Tapping a tile's item view therefore
 * calls onItemChildClick here, with the inner adapter as its argument. That method picks an
 * activity from the tile title and otherwise opens a detail page. The hosting context must be an
 * Activity, since both paths cast mContext to one.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.LifeBean;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.CPFActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.DisabledVoucherActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.GongMuActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.NursingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SheBaoActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.WzQueryActivity;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class DothingAdapter extends BaseMultiItemQuickAdapter<LifeBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

	/**
	 * Overwritten on every bind. onItemChildClick does not read it; it uses its own adapter
	 * parameter instead.
	 */
	DoThingRVAdapter adapter;

	public DothingAdapter(List<LifeBean> data) {
		super(data);
		addItemType(1, R.layout.item_thing_1);
		// Both types share one row layout and differ only in the grid column count chosen in
		// convert.
		addItemType(2, R.layout.item_thing_1);
	}

	@Override
	protected void convert(BaseViewHolder helper, LifeBean item) {
		adapter = new DoThingRVAdapter(item.getList());
		adapter.setOnItemChildClickListener(this);

		RecyclerView recyclerView = helper.getView(R.id.recyclerview_item_life);
		switch (helper.getItemViewType()) {
			case 1:
				helper.setText(R.id.tv_title_life, item.getTitle());
				// Type 1 sections lay out two tiles per row; type 2 sections below use four per
				// row.
				recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
				recyclerView.setAdapter(adapter);
				break;
			case 2:
				helper.setText(R.id.tv_title_life, item.getTitle());
				recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
				recyclerView.setAdapter(adapter);
				break;
		}
	}


	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The adapter argument is the nested DoThingRVAdapter that reported the tap. The position
		// therefore indexes that section's tiles, and the item is a LifeSecBean.
		final LifeSecBean lifeBean = (LifeSecBean) adapter.getItem(position);
		LogUtils.e("aaaaaaa" + position + (lifeBean.getType()));

		// Titles are tested against these fixed fragments in this order, and the first hit wins. A
		// title containing two fragments goes to the earlier branch.
		if (lifeBean.getTitle().contains("社保查询")) {
			mContext.startActivity(new Intent(mContext, SocialSecurityActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		}
		else if (lifeBean.getTitle().contains("公积金查询")) {
			mContext.startActivity(new Intent(mContext, CPFActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		}
		else if (lifeBean.getTitle().contains("助残券申请")) {
			mContext.startActivity(new Intent(mContext, DisabledVoucherActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		}
		else if (lifeBean.getTitle().contains("社保取号")) {
			mContext.startActivity(new Intent(mContext, SheBaoActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		}
		else if (lifeBean.getTitle().contains("机动车违章查询")) {
			mContext.startActivity(new Intent(mContext, WzQueryActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		} else if (lifeBean.getTitle().contains("机动车限行")) {
			mContext.startActivity(new Intent(mContext, TrafficControlActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		} else if (lifeBean.getTitle().contains("养老机构查询")) {
			mContext.startActivity(new Intent(mContext, NursingActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		} else if (lifeBean.getTitle().contains("殡葬公墓查询")) {
			mContext.startActivity(new Intent(mContext, GongMuActivity.class));
			AAnim.ActivityStartAnimation((Activity) mContext);
		} else{
			// A tile with no matching fragment opens a generic detail page with its URL and title.
			// This path skips the start animation used by the branches above.
			PageCtrl.start2LifeDetialActivity((Activity) mContext,lifeBean.getUrl(),lifeBean.getTitle());
		}
	}
}
