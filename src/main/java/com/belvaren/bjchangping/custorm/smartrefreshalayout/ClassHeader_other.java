/*
 * Builds a centred horizontal row holding a hidden circular ProgressBar and a grey 14sp label, and
 * serves it as a SmartRefreshLayout header. The refresh layout drives it. onStartAnimator shows
 * the spinner with the refreshing text. onFinish hides the spinner, shows the outcome text and
 * schedules the label's reset to the pull prompt. The two child views, created in the constructor,
 * are the only state, and afterwards only these callbacks change them.
 */
package com.belvaren.bjchangping.custorm.smartrefreshalayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 列表的下拉刷新头：一个小圆形进度条加一行文字（下拉刷新 / 正在刷新 / 刷新完成 / 刷新失败）。
 */
public class ClassHeader_other extends LinearLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassHeader_other(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(14);
        setPadding(0, pad, 0, pad);

        mProgress = new ProgressBar(context);
        // The spinner starts GONE, so an idle header shows only the prompt text.
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(getResources().getColor(R.color.color_999999));
        mTitle.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(mTitle, lp);
    }

    @NonNull
    @Override
    public View getView() {
        // Returning this makes the refresh layout attach this LinearLayout itself as the header.
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        mProgress.setVisibility(VISIBLE);
        mTitle.setText("正在刷新");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        // 结果文字停留半秒后收起；收起之后再换回提示文字，供下次下拉
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mTitle.setText("下拉刷新");
            }
        }, 1000);
        // The returned 500 tells the refresh layout how many milliseconds to wait before closing
        // the header. The label reset above is posted after 1000 ms.
        return 500;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 14 dp at density 2.75 is 38.5, plus 0.5 gives
        // 39 after truncation.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
