/*
 * Checks PayResultActivity on its own, started with a hand-built Intent that carries the "price"
 * double extra. The test asserts that the price is shown with a ￥ prefix, then that a click on
 * btn_pay shows the 充值成功 toast and finishes the activity.
 */
package com.belvaren.bjchangping.module.life.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment of the "price" PayPhoneActivity passes; paying confirms and closes. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Before
    public void setUp() {
        // Only the shared setup runs here, because the activity needs its own Intent and is built
        // inside the test.
        TestSupport.setUp();
    }

    @Test
    public void showsThePriceAndPayingClosesWithAConfirmation() {
        // The extra is put as a double, matching the getDoubleExtra read on the top-up screen's
        // side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("price", 50.0);
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertTrue(TestSupport.texts(activity).contains("￥50.0"));
        // the title reads 确认支付 too: the button is the one below the price
        activity.findViewById(R.id.btn_pay).performClick();
        // ShadowToast reports the text of the most recent toast shown.
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // isFinishing becomes true once the activity has called finish().
        assertTrue(activity.isFinishing());
    }
}
