/*
 * Binds JSickBean rows in item_sick_jp with name, subname and thumbnail. A click handler is set
 * directly on each row's item view, not through the adapter's listener hooks.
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
import com.belvaren.bjchangping.model.life.newbean.JSickBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class JPSickAdapter extends BaseQuickAdapter<JSickBean, BaseViewHolder>{

    public JPSickAdapter(@Nullable List<JSickBean> data) {
        super(R.layout.item_sick_jp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSickBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_subtitle, item.getSubname());

        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_img));

        // The listener is replaced on every bind, so a recycled row acts on the bean bound most
        // recently. The casts need mContext to be an Activity.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id "8" goes to start2DoctoryActivity with the id and name. Any other id goes to
                // start2NWebViewActivity with the bean's detail URL.
                if (item.getId().equals("8")) {
                    PageCtrl.start2DoctoryActivity((Activity) mContext, item.getId(), item.getName());
                } else {
                    PageCtrl.start2NWebViewActivity((Activity) mContext, item.getDetailUrl(), item.getName());
                }
            }
        });
    }
}
