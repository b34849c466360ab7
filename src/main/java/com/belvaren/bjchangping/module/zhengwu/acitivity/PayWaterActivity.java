/*
 * Drives a three-step payment screen that shows one of three panels at a time: a number input
 * panel, a detail list and a result list. The int crutView records the visible step (0, 1 or 2).
 * Click moves forward, while goBack and the back key step back along the same path and finish the
 * activity from step 0. initData fills a one-entry company list for the picker dialog and two
 * lists of fixed label/value rows, each shown in a vertical RecyclerView through a PayAdapter. The
 * entered price is copied to the result panel when moving to step 2, and the last button only
 * shows a toast.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.model.life.juhe.PayBean;
import com.belvaren.bjchangping.module.life.dialog.RecyclerDialog;
import com.belvaren.bjchangping.module.zhengwu.adapter.PayAdapter;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWaterActivity extends MToolBarActivity {

    /**
     * Current step: 0 is the input panel, 1 the detail panel, 2 the result panel. It is written
     * only by Click, goBack and onKeyDown, and each of them sets it to match the panel it made
     * visible.
     */
    private int crutView = 0;

    @BindView(R.id.et_num)
    EditText et_num;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_price)
    EditText et_price;


    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_input_code)
    LinearLayout ll_input_code;
    @BindView(R.id.ll_pay_detail)
    LinearLayout ll_pay_detail;
    @BindView(R.id.ll_pay_result)
    LinearLayout ll_pay_result;

    @BindView(R.id.recycler_id_0)
    RecyclerView recycler_detail;
    @BindView(R.id.recycler_id_1)
    RecyclerView recycler_result;

    private List<PayBean> list_detail;
    private List<PayBean> list_result;
    private List<String> list_company;

    private PayAdapter adapter_detail;
    private PayAdapter adapter_result;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_elec_pay;
    }

    @Override
    protected void initData() {
        // Needs the bound views already set, since it writes tv_title and configures both recycler
        // views.
        super.initData();

        tv_title.setText("生活缴费");

        InitCompany();
        initResultAdapter();
        initDetailAdapter();
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        // Steps back one panel: from 2 to the detail panel (1), from 1 to the input panel (0), and
        // from 0 the activity finishes. Each case hides the other two panels so that exactly one
        // stays visible.
        switch (crutView) {
            case 0:
                activity.finish();
                break;
            case 1:
                ll_pay_result.setVisibility(View.GONE);
                ll_pay_detail.setVisibility(View.GONE);

                ll_input_code.setVisibility(View.VISIBLE);
                crutView = 0;
                break;
            case 2:
                ll_pay_result.setVisibility(View.GONE);
                ll_input_code.setVisibility(View.GONE);

                ll_pay_detail.setVisibility(View.VISIBLE);
                crutView = 1;
                break;
            default:
                break;
        }
    }

    // 选择缴费单位
    @OnClick(R.id.tv_company)
    public void GetComPany(View view) {
        // A new dialog is built on every tap, from the list that InitCompany filled during
        // initData.
        RecyclerDialog dialog = new RecyclerDialog(activity,R.style.qiandao_dialog,list_company);
        dialog.show();
    }

    /**
     * Fills the company picker list with a single fixed entry.
     */
    private void InitCompany(){
        list_company = new ArrayList<>();
        list_company.add("国网北京市电力公司");
    }



    private void initResultAdapter(){
        list_result = new ArrayList<>();
        // The adapter receives the list before any rows are added, so it is refreshed at the end
        // of the method to show all eight rows.
        adapter_result =new PayAdapter(list_result);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_result.setLayoutManager(manager);
        recycler_result.setAdapter(adapter_result);

        // Rows are fixed label/value pairs and are not derived from the number the user entered.
        PayBean bean1 =new PayBean();
        bean1.setType("缴费单位");
        bean1.setResult("国网北京市电力公司");
        list_result.add(bean1);

        PayBean bean2 =new PayBean();
        bean2.setType("客户编号");
        bean2.setResult("21**142400");
        list_result.add(bean2);

        PayBean bean3 =new PayBean();
        bean3.setType("户名");
        bean3.setResult("*02室");
        list_result.add(bean3);

        PayBean bean4 =new PayBean();
        bean4.setType("用户地址");
        bean4.setResult("示例市示例区示例街道示例小区1号楼1单元");
        list_result.add(bean4);

        PayBean bean5 =new PayBean();
        bean5.setType("补加金额");
        bean5.setResult("0.0元");
        list_result.add(bean5);

        PayBean bean6 =new PayBean();
        bean6.setType("扣减金额");
        bean6.setResult("0.0元");
        list_result.add(bean6);

        PayBean bean7 =new PayBean();
        bean7.setType("补加阶梯差价金额");
        bean7.setResult("0.0元");
        list_result.add(bean7);

        PayBean bean8 =new PayBean();
        bean8.setType("购电次数");
        bean8.setResult("00000011次");
        list_result.add(bean8);

        adapter_result.setNewData(list_result);
        adapter_result.notifyDataSetChanged();
    }

    /**
     * Built the same way as the result list, with the same eight rows plus a ninth, so the detail
     * panel shows nine rows.
     */
    private void initDetailAdapter(){
        list_detail = new ArrayList<>();
        adapter_detail =new PayAdapter(list_detail);

        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_detail.setLayoutManager(manager);

        recycler_detail.setAdapter(adapter_detail);

        PayBean bean1 =new PayBean();
        bean1.setType("缴费单位");
        bean1.setResult("国网北京市电力公司");
        list_detail.add(bean1);

        PayBean bean2 =new PayBean();
        bean2.setType("客户编号");
        bean2.setResult("21**142400");
        list_detail.add(bean2);

        PayBean bean3 =new PayBean();
        bean3.setType("户名");
        bean3.setResult("*02室");
        list_detail.add(bean3);

        PayBean bean4 =new PayBean();
        bean4.setType("用户地址");
        bean4.setResult("示例市示例区示例街道示例小区1号楼1单元");
        list_detail.add(bean4);

        PayBean bean5 =new PayBean();
        bean5.setType("补加金额");
        bean5.setResult("0.0元");
        list_detail.add(bean5);

        PayBean bean6 =new PayBean();
        bean6.setType("扣减金额");
        bean6.setResult("0.0元");
        list_detail.add(bean6);

        PayBean bean7 =new PayBean();
        bean7.setType("补加阶梯差价金额");
        bean7.setResult("0.0元");
        list_detail.add(bean7);

        PayBean bean8 =new PayBean();
        bean8.setType("购电次数");
        bean8.setResult("00000011次");
        list_detail.add(bean8);

        PayBean bean9 =new PayBean();
        bean9.setType("如表金额");
        bean9.setResult("1.0元");
        list_detail.add(bean9);

        adapter_detail.setNewData(list_detail);
        adapter_detail.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_next, R.id.btn_next_1, R.id.btn_next_2})
    public void Click(View view) {
        // The number is read and trimmed for every button, but only btn_next checks it. Input made
        // only of spaces counts as empty.
        String user_num = et_num.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_next:
                // Empty input leaves the input panel and crutView unchanged and only shows a
                // toast.
                if (TextUtils.isEmpty(user_num)) {
                    TUtils.toast("请输入缴费编号");
                }else {
                    ll_input_code.setVisibility(View.GONE);
                    ll_pay_result.setVisibility(View.GONE);
                    ll_pay_detail.setVisibility(View.VISIBLE);
                    crutView =1;
                }
                break;
            // Moves from detail to result without rechecking the number or crutView. The price
            // text is copied into tv_price as entered, without trimming.
            case R.id.btn_next_1:

                ll_input_code.setVisibility(View.GONE);
                ll_pay_result.setVisibility(View.VISIBLE);
                ll_pay_detail.setVisibility(View.GONE);
                crutView =2;

                tv_price.setText(et_price.getText().toString());

                break;
            // Shows a success toast only, with no panel or step change.
            case R.id.btn_next_2:
                TUtils.toast("缴费成功");
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling, so only back is intercepted.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same step-back switch as goBack, for the back key only.
        switch (crutView) {
            case 0:
                activity.finish();
                break;
            case 1:
                ll_pay_result.setVisibility(View.GONE);
                ll_pay_detail.setVisibility(View.GONE);
                ll_input_code.setVisibility(View.VISIBLE);
                crutView = 0;
                break;
            case 2:
                ll_pay_result.setVisibility(View.GONE);
                ll_input_code.setVisibility(View.GONE);
                ll_pay_detail.setVisibility(View.VISIBLE);
                crutView = 1;
                break;
            default:
                break;
        }
        // Back is consumed here, so the default handling does not finish the screen after a step back.
        return true;
    }
}
