/*
 * Logs in the seeded user 9004 through the unified-login page behind LoginActivity's close button,
 * then waits for the login screen to finish and for SPUtil to hold that user and an app card. It
 * opens 虚拟卡, decodes the shown QR bitmap with ZXing and expects the stored card text. Finally it
 * follows 扫一扫 to the scanner screen and checks that its first text mentions the camera.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.vondear.rxtools.activity.ActivityScanerCode;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unified login page's code logs in, the card SDK stores a card, shown as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ISdkCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void unifiedLoginStoresTheCardShownAsQrCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PersonalTests.unifiedLogin(login, "9004");

        // The user is checked once the login screen finishes, but the card gets its own wait
        // because it may be stored after that.
        TestSupport.idleUntil(() -> login.isFinishing());
        assertEquals("9004", SPUtil.getInstance().getUser().getUid());
        TestSupport.idleUntil(() -> SPUtil.getInstance().getAppCard() != null);
        String card = SPUtil.getInstance().getAppCard();

        MainActivity main = PersonalTests.openMyTab();
        ISdkCodeActivity code = PersonalTests.follow(main, "虚拟卡");
        // The code view's drawable is taken as a BitmapDrawable so its bitmap can be read back
        // pixel by pixel.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with a stride of the bitmap's width, which is the
        // ARGB layout RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader throws if it
        // finds no code, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(card, read);

        ActivityScanerCode scanner = PersonalTests.follow(code, "扫一扫");
        assertTrue(TestSupport.texts(scanner).toString(), TestSupport.texts(scanner).get(0).contains("相机"));
    }
}
