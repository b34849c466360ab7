/*
 * Binds each checkup category's name, subtitle and thumbnail into item_jk_sick, with default_bg
 * shown until the image loads. A click on the whole cell opens the category's detail url in a web
 * page titled with the category name.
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
import com.belvaren.bjchangping.model.life.newbean.JKSickBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

/**
 * 体检分类（两列）：点一格打开该分类的详情页
 */
public class JKSickAdapter extends BaseQuickAdapter<JKSickBean, BaseViewHolder> {

    public JKSickAdapter(@Nullable List<JKSickBean> data) {
        super(R.layout.item_jk_sick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JKSickBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_subtitle, item.getSubname());
        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_img));
        // Set anew on each bind so a reused cell opens the item it now shows.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the list's context to be an Activity; otherwise the click throws
                // ClassCastException.
                PageCtrl.start2NWebViewActivity((Activity) mContext, item.getDetailUrl(), item.getName());
            }
        });
    }
}
