/*
 * Launches the activity-detail screen under Robolectric with an "id" extra and checks what it
 * renders. One test matches the shown texts against the second seeded activity in the "life"
 * backend state. The other passes an id the backend does not hold and expects the backend's
 * message as the latest toast, with the screen still showing its title.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An activity's detail by the "id" its list passes; an unknown id is told by the backend's message. */
@RunWith(RobolectricTestRunner.class)
public class ACtivitiesDetialActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Builds the screen through setup(), so it is created, started and resumed before the caller
     * sees it; the id goes in as a String extra.
     */
    private ACtivitiesDetialActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACtivitiesDetialActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ACtivitiesDetialActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheActivityOfTheId() {
        // Index 1 needs at least two seeded activities.
        Map<String, Object> a = ((List<Map<String, Object>>) TestBackend.state("life").get("activities")).get(1);
        ACtivitiesDetialActivity activity = open((String) a.get("id"));
        // The description showing up is the sign that the detail answer has been rendered, so the
        // other fields are read only after it appears.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(a.get("description")));
        List<String> texts = TestSupport.texts(activity);
        // Address and phone are matched with their label prefixes, because the check is whole-text
        // equality against each shown text.
        for (String shown : new String[] {(String) a.get("activity_name"), (String) a.get("store_label"),
                (String) a.get("class_name"), "地址：" + a.get("address"), "电话：" + a.get("telephone")}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void anUnknownIdToastsTheMessage() {
        // Clearing earlier toasts means the latest toast can only come from this launch.
        ShadowToast.reset();
        ACtivitiesDetialActivity activity = open("no-such-id");
        TestSupport.idleUntil(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.texts(activity).contains("活动详情"));
    }
}
