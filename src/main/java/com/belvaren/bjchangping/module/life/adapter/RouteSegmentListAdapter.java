/*
 * Holds a list of route steps and draws each one as a row of item_route_segment. Subclasses only
 * say how to read a step's instruction and distance. The distance is cut to whole metres and
 * formatted with AMapUtil.getFriendlyLength. A null step list counts as empty.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.AMapUtil;

import java.util.List;

/**
 * 路线详情页的分段列表（驾车/步行/骑行共用）：每行是这一步的说明和距离。
 */
public abstract class RouteSegmentListAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mSteps;

    protected RouteSegmentListAdapter(Context context, List<T> steps) {
        mContext = context;
        mSteps = steps;
    }

    /** 这一步的说明，如“沿xx路向东行驶500米右转” */
    protected abstract String getInstruction(T step);

    /** 这一步的距离（米） */
    protected abstract float getDistance(T step);

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called with a position.
        return mSteps == null ? 0 : mSteps.size();
    }

    @Override
    public T getItem(int position) {
        return mSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated; reused rows keep their layout and only get their texts
            // reset below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_route_segment, parent, false);
        }
        T step = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_instruction)).setText(getInstruction(step));
        ((TextView) convertView.findViewById(R.id.tv_distance)).setText(AMapUtil.getFriendlyLength((int) getDistance(step)));
        return convertView;
    }
}
