/*
 * Binds UserSuggestActivity's title, send text and two input fields, and routes taps on the send
 * text to commit. unbind clears these fields and detaches the listener, and it works only once.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class UserSuggestActivity_ViewBinding implements Unbinder {
  private UserSuggestActivity target;

  /**
   * Kept only so that unbind can remove the send view's click listener.
   */
  private View commitView;

  @UiThread
  public UserSuggestActivity_ViewBinding(UserSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSuggestActivity_ViewBinding(final UserSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // The send view is looked up once and used both as a field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'commit'");
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    target.email_user_suggest = Utils.findRequiredViewAsType(source, R.id.email_user_suggest, "field 'email_user_suggest'", EditText.class);
    target.content_user_suggest = Utils.findRequiredViewAsType(source, R.id.content_user_suggest, "field 'content_user_suggest'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_toolbar = null;
    target.email_user_suggest = null;
    target.content_user_suggest = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
