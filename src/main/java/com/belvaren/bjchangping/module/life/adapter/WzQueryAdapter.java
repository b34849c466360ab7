/*
 * Fills one list row per query result: a 1-based heading, the date, place, act, a negative points
 * value, an amount, a handled or not-handled label and a record number.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.dothing.WzQueryBean;

import java.util.List;

public class WzQueryAdapter extends BaseQuickAdapter<WzQueryBean.ResultEntity.ListsEntity, BaseViewHolder> {
    public WzQueryAdapter(@Nullable List<WzQueryBean.ResultEntity.ListsEntity> data) {
        // The row layout item_wz_query is fixed here, and the list passed in is handed to the base
        // adapter as its data.
        super(R.layout.item_wz_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WzQueryBean.ResultEntity.ListsEntity item) {
        // Layout position counts from 0, so the first row reads 查询结果1 and the fifth 查询结果5.
        int index = helper.getLayoutPosition() + 1;
        helper.setText(R.id.tv_index, "查询结果"+index);
        helper.setText(R.id.tv_time,item.getDate());
        helper.setText(R.id.tv_didian,item.getArea());
        helper.setText(R.id.tv_thing,item.getAct());
        // A fen value of 3 shows as -3分, and a money value of 200 shows as 200元.
        helper.setText(R.id.tv_fen,"-"+item.getFen()+"分");
        helper.setText(R.id.tv_money,item.getMoney()+"元");
        // Only the exact string "1" counts as handled; null or any other value shows the
        // not-handled label.
        if ("1".equals(item.getHandled())){
            helper.setText(R.id.tv_isdeal,"已处理");
        }else helper.setText(R.id.tv_isdeal,"未处理");
        helper.setText(R.id.tv_code,item.getArchiveno());
        helper.setText(R.id.tv_time,item.getDate());
    }
}
