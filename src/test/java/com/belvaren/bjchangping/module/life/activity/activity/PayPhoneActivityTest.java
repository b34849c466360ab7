/*
 * Drives the phone top-up screen under Robolectric: before each test a fresh PayPhoneActivity is
 * built, and the test taps or types on it, then checks the views it shows or the Intent it starts.
 * startedPrice takes the next started Intent, requires it to target PayResultActivity and returns
 * its "price" extra, so a test asserts the amount that would go on to payment. Credit amounts
 * start payment on a single tap. Data packages first reveal the ll_buy panel and are bought with
 * its button, and the data tab also changes how the number field is masked.
 */
package com.belvaren.bjchangping.module.life.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Phone credit or data: pick an amount, enter the number; the chosen price goes on to the payment. */
@RunWith(RobolectricTestRunner.class)
public class PayPhoneActivityTest {

    /**
     * Rebuilt before every test, so no screen state carries over from one test to the next.
     */
    private PayPhoneActivity activity;

    @Before
    public void open() {
        // Runs before the activity is built, so the shared test environment is in place when
        // onCreate runs.
        TestSupport.setUp();
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        activity = Robolectric.buildActivity(PayPhoneActivity.class).setup().get();
    }

    private double startedPrice() {
        // Robolectric's getNextStartedActivity removes the Intent it returns, so two calls in one
        // test read two separate starts. If nothing was started it is null and the next line
        // throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default can never equal an expected positive price, so a missing extra fails the
        // caller's assertion.
        return next.getDoubleExtra("price", -1);
    }

    @Test
    public void aCreditAmountGoesStraightToPayment() {
        // The texts are collected once; the assertion message prints the whole list, which shows
        // what the screen held when an amount is missing.
        List<String> texts = TestSupport.texts(activity);
        for (String amount : new String[] {"10元", "20元", "30元", "50元", "100元", "200元", "300元", "500元"}) {
            assertTrue(amount + " in " + texts, texts.contains(amount));
        }
        // No confirm step follows a credit amount: its tap alone starts payment.
        TestSupport.clickText(activity, "50元");
        // A delta of 0 demands exact equality, which holds because 50.0 is exactly representable
        // as a double.
        assertEquals(50.0, startedPrice(), 0);
    }

    @Test
    public void aDataPackageShowsItsPriceAndIsBoughtWithTheButton() {
        TestSupport.clickText(activity, "流量充值");
        List<String> texts = TestSupport.texts(activity);
        // On the data tab the package list replaces the credit amounts, so "1G" must be present
        // and "10元" absent.
        assertTrue(texts.contains("1G") && !texts.contains("10元"));
        // With no package picked yet, the buy panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_buy).getVisibility());

        TestSupport.clickText(activity, "100M");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_buy).getVisibility());
        // The label shows the price in a double's string form, "10.0" rather than "10".
        assertTrue(TestSupport.texts(activity).contains("￥售价 10.0"));
        TestSupport.clickText(activity, "立即购买");
        assertEquals(10.0, startedPrice(), 0);

        // back to credit: the package panel closes
        TestSupport.clickText(activity, "话费充值");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_buy).getVisibility());
        // The earlier Intent was already taken by startedPrice, so this tap's start is the one
        // read next.
        TestSupport.clickText(activity, "20元");
        assertEquals(20.0, startedPrice(), 0);
    }

    @Test
    public void theNumberIsGroupedThreeFourFourAsItIsTyped() {
        EditText phone = activity.findViewById(R.id.et_phone);
        for (char c : "13812345678".toCharArray()) {
            // Each character is appended on its own so that every edit is a separate change, as
            // with typing. Eleven digits become groups of 3, 4 and 4, which is 13 characters with
            // the two spaces.
            phone.getText().append(c);
        }
        assertEquals("138 1234 5678", phone.getText().toString());
    }

    @Test
    public void forDataTheNumberIsMaskedAfterItsEighthCharacter() {
        // The masking is checked only after switching to the data tab.
        TestSupport.clickText(activity, "流量充值");
        EditText phone = activity.findViewById(R.id.et_phone);
        // Nine digits go in, one more than the eight that the test's name refers to.
        for (char c : "138123456".toCharArray()) {
            phone.getText().append(c);
        }
        // Both the input-type bits and the transformation method are asserted, because each is a
        // separate property of the field.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, phone.getInputType());
        assertTrue(phone.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
