/*
 * Holds status, msg and selfDistribution as Strings.
 */
package com.valsalix.ypd.bean;

public class SelfDistributionBean {
	public String status, msg, selfDistribution;

	@Override
	public String toString() {
		// selfDistribution is not printed here.
		return "SelfDistributionBean{" +
				"status='" + status + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
