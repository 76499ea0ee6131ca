/*
 * Holds eight public String fields, from id to member_id, which are set directly after the empty
 * constructor.
 */
package com.valsalix.ypd.bean;

public class MarketNewBean {
	public String id,mobile,passwd,rence,step,qfyz,member_city;
	public String member_id;

	public MarketNewBean() {
	}

	@Override
	public String toString() {
		// The output includes passwd as stored, so anything that prints this object also prints
		// that value.
		return "MarketNewBean{" +
				"id='" + id + '\'' +
				", mobile='" + mobile + '\'' +
				", passwd='" + passwd + '\'' +
				", rence='" + rence + '\'' +
				", step='" + step + '\'' +
				", qfyz='" + qfyz + '\'' +
				", member_city='" + member_city + '\'' +
				", member_id='" + member_id + '\'' +
				'}';
	}
}
