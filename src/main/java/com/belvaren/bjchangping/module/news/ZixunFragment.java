/*
 * Hosts the news channel pager: initData reads the selected channels from the local LitePal
 * database, builds one page fragment per channel, and hands them to a pager adapter shown with a
 * tab indicator. Two page listeners keep state in step; one tracks the selected page's title in
 * currentTitle, and the other calls init() on each newly selected page. EventBus events drive a
 * refresh of the visible page and a reorder of pages after channel sorting. A broadcast receiver
 * redraws the adapter on two image-view actions. The receiver and the EventBus registration are
 * both released in onDestroy.
 */
package com.belvaren.bjchangping.module.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.config.CODE;
import com.belvaren.bjchangping.model.event.ChannelSortedList;
import com.belvaren.bjchangping.model.event.ClickFirstEvent;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.bjchangping.module.news.fragment.NewsItemFragmentNew;
import com.belvaren.bjchangping.module.news.fragment.NewsPaperFragment;
import com.belvaren.bjchangping.module.subscribe.SubscribeFragment;
import com.belvaren.bjchangping.utils.LogUtils;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ZixunFragment extends BaseFragment {

    @BindView(R.id.news_tablepage_ll)
    LinearLayout newsTablepageLl;
    Unbinder unbinder;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;
    private NewsFragmentPagerAdapter adapter;
    List<NewsBaseFragment> newsItemFragmentList;
    private BottomNavigationBar bottomNavigationBar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives for the fragment's whole
     * created lifetime.
     */
    LoginQuitBR br;


    private int curretPosition;
    /**
     * Title of the visible page, updated by the pager listener and reset by a channel re-sort. It
     * starts at the same literal the re-sort sets when it jumps to page 0.
     */
    private String currentTitle="头条";
    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_main_new;
    }

    public static ZixunFragment newInstance() {
        return new ZixunFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the host activity for the two image-view actions. onDestroy must unregister
        // from that same activity, or the receiver stays registered.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        activity.registerReceiver(br, filter);
    }

    /**
     * Opens the channel editor through the host, so the fragment must be attached to a
     * MainActivity or the cast fails.
     */
    @OnClick(R.id.news_button)
    public void onViewClicked() {
        ((MainActivity)getActivity()).addEditChannelFragment();

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Keeps only channels whose ischoice column is 1, in query order; that order becomes the
        // tab order.
        List<NewsChannelBean> mList = DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        LogUtils.i("mlist_size-->" + mList.size());
        newsItemFragmentList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            NewsChannelBean ncb = mList.get(i);
            // The page type is chosen by channel tid: the two CODE constants get their own
            // fragments, and every other channel gets a news list fragment.
            if (CODE.TID_CHANGPINGHAO.equals(ncb.getTid())) {
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                subscribeFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(subscribeFragment);
            }else if (CODE.TID_CHANGPINGBAO.equals(ncb.getTid())){
                NewsPaperFragment  paperFragment = new NewsPaperFragment();
                paperFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(paperFragment);
            }
            else {
                // Receives its index in the full channel list, so with channels [A, subscribe, B]
                // the fragment for B gets 2, not 1.
                NewsItemFragmentNew itemFragment = NewsItemFragmentNew.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            }
        }
        if(newsItemFragmentList.size()>0){
            newsTablepageLl.setVisibility(View.VISIBLE);
        }

        adapter = new NewsFragmentPagerAdapter(fm);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);

        // A limit equal to the page count keeps every page alive; with 6 channels the pager holds
        // all 6 fragments, not just the neighbours of the current one.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTitle=(String) adapter.getPageTitle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(newsPager);

        // Selections reported through the indicator call init() on the newly shown fragment and
        // record its position in the adapter. The cast requires every page to extend
        // NewsBaseFragment.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", newsPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        curretPosition = newsPager.getCurrentItem();
    }

    /**
     * 首页刷新
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ClickFirstEvent event) {
        LogUtils.i("点击首页刷新---"+currentTitle);

        // Chooses the refresh path by title, not by fragment type. The first literal is cast to
        // SubscribeFragment, the second does nothing, and any other title is cast to
        // NewsItemFragmentNew. Channel names must therefore match the tids that initData mapped to
        // those fragment types.
        if(currentTitle.equals("昌平号")){
            SubscribeFragment fragment = (SubscribeFragment) adapter.getCurrentFragment(newsPager.getCurrentItem());
            fragment.setIsNeedRefresh0();
        }else if(currentTitle.equals("昌平报")){

        }
        else {
            NewsItemFragmentNew fragmentNew = (NewsItemFragmentNew) adapter.getCurrentFragment(newsPager.getCurrentItem());
            LogUtils.i("点击首页刷新--111-");
            fragmentNew.setIsNeedRefresh0();
        }
    }
    /**
     * 频道排序变化后重新排列页面
     *
     * @param csl
     */
    @Subscribe
    public void onEventMainThread(ChannelSortedList csl) {
        LogUtils.i("onResume-1111---");
        for (int i = 0; i < csl.getSaveTitleList().size(); i++) {
            LogUtils.i("onResume-1111---" + csl.getSaveTitleList().get(i).getTid());
        }
        // Reorders pages to the saved channel order, then refreshes the offscreen limit, jumps to
        // page 0 and resets currentTitle to match. The adapter and the indicator are both notified
        // so that pages and tab labels redraw together.
        adapter.sortChannel(csl.getSaveTitleList());

        newsPager.setOffscreenPageLimit(adapter.getCount());
        newsPager.setCurrentItem(0);
        currentTitle="头条";
        adapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws the pager adapter when either image-view action arrives; both actions take the same
     * path.
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action
                    .equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }

        }
    }

}
