/*
 * Holds a list of OrderBean entries and three Strings, today, comp and delay; toString prints the
 * list by calling each entry's own toString.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class OrderListBean {
	public List<OrderBean> orderList;
	public String today;
	public String comp;
	public String delay;

	@Override
	public String toString() {
		return "OrderListBean{" +
				"orderList=" + orderList +
				", today='" + today + '\'' +
				", comp='" + comp + '\'' +
				", delay='" + delay + '\'' +
				'}';
	}

	public static class OrderBean {
		public String marketTitle;
		public String marketAddress;
		public String sh_address;
		public String orderId;
		public String order_on;
		/**
		 * A per-entry field, separate from the delay field of the outer class.
		 */
		public String delay;
		public String shouhuo_time;

		@Override
		public String toString() {
			// The label printed is aa rather than the class name, so search logs for aa{ to find
			// these entries.
			return "aa{" +
					"marketTitle='" + marketTitle + '\'' +
					", marketAddress='" + marketAddress + '\'' +
					", sh_address='" + sh_address + '\'' +
					", orderId='" + orderId + '\'' +
					", order_on='" + order_on + '\'' +
					", delay='" + delay + '\'' +
					", shouhuo_time='" + shouhuo_time + '\'' +
					'}';
		}
	}
}
