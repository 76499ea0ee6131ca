/*
 * Holds seven String fields from riderid to ridersize; the capitalised Riderphone has to keep that
 * exact spelling wherever the field is read or written.
 */
package com.valsalix.ypd.bean;

public class RiderBean {
	public String riderid,marketid,name,status,logo,Riderphone,ridersize;

	@Override
	public String toString() {
		return "RiderBean{" +
				"riderid='" + riderid + '\'' +
				", marketid='" + marketid + '\'' +
				", name='" + name + '\'' +
				", status='" + status + '\'' +
				", logo='" + logo + '\'' +
				", Riderphone='" + Riderphone + '\'' +
				", ridersize='" + ridersize + '\'' +
				'}';
	}
}
