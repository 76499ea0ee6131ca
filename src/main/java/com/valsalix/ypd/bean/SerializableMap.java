/*
 * Wraps a Map so it can travel as one Serializable extra. The map itself must also be
 * serializable, as a HashMap is, or writing the extra throws.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 经 Bundle 传递选中商品的 Map（位置 -> 是否选中）。
 */
public class SerializableMap implements Serializable {
    private Map<Integer, Boolean> map;

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
    }
}
