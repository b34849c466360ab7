/*
 * Robolectric tests that open each 办事 screen, check the text it shows and drive its pickers and
 * buttons. The cemetery and social-security screens are only checked for their empty-state text
 * and the back button. The housing-fund screen is switched to an ID type through a wheel picker
 * before an empty query is refused. The disability-voucher intro starts the form, and that same
 * intent builds the form. The 社保取号 test reads today's figure from the backend state by weekday
 * before the screen loads, then books.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.CPFActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.DisableDetailActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.DisabledVoucherActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.GongMuActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SheBaoActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 办事 screens reached by title (cemetery, social security, housing fund, disability voucher, 社保取号). */
@RunWith(RobolectricTestRunner.class)
public class DothingScreensTest {

    /**
     * Runs TestSupport.setUp before every test, so no test depends on what an earlier one left
     * behind.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void cemeteryAndSocialSecurityShowTheirPages() {
        GongMuActivity gongMu = Robolectric.buildActivity(GongMuActivity.class).setup().get();
        assertTrue(TestSupport.texts(gongMu).contains("殡葬公墓查询"));
        assertTrue(TestSupport.texts(gongMu).contains("暂无公墓信息"));

        SocialSecurityActivity social = Robolectric.buildActivity(SocialSecurityActivity.class).setup().get();
        assertTrue(TestSupport.texts(social).containsAll(List.of("社保查询", "暂无社保信息")));
        // Pressing ll_back must call finish(); isFinishing() turns true as soon as finish() runs,
        // without the activity being destroyed.
        social.findViewById(R.id.ll_back).performClick();
        assertTrue(social.isFinishing());
    }

    @Test
    public void housingFundTakesTheIdTypeAndRefusesAnEmptyNumber() {
        CPFActivity activity = Robolectric.buildActivity(CPFActivity.class).setup().get();
        assertTrue(TestSupport.texts(activity).contains("公积金查询"));
        TestSupport.clickText(activity, "证件类型");
        // The first wheel of the picker opened by the 证件类型 row is moved to 身份证号 and confirmed; the
        // tv_code text and the password hint asserted below come from that choice.
        Zw.scroll(Zw.awaitWheels().get(0), "身份证号");
        Zw.submit();
        assertEquals("身份证号", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("默认身份证后4位数字[除去x]加00", ((EditText) activity.findViewById(R.id.et_password)).getHint().toString());

        // Both the number and the password are still empty here, so the query stops with a toast.
        TestSupport.clickText(activity, "查询");
        assertEquals("证件号或密码为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disabilityVoucherLeadsToTheFormFilledByPickers() {
        DisabledVoucherActivity intro = Robolectric.buildActivity(DisabledVoucherActivity.class).setup().get();
        assertTrue(TestSupport.texts(intro).contains("助残券申请"));
        TestSupport.clickText(intro, "登录申请");
        // The intent the intro started is kept and passed to buildActivity, so the form starts
        // with exactly the extras the intro gave it.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DisableDetailActivity.class.getName(), next.getComponent().getClassName());

        DisableDetailActivity form = Robolectric.buildActivity(DisableDetailActivity.class, next).setup().get();
        form.findViewById(R.id.tv_relative_0).performClick();
        Zw.scroll(Zw.awaitWheels().get(0), "配偶");
        Zw.submit();
        form.findViewById(R.id.tv_relative_1).performClick();
        // The second relation, the profession and the date pickers are confirmed without
        // scrolling, so the 子女, 在职 and yyyy-MM-dd values asserted below are what each picker shows
        // first.
        Zw.awaitWheels();
        Zw.submit();
        form.findViewById(R.id.tv_profession).performClick();
        Zw.awaitWheels();
        Zw.submit();
        form.findViewById(R.id.tv_time).performClick();
        Zw.awaitWheels();
        Zw.submit();
        assertEquals("配偶", ((TextView) form.findViewById(R.id.tv_relative_0)).getText().toString());
        assertEquals("子女", ((TextView) form.findViewById(R.id.tv_relative_1)).getText().toString());
        assertEquals("在职", ((TextView) form.findViewById(R.id.tv_profession)).getText().toString());
        assertTrue(((TextView) form.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void sheBaoShowsTodaysNumbersAndBooks() {
        // The expected figure is read from the backend state before the screen is built, so both
        // sides use the same stored values.
        @SuppressWarnings("unchecked")
        Map<String, Object> ticket = (Map<String, Object>) TestBackend.state("zhengwu").get("ticket");
        @SuppressWarnings("unchecked")
        String total = ((List<String>) ticket.get("weekly")).get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        SheBaoActivity activity = Robolectric.buildActivity(SheBaoActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        // tv_time is filled only once the ticket data has arrived, so waiting for it keeps the
        // assertions below from running against an empty screen.
        TestSupport.idleUntil(() -> time.getText().length() > 0);
        assertTrue(TestSupport.texts(activity).contains("社保取号"));
        // Before any booking, the total field and the remaining field both show the same figure
        // for today.
        assertEquals(total, ((TextView) activity.findViewById(R.id.et_total_shebao)).getText().toString());
        assertEquals(total, ((TextView) activity.findViewById(R.id.et_shebao)).getText().toString());
        assertEquals("预约时间为每日" + ticket.get("time") + ",请在规定的时间内领取预约号码.", time.getText().toString());

        // Booking is tried only after the data has loaded, and it must end in the 预约成功 toast.
        TestSupport.clickText(activity, "预约");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }
}
