/*
 * Connects QuestionActivity's annotated view fields and its click handler to views found by id,
 * either in the activity's window or under a given root view, and undoes this on unbind. The
 * constructor looks up each required view, casts it to the field's type, and puts debouncing click
 * listeners on the search bar and the back button; both listeners call searchQuestion. unbind
 * works only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Held only so that unbind can take the search bar's listener off again.
   */
  private View view2131297054;

  /**
   * Back-button view, held for the same reason; the activity has no field for it.
   */
  private View view2131296799;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // With no root given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_toolbar'", TextView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    // The search bar is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'searchQuestion'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchQuestion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'searchQuestion'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchQuestion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.title_toolbar = null;
    target.refresh_id = null;
    target.recycler_id = null;
    target.rl_search = null;

    // Removing the listeners stops these views from calling into the cleared activity.
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
