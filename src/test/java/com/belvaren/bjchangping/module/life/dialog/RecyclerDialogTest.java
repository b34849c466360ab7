package com.belvaren.bjchangping.module.life.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list dialog PayWaterActivity shows its payees in: the strings it is given, one a row. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerDialogTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsTheGivenStrings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> companies = Arrays.asList("北京市自来水集团", "昌平区自来水公司");
        RecyclerDialog dialog = new RecyclerDialog(host, R.style.qiandao_dialog, companies);
        dialog.show();
        TestSupport.idleUntil(() -> true);
        assertTrue(dialog.isShowing());
        assertEquals(companies, TestSupport.texts(dialog.getWindow().getDecorView()));
    }
}
