/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this
 * project's callers: no registry serves that library with this API.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * The refresh layout as its listeners and header see it.
 */
public interface RefreshLayout {

    /** The layout view itself (callers post delayed work on it). */
    ViewGroup getLayout();
}
