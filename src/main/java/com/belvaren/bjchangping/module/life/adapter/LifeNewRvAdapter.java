/*
 * Fills one section's grid of entries inside LifeNewAdapter. View type 1 shows only an icon, and
 * type 2 shows an icon with its title. Both layouts register R.id.item as a child click target, so
 * taps reach the outer adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.LifeSecBean;

import java.util.List;

public class LifeNewRvAdapter extends BaseMultiItemQuickAdapter<LifeSecBean,BaseViewHolder> {

    public LifeNewRvAdapter(List<LifeSecBean> data) {
        super(data);
        addItemType(1,R.layout.item_new_rv_life_1);
        addItemType(2,R.layout.item_new_rv_life);


    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecBean item) {
        switch (helper.getItemViewType()){
            case 1:
                // imageurl holds a resource id as a decimal string, which Integer.valueOf parses
                // and Glide loads as a resource. A null or non-numeric value throws
                // NumberFormatException before Glide is reached.
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl()))
                        .into((ImageView) helper.getView(R.id.iv_image));
                helper.addOnClickListener(R.id.item);
                break;
            case 2:
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl()))
                        .into((ImageView) helper.getView(R.id.iv_new_life));
                helper.setText(R.id.tv_new_life,item.getTitle());
                helper.addOnClickListener(R.id.item);
                break;
        }
    }


}
