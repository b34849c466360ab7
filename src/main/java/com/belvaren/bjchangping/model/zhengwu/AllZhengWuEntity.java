package com.belvaren.bjchangping.model.zhengwu;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<AllZhengWuBean> so data parses into beans.
 */
public class AllZhengWuEntity extends BaseEntity<List<AllZhengWuBean>> {
}
