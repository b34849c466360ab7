/*
 * Robolectric tests of the two bill-payment screens, PayEleActivity and PayWaterActivity, which
 * show their steps as the panels ll_input_code, ll_pay_detail and ll_pay_result. The pay helper
 * walks either screen through the same steps, reading which panel is visible. It picks the amount
 * and result views by whichever id the screen's layout has. The press helper sends a down/up key
 * pair, to check that only BACK steps back a panel or finishes the screen. The chooser test checks
 * that the 电费 tile opens PayWaterActivity and the 水费 tile opens PayEleActivity.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.LifePayActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.PayEleActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.PayWaterActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Bill payment, number → details → amount → confirm, in both flows and from the type chooser. */
@RunWith(RobolectricTestRunner.class)
public class PayEleActivityTest {

    /**
     * Runs TestSupport.setUp before each test.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void waterBillGoesFromNumberToDetailsToPaymentAndBack() {
        // as LifeAdapter opens it for a 水费 tile
        Intent water = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayEleActivity.class).putExtra("type", 1);
        // The type extra of 1 selects the water bill; the asserted title, bill type and water
        // company follow from it.
        PayEleActivity activity = Robolectric.buildActivity(PayEleActivity.class, water).setup().get();
        assertTrue(TestSupport.texts(activity).containsAll(java.util.List.of("生活缴费", "水费", "昌平自来水公司")));
        pay(activity);
    }

    @Test
    public void secondFlowPaysTheSameWayAndTheChooserOpensBothFlows() {
        LifePayActivity chooser = Robolectric.buildActivity(LifePayActivity.class).setup().get();
        // getNextStartedActivity takes the next started intent off the queue, so it is read right
        // after each tile is tapped to keep the two intents apart.
        TestSupport.clickText(chooser, "电费");
        Intent elec = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PayWaterActivity.class.getName(), elec.getComponent().getClassName());
        TestSupport.clickText(chooser, "水费");
        Intent water = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PayEleActivity.class.getName(), water.getComponent().getClassName());
        PayEleActivity waterBill = Robolectric.buildActivity(PayEleActivity.class, water).setup().get();
        assertTrue(TestSupport.texts(waterBill).containsAll(java.util.List.of("水费", "昌平自来水公司")));

        // The flow under test is built from the intent the chooser produced, not from an empty
        // one.
        PayWaterActivity activity = Robolectric.buildActivity(PayWaterActivity.class, elec).setup().get();
        assertTrue(TestSupport.texts(activity).contains("生活缴费"));
        pay(activity);
    }

    @Test
    public void onlyTheBackKeyStepsBackOrLeaves() {
        // Built without extras, then brought to the detail panel through a query with a number.
        PayWaterActivity water = Robolectric.buildActivity(PayWaterActivity.class).setup().get();
        ((EditText) water.findViewById(R.id.et_num)).setText("1300233");
        TestSupport.clickText(water, "查询");
        // A volume key must leave the detail panel visible; only BACK moves between panels.
        press(water, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(View.VISIBLE, water.findViewById(R.id.ll_pay_detail).getVisibility());
        // BACK from the detail panel returns to the input panel without finishing. A second BACK
        // from the input panel finishes the screen, and a volume key pressed in between does not.
        press(water, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, water.findViewById(R.id.ll_input_code).getVisibility());
        assertFalse(water.isFinishing());
        press(water, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(water.isFinishing());
        press(water, KeyEvent.KEYCODE_BACK);
        assertTrue(water.isFinishing());

        PayEleActivity ele = Robolectric.buildActivity(PayEleActivity.class).setup().get();
        // A volume key on the input panel must not finish the screen.
        press(ele, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(ele.isFinishing());
        ((EditText) ele.findViewById(R.id.et_num)).setText("1300233");
        TestSupport.clickText(ele, "查询");
        press(ele, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(View.VISIBLE, ele.findViewById(R.id.ll_pay_detail).getVisibility());
        // On this screen BACK also steps from details to input; a final BACK from input is not
        // pressed here.
        press(ele, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, ele.findViewById(R.id.ll_input_code).getVisibility());
        assertFalse(ele.isFinishing());
    }

    /** The company field lists the payees to choose from. */
    @Test
    public void theCompanyFieldListsThePayees() {
        PayWaterActivity elec = Robolectric.buildActivity(PayWaterActivity.class).setup().get();
        elec.findViewById(R.id.tv_company).performClick();
        // Lets the click's posted work run so that the dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's text list must be exactly the one power company, with nothing else in it.
        assertEquals(List.of("国网北京市电力公司"), TestSupport.texts(dialog.getWindow().getDecorView()));
    }

    /** A key pressed and let go, as the window delivers it. */
    private static void press(Activity activity, int keyCode) {
        // Both the down and the up event are sent, so a handler that acts on either one sees the
        // press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Runs work posted by the key handlers before the caller checks visibility or finishing.
        ShadowLooper.idleMainLooper();
    }

    /** Number → details → amount → result, back one step, pay again, confirm. */
    private static void pay(Activity activity) {
        // The number field is still empty, so the query shows a toast and the input panel stays.
        TestSupport.clickText(activity, "查询");
        assertEquals("请输入缴费编号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_code).getVisibility());

        ((EditText) activity.findViewById(R.id.et_num)).setText("1300233");
        TestSupport.clickText(activity, "查询");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_input_code).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_detail).getVisibility());
        // 户名 appears only once the account details have loaded; the amount is entered after that.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("户名"));

        // findViewById returns null for an id missing from the current layout, so this picks
        // et_buy on one screen and et_price on the other; the result view below is chosen the same
        // way.
        EditText amount = activity.findViewById(R.id.et_buy) != null ? activity.findViewById(R.id.et_buy)
                : activity.findViewById(R.id.et_price);
        amount.setText("88");
        TestSupport.clickText(activity, "缴费");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_result).getVisibility());
        TextView paid = activity.findViewById(R.id.tv_detial) != null ? activity.findViewById(R.id.tv_detial)
                : activity.findViewById(R.id.tv_price);
        assertEquals("88", paid.getText().toString());

        // ll_back on the result panel steps back to the details instead of leaving the screen.
        activity.findViewById(R.id.ll_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_detail).getVisibility());
        assertFalse(activity.isFinishing());
        TestSupport.clickText(activity, "缴费");
        // Paying again reaches the confirm step, and confirming must end in the 缴费成功 toast.
        TestSupport.clickText(activity, "确认缴费");
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
    }
}
