/*
 * Binds each job's title, salary, company, address and phone into item_work. A click on the whole
 * row opens the job's detail url in a web page titled with the job title.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.WrokBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

/**
 * 找工作列表：职位、薪资、公司、地址、电话，点整行打开职位详情
 */
public class WorkAdapter extends BaseQuickAdapter<WrokBean, BaseViewHolder> {

    public WorkAdapter(@Nullable List<WrokBean> data) {
        super(R.layout.item_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WrokBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_salary, item.getSalary());
        helper.setText(R.id.tv_company, item.getCompany());
        helper.setText(R.id.tv_addr, item.getAddr());
        helper.setText(R.id.tv_tel, item.getTel());
        // FindWorkActivity 不设点击监听，由这里直接打开详情
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the list's context to be an Activity; otherwise the click throws
                // ClassCastException.
                PageCtrl.start2NWebViewActivity((Activity) mContext, item.getDetailUrl(), item.getTitle());
            }
        });
    }
}
