/*
 * Serializable selected-goods entry set once by its constructor. The public id field has no getter
 * and is read directly, while image and number also have getters.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

/**
 * 满赠活动选中的指定商品。
 */
public class Mzbeanquanbushangping implements Serializable {
    public String id;
    public String image;
    public String number;

    public Mzbeanquanbushangping(String id, String image, String number) {
        this.id = id;
        this.image = image;
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public String getNumber() {
        return number;
    }
}
