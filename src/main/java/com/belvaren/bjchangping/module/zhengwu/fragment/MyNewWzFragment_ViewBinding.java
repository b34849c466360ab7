/*
 * Finds the fragment's title field, content field and photo layout by id and assigns them to its
 * fields; unbind clears them.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.bjchangping.R;

public class MyNewWzFragment_ViewBinding implements Unbinder {
  private MyNewWzFragment target;

  @UiThread
  public MyNewWzFragment_ViewBinding(MyNewWzFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is of a different class.
    target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
    target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewWzFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleId = null;
    target.etContentId = null;
    target.nine_photo = null;
  }
}
