package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<MessageBean>: replies to the user's comments.
 */
public class MessageEntity extends BaseEntity<List<MessageBean>> {
}
