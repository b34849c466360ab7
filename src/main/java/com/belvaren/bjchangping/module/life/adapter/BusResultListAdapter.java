/*
 * Lists the bus plans of one route search result, one row per plan. A row's title joins the first
 * line name of every step that has a bus line, cut before any "(". Its second line joins friendly
 * forms of the duration, total distance and walking distance. Reused rows get both texts set again
 * on every bind.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.AMapUtil;

import java.util.List;

/**
 * 公交方案列表：每行是换乘的线路（如“345路 > 昌平12路”），下面是用时、距离和步行距离。
 */
public class BusResultListAdapter extends BaseAdapter {

    private Context mContext;
    private List<BusPath> mBusPathList;

    public BusResultListAdapter(Context context, BusRouteResult busRouteResult) {
        mContext = context;
        mBusPathList = busRouteResult.getPaths();
    }

    @Override
    public int getCount() {
        return mBusPathList.size();
    }

    @Override
    public BusPath getItem(int position) {
        return mBusPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the list view adds the row
            // itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bus_result, parent, false);
        }
        BusPath path = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_bus_path_title)).setText(getBusPathTitle(path));
        // Duration and distances are cast to int before formatting, dropping any fraction.
        String des = AMapUtil.getFriendlyTime((int) path.getDuration())
                + " | " + AMapUtil.getFriendlyLength((int) path.getDistance())
                + " | 步行" + AMapUtil.getFriendlyLength((int) path.getWalkDistance());
        ((TextView) convertView.findViewById(R.id.tv_bus_path_des)).setText(des);
        return convertView;
    }

    /**
     * 依次乘坐的线路名，去掉括号里的起止站
     */
    private String getBusPathTitle(BusPath path) {
        StringBuilder sb = new StringBuilder();
        // Steps with no bus line (walking parts) are skipped and add nothing to the title.
        for (BusStep step : path.getSteps()) {
            List<RouteBusLineItem> lines = step.getBusLines();
            if (lines == null || lines.isEmpty()) {
                continue;
            }
            // When a step offers several lines, only the first one is named.
            String name = lines.get(0).getBusLineName();
            int i = name.indexOf("(");
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            // For "345路(A--B)" indexOf gives 4, leaving "345路"; a name with no "(" (-1) or
            // starting with "(" (0) is kept whole.
            sb.append(i > 0 ? name.substring(0, i) : name);
        }
        // A plan with no bus step at all is titled "步行".
        return sb.length() > 0 ? sb.toString() : "步行";
    }
}
