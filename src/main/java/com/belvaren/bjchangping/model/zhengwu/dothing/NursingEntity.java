package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.life.StoreBean;

import java.util.List;

/**
 * The nursing homes, as StoreBean rows.
 */
public class NursingEntity extends BaseEntity<List<StoreBean>> {
}
