/*
 * Shows a paged list of comments for one news item, with pull-to-refresh, load-more and replies.
 * initList requests the page held in Page, and setListData replaces or appends the result
 * depending on mFlagRefresh. Refresh and reply set that flag to true; load-more sets it to false.
 * Tapping a comment's child view opens a reply dialog, and sendComment posts its text with that
 * comment's cid before the list reloads from page 1. Network calls run on the io scheduler and
 * report back on the main thread.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.CommBean;
import com.belvaren.bjchangping.model.news.CommEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsCommentAdapter;
import com.belvaren.bjchangping.module.news.dialog.ReplyDialog;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.ActionbarUtils;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    List<CommBean> list;
    NewsCommentAdapter adapter;
    /**
     * Intent extras: newsid is sent when fetching comments, while nid goes to the adapter and to
     * sendComment as both nid and title.
     */
    private String newsid;
    private String type;
    private String nid;
    private String newstype;
    /**
     * 1-based page number sent with each fetch. Load-more increments it; refresh and reply reset
     * it to 1.
     */
    private int Page=1;
    /**
     * Sent to the server as the page size, and also the threshold below which load-more ends.
     */
    private static final int PageSize = 15;
    /**
     * When true, the next result replaces the list and closes the refresh header; when false, it
     * is appended and finishes the load-more footer. After a load-more it stays false until a
     * refresh or reply sets it back.
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        // init also starts the first fetch, for page 1.
        init();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
    }

    private void init() {
        nid=getIntent().getStringExtra("nid");
        newsid=getIntent().getStringExtra("newsid");
        type=getIntent().getStringExtra("type");
        newstype=getIntent().getStringExtra("newstype");
        list=new ArrayList<>();
        adapter=new NewsCommentAdapter(list,nid,newstype,activity);
        initList();

        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerview_comm.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL,height , getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        // Tying load-more to recyclerview_comm makes onLoadMoreRequested fire when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,recyclerview_comm);
    }
    private void initList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", newsid);
        map.put("type", type);
        map.put("Page",Page+"");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        // uid is sent only for a logged-in user; anonymous readers still get the list.
        if(spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("deivce", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .AllNewsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        // Closes any progress dialog, including the one shown while a reply is
                        // sent.
                        disMissDialog();
                        // Only refresh-mode fetches close the header; load-more fetches finish
                        // their footer inside setListData.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }

                        LogUtils.e("code---" + commEntity.code);
                        // A non-200 code leaves the list unchanged and shows the server's msg.
                        if (commEntity.code.equals("200")) {
                            setListData(commEntity.data);
                            LogUtils.e("code" + list.size());
                            adapter.notifyDataSetChanged();
                        } else {
                            TUtils.toast(commEntity.msg);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh closes its header; a failed load-more steps Page back,
                        // so the retry asks for the same page.
                        disMissDialog();
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
    public void setListData(List<CommBean> data) {

        // Refresh replaces the adapter data; load-more appends it and marks the footer complete
        // before the end check below.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means there are no further pages. With PageSize 15, a page of 7 calls
        // loadMoreEnd(true) and load-more stops. A full page of 15 leaves it open, so a total that
        // is an exact multiple of 15 needs one more, empty request to stop.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // After page 1 has loaded, this makes the next request ask for Page 2.
        Page++;
        // 加载更多时追加数据，而不是替换
        mFlagRefresh = false;
        initList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The clicked row's CommBean supplies the cid the reply is attached to.
        CommBean commBean = (CommBean) quickAdapter.getItem(position);
        ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {

            @Override
            public void inputstr(String string) {
                // The progress dialog shown here is closed by the list fetch's handlers, not by
                // sendComment.
                showDialog();
                sendComment(string, commBean.getCid());
                LogUtils.e("cid--" + commBean.getCid());
                swipe_layout.finishRefresh();
                // The reload starts right after the post is sent, without waiting for its result.
                // It restarts at page 1 in refresh mode with an emptied list.
                Page=1;
                mFlagRefresh=true;
                list.clear();
                initList();
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", nid);
        // Reads the uid with no login check, so replying requires a logged-in user.
        map.put("uid", spu.getUser().getUid());
        map.put("type", newstype);
        // nid is sent both as the item id and as the title.
        map.put("title", nid);
        map.put("content", content);
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity s) {
                        LogUtils.i("200-->" + s.code);
                        // Non-200 results go on too, so the subscriber below shows the server's msg.
                        if ("200".equals(s.code)) {
                            LogUtils.i("200-->" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200" + "失败");
                            return true;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity commBeanResult) {
                        // Both server outcomes show the server's msg; only a thrown error shows
                        // the fixed failure text.
                        if ("200".equals(commBeanResult.code)) {
                            TUtils.toast(commBeanResult.msg);
                        } else {
                            TUtils.toast(commBeanResult.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Runs the page-1 reload 2000 ms after the pull, posted on the refresh layout's view. The
        // header stays open until the fetch handlers call finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page=1;

                mFlagRefresh = true;
                initList();
            }
        }, 2000);
    }
}
