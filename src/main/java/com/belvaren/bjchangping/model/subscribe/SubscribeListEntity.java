package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<SubscribeListBean>: the writer categories.
 */
public class SubscribeListEntity extends BaseEntity<List<SubscribeListBean>> {
}
