package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * The user's own comments, each with the item it was made on.
 */
public class ComEntity extends BaseEntity<List<MessageBean>> {
}
