package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<NotifyBean>: system notices.
 */
public class NotifyEntity extends BaseEntity<List<NotifyBean>> {
}
