/*
 * Holds a total and a list of ListBean entries, each a record of String fields plus a boolean
 * selection flag; the whole tree is Serializable, so the nested entries implement it too.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsOpenRedSearchBean implements Serializable{

	/**
	 * Kept as a String, and nothing here checks it against list.size().
	 */
	public String total;
	public List<ListBean> list;

	@Override
	public String toString() {
		return "GoodsOpenRedSearchBean{" +
				"total='" + total + '\'' +
				", list=" + list +
				'}';
	}

	public static class ListBean implements Serializable {
		public String id, market_id, title, price, pic, pics, lbpic, sales_number, repertory, is_active;
		/**
		 * The only non-String field; it starts false, is read and written through isChcked and
		 * setChcked, and is printed in quotes by toString.
		 */
		public boolean isChcked;

		public boolean isChcked() {
			return isChcked;
		}

		public void setChcked(boolean chcked) {
			isChcked = chcked;
		}

		@Override
		public String toString() {
			return "ListBean{" +
					"id='" + id + '\'' +
					", market_id='" + market_id + '\'' +
					", title='" + title + '\'' +
					", price='" + price + '\'' +
					", pic='" + pic + '\'' +
					", pics='" + pics + '\'' +
					", lbpic='" + lbpic + '\'' +
					", sales_number='" + sales_number + '\'' +
					", repertory='" + repertory + '\'' +
					", is_active='" + is_active + '\'' +
					", isChcked='" + isChcked + '\'' +
					'}';
		}
	}

}
