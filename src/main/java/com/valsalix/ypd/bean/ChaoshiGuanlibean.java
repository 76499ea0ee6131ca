/*
 * Holds one record of fifteen public strings. toString prints all of them in declaration order,
 * each in single quotes, with null shown as 'null'.
 */
package com.valsalix.ypd.bean;

public class ChaoshiGuanlibean {

    public String id;
    public String title;
    public String logo;
    public String bglogo;
    public String mobile;
    public String notice;
    /**
     * delivery, postage and own_postage are independent strings; none is derived from another
     * here.
     */
    public String delivery;
    public String postage;
    public String switch_m;
    public String jind;
    public String reminder_mobile;
    public String own_postage;
    public String individual;
    public String small_program;
    /**
     * This is a String rather than a boolean; the bean keeps whatever text it is given and does
     * not interpret it.
     */
    public String hasBusinessTime;

    @Override
    public String toString() {
        return "ChaoshiGuanlibean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", bglogo='" + bglogo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", notice='" + notice + '\'' +
                ", delivery='" + delivery + '\'' +
                ", postage='" + postage + '\'' +
                ", switch_m='" + switch_m + '\'' +
                ", jind='" + jind + '\'' +
                ", reminder_mobile='" + reminder_mobile + '\'' +
                ", own_postage='" + own_postage + '\'' +
                ", individual='" + individual + '\'' +
                ", small_program='" + small_program + '\'' +
                ", hasBusinessTime='" + hasBusinessTime + '\'' +
                '}';
    }
}
