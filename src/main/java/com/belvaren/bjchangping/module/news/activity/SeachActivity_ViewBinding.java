/*
 * Attaches SeachActivity's layout views to its fields and sends clicks from five of them to its
 * single OnClick method, then undoes both in unbind. The constructor looks up each view by id
 * under a root view, and each lookup checks that the view exists and has the expected type. The
 * views that get listeners are also kept in this object's own fields, so unbind can detach them
 * even where the activity has no field for them. The binding is live from construction until the
 * first unbind; after that the activity's view fields are null.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.TagCloudLayout;

public class SeachActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are active; unbind clears it and uses that to reject a
   * second call.
   */
  private SeachActivity target;

  /**
   * Held only so unbind can remove the click listener; for search_ll and search_clear_tv this
   * field is the only reference, since the activity has no field for them.
   */
  private View searchClearLlView;

  private View textSearchIdView;

  private View textRemoveIdView;

  private View searchLlView;

  private View searchClearTvView;

  @UiThread
  public SeachActivity_ViewBinding(SeachActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachActivity_ViewBinding(final SeachActivity target, View source) {
    this.target = target;

    View view;
    target.ll_searchresult_id = Utils.findRequiredViewAsType(source, R.id.ll_searchresult_id, "field 'll_searchresult_id'", LinearLayout.class);
    target.search_edittext_id = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'search_edittext_id'", EditText.class);
    // The description names both the field and the method, so an error for a missing view reports
    // every use that needed it.
    view = Utils.findRequiredView(source, R.id.search_clear_ll, "field 'search_clear_ll' and method 'OnClick'");
    // The cast re-checks the type of the view already found, so a layout that puts another widget
    // under this id fails here rather than at a later use.
    target.search_clear_ll = Utils.castView(view, R.id.search_clear_ll, "field 'search_clear_ll'", LinearLayout.class);
    searchClearLlView = view;
    // Every listener passes the clicked view through, so OnClick must tell the five sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_id, "field 'text_search_id' and method 'OnClick'");
    target.text_search_id = Utils.castView(view, R.id.text_search_id, "field 'text_search_id'", TextView.class);
    textSearchIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_remove_id, "field 'text_remove_id' and method 'OnClick'");
    target.text_remove_id = Utils.castView(view, R.id.text_remove_id, "field 'text_remove_id'", TextView.class);
    textRemoveIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_record_lv = Utils.findRequiredViewAsType(source, R.id.search_record_lv, "field 'search_record_lv'", TagCloudLayout.class);
    target.ll_root_id = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'll_root_id'", LinearLayout.class);
    target.tagclout_layout = Utils.findRequiredViewAsType(source, R.id.tagclout_layout, "field 'tagclout_layout'", TagCloudLayout.class);
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    // Bound as a plain View with no type cast, so any widget kind under this id is accepted.
    target.viewDriverId = Utils.findRequiredView(source, R.id.view_driver_id, "field 'viewDriverId'");
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.viewpagerSearchId = Utils.findRequiredViewAsType(source, R.id.viewpager_search_id, "field 'viewpagerSearchId'", ViewPager.class);
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_tv, "method 'OnClick'");
    searchClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released once the activity is done with them; any activity
    // code that runs after unbind sees null here.
    target.ll_searchresult_id = null;
    target.search_edittext_id = null;
    target.search_clear_ll = null;
    target.text_search_id = null;
    target.text_remove_id = null;
    target.search_record_lv = null;
    target.ll_root_id = null;
    target.tagclout_layout = null;
    target.llHistoryId = null;
    target.viewDriverId = null;
    target.tablayoutId = null;
    target.title_toolbar = null;
    target.viewpagerSearchId = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view reference is cleared.
    searchClearLlView.setOnClickListener(null);
    searchClearLlView = null;
    textSearchIdView.setOnClickListener(null);
    textSearchIdView = null;
    textRemoveIdView.setOnClickListener(null);
    textRemoveIdView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    searchClearTvView.setOnClickListener(null);
    searchClearTvView = null;
  }
}
