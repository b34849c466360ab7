/*
 * Handles three ways to sign in, all of which end in doLogin: account and password, SMS code, and
 * a ShareSDK third-party account. isFastLogin decides which of the two forms is visible. The SMS
 * path stores the number in phoneNumber and lets SmsCodeHelper run fastLogin through its callback.
 * Third-party results travel from ShareSDK's listener to handler as messages 888, 889 or 890, and
 * on 888 go on to thirdLogin. The host must be a LoginActivity, because both forgot-password and
 * login completion cast to it.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.CircleImageView;
import com.belvaren.bjchangping.model.usercenter.ThirdLoginBean;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录页（放在LoginActivity的frame_login_activity里）：账号密码登录、短信验证码快捷登录、
 * 第三方登录，忘记密码进FindbackpwFragment，注册进RegisterFragment。
 */
public class LoginFragment extends BaseFragment {
    /**
     * ll_login and ll_fast_login are the two alternate forms; after showLoginType exactly one of
     * them is visible.
     */
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_fast_login)
    LinearLayout ll_fast_login;
    @BindView(R.id.account_et_login_fragment)
    EditText account_et_login_fragment;
    @BindView(R.id.pw_et_login_fragment)
    EditText pw_et_login_fragment;
    @BindView(R.id.login_account_login_fragment)
    LinearLayout login_account_login_fragment;
    @BindView(R.id.login_weixin_login_fragment)
    LinearLayout login_weixin_login_fragment;
    @BindView(R.id.login_qq_login_fragment)
    LinearLayout login_qq_login_fragment;
    @BindView(R.id.login_weibo_login_fragment)
    LinearLayout login_weibo_login_fragment;
    @BindView(R.id.btn_login_fragment)
    Button btn_login;
    @BindView(R.id.btn_fastlogin_fragment)
    Button btn_fastlogin;
    /**
     * These are the clear buttons for the four inputs, as mapped in goback: 01 clears the account,
     * 02 the password, 03 the fast-login phone and 04 the fast-login code.
     */
    @BindView(R.id.closed01)
    CircleImageView closed01;
    @BindView(R.id.closed02)
    CircleImageView closed02;
    @BindView(R.id.closed03)
    CircleImageView closed03;
    @BindView(R.id.closed04)
    CircleImageView closed04;
    /**
     * code_fasrlogin_fragment is the clickable text that requests a code;
     * code_et_fastlogin_fragment is the input that holds the code.
     */
    @BindView(R.id.code_fasrlogin_fragment)
    TextView code_fasrlogin_fragment;
    @BindView(R.id.code_et_fastlogin_fragment)
    TextView code_et_fastlogin_fragment;
    @BindView(R.id.account_et_fastlogin_fragment)
    TextView account_et_fastlogin_fragment;

    /**
     * true：短信快捷登录；false：账号密码登录
     */
    private boolean isFastLogin;
    /**
     * The fast-login number, set on each code request and on each submit and read by the helper's
     * callback.
     */
    private String phoneNumber;
    /** 短信快捷登录：验证码通过后登录 */
    private final SmsCodeHelper smsCode = new SmsCodeHelper(this, new Runnable() {
        @Override
        public void run() {
            // The code is read again from the input when the callback runs, not taken from the
            // earlier submit call.
            fastLogin(phoneNumber, code_et_fastlogin_fragment.getText().toString().trim());
        }
    });

    @Override
    public int setMyContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        // isFastLogin starts false, so the account form shows first.
        showLoginType();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The register link is wired here with findViewById after super.onViewCreated, not through
        // ButterKnife.
        view.findViewById(R.id.register_tv_login_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegisterFm();
            }
        });
    }

    /**
     * 在账号密码登录和短信快捷登录之间切换
     */
    @OnClick(R.id.login_account_login_fragment)
    public void accountLogin(View view) {
        // Each tap flips the mode. The hidden form is only hidden, so what was typed in it stays.
        isFastLogin = !isFastLogin;
        showLoginType();
    }

    private void showLoginType() {
        // Shows one form and hides the other. The switch label names the mode you would switch to;
        // in account mode it reads 短信登录.
        ll_login.setVisibility(isFastLogin ? View.GONE : View.VISIBLE);
        ll_fast_login.setVisibility(isFastLogin ? View.VISIBLE : View.GONE);
        ((TextView) login_account_login_fragment.findViewById(R.id.tv_account_login_fragment))
                .setText(isFastLogin ? "账号登录" : "短信登录");
    }

    @OnClick({R.id.btn_login_fragment, R.id.btn_fastlogin_fragment, R.id.code_fasrlogin_fragment, R.id.forget_tv_login_fragment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login_fragment:
                // The mobile number is trimmed but the password is taken as typed. The empty
                // mobile check comes first, so only one toast shows.
                String mobile = account_et_login_fragment.getText().toString().trim();
                String pw = pw_et_login_fragment.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    TUtils.toast("请输入手机号");
                } else if (TextUtils.isEmpty(pw)) {
                    TUtils.toast("请输入密码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", mobile);
                    map.put("password", pw);
                    // The progress dialog is shown before the request, and doLogin closes it on
                    // either outcome.
                    showDialog();
                    doLogin(Factory.provideHttpService().login(ParamUtils.getRequestParam(map)));
                }
                break;
            case R.id.code_fasrlogin_fragment:
                // The number is saved to the field before the helper call so that the callback can
                // use it later.
                phoneNumber = account_et_fastlogin_fragment.getText().toString().trim();
                smsCode.getCode(code_fasrlogin_fragment, phoneNumber);
                break;
            case R.id.btn_fastlogin_fragment:
                phoneNumber = account_et_fastlogin_fragment.getText().toString().trim();
                String code = code_et_fastlogin_fragment.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    TUtils.toast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    TUtils.toast("验证码不能为空!");
                } else {
                    // The login request itself is sent only from the helper's callback, which
                    // calls fastLogin.
                    smsCode.submit(phoneNumber, code);
                }
                break;
            // Casts the host to LoginActivity; hosting this fragment anywhere else throws
            // ClassCastException.
            case R.id.forget_tv_login_fragment:
                ((LoginActivity) activity).toFindbackpwdFm();
                break;
        }
    }

    /**
     * 清空输入框的小叉，iv_closed收起登录页，露出下面的统一认证登录页
     */
    @OnClick({R.id.closed01, R.id.closed02, R.id.closed03, R.id.closed04, R.id.iv_closed})
    public void goback(View view) {
        switch (view.getId()) {
            case R.id.closed01:
                account_et_login_fragment.setText("");
                break;
            case R.id.closed02:
                pw_et_login_fragment.setText("");
                break;
            case R.id.closed03:
                account_et_fastlogin_fragment.setText("");
                break;
            case R.id.closed04:
                code_et_fastlogin_fragment.setText("");
                break;
            case R.id.iv_closed:
                // Hides the fragment rather than removing it, so it and its inputs stay in the
                // manager. This transaction is not added to the back stack.
                getFragmentManager().beginTransaction().hide(this).commit();
                break;
        }
    }

    @OnClick({R.id.login_weixin_login_fragment, R.id.login_qq_login_fragment, R.id.login_weibo_login_fragment})
    public void ThirdLogin(View view) {
        Platform plat;
        switch (view.getId()) {
            case R.id.login_qq_login_fragment:
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.login_weibo_login_fragment:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            // Any id other than the QQ or Weibo rows, meaning the WeChat row, uses Wechat.
            default:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
        }
        // A stored authorization that is still valid is removed first, so each tap goes through
        // authorization again instead of reusing it.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // The listener methods only post messages, and the work happens in handler. Error and
        // cancel also drop the account, so a half-finished authorization is not kept.
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform p, int action, Throwable t) {
                p.removeAccount(true);
                handler.sendEmptyMessage(889);
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Only the user-info action is forwarded, as 888 with the Platform in obj; other
                // completed actions are ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = handler.obtainMessage();
                    msg.what = 888;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            public void onCancel(Platform p, int action) {
                p.removeAccount(true);
                handler.sendEmptyMessage(890);
            }
        });
        plat.SSOSetting(false);
        // showUser(null) asks the platform for the authorized user's own profile, which ends in
        // onComplete with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    /**
     * 注册：RegisterFragment盖在登录页上，返回时回到登录页
     */
    private void toRegisterFm() {
        // The custom animations are set in the order enter, exit, pop-enter, pop-exit. The
        // register page is added over this one, which is hidden. Because the transaction is on the
        // back stack, Back removes the register page and shows this one again.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_alpha_in, R.anim.push_alpha_out, R.anim.push_left_out);
        ft.add(R.id.frame_login_activity, new RegisterFragment()).hide(this);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Built without a Looper argument, so messages run on the thread that created the fragment.
     * 889 and 890 carry no object and only show a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();
                    // Copies the id, gender, name, icon and platform name from the platform's
                    // stored data into the bean that thirdLogin sends.
                    ThirdLoginBean tlb = new ThirdLoginBean(platDB.getUserId(), platDB.getUserGender(),
                            platDB.getUserName(), platDB.getUserIcon(), platDB.getPlatformNname());
                    thirdLogin(tlb);
                    break;
                case 889:
                    TUtils.toast("登陆失败");
                    break;
                case 890:
                    TUtils.toast("登录取消");
                    break;
            }
        }
    };

    private void fastLogin(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // Fast login also sends a device id from DeviceUtils alongside the mobile number and code.
        map.put("device", DeviceUtils.getMyUUID(activity));
        doLogin(Factory.provideHttpService().newlogin(ParamUtils.getRequestParam(map)));
    }

    private void thirdLogin(ThirdLoginBean tlb) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        // The bean's fields go out under the keys userid, gender, nickname, photo and third.
        map.put("third", tlb.getThird());
        showDialog();
        doLogin(Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map)));
    }

    /**
     * 三种登录的共同结果：存用户、通知个人中心、关闭登录页
     */
    private void doLogin(Observable<UserEntity> observable) {
        // Buffers for backpressure, sends the request on io and handles the reply on the main
        // thread, so the toasts, the spu write and the broadcast all happen on the UI thread.
        observable.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("login code--" + userEntity.code);
                        // The dialog is closed before the code is checked, for both success and
                        // failure replies.
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            // The user is stored before the ACTION_USER broadcast, so a receiver
                            // that reads it on receipt finds the new user.
                            spu.setUser(userEntity.data);
                            Intent intent = new Intent();
                            intent.setAction(MyFragment.ACTION_USER);
                            activity.sendBroadcast(intent);
                            ((LoginActivity) activity).Loginfinish();
                        } else {
                            // Any code other than "200" shows the msg from the reply.
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        TUtils.toast("登录失败");
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy, as in FindbackpwFragment.
        smsCode.release();
        super.onDestroy();
    }
}
