/*
 * Binds the LifeSecBean tiles that DothingAdapter nests in each section's grid. Type 1 shows
 * title, content and icon; type 2 shows title and icon only. The image URL field is parsed with
 * Integer.valueOf and loaded as a resource ID, so it must hold a decimal integer or the bind
 * throws NumberFormatException. Clicks on R.id.item go to the child-click listener, which
 * DothingAdapter sets to itself.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.LifeSecBean;

import java.util.List;

public class DoThingRVAdapter extends BaseMultiItemQuickAdapter<LifeSecBean, BaseViewHolder> {


	public DoThingRVAdapter(List<LifeSecBean> data) {
		super(data);
		addItemType(1, R.layout.item_recycler_thing_1);
		addItemType(2, R.layout.item_recycler_life_2);

	}

	@Override
	protected void convert(BaseViewHolder helper, LifeSecBean item) {
		switch (helper.getItemViewType()) {
			case 1:
				helper.setText(R.id.tv_tile_item_life, item.getTitle());
				helper.setText(R.id.tv_content, item.getContent());
				Glide.with(mContext)
						.load(Integer.valueOf(item.getImageurl()))
						.into((ImageView) helper.getView(R.id.iv_icon));
				helper.addOnClickListener(R.id.item);
				break;
			case 2:
				helper.setText(R.id.tv_tile_item_life, item.getTitle());
				Glide.with(mContext)
						.load(Integer.valueOf(item.getImageurl()))
						.into((ImageView) helper.getView(R.id.iv_icon));
				helper.addOnClickListener(R.id.item);
				break;
		}

	}
}
