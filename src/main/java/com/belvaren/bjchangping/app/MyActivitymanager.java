/*
 * Opens the screen that fits a news item's type, choosing the target activity from the item's
 * rtype string and passing the item, its nid, and the caller's tid and from values as extras. Each
 * comparison is written as constant.equals(rtype), so a null rtype reaches the final else branch
 * instead of throwing.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.content.Intent;

import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.activity.NewsAlbum_Activity;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.news.activity.NewsVideoActivity;
import com.belvaren.bjchangping.module.news.activity.ZhuantiActivity;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;

public class MyActivitymanager {

    public static void pushActivity(Activity context, NewsBean newsBean, String tid, String from, String rvalue) {
        Intent mIntent = new Intent();
        mIntent.putExtra("newbean", newsBean);
        mIntent.putExtra("nid", newsBean.getNid());
        mIntent.putExtra("tid", tid);
        mIntent.putExtra("from", from);
        LogUtils.e("rtype-->" + newsBean.getRtype());
        // Type "1" and any value not matched below, including null, open the article detail
        // screen; only types "2" and "6" also carry rvalue.
        if ("1".equals(newsBean.getRtype())) {
            //文章
            mIntent.setClass(context, NewsDetailActivity.class);
        } else if ("2".equals(newsBean.getRtype())) {
            //图集
            mIntent.putExtra("rvalue", rvalue);
            mIntent.setClass(context, NewsAlbum_Activity.class);
        } else if ("4".equals(newsBean.getRtype())) {
            //专题
            mIntent.setClass(context, ZhuantiActivity.class);
        } else if ("6".equals(newsBean.getRtype())) {
            mIntent.putExtra("rvalue", rvalue);
            //视屏
            mIntent.putExtra("nid", newsBean.getNid());
            mIntent.setClass(context, NewsVideoActivity.class);
        } else {
            mIntent.setClass(context, NewsDetailActivity.class);
        }
        // Started for result with request code 0, so the caller's onActivityResult is invoked when
        // this screen returns; the transition animation is applied after the start call.
        context.startActivityForResult(mIntent, 0);
        AAnim.ActivityStartAnimation(context);

    }
}
