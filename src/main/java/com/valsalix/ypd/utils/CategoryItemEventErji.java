/*
 * Event object that carries a second-level category position together with the position of the
 * first-level category that holds it.
 */
package com.valsalix.ypd.utils;

public class CategoryItemEventErji {
    public CategoryItemEventErji(int erjiPosition, int position) {
        this.erjiPosition = erjiPosition;
        this.position = position;
    }

    // 二级分类的位置
    private final int erjiPosition;
    // 所在一级分类的位置
    private final int position;

    public int getErjiPosition() {
        return erjiPosition;
    }

    public int getPosition() {
        return position;
    }
}
