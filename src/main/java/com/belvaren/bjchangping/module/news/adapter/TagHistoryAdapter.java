/*
 * Backs a tag-cloud list of past search entries: each call to addData replaces the whole list with
 * the entries given, clearData empties it, and getView shows each entry's content text in one
 * item_search_history row. The adapter keeps its own list, so later adds or removals in the
 * caller's list do not show until addData is called again.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.SearchHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史标签（TagCloudLayout 用），每条一个 item_search_history。
 */
public class TagHistoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Position i in getView and getItem indexes this list, and getCount reports its size.
     */
    private final List<SearchHisBean> list = new ArrayList<>();

    public TagHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * SeachActivity 每次都交来数据库里的全部历史，所以先清掉旧的再放入，同一条不会重复显示。
     */
    public void addData(List<SearchHisBean> data) {
        list.clear();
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
    public SearchHisBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is handed back, and the text is set
        // every time so a reused row never keeps an older entry.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_history, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_content_id);
        textView.setText(list.get(position).getContent());
        return convertView;
    }
}
