/*
 * Wraps SMSSDK's send-code and verify-code requests for one fragment. getCode and submit each show
 * the fragment's dialog, register the shared eventHandler and fire the request. afterEvent turns
 * the SDK outcome into a message code, and handler acts on it on its own looper. A successful send
 * starts a Timer whose one-second ticks post back to the same handler to count down on codeButton.
 * codeButton is set only in getCode, and every branch that touches it follows from a getCode
 * request.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证码（找回密码、短信快捷登录共用）：取码前查手机号，发出后取码按钮倒数 60 秒再可重取；
 * 提交的码通过时在主线程调 onVerified，不通过提示“验证码错误”。
 * SMSSDK 的结果在工作线程到达；所在页被别的页盖住（隐藏）或已移除时不处理。
 */
class SmsCodeHelper {

    private final BaseFragment fragment;
    private final Runnable onVerified;
    private TextView codeButton;
    private Timer timer;
    /**
     * Seconds left in the countdown. startTime resets it to 60, and each 333 message shows it and
     * then decrements it.
     */
    private int t = 60;

    SmsCodeHelper(BaseFragment fragment, Runnable onVerified) {
        this.fragment = fragment;
        this.onVerified = onVerified;
    }

    /** 取码：手机号须为 11 位；结果到来前 codeButton 不可点，发出后在它上面倒数 */
    void getCode(TextView codeButton, String phoneNumber) {
        // Only emptiness and length are checked, so any 11-character string passes; a 10-character
        // input gets the toast and nothing is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            TUtils.toast("请输入正确的手机号");
            return;
        }
        this.codeButton = codeButton;
        // Disabled before the request so repeated taps cannot send twice. It is enabled again by
        // the 446 branch or when the countdown ends.
        codeButton.setClickable(false);
        fragment.showDialog();
        SMSSDK.registerEventHandler(eventHandler);
        // The country code is fixed to "86". The outcome does not come back as a return value; it
        // arrives later through eventHandler.
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    /** 提交验证码校验 */
    void submit(String phoneNumber, String code) {
        fragment.showDialog();
        // Registration is repeated here so a verify result is still delivered when no getCode call
        // came first.
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.submitVerificationCode("86", phoneNumber, code);
    }

    private final EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            LogUtils.e(fragment.getClass().getSimpleName() + " afterEvent-->event->" + event + ",result->" + result);
            // Results for a page that is hidden or detached are dropped, so no toast or dialog
            // change happens for it.
            if (fragment.isHidden() || !fragment.isAdded()) {
                return;
            }
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // Success and failure become separate message codes, which handler then processes
                // instead of the SDK's thread.
                handler.sendEmptyMessage(result == SMSSDK.RESULT_COMPLETE ? 445 : 446);
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                handler.sendEmptyMessage(result == SMSSDK.RESULT_COMPLETE ? 444 : 555);
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * constructs the helper. Both SDK results and timer ticks are handled here.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    codeButton.setText(t + "秒");
                    t--;
                    // Ticks at 0 s through 60 s show 60秒 down to 0秒. After the 0秒 tick, t becomes
                    // -1 and the button reverts.
                    if (t < 0) {
                        resetTimer();
                    }
                    break;
                case 444://验证成功
                    // Unlike the other branches, this one does not dismiss the dialog; what
                    // follows is left to onVerified.
                    onVerified.run();
                    break;
                case 555://验证失败
                    fragment.disMissDialog();
                    TUtils.toast("验证码错误");
                    break;
                case 445://获取验证码成功
                    fragment.disMissDialog();
                    TUtils.toast("验证码已发送");
                    startTime();
                    break;
                case 446://获取验证码失败
                    fragment.disMissDialog();
                    TUtils.toast("获取验证码失败");
                    codeButton.setClickable(true);
                    break;
            }
        }
    };

    private void startTime() {
        codeButton.setClickable(false);
        // Any earlier timer is cancelled so two timers never decrement the shared t.
        if (timer != null) {
            timer.cancel();
        }
        t = 60;
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms give a first tick at once and then one per second.
        // Ticks run on the Timer thread and only post to handler.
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
            // Nulled so a later startTime or release sees no running timer.
            timer = null;
        }
        codeButton.setText("重新获取");
        codeButton.setClickable(true);
    }

    /** 页面销毁时：停倒计时，注销短信回调 */
    void release() {
        if (timer != null) {
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
    }
}
