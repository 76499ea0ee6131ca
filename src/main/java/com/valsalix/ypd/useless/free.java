/*
 * Defines a set of plain data holders as non-static inner classes of one outer class, each with
 * public String fields (some also holding a list of a further nested holder) and a toString that
 * renders the fields as Name{field='value', ...}. The only behavior is building those strings,
 * plus the get and set accessors of RiderModel. Nothing here parses, checks or derives values:
 * every field is text, null until assigned, and totals or counts sit beside their lists without
 * being computed from them. Because each holder is an inner class, each instance keeps a hidden
 * reference to its enclosing object and can only be created through one, e.g. new free().new
 * CityBean(), and a list element needs its owning holder, e.g. bean.new Details().
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own and acts only as the enclosing instance every holder below requires; of
 * the nested types, only RecommendBean and its Goor also declare Serializable, so the others do
 * not take part in Java serialization.
 */
public class free implements Serializable {

	@Override
	public String toString() {
		// Returns one constant literal and reads no state, so every instance prints the same text;
		// the label inside it is MapQBean, not this class's name.
		return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
	}

	/**
	 * 骑手信息
	 */
	public class HomePageBean {
		/**
		 * Public and unset by default, so a fresh holder has all four fields null.
		 */
		public String name;
		public String state;
		public String mobile;
		public String photo;
		@Override
		public String toString() {
			// Unset fields print as the word null inside quotes, e.g. name "A" with the rest unset
			// gives HomePageBean{name='A', state='null', mobile='null', photo='null'}.
			return "HomePageBean{" +
					"name='" + name + '\'' +
					", state='" + state + '\'' +
					", mobile='" + mobile + '\'' +
					", photo='" + photo + '\'' +
					'}';
		}
	}
	/**
	 * 选择城市
	 */
	public class CityBean {
		public String id;
		public String name;
		@Override
		public String toString() {
			// With id "3" and no name this yields CityBean{id='3', name='null'}.
			return "CityBean{" +
					"id='" + id + '\'' +
					", name='" + name + '\'' +
					'}';
		}
	}

	/**
	 * 选择到店时间
	 */
	public class DaoDianBean {
		/**
		 * Kept as free text; nothing here checks its format or compares it with another time.
		 */
		public String dateArriveTime;
		@Override
		public String toString() {
			return "DaoDianBean{" +
					"dateArriveTime='" + dateArriveTime + '\'' +
					'}';
		}
	}

	/**
	 * 健康证
	 */
	public class ldentitybean {

		/**
		 * Fields print in declaration order, each wrapped in single quotes.
		 */
		public String identity_z;
		public String identity_f;
		public String healthy;

		@Override
		public String toString() {
			return "ldentitybean{" +
					"identity_z='" + identity_z + '\'' +
					", identity_f='" + identity_f + '\'' +
					", healthy='" + healthy + '\'' +
					'}';
		}
	}

	/**
	 * 健康证
	 */
	public class ldentitybean1 {

		/**
		 * Declares the same three fields as ldentitybean, yet the two are distinct types, so an
		 * instance of one can't be assigned where the other is expected.
		 */
		public String identity_z;
		public String identity_f;
		public String healthy;

		@Override
		public String toString() {
			// Prints the label ldentitybean, the same as the class above, so log lines from the
			// two types look alike.
			return "ldentitybean{" +
					"identity_z='" + identity_z + '\'' +
					", identity_f='" + identity_f + '\'' +
					", healthy='" + healthy + '\'' +
					'}';
		}
	}

	/**
	 * 我的账户数据
	 */
	public class MyAccountBean {
		/**
		 * The counts below are plain strings; nothing here checks that complete_order or the
		 * lettered values agree with the size of details.
		 */
		public String today_order;
		public String delay_order;
		public String complete_order;
		public String complete_a;
		public String complete_b;
		public String complete_c;
		public String complete_d;
		/**
		 * Resolves to MyAccountBean.Details declared below, not to any like-named class in another
		 * holder.
		 */
		public List<Details> details;

		@Override
		public String toString() {
			// details is rendered through the list's own toString, which calls each element's
			// toString, e.g. [Details{...}, Details{...}]; an unset list prints details=null
			// without quotes.
			return "MyAccountBean{" +
					"today_order='" + today_order + '\'' +
					", delay_order='" + delay_order + '\'' +
					", complete_order='" + complete_order + '\'' +
					", complete_a='" + complete_a + '\'' +
					", complete_b='" + complete_b + '\'' +
					", complete_c='" + complete_c + '\'' +
					", complete_d='" + complete_d + '\'' +
					", details=" + details +
					'}';
		}

		/**
		 * Non-static, so each element needs an existing MyAccountBean, created as account.new
		 * Details().
		 */
		public class Details {
			public String shouhuo_time;
			public String title;
			public String address;
			public String sh_address;
			public String orderId;
			public String order_on;
			public String delay;
			@Override
			public String toString() {
				return "Details{" +
						"shouhuo_time='" + shouhuo_time + '\'' +
						", title='" + title + '\'' +
						", address='" + address + '\'' +
						", sh_address='" + sh_address + '\'' +
						", orderId='" + orderId + '\'' +
						", order_on='" + order_on + '\'' +
						", delay='" + delay + '\'' +
						'}';
			}
		}
	}
	/**
	 * 今日订单数据
	 * */
	public class MyAccountlsBean {
		public String freeprice;
		public String order_num;
		/**
		 * Refers to MyAccountlsBean.Details, whose four fields differ from those of
		 * MyAccountBean.Details.
		 */
		public List<Details> details;

		@Override
		public String toString() {
			// An empty list prints as details=[] and an unset one as details=null.
			return "MyAccountlsBean{" +
					"freeprice='" + freeprice + '\'' +
					", order_num='" + order_num + '\'' +
					", details=" + details +
					'}';
		}

		/**
		 * freeprice appears both here and on the owning bean; nothing here sums the elements into
		 * the outer value or into order_num.
		 */
		public class Details {
			public String freeprice;
			public String orderId;
			public String title;
			public String shouhuo_time;
			@Override
			public String toString() {
				return "Details{" +
						"freeprice='" + freeprice + '\'' +
						", orderId='" + orderId + '\'' +
						", title='" + title + '\'' +
						", shouhuo_time='" + shouhuo_time + '\'' +
						'}';
			}
		}
	}
	/**
	 * 我的账户数据
	 */
	public class MyAccountlsBea2n {
		/**
		 * Mirrors MyAccountlsBean field for field, but it is a separate type with its own nested
		 * Details.
		 */
		public String freeprice;
		public String order_num;
		public List<Details> details;

		@Override
		public String toString() {
			// Prints the label MyAccountlsBean, so the output alone doesn't show which of the two
			// types produced it.
			return "MyAccountlsBean{" +
					"freeprice='" + freeprice + '\'' +
					", order_num='" + order_num + '\'' +
					", details=" + details +
					'}';
		}

		/**
		 * A distinct type from MyAccountlsBean.Details despite matching fields, so elements can't
		 * be moved between the two lists.
		 */
		public class Details {
			public String freeprice;
			public String orderId;
			public String title;
			public String shouhuo_time;
			@Override
			public String toString() {
				return "Details{" +
						"freeprice='" + freeprice + '\'' +
						", orderId='" + orderId + '\'' +
						", title='" + title + '\'' +
						", shouhuo_time='" + shouhuo_time + '\'' +
						'}';
			}
		}
	}

	/**
	 * 骑手身份证和健康证照片
	 */
	public class IdentityHealthy {
		/**
		 * Shares the first two field names with ldentitybean, with pic in place of healthy.
		 */
		public String identity_z;
		public String identity_f;
		public String pic;

		@Override
		public String toString() {
			// Its output starts with the ldentitybean label, so it is told apart from that type
			// only by the pic entry.
			return "ldentitybean{" +
					"identity_z='" + identity_z + '\'' +
					", identity_f='" + identity_f + '\'' +
					", pic='" + pic + '\'' +
					'}';
		}
	}
/*首页资讯通知*/
	public class NotificationManagerBean {

		/**
		 * Holds nine text fields; start_time and end_time are not compared, so nothing here
		 * ensures one comes before the other.
		 */
		public String id;
		public String title;
		public String order_type;
		public String rider_subsidy;
		public String start_time;
		public String end_time;
		public String state;
		public String add_time;
		public String city;
		@Override
		public String toString() {
			// Prints all nine fields in declaration order.
			return "NotificationManagerBean{" +
					"id='" + id + '\'' +
					", title='" + title + '\'' +
					", order_type='" + order_type + '\'' +
					", rider_subsidy='" + rider_subsidy + '\'' +
					", start_time='" + start_time + '\'' +
					", end_time='" + end_time + '\'' +
					", state='" + state + '\'' +
					", add_time='" + add_time + '\'' +
					", city='" + city + '\'' +
					'}';
		}
	}


	/**
	 * 校园订单配送详情
	 */
	public class OrderDetailsBean {
		/**
		 * The widest holder here, with 43 String fields plus the dtelet list, each filled
		 * independently of the others.
		 */
		public String orderId;
		public String title;
		public String marking;
		public String userLogin_Mobile;
		public String address_shop;
		public String mobile_shop;
		public String address_name;
		public String mobile_member;
		public String address_member;
		public String m_xx;
		public String m_yy;
		public String shop_xx;
		public String shop_yy;
		public String xx;
		public String yy;
		public String mobile_xx;
		public String mobile_yy;
		public String note;
		public String support_time;
		public String freeprice;
		public String reduce;
		public String muchv;
		public String paidan_time;
		public String jiedan_time;
		public String quhuo_time;
		public String songda_time;
		public String turn_time;
		public String distance_m;
		public String distance_member;
		public String order_on;
		public String discount;
		public String delay;
		/**
		 * Kept separately from the dtelet items; nothing here recomputes it from their price and
		 * quantity.
		 */
		public String goods_sumPrice;
		public String rider_state;
		public String youhui;
		public String songtime;
		public String ysd_time;
		public String packing;
		public String riderdata;
		public String ific;
		public String photographed;
		public String arriveTime;
		/**
		 * Element type is the Dtelet class nested below; unset until assigned, and rendered
		 * through the list's toString.
		 */
		public List<Dtelet> dtelet;
		public String out_time;
		@Override
		public String toString() {
			// Fields follow declaration order, with dtelet printed before out_time as declared.
			return "OrderDetailsBean{" +
					"orderId='" + orderId + '\'' +
					", title='" + title + '\'' +
					", marking='" + marking + '\'' +
					", userLogin_Mobile='" + userLogin_Mobile + '\'' +
					", address_shop='" + address_shop + '\'' +
					", mobile_shop='" + mobile_shop + '\'' +
					", address_name='" + address_name + '\'' +
					", mobile_member='" + mobile_member + '\'' +
					", address_member='" + address_member + '\'' +
					", m_xx='" + m_xx + '\'' +
					", m_yy='" + m_yy + '\'' +
					", shop_xx='" + shop_xx + '\'' +
					", shop_yy='" + shop_yy + '\'' +
					", xx='" + xx + '\'' +
					", yy='" + yy + '\'' +
					", mobile_xx='" + mobile_xx + '\'' +
					", mobile_yy='" + mobile_yy + '\'' +
					", note='" + note + '\'' +
					", support_time='" + support_time + '\'' +
					", freeprice='" + freeprice + '\'' +
					", reduce='" + reduce + '\'' +
					", muchv='" + muchv + '\'' +
					", paidan_time='" + paidan_time + '\'' +
					", jiedan_time='" + jiedan_time + '\'' +
					", quhuo_time='" + quhuo_time + '\'' +
					", songda_time='" + songda_time + '\'' +
					", turn_time='" + turn_time + '\'' +
					", distance_m='" + distance_m + '\'' +
					", distance_member='" + distance_member + '\'' +
					", order_on='" + order_on + '\'' +
					", discount='" + discount + '\'' +
					", delay='" + delay + '\'' +
					", goods_sumPrice='" + goods_sumPrice + '\'' +
					", rider_state='" + rider_state + '\'' +
					", youhui='" + youhui + '\'' +
					", songtime='" + songtime + '\'' +
					", ysd_time='" + ysd_time + '\'' +
					", packing='" + packing + '\'' +
					", riderdata='" + riderdata + '\'' +
					", ific='" + ific + '\'' +
					", photographed='" + photographed + '\'' +
					", arriveTime=" + arriveTime +
					"', dtelet=" + dtelet +
					", out_time=" + out_time +
					'}';
		}
		/**
		 * Non-static, so each item needs an owning OrderDetailsBean, created as details.new
		 * Dtelet().
		 */
		public class Dtelet {
			public String title;
			public String img;
			public String price;
			public String quantity;
			public String send;
			@Override
			public String toString() {
				// price and quantity are text, so no line total is formed here; the output reads
				// e.g. Dtelet{title='A', img='null', price='2', quantity='3', send='null'}.
				return "Dtelet{" +
						"title='" + title + '\'' +
						", img='" + img + '\'' +
						", price='" + price + '\'' +
						", quantity='" + quantity + '\'' +
						", send='" + send + '\'' +
						'}';
			}
		}
	}

	/**校园全部订单*/
	public class OrderListBean {
		/**
		 * Element type is OrderBean nested below; printed through List.toString and so through
		 * each element's own toString.
		 */
		public List<OrderBean> orderList;
		/**
		 * today, comp and delay are separate strings, not counted from orderList.
		 */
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
		/**
		 * Non-static, so elements need an existing OrderListBean, created as list.new OrderBean().
		 */
		public class OrderBean {
			public String marketTitle;
			public String marketAddress;
			public String sh_address;
			public String orderId;
			public String order_on;
			public String delay;
			public String shouhuo_time;
			@Override
			public String toString() {
				// Prints with the label aa rather than OrderBean, so its entries in logs appear as
				// aa{...}.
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

	/**
	 * 拾取订单
	 */
	public class PickUpBean {
		/**
		 * Holds 25 text fields; several names recur in NewTaskBean.Order and InDistributionBean,
		 * but nothing copies values between these types.
		 */
		public String orderId;
		public String title;
		public String address_u;
		public String m_xx;
		public String m_yy;
		public String s_address;
		public String jie_time;
		public String order_on;
		public String shop_xx;
		public String shop_yy;
		public String rider_state;
		public String distance_m;
		public String distance;
		public String shop_mobile;
		public String songtime;
		public String miao;
		public String tuan;
		public String packing;
		public String c_time;
		public String delaydata;
		public String delay;
		public String riderdata;
		public String ific;
		public String rediorunleg;
		public String out_time;
		@Override
		public String toString() {
			// Prints all 25 fields in declaration order.
			return "PickUpBean{" +
					"orderId='" + orderId + '\'' +
					", title='" + title + '\'' +
					", address_u='" + address_u + '\'' +
					", m_xx='" + m_xx + '\'' +
					", m_yy='" + m_yy + '\'' +
					", s_address='" + s_address + '\'' +
					", jie_time='" + jie_time + '\'' +
					", order_on='" + order_on + '\'' +
					", shop_xx='" + shop_xx + '\'' +
					", shop_yy='" + shop_yy + '\'' +
					", rider_state='" + rider_state + '\'' +
					", distance_m='" + distance_m + '\'' +
					", distance='" + distance + '\'' +
					", shop_mobile='" + shop_mobile + '\'' +
					", songtime='" + songtime + '\'' +
					", miao='" + miao + '\'' +
					", tuan='" + tuan + '\'' +
					", packing='" + packing + '\'' +
					", c_time='" + c_time + '\'' +
					", delaydata='" + delaydata + '\'' +
					", delay='" + delay + '\'' +
					", riderdata='" + riderdata + '\'' +
					", ific='" + ific + '\'' +
					", rediorunleg='" + rediorunleg + '\'' +
					", out_time='" + out_time + '\'' +
					'}';
		}
	}

	/**
	 * 新任务单
	 */
	public class NewTaskBean {
		/**
		 * Element type is the Order class nested below, not any other type of that name.
		 */
		public List<Order> order;
		public String banben;

		@Override
		public String toString() {
			// Prints banben before order, the reverse of the declaration order.
			return "NewTaskBean{" +
					"banben='" + banben + '\'' +
					", order=" + order +
					'}';
		}
		/**
		 * Non-static, so each entry needs an owning NewTaskBean, created as task.new Order().
		 */
		public class Order {
			public String orderId;
			public String title;
			public String m_xx;
			public String m_yy;
			public String o_xx;
			public String o_yy;
			public String distance_m;
			public String distance;
			public String c_time;
			public String order_on;
			public String miao;
			public String packing;
			public String songtime;
			public String delay;
			public String delaydata;
			public String riderdata;
			public String ific;
			public String jie_time;
			public String address_u;
			public String s_address;
			public String tuan;
			public String rider_state;
			@Override
			public String toString() {
				// Prints every one of the 22 fields, but in an order that differs from the
				// declarations, e.g. title comes first and orderId appears after distance.
				return "Order{" +
						"title='" + title + '\'' +
						", address_u='" + address_u + '\'' +
						", m_xx='" + m_xx + '\'' +
						", m_yy='" + m_yy + '\'' +
						", s_address='" + s_address + '\'' +
						", jie_time='" + jie_time + '\'' +
						", order_on='" + order_on + '\'' +
						", o_xx='" + o_xx + '\'' +
						", miao='" + miao + '\'' +
						", tuan='" + tuan + '\'' +
						", o_yy='" + o_yy + '\'' +
						", rider_state='" + rider_state + '\'' +
						", distance_m='" + distance_m + '\'' +
						", distance='" + distance + '\'' +
						", orderId='" + orderId + '\'' +
						", songtime='" + songtime + '\'' +
						", packing='" + packing + '\'' +
						", delaydata='" + delaydata + '\'' +
						", c_time='" + c_time + '\'' +
						", delay='" + delay + '\'' +
						", riderdata='" + riderdata + '\'' +
						", ific='" + ific + '\'' +
						'}';
			}
		}
	}


	/*配送中订单数据*/
	public class InDistributionBean {
		/**
		 * Holds 23 text fields, none derived from another.
		 */
		public String orderId;
		public String address;
		public String address_name;
		public String mobile;
		public String xx;
		public String yy;
		public String mobile_xx;
		public String mobile_yy;
		public String order_on;
		public String jie_time;
		public String distance_m;
		public String distance;
		public String rider_state;
		public String songtime;
		public String packing;
		public String miao;
		public String tuan;
		public String c_time;
		public String delaydata;
		public String delay;
		public String riderdata;
		public String ific;
		public String rediorunleg;
		@Override
		public String toString() {
			// Prints all 23 fields in declaration order.
			return "InDistributionBean{" +
					"orderId='" + orderId + '\'' +
					", address='" + address + '\'' +
					", address_name='" + address_name + '\'' +
					", mobile='" + mobile + '\'' +
					", xx='" + xx + '\'' +
					", yy='" + yy + '\'' +
					", mobile_xx='" + mobile_xx + '\'' +
					", mobile_yy='" + mobile_yy + '\'' +
					", order_on='" + order_on + '\'' +
					", jie_time='" + jie_time + '\'' +
					", distance_m='" + distance_m + '\'' +
					", distance='" + distance + '\'' +
					", rider_state='" + rider_state + '\'' +
					", songtime='" + songtime + '\'' +
					", packing='" + packing + '\'' +
					", miao='" + miao + '\'' +
					", tuan='" + tuan + '\'' +
					", c_time='" + c_time + '\'' +
					", delaydata='" + delaydata + '\'' +
					", delay='" + delay + '\'' +
					", riderdata='" + riderdata + '\'' +
					", ific='" + ific + '\'' +
					", rediorunleg='" + rediorunleg + '\'' +
					'}';
		}
	}


	/**
	 * 已完成界面数据
	 */
	public class AlreadylsBean {
		/**
		 * Has the shape of MyAccountBean with month_order in place of today_order and no
		 * complete_order field.
		 */
		public String month_order;
		public String delay_order;
		public String complete_a;
		public String complete_b;
		public String complete_c;
		public String complete_d;
		/**
		 * Resolves to AlreadylsBean.Details below.
		 */
		public List<Details> details;
		@Override
		public String toString() {
			return "AlreadylsBean{" +
					"month_order='" + month_order + '\'' +
					", delay_order='" + delay_order + '\'' +
					", complete_a='" + complete_a + '\'' +
					", complete_b='" + complete_b + '\'' +
					", complete_c='" + complete_c + '\'' +
					", complete_d='" + complete_d + '\'' +
					", details=" + details +
					'}';
		}
		/**
		 * Declares the same seven fields as MyAccountBean.Details, yet is its own type, so
		 * instances can't go into the other bean's list.
		 */
		public class Details {
			public String shouhuo_time;
			public String title;
			public String address;
			public String sh_address;
			public String orderId;
			public String order_on;
			public String delay;
			@Override
			public String toString() {
				return "Details{" +
						"shouhuo_time='" + shouhuo_time + '\'' +
						", title='" + title + '\'' +
						", address='" + address + '\'' +
						", sh_address='" + sh_address + '\'' +
						", orderId='" + orderId + '\'' +
						", order_on='" + order_on + '\'' +
						", delay='" + delay + '\'' +
						'}';
			}
		}
	}

	/**
	 * 校园配送单聚合页面完成的任务
	 */
	public class AlreadyCompletedBean {
		/**
		 * yi and wei are set on their own; nothing here keeps them in step with the order list.
		 */
		public String yi;
		public String wei;
		public List<Order> order;
		@Override
		public String toString() {
			return "AlreadyCompletedBean{" +
					"yi='" + yi + '\'' +
					", wei='" + wei + '\'' +
					", order=" + order +
					'}';
		}
		/**
		 * Non-static, so each entry needs an owning AlreadyCompletedBean.
		 */
		public class Order {
			public String orderId;
			public String order_on;
			public String address_member;
			public String songda_time;
			public String title;
			public String address_shop;
			public String rider_state;
			@Override
			public String toString() {
				// Prints the seven fields in declaration order.
				return "Order{" +
						"orderId='" + orderId + '\'' +
						", order_on='" + order_on + '\'' +
						", address_member='" + address_member + '\'' +
						", songda_time='" + songda_time + '\'' +
						", title='" + title + '\'' +
						", address_shop='" + address_shop + '\'' +
						", rider_state='" + rider_state + '\'' +
						'}';
			}
		}
	}

	/**
	 * 校园配送单完成页面的数据
	 */
	public class AlreadylsTBean {
		/**
		 * Declares no toString, so printing it falls back to Object's form, the binary name
		 * free$AlreadylsTBean followed by @ and a hex hash code, and its list is not shown.
		 */
		public String f_m_order;
		public String ot_m_order;
		public String a_mark;
		public String b_mark;
		public String c_mark;
		public String d_mark;
		public List<ListBean> list;
		/**
		 * Carries the same seven fields as the Details classes above but also has no toString of
		 * its own, so list output shows only class names and hash codes.
		 */
		public class ListBean {
			public String shouhuo_time;
			public String title;
			public String address;
			public String sh_address;
			public String orderId;
			public String order_on;
			public String delay;
		}
	}

	/**
	 * 我的推荐数据参数
	 */
	public class RecommendBean implements Serializable {
		/**
		 * A fixed serialVersionUID keeps the stream identity constant when the class changes, so
		 * fields can be added while older streams still load; changing it makes previously written
		 * data unreadable.
		 */
		private static final long serialVersionUID = 1L;
		public String id;
		/**
		 * Serializing this bean also writes each Goor and, through the hidden outer reference, the
		 * enclosing free instance; that works because both declare Serializable.
		 */
		public List<Goor> goor;
		@Override
		public String toString() {
			return "RecommendBean{" +
					"id='" + id + '\'' +
					", goor=" + goor +
					'}';
		}
		public class Goor implements Serializable {
			/**
			 * Each Goor holds a hidden reference to its owning RecommendBean, so serializing a
			 * single Goor also writes that bean, its whole list and its free instance.
			 */
			private static final long serialVersionUID = 1L;
			public String id;
			public String blage_id;
			public String da_time;
			public String orderid;
			public String market_address;
			public String market_name;
			public String marketXx;
			public String marketYy;
			public String member_address;
			public String memberXx;
			public String memberYy;
			public String place_time;
			public String status;
			public String second;
			public String regiments;
			public String predetermined;
			public String order_on;
			public String rediorunleg;
			public String ific;
			public String order_source;
			@Override
			public String toString() {
				// Output labels don't all match field names: blage_id shows as blageId, marketXx
				// and marketYy as market_xx and market_yy, and memberXx and memberYy as member_xx
				// and member_yy, so search logs by those labels.
				return "Goor{" +
						"id='" + id + '\'' +
						", blageId='" + blage_id + '\'' +
						", orderid='" + orderid + '\'' +
						", market_name='" + market_name + '\'' +
						", market_address='" + market_address + '\'' +
						", market_xx='" + marketXx + '\'' +
						", market_yy='" + marketYy + '\'' +
						", member_address='" + member_address + '\'' +
						", member_xx='" + memberXx + '\'' +
						", member_yy='" + memberYy + '\'' +
						", place_time='" + place_time + '\'' +
						", da_time='" + da_time + '\'' +
						", status='" + status + '\'' +
						", second='" + second + '\'' +
						", regiments='" + regiments + '\'' +
						", predetermined='" + predetermined + '\'' +
						", order_on='" + order_on + '\'' +
						", ific='" + ific + '\'' +
						'}';
			}
		}
	}

	/**
	 * 推荐校园代理人
	 */
	public class HcRiderSingleBean {
		public String riderName;
		public String riderMobile;
		@Override
		public String toString() {
			// Renders both fields quoted, e.g. riderName "A" with no mobile gives
			// HcRiderSingleBean{riderName='A', riderMobile='null'}.
			return "HcRiderSingleBean{" +
					"riderName='" + riderName + '\'' +
					", riderMobile='" + riderMobile + '\'' +
					'}';
		}
	}

	/**
	 * 保存推荐人信息
	 */
	public class RiderModel {
		/**
		 * Unlike the public-field holders, state here is private and reached through accessors;
		 * each setter stores the given reference as is, with no null or format check.
		 */
		private String riderName;
		private String riderMobile;
		private String letters;

		public String getLetters() {
			return letters;
		}

		public void setLetters(String letters) {
			this.letters = letters;
		}

		public String getRiderName() {
			return riderName;
		}

		public void setRiderName(String riderName) {
			this.riderName = riderName;
		}

		public String getRiderMobile() {
			return riderMobile;
		}

		public void setRiderMobile(String riderMobile) {
			this.riderMobile = riderMobile;
		}

		@Override
		public String toString() {
			return "RiderModel{" +
					"riderName='" + riderName + '\'' +
					", riderMobile='" + riderMobile + '\'' +
					", letters='" + letters + '\'' +
					'}';
		}
	}

	/**商家信息*/
	public class MarketInfo {

		/**
		 * Nine text fields; ridersize and status are text, so nothing here counts or compares
		 * them.
		 */
		public String riderid;
		public String marketid;
		public String name;
		public String status;
		public String logo;
		public String phone;
		public String address;
		public String ridersize;
		public String noticeshop;

		@Override
		public String toString() {
			// Prints all nine fields in declaration order.
			return "MarketInfo{" +
					"riderid='" + riderid + '\'' +
					", marketid='" + marketid + '\'' +
					", name='" + name + '\'' +
					", status='" + status + '\'' +
					", logo='" + logo + '\'' +
					", phone='" + phone + '\'' +
					", address='" + address + '\'' +
					", ridersize='" + ridersize + '\'' +
					", noticeshop='" + noticeshop + '\'' +
					'}';
		}
	}

	/**
	 * 用户评论的评价
	 */
	public class UserEvaluationBean {

		/**
		 * score, user_num and delay_order are kept apart from contents; nothing here averages or
		 * counts the entries.
		 */
		public String delay_order;
		public String score;
		public String user_num;
		/**
		 * Element type is the Contents class nested below, printed through the list's toString.
		 */
		public List<Contents> contents;
		@Override
		public String toString() {
			return "UserEvaluationBean{" +
					"delay_order='" + delay_order + '\'' +
					", score='" + score + '\'' +
					", user_num='" + user_num + '\'' +
					", contents=" + contents +
					'}';
		}
		/**
		 * Non-static, so each entry needs an owning UserEvaluationBean, created as evaluation.new
		 * Contents().
		 */
		public class Contents {
			public String pic;
			public String add_time;
			public String nickname;
			public String meets;
			public String conter;
			public String spend_time;
			@Override
			public String toString() {
				// Prints the six fields in declaration order, each in single quotes, with unset
				// ones showing as 'null'.
				return "Contents{" +
						"pic='" + pic + '\'' +
						", add_time='" + add_time + '\'' +
						", nickname='" + nickname + '\'' +
						", meets='" + meets + '\'' +
						", conter='" + conter + '\'' +
						", spend_time='" + spend_time + '\'' +
						'}';
			}
		}
	}
}
