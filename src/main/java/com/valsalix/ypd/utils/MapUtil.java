/*
 * Gets the device position once through the AMap location client and hands latitude, longitude,
 * city and district to a Result callback in a HashMap. getAddress() sets up a repeating
 * high-accuracy request. The listener stops the client after its first result, so the callback
 * fires once per call. On any failure the callback receives fixed fallback coordinates as strings
 * and mapOk 0 is stored in SpUtil. On success the coordinates are doubles and mapOk is 1.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MapUtil {
    /**
     * Options from the most recent getAddress() call, shared statically.
     */
    public static  AMapLocationClientOption mLocationOption;
    /**
     * Result map, replaced at the start of every getAddress(). Listeners read this static field,
     * so a client from an earlier call that is still running writes into the newest map.
     */
    private static HashMap<String, Object>jwd;
    private static double mCurrentLantitude, mCurrentLongitude;

    public static void getAddress(final Context context, final Result result) {
        jwd=new HashMap<String,Object>();

        AMapLocationClient locationClient;

        // If the client cannot be created, the callback receives the fallback map at once and the
        // method returns without locating.
        try {
             locationClient= new AMapLocationClient(context);
        } catch (Exception ee) {
            // Fallback coordinates are stored as strings, while a real fix stores Double values
            // under the same keys. Readers of the map must handle both types.
            jwd.put("mCurrentLantitude", "39.12528");
            jwd.put("mCurrentLongitude", "116.391647");
            SpUtil.put("mapOk",0);
            Log.e("eee1", "onLocationChanged: 定位失败了"+ SpUtil.get("mapOk",0));
            result.onSuceece(jwd);
            ee.printStackTrace();
            return;
        }

        mLocationOption = new AMapLocationClientOption();

        // 设置定位模式为高精度模式
        mLocationOption.
                setLocationMode(
                        AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                );
        // 设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        mLocationOption.setHttpTimeOut(80000);// 设置超时时间
        // 设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        locationClient.startLocation();



        // The listener is attached after startLocation(). Each result, success or error, calls
        // onSuceece once and stops the client, which ends the 2000 ms periodic updates after the
        // first result.
        locationClient.setLocationListener(location -> {
            // Error code 0 means a usable fix; any other code takes the fallback path.
            if (location.getErrorCode() == 0) {
                // 解析定位结果，
                int locationType = location.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = location.getLatitude();// 获取纬度
                double longitude = location.getLongitude();// 获取经度
                float accuracy = location.getAccuracy();// 获取精度信息
                String address = location.getAddress();// 地址，如果option中设置isNeedAddress为false，则没有此结果
                String country = location.getCountry();// 国家信息
                String province = location.getProvince();// 省信息
                String city = location.getCity();// 城市信息
                String district = location.getDistrict();// 城区信息
                String street = location.getStreet();// 街道信息
                String streetNum = location.getStreetNum();// 街道门牌号信息
                String cityCode = location.getCityCode();// 城市编码
                String adCode = location.getAdCode();// 地区编码
                String aoiName = location.getAoiName();// 获取当前定位点的AOI信息
                String buildingId = location.getBuildingId();// 获取当前室内定位的建筑物Id
                String floor = location.getFloor();// 获取当前室内定位的楼层
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                String time = df.format(date);// 定位时间
                // Kept in the static fields and also put into the map as Double values.
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();
                jwd.put("mCurrentLantitude", mCurrentLantitude);
                jwd.put("mCurrentLongitude", mCurrentLongitude);
                SpUtil.put("mapOk",1);
                Log.e("eee1", "onLocationChanged:  "+mCurrentLantitude+"_"+ mCurrentLongitude +SpUtil.get("mapOk",0));
                // mcity is always put, possibly as null. mDistrict is put only when the district
                // is non-empty, so that key may be absent.
                jwd.put("mcity", location.getCity());                //获取当前城市
                if (location.getDistrict() != null && !location.getDistrict().equals("")) {
                    jwd.put("mDistrict",location.getDistrict());
                }
                System.out.println("高德->经度：" + jwd.get("mCurrentLantitude"));
                System.out.println("高德->纬度：" + jwd.get("mCurrentLongitude"));
                System.out.println("高德->城市名称：" + jwd.get("mcity"));
                System.out.println("高德->区县:" + location.getDistrict());

                result.onSuceece(jwd);

                locationClient.stopLocation();// 停止定位


            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                // Same fallback as a failed client creation, followed by stopping the client.
                jwd.put("mCurrentLantitude", "39.12528");
                jwd.put("mCurrentLongitude", "116.391647");
                SpUtil.put("mapOk",0);
                Log.e("eee1", "onLocationChanged: 定位失败了"+ SpUtil.get("mapOk",0));
                result.onSuceece(jwd);
                locationClient.stopLocation();

            }

        });
    }

    /**
     * Callback receiving the result map. Keys are mCurrentLantitude and mCurrentLongitude, plus
     * mcity and an optional mDistrict on success.
     */
    public interface Result {
        void onSuceece(HashMap<String, Object> resultValue);
    }
}
