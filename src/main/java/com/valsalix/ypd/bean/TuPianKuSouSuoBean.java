/*
 * Holds the same lbpic, title and pic as TuPianKuBean plus typeid, categoryId, parent_name and
 * child_name, all Strings; the two classes are unrelated types, so one cannot be passed where the
 * other is expected.
 */
package com.valsalix.ypd.bean;

public class TuPianKuSouSuoBean {
	public String lbpic;
	public String title;
	public String pic;
	public String typeid;
	public String categoryId;
	public String parent_name;
	public String child_name;

	@Override
	public String toString() {
		return "TuPianKuSouSuoBean{" +
				"lbpic='" + lbpic + '\'' +
				", title='" + title + '\'' +
				", pic='" + pic + '\'' +
				", typeid='" + typeid + '\'' +
				", categoryId='" + categoryId + '\'' +
				", parent_name='" + parent_name + '\'' +
				", child_name='" + child_name + '\'' +
				'}';
	}
}
