/*
 * Reads and writes single values in the app's private "settings" preferences file, choosing the
 * typed getter or editor setter by reflection from the runtime class of the value passed in. getSp
 * opens the file from the application context on first use and caches it in a static field that
 * get, put and remove share.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsalix.ypd.application.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 工具类，支持存储各种基本数据类型
 */
public class SpUtil {
    /**
     * get invokes its reflected getter on this field directly, so it relies on the getSp call made
     * just before it.
     */
    private static SharedPreferences sp;

    /**
     * 获取保存的数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对
     * 于的方法获取值
     *
     * @param key          保存在手机里面的文件名的key值
     * @param defaultValue 默认值
     * @return data保存的值
     */
    public static <T> T get(String key, T defaultValue) {
        //如果要取的key不存在则直接返回默认值
        if (!getSp().contains(key)) {
            return defaultValue;
        }
        //defaultValue的类名，"Integer"特殊处理成"Int"，其它的大多类名只需首字母大写
        String resultType = defaultValue.getClass().getSimpleName();
        if ("Integer".equals(resultType)) {
            resultType = "Int";
        }

        java.lang.reflect.Method[] methods = getSp().getClass().getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            if (methodName.startsWith("get")
                    && !methodName.equals("getClass")
                    && !methodName.equals("getStringSet")
                    && !methodName.equals("getAll")
                    && methodName.substring(3).equals(resultType)) {
                try {
                    return (T) method.invoke(sp, key, defaultValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
        return defaultValue;
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key   名字
     * @param value 值
     */
    public static <T> void put(String key, T value) {

        // value must be non-null as well; a Long goes to putLong, a String to putString, and a
        // type with no matching setter writes nothing.
        String type = value.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            type = "Int";
        }

        SharedPreferences.Editor editor = getSp().edit();
        Method[] methods = editor.getClass().getMethods();

        for (Method method : methods) {
            String name = method.getName();
            if (name.startsWith("put") && !name.equals("putStringSet") && name.substring(3).equals(type)) {
                try {
                    editor = (SharedPreferences.Editor) method.invoke(editor, key, value);
                    // apply updates the in-memory values at once and writes them to disk in the
                    // background.
                    editor.apply();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存在手机里面的文件名
     */
    private static SharedPreferences getSp() {
        if (sp == null) {
            sp = MyApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        }
        return sp;
    }

}
