/*
 * Stand-in for the virtual-card SDK's SDKUser (com.selratro.virtualcard): the SDK is not served by a
 * registry and its card service is not rebuilt here. Own code, written from the app's calls
 * (LoginActivity: userRegister, userInit; HttpUtil: the static key helpers).
 * userRegister records the user locally (its key id is derived from the user id) and makes it the
 * current user; userInit answers "0000" with the user's card for a registered user, "C012" otherwise.
 * No keys of the real service exist here, so the "encryption" helpers pass the bytes through
 * unchanged (the card server replacement reads {"encData": base64url(body)} directly), the decode
 * helpers undo that base64url, and the signatures are the SHA-256 of key id + ":" + data.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selratro.ccks.SE;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import rx.Observable;

public class SDKUser {

    private static SE sUserSe;
    private static SE sDevSe;

    private final String appId;

    SDKUser(String appId) {
        this.appId = appId;
    }

    /** 注册用户：记下用户密钥 id，并设为当前用户 */
    public Observable<SDKUser> userRegister(final String extUserId, final UserInfo userInfo) {
        return Observable.fromCallable(new Callable<SDKUser>() {
            @Override
            public SDKUser call() {
                String id = !TextUtils.isEmpty(extUserId) ? extUserId : userInfo == null ? null : userInfo.getExtUserId();
                if (!TextUtils.isEmpty(id)) {
                    Context context = ParamsUtils.getInstance().getContext();
                    String ccksId = "U" + HashUtils.getServerHash(appId + ":" + id).substring(0, 16);
                    SharedPreferenceUtils.saveUserCcksIdToSp(context, id, ccksId);
                    SharedPreferenceUtils.saveServiceUserCcksIdToSp(context, ccksId);
                    sUserSe = new SE(ccksId);
                    AuthHeader.getInstance().setExtUserId(id);
                }
                return SDKUser.this;
            }
        });
    }

    /** 初始化用户：已注册返回 "0000" 和当前卡号，未注册返回 "C012" */
    public Observable<User> userInit(final String extUserId) {
        return Observable.fromCallable(new Callable<User>() {
            @Override
            public User call() {
                Context context = ParamsUtils.getInstance().getContext();
                String ccksId = TextUtils.isEmpty(extUserId) ? null : SharedPreferenceUtils.getUserCcksIdFromSp(context, extUserId);
                if (ccksId == null) {
                    return new User(extUserId, User.NOT_REGISTERED, null);
                }
                sUserSe = new SE(ccksId);
                SharedPreferenceUtils.saveServiceUserCcksIdToSp(context, ccksId);
                AuthHeader.getInstance().setExtUserId(extUserId);
                return new User(extUserId, HttpUtil.SUCCESS, SharedPreferenceUtils.getCardIdFromSp(context, extUserId));
            }
        });
    }

    @Override
    public String toString() {
        return "SDKUser{appId=" + appId + ", user=" + AuthHeader.getInstance().getExtUserId() + "}";
    }

    static void setDevSe(SE se) {
        sDevSe = se;
    }

    public static SE getUserSe() {
        return sUserSe;
    }

    public static SE getDevSe() {
        return sDevSe;
    }

    /** 用户密钥"加密"：没有真实密钥，原样返回 */
    public static byte[] encryptUserHttp(byte[] data, String userCcksId) {
        return data == null ? new byte[0] : data.clone();
    }

    /** 终端密钥"加密"：没有真实密钥，原样返回 */
    public static byte[] encryptDevHttp(byte[] data, String devCcksId) {
        return data == null ? new byte[0] : data.clone();
    }

    /** 解开 encData（base64url） */
    public static String decodeUserData(String encData) {
        return decode(encData);
    }

    public static String decodeData(String encData) {
        return decode(encData);
    }

    public static String signUserData(String data) {
        return sign(sUserSe, data);
    }

    public static String signData(String data) {
        return sign(sDevSe, data);
    }

    private static String decode(String encData) {
        byte[] bytes = Base64.decode(encData, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String sign(SE se, String data) {
        return HashUtils.getServerHash((se == null ? "" : se.getCurrentId()) + ":" + data);
    }
}
