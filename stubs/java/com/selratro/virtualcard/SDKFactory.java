/*
 * Stand-in for the virtual-card SDK's SDKFactory (com.selratro.virtualcard): the SDK is not served
 * by a registry and its card service is not rebuilt here. Own code, written from the app's call
 * (LoginActivity): getSingleton().sdkInit(context, appId, version) keeps the application Context,
 * fills the shared AuthHeader (app, OS and device ids), makes the device key id (derived from
 * app id and a device id kept in preferences) and emits the SDKUser; an empty app id is an error.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selratro.ccks.SE;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;

public class SDKFactory {

    private static final SDKFactory INSTANCE = new SDKFactory();

    public static SDKFactory getSingleton() {
        return INSTANCE;
    }

    public Observable<SDKUser> sdkInit(final Context context, final String appId, final String appVersion) {
        return Observable.fromCallable(new Callable<SDKUser>() {
            @Override
            public SDKUser call() {
                if (context == null || TextUtils.isEmpty(appId)) {
                    throw new IllegalArgumentException("sdkInit needs a Context and an app id");
                }
                ParamsUtils.getInstance().setContext(context);
                Context app = ParamsUtils.getInstance().getContext();
                String deviceId = SharedPreferenceUtils.getDeviceIdFromSp(app);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    SharedPreferenceUtils.saveDeviceIdToSp(app, deviceId);
                }
                String devCcksId = "D" + HashUtils.getServerHash(appId + ":" + deviceId).substring(0, 16);
                SharedPreferenceUtils.saveServiceDevCcksIdToSp(app, devCcksId);
                SDKUser.setDevSe(new SE(devCcksId));

                AuthHeader header = AuthHeader.getInstance();
                header.setAppId(appId);
                header.setAppVersion(appVersion);
                header.setOsType("android");
                header.setOsVersion(Build.VERSION.RELEASE);
                header.setDeviceId(deviceId);
                return new SDKUser(appId);
            }
        });
    }
}
