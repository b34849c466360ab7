/*
 * Binds each system notification to the three text views of item_notify, in the order title,
 * content, time. It adds no click handling of its own.
 */
package com.belvaren.bjchangping.module.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.usercenter.NotifyBean;

import java.util.List;

/**
 * 系统通知列表：标题、内容、时间。
 */
public class NotifyAdapter extends BaseQuickAdapter<NotifyBean, BaseViewHolder> {

    public NotifyAdapter(List<NotifyBean> data) {
        super(R.layout.item_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        helper.setText(R.id.tv_title_notify, item.getTitle());
        helper.setText(R.id.tv_content_notify, item.getContent());
        helper.setText(R.id.tv_time_notify, item.getDateline());
    }
}
