package com.belvaren.bjchangping.model.zhengwu;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<ZhengWuFlashBean> so data parses into beans.
 */
public class ZhengWuFlashEntity extends BaseEntity<List<ZhengWuFlashBean>> {
}
