/*
 * Holds eight String fields from goods_name to user_limit; original_price, repertory, canbuy_num,
 * user_limit and the two active times all stay as text and need parsing before any comparison or
 * arithmetic.
 */
package com.valsalix.ypd.bean;

public class MshdBean {
	public String goods_name, original_price, repertory, lbpic, canbuy_num, active_starttime,active_endtime,user_limit;

	@Override
	public String toString() {
		return "MshdBean{" +
				"goods_name='" + goods_name + '\'' +
				", original_price='" + original_price + '\'' +
				", repertory='" + repertory + '\'' +
				", lbpic='" + lbpic + '\'' +
				", canbuy_num='" + canbuy_num + '\'' +
				", active_starttime='" + active_starttime + '\'' +
				", active_endtime='" + active_endtime + '\'' +
				", user_limit='" + user_limit + '\'' +
				'}';
	}
}
