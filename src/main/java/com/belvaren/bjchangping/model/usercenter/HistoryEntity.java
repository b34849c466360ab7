package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<HistoryDataEntity>: the reading history by day.
 */
public class HistoryEntity extends BaseEntity<List<HistoryDataEntity>> {
}
