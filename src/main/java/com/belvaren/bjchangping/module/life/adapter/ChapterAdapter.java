/*
 * Binds ChapterBean rows in item_chapter: the title and phone number as text, and the thumbnail
 * loaded into iv_openlock with Glide. Two child views, item and ll_call, are registered for child
 * clicks, so the listener on this adapter has to tell them apart by view id.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.ChapterBean;

import java.util.List;

public class ChapterAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    public ChapterAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // addOnClickListener returns the holder, which lets both ids chain onto the same row.
        helper.setText(R.id.tv_user_phone, item.getTel())
                .addOnClickListener(R.id.item)
                .addOnClickListener(R.id.ll_call);
        Glide.with(mContext)
                .load(item.getThumb())
                .into((ImageView) helper.getView(R.id.iv_openlock));
    }
}
