/*
 * Holds an id and a name as Strings and is Serializable without a declared serialVersionUID.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class Specifications implements Serializable {
	public String id;
	public String name;

	@Override
	public String toString() {
		return "Specifications{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
