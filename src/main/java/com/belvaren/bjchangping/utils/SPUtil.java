/*
 * Process-wide settings store backed by two places: an ACache opened under SETTINGS for strings
 * and objects, and a private SharedPreferences file for boolean flags. getInstance creates the
 * single instance and the preferences handle on first call, and the constructor is private, so
 * every instance method runs after both exist. The current user is also kept in memory once it is
 * set or first read successfully, and is persisted as an encrypted JSON string.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.belvaren.bjchangping.app.App;
import com.belvaren.bjchangping.model.usercenter.UserBean;

public class SPUtil {
    private static SPUtil mSPutil;

    private static final String SETTINGS = "HZPD";
    private ACache msp;
    private static SharedPreferences sp;

    private SPUtil() {
        msp = ACache.get(App.getInstance().getApplicationContext(), SETTINGS);
    }

    /**
     * Synchronized so two threads cannot create two instances. The sp check runs on every call but
     * opens the file only once.
     */
    public static synchronized SPUtil getInstance() {
        if (mSPutil == null) {
            mSPutil = new SPUtil();
        }
        if (sp == null)
            sp = App.getContext().getSharedPreferences("canyintoutiao", Context.MODE_PRIVATE);
        return mSPutil;
    }

    public String getWelcome() {
        return msp.getAsString("welcomeString");
    }

    public void setAppCard(String card) {
        msp.put("appcard", card);
    }

    public String getAppCard() {
        return msp.getAsString("appcard");
    }

    public void setWelcome(String welcome) {
        msp.put("welcomeString", welcome);
    }

    /**
     * The size is stored as a decimal string; getTextSize parses it back.
     */
    public void setTextSize(int size) {
        msp.put("textsize", size + "");
    }

    public void setWifi(String type) {
        msp.put("type", type);
    }

    public String getWifi() {
        return msp.getAsString("type");
    }

    public void setWifiStatus(String type) {
        msp.put("nettype", type);
    }

    public String getWifiStatus() {
        return msp.getAsString("nettype");
    }

    // 推送
    public void setIsNeedNotity(boolean type) {
        // commit writes to disk before returning, so the flag is saved by the time this method
        // ends.
        sp.edit().putBoolean("isneed", type).commit();
    }

    public boolean getIsNeedNotity() {
        // Reads true until setIsNeedNotity(false) has been saved.
        return sp.getBoolean("isneed", true);
    }

    /**
     * Static and held in memory only. It starts as true in each new process and is separate from
     * the "isfirstload" preference.
     */
    public static boolean isFirst = true;

    // 进入app，chanelfragment是否加载本地频道数据
    public boolean isFirstLoad() {
        // Returns true until setFirstLoad(false) has been saved.
        return sp.getBoolean("isfirstload", true);
    }

    // 进入app，chanelfragment是否加载本地频道
    public void setFirstLoad(boolean isFirstLoad) {
        sp.edit().putBoolean("isfirstload", isFirstLoad).commit();
    }

    // 新闻列表设置图片显示与否
    public void setShowImage(String showtype) {
        msp.put("showtype", showtype);
    }

    public String getShowImage() {
        return msp.getAsString("showtype");
    }

    public double getWidthPixels() {
        // Unboxes whatever the cache holds under "width", so setWidthPixels must have stored a
        // Double there first.
        return (double) msp.getAsObject("width");
    }

    public void setWidthPixels(double width) {
        msp.put("width", width);
    }

    public int getTextSize() {
        // 19 is the result when nothing is stored, when the string is not all digits, or when
        // parsing throws. For example, "22" gives 22 and "2x" gives 19. An all-digit value too
        // large for int, such as "99999999999", makes parseInt throw and also gives 19.
        int textSize = 19;
        String ts = msp.getAsString("textsize");

        if (!android.text.TextUtils.isEmpty(ts)) {
            try {
                // 数据格式是否错误
                if (android.text.TextUtils.isDigitsOnly(ts)) {
                    textSize = Integer.parseInt(ts);
                }
            } catch (Exception e) {

            }
        }

        return textSize;
    }

    private UserBean user;

    public void setUser(UserBean user) {
        // The in-memory copy is updated first, so getUser returns it even if encryption below
        // fails. The stored copy is the JSON text DES-encrypted with a key built from a fixed byte
        // string.
        this.user = user;
        String dsuser = FjsonUtil.toJsonString(user);
        if (!android.text.TextUtils.isEmpty(dsuser)) {
            String suser = null;
            try {
                suser = CipherUtils.encrypt(dsuser,
                        CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If encryption throws, the stack trace is printed and null is passed to put as the
            // stored value.
            msp.put("user", suser);
        }
    }

    public UserBean getUser() {
        // The memory copy wins. The cache is read and decrypted only when no user is held, and a
        // parsed user is kept for later calls.
        if (this.user != null) {
            return this.user;
        }
        String dsuser = msp.getAsString("user");
        String suser = null;
        if (!android.text.TextUtils.isEmpty(dsuser)) {

            try {
                suser = CipherUtils.decrypt(dsuser,
                        CipherUtils.getDESKey("DES_KEY_PLACEHOLDER".getBytes()), "DES");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Decryption uses the same key bytes and algorithm name as setUser; both must change
            // together or the stored text can no longer be read back.
            this.user = FjsonUtil.parseObject(suser, UserBean.class);
        }

        return this.user;
    }

    /**
     * 获取是否是夜间模式
     *
     * @return
     */
    public boolean getIsNight() {
        // Returns false when the flag was never set.
        return sp.getBoolean("isnight", false);
    }

    /**
     * 设置是否是夜间模式
     *
     * @param flag
     */
    public void setIsNight(boolean flag) {
        sp.edit().putBoolean("isnight", flag).commit();
    }

    /**
     * 改变亮度信息，根据是日夜模式
     *
     * @param context
     * @param flag
     */
    public void changeAppBrightness(Activity context, boolean flag) {
        // flag false restores brightness through SystemBrightManager: -1 when automatic brightness
        // is on, the current system value otherwise. flag true dims only this window.
        if (!flag) {// 是否为自动调节亮度的模式 日照时
            boolean isAutoBrightness = SystemBrightManager
                    .isAutoBrightness(context);
            if (isAutoBrightness) {
                SystemBrightManager.setBrightness(context, -1);
            } else {
                int brightValue = SystemBrightManager.getBrightness(context);
                SystemBrightManager.setBrightness(context, brightValue);
            }
        } else {
            int progress = 20;
            WindowManager.LayoutParams attrs = context.getWindow()
                    .getAttributes();
            // 20 on the 0–255 scale becomes about 0.078, the 0–1 fraction that screenBrightness
            // expects. The change affects this window only, not the system setting.
            attrs.screenBrightness = progress / 255f;

            context.getWindow().setAttributes(attrs);
        }
    }
}
