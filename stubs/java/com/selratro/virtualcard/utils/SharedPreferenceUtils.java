/*
 * Stand-in for the virtual-card SDK's SharedPreferenceUtils (com.selratro.virtualcard.utils): the
 * SDK is not served by a registry. Own code, written from the app's calls (HttpUtil:
 * getServiceUserCcksIdFromSp / getServiceDevCcksIdFromSp) and the stand-in SDK's needs: the SDK's
 * ids (device, current user, each registered user's key id and card id) kept in one preferences file.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String SP_NAME = "selratro_virtualcard";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEV_CCKS_ID = "service_dev_ccks_id";
    private static final String KEY_USER_CCKS_ID = "service_user_ccks_id";
    private static final String PREFIX_USER_CCKS_ID = "user_ccks_id_";
    private static final String PREFIX_CARD_ID = "card_id_";

    private static SharedPreferences sp(Context context) {
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        SharedPreferences sp = sp(context);
        return sp == null ? null : sp.getString(key, null);
    }

    private static void put(Context context, String key, String value) {
        SharedPreferences sp = sp(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /** 当前用户密钥 id */
    public static String getServiceUserCcksIdFromSp(Context context) {
        return get(context, KEY_USER_CCKS_ID);
    }

    public static void saveServiceUserCcksIdToSp(Context context, String ccksId) {
        put(context, KEY_USER_CCKS_ID, ccksId);
    }

    /** 终端密钥 id */
    public static String getServiceDevCcksIdFromSp(Context context) {
        return get(context, KEY_DEV_CCKS_ID);
    }

    public static void saveServiceDevCcksIdToSp(Context context, String ccksId) {
        put(context, KEY_DEV_CCKS_ID, ccksId);
    }

    public static String getDeviceIdFromSp(Context context) {
        return get(context, KEY_DEVICE_ID);
    }

    public static void saveDeviceIdToSp(Context context, String deviceId) {
        put(context, KEY_DEVICE_ID, deviceId);
    }

    /** 已注册用户的密钥 id，未注册为 null */
    public static String getUserCcksIdFromSp(Context context, String extUserId) {
        return get(context, PREFIX_USER_CCKS_ID + extUserId);
    }

    public static void saveUserCcksIdToSp(Context context, String extUserId, String ccksId) {
        put(context, PREFIX_USER_CCKS_ID + extUserId, ccksId);
    }

    /** 用户当前的虚拟卡号，未申请为 null */
    public static String getCardIdFromSp(Context context, String extUserId) {
        return get(context, PREFIX_CARD_ID + extUserId);
    }

    public static void saveCardIdToSp(Context context, String extUserId, String cardId) {
        put(context, PREFIX_CARD_ID + extUserId, cardId);
    }
}
