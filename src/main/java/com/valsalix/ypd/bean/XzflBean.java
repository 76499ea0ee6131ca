/*
 * Holds one category row as public Strings, including a parent id for nesting and a sort value.
 * Nothing here converts or validates these values, and toString only lists them for logging.
 */
package com.valsalix.ypd.bean;

public class XzflBean {
    public String id;
    public String market_id;
    public String type_id;
    public String pid;//父id
    public String sort;
    public String level;
    public String essential;
    public String name;

    @Override
    public String toString() {
        return "XzflBean{" +
                "id='" + id + '\'' +
                ", market_id='" + market_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", pid='" + pid + '\'' +
                ", sort='" + sort + '\'' +
                ", level='" + level + '\'' +
                ", essential='" + essential + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
