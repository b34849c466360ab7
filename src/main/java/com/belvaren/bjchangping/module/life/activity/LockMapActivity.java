package com.belvaren.bjchangping.module.life.activity;

/**
 * 在地图上查看开锁师傅的位置：与 MapActivity 相同（读取 "Lat"、"Lng"、"name"，没有 "dec" 介绍）。
 */
public class LockMapActivity extends MapActivity {
}
