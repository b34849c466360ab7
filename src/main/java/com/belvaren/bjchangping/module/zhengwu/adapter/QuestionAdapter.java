/*
 * Lists QuestionBean titles in item_question rows under the single item type 0. Taps on the row's
 * item_question view are reported through the host's child-click listener.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.QuestionBean;

import java.util.List;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionAdapter(List<QuestionBean> data) {
        super(data);
        addItemType(0, R.layout.item_question);
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // Any type other than 0 matches no case and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_content, item.getTitle());
                helper.addOnClickListener(R.id.item_question);
                break;
        }
    }
}
