/*
 * Static helpers that replace an Activity's pending transition with one of two enter/exit
 * animation pairs from the app's anim resources.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;

import com.belvaren.bjchangping.R;

/**
 * Activity 切换动画，须在 startActivity 之后调用。
 */
public class AAnim {

    /**
     * 新页面从右侧推入，旧页面向左推出。
     */
    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 新页面淡入，旧页面淡出。
     */
    public static void startScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
    }
}
