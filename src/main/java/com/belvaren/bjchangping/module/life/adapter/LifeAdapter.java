/*
 * Each LifeBean becomes an item_life_1 card with a title and a nested RecyclerView, whose
 * LifeRVAdapter shows the bean's LifeSecBean entries. Type 1 uses a 2-column grid and type 2 a
 * 4-column grid. This outer adapter is the child-click listener of each inner adapter, so a tap on
 * an entry comes back to onItemChildClick. There the entry's type and title pick the screen to
 * open.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.LifeBean;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.life.activity.HuoBiActivity;
import com.belvaren.bjchangping.module.life.activity.MovieTicketActivity;
import com.belvaren.bjchangping.module.life.activity.activity.PayPhoneActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.PayEleActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class LifeAdapter extends BaseMultiItemQuickAdapter<LifeBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Replaced on every convert call, so it refers only to the inner adapter of the card bound
     * last. onItemChildClick uses its own parameter instead.
     */
    LifeRVAdapter adapter;

    public LifeAdapter(List<LifeBean> data) {
        super(data);
        // Both types share one layout and differ only in the grid column count chosen in convert.
        addItemType(1, R.layout.item_life_1);
        addItemType(2, R.layout.item_life_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeBean item) {
        // Each bind builds a new inner adapter and layout manager, replacing those of the recycled
        // card.
        adapter = new LifeRVAdapter(item.getList());
        adapter.setOnItemChildClickListener(this);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_item_life);
        // Only types 1 and 2 are handled; any other type gets no title or inner list here.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(adapter);
                break;
            case 2:
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is the inner LifeRVAdapter that reported the click, so position
        // indexes that card's entries, not the outer list.
        LifeSecBean lifeBean = (LifeSecBean) adapter.getItem(position);
        LogUtils.e("aaaaaaa"+position+lifeBean.getType());
        // For type "1" entries only the position counts: position 0 opens the activities page and
        // any other position opens the store page, so position 2 goes to the store.
        if (lifeBean.getType().equals("1")) {
           if (position == 0) {
               PageCtrl.start2ActivitiesActivity((Activity) mContext);
           } else {
               PageCtrl.start2StoreActivity((Activity) mContext);
           }
        } else {
            // Other entries are matched by title in order, and the first match wins. Most checks
            // need an exact match, but the two contains checks accept any title that includes the
            // substring.
            Intent intent = new Intent();
            if (lifeBean.getTitle().equals("货币汇率")) {
                intent.setClass(mContext, HuoBiActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("在线电影票")) {
                intent.setClass(mContext, MovieTicketActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("社保查询")) {
                intent.setClass(mContext, SocialSecurityActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().contains("水费")) {
                intent.setClass(mContext, PayEleActivity.class);
                // PayEleActivity gets an int "type" extra: 1 here, 0 in the next branch, and 3 and
                // 2 in the two exact-title branches after it.
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().contains("电费")) {
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);

            } else if (lifeBean.getTitle().equals("燃气费")) {
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 3);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("暖气费")) {
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("车辆限制")) {
                intent.setClass(mContext, TrafficControlActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("手机充值")){
                intent.setClass(mContext, PayPhoneActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else {
                // Any title not matched above opens a detail page with the entry's URL and title.
                PageCtrl.start2LifeDetialActivity((Activity) mContext, lifeBean.getUrl(), lifeBean.getTitle());

            }
        }

    }
}
