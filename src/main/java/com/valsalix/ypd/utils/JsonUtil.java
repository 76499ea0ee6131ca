/*
 * Thin wrappers over one shared Gson instance; the list method takes a Type because generic
 * element types are erased at runtime.
 */
package com.valsalix.ypd.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具类
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * json 转成对象
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * json 转成集合，type 用 new TypeToken<List<X>>(){}.getType()
     */
    public static List parseJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
