/*
 * Shows DoctorBean entries in item_doctor: name, area and hospital as text, plus the thumbnail in
 * a CircleImageView.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CircleImageView;
import com.belvaren.bjchangping.model.life.newbean.DoctorBean;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorBean, BaseViewHolder> {

    public DoctorAdapter(@Nullable List<DoctorBean> data) {
        super(R.layout.item_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The tv_type view is filled from the area field.
        helper.setText(R.id.tv_type, item.getArea());
        helper.setText(R.id.tv_hospital, item.getHospital());

        // The head drawable shows until Glide has loaded the thumbnail. This adapter registers no
        // click listeners.
        Glide.with(mContext)
                .load(item.getThumb())
                .placeholder(R.drawable.head)
                .into((CircleImageView) helper.getView(R.id.iv_img));
    }
}
