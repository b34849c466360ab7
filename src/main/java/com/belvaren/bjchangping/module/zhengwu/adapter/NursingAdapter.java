/*
 * Binds StoreBean entries into item_store rows showing name, subname, description and thumbnail,
 * with the time field hidden. Tapping a row opens the store detail page.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class NursingAdapter extends BaseMultiItemQuickAdapter<StoreBean, BaseViewHolder> {

    private int type;

    public NursingAdapter(List<StoreBean> data) {
        super(data);
        // Only type 0 has a layout, so each bean given here is expected to report item type 0.
        addItemType(0, R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreBean item) {


        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tag, item.getSubname());
        helper.setText(R.id.tv_desc, item.getDescribe());
        helper.getView(R.id.tv_time).setVisibility(View.GONE);

        Glide.with(mContext).load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into(((ImageView) helper.getView(R.id.iv_image)));

        // Setting the listener on every bind replaces the previous row's listener, so the captured
        // item always matches the row shown. The call passes the uid, the fixed value 2 and the
        // bean.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageCtrl.start2StoreDetialActivity((Activity) mContext, item.getUid(), 2, item);
            }
        });
    }
}
