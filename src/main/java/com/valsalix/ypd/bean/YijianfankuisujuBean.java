/*
 * Public-field holder for one submitted feedback item: its text and its add time.
 */
package com.valsalix.ypd.bean;

/**
 * 一条已提交的意见反馈。
 */
public class YijianfankuisujuBean {
    public String content;
    public String add_time;
}
