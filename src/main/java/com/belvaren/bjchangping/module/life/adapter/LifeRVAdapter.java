/*
 * Binds LifeSecBean entries in one of two layouts: type 1 shows title, content text and icon, and
 * type 2 shows title and icon only. R.id.item is registered as a child click target, so the list's
 * owner handles taps through its item-child-click listener.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.LifeSecBean;

import java.util.List;

public class LifeRVAdapter extends BaseMultiItemQuickAdapter<LifeSecBean, BaseViewHolder> {
    public LifeRVAdapter(List<LifeSecBean> data) {
        super(data);
        addItemType(1, R.layout.item_recycler_life_1);
        addItemType(2, R.layout.item_recycler_life_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_tile_item_life,item.getTitle());
                helper.setText(R.id.tv_content,item.getContent());
                // The icon comes from imageurl parsed as an integer resource id. A null or
                // non-numeric imageurl throws NumberFormatException.
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl()))
                        .into((ImageView)helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 2:
                helper.setText(R.id.tv_tile_item_life,item.getTitle());
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl()))
                        .into((ImageView)helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
        }
    }
}
