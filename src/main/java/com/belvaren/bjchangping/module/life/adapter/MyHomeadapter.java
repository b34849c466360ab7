/*
 * Binds each MyHomeBean to a row showing only its title and marks R.id.item as a child click
 * target. What a tap does is left to whoever registers the adapter's item-child-click listener.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.MyHomeBean;

import java.util.List;

public class MyHomeadapter extends BaseQuickAdapter<MyHomeBean,BaseViewHolder> {


    public MyHomeadapter(@Nullable List<MyHomeBean> data) {
        super(R.layout.item_myhome, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHomeBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .addOnClickListener(R.id.item);

    }
}
