/*
 * Binds each company's title, subtitle, address and phone into item_company and loads its
 * thumbnail with Glide, showing default_bg until it arrives. The whole row gets a click listener
 * that opens the company's detail url in a web page titled with the company name.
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
import com.belvaren.bjchangping.model.life.newbean.CompanyBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

/**
 * 开公司列表：名称、简介、地址、电话，点整行打开详情页
 */
public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {

    public CompanyAdapter(@Nullable List<CompanyBean> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSubtitle());
        helper.setText(R.id.tv_addr, item.getAddr());
        helper.setText(R.id.tv_tel, item.getTel());
        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_img));
        // CompanyActivity 不设点击监听，由这里直接打开详情
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the list's context to be an Activity; any other context throws
                // ClassCastException on click.
                PageCtrl.start2NWebViewActivity((Activity) mContext, item.getDetailUrl(), item.getTitle());
            }
        });
    }
}
