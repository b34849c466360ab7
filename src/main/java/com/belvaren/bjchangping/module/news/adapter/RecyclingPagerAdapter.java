/*
 * PagerAdapter that keeps removed page views in a pool and hands the most recently pooled one back
 * as convertView for the next page. Subclasses build or rebind views in getView.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 复用页面View的PagerAdapter：移出的页面View放进回收池，下一次 getView 时作为 convertView 交回，
 * 子类只需实现 getView 和 getCount。notifyDataSetChanged 后所有页面都会重建。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final List<View> recycled = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the last pooled view, so removing it shifts no elements.
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Views leave the container and enter the pool, ready for the next instantiateItem.
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so on a data change each old view passes through
        // destroyItem into the pool before pages are rebuilt.
        return POSITION_NONE;
    }

    /**
     * 取得 position 页的 View；convertView 是回收的旧页面（可能为 null）。
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
