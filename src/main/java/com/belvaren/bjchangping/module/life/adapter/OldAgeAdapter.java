/*
 * Lists OldAgeBean entries with title, subtitle, thumbnail and a running number. Tapping a row
 * opens the entry's detail URL in the in-app web view.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.OldAgeBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class OldAgeAdapter extends BaseQuickAdapter<OldAgeBean,BaseViewHolder> {

    public  OldAgeAdapter(List<OldAgeBean> data){
        super(R.layout.item_old_age,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OldAgeBean item) {

        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_content,item.getSubtitle());
        // two-digit, 1-based item number
        if(helper.getLayoutPosition()<9){
            // Layout positions 0 to 8 become "01" to "09". From position 9 the plain number is
            // used, so 9 gives "10" and 99 gives "100".
            helper.setText(R.id.tv_position,"0"+(helper.getLayoutPosition()+1));
        }else{
            helper.setText(R.id.tv_position,String.valueOf(helper.getLayoutPosition()+1));
        }
        Glide.with(mContext).load(item.getThumb())
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.iv_image));
        // The listener captures this item, so rebinding a recycled row replaces it with a listener
        // for the new item.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageCtrl.start2NWebViewActivity((Activity) mContext,item.getDetailUrl(),item.getTitle());
            }
        });
    }
}
