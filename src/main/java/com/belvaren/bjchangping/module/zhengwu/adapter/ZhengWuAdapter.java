/*
 * Binds ZhengWuBean entries in two layouts: type 1 rows show a title and an icon, and type 0 rows
 * show only the icon. The image field is parsed with Integer.valueOf and loaded as a resource ID,
 * so it must be a decimal integer string or the bind throws NumberFormatException. Both types
 * report taps on ll_1 to the host's child-click listener.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuBean;

import java.util.List;

public class ZhengWuAdapter extends BaseMultiItemQuickAdapter<ZhengWuBean, BaseViewHolder> {


    public ZhengWuAdapter(List<ZhengWuBean> data) {
        super(data);
        addItemType(1, R.layout.item_zhengwu);
        addItemType(0, R.layout.item_zhengwu_1);

    }

    @Override
    protected void convert(BaseViewHolder helper, ZhengWuBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.ll_1);
                Glide.with(mContext)
                        .load(Integer.valueOf(item.getImg()))
                        .into((ImageView) helper.getView(R.id.iv_icon));
                break;
            case 1:
                helper.setText(R.id.tv_item_zhengwu, item.getTitle());
                Glide.with(mContext)
                        .load(Integer.valueOf(item.getImg()))
                        .into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.ll_1);
                break;

        }
    }
}
