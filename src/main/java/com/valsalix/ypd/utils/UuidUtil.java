/*
 * Returns a stored random 32-character hex id, generating and saving one through SpUtil when none
 * is stored yet.
 */
package com.valsalix.ypd.utils;

import java.util.UUID;

/**
 * 设备标识：第一次生成后保存在 SpUtil 里，以后都用同一个
 */
public class UuidUtil {

    public static String getUUID() {
        String uuid = SpUtil.get("uuid", "");
        if ("".equals(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            SpUtil.put("uuid", uuid);
        }
        return uuid;
    }
}
