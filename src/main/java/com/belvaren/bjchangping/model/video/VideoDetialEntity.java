package com.belvaren.bjchangping.model.video;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.news.NewsDetailBean;

/**
 * data holds the video's NewsDetailBean; its newsurl is the video URL.
 */
public class VideoDetialEntity extends BaseEntity<NewsDetailBean> {
}
