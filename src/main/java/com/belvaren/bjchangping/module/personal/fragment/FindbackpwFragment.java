/*
 * Runs the password reset flow. The code button passes the typed phone number to SmsCodeHelper.
 * submit validates the inputs, stores the phone number and password in fields, and hands the code
 * to the helper. The helper was built with a callback that calls resetPassword, which reads those
 * fields and sends the reset request. On a "200" reply it toasts and goes back; otherwise it shows
 * the reply's msg. The helper is released in onDestroy.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.news.EmptyEntityList;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 找回密码（参数type=1）：手机号、短信验证码、新密码，验证通过后重设密码，回到登录页。
 */
public class FindbackpwFragment extends BaseFragment {
    @BindView(R.id.title_stilte_layout)
    TextView title_stilte_layout;
    @BindView(R.id.account_et_findbackpw_fragment)
    EditText account_et_findbackpw_fragment;
    @BindView(R.id.code_et_findbackpw_fragment)
    EditText code_et_findbackpw_fragment;
    @BindView(R.id.pw_et_findbackpw_fragment)
    EditText pw_et_findbackpw_fragment;
    @BindView(R.id.code_tv_findbackpw_fragment)
    TextView code_tv_findbackpw_fragment;
    @BindView(R.id.btn_findbackpw_fragment)
    Button btn_findbackpw_fragment;

    /**
     * submit sets these before calling smsCode.submit, and resetPassword reads them later, so they
     * hold the values from the last accepted submit.
     */
    private String phoneNumber, pw;
    private final SmsCodeHelper smsCode = new SmsCodeHelper(this, new Runnable() {
        @Override
        public void run() {
            resetPassword();
        }
    });

    @Override
    public int setMyContentView() {
        return R.layout.fragment_findbackpw;
    }

    @Override
    public void initView() {
        // Missing arguments or a missing type key both default to 1. Only type 1 sets the title
        // text; any other type keeps the layout's title.
        int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        if (type == 1) {
            title_stilte_layout.setText("找回密码");
        }
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.back_stitle_layout)
    public void goBack(View view) {
        activity.onBackPressed();
    }

    @OnClick(R.id.code_tv_findbackpw_fragment)
    public void getCode(View view) {
        // The number is read fresh on each tap and kept in the field as well as passed to the
        // helper.
        phoneNumber = account_et_findbackpw_fragment.getText().toString().trim();
        smsCode.getCode(code_tv_findbackpw_fragment, phoneNumber);
    }

    @OnClick(R.id.btn_findbackpw_fragment)
    public void submit(View view) {
        // The phone number and the code are trimmed but the password is not, so spaces count
        // toward its length.
        phoneNumber = account_et_findbackpw_fragment.getText().toString().trim();
        String sms = code_et_findbackpw_fragment.getText().toString().trim();
        String pwd = pw_et_findbackpw_fragment.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            TUtils.toast("验证码不能为空!");
            return;
        }
        // Accepted length is 6 to 12 characters inclusive: 5 characters shows "too short" and 13
        // shows "too long".
        if (pwd.length() < 6) {
            TUtils.toast("密码太短");
            return;
        } else if (pwd.length() > 12) {
            TUtils.toast("密码太长");
            return;
        }
        // pw is stored only once every check has passed.
        pw = pwd;
        smsCode.submit(phoneNumber, sms);
    }

    private void resetPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("password", pw);
        // The request runs on the io scheduler and the result is handled on the main thread.
        // onBackpressureBuffer holds emissions the subscriber has not yet requested.
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList entity) {
                        // The success and error paths both close the progress dialog first.
                        disMissDialog();
                        if ("200".equals(entity.code)) {
                            TUtils.toast("密码已重置，请登录");
                            activity.onBackPressed();
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("重置密码失败");
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy.
        smsCode.release();
        super.onDestroy();
    }
}
