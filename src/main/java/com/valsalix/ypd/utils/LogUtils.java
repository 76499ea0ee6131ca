/*
 * Runs a two-step automatic sign-in against remote services and keeps the results in shared static
 * state. register asks a time endpoint with the stored uname and passwd; on code "10000" it saves
 * the returned value in hqsjc and posts message 0 to mHandler, which calls login. login signs its
 * request with MD5 of uname, hqsjc and the hashed password. On success it copies the user profile
 * into SpUtil; otherwise it posts message 1, which opens LoginAndRegisterActivity. Both network
 * callbacks share the ijz retry counter, and MD5 and MD51 return lowercase hex digests.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valsalix.ypd.activity.LoginAndRegisterActivity;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {
    /**
     * Context saved by register; handler case 1 starts the login screen from it and casts it to
     * Activity to finish it, so it should be an Activity.
     */
    public static Context mContext;
    public static String url;
    /**
     * Taken from the time response's resultCode field; login puts it in the time parameter and
     * inside the autograph hash, so login must run after register has set it, otherwise the string
     * "null" is concatenated.
     */
    public static String hqsjc;
    /**
     * Failure counter shared by the register and login callbacks; each failure adds one and a
     * retry is sent only while it stays below 2, and any response resets it to 0.
     */
    public static int ijz = 0;
    /**
     * Guard so message 1 opens the login screen only once; it is raised after startActivity and
     * the cast succeed, and nothing in this class resets it.
     */
    public static int pddl =0;

    public static  int pd=0;
    /**
     * 获取服务器时间，成功后自动登录
     */
    public static void register(Context mContext){
        // Stored so the handler, running later from a network callback, has a context to start
        // activities from.
        LogUtils.mContext =mContext;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    url  ="https://jcenter.example/center-important-business/important-service/MemeberLoginController/getTime?" +
                            "&uname="+ SpUtil.get("uname", "")+"&passwd="+SpUtil.get("passwd", "")
                            +XingZhengURl.xzurl();
                    final OkHttpClient client = new OkHttpClient();
                    //获取接口，并且得到数据
                    Request request = new Request.Builder().url(url).build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ijz++;
                            // A first failure makes ijz 1 and resends; a second consecutive
                            // failure makes it 2 and stops. Because the counter is shared, a
                            // failure left over from login leaves fewer retries here.
                            if (ijz < 2) {
                                url ="https://jcenter.example/center-important-business/important-service/MemeberLoginController/getTime?" +
                                        "&uname="+ SpUtil.get("uname", "")+"&passwd="+SpUtil.get("passwd", "")
                                        +XingZhengURl.xzurl();
                                Request newRequest = new Request.Builder().url(url).build();
                                // Passing this reuses the same callback, so the retry goes through
                                // the same failure and response handling.
                                client.newCall(newRequest).enqueue(this); // 重试请求
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                ijz = 0; // 请求成功后，重新初始化重试次数

                                // body().string() consumes the body, so it can be read only once.
                                String result = response.body().string();
                                JSONObject object = new JSONObject(result);

                                // getString throws JSONException if code is missing; the catch
                                // below swallows it and nothing else happens.
                                String resultCode = object.getString("code");

                                // Any other code is ignored: no retry and no message, so the
                                // automatic login stops here.
                                if (("10000").equals(resultCode)) {
                                    Log.e("aaa", "===自动登录成功===="); // 如果已经授权成功，使用手机号和密码进行账号密码登录
                                    hqsjc = object.getString("resultCode");

                                    // Message 0 hands the next step to mHandler, whose
                                    // handleMessage calls login.
                                    Message message = new Message();
                                    message.what = 0;
                                    mHandler.sendMessage(message);
                                }

                            } catch (JSONException ee) {
                            }
                        }
                    });
                } catch (Exception ee) {
                }
            }
        }).start();
    }


    /**
     * Dispatches the two outcomes of the sign-in flow: what 0 starts login after a successful time
     * request, and what 1 sends the user to LoginAndRegisterActivity after a failed login. Other
     * values reach only the superclass.
     */
    public static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    login();
                    break;
                case 1:
                    if (pddl == 0) {
                        try {
                            // If mContext is not an Activity, the cast below throws after the
                            // screen has started; the exception is ignored and pddl stays 0, so a
                            // later message 1 can start it again.
                            mContext.startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                            ((Activity) mContext).finish();
                            pddl++;
                        } catch (Exception ignored) {

                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 登录
     */
    public static void  login(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // passwd is sent as MD51 of the stored password; autograph is MD5 of uname +
                    // hqsjc + that same hash, e.g. uname "u", hqsjc "t" and hash "h" give
                    // MD5("uth").
                    url = "https://jrider.example/marketimportantbusiness/ImportantBusiness/Market/Login?" +
                            "&uname="+SpUtil.get("uname","")
                            +"&passwd="+LogUtils.MD51(SpUtil.get("passwd",""))
                            +"&autograph=" + LogUtils.MD5(SpUtil.get("uname", "") +hqsjc+ LogUtils.MD51(SpUtil.get("passwd", "")))
                            +"&time="+hqsjc
                            +XingZhengURl.xzurl();
                    // Logs only the part before '?', so the query with the password hash and
                    // signature is not written to the log.
                    Log.e("aaa","------登录url--------"+url.substring(0, url.indexOf('?')));
                    final OkHttpClient client = new OkHttpClient();
                    //获取接口，并且得到数据
                    Request request = new Request.Builder().url(url).build();
                    //添加入队，异步请求服务器服务器
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ijz++;
                            // Same two-attempt rule as in register, using the shared ijz.
                            if (ijz < 2) {
                                // Rebuilt from SpUtil and the current hqsjc, so the retry sends
                                // the same values unless they changed meanwhile.
                                url = "https://jrider.example/marketimportantbusiness/ImportantBusiness/Market/Login?" +
                                        "&uname="+SpUtil.get("uname","")
                                        +"&passwd="+LogUtils.MD51(SpUtil.get("passwd",""))
                                        +"&autograph=" + LogUtils.MD5(SpUtil.get("uname", "") +hqsjc+ LogUtils.MD51(SpUtil.get("passwd", "")))
                                        +"&time="+hqsjc
                                        +XingZhengURl.xzurl();

                                Request newRequest = new Request.Builder().url(url).build();
                                client.newCall(newRequest).enqueue(this); // 重试请求
                            }
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                ijz = 0; // 请求成功后，重新初始化重试次数
                                String result = response.body().string();
                                JSONObject object = new JSONObject(result);
                                String resultCode = object.getString("code");

                                // Codes other than "10000" clear the token and post message 1; a
                                // missing code field throws instead, and neither branch runs.
                                if (("10000").equals(resultCode)) {
                                    // resultCode holds a JSON object encoded as a string, so it is
                                    // parsed a second time.
                                    String arr = object.getString("resultCode");
                                    JSONObject object2 = new JSONObject(arr);
                                    // Fields are stored one by one; if any is missing, getString
                                    // throws, the earlier values stay saved and the later ones are
                                    // skipped.
                                    String user_id = object2.getString("id");
                                    SpUtil.put("user_id", user_id);
                                    String user_mobile = object2.getString("mobile");
                                    SpUtil.put("user_mobile",user_mobile);
                                    String kefumobile = object2.getString("mobile_service");
                                    SpUtil.put("kefumobile",kefumobile);
                                    String sex = object2.getString("sex");
                                    SpUtil.put("sex",sex);
                                    String sheng = object2.getString("sheng");
                                    SpUtil.put("sheng",sheng);
                                    String shi = object2.getString("shi");
                                    SpUtil.put("shi",shi);
                                    String qu = object2.getString("qu");
                                    SpUtil.put("qu",qu);
                                    String unionid = object2.getString("unionid");
                                    SpUtil.put("unionid",unionid);
                                    String market_id = object2.getString("market_id");
                                    SpUtil.put("market_id",market_id);



                                }else {
                                    // An empty token is stored before the redirect to the login
                                    // screen through message 1.
                                    SpUtil.put("token", "");
                                    Message message = new Message();
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                }

                            } catch (JSONException ee) {
                            }
                        }
                    });
                } catch (Exception ee) { }}
        }).start();
    }





    /**
     * 字符串加密成MD5
     */
    public static String MD5(String data) {
        // Returns "" if MD5 is unavailable; otherwise a 32-character lowercase hex string of the
        // 16-byte digest.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // Each char is cast to a byte, keeping only its low 8 bits; for ASCII input this equals
        // the usual one-byte encoding, while other characters give bytes that differ from UTF-8.
        char[] charArray = data.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            // The & 0xff turns the signed byte into 0..255, e.g. byte -1 becomes 255 and prints as
            // "ff".
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single hex digits so each byte takes two characters, e.g. 10 gives "0a", not
            // "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * Runs the same steps as MD5, so both return identical digests for the same input; login uses
     * this one for the password hash.
     */
    public static String MD51(String data) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        char[] charArray = data.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }




}
