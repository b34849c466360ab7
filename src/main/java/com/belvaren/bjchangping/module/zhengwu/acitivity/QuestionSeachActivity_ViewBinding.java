/*
 * Connects QuestionSeachActivity's three view fields and its two click handlers to views found by
 * id, either in the window or under a given root. The back button calls GoBack and the search bar
 * calls seach, through debouncing listeners; neither clickable view is stored in an activity
 * field. unbind nulls the fields, removes both listeners and clears target, so a second call
 * throws IllegalStateException.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class QuestionSeachActivity_ViewBinding implements Unbinder {
  private QuestionSeachActivity target;

  /**
   * Back-button view, held only so that unbind can remove its listener.
   */
  private View view2131296799;

  /**
   * Search-bar view, held for the same reason.
   */
  private View view2131297054;

  @UiThread
  public QuestionSeachActivity_ViewBinding(QuestionSeachActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionSeachActivity_ViewBinding(final QuestionSeachActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or has
    // another type.
    target.et_seach = Utils.findRequiredViewAsType(source, R.id.et_search_1, "field 'et_seach'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'seach'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seach(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any repeat unbind.
    this.target = null;

    target.et_seach = null;
    target.tv_title = null;
    target.recycler_id = null;

    // Removing the listeners stops the views from calling GoBack or seach on the cleared activity.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
