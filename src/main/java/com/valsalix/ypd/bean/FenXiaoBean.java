/*
 * Carries two cost values as Strings and is Serializable without a declared serialVersionUID, so
 * its stream id is computed from the shape of the class.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class FenXiaoBean implements Serializable {
	public String one_distribution_cost;
	public String two_distribution_cost;

	@Override
	public String toString() {
		return "FenXiaoBean{" +
				"one_distribution_cost='" + one_distribution_cost + '\'' +
				", two_distribution_cost='" + two_distribution_cost + '\'' +
				'}';
	}
}
