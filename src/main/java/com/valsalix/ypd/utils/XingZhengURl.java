/*
 * Builds the query suffix appended to request URLs: city, qfyx and user_id from preferences (empty
 * when unset), plus the app's local version.
 */
package com.valsalix.ypd.utils;

import com.valsalix.ypd.application.MyApplication;

/**
 * 每个接口都要带的公共参数（城市、区分、商户id、版本号），拼在 url 的参数后面
 * token 和 mobile 由各调用处自己拼
 */
public class XingZhengURl {

    public static String xzurl() {
        return "&city=" + SpUtil.get("city", "")
                + "&qfyz=" + SpUtil.get("qfyx", "")
                + "&uid=" + SpUtil.get("user_id", "")
                + "&version=" + VersionUtil.getLocalVersion(MyApplication.getContext());
    }
}
