/*
 * Provident-fund query screen. initData sets the title, builds the document-type picker and
 * attaches a text watcher to the ID field. Tapping the type row shows the picker; the chosen type
 * is written into tv_code, and the second entry also changes the password hint. The query button
 * checks that both the ID and password fields hold non-blank text and shows a toast when either is
 * blank. The picker is kept in a field and reused across taps.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;

public class CPFActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Built once by initData and shown on each tap of the type row. OnClick rebuilds it only if it
     * is still null at that point.
     */
    private SinglePicker<String> picker;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_cpf;
    }

    @OnClick({R.id.btn_title_back})
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("公积金查询");
        PicKer();
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ll_code_type, R.id.btn_query})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code_type:
                if (picker != null) {
                    picker.show();
                } else {
                    PicKer();
                    picker.show();
                }

                break;
            case R.id.btn_query:
                // Because of trim, input made only of spaces counts as empty. Both checks show the
                // same message, so the user is not told which field is blank.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    TUtils.toast("证件号或密码为空");
                } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    TUtils.toast("证件号或密码为空");
                }
                break;

        }
    }

    private void PicKer() {
        final ArrayList<String> typeList = new ArrayList<>();
        typeList.add("联名卡号");
        typeList.add("身份证号");
        typeList.add("个人登记号");
        typeList.add("军官号");
        typeList.add("护照号");
        picker = new SinglePicker<>(this, typeList);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Opens on index 2, the third of the five entries. tv_code changes only when the user
        // confirms a choice.
        picker.setSelectedIndex(2);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(0xFF333333);//显示不同选项的颜色
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setCancelTextColor(0xFFDF3031);
        picker.setSubmitTextColor(0xFFDF3031);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tv_code.setText(item);
                // Index 1 is the second entry in typeList. Only that type gets the
                // default-password hint; every other choice clears the hint.
                if (index == 1) {
                    et_password.setHint("默认身份证后4位数字[除去x]加00");
                } else {
                    et_password.setHint("");
                }
            }

        });

    }
}
