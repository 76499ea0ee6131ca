/*
 * Drives the cancellation of a merchant account, gated by an image captcha, an SMS code and an ID
 * number. onCreate shows the "tel" extra and fetches the captcha: requestTuCode passes the
 * server's resultCode to hqyzmhandler, which loads the image with Glide. Requesting an SMS checks
 * the phone number and the 4-character captcha, then obtainCheckCodezh runs on its own thread,
 * keeps the returned resultCode in yzmht and starts the countdown in mHandler. The cancel button
 * checks the typed SMS code against yzmht, and after confirmation calls network() and clears local
 * data. All three handlers run on the main looper and share the fields yzmht, count, mobile and
 * the SMS button.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.DataCleanManager;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UuidUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   商家注销
 */
public class ShopcancellationActivity extends Activity implements View.OnClickListener{

    private EditText edityzm;
    private ImageView imagyzm,fanhuicc;
    private TextView  texthyz;
    //注销按钮
    private RelativeLayout btn_login;
    /**
     * A read-only TextView holding the "tel" extra; the SMS request reads the number back from it.
     */
    private TextView et_register_phoneNumber;//手机号码
    private EditText et_register_checkCode;//短信验证码
    private EditText et_register_pwd;//身份证号码
    /**
     * mobile starts as the "tel" extra and is overwritten with the displayed text on each SMS
     * request; phone is derived from imei in initViews.
     */
    private String mobile,phone;
    /**
     * 设备id
     */
    private String imei;
    /**
     * The typed image captcha, sent URL-encoded as the "code" parameter of the SMS request.
     */
    private String  tuxing_yzm;
    //获取短信验证码
    private Button tv_register_obtain_checkCode;   //获取短信验证码按钮
    /**
     * The getTime resultCode, appended as it is to the captcha image query string.
     */
    private String yzmid;
    private static String url;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_marketzhuxiao);

        Intent intent = getIntent();
        mobile=intent.getStringExtra("tel");
        // Must run before initViews, which calls replace on imei.
        getPhoneNumber();  //获取设备id
        initViews();
        requestTuCode();  //获取图形验证码
    }

    //初始化
    private void initViews() {
        et_register_phoneNumber = (TextView) findViewById(R.id.et_register_phoneNumber);  //手机号

        // The catch covers a null imei, which leaves phone null.
        try{
            phone = imei.replace("+86","");
        }catch (Exception e){
            e.printStackTrace();
        }
        et_register_phoneNumber.setText(mobile);
        et_register_checkCode = (EditText) findViewById(R.id.et_register_checkCode);  //短信验证码
        et_register_pwd = (EditText) findViewById(R.id.et_register_pwd);           //身份证号码
        //获取短信验证码
        tv_register_obtain_checkCode = (Button) findViewById(R.id.tv_register_obtain_checkCode);
        btn_login = (RelativeLayout) findViewById(R.id.btn_login);
        fanhuicc =  (ImageView) findViewById(R.id.fanhuicc); //返回

        edityzm = (EditText) findViewById(R.id.edityzm);
        imagyzm = (ImageView) findViewById(R.id.imagyzm);
        texthyz = (TextView) findViewById(R.id.texthyz);

        btn_login.setOnClickListener(this);   //注销
        fanhuicc.setOnClickListener(this);//返回
        texthyz.setOnClickListener(this);  //获取图形验证码
        tv_register_obtain_checkCode.setOnClickListener(this); //获取短信验证码
    }

    //获取设备id
    private void getPhoneNumber() {
        imei = UuidUtil.getUUID();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注销
            case  R.id.btn_login:
                // Fields are checked in a fixed order, and each failure toasts and breaks, so only
                // the first missing field is reported.
                String account = et_register_phoneNumber.getText().toString().trim();
                String pwd = et_register_checkCode.getText().toString().trim();
                String pwds = et_register_pwd.getText().toString().trim();
                if (account.equals("")) {
                    ToastUtil.showShort("请输入手机号");
                    break;
                }
                if(pwd.equals("")){
                    ToastUtil.showShort("请输入短信验证码");
                    break;
                }
                if(pwds.equals("")){
                    ToastUtil.showShort("请输入身份证号");
                    break;
                }

                // yzmht is "" until an SMS has been sent, and "".split("c")[0] is "", which never
                // equals the non-empty pwd; for yzmht "123456c9" the expected code is "123456".
                if ((!pwd.equals(yzmht.split("c")[0]))) {
                    ToastUtil.showShort("验证码不正确");
                    break;
                }
                //自定义一个布局
                LayoutInflater factory = LayoutInflater.from(this);
                final View textEntryView = factory.inflate(R.layout.tishikuang, null);
                // The dialog cannot be cancelled by tapping outside or pressing back; only the
                // positive button sends the cancellation.
                new AlertDialog.Builder(this)
                        .setTitle("警告提示-注销当前账号")
                        .setView(textEntryView)
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog, which) -> {

                        })
                        .setPositiveButton("确定", (dialog, which) -> {
                                //注销的网络请求
                                network(pwds);
                            // network() only enqueues its request, so the cache and preferences
                            // are cleared, the login screen starts and the success toast appears
                            // without waiting for the server's reply.
                            DataCleanManager.cleanInternalCache(context);
                            DataCleanManager.cleanSharedPreference(context);

                            //清除之后跳转到登陆页面
                            Intent intent = new Intent();
                            intent.setClass(ShopcancellationActivity.this, LoginAndRegisterActivity.class);
                            startActivity(intent);
                            Toast.makeText(ShopcancellationActivity.this, "注销成功", Toast.LENGTH_LONG).show();
                        }).show();

                break;
            //返回
            case R.id.fanhuicc:
                finish();
                break;
            //获取图形验证码
            case  R.id.texthyz:
                requestTuCode();
                break;
            //获取短信验证码
            case R.id.tv_register_obtain_checkCode:
                // The number is read back from the display so that the SMS goes to the number
                // shown, and it must be exactly 11 characters.
                mobile = et_register_phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("手机号码不能为空");
                    break;
                }
                if (mobile.length() != 11) {
                    ToastUtil.showShort("手机号码长度不正确");
                    break;
                }
                tuxing_yzm = edityzm.getText().toString().trim();
                if (TextUtils.isEmpty(tuxing_yzm)) {
                    ToastUtil.showShort("图形验证码不能为空");
                    break;
                }
                // The image captcha must be exactly 4 characters before any request is made.
                if (tuxing_yzm.length() != 4) {
                    ToastUtil.showShort("请输入正确的图形验证码");
                    break;
                }
                //获取短信验证码
                obtainCheckCodezh();
                break;
            default:
                break;
        }
    }

    /**
     * @category  获取IP
     */
    public static String getPsdnIp(){
        // Walks every network interface and returns the text of the first IPv4 address that is not
        // a loopback address; it returns "" if there is none or if any exception occurs.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";

    }
    //注销的网络请求
    private void network(String pwds){
        // The query carries uid and version from SpUtil, the URL-encoded ID number as shzh and the
        // device IPv4 address; the log line masks shzh.
        String url= "https://jrider.example/marketimportantbusiness/ImportantBusiness/MarketCancelController/zhuxiao?"+"&uid="+(String) SpUtil.get("user_id", "")+"&version="+(String) SpUtil.get("version", "")+"&shzh="+Uri.encode(pwds)+"&ip="+getPsdnIp();
        Log.e("aaa","------商家注销------"+ url.replaceAll("shzh=[^&]*", "shzh=***"));
        OkHttpClient mOkHttpClient=new OkHttpClient();
        Request requestPost = new Request.Builder()
                .url(url)
                .build();
        // A transport failure shows nothing, because onFailure is empty.
        mOkHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call  call, IOException e) {


            }

            @Override
            public void onResponse(Call  call, Response  response) {

                try {
                    String  req =response.body().string();
                    JSONObject object = new JSONObject(req);   //将返回的字符串转换成对象
                    String  result = object.getString("code");//取出返回结果

                    // On "10000" it blanks token, user_id and qfyx and finishes; any other code,
                    // or a parse error, shows a toast through runOnUiThread, because this callback
                    // runs on an OkHttp worker thread.
                    if ("10000".equals(result)) {
                        SpUtil.put("token", "");
                        SpUtil.put("user_id", "");
                        SpUtil.put("qfyx", "");
                        finish();
                    }else{
                        runOnUiThread(() -> Toast.makeText(ShopcancellationActivity.this, "注销失败",Toast.LENGTH_LONG).show());
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(ShopcancellationActivity.this, "注销失败",Toast.LENGTH_LONG).show());
                }

            }
        });
    }

    //获取验证码
    final Handler hqyzmhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 keeps the captcha id and loads the image built from it and mobile,
                    // showing the launcher icon until the load completes; case 2 toasts the error
                    // text.
                    yzmid = (String) msg.obj;
                    String url="https://jcenter.example/center-important-business/important-service/HcAuthenticationController/verification?"+yzmid+"&mobile="+mobile;
                    System.out.println("获取验证码图片的URL:"+url);
                    Glide.with(getApplicationContext()).load(url)
                            .placeholder(R.mipmap.ic_launcher).into(imagyzm);
                    break;
                case 2:
                    String responseString2 = (String) msg.obj;
                    ToastUtil.showShort(responseString2);
                    break;
                default:
                    break;
            }
        }
    };


    //获取验证码
    private void requestTuCode() {
        // Success (code "10000") sends resultCode to case 0; a server error sends its "message" to
        // case 2, and transport or parse errors send "网络出错" to case 2.
        String url=	"https://jcenter.example/center-important-business/important-service/MemeberLoginController/getTime?"+ XingZhengURl.xzurl();
        OkHttpClient okHttpClient =new OkHttpClient();
        Request requestPost = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call  call, IOException e) {
                //子线程里面不能显示ui  所以传递到UI线程
                Message message = new Message();
                message.what = 2;
                message.obj="网络出错";
                hqyzmhandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call  call, Response response) {

                try {
                    String req = response.body().string();  //这句话只能用一次，再用就会为空，因为已经关闭
                    JSONObject jsonObject = new JSONObject(req);
                    String   code = jsonObject.getString("code");

                    if (code.equals("10000")) {
                        Message message = new Message();
                        message.what = 0;
                        String  result = jsonObject.getString("resultCode");
                        message.obj=result;
                        hqyzmhandler.sendMessage(message);
                    }else {
                        //子线程里面不能显示ui  所以传递到UI线程
                        Message message = new Message();
                        message.what = 2;
                        String  messages = jsonObject.getString("message");
                        message.obj=messages;
                        hqyzmhandler.sendMessage(message);
                    }
                }catch (Exception s){
                    //子线程里面不能显示ui  所以传递到UI线程
                    Message message = new Message();
                    message.what = 2;
                    message.obj="网络出错";
                    hqyzmhandler.sendMessage(message);
                }
            }
        });
    }
    /**
     * yzmht holds the SMS resultCode once a send succeeds; count is the number of countdown ticks
     * left and is reset to 60 when the countdown ends.
     */
    private String yzmht = "";
    private int count = 60;
    //发送短信验证码handler
    private  final Handler mHandlers =new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("验证码已发送");
                    break;
                case 2:
                    String message = (String) msg.obj;
                    ToastUtil.showShort(message);
                    tv_register_obtain_checkCode.setEnabled(true);
                    break;
                case 3:
                    //网络出错
                    tv_register_obtain_checkCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    //获取短信验证码
    private void obtainCheckCodezh() {
        // Disabled before the thread starts, so that repeated taps cannot send again; it is
        // enabled again by a failure in mHandlers or when the countdown ends.
        tv_register_obtain_checkCode.setEnabled(false);
        new Thread(() -> {
            try {
                String url = "https://jcenter.example/center-important-business/centerimportant/SendMsg/sendMsg?"+"&mobile="+mobile+ XingZhengURl.xzurl()+"&code="+Uri.encode(tuxing_yzm);

                Log.e("aaa","-----获取短信验证码接口-----"+ url);
                OkHttpClient okHttpClient =new OkHttpClient();
                Request requestPost = new Request.Builder()
                        .url(url)
                        .build();

                // The blocking execute is allowed here because this lambda runs on its own thread,
                // not the main thread.
                Response response = okHttpClient.newCall(requestPost).execute();
                // A non-2xx HTTP status is reported as code 3, so the button is re-enabled without
                // any message.
                if (response.isSuccessful()) {

                    try {
                        String responseString = response.body().string();  //这句话只能用一次，再用就会为空，因为已经关闭
                        JSONObject jsonObject = new JSONObject(responseString);
                        System.out.println("==jddddd"+jsonObject.getString("code"));
                        String  result = jsonObject.getString("code");
                        if (result.equals("10000")) {

                            // On success it posts the confirmation, stores yzmht from this
                            // background thread, then posts the first countdown tick to mHandler.
                            Message message = new Message();
                            message.what = 1;
                            mHandlers.sendMessage(message);
                            //取到验证码
                            yzmht = jsonObject.getString("resultCode");
                            Log.e("aaa","----验证码-----");
                            mHandler.sendEmptyMessage(1);
                        }else {

                            //子线程里面不能显示ui  所以传递到UI线程
                            Message message = new Message();
                            message.what = 2;
                            String  messages = jsonObject.getString("message");
                            message.obj=messages;
                            mHandlers.sendMessage(message);
                        }
                    } catch (JSONException e) {

                        Message message = new Message();
                        message.what = 3; //连接服务器失败
                        mHandlers.sendMessage(message);
                    }

                } else {

                    //子线程里面不能显示ui  所以传递到UI线程
                    Message message = new Message();
                    message.what = 3; //连接服务器失败
                    mHandlers.sendMessage(message);
                }
            } catch (Exception e) {
                //子线程里面不能显示ui  所以传递到UI线程
                Message message = new Message();
                message.what = 3; //连接服务器失败
                mHandlers.sendMessage(message);
            }
        }).start();
    }

    //倒计时handler
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Each tick with count above 0 decrements before displaying and schedules the next
            // tick one second later: from 60 the label shows 59 first and reaches 0 after 60
            // ticks, and the next tick takes the else branch.
            if (what == 1) {
                if (count > 0) {
                    tv_register_obtain_checkCode.setEnabled(false);
                    tv_register_obtain_checkCode.setBackgroundResource(R.drawable.zc_butbg);
                    tv_register_obtain_checkCode.setTextColor(Color.parseColor("#ffffff"));
                    tv_register_obtain_checkCode.setText("已发送(" + --count + ")");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    //重新获取验证码
                    requestTuCode();
                    tv_register_obtain_checkCode.setBackgroundResource(R.drawable.zc_butbg);
                    tv_register_obtain_checkCode.setTextColor(Color.parseColor("#ffffff"));
                    tv_register_obtain_checkCode.setText("获取验证码");
                    tv_register_obtain_checkCode.setEnabled(true);
                    count = 60;
                }
            }
        }
    };

    /**
     * 当Activity销毁时，要手动移除Handler里的消息，要不可能造成内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks would otherwise keep firing after destruction and touch the
        // views; only what 1 is removed, which is the only code mHandler handles.
        mHandler.removeMessages(1);
    }
}
