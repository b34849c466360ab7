/*
 * Renders the life page as a list of titled sections, each holding its own nested grid of entries,
 * and sends taps on those entries to other screens. convert binds each LifeBean section in turn:
 * it sets the title, builds a LifeNewRvAdapter over the section's LifeSecBean list, and registers
 * this adapter as that inner adapter's child-click listener. It then gives the section's grid 2
 * columns for view type 1 or 3 columns for view type 2. A tap on an inner entry comes back to
 * onItemChildClick, which picks the target by the entry's type and title. mContext is cast to
 * Activity in every branch, so the host context has to be an Activity.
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
import com.belvaren.bjchangping.module.life.activity.BabyActivity;
import com.belvaren.bjchangping.module.life.activity.BaoZhangActivity;
import com.belvaren.bjchangping.module.life.activity.CompanyActivity;
import com.belvaren.bjchangping.module.life.activity.FindWorkActivity;
import com.belvaren.bjchangping.module.life.activity.HuoBiActivity;
import com.belvaren.bjchangping.module.life.activity.MarryActivity;
import com.belvaren.bjchangping.module.life.activity.MovieTicketActivity;
import com.belvaren.bjchangping.module.life.activity.MyHomeActivity;
import com.belvaren.bjchangping.module.life.activity.OldAgeActivity;
import com.belvaren.bjchangping.module.life.activity.OpenLockActivity;
import com.belvaren.bjchangping.module.life.activity.PlayActivity;
import com.belvaren.bjchangping.module.life.activity.SickActivity;
import com.belvaren.bjchangping.module.life.activity.TravelActivity;
import com.belvaren.bjchangping.module.life.activity.activity.PayPhoneActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.PayEleActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.List;

public class LifeNewAdapter extends BaseMultiItemQuickAdapter<LifeBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the inner adapter from the latest convert call, and each bind replaces it.
     * onItemChildClick works on the adapter passed to it, which shadows this field.
     */
    LifeNewRvAdapter adapter;

    public LifeNewAdapter(List<LifeBean> data) {
        super(data);
        // Both section types share one layout and differ only in the grid span count chosen in
        // convert.
        addItemType(1, R.layout.item_life_1);
        addItemType(2, R.layout.item_life_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LifeBean item) {
        helper.setText(R.id.tv_title_life, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_item_life);
        // A fresh inner adapter is built on every bind, so a recycled row never shows the entries
        // of the section it held before.
        adapter = new LifeNewRvAdapter(item.getList());
        // Inner taps come back to onItemChildClick, because LifeNewRvAdapter registers R.id.item
        // as a clickable child in both of its layouts.
        adapter.setOnItemChildClickListener(this);
        // Any view type other than 1 or 2 skips both the layout manager and the adapter setup.
        switch (helper.getItemViewType()) {
            case 1:
                // Type 1 lays entries out two per row, while type 2 below uses three per row.
                GridLayoutManager manager1 = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(manager1);
                recyclerView.setAdapter(adapter);
                break;
            case 2:
                GridLayoutManager manager2 = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(manager2);
                recyclerView.setAdapter(adapter);
                break;
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is the inner LifeNewRvAdapter that fired, so position indexes that
        // section's entries, not the outer sections.
        LifeSecBean lifeBean = (LifeSecBean) adapter.getItem(position);
        // Entries of type "1" are told apart only by position: the first one opens the activities
        // screen and every other one opens the store screen. getType() and getTitle() must not
        // return null, or the equals and contains calls throw NullPointerException.
        if (lifeBean.getType().equals("1")) { // 活动超市
            if (position == 0) {
                // The PageCtrl helpers take the Activity and do the launch themselves, so no
                // Intent is built on this path.
                PageCtrl.start2ActivitiesActivity((Activity) mContext);
            } else {
                PageCtrl.start2StoreActivity((Activity) mContext);
            }
        } else {
            // Other entries are matched by title in the order written, and the first match wins.
            // Each branch sets the target class, starts the screen, then plays the shared start
            // animation. A title that matches no branch starts nothing.
            Intent intent = new Intent();
            if (lifeBean.getTitle().equals("货币汇率")) {
                intent.setClass(mContext, HuoBiActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("在线电影票")) { // 在线电影票
                intent.setClass(mContext, MovieTicketActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("社保查询")) { // 社保查询
                intent.setClass(mContext, SocialSecurityActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().contains("水费")) { // 水费
                intent.setClass(mContext, PayEleActivity.class);
                // PayEleActivity serves four bills, told apart by the int extra "type": 电费 is 0,
                // 水费 is 1, 暖气费 is 2 and 燃气费 is 3.
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().contains("电费")) { // 电费
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("燃气费")) { // 燃气费
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 3);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("暖气费")) { // 暖气费
                intent.setClass(mContext, PayEleActivity.class);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("车辆限制")) { // 车辆限制
                intent.setClass(mContext, TrafficControlActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("充值缴费")) { // 充值缴费
                intent.setClass(mContext, PayPhoneActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("会开锁")) { //会开锁
                intent.setClass(mContext, OpenLockActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("我的家")) {   //我的家
                intent.setClass(mContext, MyHomeActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("有保障")) { // 有保障
                intent.setClass(mContext, BaoZhangActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("享晚年")) {  //享晚年
                intent.setClass(mContext, OldAgeActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("找工作")) {  //找工作
                intent.setClass(mContext, FindWorkActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("去哪玩")) {  //去哪玩
                intent.setClass(mContext, PlayActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("生病了")) {  //生病了
                intent.setClass(mContext, SickActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("便出行")) {  //便出行
                intent.setClass(mContext, TravelActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("生小孩")) {  //生小孩
                intent.setClass(mContext, BabyActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("开公司")) {  //开公司
                intent.setClass(mContext, CompanyActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            } else if (lifeBean.getTitle().equals("需缴费")) {

            } else if (lifeBean.getTitle().equals("要结婚")) {  //要结婚
                intent.setClass(mContext, MarryActivity.class);
                mContext.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) mContext);
            }
        }


    }
}
