/*
 * Binds the DesEntity entries of a TrafficResultBean into item_traffic rows. The entry's time
 * fills both the car-type and control fields, and its place fills the place field. No clicks are
 * registered.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.dothing.TrafficResultBean;

import java.util.List;

public class TrafficAdapter extends BaseQuickAdapter<TrafficResultBean.ResultEntity.DesEntity, BaseViewHolder> {

    public TrafficAdapter(@Nullable List<TrafficResultBean.ResultEntity.DesEntity> data) {
        super(R.layout.item_traffic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrafficResultBean.ResultEntity.DesEntity item) {
        helper.setText(R.id.tv_car_type,item.getTime());
        helper.setText(R.id.tv_control,item.getTime());
        helper.setText(R.id.tv_place,item.getPlace());

    }
}
