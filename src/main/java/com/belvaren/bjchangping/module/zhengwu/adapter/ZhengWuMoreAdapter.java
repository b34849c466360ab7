/*
 * Binds each MoreZWBean section row to a title and a four-column grid of its inner ZhengWuBean
 * items, and shows a toast with an inner item's title when one of that item's child views is
 * clicked. Each convert call builds a new ZhenwuMoreRVAdapter over the section's list and
 * registers this outer adapter as that adapter's child-click listener. Clicks from any section's
 * grid therefore all arrive in onItemChildClick here.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.zhengwu.MoreZWBean;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuBean;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.List;

public class ZhengWuMoreAdapter extends BaseMultiItemQuickAdapter<MoreZWBean, BaseViewHolder>  implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Overwritten on every convert call, so it holds only the inner adapter of the section bound
     * most recently.
     */
    ZhenwuMoreRVAdapter adapter;

    public ZhengWuMoreAdapter(List<MoreZWBean> data) {
        super(data);
        // Only view type 1 is registered, so only type 1 sections are inflated and filled in
        // convert.
        addItemType(1, R.layout.item_life_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreZWBean item) {
        adapter=new ZhenwuMoreRVAdapter(item.getList());
        adapter.setOnItemChildClickListener(this);
        RecyclerView recyclerView=helper.getView(R.id.recyclerview_item_life);
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_title_life,item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is the inner ZhenwuMoreRVAdapter that fired the click, not this
        // outer adapter, so the item is a ZhengWuBean from that section's list.
        ZhengWuBean bean=(ZhengWuBean) adapter.getItem(position);
        TUtils.toast(bean.getTitle());
    }
}
