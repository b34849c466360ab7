/*
 * Stand-in for powyin's scroll widgets (com.powyin.scroll.widget), written from this project's
 * callers: no registry serves that library with this API.
 */
package com.powyin.scroll.widget;

import android.view.View;

/**
 * Supplies the head and foot views of a swipe-to-refresh container and follows its status.
 */
public interface SwipeController {

    /** Where the swipe stands, passed to onSwipeStatue. */
    enum SwipeStatus {
        /** The head is pulled past its over-scroll height: releasing refreshes. */
        SWIPE_HEAD_OVER,
        /** The refresh is running. */
        SWIPE_HEAD_LOADING,
        /** The refresh has finished well. */
        SWIPE_HEAD_COMPLETE_OK
    }

    /** The view shown above the content while pulling down and refreshing. */
    View getSwipeHead();

    /** The view shown below the content while loading more. */
    View getSwipeFoot();

    /** How far (px) the head must be pulled before releasing refreshes. */
    int getOverScrollHei();

    /** The status changed; visibleHei is how much of the head shows, wholeHei its full height. */
    void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei);
}
