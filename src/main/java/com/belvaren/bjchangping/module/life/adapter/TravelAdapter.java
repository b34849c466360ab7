/*
 * Binds each TravelBean to a row with its title and an image. The img field holds a resource id as
 * a decimal string.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.TravelBean;

import java.util.List;

public class TravelAdapter extends BaseQuickAdapter<TravelBean,BaseViewHolder> {
    public TravelAdapter(@Nullable List<TravelBean> data) {
        super(R.layout.item_travel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Integer.valueOf throws NumberFormatException on a null or non-numeric img before Glide
        // is reached. The default background shows while the image loads.
        Glide.with(mContext).load(Integer.valueOf(item.getImg()))
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
