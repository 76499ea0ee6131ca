/*
 * Carries a raw payment result string and a token from the payment thread to the main thread.
 */
package com.valsalix.ypd.alipay;

/**
 * 支付宝支付结果，经 Message 从支付线程交给主线程。
 */
public class PayInfo {
    // PayTask.pay 返回的原始结果串
    public String result;
    public String token;
}
