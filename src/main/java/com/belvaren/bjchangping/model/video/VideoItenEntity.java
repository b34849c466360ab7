package com.belvaren.bjchangping.model.video;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<VideoItemBean> so data parses into beans.
 */
public class VideoItenEntity extends BaseEntity<List<VideoItemBean>> {
}
