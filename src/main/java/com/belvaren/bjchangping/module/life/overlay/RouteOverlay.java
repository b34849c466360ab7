/*
 * Keeps every marker and polyline a subclass adds through its helpers, so the whole route can be
 * removed, node markers shown or hidden, and the camera fitted to the drawn points. Search points
 * (LatLonPoint) are turned into map points (LatLng) as they come in. Subclasses draw in addToMap.
 * zoomToSpan only sees the start, the end and the points already drawn, so it belongs after
 * addToMap.
 */
package com.belvaren.bjchangping.module.life.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车/步行/骑行路线图层的公共部分：起终点标记、每一步的节点标记和路线折线，
 * 以及从地图上移除、把镜头缩放到整条路线。子类在 addToMap() 里画各自的路线。
 */
public abstract class RouteOverlay {

    protected AMap mAMap;
    protected LatLng startPoint, endPoint;
    /** 路线颜色（不分路况时） */
    protected static final int ROUTE_COLOR = 0xff537edc;
    /**
     * Line width used for every polyline of the route, whatever its color.
     */
    private static final float ROUTE_WIDTH = 18f;
    /**
     * Applied to node markers added later as well as to those already on the map.
     */
    private boolean nodeIconVisible = true;
    /**
     * Holds every marker, node markers included; nodeMarkers is a second view of the node ones, so
     * removal only walks this list.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<Marker> nodeMarkers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Every point of every drawn line, used only for the bounds in zoomToSpan.
     */
    private List<LatLng> allPoints = new ArrayList<>();

    protected RouteOverlay(AMap aMap, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    /**
     * 把路线画到地图上
     */
    public abstract void addToMap();

    /**
     * 节点（每一步起点）的标记是否显示
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : nodeMarkers) {
            marker.setVisible(visible);
        }
    }

    /**
     * Leaves all lists empty, so addToMap can draw the route again; the start and end points are
     * kept.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        markers.clear();
        nodeMarkers.clear();
        polylines.clear();
        allPoints.clear();
    }

    /**
     * 镜头移到能看见整条路线的范围。按范围移动镜头要地图已有大小：地图还没布局时（页面 onCreate 里）
     * 这次移动不生效，所以页面在地图布局之后再调用（MapView.post）。
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint).include(endPoint);
        for (LatLng p : allPoints) {
            builder.include(p);
        }
        // 50 is the padding in pixels kept between the route's bounds and the map edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    protected void addStartAndEndMarker() {
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    /**
     * 一步的节点标记：标题是这一步的说明，点开显示道路名
     */
    protected void addNodeMarker(List<LatLonPoint> polyline, String instruction, String road) {
        // A step with no line gets no node marker; otherwise the marker sits at the line's first
        // point.
        if (polyline == null || polyline.isEmpty()) {
            return;
        }
        Marker marker = mAMap.addMarker(new MarkerOptions().position(toLatLng(polyline.get(0)))
                .title(instruction).snippet(road).visible(nodeIconVisible)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        // Added to both lists: markers for removal, nodeMarkers for the visibility toggle.
        markers.add(marker);
        nodeMarkers.add(marker);
    }

    protected void addMarker(MarkerOptions options) {
        markers.add(mAMap.addMarker(options));
    }

    /**
     * 一段折线；points 为空时不画
     */
    protected void addPolyline(List<LatLonPoint> points, int color) {
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint p : points) {
            line.add(toLatLng(p));
        }
        // Each drawn point is also kept for the bounds that zoomToSpan builds.
        allPoints.addAll(line);
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(ROUTE_WIDTH)));
    }

    /**
     * The point must not be null; a null start or end in the constructor throws here.
     */
    protected static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
