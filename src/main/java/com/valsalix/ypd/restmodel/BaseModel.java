/*
 * Base for request models: each instance copies the stored user id, market id, phone, city, device
 * and version values when it is constructed, and the getters expose them.
 */
package com.valsalix.ypd.restmodel;

import com.valsalix.ypd.utils.SpUtil;

/**
 * 基本参数的基类
 */

public abstract class BaseModel {

    /**
     * Parsed at construction, so later changes in SpUtil don't reach an existing model; a stored
     * value that is not a whole number makes construction throw NumberFormatException.
     */
    private final Long uid = Long.valueOf(SpUtil.get("user_id", "0"));

    private final Long shop_id = Long.valueOf(SpUtil.get("market_id", "0"));

    private final Long shopmobile = Long.valueOf(SpUtil.get("user_mobile", "0"));

    private final Integer city = Integer.valueOf(SpUtil.get("city", "0"));

    private final Integer qfyz = Integer.valueOf(SpUtil.get("city", "0"));

    /**
     * Fixed at 3 for every model.
     */
    private final Integer groupId = 3;

    private final Integer groupid = groupId;

    private final String imei = (String) SpUtil.get("item","");

    private final String version = (String) SpUtil.get("version","");


    public Long getUid() {
        return uid;
    }

    public Long getShop_id() {
        return shop_id;
    }

    public Long getShopmobile() {
        return shopmobile;
    }

    public Integer getCity() {
        return city;
    }

    public Integer getQfyz() {
        return qfyz;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getImei() {
        return imei;
    }

    public String getVersion() {
        return version;
    }
}
