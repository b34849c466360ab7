/*
 * Binds each credit rule row to its name, score and cycle text. The score gets a plus sign in
 * front and the unit after it, so a score of 5 becomes "+5积分".
 */
package com.belvaren.bjchangping.module.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.usercenter.LevelBean;

import java.util.List;

/**
 * 积分规则列表：行为、所得积分、周期。
 */
public class LevelAdapter extends BaseQuickAdapter<LevelBean.CreditruleEntity, BaseViewHolder> {

    public LevelAdapter(List<LevelBean.CreditruleEntity> data) {
        super(R.layout.item_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.CreditruleEntity item) {
        helper.setText(R.id.tv_level_name, item.getName());
        helper.setText(R.id.tv_level_score, "+" + item.getScore() + "积分");
        helper.setText(R.id.tv_level_cycle, item.getCycle());
    }
}
