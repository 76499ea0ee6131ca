/*
 * Holds three product lists, shangjia, xiajia and list, plus two String fields, shang and xia. The
 * three nested element types each declare the same thirteen String fields and differ only in the
 * order of their declarations and of their toString output. The whole tree is Serializable, so
 * each element type implements it as well.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListBeanone implements Serializable{
	/**
	 * Fixed at 1, so field changes do not by themselves alter the serialized id of the outer
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	public List<Shangjia> shangjia;
	public List<Xiajia> xiajia;
	public String shang, xia;
	/**
	 * The element type is the nested class named list, not java.util.List; the two differ only by
	 * case, so both spellings must stay exactly as written.
	 */
	public List<list> list;

	@Override
	public String toString() {
		// Unlike the other two lists, list is printed wrapped in single quotes.
		return "ProductListBeanone{" +
				"shangjia=" + shangjia +
				", xiajia=" + xiajia +
				", shang='" + shang + '\'' +
				", xia='" + xia + '\'' +
				", list='" + list + '\'' +
				'}';
	}

	public static class Shangjia implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * All thirteen fields are Strings, so price, sales_number and repertory need parsing
		 * before arithmetic.
		 */
		public String is_putaway, pic, title, price, id, sales_number, repertory, categoryId, lbpic,
				accumulate_shop, is_active, group_meals;
		public String distribution;

		@Override
		public String toString() {
			// Prints accumulate_shop right after sales_number, while Xiajia prints it after lbpic;
			// the set of values printed is the same.
			return "Shangjia{" +
					"is_putaway='" + is_putaway + '\'' +
					", pic='" + pic + '\'' +
					", title='" + title + '\'' +
					", price='" + price + '\'' +
					", id='" + id + '\'' +
					", sales_number='" + sales_number + '\'' +
					", accumulate_shop='" + accumulate_shop + '\'' +
					", repertory='" + repertory + '\'' +
					", categoryId='" + categoryId + '\'' +
					", lbpic='" + lbpic + '\'' +
					", is_active='" + is_active + '\'' +
					", group_meals='" + group_meals + '\'' +
					", distribution='" + distribution + '\'' +
					'}';
		}
	}

	public static class Xiajia implements Serializable{
		private static final long serialVersionUID = 1L;
		public String is_putaway, pic, title, price, id, sales_number, repertory, categoryId,
				accumulate_shop , lbpic, is_active, group_meals;
		public String distribution;
		@Override
		public String toString() {
			return "Xiajia{" +
					"is_putaway='" + is_putaway + '\'' +
					", pic='" + pic + '\'' +
					", title='" + title + '\'' +
					", price='" + price + '\'' +
					", id='" + id + '\'' +
					", sales_number='" + sales_number + '\'' +
					", repertory='" + repertory + '\'' +
					", categoryId='" + categoryId + '\'' +
					", lbpic='" + lbpic + '\'' +
					", accumulate_shop='" + accumulate_shop + '\'' +
					", is_active='" + is_active + '\'' +
					", group_meals='" + group_meals + '\'' +
					", distribution='" + distribution + '\'' +
					'}';
		}
	}

	/**
	 * Declares no serialVersionUID, unlike Shangjia and Xiajia, so its serialized id is computed
	 * from the class and changes whenever its fields change.
	 */
	public static class list implements Serializable{
		public String is_putaway, pic, title, price, id, sales_number, accumulate_shop, repertory,
				categoryId, lbpic, is_active, group_meals;
		public String distribution;

		@Override
		public String toString() {
			return "list{" +
					"is_putaway='" + is_putaway + '\'' +
					", pic='" + pic + '\'' +
					", title='" + title + '\'' +
					", price='" + price + '\'' +
					", id='" + id + '\'' +
					", sales_number='" + sales_number + '\'' +
					", accumulate_shop='" + accumulate_shop + '\'' +
					", repertory='" + repertory + '\'' +
					", categoryId='" + categoryId + '\'' +
					", lbpic='" + lbpic + '\'' +
					", is_active='" + is_active + '\'' +
					", group_meals='" + group_meals + '\'' +
					", distribution='" + distribution + '\'' +
					'}';
		}
	}
}
