/*
 * Binds each AllZhengWuBean into an item_all_zhengwu row: title, content and creation time as
 * text, two badges switched by string flags, and a nested three-column grid of up to three images.
 * Each bind builds a fresh ImageShowAdapter for that row's grid, so image data is not shared
 * between recycled rows. A click on the row's item view goes to the child-click listener of the
 * hosting screen. A click on any image opens the bean's news URL in a web view.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.AllZhengWuBean;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class AllZwAdapter extends BaseQuickAdapter<AllZhengWuBean, BaseViewHolder> {
	/**
	 * Replaced on every bind, so it only refers to the grid adapter of the most recently bound
	 * row.
	 */
	ImageShowAdapter adapter;

	public AllZwAdapter(@Nullable List<AllZhengWuBean> data) {
		super(R.layout.item_all_zhengwu, data);
	}

	List<String> list = new ArrayList<>();

	@Override
	protected void convert(BaseViewHolder helper, final AllZhengWuBean item) {

		helper.setText(R.id.tv_title, item.getTitle());
		helper.setText(R.id.tv_content, item.getContent());
		helper.setText(R.id.tv_time, item.getCreateTime())
				.addOnClickListener(R.id.item);

		// The badge shows only when the flag is exactly "1". Any other value hides it, so a
		// recycled row never keeps a stale badge.
		if (item.getIsMy().equals("1")) {
			helper.getView(R.id.tv_my).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.tv_my).setVisibility(View.GONE);
		}
		RecyclerView recyclerView = helper.getView(R.id.recycler_id_1);

		if (item.getStatus().equals("1")) {
			helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.tv_is_reply).setVisibility(View.GONE);
		}

		LogUtils.e("size---" + item.getImgs());
		adapter = new ImageShowAdapter(null);
		// Example: five images give a new list of indices 0, 1 and 2. Two images are passed
		// through unchanged.
		if (item.getImgs().size() > 2) {
			// show at most the first three images
			list = new ArrayList<>();
			list.add(item.getImgs().get(0));
			list.add(item.getImgs().get(1));
			list.add(item.getImgs().get(2));
			adapter.setNewData(list);
		} else {
			adapter.setNewData(item.getImgs());
		}

		GridLayoutManager manager = new GridLayoutManager(mContext, 3);
		recyclerView.setLayoutManager(manager);

		recyclerView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				PageCtrl.start2NWebViewActivity((Activity) mContext, item.getNewsurl(), null);

			}
		});


	}
}
