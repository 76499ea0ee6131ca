/*
 * Reuses AboutActivity's whole load-and-show flow and replaces only the title and the endpoint;
 * the XingZhengURl query is still appended to this endpoint.
 */
package com.valsalix.ypd.activity;

/**
 * 帮助中心，和关于我们同一个接口，id 不同
 */
public class BangZhuzhongxingActivity extends AboutActivity {
    @Override
    protected String biaoti() {
        return "帮助中心";
    }

    @Override
    protected String url() {
        return "https://jrider.example/marketnormalbusiness/NormalBusiness/ActionLogController/OtherInfo?id=28";
    }
}
