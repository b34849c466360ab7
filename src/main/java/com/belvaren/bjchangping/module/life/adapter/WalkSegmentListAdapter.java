/*
 * Adapts walking steps to the shared segment list by passing each step's own instruction and
 * distance; RouteSegmentListAdapter builds the rows.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * 步行路线的分段列表
 */
public class WalkSegmentListAdapter extends RouteSegmentListAdapter<WalkStep> {

    public WalkSegmentListAdapter(Context context, List<WalkStep> steps) {
        super(context, steps);
    }

    @Override
    protected String getInstruction(WalkStep step) {
        return step.getInstruction();
    }

    @Override
    protected float getDistance(WalkStep step) {
        return step.getDistance();
    }
}
