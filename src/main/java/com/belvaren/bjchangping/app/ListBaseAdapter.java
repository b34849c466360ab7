/*
 * Base list adapter holding items in one list: appendData fills it, getCount and getItem read it,
 * and getView hands row creation to the subclass's getMyView.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView适配器基类，子类在getMyView里创建条目视图。
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected List<T> data = new ArrayList<>();

    public ListBaseAdapter(Activity context) {
        this.context = context;
    }

    /**
     * 追加数据，clear为true时先清空原有数据
     */
    public void appendData(List<T> list, boolean clear) {
        // With clear true and a null list, the adapter ends up empty.
        if (clear) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        // Called even when nothing was added, so a refresh always follows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);
}
