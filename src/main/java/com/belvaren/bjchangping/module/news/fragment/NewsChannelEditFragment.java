/*
 * Two lists hold the editing state: initData splits the stored channels into myList and otherList,
 * the click handlers move beans between or within them and set changed, and refresh redraws both
 * lists from the same list objects the adapters hold. Nothing is written while editing;
 * onDestroyView triggers save, which rewrites the whole table in one pass and posts the new order
 * on the main looper afterwards.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.event.ChannelSortedList;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

/**
 * 频道管理：上面是“我的频道”（ischoice "1"，按显示顺序），下面是其余频道。点频道名在两组之间移动，
 * 我的频道可用上移/下移调整顺序；第一个频道固定在首位。关闭时（返回或点“完成”）若有改动，
 * 按新顺序写回 LitePal（行的顺序就是频道顺序），并发出 ChannelSortedList 让首页重排。
 */
public class NewsChannelEditFragment extends BaseFragment {

    @BindView(R.id.rv_my_channel)
    RecyclerView rvMyChannel;
    @BindView(R.id.rv_other_channel)
    RecyclerView rvOtherChannel;

    /**
     * The adapters are built over these exact list objects, so edits to them show after
     * notifyDataSetChanged without handing data over again.
     */
    private final List<NewsChannelBean> myList = new ArrayList<>();
    private final List<NewsChannelBean> otherList = new ArrayList<>();
    private ChannelAdapter myAdapter;
    private ChannelAdapter otherAdapter;
    /**
     * Set only by a move that actually happens; a refused move, such as removing the first
     * channel, leaves it false, so closing without edits writes nothing.
     */
    private boolean changed = false;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_channel_edit;
    }

    @Override
    public void initView() {
        myAdapter = new ChannelAdapter(myList, true);
        otherAdapter = new ChannelAdapter(otherList, false);
        rvMyChannel.setLayoutManager(new LinearLayoutManager(activity));
        rvOtherChannel.setLayoutManager(new GridLayoutManager(activity, 4));
        rvMyChannel.setAdapter(myAdapter);
        rvOtherChannel.setAdapter(otherAdapter);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_channel_name:
                        // Position 0 is pinned: it can't be removed, moved up, or moved down,
                        // because the down guard also needs position > 0.
                        if (position == 0) {
                            TUtils.toast("该频道不能移除");
                        } else {
                            // A removed channel goes to the front of the other grid, so the user
                            // sees it first there.
                            otherList.add(0, myList.remove(position));
                            changed = true;
                        }
                        break;
                    case R.id.tv_channel_up:
                        // Position 1 can't move up because that would displace the pinned channel;
                        // a channel at position 3 swaps with 2.
                        if (position > 1) {
                            Collections.swap(myList, position, position - 1);
                            changed = true;
                        }
                        break;
                    case R.id.tv_channel_down:
                        // With five channels only positions 1 to 3 move down: the last has nowhere
                        // to go and 0 is pinned.
                        if (position > 0 && position < myList.size() - 1) {
                            Collections.swap(myList, position, position + 1);
                            changed = true;
                        }
                        break;
                }
                // Redraws even after a refused move; this also updates the up and down buttons,
                // whose visibility depends on position.
                refresh();
            }
        });
        otherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A picked channel is appended and becomes the last of my channels.
                myList.add(otherList.remove(position));
                changed = true;
                refresh();
            }
        });
    }

    @Override
    public void initData() {
        // Stored row order is the display order, because save writes my channels first and then
        // the rest.
        List<NewsChannelBean> all = DataSupport.findAll(NewsChannelBean.class);
        for (NewsChannelBean bean : all) {
            if ("1".equals(bean.getIschoice())) {
                myList.add(bean);
            } else {
                otherList.add(bean);
            }
        }
        refresh();
    }

    private void refresh() {
        myAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_close_channel)
    public void onViewClicked() {
        // 与返回键相同：MainActivity 弹出本页并恢复底部导航，MyEditColumnActivity 直接关闭
        activity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before saving, so a second destroy of the view does not write the same order
        // again.
        if (changed) {
            changed = false;
            save();
        }
    }

    private void save() {
        List<NewsChannelBean> all = new ArrayList<>();
        for (NewsChannelBean bean : myList) {
            // The flag is rewritten for every bean so each channel is stored in the group it is
            // shown in.
            bean.setIschoice("1");
            all.add(bean);
        }
        for (NewsChannelBean bean : otherList) {
            bean.setIschoice("0");
            all.add(bean);
        }
        // Deleting every row and then saving the combined list makes the table's row order match
        // myList followed by otherList, which initData reads back in that order.
        DataSupport.deleteAll(NewsChannelBean.class);
        DataSupport.saveAll(all);
        LogUtils.i("channel saved-->" + myList.size() + "/" + all.size());

        final ChannelSortedList event = new ChannelSortedList();
        // The event carries a separate list, so later edits to myList do not change what the home
        // page receives.
        event.setSaveTitleList(new ArrayList<>(myList));
        // 等本页的移除事务结束后再通知首页，首页收到后会重建自己的页面
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 频道行：我的频道显示上移/下移，首个频道不能动；其余频道只有名字。
     */
    private class ChannelAdapter extends BaseQuickAdapter<NewsChannelBean, BaseViewHolder> {
        private final boolean chosen;

        ChannelAdapter(List<NewsChannelBean> data, boolean chosen) {
            super(R.layout.item_channel_edit, data);
            this.chosen = chosen;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsChannelBean item) {
            // The row's index is looked up in the adapter's data so the buttons match the click
            // guards: up shows from index 2, down from 1 to size minus 2.
            int position = getData().indexOf(item);
            helper.setText(R.id.tv_channel_name, item.getCnname())
                    .addOnClickListener(R.id.tv_channel_name)
                    .addOnClickListener(R.id.tv_channel_up)
                    .addOnClickListener(R.id.tv_channel_down);
            helper.getView(R.id.tv_channel_up).setVisibility(chosen && position > 1 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_channel_down).setVisibility(chosen && position > 0 && position < getData().size() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
