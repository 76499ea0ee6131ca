/*
 * Holds id, time_open, time_over and state as Strings; the two times stay as text and are not
 * parsed here.
 */
package com.valsalix.ypd.bean;

public class TimeBean {
	public String id, time_open, time_over, state;

	@Override
	public String toString() {
		return "TimeBean{" +
				"id='" + id + '\'' +
				", time_open='" + time_open + '\'' +
				", time_over='" + time_over + '\'' +
				", state='" + state + '\'' +
				'}';
	}
}
