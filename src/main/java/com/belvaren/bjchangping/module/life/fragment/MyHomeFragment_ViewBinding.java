/*
 * Links MyHomeFragment's recyclerView and refresh_id to views found by id under the given root
 * view, and clears both fields on unbind.
 */
package com.belvaren.bjchangping.module.life.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHomeFragment_ViewBinding implements Unbinder {
    private MyHomeFragment target;

    @UiThread
    public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the field name goes into the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerView'", RecyclerView.class);
        target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHomeFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.recyclerView = null;
        target.refresh_id = null;
    }
}
