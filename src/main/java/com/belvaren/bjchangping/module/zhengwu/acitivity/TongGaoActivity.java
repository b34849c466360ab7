/*
 * Shows notices as three tabbed TongGaoFragment pages, with a scrolling headline marquee above
 * them. The marquee list is fetched again on every resume and stops on pause. Its titles and the
 * full notice objects are kept in two parallel lists, so a tapped marquee position opens the
 * matching notice's URL. The pager adapter reads the fragment list and the title array by the same
 * index.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.zhengwu.TongGaoBean;
import com.belvaren.bjchangping.model.zhengwu.TongGaoEntity;
import com.belvaren.bjchangping.module.zhengwu.fragment.TongGaoFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通告界面
 */

public class TongGaoActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Fragments for the tabs, in the same order as mTitles.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private MyPagerAdapter adapter;
    private final String[] mTitles = {"政务通告", "政策文件","政策解读"};
    /**
     * Notices from the latest successful reply, indexed in the same order as info.
     */
    private List<TongGaoBean> tonggaolist;
    /**
     * Marquee titles, one per entry in tonggaolist.
     */
    private List<String> info = new ArrayList<>();
    @Override
    public int setMyContentView() {
        return R.layout.activity_tong_gao;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("政务通告");

        list = new ArrayList<>();
        tonggaolist = new ArrayList<>();
        // The adapter reads list lazily through getCount, so it can be built before the fragments
        // are added.
        adapter = new MyPagerAdapter(getSupportFragmentManager());


        for (int i = 0; i <mTitles.length ; i++) {
            // Each page gets its tab title and a 1-based index string: "1", "2" and "3".
            TongGaoFragment fragment = TongGaoFragment.newInstance(mTitles[i],(i + 1)+"");
            list.add(fragment);
        }
        // The adapter is attached only after the loop, so the pager first sees all three pages.
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The marquee position indexes tonggaolist directly. This works because both lists
                // are filled from the same reply in the same order.
                TongGaoBean tongGaoBean = tonggaolist.get(position);
                PageCtrl.start2QuesDetialActivity(activity,tongGaoBean.getNewsurl(),"最新公告");
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here refreshes the marquee each time the screen returns to the foreground.
        initnewTongGao();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flipping stops while the screen is paused and starts again when the next fetch succeeds.
        marqueeView.stopFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Requests the latest notices for site "1" and type "1". The request runs on the io scheduler
     * and the reply is handled on the main thread.
     */
    private void initnewTongGao(){
        Map<String, String> map = new HashMap<>();
        map.put("siteid","1");
        map.put("typeid","1");
        Factory.provideHttpService()
                .newtonggao(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<TongGaoEntity, Boolean>() {
                    @Override
                    public Boolean call(TongGaoEntity tongGaoEntity) {
                        // Every reply passes the filter, so the subscriber's code check decides
                        // what happens.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TongGaoEntity>() {
                    @Override
                    public void call(TongGaoEntity tongGaoEntity) {
                        LogUtils.e("code--" + tongGaoEntity.code);
                        if("200".equals(tongGaoEntity.code)){
                            LogUtils.e("code--" + tongGaoEntity.data.get(0).getCreateTime());
                            // The title list and the notices are emptied before refilling, so the
                            // marquee shows only the latest reply and its positions index it.
                            info.clear();
                            tonggaolist.clear();
                            for (int i = 0; i < tongGaoEntity.data.size(); i++) {
                                info.add(tongGaoEntity.data.get(i).getTitle());
                                LogUtils.e("code--" + tongGaoEntity.data.get(i).getTitle());
                            }
                            tonggaolist.addAll(tongGaoEntity.data);
                            // The last startWithList call supplies the same titles again, this
                            // time with the bottom-in and top-out animations.
                            marqueeView.startWithList(info);
                            marqueeView.startFlipping();
                            marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
                        }else if("209".equals(tongGaoEntity.code)){

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // A failed request is only logged, and the marquee keeps whatever it
                        // showed before.
                        LogUtils.i("throwable--" + throwable.getMessage());

                    }
                });


    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }


    }
}
