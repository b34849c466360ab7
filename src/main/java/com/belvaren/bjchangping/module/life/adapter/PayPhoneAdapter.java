/*
 * Shows the top-up denominations as a grid, drawing the chosen index in the highlight color and
 * marking its row selected. Every other cell uses the plain text color. Taps are reported through
 * the child click on R.id.item, and the host calls setPosition to move the choice.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.juhe.PhoneBean;

import java.util.List;

/**
 * 充值面额的宫格，setPosition标出选中的一项（-1为不选）；点击通过item的子控件点击回调。
 */
public class PayPhoneAdapter extends BaseQuickAdapter<PhoneBean, BaseViewHolder> {
    private int position = -1;

    public PayPhoneAdapter(@Nullable List<PhoneBean> data) {
        super(R.layout.item_pay_phone, data);
    }

    public void setPosition(int position) {
        // Every cell is rebound, so the old choice loses its color and the new one gains it.
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean item) {
        // Layout position counts header views, so they are subtracted; with one header the third
        // denomination sits at layout position 3, giving index 2, which matches setPosition(2).
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == position;
        int color = mContext.getResources().getColor(selected ? R.color.color_108ee1 : R.color.color_333333);
        helper.setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_price, item.getPrice())
                .setTextColor(R.id.tv_type, color)
                .setTextColor(R.id.tv_price, color)
                .addOnClickListener(R.id.item);
        // Marking the view selected lets a state-based background follow the choice along with the
        // text colors.
        helper.getView(R.id.item).setSelected(selected);
    }
}
