/*
 * Fills one item_subscribe_me_list row for each entry of the list given to the constructor,
 * showing its picture, name and type name. Taps on the row root and on the icon go to the
 * child-click listener that the adapter's owner sets on the base adapter.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.subscribe.MySubListBean;

import java.util.List;

public class SubscribeMeAdapter extends BaseQuickAdapter<MySubListBean, BaseViewHolder> {
    private List<MySubListBean> list;

    /**
     * The list is handed to the base adapter, which uses it as the row data.
     */
    public SubscribeMeAdapter(List<MySubListBean> list) {
        super(R.layout.item_subscribe_me_list, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, MySubListBean item) {
        Glide.with(mContext).load(item.getPic()).crossFade().
                placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.image_icon));

        helper.setText(R.id.tv_title, item.getName());
        // setText returns the holder, so both click registrations chain onto it. The handler tells
        // the two taps apart by view id.
        helper.setText(R.id.tv_content, item.getTypename()).addOnClickListener(R.id.rl_root).
                addOnClickListener(R.id.image_icon);
    }

}
