/*
 * Shows and edits a store's settings: on start it fetches the store record (caohuji), the
 * self-distribution flag (requestZPS) and the self-distribution application status (getSelfStatus)
 * over HTTP, and it binds switches and rows for editing. Every OkHttp callback runs off the main
 * thread, so it stores its result in a field (csglbean, selfDistribution, status) and posts a
 * numbered message to the main-looper handler, which updates the views. The apply button's label
 * depends on both status and selfDistribution, which arrive in either order, so two code paths can
 * redraw it. Changing the avatar is a chain: pick or shoot, crop, save, multipart upload, then an
 * update call with the returned picture path, then a reload of the store record.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.ChaoshiGuanlibean;
import com.valsalix.ypd.bean.SelfStatusBean;
import com.valsalix.ypd.service.Myservices;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DeleteSD;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.ImageUriUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventDY;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch handles the rows that are not switches;
 * the back row uses its own lambda instead.
 */
public class StoresettingsActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private RelativeLayout relative_title;
    private RelativeLayout relative_touxiang;
    private RelativeLayout yinyezizre;
    private RelativeLayout zhuxiao;
    private ImageView imgtouxiangcll;
    private ImageView imgbjcll;
    private RelativeLayout relative_telephone;
    private RelativeLayout push_notification;
    private RelativeLayout relative_psfy;
    private RelativeLayout relative_sybz;
    private TextView textview_title;
    private TextView textview_telephone;
    private TextView textview_psfy;
    private Context context;
    private Switch zddykg;
    private Switch cddhsw;
    /**
     * Store record parsed from the rukou response; it stays null until caohuji succeeds, and the
     * readers in the handler and onClick wrap their access in try/catch.
     */
    private ChaoshiGuanlibean csglbean;
    /**
     * Application status from the selectStatus response; it is null until getSelfStatus succeeds,
     * and handler case 9 checks that before asking for the button to be redrawn.
     */
    private String status;
    private TextView tv_onOrOff;
    private ImageView iv_zhuangtai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.storesettings_layout);
        // Views and listeners must exist before any network reply reaches the handler, so
        // initlayout runs first. The three requests after it run concurrently, and their replies
        // may come back in any order.
        initlayout();
        caohuji();
        requestZPS();
        getSelfStatus();

    }
    private SelfStatusBean bean;
    /**
     *  获取自配送状态
     */
    private void getSelfStatus(){
        // The URL is built before the connectivity check. When there is no connection, a toast is
        // shown, no request is sent, and status stays null.
        String marketId = (String) SpUtil.get("market_id", "");
        String URL_SelfStatus = "https://api.example/marketnormalbusiness/NormalBusiness/HcMarketController/selectStatus?"
                + XingZhengURl.xzurl() + "&marketId=" + marketId;
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        Log.e("aaa", "------申请开启自配送 url------" + URL_SelfStatus);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(URL_SelfStatus).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message me = handler.obtainMessage();
                me.what = 7;
                handler.sendMessage(me);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp worker thread. Views are only touched after the
                // handler receives the message.
                String res = response.body().string();
                try {
                    JSONObject res1 = new JSONObject(res);
                    String resheng = res1.getString("code");
                    // The server reports success as the string code "10000". Any other code sends
                    // its "message" text to handler case 6, which shows it as a toast.
                    if (("10000").equals(resheng)) {
                        String resultCode = res1.getString("resultCode");
                        bean = JsonUtil.parseJsonToBean(resultCode, SelfStatusBean.class);
                        // status is written here, before message 11 is sent, so handler case 11
                        // always sees it set when that message comes from this path.
                        status = bean.status;
                        Message me = handler.obtainMessage();
                        me.what = 11;
                        handler.sendMessage(me);
                    } else {
                        Message me = handler.obtainMessage();
                        String message = res1.getString("message");
                        me.obj = message;
                        me.what = 6;
                        handler.sendMessage(me);
                    }
                } catch (JSONException e) {
                    Message me = handler.obtainMessage();
                    me.what = 8;
                    handler.sendMessage(me);
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Switch for the background service; its state mirrors the "ZQFW" preference.
     */
    private Switch zqSwitch;
    /**
     * Built once here so that startService in the dialog and stopService in the switch listener
     * use the same component intent.
     */
    private Intent serviceIntent;
    /**
     * 初始化控件
     */
    private void initlayout() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        relative_touxiang = (RelativeLayout) findViewById(R.id.relative_touxiang);
        relative_title = (RelativeLayout) findViewById(R.id.relative_title);
        yinyezizre = (RelativeLayout) findViewById(R.id.yinyezizre);
        relative_telephone = (RelativeLayout) findViewById(R.id.relative_telephone);
        push_notification = (RelativeLayout) findViewById(R.id.push_notification);
        relative_psfy = (RelativeLayout) findViewById(R.id.relative_psfy);
        imgtouxiangcll = (ImageView) findViewById(R.id.imgtouxiangcll);
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_telephone = (TextView) findViewById(R.id.textview_telephone);
        textview_psfy = (TextView) findViewById(R.id.textview_psfy);
        imgbjcll = (ImageView) findViewById(R.id.imgbjcll);
        relative_sybz = (RelativeLayout) findViewById(R.id.relative_sybz);
        zddykg = (Switch) findViewById(R.id.zddykg);
        cddhsw = (Switch) findViewById(R.id.cddhsw);
        tv_onOrOff = (TextView) findViewById(R.id.tv_onOrOff);
        iv_zhuangtai = (ImageView) findViewById(R.id.iv_zhuangtai);

        tv_onOrOff.setOnClickListener(this);

        zhuxiao = (RelativeLayout) findViewById(R.id.zhuxiao);
        zqSwitch = (Switch) findViewById(R.id.zqSwitch);
        serviceIntent = new Intent(getApplicationContext(),Myservices.class);
        // "zddy" holds "1" for on. Any other value, including the empty default, leaves the switch
        // off.
        boolean zdydoff = "1".equals(SpUtil.get("zddy", ""));
        //打开应该是1
        zddykg.setChecked(zdydoff);
        zddykg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only while the user touches the switch. This makes the listener
            // ignore setChecked calls from code, such as the handler restoring state, so those
            // calls do not post events or send requests again.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                // Turning on only posts an EventBus event; this activity stores only the "0" value
                // for "zddy".
                MessageEventDY dy = new MessageEventDY("开");
                EventBus.getDefault().post(dy);
            } else {
                MessageEventDY dy = new MessageEventDY("关");
                EventBus.getDefault().post(dy);
                SpUtil.put("zddy", "0");
            }
        });
        // Sends the requested value to the server. CDDHDate then sets the switch to what the
        // server returns, or reverts it on error.
        cddhsw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                CDDHDate("1");
            } else {
                CDDHDate("0");
            }
        });
        Log.e("zqSwitch", "initlayout: " + ((String) SpUtil.get("ZQFW", "")));
        // Restores the service switch from "ZQFW"; only the string "1" counts as on.
        zqSwitch.setChecked("1".equals(SpUtil.get("ZQFW", "")));
        zqSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            Log.e("zqSwitch", "initlayout: " + isChecked);
            if (isChecked) {
                // The preference and the service start wait for the user to confirm in the dialog;
                // if the user cancels, the switch is turned back off.
                showTipsDialog();
            } else {
                // Stops the service and clears the flag at once, with no confirmation.
                stopService(serviceIntent);
                SpUtil.put("ZQFW", "0");
            }
            Log.e("eee", "initlayout: " + ((String) SpUtil.get("ZQFW", "0")));
        });

        iv_back.setOnClickListener((v)->{finish();});
        yinyezizre.setOnClickListener(this);
        zhuxiao.setOnClickListener(this);
        relative_touxiang.setOnClickListener(this);
        relative_title.setOnClickListener(this);
        relative_telephone.setOnClickListener(this);
        push_notification.setOnClickListener(this);
        relative_psfy.setOnClickListener(this);
        relative_sybz.setOnClickListener(this);
    }

    /**
     * Self-distribution flag as the server returns it in resultCode. It starts as "" so that
     * equals("1") is false until the reply arrives, and it is never null.
     */
    private String selfDistribution = "";
    /**
     * Asks the server whether self-distribution is on for the market_id saved in preferences. On
     * success the flag is stored, and message 9 updates the status icon.
     */
    private void requestZPS() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        String marketId = (String) SpUtil.get("market_id", "");
        String URL_SelfStatus = "https://api.example/marketnormalbusiness/NormalBusiness/HcMarketController/GetIsSelfDistribution?"
                + XingZhengURl.xzurl()+"&marketId="+ marketId;
        Log.e("aaa", "------自配送状态----" + URL_SelfStatus);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(URL_SelfStatus).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message me = handler.obtainMessage();
                me.what = 7;
                handler.sendMessage(me);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject res1 = new JSONObject(res);
                    String resheng = res1.getString("code");
                    if (("10000").equals(resheng)) {
                        // resultCode is read as a string; only "1" is treated as on in the handler
                        // and in onClick.
                        selfDistribution = res1.getString("resultCode");
                        Message me = handler.obtainMessage();
                        me.what = 9;
                        handler.sendMessage(me);
                    } else {
                        Message me = handler.obtainMessage();
                        String message = res1.getString("message");
                        me.what = 6;
                        me.obj = message;
                        handler.sendMessage(me);
                    }
                } catch (JSONException e) {
                    Message me = handler.obtainMessage();
                    me.what = 8;
                    handler.sendMessage(me);
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Bound to the main looper so that messages from OkHttp threads update views on the UI thread.
     * what codes: 0 store loaded, 1 avatar saved, 3 request or parse failure for store calls, 5
     * upload result, 6 server message, 7 network failure, 8 parse failure, 9 flag loaded, 10
     * status change accepted, 11 redraw the apply button.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // All view updates sit in one try block, so a null csglbean or null field makes
                // the rest of the updates silently skip.
                case 0:
                    try {
                        GlideZdy.loadImage(StoresettingsActivity.this,imgtouxiangcll, csglbean.logo);
                        textview_title.setText(csglbean.title);
                        textview_telephone.setText(csglbean.mobile);
                        // Builds the fee line from two fields. For example, postage 5 and delivery
                        // 30 give "配送费5元，满30元包邮".
                        textview_psfy.setText("配送费" + csglbean.postage + "元，满" + csglbean.delivery + "元包邮");
                        // This setChecked does not send the reminder request back, because the
                        // switch listener returns when the switch is not pressed.
                        cddhsw.setChecked("1".equals(csglbean.reminder_mobile));
                        GlideZdy.loadImage(StoresettingsActivity.this,
                                imgbjcll, csglbean.bglogo);
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    try {
                        caohuji();
                        // After the avatar path is saved on the server, the store record is
                        // fetched again. The local folder under the app's external files directory
                        // is then deleted through DeleteSD.
                        File file= new File(getExternalFilesDir(""), "/Bz/Pzcj");
                        DeleteSD.deleteSDFile(file);
                    } catch (Exception e) {

                    }
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("网络连接失败!");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // msg.obj is the upload's resultCode, itself a JSON string. Its "pic" value is
                // passed to upload, which saves it on the store record.
                case 5:
                    try {
                        JSONObject res1 = new JSONObject((String) msg.obj);
                        String img = res1.getString("pic");
                        Log.e("aaa", "----StoresettingsActivity pic路径----------" + img);
                        upload(img);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        String msg1 = (String) msg.obj;
                        ToastUtil.showShort(msg1);
                    } catch (Exception e) {

                    }
                    break;
                // Status "0" always shows the pending label, whatever the flag. Otherwise the
                // label follows selfDistribution. For example, status "1" with flag "1" shows the
                // close-request label, and flag "" or "0" shows the open-request label.
                case 11:
                    if (status.equals("0")) {
                        tv_onOrOff.setText("申请中");
                        tv_onOrOff.setTextColor(Color.parseColor("#ff5a5a"));
                        tv_onOrOff.setBackgroundResource(R.drawable.textview_border_red);
                    } else {
                        if (selfDistribution.equals("1")) {
                            tv_onOrOff.setText("申请关闭");
                            tv_onOrOff.setTextColor(Color.parseColor("#6f6f6f"));
                            tv_onOrOff.setBackgroundResource(R.drawable.textview_border_gry);
                        } else {
                            tv_onOrOff.setText("申请开启");
                            tv_onOrOff.setTextColor(Color.parseColor("#0091ea"));
                            tv_onOrOff.setBackgroundResource(R.drawable.textview_border);
                        }
                    }
                    break;
                // Codes 7 and 8 come from the self-distribution requests; the store and upload
                // requests use code 3 for both kinds of failure.
                case 7:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 8:
                    ToastUtil.showShort("解析失败");
                    break;
                // Both branches make the icon visible and differ only in the drawable. An
                // unreadable resource falls back to the launcher icon.
                case 9:
                    //自配送状态
                    if (selfDistribution.equals("1")) {
                        iv_zhuangtai.setVisibility(View.VISIBLE);
                        Glide.with(StoresettingsActivity.this).load(R.drawable.open).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(iv_zhuangtai);
                    } else {
                        iv_zhuangtai.setVisibility(View.VISIBLE);
                        Glide.with(StoresettingsActivity.this).load(R.drawable.close).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(iv_zhuangtai);
                    }
                    // If getSelfStatus has already finished, the button is redrawn with the flag
                    // that has just arrived. If it has not, its own message 11 will draw the
                    // button later, so the label ends up right in either order.
                    if (status != null) sendEmptyMessage(11);
                    break;
                // A status change was accepted, so only the application status is fetched again,
                // and the button is redrawn through code 11.
                case 10:
                    getSelfStatus();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the row clicks. The title and telephone rows open one shared edit screen for result
     * code 0, so onActivityResult reloads the store record when it returns.
     */
    @Override
    public void onClick(View v) {
        // Shared by several branches; each branch fills in its own class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.zhuxiao:
                //用户注销
                Intent intent1 = new Intent(StoresettingsActivity.this,RegisterTwo.class);
                startActivity(intent1);
                break;
            case R.id.yinyezizre:
                Intent intent2 = new Intent(StoresettingsActivity.this, ShangjiaZhiziActivity.class);
                startActivity(intent2);
                break;
            case R.id.relative_touxiang:
                // The helper receives two callbacks: one starts its intent with request code 1,
                // the other with code 2. onActivityResult sends both to the crop step.
                ImageUriUtil.openOrCreatePhoto(StoresettingsActivity.this,
                        photo -> startActivityForResult(photo, 1),
                        photo -> startActivityForResult(photo, 2));
                break;
            case R.id.relative_title:
                try {
                    intent.putExtra("conte", csglbean.title);
                    // "pd" tells the edit screen which field it edits: "0" for the name here, "1"
                    // for the phone below. "conte" carries the current value.
                    intent.putExtra("pd", "0");
                    intent.putExtra("title", "店铺名称");
                    intent.setClass(this, Xiugaiwenzhi.class);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    // store info not loaded yet
                }
                break;
            case R.id.relative_telephone:
                try {
                    intent.putExtra("conte", csglbean.mobile);
                    intent.putExtra("pd", "1");
                    intent.putExtra("title", "店铺电话");
                    intent.setClass(this, Xiugaiwenzhi.class);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    // store info not loaded yet
                }
                break;
            case R.id.push_notification:
                intent.setClass(this, PushNotification.class);
                startActivity(intent);
                break;
            case R.id.tv_onOrOff:
                // The null-safe "0".equals is needed because status may still be null if the
                // status request has not returned or has failed.
                if ("0".equals(status)) {
                    ToastUtil.showShort("已申请，正在审核中...");
                } else {
                    // Sends type "1" when self-distribution is currently on and "3" otherwise. For
                    // example, flag "" before requestZPS returns sends "3".
                    if (selfDistribution.equals("1")) {
                        getZhuangTai("1");
                    } else {
                        getZhuangTai("3");
                    }
                }

                break;

            default:
                break;
        }
    }
    /**
     * Sends a change request for the self-distribution status of the stored market_id. On success
     * it sends code 10, which fetches the status again; errors go to codes 6, 7 and 8 like the
     * other status calls.
     */
    private void getZhuangTai(String type) {
        String marketId = (String) SpUtil.get("market_id", "");
        String URL_getZhuangTai = "https://api.example/marketnormalbusiness/NormalBusiness/HcMarketController/insert?"
                + XingZhengURl.xzurl()+"&type="+type+"&marketId=" + marketId;
        Log.e("aaa", "------更改自配送的状态------" + URL_getZhuangTai);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(URL_getZhuangTai).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message me = new Message();
                me.what = 7;
                handler.sendMessage(me);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject res1 = new JSONObject(res);
                    String resheng = res1.getString("code");
                    if (("10000").equals(resheng)) {
                        Message me = new Message();
                        me.what = 10;
                        handler.sendMessage(me);
                    } else {
                        Message me = new Message();
                        String message = res1.getString("message");
                        me.obj = message;
                        me.what = 6;
                        handler.sendMessage(me);
                    }
                } catch (JSONException e) {
                    Message me = new Message();
                    me.what = 8;
                    handler.sendMessage(me);
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Request code 0 is the edit screen. The other codes form the avatar chain: 1 and 2 lead to
     * cropping, which returns as 6, and 6 saves the image and starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the store record whenever the edit screen closes, whatever its result code, so a
        // saved name or phone number appears on screen.
        if (0 == requestCode) {
            caohuji();
        }
        // A result code of 0 means the user cancelled, so the image steps are skipped and data is
        // not read.
        if (0 != resultCode) {
            switch (requestCode) {
                case 1:
                    // Code 1 crops the picture whose URI comes in the returned intent.
                    ImageUriUtil.miuiStartPhotoZoom(StoresettingsActivity.this, data.getData(),
                            photo -> startActivityForResult(photo, 6));
                    break;
                case 2:
                    // Code 2 passes no URI; the crop helper is given only the activity and the
                    // callback.
                    ImageUriUtil.miuiStartPhotoZoom(StoresettingsActivity.this,
                            photo -> startActivityForResult(photo, 6));
                    break;
                case 6:
                    // The cropped image is handled under the name "DPTX.jpg", and the callback
                    // receives a bitmap and a file path.
                    ImageUriUtil.setPicToViewer(StoresettingsActivity.this,
                            "DPTX.jpg", (bitmap, img) -> {
                                // A null or empty path means nothing was saved, so no upload
                                // starts.
                                if (img != null && !"".equals(img)) {
                                    submitimg(img);
                                }
                            });
                    break;

            }
            if (0 == resultCode) {
                caohuji();
            }
        }
    }

    /**
     * 注销
     */

    public void network() {
        // Sends the cancel-account request with the stored user id and version. On code "10000" it
        // clears token, user_id and qfyx and closes the screen. Other codes and exceptions show a
        // toast on the UI thread, and onFailure does nothing.
        String se_id = (String) SpUtil.get("user_id", "");
        String version = (String) SpUtil.get("version", "");
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketCancelController/zhuxiao?"
                + "&uid=" + se_id + "&version=" + version;
        Log.e("aaa", "------商家注销------" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    if (("10000").equals(code)) {
                        SpUtil.put("token", "");
                        SpUtil.put("user_id", "");
                        SpUtil.put("qfyx", "");
                        StoresettingsActivity.this.finish();
                    } else {
                        runOnUiThread(() -> Toast.makeText(StoresettingsActivity.this, "注销失败", Toast.LENGTH_LONG).show());
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(StoresettingsActivity.this, "注销失败", Toast.LENGTH_LONG).show());
                }

            }
        });

    }

    /**
     * Uploads the image file at the path img as the multipart part "pic", along with form fields
     * read from preferences. On code "10000" the resultCode string goes to handler case 5, which
     * saves the path; errors go to case 6 or case 3.
     */
    private void submitimg(String img) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The "qfyz" form field is filled from the "qfyx" preference key; the two names are kept
        // as they stand.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("foldername", "supermarket")
                .addFormDataPart("imgname", "pic")
                .addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersion(this)))
                .addFormDataPart("mobile", (String) SpUtil.get("user_mobile", ""))
                .addFormDataPart("city", (String) SpUtil.get("city", ""))
                .addFormDataPart("qfyz", (String) SpUtil.get("qfyx", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));
        File file = new File(img);
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("pic", file.getName(), imgBody);
        // Shows the local image in the avatar view at once, before the server replies, so the
        // preview appears even if the upload later fails.
        Glide.with(StoresettingsActivity.this).load(img).asBitmap().into(imgtouxiangcll);
        MultipartBody requestBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder().url("https://api.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload?").post(requestBody);
        Request request = requestBuilder.build();
        //执行方式
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msgss = new Message();
                msgss.what = 3;
                handler.sendMessage(msgss);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject res2 = new JSONObject(json);
                    String resheng2 = res2.getString("code");
                    // The image's resultCode is not parsed here; handler case 5 reads its "pic"
                    // field on the main thread.
                    if (("10000").equals(resheng2)) {

                        String resultCode = res2.getString("resultCode");
                        Message msgkk = new Message();
                        msgkk.obj = resultCode;
                        msgkk.what = 5;
                        handler.sendMessage(msgkk);
                    } else {
                        Message mss = new Message();
                        mss.what = 6;
                        mss.obj = res2.getString("message");
                        handler.sendMessage(mss);
                    }
                } catch (JSONException e) {
                    Message msgss10 = new Message();
                    msgss10.what = 3;
                    handler.sendMessage(msgss10);
                }
            }
        });
    }

    /**
     * Saves the uploaded picture path on the store record with a GET request whose query holds the
     * session fields and pic. Success sends code 1, which reloads the record and deletes the local
     * folder; any failure sends code 3.
     */
    private void upload(String img) {
        try {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The URL starts with "?&", and the shared parameters from XingZhengURl are appended
            // straight after the token value.
            String url = "https://api.example/marketimportantbusiness/ImportantBusiness/RuKouController/update?" +
                    "&uid=" + ((String) SpUtil.get("user_id", "")) +
                    "&qfyz=" + ((String) SpUtil.get("qfyx", "")) +
                    "&city=" + ((String) SpUtil.get("city", "")) +
                    "&mobile=" + ((String) SpUtil.get("user_mobile", "")) +
                    "&version=" + VersionUtil.getLocalVersion(this) +
                    "&pic=" + img +
                    "&token=" + ((String) SpUtil.get("token", "")) + XingZhengURl.xzurl();
            Log.e("aaa", "----StoresettingsActivity 修改公告接口----");
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            //执行方式
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msgss = new Message();
                    msgss.what = 3;
                    handler.sendMessage(msgss);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        JSONObject res2 = new JSONObject(json);
                        String resheng2 = res2.getString("code");
                        if (("10000").equals(resheng2)) {
                            Message msgkk = new Message();
                            msgkk.what = 1;
                            handler.sendMessage(msgkk);
                        } else {
                            Message mss = new Message();
                            mss.what = 6;
                            mss.obj = res2.getString("message");
                            handler.sendMessage(mss);
                        }
                    } catch (JSONException e) {
                        Message msgss10 = new Message();
                        msgss10.what = 3;
                        handler.sendMessage(msgss10);
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while the request is built or enqueued, before any callback
            // can run, and reports them as code 3.
            Message msgss10 = new Message();
            msgss10.what = 3;
            handler.sendMessage(msgss10);
        }
    }


    /**
     * Fetches the store record using the stored token. On success it replaces csglbean and sends
     * code 0 to fill the views; other codes show the server message, and failures send code 3. It
     * is called again after edits and after a new avatar.
     */
    public void caohuji() {
        try {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            String url = "https://api.example/marketimportantbusiness/ImportantBusiness/RuKouController/rukou?" +
                    "&token=" + (String) SpUtil.get("token", "") +
                    "&version=" + VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
            Log.e("aaa", "---本地超市管理----");

            Request request = new Request.Builder()
                    .url(url)
                    .build();
            //执行方式
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msgss = new Message();
                    msgss.what = 3;
                    handler.sendMessage(msgss);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        String json = response.body().string();
                        JSONObject res2 = new JSONObject(json);
                        String resheng2 = res2.getString("code");
                        if (("10000").equals(resheng2)) {
                            // csglbean is replaced on the worker thread before message 0 is sent,
                            // so the handler reads the new record.
                            csglbean = JsonUtil.parseJsonToBean(res2.getString("resultCode"), ChaoshiGuanlibean.class);
                            Message msgkk = new Message();
                            msgkk.what = 0;
                            handler.sendMessage(msgkk);
                        } else {
                            Message mss = new Message();
                            mss.what = 6;
                            mss.obj = res2.getString("message");
                            handler.sendMessage(mss);
                        }
                    } catch (JSONException e) {
                        Message msgss10 = new Message();
                        msgss10.what = 3;
                        handler.sendMessage(msgss10);
                    }

                }
            });
        } catch (Exception e) {
            Message msgss10 = new Message();
            msgss10.what = 3;
            handler.sendMessage(msgss10);
        }


    }

    /**
     * Sends the reminder setting ("1" or "0") chosen on the switch, showing a loading dialog until
     * the reply. It uses its own main-looper handler so that the requested value is at hand to
     * revert the switch, and every reply path dismisses the dialog.
     */
    public void CDDHDate(String reminder_mobile1) {
        AnimDrawableAlertDialog progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // A new handler is made for each call and captures reminder_mobile1 and the dialog, so
        // replies to overlapping calls do not mix.
        Handler mhandercc = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message mes) {
                switch (mes.what) {
                    case 1:
                        try {
                            // Sets the switch to the server's resultCode rather than the requested
                            // value; any value other than "1" leaves it off.
                            cddhsw.setChecked("1".equals(mes.obj));
                        } catch (Exception e) {

                        }
                        progressDrawableAlertDialog.dismiss();
                        break;
                    case 2:
                        String re = (String) mes.obj;
                        ToastUtil.showShort(re);
                        // Reverts to the opposite of the request. For example, turning on sends
                        // "1", and a rejection here gives setChecked(!true), which is off.
                        cddhsw.setChecked(!"1".equals(reminder_mobile1));
                        progressDrawableAlertDialog.dismiss();
                        break;
                    case 3:
                        cddhsw.setChecked(!"1".equals(reminder_mobile1));
                        progressDrawableAlertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        // The value goes in reminder_mobile; the trailing comment gives the meaning of each value.
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarket/cuidan?" +
                "&token=" + (String) SpUtil.get("token", "") +
                "&reminder_mobile=" + reminder_mobile1 + //1 打开  0 关闭
                "&version=" + VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
        OkHttpClient okHttp = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message me = new Message();
                me.what = 3;
                mhandercc.sendMessage(me);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject res1 = new JSONObject(res);
                    String resheng = res1.getString("code");
                    if (("10000").equals(resheng)) {
                        Message me = new Message();
                        me.what = 1;
                        me.obj = res1.getString("resultCode");
                        mhandercc.sendMessage(me);
                    } else {
                        Message me = new Message();
                        me.what = 2;
                        me.obj = res1.getString("message");
                        mhandercc.sendMessage(me);
                    }
                } catch (JSONException e) {
                    Message me = new Message();
                    me.what = 3;
                    mhandercc.sendMessage(me);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results to XPermissionUtils first, so that its pending callbacks can
        // act on the grant or denial.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Not cancellable, so the user must choose a button. Cancel turns the switch off without
     * changing "ZQFW", and the listener ignores that setChecked because the switch is not pressed.
     */
    protected void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("此服务为增强服务功能，为了能有更好的体验，建议开启此功能。默认为关闭")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> zqSwitch.setChecked(false))
                .setPositiveButton("确定", (dialog, which) -> {
                    // The flag is saved before the service starts; the switch listener's off
                    // branch undoes both.
                    SpUtil.put("ZQFW", "1");
                    startService(serviceIntent);
                })
                .show();

    }//  showTipsDialog
}
