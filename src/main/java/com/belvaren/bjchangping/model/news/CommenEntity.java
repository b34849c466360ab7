package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * The same reply as CommEntity (Comment/getCommentList).
 */
public class CommenEntity extends BaseEntity<List<CommBean>> {
}
