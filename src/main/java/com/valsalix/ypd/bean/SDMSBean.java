/*
 * Holds five String fields from good_name to day_time, with activity_price kept as text; it is
 * Serializable with serialVersionUID fixed at 1, so field changes do not alter its stream id.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class SDMSBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String good_name,title,activity_time,activity_price,day_time;

	@Override
	public String toString() {
		return "SDMSBean{" +
				"good_name='" + good_name + '\'' +
				", title='" + title + '\'' +
				", activity_time='" + activity_time + '\'' +
				", activity_price='" + activity_price + '\'' +
				", day_time='" + day_time + '\'' +
				'}';
	}
}
