/*
 * Binds each place's title, subtitle, address and thumbnail into item_order. Clicks are not
 * handled here: the row is only registered as a child click target for the host.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.OrderBean;

import java.util.List;

/**
 * 去哪玩的地点列表。整行是子点击目标，由宿主的 OnItemChildClickListener 打开详情
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSubtitle());
        helper.setText(R.id.tv_addr, item.getAddr())
                .addOnClickListener(R.id.item);
        // default_bg shows until the thumbnail loads, and stays if the load fails.
        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
