/*
 * Binds each PayBean's type and result strings into the two text fields of an item_pay row. No
 * click handling is set, so rows are display only.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.juhe.PayBean;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

	public PayAdapter(@Nullable List<PayBean> data) {
		super(R.layout.item_pay, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PayBean item) {

		helper.setText(R.id.tv_type, item.getType());
		helper.setText(R.id.tv_result, item.getResult());
	}
}
