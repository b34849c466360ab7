/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): ShareSDK is not served by a
 * registry and its share service is not rebuilt here. Own code, the share call shape the app's
 * wxapi.SharedUtil uses: setTitle / setTitleUrl / setText / setUrl, then show(Context), which hands
 * the title, text and link to the system share sheet (Intent.ACTION_SEND chooser).
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 打开系统分享面板：主题为标题，正文为 文字 + 链接 */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, TextUtils.isEmpty(url) ? titleUrl : url}) {
            if (!TextUtils.isEmpty(part) && body.indexOf(part) < 0) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
