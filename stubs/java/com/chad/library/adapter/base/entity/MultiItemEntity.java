/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), written from
 * this project's callers: no registry serves that library with this API.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the layout given to addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
