/*
 * Shows one delivery order's details to the merchant and offers the actions on it: calling the
 * customer or the rider, printing a receipt to a connected Bluetooth printer, marking the order
 * finished, handing it to a run-leg service and opening the rider dispatch list. Date() fetches
 * the order by orderId on an OkHttp background thread, parses it into bean and posts message 0 to
 * mhandler, which fills the views on the main thread. The click handlers read that same bean, so
 * they presume a load has already finished. Finish and run-leg requests report through a second
 * main-thread handler whose message codes are separate from mhandler's.
 */
package com.valsalix.ypd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.bean.DdglxqBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.PrintUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AlertDialogThree;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the eight fixed controls wired in initView and dispatches on view
 * id in onClick. Controls whose action depends on loaded data get their own listeners inside
 * mhandler instead.
 */
public class DdglqsxiangqingActivity extends Activity implements View.OnClickListener {
    private ImageView jiazaibg;
    /**
     * Server-side id read from the launching intent; it is used in every request URL and passed on
     * to the map screen.
     */
    private String orderId;
    /**
     * Display number from the intent, shown after a '#' in the header and at the top of the
     * printed receipt.
     */
    private String order_on;
    private String url;
    /**
     * Written on the OkHttp callback thread when a fetch succeeds, then read on the main thread by
     * mhandler and by the print, fee, activity and dispatch click paths. Each successful fetch
     * replaces it with a fresh instance.
     */
    private DdglxqBean bean;
    private RelativeLayout fanhui, daying, sdsjrel, psqsrel;
    private TextView bianhao, xdtime, ddh, psqs, fuwufei, name,
            baozhuangfei, dizhi, shouhuodianhua, beizhu, gdzt, dayingtext,
            xiaoji, shifukuan, shijizhifu, shouru, psqsdh,
            qishoujdsj, qishouzt, sdsj, peisongfei, huodongzhichu,tv_dy_pt,tv_dy_pd,tv_dy_wc
            ,youhui;
    /**
     * The three info icons open explanatory dialogs for activity spending, service fee and
     * subtotal.
     */
    private ImageView qstouxiang,zhichudialog,fuwufeidialog,xiaojidialog;
    /**
     * Container that mhandler empties and then refills with one inflated row per ordered item.
     */
    private LinearLayout shangping;
    private final int pddy = 0;
    /**
     * Failure count for the current details fetch: onFailure retries while it is below 2, and
     * onResponse sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Permission set handed to XPermissionUtils whenever a phone call needs the CALL_PHONE grant.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Prompt built once in initView. Its positive button opens the system settings screen and its
     * neutral button only closes it.
     */
    private AlertDialog.Builder dialog = null;
    /**
     * Loading indicator shown in onCreate and dismissed by mhandler when a fetch succeeds (message
     * 0) or finally fails (message 1).
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    private final BluetoothSocket mBluetoothSocket = null;
    /**
     * Taken from the application-wide Bluetooth socket each time the print button is pressed, then
     * handed to PrintUtils.
     */
    private OutputStream mOutputStream = null;
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddglqsxiangqing);
        // The loading dialog goes up before the request, so the screen stays covered until
        // mhandler takes it down.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        try {
            // Either extra is null when the launching intent does not carry it.
            orderId = getIntent().getStringExtra("orderId");
            order_on = getIntent().getStringExtra("order_on");
        } catch (Exception e) {
        }

        // Views must be bound before Date() starts, because its result is applied to them through
        // mhandler.
        initView();
        Date();
    }

    /**
     * Binds every view field and wires the fixed click targets. It must run before any message
     * reaches mhandler, since the handler writes straight into these fields.
     */
    public void initView() {
        jiazaibg=findViewById(R.id.jiazaibg);
        sdsjrel = findViewById(R.id.sdsjrel);
        psqsrel = findViewById(R.id.psqsrel);
        psqs = findViewById(R.id.psqs);
        baozhuangfei = findViewById(R.id.baozhuangfei);
        xiaoji = findViewById(R.id.xiaoji);
        shouru = findViewById(R.id.shouru);
        shijizhifu = findViewById(R.id.shijizhifu);
        peisongfei = findViewById(R.id.peisongfei);
        fuwufei = findViewById(R.id.fuwufei);
        huodongzhichu = findViewById(R.id.huodongzhichu);
        zhichudialog=findViewById(R.id.zhichudialog);
        fuwufeidialog=findViewById(R.id.fuwufeidialog);
        xiaojidialog=findViewById(R.id.xiaojidialog);

        tv_dy_pt = findViewById(R.id.tv_dy_pt);
        tv_dy_pd = findViewById(R.id.tv_dy_pd);
        tv_dy_wc=findViewById(R.id.tv_dy_wc);
        youhui = findViewById(R.id.youhui);
        daying = findViewById(R.id.daying);
        gdzt = findViewById(R.id.gdzt);
        dayingtext = findViewById(R.id.dayingtext);
        psqsdh = findViewById(R.id.psqsdh);
        qishouzt = findViewById(R.id.qishouzt);
        qishoujdsj = findViewById(R.id.qishoujdsj);
        qstouxiang = findViewById(R.id.qstouxiang);

        bianhao = findViewById(R.id.bianhao);
        xdtime = findViewById(R.id.xdtime);
        ddh = findViewById(R.id.ddh);
        name = findViewById(R.id.shouhuodiz);
        shouhuodianhua = findViewById(R.id.shouhuodianhua);
        dizhi = findViewById(R.id.dizhi);
        beizhu = findViewById(R.id.beizhu);
        shangping = findViewById(R.id.shangping);
        fanhui = findViewById(R.id.fanhui);
        shifukuan = findViewById(R.id.shifukuan);
        sdsj = findViewById(R.id.sdsj);

        // Only the fixed controls are wired here. The track-order, customer-phone and rider-phone
        // views get their listeners after a load, because their actions need bean.
        zhichudialog.setOnClickListener(this);
        fuwufeidialog.setOnClickListener(this);
        xiaojidialog.setOnClickListener(this);
        daying.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tv_dy_wc.setOnClickListener(this);
        tv_dy_pt.setOnClickListener(this);
        tv_dy_pd.setOnClickListener(this);

        // The builder is only configured here; nothing in this method shows it.
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示:");
        dialog.setMessage(getString(R.string.XPrinterhint));
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到系统设置
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        dialog.setNeutralButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Fetches the order details and is called from both onCreate and onResume. The result travels
     * to the views only through mhandler, never directly from the callback.
     */
    public void Date() {
        // The token is read from SpUtil at call time, and the XingZhengURl.xzurl() suffix is
        // appended after orderId.
        url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderManager/details?&token="
                + SpUtil.get("token", "") + "&orderId=" + orderId + XingZhengURl.xzurl();
        Log.e("aaa","-----订单管理详情-----"+orderId);
        // A new client with 30-second connect, write and read timeouts is built on every call, so
        // each refetch starts with its own client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // enqueue returns at once. Both callbacks run on an OkHttp background thread, which is why
        // results are posted to mhandler instead of touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Retries once. The first failure raises retryCount to 1 and resends the same URL;
                // the second raises it to 2 and falls through to message 1.
                retryCount++;
                if (retryCount < 2) {
                    url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderManager/"
                            + "details?&token=" + SpUtil.get("token", "")
                            + "&orderId=" + orderId + XingZhengURl.xzurl();
                    Request newrequest = new Request.Builder().url(url)
                            .build();
                    // Passing this reuses the same callback, so a failure of the retry lands back
                    // in this method with the raised count.
                    client.newCall(newrequest).enqueue(this);
                } else {
                    // Message 1 tells mhandler to drop the loading dialog and clear the stored
                    // bluetoothid.
                    Message msg = new Message();
                    msg.what = 1;
                    mhandler.sendMessage(msg);
                }

            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    // Any response, even one with a non-success code, resets the retry budget for
                    // the next fetch.
                    retryCount = 0;
                    // The response body can be read as a string only once, so it is kept in
                    // jsonData for logging and parsing.
                    String jsonData = response.body().string();
                    Log.e("aaa", "订单详情数据" + jsonData);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    // Only code 10000 carries usable data. Any other code sends no message, so the
                    // views and the loading dialog stay as they are.
                    if ("10000".equals(code)) {
                        String resultCode = jsonObject.getString("resultCode");
                        // The resultCode string is mapped onto DdglxqBean by JsonUtil. The
                        // assignment happens off the main thread, before the message that tells
                        // mhandler to read it is posted.
                        bean= JsonUtil.parseJsonToBean(resultCode, DdglxqBean.class);
                        Message msg = new Message();
                        msg.what = 0;
                        mhandler.sendMessage(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Created while the activity is constructed on the main thread, so it delivers on the main
     * looper and may touch views. Message 0 fills the screen from bean, message 1 ends a failed
     * fetch, and message 2 resets the print label text.
     */
    private final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // When bean is still null the fill is skipped, but the loading cover is still
                    // removed further down.
                    if (bean != null) {
                    // All filling from here to the end of the goods list sits in one try. The
                    // first exception, such as a missing pei object or a non-numeric status, stops
                    // the remaining steps without any message.
                    try {
                        bianhao.setText("#" + order_on);
                        // status picks the rider state text, the time label and which sections
                        // show: 2 means the rider is heading to pickup and shows the track button,
                        // 3 awaiting delivery, 4 finished with the delivery-time row, 5 awaiting a
                        // rider to accept, 6 awaiting dispatch. The rider section shows only for
                        // 2, 3 and 4, and any other value leaves these views untouched.
                        switch (Integer.parseInt(bean.status)) {
                            case 2:
                                qishouzt.setText("骑手正赶往取货");
                                qishoujdsj.setText("接单时间："+bean.jiedan);
                                sdsjrel.setVisibility(View.GONE);
                                psqsrel.setVisibility(View.VISIBLE);
                                gdzt.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                qishouzt.setText("等待送达");
                                qishoujdsj.setText("发货时间："+bean.fahuo_time);
                                sdsjrel.setVisibility(View.GONE);
                                psqsrel.setVisibility(View.VISIBLE);
                                gdzt.setVisibility(View.GONE);
                                break;
                            case 4:
                                qishouzt.setText("已完成");
                                qishoujdsj.setText("送达时间："+bean.pei.shouhuo_time);
                                sdsjrel.setVisibility(View.VISIBLE);
                                psqsrel.setVisibility(View.VISIBLE);
                                gdzt.setVisibility(View.GONE);
                                break;
                            case 5:
                                qishouzt.setText("等待骑手接单");
                                qishoujdsj.setText("派单时间："+bean.paidan);
                                sdsjrel.setVisibility(View.GONE);
                                psqsrel.setVisibility(View.GONE);
                                gdzt.setVisibility(View.GONE);
                                break;
                            case 6:
                                qishouzt.setText("等待派单");
                                qishoujdsj.setText("下单时间："+bean.add_time);
                                sdsjrel.setVisibility(View.GONE);
                                psqsrel.setVisibility(View.GONE);
                                gdzt.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        // The rider photo is loaded for every status, including those where the
                        // rider section is hidden.
                        GlideZdy.loadImage(DdglqsxiangqingActivity.this, qstouxiang, bean.pei.photo);
                        // The track button opens MapActivity with the order id and two coordinate
                        // pairs from bean.pei. The listener is replaced on each load and reads the
                        // bean field when tapped, so it uses the latest fetched order.
                        gdzt.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                                Intent intent = new Intent();
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("r_xx", bean.pei.r_xx);
                                intent.putExtra("r_yy", bean.pei.r_yy);
                                intent.putExtra("xx", bean.pei.xx);
                                intent.putExtra("yy", bean.pei.yy);
                                intent.setClass(DdglqsxiangqingActivity.this, MapActivity.class);
                                startActivity(intent);

                            }
                        });

                        // Money fields are shown as received, except the income figure, which goes
                        // through Float.valueOf. For example, "12.50" is shown as 12.5, and a
                        // non-numeric value throws into the outer catch.
                        ddh.setText("订  单  号： " + bean.orderId);
                        xdtime.setText("下单时间："+bean.add_time);
                        //配送费
                        peisongfei.setText("¥ " + bean.freeprice);
                        //备注
                        beizhu.setText("备注："+bean.note);


                        //送达时间
                        sdsj.setText("送达时间: " +bean.pei.shouhuo_time);
                        //包装费
                        baozhuangfei.setText("¥ " + bean.packing);
                        //小计
                        xiaoji.setText("¥ " + bean.goods_sumPrice);
                        //收入
                        shouru.setText("¥ " + Float.valueOf(bean.order_sumPrice));
                        //实付
                        shijizhifu.setText("¥ " + bean.shiFu_price);
                        // The service fee is shown only when both charges are non-empty, as their
                        // sum with a minus sign: agent_charges "1.5" and platform_charge "2.0"
                        // give "- ¥3.5". Otherwise the text keeps whatever it showed before.
                        if (bean.agent_charges != null && bean.platform_charge != null) {
                            if (!bean.agent_charges.equals("") && !bean.platform_charge.equals("")) {
                                fuwufei.setText("- ¥" + (Float.parseFloat(bean.agent_charges) + Float.parseFloat(bean.platform_charge)));
                            }
                        }
                        // Activity spending needs all five fields non-empty. It is computed as
                        // reduce minus both subsidies plus the market coupon subsidy: reduce 10,
                        // platform 2, agent 3 and market 1 give 10 - 5 + 1, shown as "- ¥ 6.0".
                        // full is checked for content but not used in the sum.
                        if (bean.platform_subsidies != null && bean.agent_subsidies != null && bean.full != null && bean.reduce != null && bean.marketCouponSubsidy != null) {
                            if (!bean.platform_subsidies.equals("") && !bean.agent_subsidies.equals("") && !bean.full.equals("") && !bean.reduce.equals("") && !bean.marketCouponSubsidy.equals("")) {
                                huodongzhichu.setText("- ¥ " + (Float.parseFloat(bean.reduce) - (Float.parseFloat(bean.platform_subsidies) + Float.parseFloat(bean.agent_subsidies))+
                                        Float.parseFloat(bean.marketCouponSubsidy)));
                            }
                        }


                        // The customer name and address come from bean.pei, the same object the
                        // receipt prints from.
                        name.setText("顾客姓名："+bean.pei.address_name);
                        shouhuodianhua.setText("联系顾客");
                        // Calling the customer is allowed only before pickup; status 3 or 4 shows
                        // a toast instead.
                        shouhuodianhua.setOnClickListener(new OnClickListener() {

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onClick(View v) {
                                if (!bean.status.equals("3") && !bean.status.equals("4")) {
                                    // Without the grant, an explanation dialog comes first, and
                                    // the system request follows only from its confirm button.
                                    int checkSelfPermission = ContextCompat.checkSelfPermission(DdglqsxiangqingActivity.this, Manifest.permission.CALL_PHONE);
                                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                                        new AlertDialog.Builder(DdglqsxiangqingActivity.this)
                                                .setIcon(R.mipmap.shop_log)
                                                .setTitle("请给予拨打电话权限")
                                                .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Whatever the outcome, the callphone flag becomes
                                                        // 1. The rider-phone path below reads this flag to
                                                        // decide whether it may ask again.
                                                        XPermissionUtils.requestPermissions(DdglqsxiangqingActivity.this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                                            @Override
                                                            public void onPermissionGranted() {
                                                                Intent intent = new Intent();
                                                                intent.setAction("android.intent.action.CALL");
                                                                intent.setData(Uri.parse("tel:" + bean.pei.mobile));
                                                                startActivity(intent);
                                                                SpUtil.put("callphone", "1");
                                                            }

                                                            @Override
                                                            public void onPermissionDenied() {
                                                                ToastUtil.showShort("请给予拨打电话权限");
                                                                SpUtil.put("callphone", "1");
                                                            }
                                                        });
                                                        SpUtil.put("callphone", "1");
                                                    }
                                                }).create().show();
                                    } else {
                                        // With the grant already held, the call starts directly,
                                        // and any failure to start the call activity is swallowed.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.CALL");
                                            intent.setData(Uri.parse("tel:" + bean.pei.mobile));
                                            startActivity(intent);
                                        } catch (Exception e) {

                                        }
                                    }
                                } else {
                                    if (bean.status.equals("3")) {
                                        ToastUtil.showShort("骑手已经取餐");
                                    }
                                    if (bean.status.equals("4")) {
                                        ToastUtil.showShort("订单已完成");
                                    }
                                }
                            }
                        });
                        dizhi.setText("地址："+bean.pei.address);

                        // Rider name and number; the number view is also the tap target for
                        // calling the rider.
                        psqs.setText("配送骑手："+bean.pei.qi_name);
                        psqsdh.setText(bean.pei.qi_mobile);
                        // The rider number is dialed with no status check, unlike the customer
                        // number.
                        psqsdh.setOnClickListener(new OnClickListener() {

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onClick(View v) {
                                int permission = ContextCompat.checkSelfPermission(DdglqsxiangqingActivity.this, Manifest.permission.CALL_PHONE);
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    // The flag defaults to 0, meaning no request has been made
                                    // yet. After the first request, here or in the customer
                                    // dialog, it is 1 and this path only shows a toast instead of
                                    // asking again.
                                    String callphone = (String) SpUtil.get("callphone", "0");
                                    if (callphone.equals("0")) {
                                        XPermissionUtils.requestPermissions(DdglqsxiangqingActivity.this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.CALL");
                                                intent.setData(Uri.parse("tel:" + bean.pei.qi_mobile));
                                                startActivity(intent);
                                                SpUtil.put("callphone", "1");
                                            }

                                            @Override
                                            public void onPermissionDenied() {
                                                ToastUtil.showShort("请给予拨打电话权限");
                                                SpUtil.put("callphone", "1");
                                            }
                                        });
                                        SpUtil.put("callphone", "1");
                                    } else {
                                        ToastUtil.showShort("请给予拨打电话权限");
                                    }
                                } else {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.CALL");
                                        intent.setData(Uri.parse("tel:" + bean.pei.qi_mobile));
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                        // Default for the finish button, taken from status: it is shown only for
                        // 6, and status 4 also rewrites the finished text. The run-leg block below
                        // may override this visibility.
                        if(bean.status.equals("6")){
                            tv_dy_wc.setVisibility(View.VISIBLE);
                        }else if(bean.status.equals("4")){
                            tv_dy_wc.setVisibility(View.GONE);
                            qishouzt.setText("已完成");
                        }else {
                            tv_dy_wc.setVisibility(View.GONE);
                        }

                        // Self-delivered orders (selfDistribution 1) never show the run-leg or
                        // dispatch buttons. For 0, all three buttons depend on turnRunLeg being 3
                        // and no ptorderid yet. Any other selfDistribution value leaves the
                        // status-based choice above as it is.
                        if(bean!=null&&bean.selfDistribution.equals("1")){
                            tv_dy_pt.setVisibility(View.GONE);
                            tv_dy_pd.setVisibility(View.GONE);
                        }else {
                            if(bean!=null&&bean.selfDistribution.equals("0")){
                                if(bean.turnRunLeg.equals("3")){
                                    // 没有跑腿单号时才显示操作按钮
                                    if(bean.ptorderid==null||bean.ptorderid.equals("")){
                                        tv_dy_wc.setVisibility(View.VISIBLE);
                                        // Example traces: status 6 shows finish, run-leg and
                                        // dispatch; status 2 or 5 shows finish and dispatch only;
                                        // any other status shows only finish.
                                        if(bean.status.equals("2")||bean.status.equals("5")||bean.status.equals("6")){
                                            if(bean.status.equals("6")){
                                                tv_dy_pt.setVisibility(View.VISIBLE);
                                                tv_dy_pd.setVisibility(View.VISIBLE);
                                            }else{
                                                tv_dy_pt.setVisibility(View.GONE);
                                                tv_dy_pd.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            tv_dy_pt.setVisibility(View.GONE);
                                            tv_dy_pd.setVisibility(View.GONE);
                                        }
                                    }else {
                                        tv_dy_wc.setVisibility(View.GONE);
                                        tv_dy_pt.setVisibility(View.GONE);
                                        tv_dy_pd.setVisibility(View.GONE);
                                    }
                                }else {
                                    tv_dy_pt.setVisibility(View.GONE);
                                    tv_dy_pd.setVisibility(View.GONE);
                                    tv_dy_wc.setVisibility(View.GONE);
                                }

                            }
                        }

                        // Rows are cleared first because onResume refetches and this case runs
                        // again, which would otherwise append a second copy of every item.
                        shangping.removeAllViews();


                        // Each row has its own try, so a row whose data throws is left out while
                        // the remaining rows are still added.
                        for (int i = 0; i < bean.order.size(); i++) {

                            try {

                                RelativeLayout mrel = (RelativeLayout) LayoutInflater.from(DdglqsxiangqingActivity.this).inflate(R.layout.item_order_all_detial, null);

                                ImageView tuancan_img = mrel.findViewById(R.id.tuancan_img);

                                ImageView iv = mrel.findViewById(R.id.item_product_img);
                                TextView tv = mrel.findViewById(R.id.item_product_name);
                                TextView tv_num = mrel.findViewById(R.id.item_product_num);
                                TextView item_product_price = mrel.findViewById(R.id.item_product_price);
                                TextView item_product_zhekoujia = mrel.findViewById(R.id.item_product_zhekoujia);
                                // send picks the row style. 1 replaces the price with a fixed
                                // label and hides the badge, 2 shows a badge with the plain price,
                                // and 3 shows a different badge, strikes through price and places
                                // active_price beside it.
                                tv.setText(bean.order.get(i).title);
                                //赠品为1,
                                if ("1".equals(bean.order.get(i).send) || "1".equals(bean.order.get(i).send)) {
                                    tuancan_img.setVisibility(View.GONE);
                                    item_product_price.setText("赠品");
                                } else {
                                    if ("2".equals(bean.order.get(i).send) || "2".equals(bean.order.get(i).send)) {
                                        tuancan_img.setImageResource(R.mipmap.depot_tuancan_icon);
                                        tuancan_img.setVisibility(View.VISIBLE);
                                        item_product_price.setText("￥" + bean.order.get(i).price);
                                    } else if ("3".equals(bean.order.get(i).send) || "3".equals(bean.order.get(i).send)) {
                                        tuancan_img.setImageResource(R.mipmap.depot_sale_icon);
                                        tuancan_img.setVisibility(View.VISIBLE);
                                        item_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                        item_product_price.setText("￥" + bean.order.get(i).price);
                                        item_product_price.setTextColor(Color.parseColor("#c6c6c6"));
                                        item_product_zhekoujia.setVisibility(View.VISIBLE);
                                        item_product_zhekoujia.setText("￥" + bean.order.get(i).active_price);
                                    } else {
                                        // Items with any other send value fall back to
                                        // active_discount. A value above 0 gets the discount badge
                                        // and the same struck-through layout, while a missing or
                                        // non-numeric value throws and the row-level catch drops
                                        // the row.
                                        if (Float.parseFloat(bean.order.get(i).active_discount) > 0) {
                                            tuancan_img.setImageResource(R.mipmap.zhe_iconj);
                                            tuancan_img.setVisibility(View.VISIBLE);
                                            item_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                            item_product_price.setText("￥" + bean.order.get(i).price);
                                            item_product_price.setTextColor(Color.parseColor("#c6c6c6"));
                                            item_product_zhekoujia.setVisibility(View.VISIBLE);
                                            item_product_zhekoujia.setText("￥" + bean.order.get(i).active_price);
                                        } else {
                                            tuancan_img.setVisibility(View.GONE);
                                            item_product_price.setText("￥" + bean.order.get(i).price);
                                        }
                                    }
                                }


                                // Quantity is shown as sent, after an 'x ' prefix.
                                tv_num.setText("x " + bean.order.get(i).quantity);
                                GlideZdy.loadImage(DdglqsxiangqingActivity.this, iv, bean.order.get(i).img);
                                shangping.addView(mrel);

                            } catch (Exception e) {

                            }

                        }
                    } catch (Exception e) {

                    }
                    }

                    // The cover image is hidden and the loading dialog dismissed even when bean
                    // was null or filling stopped early.
                    try {
                        jiazaibg.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                    progressDrawableAlertDialog.dismiss();
                    break;
                // Final fetch failure: the loading dialog closes, the stored bluetoothid is
                // cleared, and the views keep whatever they showed before.
                case 1:
                    try {
                        progressDrawableAlertDialog.dismiss();
                        SpUtil.put("bluetoothid", "");
                    } catch (Exception e) {

                    }
                    break;
                // Puts the print label back to its initial text and closes the loading dialog.
                case 2:
                    dayingtext.setText("打印订单");
                    progressDrawableAlertDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Runs after onCreate and again on each return to the screen. Every run issues a new details
     * request, whose result replaces bean and redraws the views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Date();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.daying:
                //获取已经连接的蓝牙设备
                BluetoothSocket mSocket = ((MyApplication)getApplication()).getSocket();
                // The socket is held by MyApplication, so a connection made elsewhere in the app
                // is reused. Printing needs the socket both present and connected; otherwise a
                // toast reports that no printer is connected.
                if (mSocket!= null) {
                    if (mSocket.isConnected()){
                        try {
                            // getOutputStream can throw IOException, which the catch at the end of
                            // this block only logs.
                            mOutputStream = mSocket.getOutputStream();
                            if(mOutputStream==null){
                                androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                                dialog.setTitle("提示:");
                                dialog.setMessage(getString(R.string.XPrinterhintsb));
                                dialog.setPositiveButton("知道了",null);
                                dialog.show();
                                return;
                            }
                            // From here on the print button stops taking taps; nothing in this
                            // method turns it back on.
                            daying.setClickable(false);
                            // PrintUtils writes every following command and text to this stream,
                            // so the stream must be set before the first selectCommand.
                            PrintUtils.setOutputStream(mOutputStream);
                            // Each block of the receipt starts with RESET and then sets its own
                            // alignment, weight and size, so styles do not carry from one block to
                            // the next. Keep that pairing when inserting lines.
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                            PrintUtils.selectCommand(PrintUtils.BOLD1);
                            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                            PrintUtils.printText("-#" + order_on + "示例外卖-\n"); // 打印文字
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                            PrintUtils.printText(bean.title + "\n\n");
                            PrintUtils.printText("--------------------------------\n");
                            // A null or empty songtime prints the immediate-delivery line. A null
                            // value fails the second test, so it never reaches the concatenation.
                            if(!"".equals(bean.songtime)&&bean.songtime!=null){
                                PrintUtils.printText("【预订单】"+bean.songtime+"\n");
                            }else{
                                PrintUtils.printText("【预订单】秒送到家"+"\n");
                            }
                            PrintUtils.printText("--------------------------------\n");
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                            PrintUtils.selectCommand(PrintUtils.BOLD1);
                            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                            PrintUtils.printText("备注：" + bean.note + "\n\n");
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                            PrintUtils.printText("--------------------------------\n");
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                            PrintUtils.selectCommand(PrintUtils.BOLD1);
                            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                            PrintUtils.printText(bean.pei.address + "\n");
                            PrintUtils.printText("姓名:" + bean.pei.address_name + "\n");
                            PrintUtils.printText("电话:" + bean.pei.mobile + "\n");
                            PrintUtils.printText("----------------\n");
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                            PrintUtils.selectCommand(PrintUtils.NORMAL);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                            PrintUtils.printText(PrintUtils.printTwoData("订单编号", bean.orderId + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("下单时间", bean.add_time + "\n"));
                            PrintUtils.printText("--------------------------------\n");
                            PrintUtils.selectCommand(PrintUtils.BOLD);
                            PrintUtils.printText(PrintUtils.printThreeData(" ", "数量", "金额" + "\n"));
                            PrintUtils.printText("--------------------------------\n");
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT);

                            // Flash-sale price differences are collected here while the items
                            // print, and they are printed later, after the discount rows.
                            List<Pair<String, String>> list= new ArrayList<>();
                            for (int i = 0; i < bean.order.size(); i++) {
                                // Line total as an exact decimal: price "12.50" times quantity "2"
                                // prints 25.00. Both strings must be numeric after trimming, or
                                // the BigDecimal constructor throws.
                                BigDecimal aDouble = new BigDecimal(bean.order.get(i).price.trim()).multiply(new BigDecimal(bean.order.get(i).quantity.trim()));
                                // Gift items print the fixed label instead of a line total; tags 2
                                // and 3 add a suffix to the title.
                                if ("1".equals(bean.order.get(i).send)) {
                                    PrintUtils.printText(bean.order.get(i).title + "\n");
                                    PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.order.get(i).quantity, "赠品" + "\n"));
                                } else if ("2".equals(bean.order.get(i).send)) {
                                    PrintUtils.printText(bean.order.get(i).title + "（团）" + "\n");
                                    PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.order.get(i).quantity, aDouble + "\n"));
                                } else if ("3".equals(bean.order.get(i).send)) {
                                    PrintUtils.printText(bean.order.get(i).title + "（秒）" + "\n");
                                    PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.order.get(i).quantity, aDouble + "\n"));
                                    // The pair holds a description and active_price minus price.
                                    // For example, price 12.50 with active_price 8.00 gives -4.50,
                                    // and toPlainString prints it without exponent notation.
                                    list.add(new Pair<>("购买秒杀【"+ bean.order.get(i).title+"】"+"原价"+bean.order.get(i).price+"元现价"+bean.order.get(i).active_price,new BigDecimal(bean.order.get(i).active_price.trim()).subtract(new BigDecimal(bean.order.get(i).price.trim())).toPlainString()));
                                } else {
                                    PrintUtils.printText(bean.order.get(i).title + "\n");
                                    PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.order.get(i).quantity, aDouble + "\n"));
                                }
                            }
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                            PrintUtils.printText("--------------------------------\n");
                            // Totals print exactly as the server sent them; the discount rows only
                            // get a '-' placed in front of the string.
                            PrintUtils.printText(PrintUtils.printTwoData("商品总价(含餐盒费)", bean.yuanjia + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("配送费", bean.freeprice + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("餐盒费", bean.packing + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("满减优惠", "-" + bean.reduce + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("优惠券(商家)", "-" + bean.shop_muchv + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("优惠券(平台)", "-" + bean.muchv + "\n"));
                            PrintUtils.printText(PrintUtils.printTwoData("打折", "-" + bean.discount + "\n"));
                            // Each flash-sale entry prints its description on one line, then its
                            // difference on the next through printTwoData with an empty left
                            // column.
                            list.forEach(data->{
                                PrintUtils.printText(data.first + "\n");
                                PrintUtils.printText(PrintUtils.printTwoData("", data.second + "\n"));
                            });
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.BOLD1);
                            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                            // The amount actually paid prints bold at double height and width,
                            // after a RESET so the item-list size does not carry over.
                            PrintUtils.printText(PrintUtils.printTwoData("", "实付款:" + bean.shiFu_price + "元" + "\n"));
                            PrintUtils.selectCommand(PrintUtils.RESET);
                            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                            PrintUtils.printText("--------------------------------\n");
                            // Three blank lines end the receipt. The label change is the only
                            // on-screen confirmation that printing ran.
                            PrintUtils.printText("\n\n\n");
                            dayingtext.setText("打印完成");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.showShort("打印机未连接");
                    }
                }else{
                    ToastUtil.showShort("打印机未连接");
                }
                break;
            case R.id.fuwufeidialog:
                // The breakdown needs all four charge and rate fields. If any of them is null or
                // empty, the tap does nothing.
                if(bean.agent_charges==null||bean.agent_charges.equals("")
                        ||bean.agent_point==null||bean.agent_point.equals("")
                        ||bean.platform_charge==null||bean.platform_charge.equals("")
                        ||bean.platform_point==null||bean.platform_point.equals("")){
                    break;
                }

                // Rates are fractions formatted as percentages with two decimals, so agent_point
                // 0.05 shows 5.00%. Charges go through Float.valueOf, so 1.50 shows 1.5.
                DecimalFormat df = new DecimalFormat("0.00%");
                new com.valsalix.ypd.utils.AlertDialog(DdglqsxiangqingActivity.this).builder().setTitle("平台服务费")
                        .setMsg("代理商服务费:-¥"+Float.valueOf(bean.agent_charges)+"元(抽点"+df.format(Double.valueOf(bean.agent_point))+")\n服务费:-¥"+Float.valueOf(bean.platform_charge)+"元(抽点"+df.format(Double.valueOf(bean.platform_point))+")\n计算规则:菜品原价(不包括赠品、餐盒费)*商家提点")
                        .setPositiveButton("我知道了", new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setCancelable(false).show();
                break;
            case R.id.zhichudialog:
                Log.e("aaaaaa","+++++++++++"+bean.full);
                // All eight fields must be non-empty or the tap does nothing. Beyond that they
                // must parse as numbers, or parseFloat throws.
                if(TextUtils.isEmpty(bean.full)||TextUtils.isEmpty(bean.reduce)
                        ||TextUtils.isEmpty(bean.platform_subsidies)||TextUtils.isEmpty(bean.agent_subsidies)
                        ||TextUtils.isEmpty(bean.redpack_threshold)||TextUtils.isEmpty(bean.agentCouponSubsidy)
                        ||TextUtils.isEmpty(bean.platCouponSubsidy)||TextUtils.isEmpty(bean.marketCouponSubsidy)){
                    break;
                }
                String str="";
                // With full at 0 or above, the reduction line shows the agent subsidy and the
                // merchant's share: reduce 10, platform 2 and agent 3 give a subsidy of 5.0 and a
                // share of -5.0.
                if(Float.parseFloat(bean.full)>=0){
                    str = "满减活动:活动优惠"+bean.reduce+"元(代理补贴"+
                            (Float.parseFloat(bean.platform_subsidies)+Float.parseFloat(bean.agent_subsidies))+"):-"+
                            (Float.parseFloat(bean.reduce)-(Float.parseFloat(bean.platform_subsidies)+ Float.parseFloat(bean.agent_subsidies)))+"元\n";
                }
                // A positive redpack threshold appends the coupon line. For example, threshold 30
                // with agent and platform coupon subsidies 2 and 3 reads as 30 minus 5.0, subsidy
                // 5.0, followed by marketCouponSubsidy, where 1 shows as -1.0.
                if(Float.parseFloat(bean.redpack_threshold)>0){
                    str+="联盟红包:满"+bean.redpack_threshold+"元减"+
                            (Double.parseDouble(bean.agentCouponSubsidy)+Double.parseDouble(bean.platCouponSubsidy))+"元(代理补贴"+
                            (Float.parseFloat(bean.agentCouponSubsidy)+Float.parseFloat(bean.platCouponSubsidy))+"):-"+
                            Float.valueOf(bean.marketCouponSubsidy)+"元(商家补贴)\n";
                }
                // The text is replaced by the no-activity message only when full is negative and
                // the threshold is at most 0. A negative full with a positive threshold keeps the
                // coupon line alone.
                if(Float.parseFloat(bean.full)<0 && Float.parseFloat(bean.redpack_threshold)<=0){
                    str = "暂无活动!";
                }

                new com.valsalix.ypd.utils.AlertDialog(DdglqsxiangqingActivity.this).builder().setTitle("活动支出详情")
                        .setMsg(str)
                        .setPositiveButton("我知道了", new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setCancelable(false).show();
                break;
            // A fixed explanation that reads nothing from bean, so it works even before a load
            // finishes.
            case R.id.xiaojidialog:
                new com.valsalix.ypd.utils.AlertDialog(DdglqsxiangqingActivity.this).builder().setTitle("小计详情")
                        .setMsg("小计等于商品售价!")
                        .setPositiveButton("我知道了", new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setCancelable(false).show();
                break;

            case R.id.tv_dy_pt://一键转跑腿
                // The run-leg handover first goes through the code-entry popup.
                requestcheckKD();
                break;

            case R.id.tv_dy_wc://完成
                requestOrderFinishrequest();
                break;

            case R.id.tv_dy_pd://派单列表
                Intent intent = new Intent(DdglqsxiangqingActivity.this, RiderListActivity.class);
                // The order number goes to RiderListActivity under the key oederId.
                intent.putExtra("oederId",bean.orderId);
                startActivity(intent);
                break;

        }
    }

    /**
     * Opens the popup; the run-leg request is sent only after a matching code is entered.
     */
    private void requestcheckKD() {
        popuwindowShow();
    }

    /*
    完成
     */
    private void requestOrderFinishrequest() {
        // The request is sent only when CheckUtil reports a connection; otherwise a toast is shown
        // and nothing else happens.
        if (!CheckUtil.isNetworkConnected(this)){
            ToastUtil.showShort("网络连接失败");
        }else {
            // Finish goes to a different service path from the details fetch and carries no token
            // parameter. The order id is appended after the XingZhengURl suffix.
            String path="https://api.example/marketnormalbusiness/normalBusiness/OrderFinishController/Order?"+XingZhengURl.xzurl()+"&orderid="+orderId;
            Log.e("aaa", "-----完成订单按钮-----" + path);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(path).build();
            Call call = okHttpClient.newCall(request);
            // Results go to handler: 3 on code 10000, 2 with the server message for any other
            // code, and 1 on network failure or unparsable JSON, which includes a body that lacks
            // a message field.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String jsonData = response.body().string();
                    try {
                        JSONObject jsonObject=new JSONObject(jsonData);
                        String code=jsonObject.getString("code");
                        if (("10000").equals(code)){
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }else {
                            Message msg = new Message();
                            msg.obj=jsonObject.getString("message");
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Full-screen popup that asks for a code before the run-leg request; it is anchored to the
     * window's decor view at the bottom-left.
     */
    private void popuwindowShow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popuwindow_yzm, null);
        EditText et_result = (EditText) contentView.findViewById(R.id.et_result);
        Button btn_pos = contentView.findViewById(R.id.btn_pos);
        Button btn_neg = contentView.findViewById(R.id.btn_neg);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable lets the text field in the popup receive typing.
        popupWindow.setFocusable(true);
        // 点击“返回Back”也能使其消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are trimmed before the check, so " 2 " counts the same as
                // "2".
                String result = et_result.getText().toString().trim();
                if (TextUtils.isEmpty(result)){
                    ToastUtil.showShort("请输入验证码");
                }else {
                    // An empty entry and a wrong entry get different toasts. Only an exact match
                    // to the fixed value sends the request and closes the popup.
                    if (!result.equals("2")){
                        ToastUtil.showShort("输入的验证码不正确");
                    }else {
                        if (result.equals("2")){
                            ToastUtil.showShort("正确");
                            requestPaoTuiData();
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });

    }

    /**
     * Asks the server to hand the order to a run-leg service; the outcome is shown through
     * handler.
     */
    private void requestPaoTuiData() {
        String path="https://api.example/marketimportantbusiness/ImportantBusiness/MarketOneKeyTurnRunlegController/addRunleg?"+XingZhengURl.xzurl()+"&orderId="+orderId ;
        Log.e("aaa", "------一键跑腿------" + path);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(path).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // obtainMessage takes a pooled Message already targeted at handler, so no separate
                // target is needed.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                try {
                    JSONObject jsonObject=new JSONObject(jsonData);
                    String code=jsonObject.getString("code");
                    // Code 10000 means success (toast, then finish), 20000 opens the top-up
                    // dialog, and any other code offers a retry with the server message as title.
                    // Unparsable JSON, or a non-success body without a message, gives message 4.
                    if (("10000").equals(code)){
                        Message msg = handler.obtainMessage();
                        msg.what = 5;
                        handler.sendMessage(msg);
                    }else if(("20000").equals(code)){
                        Message msg = handler.obtainMessage();
                        msg.what = 6;
                        msg.obj=jsonObject.getString("message");
                        handler.sendMessage(msg);

                    }else {
                        Message msg = handler.obtainMessage();
                        msg.what = 7;
                        msg.obj=jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
    /*
    弹框
     */
    private void showMyDialog() {
        // Shown for code 20000. Each of its three buttons closes this activity; the first two do
        // so after opening ChongZhiActivity or YuYinLiShiActivity.
        new AlertDialogThree(this).builder().setTitle("提示")
                .setMsg("您的可用快点不足，请前往充值")
                .setPositiveButton("购买", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(DdglqsxiangqingActivity.this, ChongZhiActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setChanKanButton("查看历史", new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DdglqsxiangqingActivity.this, YuYinLiShiActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("返回", new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setCancelable(false).show();
    }
    /**
     * Bound to the main looper explicitly, so results of the finish and run-leg requests reach the
     * main thread. Codes: 1 network failure, 2 server message toast, 3 finished, 4 parse failure,
     * 5 run-leg done, 6 top-up dialog, 7 retry prompt; only 3 and 5 close the screen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    ToastUtil.showShort("订单已完成");
                    finish();
                    break;
                case 4:
                    ToastUtil.showShort("解析失败");
                    break;
                case 5:
                    ToastUtil.showShort("一键跑腿派单成功");
                    finish();
                    break;
                case 6:
                    showMyDialog();
                    break;
                case 7:
                    String message= (String) msg.obj;
                    showDailog(message);
                    break;
            }
        }
    };

    /**
     * Retry prompt for an unexpected run-leg code, titled with the server message. Its positive
     * button resends the same request, and a retry that fails the same way opens a new prompt.
     */
    private void showDailog(String message) {
        com.valsalix.ypd.utils.AlertDialog alertDialog = new com.valsalix.ypd.utils.AlertDialog(this).builder();
        alertDialog.setTitle(message);
        alertDialog.setMsg("重新转跑腿还是取消？");
        alertDialog.setPositiveButton("一键转跑腿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPaoTuiData();
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.show();
    }
    /**
     * Nothing besides the superclass call; in-flight requests are left to finish on their own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
