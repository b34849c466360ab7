/*
 * Starts the static page without extras and checks that its title text "生活缴费" is shown; no backend
 * answer is waited for.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertTrue;

import com.belvaren.bjchangping.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The static 生活缴费 page (nothing starts it; it opens without extras). */
@RunWith(RobolectricTestRunner.class)
public class LifePayActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsItsPage() {
        LifePayActivity activity = Robolectric.buildActivity(LifePayActivity.class).setup().get();
        assertTrue(TestSupport.texts(activity).contains("生活缴费"));
    }
}
