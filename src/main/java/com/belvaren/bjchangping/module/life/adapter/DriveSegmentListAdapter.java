/*
 * Adapts drive steps to the shared segment list by passing each step's own instruction and
 * distance; RouteSegmentListAdapter builds the rows.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;

import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * 驾车路线的分段列表
 */
public class DriveSegmentListAdapter extends RouteSegmentListAdapter<DriveStep> {

    public DriveSegmentListAdapter(Context context, List<DriveStep> steps) {
        super(context, steps);
    }

    @Override
    protected String getInstruction(DriveStep step) {
        return step.getInstruction();
    }

    @Override
    protected float getDistance(DriveStep step) {
        return step.getDistance();
    }
}
