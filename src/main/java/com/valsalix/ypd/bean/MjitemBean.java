/*
 * Mutable tier with public fields and setters, so it can be filled one field at a time; both
 * amounts stay as text.
 */
package com.valsalix.ypd.bean;

/**
 * 一档满减规则（满 man 减 jian）。
 */
public class MjitemBean {
    public String man;
    public String jian;

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getJian() {
        return jian;
    }

    public void setJian(String jian) {
        this.jian = jian;
    }
}
