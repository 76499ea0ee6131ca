/*
 * Holds lbpic, title and pic as public Strings, each null until set.
 */
package com.valsalix.ypd.bean;

public class TuPianKuBean {
	public String lbpic;
	public String title;
	public String pic;

	@Override
	public String toString() {
		return "TuPianKuBean{" +
				"lbpic='" + lbpic + '\'' +
				", title='" + title + '\'' +
				", pic='" + pic + '\'' +
				'}';
	}
}
