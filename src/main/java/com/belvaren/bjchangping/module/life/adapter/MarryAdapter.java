/*
 * Shows each MarryBean as a row with a title and thumbnail, and opens the bean's detail URL in the
 * in-app web view when the row is tapped.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.MarryBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class MarryAdapter extends BaseQuickAdapter<MarryBean,BaseViewHolder> {
    public MarryAdapter(@Nullable List<MarryBean> data) {
        super(R.layout.item_marry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MarryBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The listener is set straight on the view, not through the adapter's child-click
        // mechanism. It captures this item (hence final), so the tap opens the detail page of the
        // row as last bound.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2NWebViewActivity((Activity) mContext,item.getDetailUrl(),item.getTitle());
            }
        });
        // The default background shows while the thumbnail loads.
        Glide.with(mContext).load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
