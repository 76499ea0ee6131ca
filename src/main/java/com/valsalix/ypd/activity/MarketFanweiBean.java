/*
 * Holds a market's coordinate strings and delivery range as parsed from JSON, with a
 * field-by-field toString.
 */
package com.valsalix.ypd.activity;

public class MarketFanweiBean {

    public String marketXx;

    public String marketYy;

    public String range;

    @Override
    public String toString() {
        return "MarketFanweiBean{" +
                "marketXx='" + marketXx + '\'' +
                ", marketYy='" + marketYy + '\'' +
                ", range='" + range + '\'' +
                '}';
    }
}
