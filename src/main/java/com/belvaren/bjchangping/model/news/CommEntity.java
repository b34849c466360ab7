package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<CommBean>: one row per comment thread.
 */
public class CommEntity extends BaseEntity<List<CommBean>> {
}
