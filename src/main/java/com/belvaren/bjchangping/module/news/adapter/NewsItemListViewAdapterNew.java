/*
 * Binds news list rows in four layouts keyed by item type: 4 has three pictures, 2 has one, 1 has
 * none, and 5 has a large picture that can play video inline. Each bind first looks up the item's
 * nid in the local LitePal NewBeanRead table and greys the title of news already read. flag shows
 * or hides the lose-interest button, and the saved show-image setting decides whether pictures
 * load at all. isneed decides whether a big-item video on mobile data asks before playing. Video
 * goes through the shared VideoPlayerHelper instance, which stopVideo stops.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.glide.GlideRoundTransform;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.WHViewUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NewsItemListViewAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * When true, every layout shows the lose-interest view; the constructor sets it.
     */
    private boolean flag = true;
    /**
     * On mobile data with the wifi setting at "0", true makes the play tap show the data-cost
     * prompt; false plays at once.
     */
    private boolean isneed;
    private SPUtil spu;
    /**
     * Show-image setting, read once in the constructor. "0" loads pictures; any other value leaves
     * the image views untouched, and a later change only applies to a new adapter.
     */
    private String type;

    public NewsItemListViewAdapterNew(List<NewsBean> data, boolean flag, boolean isneed) {
        super(data);
        this.flag = flag;
        this.isneed = isneed;
        spu = SPUtil.getInstance();
        type = spu.getShowImage();
        // These numbers must match the item type a NewsBean reports, each one selecting one
        // layout.
        addItemType(4, R.layout.news_3_item_layout);
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsBean item) {
        // A database query runs on every bind. No matching row gives the dark title color; one or
        // more rows give the grey 999999 color.
        List<NewBeanRead> nbr = DataSupport.where("nid=?", item.getNid()).find(NewBeanRead.class);
        if (nbr.size() == 0) {
            helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_1a1a1a));
        } else {
            helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_999999));
        }
        switch (helper.getItemViewType()) {


            case 4:
                // Both branches set the visibility, so a recycled row does not keep the previous
                // setting; the same pattern repeats in every case.
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                // Taps on the row and on the lose-interest view go to the adapter's child-click
                // listener, which decides what they do.
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                helper.addOnClickListener(R.id.lose_interest_id);
                List<String> imgs = item.getImgs();
                // Images are loaded up to the list size; the views past it get the placeholder, so
                // a reused row never keeps another item's pictures.
                if (type.equals("0") && imgs != null && imgs.size() > 0) {
                    Glide.with(mContext).load(imgs.get(0)).crossFade().placeholder(R.drawable.default_bg).transform(
                            new GlideRoundTransform(mContext, 2)).into((ImageView) helper
                            .getView(R.id.news_3_item1));
                    if (imgs.size() > 1) {
                        Glide.with(mContext).load(imgs.get(1)).crossFade().placeholder(R.drawable.default_bg).transform(
                                new GlideRoundTransform(mContext, 2)).into((ImageView) helper
                                .getView(R.id.news_3_item2));

                        if (imgs.size() > 2) {
                            Glide.with(mContext).load(imgs.get(2)).crossFade().placeholder(R.drawable.default_bg).transform(
                                    new GlideRoundTransform(mContext, 2)).into((ImageView) helper
                                    .getView(R.id.news_3_item3));
                        } else {
                            Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper
                                    .getView(R.id.news_3_item3));
                        }
                    } else {
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper
                                .getView(R.id.news_3_item2));
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper
                                .getView(R.id.news_3_item3));
                    }
                }

                // getNewsflag() is the source for the small type badge, which loads with no
                // placeholder.
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id
                        .img_newstype_id));
                break;
            case 2:
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id.img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                // rtype "6" shows the play overlay on the one-picture layout; here it is only an
                // icon, with no click handler.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }
                if (type.equals("0")) {

                    // The picture loads only when the image view is visible and the item has at
                    // least one URL; otherwise a load with no URL puts the placeholder in,
                    // clearing the old picture.
                    if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE
                            && item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0))

                                .crossFade().placeholder(R.drawable.default_bg).transform(
                                        new GlideRoundTransform(mContext, 2)).into((ImageView) helper
                                        .getView(R.id.newsitem_img));
                    } else {
                        Glide.with(mContext).load("")
                                .crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper
                                .getView(R.id.newsitem_img));
                    }
                }
                break;
            // The no-picture layout binds only text, the badge and the two click targets.
            case 1:
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id
                        .img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                break;
            case 5:
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id
                        .img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                // Usable width is the screen width minus the x40 dimension; for example, a 1080 px
                // screen and x40 resolving to 40 px give 1040.
                double w = getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.x40);
                LogUtils.i("width--" + w);
                // The picture and the video container get the same width and the same 0.6f factor,
                // so both are sized alike.
                WHViewUtils.setDXHeight(w, helper.getView(R.id.newsitem_img), 0.6f);
                WHViewUtils.setDXHeight(w, helper.getView(R.id.rl_video_id), 0.6f);
                // When pictures are on, imgs must hold at least one URL, since get(0) is called
                // with no size check.
                if (type.equals("0")) {
                    Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into
                            ((ImageView) helper.getView(R.id.newsitem_img));
                }

                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                    // The container is captured as final, so both click handlers play into this
                    // row's view.
                    final RelativeLayout rl_video_id = helper.getView(R.id.rl_video_id);
                    helper.setOnClickListener(R.id.img_play_id, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "wifi" status plays at once, and "mobile" follows the saved wifi
                            // setting; any other status makes the tap do nothing.
                            if (spu.getWifiStatus().equals("wifi")) {
                                VideoPlayerHelper.getInstance().play(rl_video_id, item.getNewsurl(), 0);
                            } else if (spu.getWifiStatus().equals("mobile")) {

                                // Setting "1" asks first: the prompt text and the start button
                                // replace the play icon.
                                if (spu.getWifi().equals(
                                        "1")) {
                                    helper.setText(R.id.tv_message, "正在使用非wifi网络," + "播放将产生流量费用");
                                    helper.setVisible(R.id.img_play_id, false);
                                    helper.setVisible(R.id.tv_start, true);
                                } else if (spu.getWifi().equals(
                                        "0")) {
                                    // Setting "0" asks only when isneed is true; otherwise it
                                    // hides the start button, shows the message view and plays.
                                    if (isneed) {
                                        helper.setText(R.id.tv_message, "正在使用非wifi网络,播放将产生流量费用");
                                        helper.setVisible(R.id.img_play_id, false);
                                        helper.setVisible(R.id.tv_start, true);

                                    } else if (!isneed) {
                                        helper.setVisible(R.id.tv_start, false);
                                        helper.setVisible(R.id.tv_message, true);
                                        VideoPlayerHelper.getInstance().play(rl_video_id, item.getNewsurl(), 0);
                                    }
                                }
                            }
                        }
                    });
                    // The start button is the confirm step after a mobile-data prompt: it hides
                    // the prompt and plays into the same container.
                    helper.setOnClickListener(R.id.tv_start, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.setVisible(R.id.tv_start, false);
                            helper.setVisible(R.id.tv_message, false);
                            VideoPlayerHelper.getInstance().play(rl_video_id, item.getNewsurl(), 0);
                        }
                    });
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }
                break;
        }
    }

    /**
     * Calls stop on the shared VideoPlayerHelper instance, the same one the play handlers use.
     */
    public void stopVideo() {
        VideoPlayerHelper.getInstance().stop();
    }

    /**
     * Returns the full display width in pixels from DisplayMetrics; the big-item sizing uses it.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
