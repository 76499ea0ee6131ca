/*
 * Holds identity_z, identity_f, pic and wsxkpic as Strings and is Serializable, so it can be
 * written out whole; toString prints all four in quotes.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class Identitybean implements Serializable {
	public String identity_z, identity_f, pic, wsxkpic;

	@Override
	public String toString() {
		return "Identitybean{" +
				"identity_z='" + identity_z + '\'' +
				", identity_f='" + identity_f + '\'' +
				", pic='" + pic + '\'' +
				", wsxkpic='" + wsxkpic + '\'' +
				'}';
	}
}
