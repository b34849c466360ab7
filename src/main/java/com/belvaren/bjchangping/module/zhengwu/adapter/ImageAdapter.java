/*
 * Binds strings into image cells of height itemSize. The string "1" marks the add tile, and any
 * other string is a photo URL loaded with Glide. Taps on the delete icon and on the image are both
 * reported as child clicks, and the host tells them apart by view ID.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	private int itemSize;
	private List<String> list;

	public ImageAdapter(@Nullable ArrayList<String> data, int itemSize) {
		super(R.layout.item_content_image, data);
		this.itemSize = itemSize;
		list = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {

		// The height is set on every bind because cells are recycled and itemSize is fixed for the
		// adapter.
		helper.getView(R.id.iv_album_content_image).getLayoutParams().height = itemSize;


		// A recycled cell may have shown the other kind: the add tile drops the photo (and its
		// pending load), a photo drops the add icon behind it.
		if (item.equals("1")) {
			Glide.clear((ImageView) helper.getView(R.id.iv_album_content_image));
			((ImageView) helper.getView(R.id.iv_album_content_image))
					.setBackground(ContextCompat.getDrawable(mContext, R.drawable.jia_wenzheng));
			helper.getView(R.id.iv_delete).setVisibility(View.GONE);

		} else {
			helper.getView(R.id.iv_album_content_image).setBackground(null);
			Glide.with(mContext)
					.load(item)
					.error(R.drawable.default_bg)
					.into((ImageView) helper.getView(R.id.iv_album_content_image));

			helper.setVisible(R.id.iv_delete, true);

		}
		helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.iv_album_content_image);


	}

	@Override
	public int getItemCount() {
		// Caps the grid at nine cells. With twelve items, indexes 9 to 11 are never bound,
		// including any add tile placed there.
		return mData.size() >= 0 && mData.size() < 9 ? mData.size() : 9;
	}


}
