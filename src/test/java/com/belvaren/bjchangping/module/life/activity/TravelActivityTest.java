/*
 * Opens the travel directory screen and checks that its title and the labels of all sixteen
 * transport services are among its texts.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertTrue;

import com.belvaren.bjchangping.TestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 便出行, the directory of sixteen transport services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TravelActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsTheSixteenServices() {
        // Runs on the 360dp by 1600dp screen set in the class's Config, tall enough to lay out all
        // sixteen entries without scrolling.
        TravelActivity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("便出行"));
        for (String service : new String[] {"机场巴士", "火车时刻表", "公租自行车", "电动出租车", "景区摆渡车", "汽车充电桩",
                "自行车充电桩", "驾校", "驾驶证", "外地驾驶证", "驾驶员审验", "年度体检", "进京证延期", "机动车", "电动自行车", "残疾车"}) {
            // A missing label fails with its name and every text that was found.
            assertTrue(service + " in " + texts, texts.contains(service));
        }
    }
}
