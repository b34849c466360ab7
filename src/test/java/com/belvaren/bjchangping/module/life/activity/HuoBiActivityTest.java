/*
 * Tests the exchange-rate screen against the seeded "life" rates list. Each currency's name must
 * be followed by its mid value in the shown texts. A pull-to-refresh must pick up a row added
 * after the first load. An answer with no rates must raise a toast and leave the unit label
 * without text.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Juhe's exchange rates, one row per currency, reloaded on a pull. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HuoBiActivityTest {

    /**
     * The seeded rates, read again in setUp; tests add to or clear this list before or after
     * launching.
     */
    private List<Map<String, Object>> rates;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        rates = (List<Map<String, Object>>) TestBackend.state("life").get("rates");
    }

    @Test
    public void showsARowPerCurrencyAndTheUnit() {
        // the service key goes over TLS: in plain HTTP the rates would fail
        TestBackend.fail("http://op.juhe.cn/");
        HuoBiActivity activity = Robolectric.buildActivity(HuoBiActivity.class).setup().get();
        // The unit label's text appearing marks that the rates answer has been rendered.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("设置基准货币(单位100)"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("货币汇率"));
        for (Map<String, Object> rate : rates) {
            // indexOf finds the first shown text equal to the name, and the next text must equal
            // the mid value; for example, a name at index 4 needs its mid at 5. A name that is the
            // last text would make get(at + 1) throw.
            int at = texts.indexOf(rate.get("name"));
            assertTrue(rate.get("name") + " in " + texts, at >= 0);
            // 中间价 follows the name
            assertTrue(rate.get("mid") + " after " + rate.get("name"), texts.get(at + 1).equals(rate.get("mid")));
        }
    }

    @Test
    public void pullingDownReloadsTheRates() {
        HuoBiActivity activity = Robolectric.buildActivity(HuoBiActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(rates.get(0).get("name")));
        // The row is added after the first load, so it can only appear through the reload.
        Map<String, Object> added = new HashMap<>();
        added.put("name", "新西兰元");
        added.put("mid", "420.50");
        rates.add(added);
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("新西兰元"));
    }

    @Test
    public void anAnswerWithoutRatesIsReportedAndTheScreenStays() {
        // juhe's reason is toasted; no unit label
        rates.clear();
        HuoBiActivity activity = Robolectric.buildActivity(HuoBiActivity.class).setup().get();
        // Any toast satisfies the wait; its text is not checked.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_jizhun)).getText().toString());
    }
}
