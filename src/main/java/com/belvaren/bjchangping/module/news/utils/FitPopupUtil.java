/*
 * Builds and shows the not-interested popup for one news id in two steps: getData fetches the
 * reason tags, and on a reply show inflates one toggle view per tag and opens the popup under the
 * anchor. Selected tag ids collect in chosen, and the commit button closes the popup and passes
 * them to the listener as one comma-joined string. The listener must be set before commit is
 * tapped, or the choice goes nowhere.
 */
package com.belvaren.bjchangping.module.news.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.NewsTagEntity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * “不感兴趣”弹窗：getData 先取这条新闻可选的理由（News/getNewsTags），再贴着点击的按钮弹出。
 * 理由可多选，点“不感兴趣”把选中理由的 id（逗号分隔，可为空）交给 OnCommitClickListener。
 */
public class FitPopupUtil {

    public interface OnCommitClickListener {
        void onClick(String reason);
    }

    private Activity activity;
    private String nid;
    private OnCommitClickListener listener;
    private PopupWindow popupWindow;
    /**
     * Tag ids picked so far, in click order; the commit string follows this order.
     */
    private final List<String> chosen = new ArrayList<>();

    public FitPopupUtil(Activity activity, String nid) {
        this.activity = activity;
        this.nid = nid;
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取理由并在 anchor 下方弹出。
     */
    public void getData(final View anchor) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService()
                .newsLoseInterestTags(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsTagEntity>() {
                    @Override
                    public void call(NewsTagEntity entity) {
                        LogUtils.i("tags-->" + entity.code);
                        List<NewsTagEntity.TagEntity> tags = new ArrayList<>();
                        // A failed code or missing data still opens the popup, only with no tags,
                        // so the user can commit without giving reasons.
                        if ("200".equals(entity.code) && entity.data != null) {
                            tags = entity.data;
                        }
                        show(anchor, tags);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("tags-->" + throwable);
                        // A network error shows a toast and no popup.
                        TUtils.toast("网络异常");
                    }
                });
    }

    private void show(View anchor, List<NewsTagEntity.TagEntity> tags) {
        // The reply can arrive after the activity has started finishing; the popup is then not
        // shown.
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_lose_interest, null);
        LinearLayout llTags = (LinearLayout) view.findViewById(R.id.ll_tags_fit);
        final TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit_fit);
        for (final NewsTagEntity.TagEntity tag : tags) {
            final TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_lose_interest_tag, llTags, false);
            tv.setText(tag.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 再点一次取消选中
                    if (chosen.contains(tag.getId())) {
                        chosen.remove(tag.getId());
                        tv.setSelected(false);
                    } else {
                        chosen.add(tag.getId());
                        tv.setSelected(true);
                    }
                    // The button label tracks the selection: "不感兴趣" when nothing is chosen, "确定"
                    // otherwise.
                    tvCommit.setText(chosen.isEmpty() ? "不感兴趣" : "确定");
                }
            });
            llTags.addView(tv);
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    // Example: picking tags with ids 4 and then 9 yields "4,9"; with none picked
                    // the string is empty.
                    listener.onClick(android.text.TextUtils.join(",", chosen));
                }
            }
        });
        // Full width and as tall as its content; focusable, so it takes touches and keys ahead of
        // the activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The fully transparent background leaves the layout's own look visible, and together with
        // outside-touchable lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Opens directly below the anchor view.
        popupWindow.showAsDropDown(anchor);
    }
}
