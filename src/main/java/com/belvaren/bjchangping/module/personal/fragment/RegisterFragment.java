/*
 * Registers a user by phone number in two stages. An SMS code is requested and then verified
 * through SMSSDK, and only after verification succeeds are the mobile number and password posted
 * to the backend. SMSSDK reports results through its event callback, which posts numbered messages
 * to the handler so that the UI work happens on the handler's thread. A Timer ticks once per
 * second into the same handler to run a 120-second countdown on the code label, and resetTimer
 * restores the form. The SMS event handler is registered in onActivityCreated and removed in
 * onDestroy, together with the timer.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvaren.bjchangping.custorm.CustomProgressDialog;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.module.personal.acticity.AgreementActivity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.account_et_register_fragment)
    EditText account_et_register_fragment;
    @BindView(R.id.code_et_register_fragment)
    EditText code_et_register_fragment;
    @BindView(R.id.pw_et_register_fragment)
    EditText pw_et_register_fragment;
    @BindView(R.id.btn_register_fragment)
    Button btn_register_fragment;

    @BindView(R.id.code_tv_registre_fragment)
    TextView code_tv_registre_fragment;
    @BindView(R.id.title_stilte_layout)
    TextView title_stilte_layout;

    private CustomProgressDialog dialog;
    /**
     * Drives the countdown. It is replaced on each startTime call and cancelled in resetTimer and
     * onDestroy.
     */
    private Timer timer;

    /**
     * Filled in the click handlers and read later by submitregister, because the server request is
     * sent from the handler after the asynchronous SMS verification, when the click handler has
     * long returned.
     */
    private String phoneNumber, pw;

    private static final String TAG = "RegisterFragment";

    /**
     * Requests a code only for a non-empty number of exactly 11 characters; a number of any other
     * length is ignored without a message. The label is made unclickable and the countdown starts
     * before SMSSDK reports success (445) or failure (446).
     */
    @OnClick(R.id.code_tv_registre_fragment)
    public void getCode(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            startTime();
        }
    }

    /**
     * Validates the code and password, then asks SMSSDK to check the code; the account is created
     * only when the handler later receives message 444.
     */
    @OnClick(R.id.btn_register_fragment)
    public void register(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        final String sms = code_et_register_fragment.getText().toString().trim();
        if (null == sms || "".equals(sms)) {
            TUtils.toast("验证码不能为空!");
            return;
        }
        // The password is not trimmed, so surrounding spaces count toward the length limit.
        String pwd1 = pw_et_register_fragment.getText().toString();
        if (null == pwd1 || "".equals(pwd1)) {
            TUtils.toast("密码不能为空");
            return;
        }
        // Accepted lengths are 6 to 12 inclusive: "12345" is rejected as too short and
        // "1234567890123" as too long.
        if (pwd1.length() < 6) {
            TUtils.toast("密码太短");
            return;
        } else if (pwd1.length() > 12) {
            TUtils.toast("密码太长");
            return;
        } else {
            pw = pwd1;
        }
        showDialog();
        LogUtils.e("phone->" + phoneNumber);
        SMSSDK.submitVerificationCode("86",phoneNumber,sms);
        Log.e(TAG, "call: " + phoneNumber);
    }

    /**
     * Locks the phone field and the code label, cancels any earlier timer so only one task feeds
     * ticks, and schedules message 333 at once and then every 1000 ms. t is not reset here, so a
     * restart continues from the current count.
     */
    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Sends mobile and password on the io scheduler and handles the reply on the main thread. The
     * filter only logs the response code and passes every response through.
     */
    private void submitregister() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("password", pw);
        Log.e(TAG, "call: " + phoneNumber);
        Factory.provideHttpService().register(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("register" + userEntity.code);
                        disMissDialog();
                        // Only code "200" counts as success: the user is stored in spu, a
                        // broadcast is sent, and the hosting activity finishes. Any other code
                        // shows the server's msg.
                        if ("200".equals(userEntity.code)) {
                            spu.setUser(userEntity.data);
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the request reach this consumer, which logs their message.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.user_agreement_register_fragment)
    public void userAgree(View view) {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        startActivity(intent);
        AAnim.ActivityStartAnimation(getActivity());
    }

    /**
     * Does nothing when no timer has ever been created. Otherwise it stops the timer, re-enables
     * the inputs and buttons, clears all three fields and sets t back to 120, so the next request
     * counts down from the start.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            code_tv_registre_fragment.setText("重新获取");
            code_tv_registre_fragment.setBackgroundResource(R.drawable.btn_login);
            account_et_register_fragment.setEnabled(true);
            btn_register_fragment.setEnabled(true);
            code_et_register_fragment.setEnabled(true);
            code_tv_registre_fragment.setClickable(true);
            btn_register_fragment.setClickable(true);
            account_et_register_fragment.setText("");
            code_et_register_fragment.setText("");
            pw_et_register_fragment.setText("");
            t = 120;
        }
    }

    /**
     * Seconds left on the countdown, shared by the tick branch and resetTimer.
     */
    int t = 120;
    /**
     * Built without a Looper argument, so it handles messages on the Looper of the thread that
     * constructs the fragment. Codes: 333 timer tick, 444 code verified, 555 verification failed,
     * 445 code sent, 446 sending failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (333 == msg.what) {
                try {
                    // Trace: starting at t = 120 the label shows "120秒", then "119秒" and so on
                    // down to "0秒". On that tick t becomes -1 and the form resets, so a full
                    // countdown takes 121 ticks.
                    code_tv_registre_fragment.setText(t + "秒");
                    t = t - 1;
                    if (t < 0) {
                        resetTimer();
                    }
                    // Runs on every tick, including the first one, which the timer posts with no
                    // delay.
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {
                disMissDialog();
                LogUtils.i("验证成功");
                TUtils.toast("验证成功");
                // The server registration starts only here, once SMSSDK confirms the code.
                submitregister();
            } else if (555 == msg.what) {  //验证失败
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                resetTimer();
            } else if (445 == msg.what) {  //获取验证码成功
                disMissDialog();
                TUtils.toast("验证码获取成功");
                startTime();
            } else if (446 == msg.what) {  //获取验证码失败
                disMissDialog();
                TUtils.toast("获取验证码失败");
                resetTimer();
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    @Override
    public void initView() {
        title_stilte_layout.setText("注册");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SMSSDK calls afterEvent, which only turns event and result pairs into handler messages.
        // A result that is neither complete nor error posts nothing.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->"+event+",reselt->"+result);
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证码（handler中）
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    @OnClick(R.id.back_stitle_layout)
    public void goBack(View v) {
        // When spu holds a user, the activity is finished directly; otherwise the press goes
        // through the activity's back handling.
        if(spu.getUser()!=null){
            activity.finish();

        }else{
            activity.onBackPressed();
        }
    }
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Unregisters every SMSSDK event handler, so SDK results no longer post to this fragment's
        // handler once it is destroyed.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
