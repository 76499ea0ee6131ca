/*
 * Holds a city name and id; toString labels cityId as city and cityName as city_str.
 */
package com.valsalix.ypd.bean;

public class AddressMapBean {

    public String cityName;
    public String cityId;

    @Override
    public String toString() {
        return "AddressMapBean{" +
                "city='" + cityId + '\'' +
                "city_str='" + cityName + '\'' +
                '}';
    }
}
