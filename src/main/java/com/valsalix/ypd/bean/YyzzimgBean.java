/*
 * Holds an id, a title and two picture strings, pics and pic. toString prints all four for
 * logging.
 */
package com.valsalix.ypd.bean;

public class YyzzimgBean {
    public String pics;
    public String title;
    public String pic;
    public String id;
    public String toString() {
        return "YyzzimgBean{" +
                "pics='" + pics + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
