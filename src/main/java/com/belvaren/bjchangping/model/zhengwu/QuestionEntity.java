package com.belvaren.bjchangping.model.zhengwu;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<QuestionBean> so data parses into beans.
 */
public class QuestionEntity extends BaseEntity<List<QuestionBean>> {
}
