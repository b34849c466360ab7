/*
 * ButterKnife view binding for ISdkCodeActivity. The constructor looks up the image and the button
 * in the source view and writes them into the activity's fields. unbind clears those fields and
 * can run only once.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class ISdkCodeActivity_ViewBinding implements Unbinder {
  private ISdkCodeActivity target;

  @UiThread
  public ISdkCodeActivity_ViewBinding(ISdkCodeActivity target) {
    // With no source given, the lookup runs on the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ISdkCodeActivity_ViewBinding(ISdkCodeActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the field name is used in the error.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.btn_qrcode = Utils.findRequiredViewAsType(source, R.id.btn_qrcode, "field 'btn_qrcode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ISdkCodeActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.btn_qrcode = null;
  }
}
