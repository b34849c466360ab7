package com.belvaren.bjchangping.wxapi;

import android.app.Activity;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享（ShareSDK OnekeyShare）。
 */
public class SharedUtil {

    /**
     * 分享一条链接：标题、链接，文字用标题。
     *
     * @param silent   true 为直接分享、不弹编辑框
     * @param platform 指定分享平台名，null 时弹出平台列表
     * @param img      缩略图地址，可为 null
     */
    public static void showShares(boolean silent, String platform, String title, String url, String img, Activity activity) {
        // 这里用的 OnekeyShare 替身只把标题、文字和链接交给系统分享面板：它没有编辑框、平台选择和
        // 缩略图，所以 silent、platform 和 img 无处可用。
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(title);
        oks.setUrl(url);
        oks.show(activity);
    }
}
