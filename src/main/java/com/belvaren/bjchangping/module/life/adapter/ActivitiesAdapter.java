/*
 * Binds each ActiveListBean to a recycle_huodong_main row. The row shows the activity name as its
 * title, and a child click is registered on rl_id. Glide loads the item's picture into img_bg_id
 * only when the adapter was built with type "0".
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.ActiveListBean;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<ActiveListBean, BaseViewHolder> {

    private String type;
    private List<ActiveListBean> list;

    public ActivitiesAdapter(List<ActiveListBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        // The type is fixed in the constructor, so every row of one adapter takes the same branch.
        // With any other type, this method never sets the background image view.
        if (type.equals("0")) {
            Glide.with(mContext)
                    .load(item.getPic())
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.img_bg_id));
        }
        helper.setText(R.id.title, item.getActivity_name()).addOnClickListener(R.id.rl_id);
    }
}
