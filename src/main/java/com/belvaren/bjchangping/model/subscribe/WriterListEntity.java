package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds a WriterListBean: the writer's articles.
 */
public class WriterListEntity extends BaseEntity<WriterListBean> {
}
