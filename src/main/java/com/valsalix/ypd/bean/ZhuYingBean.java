/*
 * Id and name pair with public String fields and no behaviour.
 */
package com.valsalix.ypd.bean;

// 主营
public class ZhuYingBean {
    public String id;
    public String name;
}
