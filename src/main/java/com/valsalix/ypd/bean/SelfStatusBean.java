/*
 * Wraps a single String, status; toString prints it in quotes.
 */
package com.valsalix.ypd.bean;

public class SelfStatusBean {
	public String status;

	@Override
	public String toString() {
		return "SelfStatusBean{" +
				"status='" + status + '\'' +
				'}';
	}
}
