/*
 * Lists news items published under a subscribed entry. The host calls refresh with that entry,
 * which requests page 1 of its news by id and appends the result to the adapter. Tapping an item's
 * root opens it through MyActivitymanager. When the fragment is destroyed, video playback in the
 * adapter is stopped. The adapter must already exist from initView when the response arrives.
 */
package com.belvaren.bjchangping.module.subscribe.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.subscribe.FocusUserDetailBean;
import com.belvaren.bjchangping.model.subscribe.WriterListEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.bjchangping.net.Factory;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeNewsListFragment extends BaseFragment implements RefreshSubScribeListListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;

    private NewsItemListViewAdapterNew adapter;

    @Override
    public int setMyContentView() {

        return R.layout.fragment_subscribe_newslist;
    }

    private int page = 1;
    private int pageSize = 15;

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and the third argument passes the notification flag stored in
        // spu.
        adapter = new NewsItemListViewAdapterNew(null, false,spu.getIsNeedNotity());
        rvListId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {


    }

    @Override
    public void refresh(FocusUserDetailBean info) {

        getNewsList(info.getId());

    }

    /**
     * Sends the entry id with page 1 and 15 rows. The call runs on the io scheduler and delivers
     * on the main thread, and errors are ignored, so the list keeps its current rows.
     */
    private void getNewsList(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService().writerNewsList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WriterListEntity>() {
                    @Override
                    public void call(WriterListEntity writerListEntity) {
                        setData(writerListEntity.data.getList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * addData appends instead of replacing, so each refresh adds its rows below those already
     * shown.
     */
    private void setData(List<NewsBean> list) {
        adapter.addData(list);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
                break;
        }
    }

    /**
     * stopVideo runs after super.onDestroy, on the adapter created in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.stopVideo();

    }
}
