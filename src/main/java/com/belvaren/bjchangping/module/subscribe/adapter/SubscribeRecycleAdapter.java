/*
 * Shows video items as recycle_daren_main rows, each with its main picture as the background and
 * its title. Taps on the row and on the info area go to the base adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.video.VideoItemBean;

import java.util.List;

public class SubscribeRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private List<VideoItemBean> list;

    public SubscribeRecycleAdapter(List<VideoItemBean> list) {
        super(R.layout.recycle_daren_main,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        // The placeholder stays in the background view while the main picture loads.
        Glide.with(mContext).load(item.getMainpic()).crossFade().
                placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));  //将item的子控件的id和数据填充值
        // setText returns the holder, so both click registrations chain onto it. The handler tells
        // the taps apart by view id.
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id).addOnClickListener(R.id.video_info_rl);
    }

}
