/*
 * Wraps one String, delfl, which is set at construction and can be reached directly or through the
 * getter and setter; toString prints it in quotes.
 */
package com.valsalix.ypd.bean;

public class DeleteFLBean {
	public String delfl;

	public DeleteFLBean(String delfl) {
		this.delfl = delfl;
	}

	public String getDelfl() {
		return delfl;
	}

	public void setDelfl(String delfl) {
		this.delfl = delfl;
	}

	@Override
	public String toString() {
		return "DeleteFLBean{" +
				"delfl='" + delfl + '\'' +
				'}';
	}
}
