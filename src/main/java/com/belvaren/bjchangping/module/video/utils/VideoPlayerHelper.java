/*
 * Keeps one lazily created, process-wide player slot. play tears down whatever is playing and
 * attaches a new VideoPlayerView to the target container, while stop and stopIfCurrent release the
 * player and detach it from its parent. mPlayerView, mContainer, mUrl and mPosition describe the
 * current playback, and clear resets them together. The stored Activity serves as the full-screen
 * fallback when a player's own context does not lead to one.
 */
package com.belvaren.bjchangping.module.video.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belvaren.bjchangping.module.video.view.VideoPlayerView;
import com.belvaren.bjchangping.utils.LogUtils;

/**
 * 内嵌视频播放：同一时间只有一个播放器，play 把 VideoPlayerView 放进给定容器并开始播放，
 * stop 停止并移除它。首页 Activity 在 initView 里 init。
 */
public class VideoPlayerHelper {
    private static VideoPlayerHelper instance;

    private Activity mActivity;
    private VideoPlayerView mPlayerView;
    private ViewGroup mContainer;
    private String mUrl;
    private int mPosition = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private VideoPlayerHelper() {
    }

    /**
     * 首页创建时调用：停掉上一个首页留下的播放器，记下当前 Activity（播放器找不到自己的 Activity 时全屏用它）
     */
    public static void init(Activity activity) {
        getInstance().stop();
        instance.mActivity = activity;
    }

    public static VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 在 container 里播放 url；pos 是列表中的位置。同一位置同一地址正在播放时不重来。
     */
    public void play(ViewGroup container, String url, int pos) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("video url is empty");
            return;
        }
        // Playback is skipped only when all four values match. The same url in another container
        // or list position restarts playback.
        if (mPlayerView != null && mContainer == container && mPosition == pos && url.equals(mUrl)) {
            return;
        }
        stop();
        mPlayerView = new VideoPlayerView(container.getContext());
        container.addView(mPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer = container;
        mUrl = url;
        mPosition = pos;
        mPlayerView.play(url);
    }

    /**
     * 停止播放并把播放器从容器里移除
     */
    public void stop() {
        if (mPlayerView == null) {
            return;
        }
        VideoPlayerView view = mPlayerView;
        // Cleared before release and removal because removing the view fires its
        // onDetachedFromWindow, which calls stopIfCurrent. With mPlayerView already null, that
        // call returns at once instead of releasing a second time.
        clear();
        // Puts the view back into its normal container first, so the parent removed below is the
        // list or page container rather than the Activity content.
        view.exitFullScreen();
        view.release();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * 播放器离开窗口（列表项滑出、页面关闭）时由它自己调用。此时父容器正在分发 detach，
     * 移除放到下一轮消息里。
     */
    public void stopIfCurrent(final VideoPlayerView view) {
        if (view != mPlayerView) {
            return;
        }
        clear();
        view.release();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) view.getParent();
                // Removal is skipped if the view was attached again before this post ran.
                if (parent != null && !view.isAttachedToWindow()) {
                    parent.removeView(view);
                }
            }
        });
    }

    private void clear() {
        mPlayerView = null;
        mContainer = null;
        mUrl = null;
        mPosition = -1;
    }
}
