/*
 * Binds StoreBean entries to store rows with name, class name and picture. Tapping a row opens the
 * store detail screen.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class StoreAdapter extends BaseMultiItemQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Set by the caller and read in convert to choose the tv_time visibility. tv_time ends up GONE
     * for every value.
     */
    private int type;

    public StoreAdapter(List<StoreBean> data, int type) {
        super(data);
        this.type = type;
        // Item type 0 is the only one given a layout here.
        addItemType(0, R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreBean item) {
        helper.setText(R.id.tv_name, item.getStore_name());
        helper.setText(R.id.tv_tag, item.getClass_name());
        helper.setText(R.id.tv_desc, item.getClass_name());
        Glide.with(mContext).load(item.getStore_pic())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_image));
        if (type == 1) {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the store id, the fixed value 1 and the whole bean.
                // The listener captures this item, so each row opens its own store.
                PageCtrl.start2StoreDetialActivity((Activity) mContext, item.getStore_id(), 1, item);
            }
        });
    }
}
