package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<HotSearchBean> so data parses into beans.
 */
public class HotSearchEntity extends BaseEntity<List<HotSearchBean>> {
}
