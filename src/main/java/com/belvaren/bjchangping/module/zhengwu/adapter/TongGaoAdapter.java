/*
 * Adapter that inflates item_tonggao for each notice and fills it in convert, which the list
 * library calls for each row it shows: the title and creation time go into two text views, and the
 * row view R.id.item is registered for child clicks.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.TongGaoBean;

import java.util.List;

/**
 * 通告列表：标题和发布时间，点击整行交给 OnItemChildClickListener
 */
public class TongGaoAdapter extends BaseQuickAdapter<TongGaoBean, BaseViewHolder> {

	public TongGaoAdapter(@Nullable List<TongGaoBean> data) {
		super(R.layout.item_tonggao, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TongGaoBean item) {
		helper.setText(R.id.tv_title, item.getTitle());
		helper.setText(R.id.tv_time, item.getCreateTime())
				.addOnClickListener(R.id.item);
	}
}
