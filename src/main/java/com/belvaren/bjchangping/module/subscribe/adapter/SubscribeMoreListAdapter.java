/*
 * Renders second-level subscription entries, each with a title, a picture and one of two buttons
 * chosen by the entry's subscribe value: the remove button when it is "1", otherwise the subscribe
 * button. Taps on either button and on the row root all go to the base adapter's child-click
 * listener, so the handler must tell them apart by view id.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;

import java.util.List;

public class SubscribeMoreListAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    private List<SubscribeListSecondBean> list;

    public SubscribeMoreListAdapter(@Nullable List<SubscribeListSecondBean> list) {
        super(R.layout.item_subscribemore_list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListSecondBean item) {
        helper.setText(R.id.tv_title_id, item.getName()).addOnClickListener(R.id.img_subscribe_id).
                addOnClickListener(R.id.ll_root_id).addOnClickListener(R.id.img_remove_subscribe_id);
        Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_bg).crossFade().into((ImageView) helper.getView(R.id.img_icon_id));
        // Only the exact string "1" selects the remove button; null or any other value shows the
        // subscribe button. Both visibilities are set on every bind, so a reused row never shows
        // both buttons.
        if ("1".equals(item.getSubscribe())) {
            helper.setVisible(R.id.img_remove_subscribe_id, true);
            helper.setVisible(R.id.img_subscribe_id, false);
        } else {
            helper.setVisible(R.id.img_subscribe_id, true);
            helper.setVisible(R.id.img_remove_subscribe_id, false);
        }
    }
}
