/*
 * Renders each ActiveListBean as a row that shows its title and, only when the list type is "0", a
 * header image loaded through Glide. Taps on the row container are reported through the base
 * adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.actives.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.ActiveListBean;

import java.util.List;

/**
 * 活动列表adapter
 */

public class HuodongRecycleAdapter extends BaseQuickAdapter<ActiveListBean, BaseViewHolder> {
    private List<ActiveListBean> list;
    private String type;

    public HuodongRecycleAdapter(List<ActiveListBean> data, String type) {
        super(R.layout.recycle_huodong_main, data);
        // The type string decides once, for the whole list, whether images are loaded. It must be
        // non-null because convert calls equals on it for every row.
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        if (type.equals("0")) {
            // For any type other than "0" the image view is never set here, so it keeps what the
            // layout gives it.
            Glide.with(mContext).load(item.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));
        }
        // Registering R.id.rl_id routes its taps to the adapter's child-click listener, not to the
        // item-click listener.
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id);
    }
}
