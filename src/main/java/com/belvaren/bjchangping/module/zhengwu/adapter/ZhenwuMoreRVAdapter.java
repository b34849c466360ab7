/*
 * Shows each ZhengWuBean as a row with its title, using one registered view type, and makes the
 * row's ll_1 view clickable for the adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuBean;

import java.util.List;

public class ZhenwuMoreRVAdapter extends BaseMultiItemQuickAdapter<ZhengWuBean, BaseViewHolder> {

    public ZhenwuMoreRVAdapter(List<ZhengWuBean> data) {
        super(data);
        addItemType(1, R.layout.item_zhengwu_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhengWuBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_item_zhengwu,item.getTitle());
                // The click goes to whatever OnItemChildClickListener was set on this adapter,
                // which is ZhengWuMoreAdapter when it builds this adapter.
                helper.addOnClickListener(R.id.ll_1);
                break;
        }
    }
}
