/*
 * Holds one order item line as five public strings; toString prints itemId and title first, ahead
 * of the earlier-declared quantity and price.
 */
package com.valsalix.ypd.bean;

public class DdgloneBeanLieBiao {

    public String quantity;
    public String price;
    public String itemId;
    public String title;
    public String img;

    @Override
    public String toString() {
        return "DdgloneBeanLieBiao{" +
                "itemId='" + itemId + '\'' +
                ", title='" + title + '\'' +
                ", quantity='" + quantity + '\'' +
                ", price='" + price + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
