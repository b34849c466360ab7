/*
 * Shows a paged, pull-to-refresh list of videos from the HTTP service and keeps the latest first
 * page in the local database as an offline fallback. initView and initAdapter wire the swipe
 * layout, the RecyclerView and the adapter, and initData sends the first request. onRefresh and
 * onLoadMoreRequested set the shared page and mFlagRefresh fields before calling getVideoListData.
 * The response callbacks read those fields only when the reply arrives, and use them to decide
 * whether setListData replaces or appends rows. Row taps either stop inline playback and open a
 * player screen, or start playback inside the row; hiding the fragment stops playback.
 */
package com.belvaren.bjchangping.module.video;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.video.VideoItemBean;
import com.belvaren.bjchangping.model.video.VideoItenEntity;
import com.belvaren.bjchangping.module.video.adapter.VideoRecycleAdapter;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as PageSize, and also the threshold in setListData: a page with fewer rows than this
     * ends load-more.
     */
    private static final int pageSize = 15;

    private VideoRecycleAdapter adapter;
    /**
     * Page number starting at 1. onRefresh resets it, onLoadMoreRequested increments it, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    private boolean isErr;
    /**
     * True for a refresh, which replaces the rows and the cache; false for a load-more, which
     * appends. Both callbacks read it at response time, not at request time.
     */
    private boolean mFlagRefresh = true;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private static final int TOTAL_COUNTER = 18;
    @BindView(R.id.swipe_id)
    SwipeRefreshLayout swipeId;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;

    public VideoFragment() {
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public int setMyContentView() {
        // 自己的布局：fragment_daren_main 的 swipe_id 是 SubscribeFragment 的 SmartRefreshLayout
        return R.layout.fragment_video;
    }

    @Override
    public void initView() {

        swipeId.setOnRefreshListener(this);
        swipeId.setColorSchemeColors(Color.parseColor("#4395DB"));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no rows; data only arrives through setListData.
        adapter = new VideoRecycleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first request waits 200 ms on the swipe layout's queue. It is sent as a refresh of
        // the current page, which is 1 on a new instance.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getVideoListData();
            }
        }, 200);
    }

    private void getVideoListData() {
        // For example, the second load-more after a refresh sends siteid=1, Page=3, PageSize=15.
        Map<String, String> parms = new HashMap<>();
        parms.put("siteid", "1");
        parms.put("Page", page + "");
        parms.put("PageSize", pageSize + "");
        // The request runs on the IO scheduler, and both callbacks run on the main thread, so they
        // may touch views.
        Factory.provideHttpService().videoList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoItenEntity>() {
                    @Override
                    public void call(VideoItenEntity videoItenEntity) {
                        setListData(videoItenEntity.data);
                        if (mFlagRefresh) {
                            LogUtils.i("200-->saveAll");
                            // The table is emptied before saving, so the cache holds only the rows
                            // of the most recent successful refresh.
                            DataSupport.deleteAll(VideoItemBean.class);
                            DataSupport.saveAll(videoItenEntity.data);
                        }
                        swipeId.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh falls back to the rows cached by the last successful
                        // refresh. A failed load-more leaves the shown list untouched and gives its
                        // page back, so the retry asks for the same page.
                        if (mFlagRefresh) {
                            List<VideoItemBean> list = DataSupport.findAll(VideoItemBean.class);
                            setListData(list);
                        } else {
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Runs after a failed refresh as well as a failed load-more.
                        adapter.loadMoreFail();
                        swipeId.setRefreshing(false);
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turned off.
                        swipeId.setEnabled(true);
                    }
                });
    }

    /**
     * Replaces the rows on refresh, or appends them and completes the pending load-more. A short
     * page ends paging: 9 rows against a page size of 15 calls loadMoreEnd. A full page of 15
     * keeps load-more open.
     */
    public void setListData(List<VideoItemBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The player is a shared instance, so it is stopped explicitly when this fragment is
        // hidden.
        if (hidden)
            VideoPlayerHelper.getInstance().stop();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mFlagRefresh = true;
        getVideoListData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoItemBean bean = (VideoItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.video_info_rl:
                // Inline playback is stopped before the play screen opens with the tapped bean.
                VideoPlayerHelper.getInstance().stop();
                PageCtrl.start2VideoPlayActivity(activity, "videoItemFragment", bean);
                break;
            case R.id.rl_id:
                //开始播放
                VideoPlayerHelper.getInstance().play((ViewGroup) view, bean.getVideourl(), position);
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off while a page loads. setListData or the error callback turns it
        // back on.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getVideoListData();
    }


}
