/*
 * Binds the message fragment's three ButterKnife fields to views in the inflated layout and clears
 * them again. The constructor looks up the title, content and picture-grid views by id and type,
 * failing if any is absent. unbind nulls them and throws if called a second time.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class MyWenZhengFragment_ViewBinding implements Unbinder {
  private MyWenZhengFragment target;

  @UiThread
  public MyWenZhengFragment_ViewBinding(MyWenZhengFragment target, View source) {
    this.target = target;

    target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
    target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_id, "field 'recyclerView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWenZhengFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleId = null;
    target.etContentId = null;
    target.recyclerView = null;
  }
}
