/*
 * Shows each LockBean as a card with title, address, phone with contact name, and a thumbnail. The
 * location and call areas are separate child click targets, so the owner can tell by view id which
 * one was tapped.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.LockBean;

import java.util.List;

public class OpenLockadapter extends BaseQuickAdapter<LockBean,BaseViewHolder> {


    public OpenLockadapter(@Nullable List<LockBean> data) {
        super(R.layout.item_openlock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_location,item.getAddr());
        // Phone and contact are joined by one space into a single text. By Java string
        // concatenation, a null field appears as "null".
        helper.setText(R.id.tv_user_phone,item.getTel()+" "+item.getContact())
                .addOnClickListener(R.id.ll_location)
                .addOnClickListener(R.id.ll_call);
        Glide.with(mContext).load(item.getThumb())
                .into((ImageView)helper.getView(R.id.iv_openlock));

    }


}
