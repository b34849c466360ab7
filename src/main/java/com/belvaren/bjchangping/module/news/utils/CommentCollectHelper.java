/*
 * Wraps the comment and favourite requests of a detail page's bottom bar around one activity and
 * one favourite icon. reply opens a ReplyDialog whose text goes to sendComment; a successful
 * comment reports the new count to the caller and then fetches the user's level with initlevel.
 * isCollection and addCollection share collectType and the two icon ids: the first can only mark
 * the icon as selected, the second sets either icon from the server's toggled status. All replies
 * are handled on the main thread, so icons and toasts are changed there.
 */
package com.belvaren.bjchangping.module.news.utils;

import android.content.Intent;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.IsCollectionEntity;
import com.belvaren.bjchangping.model.usercenter.LevelEntity;
import com.belvaren.bjchangping.module.news.dialog.ReplyDialog;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图集、视频新闻详情底栏共用的评论和收藏（照 NewsDetailActivity 的做法）：
 * 弹输入框发评论，成功后刷新用户等级并广播 "com.belvaren.cms.user"；查收藏状态、收藏/取消收藏（服务端切换）。
 * 评论和收藏都要已登录的用户。
 */
public class CommentCollectHelper {

    private final ToolBarActivity activity;
    /**
     * spu.getUser() is read afresh in each method, so a login or logout between calls is seen.
     */
    private final SPUtil spu = SPUtil.getInstance();
    private final ImageView collectionIcon;
    private final String collectType;
    private final int selectedIcon;
    private final int normalIcon;
    private final String collectFailToast;

    /**
     * @param collectType      收藏的 type：新闻、视频 "1"，图集 "2"
     * @param selectedIcon     已收藏的图标，normalIcon 未收藏的
     * @param collectFailToast 收藏请求出错时的提示，null 不提示
     */
    public CommentCollectHelper(ToolBarActivity activity, ImageView collectionIcon, String collectType,
                                int selectedIcon, int normalIcon, String collectFailToast) {
        this.activity = activity;
        this.collectionIcon = collectionIcon;
        this.collectType = collectType;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.collectFailToast = collectFailToast;
    }

    /** 弹出评论输入框，输入后评论到 nid 下；成功时把新的评论数交给 onCommented */
    public void reply(final String nid, final String title, final String newsurl, final Action1<String> onCommented) {
        new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String string) {
                sendComment(nid, title, newsurl, string, onCommented);
            }
        }).show();
    }

    private void sendComment(String nid, String title, String newsurl, String content,
                             final Action1<String> onCommented) {
        // The progress dialog opened here is closed in both callbacks, whether the request
        // succeeds or fails.
        activity.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // Needs a logged-in user; callers must check before calling reply.
        map.put("uid", spu.getUser().getUid());
        map.put("type", "NEWS");
        map.put("content", content);
        map.put("title", title);
        map.put("json_url", newsurl);
        map.put("siteid", "1");
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        activity.disMissDialog();
                        if ("200".equals(entity.code)) {
                            TUtils.toast("评论成功");
                            // The caller receives the server's new comment count as a string
                            // before the level refresh starts.
                            onCommented.call(entity.data.getComcount());
                            initlevel();
                        } else {
                            // On any other code the server's message is shown as is.
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.disMissDialog();
                        TUtils.toast("评论失败");
                    }
                });
    }

    /** 评论后刷新用户等级并广播 "com.belvaren.cms.user"（同 NewsDetailActivity） */
    private void initlevel() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity entity) {
                        // The user is checked again because the reply arrives later and the user
                        // may have logged out in the meantime.
                        if ("200".equals(entity.code) && spu.getUser() != null) {
                            // The level is stored with a "Lv" prefix: a level of 5 becomes "Lv5".
                            spu.getUser().setUlevel("Lv" + entity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            // The intent carries only the action, with no extras.
                            activity.sendBroadcast(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; the comment itself has already succeeded.
                        LogUtils.e("level-->" + throwable);
                    }
                });
    }

    /** 登录用户：按收藏状态设置图标 */
    public void isCollection(String nid) {
        // Guests get no request, so the icon keeps whatever it showed before.
        if (spu.getUser() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", collectType);
        Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        // Only the selected icon is ever set here; a status other than "1" or any
                        // failure leaves the icon unchanged.
                        if ("200".equals(entity.code) && "1".equals(entity.data.getStatus())) {
                            collectionIcon.setImageResource(selectedIcon);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** 收藏/取消收藏（服务端切换），按返回的 status 换图标 */
    public void addCollection(String nid) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        // Needs a logged-in user, as the uid is read without a check.
        map.put("uid", spu.getUser().getUid());
        map.put("type", collectType);
        map.put("siteid", "1");
        // The same request adds or removes; the server decides from its current state and returns
        // the result in status.
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if (!"200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                        } else if ("1".equals(entity.data.getStatus())) {
                            TUtils.toast("收藏成功");
                            collectionIcon.setImageResource(selectedIcon);
                        } else {
                            TUtils.toast("收藏取消");
                            collectionIcon.setImageResource(normalIcon);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null fail message turns off the toast for request errors.
                        if (collectFailToast != null) {
                            TUtils.toast(collectFailToast);
                        }
                    }
                });
    }
}
