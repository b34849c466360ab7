/*
 * Draws one driving path. For each step it adds a node marker at the step's first point, then
 * either the step's traffic segments colored by status or the whole step line in the plain route
 * color. Through points get orange markers, and the start and end markers are added last.
 * Everything goes through RouteOverlay's helpers, so removeFromMap and zoomToSpan cover it all.
 * Traffic coloring is on unless setIsColorfulline(false) is called before addToMap.
 */
package com.belvaren.bjchangping.module.life.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * 驾车路线图层：起终点、途经点、每一步的节点和路线；彩色线时按路况（畅通/缓行/拥堵）分段着色。
 */
public class DrivingRouteOverLay extends RouteOverlay {

    private DrivePath drivePath;
    private List<LatLonPoint> throughPointList;
    /**
     * Read only inside addToMap, so changing it afterwards does not recolor lines already drawn.
     */
    private boolean isColorfulline = true;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(amap, start, end);
        this.drivePath = path;
        this.throughPointList = throughPointList;
    }

    /**
     * 是否用颜色展示交通拥堵情况
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    @Override
    public void addToMap() {
        for (DriveStep step : drivePath.getSteps()) {
            addNodeMarker(step.getPolyline(), step.getInstruction(), step.getRoad());
            List<TMC> tmcs = step.getTMCs();
            // With coloring off, or when a step has no traffic data, the full step line is drawn
            // once in ROUTE_COLOR.
            if (isColorfulline && tmcs != null && !tmcs.isEmpty()) {
                for (TMC tmc : tmcs) {
                    addPolyline(tmc.getPolyline(), getColor(tmc.getStatus()));
                }
            } else {
                addPolyline(step.getPolyline(), ROUTE_COLOR);
            }
        }
        // A null list means the route has no through points.
        if (throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                addMarker(new MarkerOptions().position(toLatLng(p)).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
            }
        }
        addStartAndEndMarker();
    }

    /**
     * Maps the status text (smooth, slow, congested, severely congested) to a color; any other or
     * null status falls back to ROUTE_COLOR.
     */
    private int getColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            // An opaque ARGB color with red 0x99 and blue 0x33, darker than the plain red used for
            // congestion.
            return 0xff990033;
        }
        return ROUTE_COLOR;
    }
}
