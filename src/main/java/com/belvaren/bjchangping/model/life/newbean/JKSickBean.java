package com.belvaren.bjchangping.model.life.newbean;

/** 健康分类：与专科（JSickBean）同样的字段 */
public class JKSickBean extends JSickBean {
}
