/*
 * Connects a PayEleActivity to its layout. The constructor looks up each required view under the
 * given root, assigns it to the matching field of the activity, and attaches click listeners. The
 * back row goes to goBack, and all three next buttons go to the same Click method. The four
 * clickable views are kept in their own fields so that unbind can detach their listeners later.
 * Binding runs on the UI thread once the layout exists, and unbind may be called only once; after
 * it the activity's view fields are null again.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class PayEleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private PayEleActivity target;

  private View view2131296799;

  private View view2131296395;

  private View view2131296396;

  private View view2131296397;

  @UiThread
  public PayEleActivity_ViewBinding(PayEleActivity target) {
    // With only the activity given, the window's decor view is the root, so every id is searched
    // in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayEleActivity_ViewBinding(final PayEleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type. A layout
    // that drops one of these ids therefore fails here at binding time rather than later with a
    // null field.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.et_buy = Utils.findRequiredViewAsType(source, R.id.et_buy, "field 'et_buy'", EditText.class);
    target.tv_detial = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'tv_detial'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_pay_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
    target.ll_input_code = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'll_input_code'", LinearLayout.class);
    target.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'll_pay_detail'", LinearLayout.class);
    target.ll_pay_result = Utils.findRequiredViewAsType(source, R.id.ll_pay_result, "field 'll_pay_result'", LinearLayout.class);
    // The two recycler fields take their views from recycler_id_0 and recycler_id_1, so the id
    // names do not match the field names.
    target.recycler_detail = Utils.findRequiredViewAsType(source, R.id.recycler_id_0, "field 'recycler_detail'", RecyclerView.class);
    target.recycler_result = Utils.findRequiredViewAsType(source, R.id.recycler_id_1, "field 'recycler_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    view2131296799 = view;
    // The debouncing listener filters a rapid repeated click, so a double tap does not run goBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // Three buttons share Click, and the activity tells them apart by the id of the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'Click'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_1, "method 'Click'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_2, "method 'Click'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayEleActivity target = this.target;
    // A second unbind fails this check, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_num = null;
    target.tv_title = null;
    target.tv_pay_type = null;
    target.et_buy = null;
    target.tv_detial = null;
    target.tv_msg = null;
    target.tv_xieyi = null;
    target.tv_company = null;
    target.iv_pay_type = null;
    target.ll_input_code = null;
    target.ll_pay_detail = null;
    target.ll_pay_result = null;
    target.recycler_detail = null;
    target.recycler_result = null;

    // Listeners are removed as well as the references dropped. The anonymous listeners hold the
    // activity and would otherwise keep it reachable through these views.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
