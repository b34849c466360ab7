package com.belvaren.bjchangping.model.zhengwu;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<TongGaoBean> so data parses into beans.
 */
public class TongGaoEntity extends BaseEntity<List<TongGaoBean>> {
}
