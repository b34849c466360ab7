/*
 * Runs a three-step bill payment flow inside one activity: a panel to enter an account number, a
 * panel that lists account rows, and a confirmation panel that echoes the amount the user typed.
 * The int extra "type" picks the bill kind: 0 electricity, 1 water, 2 heating, and any other value
 * gas for the header texts. The same value also picks which fixed PayBean rows fill the result
 * list. The field crutView records which panel is showing. Click moves it forward, while the
 * toolbar back arrow and the hardware back key both step it back one panel or close the activity.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.model.life.juhe.PayBean;
import com.belvaren.bjchangping.module.zhengwu.adapter.PayAdapter;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shown in the lists is a PayBean built in code with a label (setType) and a display
 * value (setResult).
 */
public class PayEleActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Holds the account number that Click trims and checks before leaving the input panel.
     */
    @BindView(R.id.et_num)
    EditText et_num;
    /**
     * Bill kind, read from the launching intent in initData. It must be set before
     * initResultAdapter runs, because that method chooses its rows from it.
     */
    int type;
    @BindView(R.id.iv_pay_type)
    ImageView iv_pay_type;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.recycler_id_0)
    RecyclerView recycler_detail;
    @BindView(R.id.recycler_id_1)
    RecyclerView recycler_result;
    /**
     * The three panels of the flow. Each transition in Click, goBack and onKeyDown makes exactly
     * one of them visible and hides the other two.
     */
    @BindView(R.id.ll_input_code)
    LinearLayout ll_input_code;
    @BindView(R.id.ll_pay_detail)
    LinearLayout ll_pay_detail;
    @BindView(R.id.ll_pay_result)
    LinearLayout ll_pay_result;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_detial)
    TextView tv_detial;
    /**
     * Amount field whose text Click copies verbatim into tv_detial when moving to the confirmation
     * panel.
     */
    @BindView(R.id.et_buy)
    EditText et_buy;
    /**
     * Each adapter is created around its own list. Rows appended to that list later only appear
     * after setNewData and notifyDataSetChanged run.
     */
    private PayAdapter adapter_detail, adapter_result;
    private List<PayBean> list_detail, list_result;

    @Override
    protected int setMyContentView() {
        // Every bill type reuses this one layout; only the icon and texts set in initData differ.
        return R.layout.activity_water_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields the default 0, so an intent without "type" shows the electricity
        // screen.
        type = getIntent().getIntExtra("type", 0);
        // The title is the same for all bill types; only the fields set in the branches below
        // vary.
        tv_title.setText("生活缴费");
        if (type == 0) {
            iv_pay_type.setImageResource(R.drawable.dian);
            tv_pay_type.setText("电费");
            tv_company.setText("国网北京市电力公司");
            tv_msg.setText("发票请到国网电力营业厅索取");
            tv_xieyi.setText("《北京昌平自助缴费协议》");
        } else if (type == 1) {
            tv_pay_type.setText("水费");
            iv_pay_type.setImageResource(R.drawable.shui);
            tv_msg.setText("请于8点至20点期间进行缴费");
            tv_company.setText("昌平自来水公司");
            tv_xieyi.setText("《北京昌平自助缴费协议》");
        } else if (type == 2) {
            tv_pay_type.setText("暖气费");
            iv_pay_type.setImageResource(R.drawable.nuanqi);
            tv_msg.setText("请于8点至20点期间进行缴费");
            tv_company.setText("昌平暖气公司");
            tv_xieyi.setText("《北京昌平自助缴费协议》");
        } else {
            tv_pay_type.setText("燃气费");
            tv_company.setText("昌平燃气公司");
            iv_pay_type.setImageResource(R.drawable.ranqi);
            tv_msg.setText("请于8点至20点期间进行缴费");
            tv_xieyi.setText("《北京昌平自助缴费协议》");
        }
        // Both list set-ups run after type is read. The order between them does not matter,
        // because they touch separate lists.
        initResultAdapter();
        initDetailAdapter();
    }

    /**
     * Only 0, 1 and 2 are ever assigned. goBack and onKeyDown read it to decide which panel to
     * reveal, and Click advances it.
     */
    private int crutView = 0;// 0.输入编号界面 1.ll_pay_detail 界面 2.ll_pay_result 界面

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        // Steps back one panel: the result panel returns to detail, detail returns to input, and
        // input closes the activity. These transitions match onKeyDown, so the arrow and the back
        // key behave the same.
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
        }

    }

    /**
     * Creates list_result and its adapter and gives recycler_result a vertical layout. It then
     * appends the fixed rows for the current type. The helper numbers don't follow type: 0 uses
     * initAdapter0 (8 rows), 1 uses initAdapter1 (6), 2 uses initAdapter3 (6) and 3 uses
     * initAdapter2 (6).
     */
    private void initResultAdapter() {
        list_result = new ArrayList<>();
        adapter_result = new PayAdapter(list_result);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_result.setLayoutManager(manager);
        recycler_result.setAdapter(adapter_result);
        if (type == 0) {
            initAdapter0();
        } else if (type == 1) {
            initAdapter1();// 水费
        } else if (type == 2) {
            initAdapter3();// 暖气
        } else if (type == 3) {
            initAdapter2();// 燃气
        }
        // The rows were appended after the adapter was built, so the list is handed over again and
        // a refresh is requested so they are drawn.
        adapter_result.setNewData(list_result);
        adapter_result.notifyDataSetChanged();
    }

    /**
     * Creates list_detail and adapter_detail and gives recycler_detail a vertical layout manager.
     * No rows are appended here, so list_detail stays empty.
     */
    private void initDetailAdapter() {
        list_detail = new ArrayList<>();
        adapter_detail = new PayAdapter(list_detail);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_detail.setLayoutManager(manager);
        recycler_detail.setAdapter(adapter_result);
        adapter_detail.setNewData(list_detail);
        adapter_detail.notifyDataSetChanged();
    }

    /**
     * One handler for the three forward buttons. num is read for every button, but only btn_next
     * tests it.
     */
    @OnClick({R.id.btn_next, R.id.btn_next_1, R.id.btn_next_2})
    public void Click(View view) {
        String num = et_num.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_next:// 查询
                // The text is trimmed first, so input made only of spaces counts as empty. In that
                // case a prompt is shown and the flow stays on the input panel with crutView at 0.
                if (TextUtils.isEmpty(num)) {
                    TUtils.toast("请输入缴费编号");
                    return;
                }
                // Only panel visibility and crutView change here. The entered number goes no
                // further than the check above.
                ll_input_code.setVisibility(View.GONE);
                ll_pay_result.setVisibility(View.GONE);
                ll_pay_detail.setVisibility(View.VISIBLE);
                crutView = 1;
                break;
            case R.id.btn_next_1:// 缴费
                ll_input_code.setVisibility(View.GONE);
                ll_pay_result.setVisibility(View.VISIBLE);
                ll_pay_detail.setVisibility(View.GONE);
                crutView = 2;
                // The raw text is copied without trimming or parsing, so an empty amount field
                // gives an empty label.
                tv_detial.setText(et_buy.getText().toString());
                break;
            case R.id.btn_next_2:// 确认缴费
                // Shows the success toast and closes the activity straight away. Nothing else runs
                // on this button.
                TUtils.toast("缴费成功");
                activity.finish();
                break;
        }
    }

    /**
     * Handles the back key only; other keys get the default handling. On the detail or result
     * screen, back steps back one screen and returns true, so the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the superclass and keep their default behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // ret starts as true, so the detail and result branches report the key as consumed and the
        // activity stays open.
        boolean ret = true;
        if (crutView == 0) {
            // On the input panel the activity is finished, the superclass also receives the back
            // key, and its return value is passed on.
            activity.finish();
            ret = super.onKeyDown(keyCode, event);
        } else if (crutView == 1) {
            ll_pay_result.setVisibility(View.GONE);
            ll_pay_detail.setVisibility(View.GONE);
            ll_input_code.setVisibility(View.VISIBLE);
            crutView = 0;
        } else {
            ll_pay_result.setVisibility(View.GONE);
            ll_input_code.setVisibility(View.GONE);
            ll_pay_detail.setVisibility(View.VISIBLE);
            crutView = 1;
        }
        return ret;
    }

    /**
     * Appends the eight electricity rows to list_result in display order. The unit name matches
     * the company text initData sets for type 0.
     */
    private void initAdapter0() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("国网北京市电力公司");
        list_result.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("客户编号");
        payBean1.setResult("21**142400");
        list_result.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("*02室");
        list_result.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_result.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("补加金额");
        payBean4.setResult("0.0元");
        list_result.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("扣减金额");
        payBean5.setResult("0.0元");
        list_result.add(payBean5);
        PayBean payBean6 = new PayBean();
        payBean6.setType("补加阶梯差价金额");
        payBean6.setResult("0.0元");
        list_result.add(payBean6);
        PayBean payBean7 = new PayBean();
        payBean7.setType("购电次数");
        payBean7.setResult("00000011次");
        list_result.add(payBean7);
    }

    /**
     * Builds the same eight rows as initAdapter0 plus a ninth amount row. They go into list_detail
     * rather than list_result.
     */
    private void initDetialAdapter0() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("国网北京市电力公司");
        list_detail.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("客户编号");
        payBean1.setResult("21**142400");
        list_detail.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("*02室");
        list_detail.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_detail.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("补加金额");
        payBean4.setResult("0.0元");
        list_detail.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("扣减金额");
        payBean5.setResult("0.0元");
        list_detail.add(payBean5);
        PayBean payBean6 = new PayBean();
        payBean6.setType("补加阶梯差价金额");
        payBean6.setResult("0.0元");
        list_detail.add(payBean6);
        PayBean payBean7 = new PayBean();
        payBean7.setType("购电次数");
        payBean7.setResult("00000011次");
        list_detail.add(payBean7);
        PayBean payBean8 = new PayBean();
        payBean8.setType("如表金额");
        payBean8.setResult("1.0元");
        list_detail.add(payBean8);
    }

    /**
     * Appends the six water rows used for type 1. In place of the electricity adjustment amounts
     * and purchase count, they show an available-balance row and an owed-balance row.
     */
    private void initAdapter1() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("昌平自来水公司");
        list_result.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("缴费户号");
        payBean1.setResult("13**33");
        list_result.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("张示例");
        list_result.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_result.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("当前可用余额");
        payBean4.setResult("0.0元");
        list_result.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("当前欠费余额");
        payBean5.setResult("0.0元");
        list_result.add(payBean5);
    }

    /**
     * Fills list_detail with the same nine rows as initDetialAdapter0, including the same unit
     * name and account number.
     */
    private void initDetialAdapter1() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("国网北京市电力公司");
        list_detail.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("客户编号");
        payBean1.setResult("21**142400");
        list_detail.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("*02室");
        list_detail.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_detail.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("补加金额");
        payBean4.setResult("0.0元");
        list_detail.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("扣减金额");
        payBean5.setResult("0.0元");
        list_detail.add(payBean5);
        PayBean payBean6 = new PayBean();
        payBean6.setType("补加阶梯差价金额");
        payBean6.setResult("0.0元");
        list_detail.add(payBean6);
        PayBean payBean7 = new PayBean();
        payBean7.setType("购电次数");
        payBean7.setResult("00000011次");
        list_detail.add(payBean7);
        PayBean payBean8 = new PayBean();
        payBean8.setType("如表金额");
        payBean8.setResult("1.0元");
        list_detail.add(payBean8);
    }

    /**
     * Appends the gas rows, used for type 3. The labels are the same six as initAdapter1; only the
     * unit name differs.
     */
    private void initAdapter2() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("昌平燃气公司");
        list_result.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("缴费户号");
        payBean1.setResult("13**33");
        list_result.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("张示例");
        list_result.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_result.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("当前可用余额");
        payBean4.setResult("0.0元");
        list_result.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("当前欠费余额");
        payBean5.setResult("0.0元");
        list_result.add(payBean5);
    }

    /**
     * Adds to list_detail the same nine rows as initDetialAdapter0.
     */
    private void initDetialAdapter2() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("国网北京市电力公司");
        list_detail.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("客户编号");
        payBean1.setResult("21**142400");
        list_detail.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("*02室");
        list_detail.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_detail.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("补加金额");
        payBean4.setResult("0.0元");
        list_detail.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("扣减金额");
        payBean5.setResult("0.0元");
        list_detail.add(payBean5);
        PayBean payBean6 = new PayBean();
        payBean6.setType("补加阶梯差价金额");
        payBean6.setResult("0.0元");
        list_detail.add(payBean6);
        PayBean payBean7 = new PayBean();
        payBean7.setType("购电次数");
        payBean7.setResult("00000011次");
        list_detail.add(payBean7);
        PayBean payBean8 = new PayBean();
        payBean8.setType("如表金额");
        payBean8.setResult("1.0元");
        list_detail.add(payBean8);
    }

    /**
     * Appends the heating rows, used for type 2. The labels are the same six as initAdapter1, with
     * the heating unit name that initData also shows for type 2.
     */
    private void initAdapter3() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("昌平暖气公司");
        list_result.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("缴费户号");
        payBean1.setResult("13**33");
        list_result.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("张示例");
        list_result.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_result.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("当前可用余额");
        payBean4.setResult("0.0元");
        list_result.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("当前欠费余额");
        payBean5.setResult("0.0元");
        list_result.add(payBean5);
    }

    /**
     * Adds to list_detail the same nine rows as initDetialAdapter0, unchanged for this bill kind.
     */
    private void initDetialAdapter3() {
        PayBean payBean0 = new PayBean();
        payBean0.setType("缴费单位");
        payBean0.setResult("国网北京市电力公司");
        list_detail.add(payBean0);
        PayBean payBean1 = new PayBean();
        payBean1.setType("客户编号");
        payBean1.setResult("21**142400");
        list_detail.add(payBean1);
        PayBean payBean2 = new PayBean();
        payBean2.setType("户名");
        payBean2.setResult("*02室");
        list_detail.add(payBean2);
        PayBean payBean3 = new PayBean();
        payBean3.setType("用户地址");
        payBean3.setResult("示例市示例区示例街道示例社区1号院1单元");
        list_detail.add(payBean3);
        PayBean payBean4 = new PayBean();
        payBean4.setType("补加金额");
        payBean4.setResult("0.0元");
        list_detail.add(payBean4);
        PayBean payBean5 = new PayBean();
        payBean5.setType("扣减金额");
        payBean5.setResult("0.0元");
        list_detail.add(payBean5);
        PayBean payBean6 = new PayBean();
        payBean6.setType("补加阶梯差价金额");
        payBean6.setResult("0.0元");
        list_detail.add(payBean6);
        PayBean payBean7 = new PayBean();
        payBean7.setType("购电次数");
        payBean7.setResult("00000011次");
        list_detail.add(payBean7);
        PayBean payBean8 = new PayBean();
        payBean8.setType("如表金额");
        payBean8.setResult("1.0元");
        list_detail.add(payBean8);
    }
}
