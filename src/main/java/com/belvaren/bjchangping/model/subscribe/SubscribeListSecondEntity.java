package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<SubscribeListSecondBean>: the writers of a category.
 */
public class SubscribeListSecondEntity extends BaseEntity<List<SubscribeListSecondBean>> {
}
