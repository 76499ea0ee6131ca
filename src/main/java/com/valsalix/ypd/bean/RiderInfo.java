/*
 * Holds riderId, name, phone, city and orderCount, all as Strings, so orderCount needs parsing
 * before it can be compared or summed.
 */
package com.valsalix.ypd.bean;

public class RiderInfo
{
	public String riderId;

	public String name;

	public String phone;

	public String city;

	public String orderCount;

	@Override
	public String toString() {
		return "RiderInfo{" +
				"riderId='" + riderId + '\'' +
				", name='" + name + '\'' +
				", phone='" + phone + '\'' +
				", city='" + city + '\'' +
				", orderCount='" + orderCount + '\'' +
				'}';
	}
}
