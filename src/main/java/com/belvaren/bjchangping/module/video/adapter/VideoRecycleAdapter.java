/*
 * Binds each VideoItemBean to a recycle_daren_main row. Glide loads the main picture into
 * img_bg_id with a placeholder and cross-fade, and the title text is set. Child click listeners on
 * rl_id and video_info_rl deliver taps to the owner's onItemChildClick.
 */
package com.belvaren.bjchangping.module.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.video.VideoItemBean;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    private List<VideoItemBean> list;

    public VideoRecycleAdapter(List<VideoItemBean> list) {
        super(R.layout.recycle_daren_main, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        Glide.with(mContext).load(item.getMainpic())
                .crossFade().placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl)
        ;
    }
}
