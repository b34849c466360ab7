/*
 * Draws one walking route on an AMap map. For each step of the WalkPath it adds a node marker
 * carrying the step's instruction and road, then that step's polyline in the route color. The
 * start and end markers are added last.
 */
package com.belvaren.bjchangping.module.life.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * 步行路线图层：起终点、每一步的节点和路线
 */
public class WalkRouteOverlay extends RouteOverlay {

    private WalkPath walkPath;

    public WalkRouteOverlay(AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(amap, start, end);
        this.walkPath = path;
    }

    @Override
    public void addToMap() {
        for (WalkStep step : walkPath.getSteps()) {
            addNodeMarker(step.getPolyline(), step.getInstruction(), step.getRoad());
            addPolyline(step.getPolyline(), ROUTE_COLOR);
        }
        addStartAndEndMarker();
    }
}
