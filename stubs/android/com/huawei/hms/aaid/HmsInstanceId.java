// Stand-in for Huawei HMS push's HmsInstanceId (com.huawei.hms.aaid), not served by any registry: only the members this app calls.
// No HMS Core here: getToken fails as it does on a device without it.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core is not available");
    }
}
