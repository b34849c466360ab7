/*
 * Drives the carousel at the top of the news list. The constructor inflates and configures the
 * banner once, so getView returns the same view every time. reFreshFlashData copies the beans into
 * flashList and gives the banner matching image and title lists. The click listener then reads
 * flashList by page index. The banner only starts after reFreshFlashData has been called.
 */
package com.belvaren.bjchangping.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.utils.WHViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表头部的轮播图（快讯）。每页是一条 NewsBean 的第一张图和标题，点一页像点列表行一样打开它。
 */
public class TopViewNews {

    private Activity activity;
    private View view;
    private Banner banner;
    /**
     * Index i in this list is the bean shown on banner page i.
     */
    private final List<NewsBean> flashList = new ArrayList<>();

    private TopViewNews(Activity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.view_top_news, null);
        banner = (Banner) view.findViewById(R.id.banner_news_id);
        WHViewUtils.setHeight(banner, 0.5, activity);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        // Pages switch every 3000 ms, that is, every 3 seconds.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A position with no matching bean in flashList is ignored.
                if (position < flashList.size()) {
                    NewsBean bean = flashList.get(position);
                    MyActivitymanager.pushActivity(TopViewNews.this.activity, bean, bean.getTid(), "flash", bean.getRvalue());
                }
            }
        });
    }

    public static TopViewNews instance(Activity activity) {
        return new TopViewNews(activity);
    }

    public View getView() {
        return view;
    }

    /**
     * 换成新的快讯列表并重新开始轮播；没有快讯时隐藏整个头部。
     */
    public void reFreshFlashData(List<NewsBean> flash) {
        flashList.clear();
        if (flash != null) {
            flashList.addAll(flash);
        }
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (NewsBean bean : flashList) {
            // A bean without images still gets an empty-string entry. This keeps images, titles
            // and flashList the same length, so page i matches bean i.
            images.add(bean.getImgs() != null && bean.getImgs().size() > 0 ? bean.getImgs().get(0) : "");
            titles.add(bean.getTitle());
        }
        // GONE means an empty banner also gives up its space in the layout.
        banner.setVisibility(flashList.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.start();
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
