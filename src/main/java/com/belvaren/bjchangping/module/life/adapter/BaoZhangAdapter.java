/*
 * Fills item_baozhang rows from BaoZhangBean: the title, subtitle and type name go into three text
 * views, and Glide loads the thumbnail into iv_img. Taps on the item view reach the adapter's
 * child-click listener, not its item-click listener.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.BaoZhangBean;

import java.util.List;

public class BaoZhangAdapter extends BaseQuickAdapter<BaoZhangBean, BaseViewHolder> {

    public BaoZhangAdapter(@Nullable List<BaoZhangBean> data) {
        super(R.layout.item_baozhang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoZhangBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_title_1, item.getSubtitle());
        helper.setText(R.id.tv_type, item.getTypeName())
                .addOnClickListener(R.id.item);

        // No placeholder is set, so the image view has no fallback drawable while the thumbnail
        // loads.
        Glide.with(mContext)
                .load(item.getThumb())
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
