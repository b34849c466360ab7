/*
 * Shows one news article: it reads a NewsBean and a tid from the launching Intent, fetches the
 * article detail, loads the article page into a web view that becomes the list's first header, and
 * then appends related news below it. When the detail arrives it also records a visit and, for a
 * signed-in user, asks whether the item is collected. The field ndb stays null until that detail
 * loads, so the click handlers fall back to the Intent's NewsBean in the meantime. The user can
 * comment through a dialog, open the comment list, share, or toggle collection; commenting and
 * collecting open login when no user is signed in. Every network call runs on the io scheduler and
 * delivers its result on the main thread.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.CommentBean;
import com.belvaren.bjchangping.model.news.EmptyEntityList;
import com.belvaren.bjchangping.model.news.IsCollectionEntity;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsDetailBean;
import com.belvaren.bjchangping.model.news.NewsDetailEntity;
import com.belvaren.bjchangping.model.news.NewsRelateEntity;
import com.belvaren.bjchangping.model.usercenter.LevelEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.news.dialog.InputPop;
import com.belvaren.bjchangping.module.news.dialog.ReplyDialog;
import com.belvaren.bjchangping.module.news.view.MyWebView;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.ActionbarUtils;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.StringUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.wxapi.SharedUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's child-click listener so that taps on related-news rows open those
 * items.
 */
public class NewsDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Page address built by setNewsData and passed to the web view; when none of its rules fill
     * it, it falls back to the detail's plain newsurl.
     */
    private String URL;
    /**
     * Collection icon; it switches to the selected drawable when the server reports status "1".
     */
    @BindView(R.id.xf_newshtmldetail_iv_collection) ImageView xfNewshtmldetailIvCollection;
    @BindView(R.id.rl_newdetail_collection) RelativeLayout rlNewdetailCollection;
    /**
     * Bottom-bar comment count, set from the detail's comcount and again from each successful
     * comment's answer.
     */
    @BindView(R.id.comment_number_tx) TextView commentNumberTx;
    @BindView(R.id.newdetail_comments) RelativeLayout newdetailComments;
    @BindView(R.id.et_pinglun_id) EditText etPinglunId;
    @BindView(R.id.newdetail_share) RelativeLayout newdetailShare;
    @BindView(R.id.news_detail_ll_bottom1) LinearLayout newsDetailLlBottom1;
    /**
     * Holds, in order, the web page header, the related-news header and the related items.
     */
    @BindView(R.id.rv_news_id) RecyclerView rvNewsId;
    @BindView(R.id.back_toolbar) TextView back_toolbar;
    @BindView(R.id.img_back_id) ImageView img_back_id;

    /**
     * Toolbar count shown as comcount plus a suffix; tapping it opens the comment list the same
     * way as the bottom comment button.
     */
    @BindView(R.id.img_num_tool_bar) TextView img_num_tool_bar;

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        // Sets dark status-bar icons and a light toolbar with a dark back icon and text, then
        // wires the list.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity,true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity,true);
        settitleBg();
        img_num_tool_bar.setVisibility(View.VISIBLE);
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // The adapter starts with no data; the web view and the related news are added only after
        // the detail request succeeds.
        adapter = new NewsItemListViewAdapterNew(null, false, spu.getIsNeedNotity());
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The "newbean" extra is required: nb is read at once and by every later request and click
        // handler.
        nb = (NewsBean) intent.getSerializableExtra("newbean");
        LogUtils.i("nid---"+nb.getNid());
        tid = intent.getStringExtra("tid");
        getNewsDetails();
    }

    /**
     * Article as passed in the Intent; it supplies the nid for every request and the fallbacks
     * while ndb is null.
     */
    private NewsBean nb;
    /**
     * Server detail for the article; null until getNewsDetails succeeds, and it stays null when
     * that call fails.
     */
    private NewsDetailBean ndb;
    private InputPop inputPop;
    /**
     * Passed on unchanged to MyWebView; addVisits uses the detail's own tid instead.
     */
    private String tid;

    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        // uid is sent only for a signed-in user; nid is always sent.
        Map<String, String> map = new HashMap<>();
        if(spu.getUser() != null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.i("detail-->" + newsDetailEntity.code);
                        // Only a "200" answer passes, so on any other code, or on an error,
                        // nothing is shown and ndb stays null.
                        if ("200".equals(newsDetailEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        // ndb must be set before setNewsData and isCollection run, because both
                        // read it.
                        ndb = entity.data;
                        setNewsData();
                        addVisits(ndb.getTid());
                        commentNumberTx.setText(entity.data.getComcount());
                        isCollection();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    private MyWebView webview;

    /**
     * Builds the page address, creates the web view header and starts loading related news; it
     * does nothing while ndb is null.
     */
    private void setNewsData() {
        if (ndb != null) {
            commentNumberTx.setText(ndb.getComcount());
            img_num_tool_bar.setText(ndb.getComcount()+"跟帖");
            String url = ndb.getNewsurl();
            // A voteflag of "1" with a non-empty detail newsurl uses the fixed portal path with
            // nid, uid and device id; a signed-out user gets an empty uid segment.
            if (ndb.getVoteflag() != null && ndb.getVoteflag().equals("1")) {
                if (!StringUtils.isEmpty(ndb.getNewsurl())) {
                    if(spu.getUser() == null){
                        URL = "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + nb.getNid() + "/uid/" + "" + "/device/" + DeviceUtils.getIMEI(this);
                    }else{
                        URL = "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + nb.getNid() + "/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getIMEI(this);
                    }

                }
            } else { //当不是特殊的
                // This test reads the Intent's newsurl, while the query is appended to the
                // detail's newsurl held in url. For example, with url P, nid 42 and uid 7 the
                // result is P?uid=7&nid=42&math=<random>&device=<id>; signed out it is
                // P?nid=42&uid=&math=<random>&device=<id>.
                if (!StringUtils.isEmpty(nb.getNewsurl())) {
                    if(spu.getUser() == null){
                        // Math.random makes each built address differ from the last one.
                        URL = url + "?nid=" + nb.getNid() + "&uid=" + "" + "&math=" + Math.random() + "&device=" + DeviceUtils.getIMEI(this);
                    }else{
                        URL = url + "?uid=" + spu.getUser().getUid() + "&nid=" + nb.getNid() + "&math=" + Math.random() + "&device=" + DeviceUtils.getIMEI(this);
                    }
                }
            }
            if (StringUtils.isEmpty(URL)) {
                URL = url;
            }
            LogUtils.e("url-3->" + URL);
            // The webview field is kept so that onDestroy can clear its cache.
            webview = MyWebView.instance(activity, ndb, tid);
            // Added before getRelateNews runs, so the page stays above the related-news header
            // added later.
            adapter.addHeaderView(webview.getView(URL));
            getRelateNews(ndb.getNid());
        }
    }

    /**
     * Records one visit (num "1") for this news id under the given tid, with the uid when signed
     * in and a device id from getMyUUID rather than the getIMEI used in the page address.
     */
    public void addVisits(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("type", "1");
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if(spu.getUser() != null){
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        // The answer is only logged, and errors are ignored, so a failed count
                        // never reaches the user.
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @OnClick({R.id.newdetail_share, R.id.et_pinglun_id, R.id.newdetail_comments,R.id.rl_newdetail_collection,
            R.id.img_num_tool_bar})
    public void onViewClicked(View view) {
        // Commenting and collecting need a signed-in user and otherwise open the login screen; the
        // comment list and sharing work signed out.
        switch (view.getId()) {
            case R.id.et_pinglun_id:
                if(spu.getUser() != null){
                    popCommentActivity(null);
                }else{
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.img_num_tool_bar:
            case R.id.newdetail_comments:
                // An rtype of "5" opens the comments of the item named by rvalue, not those of
                // this news id. Before the detail has loaded, or when it failed, this news id's
                // comments open.
                if (ndb != null && "5".equals(ndb.getRtype())) {
                    PageCtrl.startCommActivity(activity, ndb.getRvalue(), "1", "NEWS", ndb.getRvalue());
                } else {
                    PageCtrl.startCommActivity(activity, nb.getNid(), "1", "NEWS", nb.getNid());
                }
                LogUtils.e("nid----",nb.getNid());
                break;
            case R.id.newdetail_share:
                // Stays null when the detail is missing or has no images; otherwise the first
                // image is used as the share picture.
                String imgurl = null;
                if (ndb != null && ndb.getImgs() != null && ndb.getImgs().size() > 0)
                    imgurl = ndb.getImgs().get(0);
                // Prefers the loaded detail's title and nid and falls back to the Intent's
                // NewsBean before the detail arrives.
                if (ndb != null) {
                    SharedUtil.showShares(true, null, ndb.getTitle(), "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + ndb.getNid(), imgurl, activity);
                } else {
                    SharedUtil.showShares(true, null, nb.getTitle(), "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + nb.getNid(), imgurl, activity);
                }
                break;
            case R.id.rl_newdetail_collection:
                if(spu.getUser() != null){
                    addCollection();
                }else{
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            default:
                break;
        }
    }

    private void popCommentActivity(final CommentBean commentBean) {
        // Does nothing until the detail has loaded, since comflag comes from ndb.
        if (ndb != null) {
            // A comflag of "0" means comments are closed and only a toast is shown; any other
            // value, including null, opens the dialog.
            if (!"0".equals(ndb.getComflag())) {
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(String string) {
                        if (commentBean != null) {
                            // A reply passes the target comment's cid; this screen's only caller
                            // passes null, so the else branch is taken.
                            sendComment(string, commentBean.getCid());
                        } else {
                            sendComment(string, null);
                        }
                    }
                });
                dialog.show();
            } else {
                TUtils.toast("该条新闻不可评论");
            }
        }
    }

    /**
     * Refreshes the user's level after an action that can earn points, stores it as "Lv" plus the
     * number, and broadcasts "com.belvaren.cms.user" so other screens can update.
     */
    private void initlevel() {
        // Needs a signed-in user; both callers reach it only after a success that itself required
        // one.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity resultEntity) {
                        LogUtils.e("code--" + resultEntity.code);
                        if ("200".equals(resultEntity.code)) {
                            spu.getUser().setUlevel("Lv" + resultEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);
                        } else {
                            // A non-"200" answer leaves the stored level unchanged and shows the
                            // server's msg.
                            TUtils.toast(resultEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }


    /**
     * Needs a loaded detail and a signed-in user, because it reads ndb and the user's uid without
     * checks.
     */
    private void sendComment(String content, String cid) {
        // The progress dialog opened here is closed on every path below, on success, on a refused
        // answer and on an error.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", ndb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "NEWS");
        map.put("content", content);
        map.put("title", ndb.getTitle());
        map.put("json_url", ndb.getNewsurl());
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity resultEntity) {
                        LogUtils.i("200-->" + resultEntity.code);
                        if ("200".equals(resultEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            // Both branches pass, so a refused comment still reaches the
                            // subscriber, which closes the dialog and shows the server's msg.
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity resultEntity) {
                        disMissDialog();
                        if ("200".equals(resultEntity.code)) {
                            TUtils.toast("评论成功");
                            // Clears the bottom input field after a successful post.
                            etPinglunId.setText("");
                            // Both counts come from the answer, so a comcount of "12" shows as 12
                            // plus the suffix in the toolbar and as 12 in the bottom bar.
                            img_num_tool_bar.setText(resultEntity.data.getComcount()+"跟帖");
                            commentNumberTx.setText(resultEntity.data.getComcount());
                            // A successful comment may earn points, so the level is refreshed and
                            // broadcast.
                            initlevel();
                        } else {
                            TUtils.toast(resultEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                        disMissDialog();
                    }
                });
    }

    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // Signed-out users are never queried, and the icon keeps its layout default.
        if(spu.getUser() != null){
            map.put("typeid", ndb.getNid());
            map.put("uid", spu.getUser().getUid());
            map.put("type", "1");
            Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity resultEntity) {
                            LogUtils.i("200-->" + resultEntity.code);
                            // Only "200" passes, so the subscriber always sees a "200" answer.
                            if ("200".equals(resultEntity.code)) {
                                LogUtils.i("200收藏-->成功");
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
                        public void call(IsCollectionEntity resultEntity) {
                            if ("200".equals(resultEntity.code)) {
                                // Only status "1" changes the icon; any other status leaves
                                // whatever icon is already shown.
                                if ("1".equals(resultEntity.data.getStatus())) {
                                    xfNewshtmldetailIvCollection.setImageResource(R.drawable.collection_selected);
                                }
                            } else {
                                TUtils.toast(resultEntity.msg);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        // Uses the Intent's nid, so collecting works before the detail has loaded, while
        // isCollection uses the detail's nid.
        map.put("typeid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");
        map.put("siteid", "1");
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity resultEntity) {
                        LogUtils.i("200-->" + resultEntity.code);
                        // Every answer goes on, so a refused one shows the server's msg.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity resultEntity) {
                        if ("200".equals(resultEntity.code)) {
                            // The server toggles the state: status "1" means now collected and
                            // earns a level refresh, and any other status in a "200" answer means
                            // removed.
                            if ("1".equals(resultEntity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                initlevel();
                                xfNewshtmldetailIvCollection.setImageResource(R.drawable.collection_selected);
                            } else {
                                xfNewshtmldetailIvCollection.setImageResource(R.drawable.collection);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(resultEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    private void getRelateNews(String nid) {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // Unlike the other calls it has no onBackpressureBuffer, and its filter passes every
        // answer so that a refused one shows the server's msg.
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity newsRelateEntity) {
                        if ("200".equals(newsRelateEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity newsRelateEntity) {
                        if ("200".equals(newsRelateEntity.code)) {
                            setListData(newsRelateEntity.data.getList());
                        } else {
                            TUtils.toast(newsRelateEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Marks the adapter's load-more state as failed; the page header stays in
                        // place.
                        adapter.loadMoreFail();
                    }
                });
    }

    private NewsItemListViewAdapterNew adapter;

    public void setListData(List<NewsBean> list) {
        // Adds the related-news header below the web view header before the items, and it does so
        // on each call.
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
        // addData appends to the list, so items already present are kept.
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler for this activity.
        ButterKnife.bind(this);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's item is cast to NewsBean, so every item in this adapter must be one.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Only a tap on the row root opens the item, passing its rvalue; other child views
                // are ignored.
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video the adapter is playing before the screen goes away.
        adapter.stopVideo();
        // webview is null when the detail never loaded, so cache clearing is skipped then.
        if (webview != null) {
            webview.clearCache();
        }

    }
}
