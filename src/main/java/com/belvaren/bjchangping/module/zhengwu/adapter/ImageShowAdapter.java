/*
 * Binds a list of image address strings to item_image_show cells with Glide, and reports taps on
 * the image view as child clicks.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;

import java.util.List;

/**
 * 问政列表里的图片预览，每项是一张图片的地址，点击图片交给 OnItemChildClickListener
 */
public class ImageShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public ImageShowAdapter(@Nullable List<String> data) {
		super(R.layout.item_image_show, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// The same default_bg is shown while loading and on failure, so a cell never stays empty.
		Glide.with(mContext)
				.load(item)
				.placeholder(R.drawable.default_bg)
				.error(R.drawable.default_bg)
				.into((ImageView) helper.getView(R.id.iv_image));
		helper.addOnClickListener(R.id.iv_image);
	}
}
