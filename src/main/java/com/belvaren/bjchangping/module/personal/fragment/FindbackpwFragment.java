package com.belvaren.bjchangping.module.personal.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.news.EmptyEntityList;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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

    private Timer timer;
    private int t = 60;
    private String phoneNumber, pw;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_findbackpw;
    }

    @Override
    public void initView() {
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
        phoneNumber = account_et_findbackpw_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            TUtils.toast("请输入正确的手机号");
            return;
        }
        code_tv_findbackpw_fragment.setClickable(false);
        showDialog();
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    @OnClick(R.id.btn_findbackpw_fragment)
    public void submit(View view) {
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
        if (pwd.length() < 6) {
            TUtils.toast("密码太短");
            return;
        } else if (pwd.length() > 12) {
            TUtils.toast("密码太长");
            return;
        }
        pw = pwd;
        showDialog();
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.submitVerificationCode("86", phoneNumber, sms);
    }

    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            LogUtils.e("FindbackpwFragment afterEvent-->event->" + event + ",result->" + result);
            if (!isAdded()) {
                return;
            }
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                handler.sendEmptyMessage(result == SMSSDK.RESULT_COMPLETE ? 445 : 446);
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                handler.sendEmptyMessage(result == SMSSDK.RESULT_COMPLETE ? 444 : 555);
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    code_tv_findbackpw_fragment.setText(t + "秒");
                    t--;
                    if (t < 0) {
                        resetTimer();
                    }
                    break;
                case 444://验证成功
                    resetPassword();
                    break;
                case 555://验证失败
                    disMissDialog();
                    TUtils.toast("验证码错误");
                    break;
                case 445://获取验证码成功
                    disMissDialog();
                    TUtils.toast("验证码已发送");
                    startTime();
                    break;
                case 446://获取验证码失败
                    disMissDialog();
                    TUtils.toast("获取验证码失败");
                    code_tv_findbackpw_fragment.setClickable(true);
                    break;
            }
        }
    };

    private void startTime() {
        code_tv_findbackpw_fragment.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        t = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        }, 0, 1000);
    }

    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        code_tv_findbackpw_fragment.setText("重新获取");
        code_tv_findbackpw_fragment.setClickable(true);
    }

    private void resetPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("password", pw);
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList entity) {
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
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
