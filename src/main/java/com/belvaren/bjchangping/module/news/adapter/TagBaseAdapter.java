/*
 * List adapter for hot-search tags. addData appends to its own list and clearData empties it, and
 * both notify observers. getView shows each tag's content text in a reused or newly inflated item
 * view.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索标签（TagCloudLayout 用），每个标签一个 gride_item。
 */
public class TagBaseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Holds its own list. addData copies the elements in, so later changes to the caller's list
     * are not seen.
     */
    private final List<HotSearchBean> list = new ArrayList<>();

    public TagBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 追加标签并刷新。
     */
    public void addData(List<HotSearchBean> data) {
        // Appends rather than replaces, so a refresh needs clearData first; a null list throws
        // from addAll.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change after clearData or reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, because the
            // adapter's caller adds the view.
            convertView = inflater.inflate(R.layout.gride_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.gride_item_id);
        textView.setText(list.get(position).getContent());
        return convertView;
    }
}
