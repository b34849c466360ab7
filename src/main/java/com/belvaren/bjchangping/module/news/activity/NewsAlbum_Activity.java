/*
 * Shows a photo album full screen. initData picks the album id and getAlbum fetches the detail,
 * and setAlbumData copies the pictures into the shared pics list. Both the pager adapter and
 * showPage read that list. Each page change calls showPage, which updates the caption, the counter
 * and the progress ring. The bottom bar goes through CommentCollectHelper for replies and
 * favorites. Most actions wait until album is non-null, because it stays null until the request
 * succeeds.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.DonutProgress;
import com.belvaren.bjchangping.model.news.AlbumDetailEntity;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.bjchangping.module.news.utils.CommentCollectHelper;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.StringUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.wxapi.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图集：整屏翻看图片，显示标题、当前图的说明和页码（环形进度同步页码）；点图片显示/隐藏上下栏。
 * 底栏可评论、看评论、收藏（type "2"）、分享。图集 id 取 "rvalue"，没有时用新闻的 nid。
 */
public class NewsAlbum_Activity extends ToolBarActivity {

    @BindView(R.id.img_detail_test_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_detail_title_id)
    TextView mTextViewTitle;
    @BindView(R.id.img_detail_content_id)
    TextView mTextViewContent;
    @BindView(R.id.img_detial_number_id)
    TextView mTextViewNumber;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.comment_number_tx)
    TextView comment_number_tx;
    @BindView(R.id.album_donutProgress)
    DonutProgress donutProgress;
    @BindView(R.id.xf_newshtmldetail_iv_collection)
    ImageView xfNewshtmldetailIvCollection;
    @BindView(R.id.et_pinglun_id)
    EditText etPinglunId;
    @BindView(R.id.album_rl_head)
    RelativeLayout album_rl_head;
    @BindView(R.id.album_rl_bottom)
    RelativeLayout album_rl_bottom;

    private NewsBean nb;
    private String albumId;
    /**
     * Album detail from the server. It stays null after a failed or rejected request, and the
     * share, favorite and reply handlers check it before acting.
     */
    private AlbumDetailEntity.DataEntity album;
    /**
     * Final backing list for the pager. setAlbumData refills it in place, so AlbumAdapter and
     * showPage always read the same instance.
     */
    private final List<AlbumDetailEntity.DataEntity.ListEntity> pics = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    /**
     * Helper for favorites and replies. It is built in initView before any data exists, so
     * isCollection is only called once the album has arrived.
     */
    private CommentCollectHelper bar;

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_album;
    }

    @Override
    public void initView() {
        setToolBarVisiable(false);
        bar = new CommentCollectHelper(this, xfNewshtmldetailIvCollection, "2",
                R.drawable.collection_selected_white, R.drawable.collection_white, "收藏失败");
        albumAdapter = new AlbumAdapter();
        mViewPager.setAdapter(albumAdapter);
        // Keeps the caption, counter and ring in step with swiping. The first page is filled
        // explicitly by setAlbumData.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nb = (NewsBean) intent.getSerializableExtra("newbean");
        String rvalue = intent.getStringExtra("rvalue");
        // An empty rvalue falls back to the news nid, so a passed rvalue of "8817" gives albumId
        // "8817", while a missing one uses nb.getNid().
        albumId = StringUtils.isEmpty(rvalue) ? nb.getNid() : rvalue;
        getAlbum();
    }

    private void getAlbum() {
        // The loading dialog is dismissed in both the success and the error callback.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", albumId);
        // uid is sent only for a logged-in user; otherwise the request carries just nid.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callbacks can touch views directly.
        Factory.provideHttpService().albumDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AlbumDetailEntity>() {
                    @Override
                    public void call(AlbumDetailEntity entity) {
                        disMissDialog();
                        // Any code other than "200", or a missing data object, shows the server
                        // message and leaves album null.
                        if ("200".equals(entity.code) && entity.data != null) {
                            album = entity.data;
                            setAlbumData();
                            // The favorite state is queried with the album's own nid, which need
                            // not equal albumId.
                            bar.isCollection(album.getNid());
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        LogUtils.i("album-->" + throwable);
                        TUtils.toast("加载失败");
                    }
                });
    }

    private void setAlbumData() {
        mTextViewTitle.setText(album.getTitle());
        setCommentCount(album.getComcount());
        // The list is cleared before adding so a repeated load does not duplicate pages. A null
        // list leaves zero pages.
        pics.clear();
        if (album.getList() != null) {
            pics.addAll(album.getList());
        }
        albumAdapter.notifyDataSetChanged();
        // The maximum is at least 1, so an empty album never gets a zero maximum. With 12 pictures
        // the maximum is 12.
        donutProgress.setMax(Math.max(1, pics.size()));
        // The pager starts on page 0, so its caption and counter are filled here directly.
        showPage(0);
    }

    private void showPage(int position) {
        // Guards the empty album: with zero pictures, showPage(0) blanks the counter and caption
        // and leaves the ring as it was.
        if (position >= pics.size()) {
            mTextViewNumber.setText("");
            mTextViewContent.setText("");
            return;
        }
        // Position is zero-based and the display is one-based. Position 2 of 7 pictures shows
        // "3/7" and sets the ring's progress and label to 3.
        mTextViewNumber.setText((position + 1) + "/" + pics.size());
        mTextViewContent.setText(pics.get(position).getContent());
        donutProgress.setProgress(position + 1);
        donutProgress.setText(String.valueOf(position + 1));
    }

    /**
     * One count string feeds both the badge and the follow-up label. It is called on load and
     * again when a reply returns the new count.
     */
    private void setCommentCount(String comcount) {
        comment_number_tx.setText(comcount);
        tv_comment_count.setText(comcount + "跟帖");
    }

    @OnClick({R.id.tv_comment_count, R.id.et_pinglun_id, R.id.rl_newdetail_collection, R.id.newdetail_share,
            R.id.newdetail_comments, R.id.ll_back_1})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_1:
                finish();
                break;
            case R.id.et_pinglun_id:
                // Replying requires login; anonymous users are sent to the login page instead.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    popComment();
                }
                break;
            case R.id.tv_comment_count:
            case R.id.newdetail_comments:
                // Works before the detail arrives. commentNid picks the same id that replies are
                // posted under.
                PageCtrl.startCommActivity(activity, commentNid(), "1", "NEWS", commentNid());
                break;
            case R.id.rl_newdetail_collection:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else if (album != null) {
                    bar.addCollection(album.getNid());
                }
                break;
            case R.id.newdetail_share:
                if (album != null) {
                    // The first picture, if any, becomes the share thumbnail; an empty album
                    // shares with a null image.
                    String img = pics.size() > 0 ? pics.get(0).getPic() : null;
                    // The shared link is built from the album's nid, not from albumId.
                    SharedUtil.showShares(true, null, album.getTitle(),
                            "http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/" + album.getNid(), img, activity);
                }
                break;
            default:
                break;
        }
    }

    /** 评论挂在图集自己的 nid 下（详情未到时用传入的 id） */
    private String commentNid() {
        return album != null ? album.getNid() : albumId;
    }

    private void popComment() {
        // There is nothing to reply to until the detail has loaded.
        if (album == null) {
            return;
        }
        // A comflag of "0" marks an album closed to comments.
        if ("0".equals(album.getComflag())) {
            TUtils.toast("该条新闻不可评论");
            return;
        }
        // The callback gets the updated comment count and refreshes both labels.
        bar.reply(album.getNid(), album.getTitle(), album.getNewsurl(), new Action1<String>() {
            @Override
            public void call(String comcount) {
                setCommentCount(comcount);
            }
        });
    }

    /**
     * 图集页面：每页一张图，点图切换上下栏的显示。
     */
    private class AlbumAdapter extends RecyclingPagerAdapter {

        /**
         * Reads the shared pics list, so notifyDataSetChanged after setAlbumData is enough to
         * rebuild the pages.
         */
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A recycled page is reused only when it is an ImageView. Its image and click listener
            // are set again below, so nothing from its old page stays visible.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(activity).load(pics.get(position).getPic()).crossFade()
                    .placeholder(R.drawable.default_bg).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is taken from the header and applied to both bars, so header
                    // and footer always show or hide together.
                    int visibility = album_rl_head.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    album_rl_head.setVisibility(visibility);
                    album_rl_bottom.setVisibility(visibility);
                }
            });
            return imageView;
        }
    }
}
