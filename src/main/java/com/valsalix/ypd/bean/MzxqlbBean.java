package com.valsalix.ypd.bean;

/**
 * Plain holder. All fields may be null.
 */
public class MzxqlbBean {
	public String id;
	public String title;
	public String lbpic;

	@Override
	public String toString() {
		return "MzxqlbBean{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", lbpic='" + lbpic + '\'' +
				'}';
	}
}
