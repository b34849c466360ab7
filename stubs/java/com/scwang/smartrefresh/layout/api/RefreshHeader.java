/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this
 * project's callers: no registry serves that library with this API.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A refresh header: its view is shown above the content while the user pulls down and while
 * the refresh runs.
 */
public interface RefreshHeader {

    /** The header's view; the layout adds it above its content. */
    @NonNull
    View getView();

    /**
     * The refresh has started (the header is fully shown): start the header's animation.
     * headerHeight is the header view's height in pixels; extendHeight is the extra pull
     * allowed beyond it (0 here).
     */
    void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * The refresh has finished: stop the animation, show the result.
     * @return how long (ms) the header stays shown before it closes
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
