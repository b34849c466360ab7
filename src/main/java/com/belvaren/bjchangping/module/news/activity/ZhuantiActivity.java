/*
 * Shows the news of one topic, named by the "nid" intent extra, as a list with a header image, and
 * lets a logged-in user collect or share that topic. initData reads nid, then starts two
 * independent requests. getColumns fetches the topic's photo and columns, adds the photo as the
 * list header and passes the first column to getServer, which fetches one page of news into
 * setListData. isCollection marks the collect icon if the topic is already collected, and a tap on
 * that icon calls addCollection, which sets the icon from the server's reply. Each request runs on
 * the io scheduler and delivers its result on the main thread.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.news.IsCollectionEntity;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsListEntity;
import com.belvaren.bjchangping.model.news.SubjectItemColumnsBean;
import com.belvaren.bjchangping.model.news.SubjectTypeEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.news.view.TopImageView;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.wxapi.SharedUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.rv_id)
    RecyclerView rvId;
    /**
     * Both are sent as strings with each list request, and a reply with fewer than pageSize items
     * ends further loading in setListData.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * The topic id: sent as sid for the columns, as typeid for the collect requests and appended
     * to the shared link.
     */
    private String nid;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Chooses between replacing the list (true) and appending to it (false) in setListData.
     */
    private boolean mFlagRefresh;
    @BindView(R.id.collection_tool_bar)
    ImageView collection_tool_bar;
    @BindView(R.id.share_tool_bar)
    ImageView share_tool_bar;


    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuanti;
    }

    @Override
    public void initView() {
        collection_tool_bar.setVisibility(View.VISIBLE);
        share_tool_bar.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        // The adapter starts with no items; rows only appear once setListData receives a page.
        adapter = new NewsItemListViewAdapterNew(null, false, spu.getIsNeedNotity());
        // Taps on item children arrive in onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);


        collection_tool_bar.setOnClickListener(this);
        share_tool_bar.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImmersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void initData() {
        // Read first because getColumns and isCollection both put nid into their requests; a
        // missing extra puts a null value into those maps.
        nid = getIntent().getStringExtra("nid");
        getColumns();
        isCollection();
    }

    /**
     * Loads the topic's header photo and column list. The filter lets only code "200" through, so
     * a failed reply and a network error both leave the list empty, with only the error logged.
     */
    public void getColumns() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", nid);
        Factory.provideHttpService()
                .newsSubjectColumn(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity entity) {
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubjectTypeEntity>() {
                               @Override
                               public void call(SubjectTypeEntity entity) {
                                   if ("200".equals(entity.code)) {
                                       String imgurl = entity.data.getPhoto();
                                       // Adds a header each time a reply arrives; initData makes
                                       // one request, so there is one header.
                                       adapter.addHeaderView(
                                               TopImageView.instance(ZhuantiActivity.this, imgurl).getView());

                                       // Only the first column's news is requested; any further
                                       // columns in the reply are not loaded.
                                       SubjectItemColumnsBean sicb = entity.data.getColumns().get(0);
                                       getServer(sicb);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("getColumns-->faild-->" + throwable);
                            }
                        });


    }

    /**
     * Requests the page numbered by page from the given column. With the defaults the map holds
     * Page "1" and PageSize "15". Replies with a code other than "200" are filtered out and errors
     * are ignored, so nothing changes on screen.
     */
    private void getServer(SubjectItemColumnsBean sicb) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", sicb.getCid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService()
                .newsSubjectNewsList(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity entity) {
                                   setListData(entity.data);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });


    }

    /**
     * On refresh the page replaces the list; otherwise it is appended and the load-more state is
     * reset to idle. The size check then decides whether more can load: with pageSize 15, a 9-item
     * page calls loadMoreEnd(true), while exactly 15 items leave loading open.
     */
    public void setListData(List<NewsBean> list) {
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
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Runs only for a logged-in user; for a guest the collect icon keeps its default image. The
     * icon is only ever switched to the selected image here, when the server reports status "1".
     */
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("typeid", nid);
            map.put("uid", spu.getUser().getUid());
            //用于区分type  1文章  2图集
            map.put("type", "1");
            Factory.provideHttpService()
                    .newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity entity) {
                            LogUtils.i("200-->" + entity.code);

                            // Logs each reply code and lets only "200" through to the subscriber.
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return false;
                            }


                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                                   @Override
                                   public void call(IsCollectionEntity entity) {
                                       if ("200".equals(entity.code)) {
                                           if ("1".equals(entity.data.getStatus())) {
                                               collection_tool_bar.setImageResource(R.drawable.collection_selected_white);
                                           }

                                       } else {
                                           TUtils.toast(entity.msg);
                                       }

                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });

        }
    }

    /**
     * Needs a logged-in user; a guest only gets a toast and no request is sent. The same request
     * serves both to collect and to uncollect: status "1" in the reply means collected, any other
     * status means not collected, and the icon follows it.
     */
    private void addCollection() {
        if (spu.getUser() == null) {
            TUtils.toast("请登录");
        } else {
            // The dialog is shown before the request and dismissed on both the reply path and the
            // error path below.
            showDialog();
            Map<String, String> map = new HashMap<>();
            map.put("typeid", nid);
            map.put("uid", spu.getUser().getUid());
            //用于区分type  1文章  2图集
            map.put("type", "1");
            map.put("siteid", "1");
            Factory.provideHttpService()
                    .newsAddCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            // Any code goes on, so a refusal closes the dialog and shows its msg.
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                                   @Override
                                   public void call(IsCollectionEntity entity) {
                                       // Dismissed before any branch, so the dialog closes
                                       // whatever code the reply carries.
                                       disMissDialog();
                                       if ("200".equals(entity.code)) {
                                           if ("1".equals(entity.data.getStatus())) {
                                               TUtils.toast("收藏成功");
                                               collection_tool_bar.setImageResource(R.drawable.collection_selected_white);
                                           } else {
                                               collection_tool_bar.setImageResource(R.drawable.collection_white);
                                               TUtils.toast("收藏取消");
                                           }

                                       } else {
                                           TUtils.toast(entity.msg);
                                       }

                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.i("addCollection-->收藏失败");
                                    // The error path must dismiss too, or a network failure would
                                    // leave the dialog open.
                                    disMissDialog();
                                }
                            });

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped row's item by position; only taps on the row root open a screen,
        // passing the item with its tid, the "newsitem" marker and its rvalue.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_tool_bar:
                addCollection();
                break;
            case R.id.share_tool_bar:
                // The title comes from the "newbean" extra, while the link is built from nid, so
                // both extras must describe the same topic.
                NewsBean nb = (NewsBean) getIntent().getSerializableExtra("newbean");
                SharedUtil.showShares(true, null, nb.getTitle(), "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + nid, null, activity);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and needs the adapter made in initView; it stops any video
        // the list's rows are playing.
        adapter.stopVideo();

    }
}
