/*
 * Adds the older life fragment to a plain FragmentActivity on a tall screen, so every tile is laid
 * out and visible to the text helpers. It checks both section headers and the icon resource held
 * by each of five service tiles. It also checks where two tiles lead: 快递查询 starts the web detail
 * screen with url and title extras, and 手机充值 starts the phone top-up screen.
 */
package com.belvaren.bjchangping.module.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.life.activity.activity.PayPhoneActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old life tab, which nothing starts, hosted in a plain activity: its grid opens web pages or screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LifeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void theGridOpensItsPagesAndScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LifeFragment.newInstance()).commitNow();
        // Waiting for 地图查询 to be shown waits until the grid's rows are bound and laid out.
        TestSupport.idleUntil(() -> TestSupport.texts(host).contains("地图查询"));
        List<String> texts = TestSupport.texts(host);
        assertTrue(texts.contains("为你推荐") && texts.contains("便民生活"));
        // each service tile shows its own icon
        String[] tiles = {"手机充值", "货币汇率", "公交查询", "公共自行车", "地图查询"};
        int[] icons = {R.drawable.huafei, R.drawable.huobi, R.drawable.gongjiao, R.drawable.zixingche, R.drawable.ditu};
        for (int i = 0; i < tiles.length; i++) {
            // rowOf climbs from the tile's label to the direct child of its RecyclerView, so the
            // tile's adapter position can be looked up.
            View tile = TestSupport.rowOf(host.getWindow().getDecorView(), tiles[i]);
            RecyclerView grid = (RecyclerView) tile.getParent();
            // The bean's image field must equal the tile's drawable resource id; the tile title is
            // the failure message.
            LifeSecBean bean = (LifeSecBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(grid.getChildAdapterPosition(tile));
            assertEquals(tiles[i], icons[i], bean.getImageurl());
        }

        // A web tile: its page address and title travel as the url and title extras of the started
        // intent.
        TestSupport.clickText(host, "快递查询");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LifeDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.kuaidi100.com", next.getStringExtra("url"));
        assertEquals("快递查询", next.getStringExtra("title"));

        // The next queued intent is read straight away, because the previous one was already taken
        // off the queue above.
        TestSupport.clickText(host, "手机充值");
        assertEquals(PayPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
