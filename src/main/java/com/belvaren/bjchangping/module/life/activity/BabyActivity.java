/*
 * Shows the "having a baby" guides as swipeable tabs, one web page per guide. initData attaches
 * the adapter to the ViewPager and the indicator to the pager while both are still empty, then
 * calls getBaby. getBaby fetches the guides for site "1". On code "200" it gives them to the
 * adapter, keeps every page alive and rebuilds the tabs. Other codes are ignored and errors are
 * only logged, so the pager stays empty.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.newbean.BabyEntity;
import com.belvaren.bjchangping.module.life.adapter.FragmentWebViewAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.viewpagerindicator.TabPageIndicator_new;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 生小孩：每个指南一个标签页，页里是网页。
 */
public class BabyActivity extends ToolBarActivity {
    @BindView(R.id.news_indicator)
    TabPageIndicator_new indicator;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.viewpager)
    ViewPager newsPager;

    private FragmentWebViewAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_baby;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("生小孩");
        adapter = new FragmentWebViewAdapter(fm);
        newsPager.setAdapter(adapter);
        // The indicator is bound before any data exists; its tabs are rebuilt in the response by
        // notifyDataSetChanged.
        indicator.setViewPager(newsPager);
        getBaby();
    }

    private void getBaby() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().getbaby(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BabyEntity>() {
                    @Override
                    public void call(BabyEntity entity) {
                        LogUtils.i("code--" + entity.code);
                        if ("200".equals(entity.code)) {
                            // The adapter builds its pages from the returned list here; everything
                            // after this reads its new count.
                            adapter.sortChannel(entity.data);
                            // Using the page count as the offscreen limit keeps every guide's page
                            // alive; with 4 guides, the limit is 4, so swiping never recreates a
                            // page and reloads its web content.
                            newsPager.setOffscreenPageLimit(adapter.getCount());
                            // Needed because the indicator builds its tabs from the adapter only
                            // when told to.
                            indicator.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }
}
