/*
 * Shows one play place in detail. initData reads the "nid" extra, requests that place's detail
 * and, on code "200", fills the web view, address, title, description, route, phone and image
 * banner. The response is stored in bean and phonenum, which the two click handlers read. Until
 * the response arrives both are null, so the handlers show a toast instead. Calling goes through
 * Call, which opens the dialer only once CALL_PHONE is granted.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.newbean.PlayDetialBean;
import com.belvaren.bjchangping.model.life.newbean.PlayDetialEntity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.utils.WHViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 玩详情
 */

public class PlayDetialActivity extends ToolBarActivity {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_road)
    TextView tv_road;

    @BindView(R.id.tv_dec)
    TextView tv_dec;

    /**
     * Phone number from the detail; null until a "200" response arrives.
     */
    String phonenum;

    /**
     * Detail from the "200" response; its link feeds the website button.
     */
    PlayDetialBean bean;

    @Override
    public int setMyContentView() {
        return R.layout.activity_play_detial;
    }

    @Override
    public void initData() {
        super.initData();
        String nid =getIntent().getStringExtra("nid");
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // The request runs on io and the result is handled on the main thread, since it sets views
        // directly.
        Factory.provideHttpService().getplaylistdetial(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<PlayDetialEntity, Boolean>() {
                    @Override
                    public Boolean call(PlayDetialEntity data) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlayDetialEntity>() {
                               @Override
                               public void call(final PlayDetialEntity datas) {
                                   LogUtils.i("code--------" + datas.code);

                                   if ("200".equals(datas.code)) {

                                       bean = datas.data;
                                       // Loads the detail's H5 address into the embedded web view.
                                       webview.loadUrl(datas.data.getH5());
                                       tv_location.setText(datas.data.getAddr());
                                       title_toolbar.setText(datas.data.getTitle());
                                       tv_dec.setText(datas.data.getContent());
                                       tv_road.setText(datas.data.getRoute());
                                       phonenum = datas.data.getTel();
                                       // Banner images load through the inner Glide loader.
                                       banner.setImageLoader(new GlideImageLoader());
                                       getScreenWidth(activity);
                                       // Banner height is set through WHViewUtils with a 3 to 8
                                       // ratio.
                                       WHViewUtils.setHeight(banner, 3.0/8.0, activity);
                                       List<String> imgList = new ArrayList<>();
                                       if (datas.data.getThumb().size() == 0) {

                                       }
                                       // Copies the thumb URLs; an empty thumb list leaves the
                                       // banner with no images.
                                       for (int i = 0; i < datas.data.getThumb().size(); i++) {
                                           imgList.add(datas.data.getThumb().get(i));
                                       }
                                       // Pages every 3000 ms with a circle indicator placed on the
                                       // right.
                                       banner.setDelayTime(3000).setImages(imgList).setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                       banner.setIndicatorGravity(BannerConfig.RIGHT);
                                       banner.setOnBannerListener(new OnBannerListener() {
                                           @Override
                                           public void OnBannerClick(int position) {
                                           }
                                       });
                                       banner.start();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });
    }


    @OnClick({R.id.ll_call, R.id.ll_url})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_url:
                // The link must be present and non-empty; otherwise a toast says there is no
                // website.
                if (bean != null && bean.getLink() != null && bean.getLink().length() > 0) {
                    PageCtrl.start2NWebViewActivity(activity,bean.getLink(),null);
                }else {
                    TUtils.toast("暂无网址");
                }
                break;
            case R.id.ll_call:
                if (phonenum != null && phonenum.length() > 0) {
                    Call(phonenum);
                } else {
                    TUtils.toast("暂无电话");
                }
                break;
        }
    }


    private void Call(String call) {
        // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in.
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + call);
        mIntent.setData(data);

        // The dialer starts only when CALL_PHONE is granted. If Android asks for a rationale, a
        // toast shows and the app's details settings open; otherwise permission is requested with
        // request code 1. Neither branch dials, so the user has to tap again after granting.
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // 在这里实现权限未被授予时的提示用户这个app是干什么用的（可选的）
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    android.Manifest.permission.CALL_PHONE)) {
                // 提示用户授权，并跳转到应用设置页

                TUtils.toast("请授权");

                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {
                // 直接请求权限
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            // 权限已被授予，打开拨号界面
            activity.startActivity(mIntent);
        }
    }


    /**
     * Banner image loader: loads each path with Glide, showing default_bg until the image arrives.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }

    /**
     * Returns the default display's width in pixels, read from its metrics.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
