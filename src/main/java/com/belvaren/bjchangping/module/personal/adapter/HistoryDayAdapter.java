/*
 * Binds one row per day of browsing history: the date, plus a nested RecyclerView that lists that
 * day's news with NewsItemListViewAdapterNew. convert builds a fresh layout manager and inner
 * adapter on every bind. Taps on a news row's newsItem_root open it through MyActivitymanager,
 * using the Activity passed to the constructor.
 */
package com.belvaren.bjchangping.module.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.usercenter.HistoryDataEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史：每天一行，日期下面是当天看过的新闻（新闻列表的行样式），点新闻打开它。
 */
public class HistoryDayAdapter extends BaseQuickAdapter<HistoryDataEntity, BaseViewHolder> {
    private Activity activity;

    public HistoryDayAdapter(List<HistoryDataEntity> data, Activity activity) {
        super(R.layout.item_history_day, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataEntity item) {
        helper.setText(R.id.tv_date_history, item.getDate());
        RecyclerView rv = helper.getView(R.id.rv_history_day);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off, so the inner list does not scroll by itself inside the
        // outer list.
        rv.setNestedScrollingEnabled(false);
        // A null day list becomes an empty list. Otherwise the inner adapter gets a copy, so its
        // changes never reach item.getList().
        List<NewsBean> news = item.getList() == null ? new ArrayList<NewsBean>() : new ArrayList<>(item.getList());
        NewsItemListViewAdapterNew adapter = new NewsItemListViewAdapterNew(news, false, SPUtil.getInstance().getIsNeedNotity());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on newsItem_root open the article; other child clicks are ignored. The
                // item is looked up in the inner adapter at the tapped position and passed on with
                // its tid, the string "history" and its rvalue.
                if (view.getId() == R.id.newsItem_root) {
                    NewsBean newsBean = (NewsBean) adapter.getItem(position);
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "history", newsBean.getRvalue());
                }
            }
        });
        rv.setAdapter(adapter);
    }
}
