/*
 * Shows each PlayTypeBean's name with an optional marker image. Row taps on R.id.item are left to
 * the adapter's item-child-click listener.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.PlayTypeBean;

import java.util.List;

public class PlayTypeAdapter extends BaseQuickAdapter<PlayTypeBean,BaseViewHolder> {
    public PlayTypeAdapter(@Nullable List<PlayTypeBean> data) {
        super(R.layout.item_play_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayTypeBean item) {
        helper.setText(R.id.tv_title,item.getName())
                .addOnClickListener(R.id.item);
        // The marker is hidden only when hot is exactly "0", and any other value shows it. A null
        // hot throws NullPointerException.
        if(item.getHot().equals("0")){
            helper.setVisible(R.id.iv_type,false);
        }else{
            helper.setVisible(R.id.iv_type,true);

        }


    }
}
