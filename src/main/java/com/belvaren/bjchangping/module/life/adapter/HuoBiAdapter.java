/*
 * Shows rows of currency data, each given as a list of strings, by copying fixed indices into five
 * text views of item_huobi.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;

import java.util.List;

public class HuoBiAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public HuoBiAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_huobi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // Each list needs at least six entries because index 5 is read, and a shorter list throws
        // IndexOutOfBoundsException. Index 1 is never shown.
        helper.setText(R.id.tv_type, item.get(0));
        helper.setText(R.id.tv_mid, item.get(5));
        helper.setText(R.id.tv_h_buy, item.get(2));
        helper.setText(R.id.tv_c_buy, item.get(3));
        helper.setText(R.id.tv_sale, item.get(4));
    }
}
