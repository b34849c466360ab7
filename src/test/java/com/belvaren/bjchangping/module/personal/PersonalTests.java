package com.belvaren.bjchangping.module.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.usercenter.UserBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.utils.SPUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** What the personal-centre tests share: the seeded users, the 我的 tab, typing and the shown dialog. */
public final class PersonalTests {

    private PersonalTests() {
    }

    /** The backend's live rows of an area's list, e.g. ("news", "comments"). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(String area, String key) {
        return (List<Map<String, Object>>) TestBackend.state(area).get(key);
    }

    /** The backend's row of a user, by a field (uid unless named). */
    public static Map<String, Object> user(String field, String value) {
        return rows("user", "users").stream().filter(u -> value.equals(u.get(field))).findFirst()
                .orElseThrow(() -> new AssertionError("no user with " + field + " " + value));
    }

    public static Map<String, Object> user(String uid) {
        return user("uid", uid);
    }

    /** What a WebView would get for an address (through the same proxy as the app). */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * On the unified-login page (behind the login form's close button) the seeded user signs in with
     * the page's form and taps "同意授权".
     */
    public static void unifiedLogin(LoginActivity login, String uid) throws Exception {
        tap(login, R.id.iv_closed);
        Field f = LoginActivity.class.getDeclaredField("webview");
        f.setAccessible(true);
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) f.get(login)).getView();
        ShadowWebView browser = shadowOf(page);
        // the host's WebView loads pages and reports them to the client from now on
        browser.performSuccessfulPageLoadClientCallbacks();
        Map<String, Object> user = user(uid);
        String signedIn = fetch(browser.getLastLoadedUrl() + "&toonNo=" + user.get("toonNo")
                + "&password=" + user.get("password"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\">同意授权").matcher(signedIn);
        assertTrue(signedIn, link.find());
        browser.getWebViewClient().shouldOverrideUrlLoading(page, "http://203.0.113.10:81" + link.group(1));
    }

    /** Logs a seeded user in the way the app keeps it (SPUtil), or logs out for null. */
    public static void login(String uid) {
        UserBean bean = null;
        if (uid != null) {
            Map<String, Object> u = user(uid);
            bean = new UserBean();
            bean.setUid(uid);
            bean.setNickname((String) u.get("nickname"));
            bean.setMobile((String) u.get("mobile"));
            bean.setAvatar_path((String) u.get("avatar_path"));
        }
        SPUtil.getInstance().setUser(bean);
    }

    /** The launcher after the app's start, on its 我的 tab. */
    public static MainActivity openMyTab() {
        TestSupport.runStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains("我的"));
        TestSupport.clickText(main, "我的");
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains("系统设置"));
        return main;
    }

    /** Taps a menu entry and starts the screen it asked for, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, String text) {
        TestSupport.clickText(from, text);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run (which also lets ButterKnife take the next tap). */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return d;
    }
}
