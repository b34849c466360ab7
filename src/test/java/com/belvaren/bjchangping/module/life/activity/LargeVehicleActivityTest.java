/*
 * Starts the large-vehicle screen with a "title" extra and checks that the title is shown. It then
 * clicks the back view and expects the activity to be finishing.
 */
package com.belvaren.bjchangping.module.life.activity;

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

/** The large-vehicle page under its "title"; its back button (the raw id 2131296697) closes it. */
@RunWith(RobolectricTestRunner.class)
public class LargeVehicleActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsTheTitleAndTheBackButtonCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeVehicleActivity.class).putExtra("title", "大型车辆");
        LargeVehicleActivity activity = Robolectric.buildActivity(LargeVehicleActivity.class, intent).setup().get();
        assertTrue(TestSupport.texts(activity).contains("大型车辆"));
        // Pins the generated id of iv_back to a literal, so any change in the generated resource
        // ids fails this line.
        assertEquals(2131296697, R.id.iv_back);
        activity.findViewById(R.id.iv_back).performClick();
        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
