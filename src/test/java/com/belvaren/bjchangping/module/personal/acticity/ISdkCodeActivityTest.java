package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.utils.SPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;
import com.vondear.rxtools.activity.ActivityScanerCode;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The unified login page's code logs in, the card SDK stores a card, shown as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ISdkCodeActivityTest {

    private static final String HOST = "http://203.0.113.10:81";

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void unifiedLoginStoresTheCardShownAsQrCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the login form's close button uncovers the unified-login page
        PersonalTests.tap(login, R.id.iv_closed);
        Field f = LoginActivity.class.getDeclaredField("webview");
        f.setAccessible(true);
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) f.get(login)).getView();
        ShadowWebView browser = shadowOf(page);
        // the host's WebView loads pages and reports them to the client from now on
        browser.performSuccessfulPageLoadClientCallbacks();

        // the user signs in on the unified-login page (its form) and taps "同意授权"
        Map<String, Object> user = PersonalTests.user("9004");
        String signedIn = PersonalTests.fetch(browser.getLastLoadedUrl() + "&toonNo=" + user.get("toonNo") + "&password="
                + user.get("password"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\">同意授权").matcher(signedIn);
        assertTrue(signedIn, link.find());
        browser.getWebViewClient().shouldOverrideUrlLoading(page, HOST + link.group(1));

        TestSupport.idleUntil(() -> login.isFinishing());
        assertEquals("9004", SPUtil.getInstance().getUser().getUid());
        TestSupport.idleUntil(() -> SPUtil.getInstance().getAppCard() != null);
        String card = SPUtil.getInstance().getAppCard();

        MainActivity main = PersonalTests.openMyTab();
        ISdkCodeActivity code = PersonalTests.follow(main, "虚拟卡");
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(card, read);

        ActivityScanerCode scanner = PersonalTests.follow(code, "扫一扫");
        assertTrue(TestSupport.texts(scanner).toString(), TestSupport.texts(scanner).get(0).contains("相机"));
    }
}
