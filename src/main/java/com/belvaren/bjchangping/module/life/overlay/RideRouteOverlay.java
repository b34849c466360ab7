/*
 * Draws one riding path through RouteOverlay's helpers. For each step it adds a node marker at the
 * step's first point and the step's line in the plain route color. The start and end markers are
 * added after all steps.
 */
package com.belvaren.bjchangping.module.life.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * 骑行路线图层：起终点、每一步的节点和路线
 */
public class RideRouteOverlay extends RouteOverlay {

    private RidePath ridePath;

    public RideRouteOverlay(AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(amap, start, end);
        this.ridePath = path;
    }

    @Override
    public void addToMap() {
        for (RideStep step : ridePath.getSteps()) {
            addNodeMarker(step.getPolyline(), step.getInstruction(), step.getRoad());
            addPolyline(step.getPolyline(), ROUTE_COLOR);
        }
        addStartAndEndMarker();
    }
}
