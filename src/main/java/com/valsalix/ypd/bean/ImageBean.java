/*
 * Holds two String fields, pic and lbpic, which are filled in after the empty constructor creates
 * the object.
 */
package com.valsalix.ypd.bean;

public class ImageBean {
	public String pic;
	public String lbpic;

	public ImageBean() {
	}

	@Override
	public String toString() {
		return "ImageBean{" +
				"pic='" + pic + '\'' +
				", lbpic='" + lbpic + '\'' +
				'}';
	}
}
