/*
 * Connects a PayWaterActivity to its layout. The constructor finds each required view under the
 * root, stores it in the activity's fields, and attaches click listeners that forward to
 * GetComPany, goBack and Click. tv_company is both a field and a click target, so it is looked up
 * once and then cast. Each clickable view is kept in a field here so that unbind can detach its
 * listener. unbind clears the activity's fields and may run only once.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class PayWaterActivity_ViewBinding implements Unbinder {
  private PayWaterActivity target;

  private View view2131297252;

  private View view2131296799;

  private View view2131296395;

  private View view2131296396;

  private View view2131296397;

  @UiThread
  public PayWaterActivity_ViewBinding(PayWaterActivity target) {
    // Uses the window decor view as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWaterActivity_ViewBinding(final PayWaterActivity target, View source) {
    this.target = target;

    View view;
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // The lookup and the cast are separate steps so the same view object can be stored in the
    // field and also receive the listener. The cast throws if tv_company is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'GetComPany'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    view2131297252 = view;
    // Taps on the company field open the picker through GetComPany, and the debouncing listener
    // filters rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetComPany(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.ll_input_code = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'll_input_code'", LinearLayout.class);
    target.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'll_pay_detail'", LinearLayout.class);
    target.ll_pay_result = Utils.findRequiredViewAsType(source, R.id.ll_pay_result, "field 'll_pay_result'", LinearLayout.class);
    // The detail and result fields bind to recycler_id_0 and recycler_id_1 respectively.
    target.recycler_detail = Utils.findRequiredViewAsType(source, R.id.recycler_id_0, "field 'recycler_detail'", RecyclerView.class);
    target.recycler_result = Utils.findRequiredViewAsType(source, R.id.recycler_id_1, "field 'recycler_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // All three next buttons go to Click, which switches on the view id.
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
    PayWaterActivity target = this.target;
    // The target field doubles as the bound flag, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_num = null;
    // tv_company is cleared like the other fields, and its listener is removed below through
    // view2131297252.
    target.tv_company = null;
    target.tv_title = null;
    target.tv_price = null;
    target.et_price = null;
    target.ll_input_code = null;
    target.ll_pay_detail = null;
    target.ll_pay_result = null;
    target.recycler_detail = null;
    target.recycler_result = null;

    // Detaching the listeners drops the anonymous listeners that hold the activity, so the views
    // no longer keep it reachable.
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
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
