/*
 * Holds one record of twelve public strings with no logic of its own beyond toString.
 */
package com.valsalix.ypd.bean;

public class BdxsBean {

    public String replace_time;
    public String orderId;
    public String shops_id;
    public String address_name;
    public String userName;
    public String mobile;
    public String address;
    public String replace_status;
    public String note;
    public String order_type;
    /**
     * price is text like every other field; nothing here parses it.
     */
    public String price;
    public String reason;

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order, each in single quotes. A null field shows
        // as 'null', and quotes inside a value are not escaped.
        return "BdxsBean{" +
                "replace_time='" + replace_time + '\'' +
                ", orderId='" + orderId + '\'' +
                ", shops_id='" + shops_id + '\'' +
                ", address_name='" + address_name + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", replace_status='" + replace_status + '\'' +
                ", note='" + note + '\'' +
                ", order_type='" + order_type + '\'' +
                ", price='" + price + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
