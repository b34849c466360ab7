/*
 * Shows each saved search term as one clickable row, using the item_search_history layout.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.SearchHisBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {


    public SearchHistoryAdapter(@Nullable List<SearchHisBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {
        // Only the text view reports clicks, through the adapter's child-click listener, so the
        // screen can act on the tapped term.
        helper.setText(R.id.tv_content_id, item.getContent())
                .addOnClickListener(R.id.tv_content_id);

    }


}
