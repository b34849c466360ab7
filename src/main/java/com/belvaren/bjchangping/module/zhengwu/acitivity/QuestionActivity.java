/*
 * Shows a paged list of frequently asked questions fetched from the HTTP service, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initData builds the adapter around an
 * empty list and asks for page 1. onRefresh resets to page 1 and onLoadmore moves to the next
 * page, and both go through initList. Page and mFlagRefresh are shared between these paths: the
 * flag tells the answer handler whether to replace the rows or append to them, and Page is stepped
 * back when a load-more brings nothing. Tapping an item's child view opens that question's detail
 * page, and the search bar opens the search screen.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.zhengwu.QuestionBean;
import com.belvaren.bjchangping.model.zhengwu.QuestionEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.QuestionAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.WHViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh, load-more and item-child click listener, so all three paths read and
 * write the same fields below.
 */
public class QuestionActivity extends MToolBarActivity implements OnRefreshListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.tv_title)
    TextView title_toolbar;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    private QuestionAdapter adapter;
    private List<QuestionBean> list;
    /**
     * One-based page number sent as "Page"; onLoadmore raises it, onRefresh sets it back to 1, and
     * an empty or failed load-more lowers it by one.
     */
    private int Page = 1;
    /**
     * Rows asked for per request; a page shorter than this is taken as the last one.
     */
    private int PageSize = 15;
    /**
     * True while the pending request is a first load or a reload; the answer handler sets it false
     * after each answer, and onRefresh sets it true again.
     */
    private boolean mFlagRefresh = true;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_question;
    }

    @Override
    protected void initData() {
        super.initData();
        title_toolbar.setText("常见问题");
        rl_search.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        adapter = new QuestionAdapter(list);
        adapter.setOnItemChildClickListener(this);
        // The answer is delivered later on the main thread, so the layout manager and adapter set
        // below are in place before any rows arrive.
        initList();
        // Divider thickness comes from the x1 dimension, cut to whole pixels by the cast.
        int height = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL,height, getResources().getColor(R.color.color_f0f1f5)));
        // A grid of one column lays the rows out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

    }
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        map.put("siteid", "1");
        // The request runs on an io thread and its result is handled on the main thread, where the
        // views may be touched.
        Factory.provideHttpService().question(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<QuestionEntity, Boolean>() {
                    @Override
                    public Boolean call(QuestionEntity questionEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuestionEntity>() {
                    @Override
                    public void call(QuestionEntity questionEntity) {
                        LogUtils.e("code--" + questionEntity.code);
                        // A first load or reload closes the refresh header whatever code comes
                        // back.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // On "200" the page goes through setListData; if it holds fewer rows than
                        // PageSize, say 7 of 15, load-more is switched off because no further page
                        // is expected.
                        if ("200".equals(questionEntity.code)) {
                            if (!questionEntity.data.isEmpty()) {
                                LogUtils.e("code--" + questionEntity.data.get(0).getCreateTime());
                            }
                            setListData(questionEntity.data);
                            if (questionEntity.data.size()<PageSize){
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                            LogUtils.e("" + list.size());

                        } else if ("209".equals(questionEntity.code)) {
                            // A reload with nothing empties the shown list; a load-more with
                            // nothing asks for the same page next time.
                            if (mFlagRefresh) {
                                adapter.getData().clear();
                            } else {
                                Page--;
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // Every later answer counts as a load-more unless onRefresh sets the flag
                        // again.
                        mFlagRefresh = false;
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // As on an answer, a refresh closes its header; a failed load-more asks
                        // for the same page next time.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        } else {
                            Page--;
                        }
                    }
                });
    }
    /**
     * A reload replaces the adapter's data, while a load-more appends and ends the footer's
     * loading state. The size check looks at the new page only, not the total: a second page of 15
     * rows leaves load-more open, and one of 3 rows ends it.
     */
    public void setListData(List<QuestionBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page advances before the request. An empty page, an unrecognised response code or a
        // failed request rolls it back.
        Page++;
        mFlagRefresh = false;
        initList();
        // These run right after the request starts, so the footer closes without waiting for the
        // answer, and load-more is opened again; a short page in the answer can close it once
        // more.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }
    @OnClick({R.id.rl_search,R.id.ll_back})
    public  void searchQuestion(View view){
        // Both the search bar and the back button are wired to this method, so it tells them apart
        // by view id.
        switch (view.getId()){
            case R.id.rl_search:
                PageCtrl.start2SeachQuestionActivity(activity);
                break;
            case R.id.ll_back:
                activity.finish();
            default:

                break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload waits 2000 ms before it resets the page and asks again.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();
                // As with load-more, the header closes here without waiting; the answer handler
                // closes it again if it is still showing.
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionBean bean = (QuestionBean) adapter.getItem(position);
        // Opens the detail screen with the item's news URL, under the same title as this list.
        PageCtrl.start2QuesDetialActivity(activity, bean.getNewsurl(), "常见问题");
    }
    /**
     * Inflates the question header, adds it above the rows, and sizes its top_question block with
     * the ratio 0.296 through WHViewUtils.setHeight.
     */
    public void AddHeaderView(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_quertion,null);
        adapter.addHeaderView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.top_question);
        WHViewUtils.setHeight(relativeLayout,0.296,activity);
    }
}
