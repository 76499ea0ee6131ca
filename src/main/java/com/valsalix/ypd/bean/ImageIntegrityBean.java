/*
 * Holds pic, wsxkz, identity_z and identity_f as public Strings, each null until set; toString
 * prints each one in quotes.
 */
package com.valsalix.ypd.bean;

public class ImageIntegrityBean {
	public String pic,wsxkz,identity_z,identity_f;

	@Override
	public String toString() {
		return "ImageIntegrityBean{" +
				"pic='" + pic + '\'' +
				", wsxkz='" + wsxkz + '\'' +
				", identity_z='" + identity_z + '\'' +
				", identity_f='" + identity_f + '\'' +
				'}';
	}
}
