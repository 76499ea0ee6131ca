/*
 * Holds one record of six String fields, id through description; add_time is kept as text rather
 * than a date type, and the empty constructor leaves all six null until they are assigned.
 */
package com.valsalix.ypd.bean;

public class Miaoshahuodongbean {
	public String id;
	public String active_name;
	public String is_active;
	public String active_pic;
	public String add_time;
	public String description;

	public Miaoshahuodongbean() {
	}

	@Override
	public String toString() {
		return "Miaoshahuodongbean{" +
				"id='" + id + '\'' +
				", active_name='" + active_name + '\'' +
				", is_active='" + is_active + '\'' +
				", active_pic='" + active_pic + '\'' +
				", add_time='" + add_time + '\'' +
				", description='" + description + '\'' +
				'}';
	}
}
