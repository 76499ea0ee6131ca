/*
 * Holds string tags grouped, by the existing comments, into user, business and rider voice
 * prompts; the class has only constants, so callers compare or switch on these values themselves.
 */
package com.valsalix.ypd.utils;

public class SoundType {
    /**
     * 用户操作语音
     */
    public static final String YONGHU_DINGDAN = "dingdan";// 点击进入订单详情
    public static final String YONGHU_JUDAN = "judan";// 拒绝订单语音
    public static final String YONGHU_BEEP = "beep";// 类似接单的滴声

    /**
     * 业务语音
     */
    public static final String BUSINESS_WU = "wu";// 静音
    public static final String BUSINESS_DINGDAN = "dingdan";// 一单即送提示音效
    public static final String BUSINESS_DDWC = "ddwc";// 订单完成
    public static final String BUSINESS_TTS = "tts";// TTS播放
    public static final String BUSINESS_SJTK = "sjtk";// 商家申请退款
    public static final String BUSINESS_BEEG = "beeg";// 摇铃音效
    public static final String BUSINESS_BEICAN = "beican";// 配餐通知 樱花音效
    public static final String BUSINESS_BLUETHDEVICE_DUAN = "bluethdecviceduan";// 蓝牙音短


    /**
     * 骑手操作语音
     */
    public static final String RIDER_WU = "wu";
    public static final String RIDER_DING_DAN = "dingdan";
    public static final String RIDER_DING_DANY = "dingdany";
    public static final String RIDER_KOU_KUAN = "koukuan";
    public static final String RIDER_TISIYING = "tisiying";
    public static final String RIDER_QXZD = "qxzd";
    public static final String RIDER_TJD = "tjd";
    public static final String RIDER_NEW_ORDER = "neworder";
    public static final String RIDER_XTZP = "xtzp";
    public static final String RIDER_ZD = "zd";
    public static final String RIDER_REFUND = "khtk";// 退 款通知

}
