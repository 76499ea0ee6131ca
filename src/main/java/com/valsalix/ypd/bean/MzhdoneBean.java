/*
 * Holds one record of seven String fields plus two lists, manzeng and zhiding, of small nested
 * records; every type in the tree is Serializable with serialVersionUID fixed at 1, so serializing
 * the outer object carries both lists along with it.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class MzhdoneBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String title, id, rules, shared, full, open_time, over_time;
	/**
	 * Either list may be null; toString then prints null for it.
	 */
	public List<Manzeng> manzeng;
	public List<Zhiding> zhiding;

	@Override
	public String toString() {
		return "MzhdoneBean{" +
				"title='" + title + '\'' +
				", id='" + id + '\'' +
				", rules='" + rules + '\'' +
				", shared='" + shared + '\'' +
				", full='" + full + '\'' +
				", open_time='" + open_time + '\'' +
				", over_time='" + over_time + '\'' +
				", manzeng=" + manzeng +
				", zhiding=" + zhiding +
				'}';
	}

	public static class Manzeng implements Serializable{
		private static final long serialVersionUID = 1L;
		public String goods_number, lbpic, title;

		@Override
		public String toString() {
			return "Manzeng{" +
					"goods_number='" + goods_number + '\'' +
					", lbpic='" + lbpic + '\'' +
					", title='" + title + '\'' +
					'}';
		}
	}

	public static class Zhiding implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Has the same goods_number and lbpic as Manzeng but no title.
		 */
		public String goods_number, lbpic;

		@Override
		public String toString() {
			return "Zhiding{" +
					"goods_number='" + goods_number + '\'' +
					", lbpic='" + lbpic + '\'' +
					'}';
		}
	}
}
