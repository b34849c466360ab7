/*
 * Drives the personal-center screen: it switches between a logged-in header and a logged-out
 * layout based on the user stored in spu, and sends taps on menu entries to their activities,
 * falling back to LoginActivity when no user is stored. It also handles the daily sign-in badge,
 * the day/night toggle and third-party login. Third-party login runs from Login through a ShareSDK
 * listener to the handler, which builds a ThirdLoginBean and passes it to thirdLogin; a "200"
 * reply stores the user and redraws the header through setLogin. A receiver registered in
 * onActivityCreated and unregistered in onDestroy lets broadcasts with the three action strings
 * trigger setLogin or setQuit. onResume re-reads the sign-in status and the night flag each time
 * the fragment returns.
 */
package com.belvaren.bjchangping.module.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.event.DayNightEvent;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.model.usercenter.IsSignEntity;
import com.belvaren.bjchangping.model.usercenter.ThirdLoginBean;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.module.personal.acticity.CollectionActivity;
import com.belvaren.bjchangping.module.personal.acticity.HistoryActivity;
import com.belvaren.bjchangping.module.personal.acticity.ISdkCodeActivity;
import com.belvaren.bjchangping.module.personal.acticity.LevelActivity;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.personal.acticity.MessageActivity;
import com.belvaren.bjchangping.module.personal.acticity.MyTeaseActivity;
import com.belvaren.bjchangping.module.personal.acticity.PersonPageActivity;
import com.belvaren.bjchangping.module.personal.acticity.SystemSetActivity;
import com.belvaren.bjchangping.module.personal.acticity.UserSuggestActivity;
import com.belvaren.bjchangping.module.personal.dialog.QianDaoDialog;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyFragment extends BaseFragment {
    /**
     * Broadcast actions matched by LoginQuitBR: ACTION_USER redraws the logged-in header, and both
     * quit actions reset the screen to the logged-out layout.
     */
    public static final String ACTION_USER = "com.belvaren.cms.user";
    public static final String ACTION_QUIT = "com.belvaren.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.belvaren.cms.quit.login";

    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;
    @BindView(R.id.name_usercenter_main)
    TextView name_usercenter_main;
    @BindView(R.id.guanzhu_usercenter_main)
    RelativeLayout guanzhu_usercenter_main;
    @BindView(R.id.login_usercenter_main)
    RelativeLayout login_usercenter_main;
    @BindView(R.id.rv_unlogin)
    RelativeLayout rv_unlogin;
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;
    @BindView(R.id.login_more_2)
    RelativeLayout login_more_2;

    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;
    @BindView(R.id.tv_night)
    TextView tv_night;
    @BindView(R.id.iv_qiandao)
    ImageView iv_qiandao;
    @BindView(R.id.iv_night)
    ImageView iv_night;
    @BindView(R.id.qiandao_user_main)
    LinearLayout qiandao_user_main;
    /**
     * Local copy of the persisted night flag, re-read from spu in onResume and flipped by
     * DayOrNight; setIsNight writes it back to spu after each flip.
     */
    private boolean isNight;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_usercenter_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the hosting activity, not on the fragment; the instance is kept in br
        // because onDestroy must unregister the same object.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUIT);
        filter.addAction(ACTION_USER);
        filter.addAction(ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, filter);
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.qiandao_user_main)
    public void QianDao(View view) {
        QianDao();
    }

    /**
     * Bound to fourteen numeric ids rather than R.id names; the switch below matches the clicked
     * view against named R.id constants, and a view that matches no case leaves isShowLogin false,
     * so nothing starts.
     */
    @OnClick({2131296962, 2131296886, 2131296479, 2131297112, 2131296608, 2131296431, 2131297219, 2131296516,
            2131296900, 2131296882, 2131296884, 2131296569, 2131297123, 2131297077})
    public void Click(View view) {
        // Despite its name this flag only decides whether the intent is started at the end; every
        // matched case sets it to true.
        boolean isShowLogin = false;
        Intent mIntent = new Intent();
        switch (view.getId()) {
            // Logged in opens MessageActivity; otherwise opens LoginActivity and shows a login
            // prompt toast. Most cases below follow the same pattern with a different target.
            case R.id.message_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, MessageActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;

            // The header row and the avatar share one action: LoginActivity when no user is
            // stored, otherwise the user's own PersonPageActivity with the stored uid passed as
            // the "uid" extra.
            case R.id.login_usercenter_main:
            case R.id.photo_usercenter_main:
                isShowLogin = true;
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivity.class);
                } else {
                    mIntent.putExtra("uid", spu.getUser().getUid());
                    mIntent.setClass(activity, PersonPageActivity.class);
                }
                break;

            case R.id.history_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, HistoryActivity.class);

                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }

                break;

            case R.id.tucao_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, MyTeaseActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.caomei_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    // LevelActivity also receives the stored uid as the "uid" extra, read before
                    // the activity is started.
                    mIntent.putExtra("uid", spu.getUser().getUid());
                    mIntent.setClass(activity, LevelActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            // Same routing as above, but the logged-out path opens LoginActivity without a toast;
            // the settings and subscription cases below behave the same way.
            case R.id.shiming_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, ISdkCodeActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                }

                break;
            case R.id.set_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, SystemSetActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                }

                break;
            case R.id.collection_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, CollectionActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.fankui_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, UserSuggestActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.dingyue_usercenter_main:
                if (spu.getUser() != null) {
                    isShowLogin = true;
                    mIntent.setClass(activity, SubscribeMeActivity.class);
                } else {
                    isShowLogin = true;
                    mIntent.setClass(activity, LoginActivity.class);
                }
                break;
            // Sets LoginActivity as the target only when no user is stored.
            case R.id.login_account_login_fragment:
            case R.id.rv_unlogin:
                isShowLogin = true;
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivity.class);
                }
                break;


        }
        // Starts the chosen screen, then applies the transition animation from AAnim to the
        // hosting activity.
        if (isShowLogin) {
            startActivity(mIntent);
            AAnim.ActivityStartAnimation(activity);
        }
    }

    /**
     * Each button selects its ShareSDK platform and first calls removeAccount(true) if a stored
     * authorization is still valid, so the showUser call below goes through authorization again
     * instead of reusing the cached account.
     */
    @OnClick({R.id.login_qq_login_fragment, R.id.login_weibo_login_fragment, R.id.login_weixin_login_fragment})
    public void Login(View view) {
        TUtils.toast("第三方登录");
        Platform plat = null;
        switch (view.getId()) {
            case R.id.login_qq_login_fragment:
                plat = ShareSDK.getPlatform(QQ.NAME);
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                break;
            case R.id.login_weibo_login_fragment:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                break;
            case R.id.login_weixin_login_fragment:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                break;
            default:
                break;
        }

        // The callbacks only post messages to handler; reading the user data and calling the
        // server happen later in handleMessage, on the looper the handler was created with.
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform p, int action, Throwable t) {
                // On error and on cancel the account is dropped again, so a half-finished
                // authorization is not kept, then 889 or 890 tells the handler which toast to
                // show.
                p.removeAccount(true);
                handler.sendEmptyMessage(889);
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Only completions of ACTION_USER_INFOR are forwarded, with the Platform as
                // msg.obj so handleMessage can read its PlatformDb; completions of other actions
                // are ignored.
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
        // Starts authorization and user-info retrieval for the selected platform; the outcome
        // arrives through the listener set above.
        plat.showUser(null);
    }

    /**
     * Message codes: 888 carries a Platform after a successful user-info fetch, 889 means an error
     * and 890 a cancel; 100 is accepted but does nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();// 获取数平台数据DB
                    // 通过DB获取各种数据
                    String gender = platDB.getUserGender();// 获取用户性别
                    String usericon = platDB.getUserIcon();// 获取用户头像
                    String userid = platDB.getUserId();// 获取用户ID
                    String username = platDB.getUserName();// 获取用户昵称
                    // The platform name becomes the bean's third field, which thirdLogin sends to
                    // the server as "third".
                    String userplatform = platDB.getPlatformNname();
                    LogUtils.i("gender:" + gender + " usericon:" + usericon + " userid:" + userid + " username:" + username + " userplatform:" + userplatform);
                    // Constructor arguments are in the order id, gender, nickname, icon, platform,
                    // matching the getters that thirdLogin reads.
                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case 100:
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


    @Override
    public void onResume() {
        super.onResume();

        // The sign-in status is only queried when a user is stored, because the request needs the
        // uid; the reply restyles the badge later on the main thread.
        if (spu.getUser() != null) {
            isQianDao();
        }

        // Re-read on every resume so a change made elsewhere shows here. The label names the mode
        // a tap switches to: in night mode it shows the day text with the sun icon, and in day
        // mode the night text with the night icon.
        isNight = spu.getIsNight();
        LogUtils.e("isday---------" + isNight);
        if (isNight) {
            tv_night.setText("白天");
            iv_night.setImageResource(R.drawable.taiyang);
        } else {
            tv_night.setText("夜间");
            iv_night.setImageResource(R.drawable.yejian);
        }


        // Only restores the logged-in layout; the logged-out layout is applied by setQuit, which
        // in this class is reached only through the broadcast receiver.
        if (spu.getUser()!=null) {
            setLogin();
        }

    }

    @OnClick(R.id.rl_night)
    public void DayOrNight(View view) {
        // Updates label, icon and field first, then setIsNight persists and announces the new
        // value, so isNight must already be flipped when setIsNight runs.
        if (!isNight) {
            tv_night.setText("白天");
            iv_night.setImageResource(R.drawable.taiyang);
            isNight = true;
            setIsNight();
        } else {
            tv_night.setText("夜间");
            iv_night.setImageResource(R.drawable.yejian);
            isNight = false;
            setIsNight();
        }
    }

    /**
     * Order matters: persist the flag in spu, change the window brightness through
     * spu.changeAppBrightness, then post a DayNightEvent on the default EventBus so subscribers
     * can restyle for the same value.
     */
    private void setIsNight() {
        spu.setIsNight(isNight);
        spu.changeAppBrightness(activity, isNight);
        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(isNight);
        EventBus.getDefault().post(event);
    }

    /**
     * Hides the logged-in header and the sign-in badge, shows the logged-out row and login_more_2,
     * clears the name and puts the default head drawable back in place of the loaded avatar.
     */
    private void setQuit() {
        login_usercenter_main.setVisibility(View.GONE);
        photo_usercenter_main.setImageResource(R.drawable.head);
        name_usercenter_main.setText("");
        rv_unlogin.setVisibility(View.VISIBLE);
        login_more_2.setVisibility(View.VISIBLE);
        qiandao_user_main.setVisibility(View.GONE);
        photo_usercenter_main.setImageResource(R.drawable.head);
    }

    /**
     * Needs a stored user, since getUser() is dereferenced for the avatar and nickname; onResume
     * checks for one first, and thirdLogin stores one just before calling. Glide loads the avatar
     * path with a crossfade into the header image.
     */
    private void setLogin() {
        if (spu.getIsNight()) {
            tv_night.setText("夜间");
            iv_night.setImageResource(R.drawable.yejian);
        }

        login_usercenter_main.setVisibility(View.VISIBLE);
        name_usercenter_main.setVisibility(View.VISIBLE);
        rv_unlogin.setVisibility(View.GONE);
        login_more_2.setVisibility(View.GONE);
        Glide.with(getActivity()).load(spu.getUser().getAvatar_path()).crossFade().into(photo_usercenter_main);
        name_usercenter_main.setText(spu.getUser().getNickname());
        qiandao_user_main.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the sign-in request with the uid, or with an empty map when no user is stored. A "200"
     * reply shows QianDaoDialog and switches the badge to its signed style; any other code shows
     * the server's msg. Failures are only logged.
     */
    private void QianDao() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the subscriber may touch views; the filter lets every response through, leaving the code
        // check to the subscriber.
        Factory.provideHttpService().UserSign(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity superEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity superEntity) {
                        LogUtils.e("code--" + superEntity.code);
                        if ("200".equals(superEntity.code)) {
                            QianDaoDialog dialog = new QianDaoDialog(activity, R.style.qiandao_dialog);
                            dialog.show();
                            tv_qiandao.setText("已签");
                            qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.ll_qiandao));
                            iv_qiandao.setImageResource(R.drawable.jinbi_qiandao);
                        } else {
                            TUtils.toast(superEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Copies the bean's fields into the form keys userid, gender, nickname, photo and third,
     * wrapped by ParamUtils before the request is sent.
     */
    private void thirdLogin(ThirdLoginBean tlb) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        return "200".equals(userEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("login_success" + userEntity.data.getStatus());
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            // The user is stored before setLogin, because setLogin reads the
                            // avatar and nickname back from spu.
                            spu.setUser(userEntity.data);
                            setLogin();
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are logged and reported with the login-failed
                        // toast.
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("登陆失败");
                    }
                });
    }

    /**
     * Asks the server whether the stored user has signed in today. With code "200", issign "1"
     * selects the signed style with grey text and the coin icon; any other value, including a
     * missing one, selects the unsigned style with white text. Other codes show the server's msg,
     * and errors are only logged.
     */
    private void isQianDao() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().isSign(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsSignEntity, Boolean>() {
                    @Override
                    public Boolean call(IsSignEntity superEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsSignEntity>() {
                    @Override
                    public void call(IsSignEntity superEntity) {
                        LogUtils.e("code--" + superEntity.code);
                        if ("200".equals(superEntity.code)) {
                            if ("1".equals(superEntity.data.getIssign())) {
                                qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.ll_qiandao));
                                tv_qiandao.setText("已签");
                                tv_qiandao.setTextColor(getResources().getColor(R.color.color_666666));
                                iv_qiandao.setImageResource(R.drawable.jinbi_qiandao);
                            } else {
                                qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.ll_no_qiandao));
                                tv_qiandao.setText("签到");
                                tv_qiandao.setTextColor(getResources().getColor(R.color.white));
                                iv_qiandao.setImageResource(R.drawable.weiqian_jinbi);
                            }
                        } else {
                            TUtils.toast(superEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; it runs in onDestroy, so broadcasts
        // can still reach setLogin and setQuit while the fragment is alive but not showing.
        activity.unregisterReceiver(br);
    }

    LoginQuitBR br;

    /**
     * An inner class, so onReceive can call this fragment's setLogin and setQuit and update its
     * bound views directly.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_USER)) {
                setLogin();
            } else if (action.equals(ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }


    }
}
