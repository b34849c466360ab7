/*
 * Adapts riding steps to the shared segment list by passing each step's own instruction and
 * distance; RouteSegmentListAdapter builds the rows.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;

import com.amap.api.services.route.RideStep;

import java.util.List;

/**
 * 骑行路线的分段列表
 */
public class RideSegmentListAdapter extends RouteSegmentListAdapter<RideStep> {

    public RideSegmentListAdapter(Context context, List<RideStep> steps) {
        super(context, steps);
    }

    @Override
    protected String getInstruction(RideStep step) {
        return step.getInstruction();
    }

    @Override
    protected float getDistance(RideStep step) {
        return step.getDistance();
    }
}
