/*
 * Shows one video news item in a RecyclerView. The first header holds a 16:9 player area with
 * cover, play button and title, and related-news rows follow as list data. initData takes one of
 * two paths. A NewsBean leads to getVideoDetail, which stores the detail in ndb, builds the
 * header, records a visit, checks the favorite state and loads related news. A VideoItemBean
 * builds ndb locally with no nid and with comments closed. Every click handler reads ndb, and each
 * nid-dependent action checks that the nid exists.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.news.EmptyEntityList;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsDetailBean;
import com.belvaren.bjchangping.model.news.NewsRelateEntity;
import com.belvaren.bjchangping.model.video.VideoDetialEntity;
import com.belvaren.bjchangping.model.video.VideoItemBean;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.news.utils.CommentCollectHelper;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.ActionbarUtils;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.utils.WHViewUtils;
import com.belvaren.bjchangping.wxapi.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频新闻详情（同 NewsDetailActivity 的布局）：列表头部是视频（封面 + 播放键，点了用 VideoPlayerHelper
 * 就地播放）和标题，下面是相关新闻；底栏评论、看评论、收藏、分享。
 * 从新闻列表/消息进来带 "newbean"（按 nid 取 Video/getVideoInfo）；从视频列表进来带 "videoItemBean"，
 * 它没有 nid，只能播放，不能评论和收藏。
 */
public class NewsVideoActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;
    @BindView(R.id.img_num_tool_bar)
    TextView img_num_tool_bar;
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    @BindView(R.id.et_pinglun_id)
    EditText etPinglunId;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.newdetail_comments)
    RelativeLayout newdetailComments;
    @BindView(R.id.xf_newshtmldetail_iv_collection)
    ImageView xfNewshtmldetailIvCollection;
    @BindView(R.id.rl_newdetail_collection)
    RelativeLayout rlNewdetailCollection;
    @BindView(R.id.newdetail_share)
    RelativeLayout newdetailShare;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;

    /**
     * Shared list adapter. setVideoData and getRelateNews add headers to it, and getRelateNews
     * adds the rows.
     */
    private NewsItemListViewAdapterNew adapter;
    private NewsBean nb;
    /**
     * Current detail. It is null until it is loaded or built from the video item, and
     * onViewClicked ignores every tap while it is null.
     */
    private NewsDetailBean ndb;
    /**
     * Favorite and reply helper using content type "1", with the dark favorite icons.
     */
    private CommentCollectHelper bar;

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        // Requests dark status-bar icons through two device-specific helpers; onCreate also sets a
        // dark status-bar font.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        settitleBg();
        bar = new CommentCollectHelper(this, xfNewshtmldetailIvCollection, "1",
                R.drawable.collection_selected, R.drawable.collection, null);
        img_num_tool_bar.setVisibility(View.VISIBLE);
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // Starts with no rows; everything arrives later through addHeaderView and addData.
        adapter = new NewsItemListViewAdapterNew(null, false, spu.getIsNeedNotity());
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nb = (NewsBean) intent.getSerializableExtra("newbean");
        VideoItemBean videoItemBean = (VideoItemBean) intent.getSerializableExtra("videoItemBean");
        // When both extras are present, the NewsBean path wins.
        if (nb != null) {
            getVideoDetail();
        } else if (videoItemBean != null) {
            // 视频列表的条目没有 nid：只用它自己的标题、封面和地址
            ndb = new NewsDetailBean();
            ndb.setTitle(videoItemBean.getTitle());
            ndb.setNewsurl(videoItemBean.getVideourl());
            // comflag "0" keeps the reply box refused on this path, matching the missing nid.
            ndb.setComflag("0");
            ArrayList<String> imgs = new ArrayList<>();
            // The main picture becomes the only cover image, read by setVideoData and by sharing.
            imgs.add(videoItemBean.getMainpic());
            ndb.setImgs(imgs);
            setVideoData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void getVideoDetail() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        Factory.provideHttpService().getvideoinfo(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                    @Override
                    public void call(VideoDetialEntity entity) {
                        LogUtils.i("video-->" + entity.code);
                        // On success the order matters: ndb must be assigned before setVideoData,
                        // addVisits and the favorite check read it.
                        if ("200".equals(entity.code) && entity.data != null) {
                            ndb = entity.data;
                            setVideoData();
                            addVisits(ndb.getTid());
                            bar.isCollection(ndb.getNid());
                            // Related news is keyed by the server's nid rather than the nid of the
                            // passed NewsBean.
                            getRelateNews(ndb.getNid());
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. ndb stays null, so the page stays empty and
                        // every tap is ignored.
                        LogUtils.i("video-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * 头部：16:9 的视频区（封面 + 播放键）和标题；点播放键在视频区里播放。
     */
    private void setVideoData() {
        // A missing count shows as "0".
        setCommentCount(ndb.getComcount() == null ? "0" : ndb.getComcount());
        View header = getLayoutInflater().inflate(R.layout.view_video_header, null);
        final RelativeLayout rlVideo = (RelativeLayout) header.findViewById(R.id.rl_video_player_id);
        final ImageView cover = (ImageView) header.findViewById(R.id.img_video_cover_id);
        final ImageView play = (ImageView) header.findViewById(R.id.img_video_play_id);
        TextView title = (TextView) header.findViewById(R.id.tv_video_title_id);
        // 0.5625 is 9 divided by 16, the ratio of the 16:9 video area.
        WHViewUtils.setHeight(rlVideo, 0.5625, activity);
        title.setText(ndb.getTitle());
        // Without any image the cover keeps whatever the header layout gives it.
        if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
            Glide.with(activity).load(ndb.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into(cover);
        }
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放器盖在封面上面；停止后被移除，封面和播放键重新露出来
                VideoPlayerHelper.getInstance().play(rlVideo, ndb.getNewsurl(), 0);
            }
        });
        // This header is added before the related-news caption, so it stays on top.
        adapter.addHeaderView(header);
    }

    /**
     * The same count goes to the bottom badge and the toolbar label.
     */
    private void setCommentCount(String comcount) {
        commentNumberTx.setText(comcount);
        img_num_tool_bar.setText(comcount + "跟帖");
    }

    /** 访问统计（Stat/setView），结果只记日志 */
    private void addVisits(String tid) {
        Map<String, String> map = new HashMap<>();
        // nid comes from ndb and tid from the argument. This method is only reached on the server
        // path, where ndb has a nid.
        map.put("nid", ndb.getNid());
        map.put("type", "1");
        map.put("siteid", "1");
        map.put("num", "1");
        map.put("tid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The device identifier from DeviceUtils lets anonymous visits be counted too.
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList entity) {
                        LogUtils.i("addvisit-->" + entity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void getRelateNews(String nid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity entity) {
                        // The related caption header and its rows are added only when the list has
                        // at least one item.
                        if ("200".equals(entity.code) && entity.data != null && entity.data.getList() != null
                                && entity.data.getList().size() > 0) {
                            adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
                            adapter.addData(entity.data.getList());
                        }
                        // Runs in both cases and ends loading with the end footer hidden, because
                        // related news has no further pages.
                        adapter.loadMoreEnd(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("relate-->" + throwable);
                    }
                });
    }

    @OnClick({R.id.newdetail_share, R.id.et_pinglun_id, R.id.newdetail_comments, R.id.rl_newdetail_collection,
            R.id.img_num_tool_bar})
    public void onViewClicked(View view) {
        // Every action below needs ndb, so taps before it is set do nothing.
        if (ndb == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_pinglun_id:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else if ("0".equals(ndb.getComflag()) || ndb.getNid() == null) {
                    TUtils.toast("该条新闻不可评论");
                } else {
                    bar.reply(ndb.getNid(), ndb.getTitle(), ndb.getNewsurl(), new Action1<String>() {
                        @Override
                        public void call(String comcount) {
                            setCommentCount(comcount);
                        }
                    });
                }
                break;
            case R.id.img_num_tool_bar:
            case R.id.newdetail_comments:
                // The comment list is keyed by nid, so the video-list path cannot open it.
                if (ndb.getNid() != null) {
                    PageCtrl.startCommActivity(activity, ndb.getNid(), "1", "NEWS", ndb.getNid());
                }
                break;
            case R.id.rl_newdetail_collection:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else if (ndb.getNid() != null) {
                    bar.addCollection(ndb.getNid());
                }
                break;
            case R.id.newdetail_share:
                String imgurl = ndb.getImgs() != null && ndb.getImgs().size() > 0 ? ndb.getImgs().get(0) : null;
                // An item with a nid shares the portal page built from that nid. A video-list item
                // shares its raw video address instead.
                String url = ndb.getNid() != null
                        ? "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + ndb.getNid()
                        : ndb.getNewsurl();
                SharedUtil.showShares(true, null, ndb.getTitle(), url, imgurl, activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        // Only taps on a row's root open the item, passing its rvalue along.
        if (view.getId() == R.id.newsItem_root && newsBean != null) {
            MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem", newsBean.getRvalue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton player that the play button may have started, so playback ends with
        // the page.
        VideoPlayerHelper.getInstance().stop();
    }
}
