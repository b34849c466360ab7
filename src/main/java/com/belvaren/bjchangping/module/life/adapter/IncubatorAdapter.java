/*
 * Binds IncubatorBean rows into item_openlock: the title, address and phone go in as text, and
 * Glide loads the thumbnail into iv_openlock. Three views are registered as child click targets:
 * item, ll_location and ll_call. The caller's child-click listener must switch on the view id to
 * tell a row tap, a location tap and a call tap apart.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.IncubatorBean;

import java.util.List;

public class IncubatorAdapter  extends BaseQuickAdapter<IncubatorBean, BaseViewHolder> {

    public IncubatorAdapter(@Nullable List<IncubatorBean> data) {
        super(R.layout.item_openlock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncubatorBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_location, item.getAddr());
        helper.setText(R.id.tv_user_phone, item.getTel())
                .addOnClickListener(R.id.item)
                .addOnClickListener(R.id.ll_location)
                .addOnClickListener(R.id.ll_call);
        Glide.with(mContext)
                .load(item.getThumb())
                .into((ImageView) helper.getView(R.id.iv_openlock));
    }
}
