package com.belvaren.bjchangping.model.life.newbean;

/**
 * Only CPHospitalEntity names it; no screen reads one.
 */
public class CPHospitalBean {
}
