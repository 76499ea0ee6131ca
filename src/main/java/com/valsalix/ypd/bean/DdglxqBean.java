/*
 * Holds one order record as public String fields, with a list of Order lines and one Pei object
 * nested inside, all read and written directly without accessors. The outer toString pulls in the
 * nested ones through string concatenation, so printing the bean also prints every Order line and
 * the Pei.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class DdglxqBean {
	/**
	 * Every value, prices, times and counts included, is kept as a String, so callers must parse
	 * before doing arithmetic; an unset value is null.
	 */
	public String add_time;
	public String orderId;
	public String freeprice;
	public String goods_sumPrice;
	public String note;
	public String shiFu_price;
	public String selfDistribution;
	public String packing;
	public String songtime;
	public String status;
	public String marketIsSelfDistribution;
	public String youhui;
	public String platform_charge;
	public String agent_charges;
	public String wancheng_time;
	/**
	 * May be null; concatenation in toString then prints the word null instead of throwing.
	 */
	public List<Order> order;
	public Pei pei;
	public String jiedan;
	public String paidan;
	public String fahuo_time;
	public String order_sumPrice;
	public String yuanjia;
	public String reduce;
	public String shop_muchv;
	public String muchv;
	public String discount;
	public String title;
	public String full;
	public String platform_subsidies;
	public String agent_subsidies;
	public String points;
	public String agent_point;
	public String platform_point;
	public String ptorderid;
	public String redpack_threshold;
	public String platCouponSubsidy;
	public String marketCouponSubsidy;
	public String turnRunLeg;

	public String agentCouponSubsidy;

	@Override
	public String toString() {
		// Covers the fields from add_time through platform_point; ptorderid, redpack_threshold,
		// the three coupon subsidies and turnRunLeg are declared but not printed, so a new field
		// shows up here only if it is added by hand.
		return "DdglxqBean{" +
				"add_time='" + add_time + '\'' +
				", orderId='" + orderId + '\'' +
				", freeprice='" + freeprice + '\'' +
				", goods_sumPrice='" + goods_sumPrice + '\'' +
				", note='" + note + '\'' +
				", shiFu_price='" + shiFu_price + '\'' +
				", selfDistribution='" + selfDistribution + '\'' +
				", packing='" + packing + '\'' +
				", songtime='" + songtime + '\'' +
				", status='" + status + '\'' +
				", marketIsSelfDistribution='" + marketIsSelfDistribution + '\'' +
				", youhui='" + youhui + '\'' +
				", platform_charge='" + platform_charge + '\'' +
				", agent_charges='" + agent_charges + '\'' +
				", wancheng_time='" + wancheng_time + '\'' +
				", order=" + order +
				", pei=" + pei +
				", jiedan='" + jiedan + '\'' +
				", paidan='" + paidan + '\'' +
				", fahuo_time='" + fahuo_time + '\'' +
				", order_sumPrice='" + order_sumPrice + '\'' +
				", yuanjia='" + yuanjia + '\'' +
				", reduce='" + reduce + '\'' +
				", shop_muchv='" + shop_muchv + '\'' +
				", muchv='" + muchv + '\'' +
				", discount='" + discount + '\'' +
				", title='" + title + '\'' +
				", full='" + full + '\'' +
				", platform_subsidies='" + platform_subsidies + '\'' +
				", agent_subsidies='" + agent_subsidies + '\'' +
				", points='" + points + '\'' +
				", agent_point='" + agent_point + '\'' +
				", platform_point='" + platform_point + '\'' +
				'}';
	}

	/**
	 * One line of the order; like the outer bean, price and quantity are Strings and need parsing
	 * before use.
	 */
	public static class Order{
		public String title,img,price,quantity,send,active_price,active_discount;

		@Override
		public String toString() {
			return "Order{" +
					"title='" + title + '\'' +
					", img='" + img + '\'' +
					", price='" + price + '\'' +
					", quantity='" + quantity + '\'' +
					", send='" + send + '\'' +
					", active_price='" + active_price + '\'' +
					", active_discount='" + active_discount + '\'' +
					'}';
		}
	}
	/**
	 * Single nested object of the order; r_xx, r_yy, xx and yy are separate String fields, and
	 * toString prints each of them.
	 */
	public static class Pei{
		public String address_name,mobile,address,qi_name,photo,qi_mobile,shouhuo_time,r_xx,r_yy;
		public String xx,yy;

		@Override
		public String toString() {
			return "Pei{" +
					"address_name='" + address_name + '\'' +
					", mobile='" + mobile + '\'' +
					", address='" + address + '\'' +
					", qi_name='" + qi_name + '\'' +
					", photo='" + photo + '\'' +
					", qi_mobile='" + qi_mobile + '\'' +
					", shouhuo_time='" + shouhuo_time + '\'' +
					", r_xx='" + r_xx + '\'' +
					", r_yy='" + r_yy + '\'' +
					", xx='" + xx + '\'' +
					", yy='" + yy + '\'' +
					'}';
		}
	}
}
