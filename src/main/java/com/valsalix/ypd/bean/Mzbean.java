/*
 * Serializable gift-goods choice set by a single constructor call. The fields are public, so id
 * and number, which have no getters, are read directly.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

/**
 * 满赠活动选中的赠送商品。
 */
public class Mzbean implements Serializable {
    public String title;
    public String id;
    public String image;
    public String number;

    public Mzbean(String title, String id, String image, String number) {
        this.title = title;
        this.id = id;
        this.image = image;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
