/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout fields from the inflated root view,
 * and throws if either id is missing or holds a view of the wrong type. unbind nulls both fields
 * and can succeed only once, because it clears the stored target and a second call throws
 * IllegalStateException.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllWenZhengFragment_ViewBinding implements Unbinder {
    private AllWenZhengFragment target;

    @UiThread
    public AllWenZhengFragment_ViewBinding(AllWenZhengFragment target, View source) {
        this.target = target;

        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllWenZhengFragment target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_id = null;
        target.refresh_id = null;
    }
}
