/*
 * Draws one item_subscribemore_classify row per category name and gives at most one row the
 * selected state: the row whose adapter position equals selectedPosition. setPosition moves that
 * state, and taps on a row root go to the base adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.subscribe.SubscribeListBean;

import java.util.List;

public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeListBean, BaseViewHolder> {
    private List<SubscribeListBean> list;
    /**
     * Adapter position of the selected row. It starts at 0, so the first row shows as selected
     * before setPosition is ever called.
     */
    private int selectedPosition = 0;

    public SubscribeMoreAdapter(@Nullable List<SubscribeListBean> list) {
        super(R.layout.item_subscribemore_classify);
        this.list = list;
        selectedPosition = 0;
    }


    @Override
    protected void convert(BaseViewHolder helper, SubscribeListBean item) {
        helper.getView(R.id.tv_classify_item).setSelected(selectedPosition == helper.getAdapterPosition());
        helper.setText(R.id.tv_classify_item, item.getName()).addOnClickListener(R.id.rl_root_id);
    }

    /**
     * Stores the position and redraws every row, so the old row loses its selected state and the
     * new one gains it. A position outside the data leaves no row selected.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }
}
