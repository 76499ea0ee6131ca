/*
 * Plain id and name pair with public String fields and no behaviour.
 */
package com.valsalix.ypd.bean;

// select main categoy id
public class XuanZeBean {
    public String id;
    public String name;
}
