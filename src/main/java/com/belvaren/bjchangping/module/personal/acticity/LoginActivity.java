/*
 * Signs the user in through a web page. The activity loads a login URL in an embedded web view and
 * watches each page load for a "code=...&state" parameter, then sends that code with a device id
 * to the login service. On a "200" reply it stores the user and starts the virtual-card SDK chain:
 * initialize, register the user, initialize that user, apply for a card. It then broadcasts a user
 * action and closes. A LoginFragment fills the frame at start, and toFindbackpwdFm stacks a
 * password-recovery fragment over whichever fragment currentFm names; on destroy the web view's
 * cache, history, form data and cookies are cleared.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.module.personal.fragment.FindbackpwFragment;
import com.belvaren.bjchangping.module.personal.fragment.LoginFragment;
import com.belvaren.bjchangping.module.personal.fragment.RegisterFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.ActionbarUtils;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selratro.virtualcard.ApplyCard;
import com.selratro.virtualcard.ApplyCardResult;
import com.selratro.virtualcard.SDKFactory;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.User;
import com.selratro.virtualcard.UserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends MToolBarActivity{


    /**
     * Bound from R.id.webview in the layout given by setMyContentView; initData configures it and
     * loads the first page.
     */
    @BindView(R.id.webview)
    WebView webview;
    private LoginFragment loginFragment;
    private FragmentManager fm;
    private RegisterFragment registerFragment;
    private FindbackpwFragment findbackpwFragment;
    /**
     * Fragment now shown in frame_login_activity; toFindbackpwdFm hides it, then points this field
     * at the new fragment.
     */
    private Fragment currentFm;
    /**
     * Last authorization code taken from a page URL. The page callbacks compare each URL against
     * it, so a code already sent is not sent again.
     */
    private String code;
    /**
     * First page loaded into the web view; shouldOverrideUrlLoading also tests this field, not the
     * requested URL, for "code".
     */
    private String url="http://203.0.113.10:81/jhxt/api.php?s=/User/toonLogin";
    /**
     * Registration stream from the most recent SDK user registration, assigned inside Login's
     * callbacks.
     */
    Observable<SDKUser> registre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity,true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity,true);
        // replace leaves only the LoginFragment in the frame, and recording it in currentFm lets
        // toFindbackpwdFm know which fragment to hide.
        fm = getSupportFragmentManager();
        loginFragment = new LoginFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_login_activity,loginFragment);
        ft.commit();
        currentFm = loginFragment;
        getIntent();
        mImmersionBar.statusBarDarkFont(true).init();
    }


    @Override
    public void initData() {
        super.initData();


        // JavaScript and DOM storage are turned on, and the page is fitted to the screen width
        // with zoom controls, all before the first loadUrl at the end of this method.
        WebSettings settings =  webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getAllowContentAccess();
        //支持内容重新布局
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the url field holds no "code", the requested URL is loaded in this same
                // view. Returning true in both branches keeps every navigation inside the web
                // view.
                if (LoginActivity.this.url.contains("code")){
                    // For "...?code=ab12&state=x", indexOf("code=")+5 lands just past "=" and the
                    // end index is where "&state" starts, giving "ab12".
                    code = LoginActivity.this.url.substring(LoginActivity.this.url.indexOf("code=")+5,LoginActivity.this.url.indexOf("&state"));
                    LogUtils.e("code----shouldOverrideUrlLoading"+code);
                    LogUtils.e("code----shouldOverrideUrlLoading"+LoginActivity.this.url);
                    Login(code);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                try {
                    // Every page start checks the original URL, and a code that differs from the
                    // stored one starts login and shows the dialog. A null URL, or one with "code"
                    // but no "&state", throws here because substring gets an end of -1. The catch
                    // logs it and the page keeps loading.
                    String url = webview.getOriginalUrl();
                    LogUtils.e("code----onPageStarted"+url);
                    if (url.contains("code") && !url.contains("code=" + code + "&state")){
                        code = url.substring(url.indexOf("code=")+5,url.indexOf("&state"));
                        LogUtils.e("code--onPageStarted--"+code);
                        Login(code);
                        showDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    // Same check as onPageStarted; a code already handled there is now part of the
                    // "code=...&state" test, so it is skipped here and login runs once per code.
                    String url = webview.getOriginalUrl();
                    LogUtils.e("code----onPageStarted"+url);
                    if (url.contains("code") && !url.contains("code=" + code + "&state")){
                        code = url.substring(url.indexOf("code=")+5,url.indexOf("&state"));
                        LogUtils.e("code--onPageStarted--"+code);
                        Login(code);
                        showDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                LogUtils.i("code---onProgressChanged--"+i);

            }
        });
        webview.loadUrl(url);
    }

    /**
     * Closes the activity from the title bar, whatever history the web view holds.
     */
    @OnClick(R.id.title_goback)
    public void GoBack(View view){
        activity.finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_login;
    }

    /**
     * 跳转到忘记密码
     */
    public void toFindbackpwdFm(){
        // Custom animations are given in enter, exit, pop-enter, pop-exit order, so the last two
        // play when Back pops this transaction.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in,
                R.anim.push_alpha_in,
                R.anim.push_alpha_out,
                R.anim.push_left_out
                );
        Bundle bundle = new Bundle();
        // The new fragment receives type 1 in its arguments.
        bundle.putInt("type",1);
        findbackpwFragment = new FindbackpwFragment();
        findbackpwFragment.setArguments(bundle);
        // add plus hide keeps the current fragment alive beneath the new one, and addToBackStack
        // lets Back reverse both steps and show it again.
        ft.add(R.id.frame_login_activity,findbackpwFragment).hide(currentFm);
        ft.addToBackStack(null);
        ft.commit();
        currentFm = findbackpwFragment;
    }


    /**
     * Closes the activity, ending the login screen.
     */
    public void Loginfinish(){
        activity.finish();
    }


    /**
     * Sends the code and this device's UUID, passed through ParamUtils.getRequestParam, to the
     * newlogin service. The request runs on the io scheduler and its reply is handled on the main
     * thread.
     */
    private void Login(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("device", DeviceUtils.getMyUUID(activity));
        LogUtils.e("devide---"+DeviceUtils.getMyUUID(activity));
        Map<String, String> param = ParamUtils.getRequestParam(map);
        // onBackpressureBuffer holds replies if the consumer lags. The filter passes every reply
        // and only logs; it reads userEntity.data, so a reply whose data is null throws there, and
        // RxJava routes that to the failure handler.
        Factory.provideHttpService().newlogin(param).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<UserEntity, Boolean>() {
            @Override
            public Boolean call(UserEntity userEntity) {
                LogUtils.i("200--login"+userEntity.code);
                LogUtils.i("200--login"+userEntity.data.getToonNo());
                LogUtils.i("200--login"+userEntity.data.getToonCertNo());
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEntity>() {
            @Override
            public void call(UserEntity userEntity) {
                LogUtils.e("code-----"+userEntity.code);
                // Only code "200" counts as success; replies with other codes take no action in
                // this branch.
                if ("200".equals(userEntity.code)) {
                    TUtils.toast("登录成功");
                    LogUtils.e("login_success" + userEntity);
                    spu.setUser(userEntity.data);

                    /* SDK初始化完成后注册用户并申请虚拟卡 */
                    final Action1<SDKUser> onSdkInit = new Action1<SDKUser>() {
                        @Override
                        public void call(SDKUser sdkUser) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setExtUserId(userEntity.data.getToonNo());
                            userInfo.setCell(userEntity.data.getMobile());
                            userInfo.setCnName(userEntity.data.getNickname());
                            userInfo.setPidCd(userEntity.data.getToonCertNo());
                            LogUtils.i("user_code------"+userEntity.data.getToonNo()+"-----"+userEntity.data.getMobile()+"----"+userEntity.data.getNickname()+"------"+userEntity.data.getToonCertNo());
                            userInfo.setPidType("1");
                            registre = sdkUser.userRegister(userEntity.data.getToonNo(), userInfo);
                            registre.subscribe(new Action1<SDKUser>() {
                                @Override
                                public void call(SDKUser sdkUser) {
                                    Observable<User> observable = sdkUser.userInit(userEntity.data.getToonNo());
                                    observable.subscribe(new Action1<User>() {
                                        @Override
                                        public void call(User user) {
                                            // Only "0000" goes on to apply for a card; "C012" and
                                            // any other return code end here with just the logging
                                            // below.
                                            switch (user.getRetCode()){
                                                case "0000":
                                                    ApplyCard applyCard = new ApplyCard();
                                                    applyCard.setBrandId("0001");
                                                    applyCard.setBrhId("0210003003");
                                                    applyCard.setUserName(userEntity.data.getNickname());
                                                    applyCard.setUserIdType("1");
                                                    applyCard.setUserIDNo(userEntity.data.getToonCertNo());
                                                    applyCard.setPhone(userEntity.data.getMobile());

                                                    // The card id in the result is stored through
                                                    // spu.setAppCard, whatever return code came with it.
                                                    Observable<ApplyCardResult> results = user.applyCard(applyCard);
                                                    results.subscribe(new Action1<ApplyCardResult>() {
                                                        @Override
                                                        public void call(ApplyCardResult applyCardResult) {
                                                            LogUtils.i("user_code-applyCardResult"+applyCardResult.getRetCode());
                                                            LogUtils.i("user_code-applyCardResult"+applyCardResult.getVcardId());
                                                            spu.setAppCard(applyCardResult.getVcardId());
                                                        }
                                                    }, onSdkInitError);
                                                    break;
                                                case "C012":
                                                    break;
                                            }

                                            LogUtils.i("user_code" + user.getRetCode());
                                            LogUtils.i("user_code" + user.getCurrentCardId());
                                        }
                                    }, onSdkInitError);
                                }

                            }, onSdkInitError);
                            LogUtils.i("user_code"+sdkUser.toString());

                        }
                    };
                    // 进行初始化
                    Observable<SDKUser> userObserver = SDKFactory.getSingleton().sdkInit(activity, "YOUR_APP_ID", "1.0");
                    userObserver.subscribe(onSdkInit, onSdkInitError, onSdkInitComplete);


                    LogUtils.e("login_success" + userEntity.data.getUid());
                    // The broadcast and finish run right after subscribing and do not depend on
                    // how the SDK chain turns out. The broadcast carries only its action, with no
                    // extras.
                    Intent bcIntent = new Intent();
                    bcIntent.setAction("com.belvaren.cms.user");
                    activity.sendBroadcast(bcIntent);
                    activity.finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing failures dismiss the dialog opened by the page callbacks and
                // show a failure toast.
                disMissDialog();
                TUtils.toast("登录失败");
            }
        });
    }
    /**
     * Error handler shared by every SDK step; it only logs. Being instance field initializers,
     * this and onSdkInitComplete are set before onCreate, so they are non-null whenever Login
     * runs.
     */
    Action1<Throwable> onSdkInitError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Log.e("subscribe", "error");
        }
    };

    /**
     * Completion handler for SDK initialization; logs only.
     */
    Action0 onSdkInitComplete = new Action0() {
        @Override
        public void call() {
            Log.d("subscribe", "completed");
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the web view's cache, history and form data and removes every cookie, so no
        // session from this login page remains for the next visit.
        webview.clearCache(true);
        webview.clearHistory();
        webview.clearFormData();
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view has history, Back steps it one page back; the key event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
