/*
 * Hosts the activity list fragment in a bare AppCompatActivity after the init service has run. It
 * compares the titles held by the adapter with the activities listed in the backend replacement's
 * actives state, in the same order. It then waits for the first title to be drawn, taps it, and
 * checks that the detail screen was started.
 */
package com.belvaren.bjchangping.module.actives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.ActiveListBean;
import com.belvaren.bjchangping.module.actives.activity.HuodongDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity list. No screen of the app shows HuodongFragment, so it is hosted as any fragment can be. */
@RunWith(RobolectricTestRunner.class)
public class HuodongFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheActivitiesAndOpensOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HuodongFragment fragment = HuodongFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView already returns its view on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_list_id);
        BaseQuickAdapter<ActiveListBean, ?> adapter = (BaseQuickAdapter<ActiveListBean, ?>) list.getAdapter();
        List<String> want = new ArrayList<>();
        // The expected titles come from the seed state the backend serves, so the test follows any
        // change to that seed.
        for (Map<String, Object> a : (List<Map<String, Object>>) TestBackend.state("actives").get("activities")) {
            want.add((String) a.get("title"));
        }
        // The list request answers on a worker thread; polling until the counts match avoids
        // comparing a half-filled list.
        TestSupport.idleUntil(() -> adapter.getData().size() == want.size());
        List<String> titles = new ArrayList<>();
        for (ActiveListBean bean : adapter.getData()) {
            titles.add(bean.getTitle());
        }
        assertEquals(want, titles);

        // Data in the adapter is not yet bound to rows, and clickText only finds shown TextViews,
        // so the test waits until the first title is drawn.
        TestSupport.idleUntil(() -> TestSupport.texts(list).contains(want.get(0)));
        TestSupport.clickText(host, want.get(0));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
