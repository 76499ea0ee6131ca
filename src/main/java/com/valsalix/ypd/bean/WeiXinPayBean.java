/*
 * Holds appid, partnerid, noncestr, timestamp, prepayid and sign as Strings, with timestamp kept
 * as text; toString prints all six in full.
 */
package com.valsalix.ypd.bean;

public class WeiXinPayBean {
	public String appid,partnerid,noncestr,timestamp,prepayid,sign;

	@Override
	public String toString() {
		return "WeiXinPayBean{" +
				"appid='" + appid + '\'' +
				", partnerid='" + partnerid + '\'' +
				", noncestr='" + noncestr + '\'' +
				", timestamp='" + timestamp + '\'' +
				", prepayid='" + prepayid + '\'' +
				", sign='" + sign + '\'' +
				'}';
	}
}
