/*
 * Holds one record of sixteen public strings and can be written with Java serialization; toString
 * prints every field in declaration order.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class DaZheBean implements Serializable {

/**
 * A fixed serialVersionUID keeps previously serialized instances readable after compatible field
 * changes. Changing the value makes them fail to deserialize with InvalidClassException.
 */
private static final long serialVersionUID = 1L;
    public String id;
    public String market_id;
    /**
     * discount, discount_fraction and price are separate strings; nothing here computes one from
     * another.
     */
    public String discount;
    public String kqr;
    public String state;
    public String goods_id;
    public String discount_fraction;
    public String purchasing_num;
    /**
     * open_time, over_time, activity_time and creation_time are kept as given, with no format
     * check.
     */
    public String open_time;
    public String over_time;
    public String price;
    public String user;
    public String title;
    public String activity_time;
    public String creation_time;
    public String city;

    @Override
    public String toString() {
        return "DaZheBean{" +
                "id='" + id + '\'' +
                ", market_id='" + market_id + '\'' +
                ", discount='" + discount + '\'' +
                ", kqr='" + kqr + '\'' +
                ", state='" + state + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", discount_fraction='" + discount_fraction + '\'' +
                ", purchasing_num='" + purchasing_num + '\'' +
                ", open_time='" + open_time + '\'' +
                ", over_time='" + over_time + '\'' +
                ", price='" + price + '\'' +
                ", user='" + user + '\'' +
                ", title='" + title + '\'' +
                ", activity_time='" + activity_time + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
