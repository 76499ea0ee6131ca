/*
 * Holds five String fields, from redu_id to day_time, and is Serializable.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class MjhdBean implements Serializable{
	/**
	 * Fixed at 1, so adding or removing fields does not by itself change the serialized class id.
	 */
	private static final long serialVersionUID = 1L;
	public String redu_id,titles,activity_time,creation_time,day_time;

	@Override
	public String toString() {
		return "MjhdBean{" +
				"redu_id='" + redu_id + '\'' +
				", titles='" + titles + '\'' +
				", activity_time='" + activity_time + '\'' +
				", creation_time='" + creation_time + '\'' +
				", day_time='" + day_time + '\'' +
				'}';
	}
}
