package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.module.life.activity.StoreDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.NursingActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Z13: 养老院查询, the nursing homes the backend lists, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class NursingActivityTest {

    @Test
    public void listsTheNursingHomesAndOpensOne() {
        TestSupport.setUp();
        Map<String, Object> home = Zw.rows("life_list", "nursing").get(0);
        NursingActivity activity = Robolectric.buildActivity(NursingActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(home.get("name")));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("养老院查询"));
        assertTrue(texts.contains(home.get("subname")));
        assertTrue(texts.contains(home.get("describe")));

        TestSupport.clickText(activity, (String) home.get("name"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(home.get("uid"), detail.getStringExtra("id"));
        assertEquals(home.get("phone"), ((StoreBean) detail.getSerializableExtra("bean")).getPhone());
        Robolectric.buildActivity(StoreDetialActivity.class, detail).setup();
    }
}
