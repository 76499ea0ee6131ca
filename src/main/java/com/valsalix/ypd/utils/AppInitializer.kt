/*
 * Sets up the app's third-party services at startup. It first records privacy consent for the map,
 * location and search SDKs, then runs a shared push and WeChat setup, and then picks a vendor push
 * channel by comparing Build.MANUFACTURER against exact strings. Each vendor path gets a
 * registration token asynchronously: vivo and OPPO through callbacks, Xiaomi by a direct read, and
 * Huawei on a background thread. On success, the vivo, OPPO and Huawei paths store the token in
 * SpUtil under their own key and pass it to that vendor's message service. OPPO results arrive
 * through the shared mPushCallback object.
 */
package com.valsalix.ypd.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.valsalix.ypd.helper.PushHelper
import com.valsalix.ypd.oppopushutils.LogUtil
import com.valsalix.ypd.receiver.HuaWeiHmsMessageService
import com.valsalix.ypd.receiver.QOppoMessageService
import com.valsalix.ypd.receiver.VivoPushMessageReceiverImpl
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException
import com.xiaomi.mipush.sdk.MiPushClient

object AppInitializer {
    /**
     * Assigned only in pushSdk, so reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: IWXAPI

    @Throws(VivoPushException::class)
    fun initialize(context: Context) {
        // Consent flags are set ahead of every other SDK call in this method, and each gets the
        // application context so no Activity reference is passed to the SDKs.
        AMapLocationClient.updatePrivacyShow(context.applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(context.applicationContext, true)
        ServiceSettings.updatePrivacyShow(context.applicationContext, true, true)
        ServiceSettings.updatePrivacyAgree(context.applicationContext, true)
        Log.e("eee","友盟: 初始化")
        // pushSdk already initializes and turns on vivo push on every device, whatever the
        // manufacturer, so on vivo devices the branch below runs initialize and turnOnPush a
        // second time.
        pushSdk(context.applicationContext)

        // The manufacturer checks are exact, case-sensitive comparisons, so a device reporting
        // "Vivo" or "Huawei" matches no branch.
        if ("vivo" == Build.MANUFACTURER) {
            try {
                PushClient.getInstance(context).initialize()
            } catch (e: VivoPushException) {
                e.printStackTrace()
            }

            //开启推送服务
            PushClient.getInstance(context).turnOnPush { code ->
                Log.e("eee", "vivo状态码" + code)
                Log.e("vivo", "启动结果0是成功+$code")
                // Only code 0 counts as success, and only then is the regId read and saved under
                // "vivotoken".
                if (code == 0) {
                    val regId = PushClient.getInstance(context).regId
                    SpUtil.put("vivotoken", regId)
                    VivoPushMessageReceiverImpl.setpushtoken(regId)
                }
            }
        }

        /**
         * 调用oppo推送初始化
         */
        if ("OPPO" == Build.MANUFACTURER) {
            HeytapPushManager.init(context.applicationContext, true)
            // If isSupportPush returns false, nothing is registered and mPushCallback is never
            // called.
            if (HeytapPushManager.isSupportPush(context.applicationContext)) {
                // The outcome of register is not returned here; it arrives later in
                // mPushCallback.onRegister.
                HeytapPushManager.register(context.applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", mPushCallback)
                HeytapPushManager.requestNotificationPermission()
            }
        }


        if ("Xiaomi" == Build.MANUFACTURER) {
            MiPushClient.registerPush(context.applicationContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
            MiPushClient.enablePush(context.applicationContext)
            // Unlike the other vendors' tokens, this regId is only logged and never stored or
            // forwarded.
            val regId = MiPushClient.getRegId(context.applicationContext)
            Log.e("小米推送regid", "小米推送regid+$regId")
        }
        if ("HUAWEI" == Build.MANUFACTURER) {

            // The token request runs on its own thread so the caller is not blocked. The token is
            // saved only when it is non-empty, and an ApiException is logged with no retry.
            object : Thread() {
                override fun run() {
                    try {
                        val appId = "YOUR_HMS_APP_ID"
                        val token = HmsInstanceId.getInstance(context.applicationContext).getToken(appId, "HCM")

                        Log.e("huawei", "get token:$token")
                        if (!TextUtils.isEmpty(token)) {
                            sendRegTokenToServer(token)
                            SpUtil.put("huaweitoken", token)
                            HuaWeiHmsMessageService.setpushtoken(token)

                        }
                    } catch (e: ApiException) {
                        Log.e("huawei", "get token failed, $e")
                    }

                }
            }.start()
        }
    }


    /**
     * This is the listener passed to HeytapPushManager.register. In each callback, code 0 is
     * treated as success. On a successful register, s is the registration id, which is stored
     * under "oppotoken".
     */
    private val mPushCallback = object : ICallBackResultService {
        override fun onRegister(code: Int, s: String) {
            if (code == 0) {
                Log.e("注册成功", "registerId:$s")
                SpUtil.put("oppotoken", s)
                QOppoMessageService.setpushtoken(s)
            } else {
                Log.e("注册失败", "code=$code,msg=$s")
            }
        }

        override fun onUnRegister(code: Int) {
            if (code == 0) {
                Log.e("注销成功", "code=$code")
            } else {
                Log.e("注销失败", "code=$code")
            }
        }

        override fun onGetPushStatus(code: Int, status: Int) {
            // Status counts as normal only when both code and status are 0, for example code=0
            // with status=1 is logged as an error.
            if (code == 0 && status == 0) {
                Log.e("Push状态正常", "code=$code,status=$status")
            } else {
                Log.e("Push状态错误", "code=$code,status=$status")
            }
        }

        override fun onGetNotificationStatus(code: Int, status: Int) {
            if (code == 0 && status == 0) {
                Log.e("通知状态正常", "code=$code,status=$status")
            } else {
                Log.e("通知状态错误", "code=$code,status=$status")
            }
        }

        override fun onError(i: Int, s: String) {
            Log.e("onError", "onError code : $i   message : $s")
        }

        override fun onSetPushTime(code: Int, s: String) {
            Log.e("SetPushTime", "code=$code,result:$s")
        }

    }

    /**
     * Only logs the token; no request is sent.
     */
    internal fun sendRegTokenToServer(token: String) {
        Log.e("华为", "sending token to server. token:$token")
    }

    @Throws(VivoPushException::class)
    private fun pushSdk(context: Context) {
        // Steps run in this order: preInit, then the PushHelper init (which runs only in the main
        // process), debug logging, WeChat registration and finally vivo push.
        PushHelper.preInit(context)
        initPushSDK(context)
        LogUtil.setDebugs(true)//开启推送调试日志
        // The same app id is used to create the API and to register it.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")
        initVivoPush(context)
    }

    @Throws(VivoPushException::class)
    private fun initVivoPush(context: Context){
        // There is no try here, so a VivoPushException escapes through pushSdk and initialize.
        // That skips every vendor branch after it, on all devices.
        PushClient.getInstance(context).initialize()
        PushClient.getInstance(context).turnOnPush {
            // 开关状态处理，0代表成功
            if (it == 0) {
                Log.e("vivo000", "打开推送服务成功" + PushClient.getInstance(context).regId)
                // Binds the alias stored under "user_mobile", read with an empty-string default
                // when nothing is stored.
                PushClient.getInstance(context.applicationContext).bindAlias(SpUtil.get("user_mobile","") as String) { result ->
                    // 别名绑定结果
                    Log.e("NPL", "成功：$result"+"sjh:"+(SpUtil.get("user_mobile","") as String).toString())
                }
            } else {
                Log.e("NPL", "失败：$it")
            }
        }
    }

    /**
     * 初始化Push SDK
     */
    private fun initPushSDK(context: Context) {
        // Only the main process starts PushHelper.init, so other processes of the app skip it.
        if (PushHelper.isMainProcess(context)) {
            Thread {
                PushHelper.init(context)
            }.start()
        }
    }

}
