/*
 * Binds the detail activity's WebView field from its layout and releases that reference on unbind.
 */
package com.belvaren.bjchangping.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class HuodongDetailActivity_ViewBinding implements Unbinder {
    private HuodongDetailActivity target;

    @UiThread
    public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched for the WebView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target, View source) {
        this.target = target;

        // Throws if R.id.webview_id is missing or is not a WebView, so a layout change fails at
        // bind time rather than later in initView.
        target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuodongDetailActivity target = this.target;
        // Calling unbind a second time is treated as a usage error and throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewId = null;
    }
}
