/*
 * Binds LifeFragment's RecyclerView from a given root view and clears that field on unbind.
 */
package com.belvaren.bjchangping.module.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class LifeFragment_ViewBinding implements Unbinder {
    private LifeFragment target;

    /**
     * There is no one-argument constructor here, so the caller must supply the fragment's root
     * view to search.
     */
    @UiThread
    public LifeFragment_ViewBinding(LifeFragment target, View source) {
        this.target = target;

        // Throws immediately if R.id.recycler_id is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeFragment target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the field to null drops the fragment's reference to the RecyclerView once
        // bindings are cleared.
        target.mRecyclerView = null;
    }
}
