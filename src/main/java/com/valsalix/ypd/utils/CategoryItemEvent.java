/*
 * Event object that carries the position of a tapped first-level category.
 */
package com.valsalix.ypd.utils;

public class CategoryItemEvent {
    public CategoryItemEvent(int position) {
        this.position = position;
    }

    // 一级分类的位置
    private final int position;

    public int getPosition() {
        return position;
    }
}
