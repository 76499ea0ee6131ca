/*
 * Holds id, pic and title as public Strings; toString prints all three in quotes.
 */
package com.valsalix.ypd.bean;

public class SpPx {
	public String id;

	public String pic,title;

	@Override
	public String toString() {
		return "SpPx{" +
				"id='" + id + '\'' +
				", pic='" + pic + '\'' +
				", title='" + title + '\'' +
				'}';
	}
}
