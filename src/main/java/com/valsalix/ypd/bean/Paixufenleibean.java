/*
 * Holds one record of seven String fields with a nested list erji; each Erji has the same seven
 * fields plus is_mall, is_h, url and pic, and both types are Serializable with serialVersionUID 1.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class Paixufenleibean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * sort and level are Strings, so ordering by them as text puts 10 before 9 unless they are
	 * parsed first.
	 */
	public String id, market_id, type_id, pid, sort, name, level;
	/**
	 * Elements are Erji records; a null list prints as null in toString.
	 */
	public List<Erji> erji;

	@Override
	public String toString() {
		return "Paixufenleibean{" +
				"id='" + id + '\'' +
				", market_id='" + market_id + '\'' +
				", type_id='" + type_id + '\'' +
				", pid='" + pid + '\'' +
				", sort='" + sort + '\'' +
				", name='" + name + '\'' +
				", level='" + level + '\'' +
				", erji=" + erji +
				'}';
	}

	public static class Erji implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id, market_id, type_id, pid, sort, name, level, is_mall,is_h,url,pic;

		@Override
		public String toString() {
			return "Erji{" +
					"id='" + id + '\'' +
					", market_id='" + market_id + '\'' +
					", type_id='" + type_id + '\'' +
					", pid='" + pid + '\'' +
					", sort='" + sort + '\'' +
					", name='" + name + '\'' +
					", level='" + level + '\'' +
					", is_mall='" + is_mall + '\'' +
					", is_h='" + is_h + '\'' +
					", url='" + url + '\'' +
					", pic='" + pic + '\'' +
					'}';
		}
	}
}
