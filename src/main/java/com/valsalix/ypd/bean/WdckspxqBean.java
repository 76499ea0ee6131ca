/*
 * Holds twelve String fields from id to pics, with price and original_price kept as text, so
 * comparing them needs parsing first.
 */
package com.valsalix.ypd.bean;

public class WdckspxqBean {
	public String id;
	public String market_id;
	public String categoryId;
	public String sales_number;
	public String title;
	public String price;
	public String lbpic;
	public String pic;
	public String repertory;
	public String content;
	public String original_price;
	public String pics;

	@Override
	public String toString() {
		// The label printed is wdckspxq rather than the class name, which matters when searching
		// logs.
		return "wdckspxq{" +
				"id='" + id + '\'' +
				", market_id='" + market_id + '\'' +
				", categoryId='" + categoryId + '\'' +
				", sales_number='" + sales_number + '\'' +
				", title='" + title + '\'' +
				", price='" + price + '\'' +
				", lbpic='" + lbpic + '\'' +
				", pic='" + pic + '\'' +
				", repertory='" + repertory + '\'' +
				", content='" + content + '\'' +
				", original_price='" + original_price + '\'' +
				", pics='" + pics + '\'' +
				'}';
	}
}
