/*
 * Holds a product as twenty-three public strings and a list of Specifications, with no logic
 * beyond toString. Every price-named field, like the rest, is text, so callers parse it before any
 * arithmetic.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class CSProductBean {

    public String market_id;
    public String title;
    public String price;
    public String categoryId;
    public String typeid;
    public String repertory;
    public String packing;
    public String is_putaway;
    public String original_price;
    public String content;
    public String pic;
    /**
     * pic, pics and lbpic are three independent strings; nothing here splits pics into parts.
     */
    public String pics;
    public String lbpic;
    public String created_date;
    public String yiname;
    public String group_meals;
    public String ername;
    public String recommend;
    public String malatang;
    public String gsprice;
    public String xcxprice;
    public String accumulate_shop;
    /**
     * toString wraps this list's string form in single quotes, unlike the other beans' list
     * fields, so output reads as '[...]'; null prints as 'null'.
     */
    public List<Specifications> specifications;
    /**
     * jiageStr is a plain field and is not derived from price or any other value here.
     */
    public String jiageStr;


    @Override
    public String toString() {
        // Prints all twenty-four fields in declaration order.
        return "CSProductBean{" +
                "market_id='" + market_id + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", typeid='" + typeid + '\'' +
                ", repertory='" + repertory + '\'' +
                ", packing='" + packing + '\'' +
                ", is_putaway='" + is_putaway + '\'' +
                ", original_price='" + original_price + '\'' +
                ", content='" + content + '\'' +
                ", pic='" + pic + '\'' +
                ", pics='" + pics + '\'' +
                ", lbpic='" + lbpic + '\'' +
                ", created_date='" + created_date + '\'' +
                ", yiname='" + yiname + '\'' +
                ", group_meals='" + group_meals + '\'' +
                ", ername='" + ername + '\'' +
                ", recommend='" + recommend + '\'' +
                ", malatang='" + malatang + '\'' +
                ", gsprice='" + gsprice + '\'' +
                ", xcxprice='" + xcxprice + '\'' +
                ", accumulate_shop='" + accumulate_shop + '\'' +
                ", specifications='" + specifications + '\'' +
                ", jiageStr='" + jiageStr + '\'' +
                '}';
    }
}
