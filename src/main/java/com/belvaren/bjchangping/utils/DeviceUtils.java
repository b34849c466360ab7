/*
 * Static device helpers. They build a device id once from telephony values and the Android ID and
 * keep it in the "device" preferences. They also read raw telephony values, read a manifest
 * meta-data value and derive a channel code from it, and convert between dp, sp and pixels.
 */
package com.belvaren.bjchangping.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    /**
     * Only the first call builds the id; every later call returns the stored "device_id"
     * unchanged, even if the telephony values change.
     */
    public static String getMyUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            // String concatenation turns a null value into the text "null", so tmDevice, tmSerial
            // and androidId are never null here.
            tmDevice = tm.getDeviceId() + tm.getSubscriberId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            LogUtils.i("tmDevice" + tmDevice);
            LogUtils.i("imei" + tm.getDeviceId());
            LogUtils.i("imsi" + tm.getSubscriberId());
            LogUtils.i("androidId" + androidId);
            LogUtils.i("Build.PRODUCT: " + Build.PRODUCT);
            LogUtils.i("Build.SERIAL: " + Build.SERIAL);
            // Marks the id as emulator-made when the device id equals the fixed all-zero string,
            // or when the product name is "google_sdk" or "sdk".
            boolean inEmulator = ("000000000000000".equals(tm.getDeviceId()) && tm.getDeviceId() != null)
                    || TextUtils.isEmpty(androidId)
                    || "google_sdk".equals(Build.PRODUCT)
                    || "sdk".equals(Build.PRODUCT);

            // The high 64 bits are androidId's hash widened to a long. The low 64 bits OR
            // tmDevice's hash, shifted into the upper half, with tmSerial's hash. For example,
            // androidId "abc" hashes to 96354, so the most significant bits are 0x17862.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            if (inEmulator) {
                id = "emulator:" + deviceUuid.toString();
            } else {
                id = deviceUuid.toString();
            }
            // commit writes synchronously, so the id is already stored before this method returns.
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    //手机IMEI码
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    //手机IMSI码
    public static String getIMSI(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }

    //手机号码
    public static String getLine1Number(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getLine1Number();
    }

    /**
     * Returns only Build.MODEL.
     */
    public static String getDeviceInfo(Context mContext) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                mContext.getSystemService(mContext.TELEPHONY_SERVICE);
        return Build.MODEL;
    }
    //根据名称获取meta-data中的值

    public static String getChannelValue(Context context,String key) {
        PackageManager pm = context.getPackageManager();
        String msg = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;

    }

    /**
     * Falls back to 1000 when the UMENG_CHANNEL value is empty or not numeric: "12" gives 12,
     * "abc" gives 1000.
     */
    public static int getChannelCode(Context mContext){
        String code = DeviceUtils.getChannelValue(mContext, "UMENG_CHANNEL");
        int result = 1000;
        if (!TextUtils.isEmpty(code)) {
            try {
                result = Integer.valueOf(code);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * The added 0.5 makes a later int cast round to the nearest pixel: 10.3dp at density 2 gives
     * 21.1, which casts to 21.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return  dp * scale + 0.5f;
    }

    /**
     * scaledDensity includes the user's font scale, and no rounding offset is added here.
     */
    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Divides by scaledDensity, so the result also depends on the font scale, plus 0.5 for
     * rounding on an int cast.
     */
    public static float px2dip(Resources resources,int px){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return px / scale + 0.5f;
    }

}
