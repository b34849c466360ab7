/*
 * Typed reply wrapping a list of MySubListBean one level down, under DataEntity.list, rather than
 * as the type parameter itself; the list is null until set.
 */
package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data.list holds the writers the user follows.
 */
public class MySubscribeListEntity extends BaseEntity<MySubscribeListEntity.DataEntity> {

    public static class DataEntity {

        private List<MySubListBean> list;

        public List<MySubListBean> getList() {
            return list;
        }

        public void setList(List<MySubListBean> list) {
            this.list = list;
        }
    }
}
