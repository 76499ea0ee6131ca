/*
 * Shows two coupon configurations received through the launching Intent, lets the user adjust each
 * coupon's stock count, and then creates them on the server through a strict chain of three HTTP
 * calls. A click on the confirm button runs requestData, which first creates a red pack. Its
 * resultCode becomes the red_pack_id of the first couponAdd request sent from handler case 2,
 * success there triggers case 4 for the second coupon, and case 5 navigates away. OkHttp callbacks
 * run off the main thread, so they only store server fields such as message and resultCode and
 * post a numbered message to the handler, which does all dialog, toast and navigation work.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRedShowActivity extends Activity implements View.OnClickListener {

    /**
     * Request URLs for the red-pack creation, first coupon and second coupon calls, built just
     * before each request and logged.
     */
    private String url,url1, url2;
    /**
     * Extra query fragments of repeated goods_id[] pairs, filled in onCreate only when the
     * matching spset value is "3"; for any other type they stay empty, so appending them adds
     * nothing.
     */
    String goodsIdParams = "";
    String goodsIdParams1 = "";
    private TextView huodongtime, price, price1, manone, manone1, leixing, leixing1, youxiao, youxiao1;
    private RelativeLayout iv_back;
    private String starttime, overtime, qiancode, mianzhi, manyuan, youxiaoqi, kucun, spset, mianzhi1, manyuan1, youxiaoqi1, kucun1, spset1;
    private String benyekucun,benyekucun1;
    private EditText kucuntext, kucuntext1;
    private RelativeLayout btn_budan;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Written on OkHttp callback threads and read in the handler: message holds the server text
     * toasted in case 3, resultCode is the red pack id that both couponAdd calls send as
     * red_pack_id, and resultCode2 is toasted on final success.
     */
    private String message, resultCode1, resultCode2, resultCode;
    private String[] spidd;
    private String[] spidd1;
    private ArrayList<String> spid;
    private ArrayList<String> spid1;

    /**
     * 当前日期加天数
     */
    public static String plusDay(int num) {
        //设置时间格式
        Date currentTime = new Date();
        // Formats the current time, then a Calendar moved by num days. Calendar.add rolls over
        // month and year ends, and a negative num moves backwards. The result keeps seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        System.out.println("现在的日期是：" + dateString);

        Calendar ca = Calendar.getInstance();
        //num为增加的天数，可以改变的
        ca.add(Calendar.DATE, num);
        currentTime = ca.getTime();
        String enddate = formatter.format(currentTime);
        System.out.println("增加天数以后的日期：" + enddate);

        return enddate;

    }

    /**
     * 日期加天数计算日期
     */
    public static String plusDay2(int num, String newDate) throws ParseException {
        // Unlike plusDay, input and output use minute precision with no seconds. Input that does
        // not match the pattern makes parse throw ParseException to the caller.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");//初始化Formatter的转换格式。
        java.util.Date currentTime = (java.util.Date) formatter.parse(newDate);//将给定的新日期字符串转为日期格式
        System.out.println("现在的日期是：" + currentTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DATE, num);
        currentTime = calendar.getTime();
        String enddate = formatter.format(currentTime);

        System.out.println("增加天数以后的日期：" + enddate);
        return enddate;
    }

    /**
     * Created during field initialisation on the main thread, so this handler uses the main looper
     * and handleMessage can touch views. Codes form a chain: 2 after the red pack exists, 4 after
     * the first coupon, 5 after the second. Code 1 means a network or JSON failure, and 3 means
     * the server rejected a step.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Shared failure path for onFailure and JSONException in all three requests; the
                // chain stops here.
                case 1:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                // The red pack exists, so the first coupon is built from the unsuffixed fields and
                // sends resultCode as red_pack_id. The stock count is read from the EditText again
                // at this point, not taken from the value checked in requestData.
                case 2:
                    try {

                        progressDrawableAlertDialog.dismiss();
                        // Type "2" (labelled store-wide in onCreate) sends no goods list. Every
                        // other type appends goodsIdParams, which only has content for type "3".
                        if (spset.equals("2")){
                            url1 = "http://redpack.example/marketimportantbusiness/Important/HcMarketRedPackController/couponAdd?" +
                                    "&market_id=" + SpUtil.get("market_id", "")+"&start_time=" + starttime + ":00&end_time=" + overtime + ":00" +
                                    "&red_pack_id=" + resultCode +"&muchv=" + mianzhi +"&consumption="+ manyuan +
                                    "&numb="+ Integer.valueOf(kucuntext.getText().toString().trim()) +"&youxiaoqi="+ youxiaoqi +"" +
                                    "&m_unmb=1&points_type="+ spset +
                                    "&city="+SpUtil.get("city", "")+ XingZhengURl.xzurl();
                        }else {
                            url1 = "http://redpack.example/marketimportantbusiness/Important/HcMarketRedPackController/couponAdd?" +
                                    "&market_id="+ SpUtil.get("market_id", "")+"&start_time=" + starttime + ":00&end_time=" + overtime + ":00" +
                                    "&red_pack_id=" + resultCode +"&muchv=" + mianzhi +"&consumption="+ manyuan +
                                    "&numb="+ Integer.valueOf(kucuntext.getText().toString().trim()) +"&youxiaoqi="+ youxiaoqi +"&m_unmb=1&points_type="+ spset +""+goodsIdParams+
                                    "&city="+SpUtil.get("city", "")+ XingZhengURl.xzurl();
                        }
                        Log.e("aaa", "-------红包内容-------" +url1);
                        // A new client is made for each request. The callback below matches the
                        // one in requestData but posts 4 on success, so the second coupon is
                        // created only after the first succeeds.
                        OkHttpClient okHttpClient2 = new OkHttpClient();
                        final Request request1 = new Request.Builder()
                                .url(url1)
                                .build();
                        Call call1 = okHttpClient2.newCall(request1);
                        call1.enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String abc = null;
                                try {
                                    abc = response.body().string();
                                    Log.e("aaa", "红包内容数据" + abc);
                                    JSONObject object = new JSONObject(abc);
                                    // Only code "10000" counts as success. Any other code carries
                                    // a server message that case 3 shows. A missing key makes
                                    // getString throw, which lands in the JSONException branch.
                                    if ("10000".equals(object.getString("code"))) {
                                        message = object.getString("message");
                                        resultCode1 = object.getString("resultCode");
                                        Message msg = new Message();
                                        msg.what = 4;
                                        handler.sendMessage(msg);
                                    } else {
                                        message = object.getString("message");
                                        Message msg = new Message();
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }

                    break;
                // The server rejected a step, so this dismisses the dialog and shows the message
                // stored by the callback. Steps that already succeeded are not undone.
                case 3:
                    try {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort(message);
                    } catch (Exception e) {
                    }
                    break;
                // Same as case 2 but for the second coupon, using the fields with suffix 1,
                // kucuntext1 and goodsIdParams1. It sends the same red pack id resultCode, so both
                // coupons belong to one red pack.
                case 4:

                    progressDrawableAlertDialog.dismiss();
                    if (spset1.equals("2")){
                        url2 = "http://redpack.example/marketimportantbusiness/Important/HcMarketRedPackController/couponAdd?" +
                                "&market_id="+ SpUtil.get("market_id", "")+"&start_time=" + starttime + ":00&end_time=" + overtime + ":00" +
                                "&red_pack_id=" + resultCode +"&muchv=" + mianzhi1 +"&consumption="+ manyuan1 +
                                "&numb="+ Integer.valueOf(kucuntext1.getText().toString().trim()) +"&youxiaoqi="+ youxiaoqi1 +"&m_unmb=1&points_type="+ spset1 +
                                "&city="+SpUtil.get("city", "")+ XingZhengURl.xzurl();

                    }else {
                        url2 = "http://redpack.example/marketimportantbusiness/Important/HcMarketRedPackController/couponAdd?" +
                                "&market_id="+ SpUtil.get("market_id", "")+"&start_time=" + starttime + ":00&end_time=" + overtime + ":00" +
                                "&red_pack_id=" + resultCode +"&muchv=" + mianzhi1 +"&consumption="+ manyuan1 +
                                "&numb="+ Integer.valueOf(kucuntext1.getText().toString().trim()) +"&youxiaoqi="+ youxiaoqi1 +"&m_unmb=1&points_type="+ spset1 +goodsIdParams1+
                                "&city="+SpUtil.get("city", "")+ XingZhengURl.xzurl();
                    }
                    Log.e("aaa", "-------红包内容2-------" +url2);
                    OkHttpClient okHttpClient1 = new OkHttpClient();
                    final Request request2 = new Request.Builder()
                            .url(url2)
                            .build();
                    Call call2 = okHttpClient1.newCall(request2);
                    // Success here posts 5, which ends the chain.
                    call2.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String abc = null;
                            try {
                                abc = response.body().string();
                                Log.e("aaa", "红包内容数据2" + abc);
                                JSONObject object = new JSONObject(abc);
                                if ("10000".equals(object.getString("code"))) {
                                    message = object.getString("message");
                                    resultCode2 = object.getString("resultCode");
                                    Message msg = new Message();
                                    msg.what = 5;
                                    handler.sendMessage(msg);
                                } else {
                                    message = object.getString("message");
                                    Message msg = new Message();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                }
                            } catch (JSONException e) {

                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }
                    });

                    break;
                // All three calls succeeded. Toasts the resultCode2 value returned by the second
                // coupon call, then returns to OpenRedActivity.
                case 5:
                    ToastUtil.showShort(resultCode2);
                    progressDrawableAlertDialog.dismiss();
                    Intent intent = new Intent(OpenRedShowActivity.this,OpenRedActivity.class);
                    // With CLEAR_TOP, an OpenRedActivity already in the task is brought forward
                    // and the activities above it are closed. The finish call removes this screen
                    // either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_show);
        initView();
        // Every extra is read without a default. spset, spset1 and the numeric strings are
        // dereferenced or parsed below, so a missing or non-numeric extra makes onCreate throw.
        starttime = getIntent().getStringExtra("starttime");
        overtime = getIntent().getStringExtra("overtime");
        qiancode = getIntent().getStringExtra("qiancode");
        mianzhi = getIntent().getStringExtra("mianzhi");
        manyuan = getIntent().getStringExtra("manyuan");
        kucun = getIntent().getStringExtra("kucun");
        youxiaoqi = getIntent().getStringExtra("youxiaoqi");
        spset = getIntent().getStringExtra("spset");
        spid = getIntent().getStringArrayListExtra("spid");
        // Builds one pair per id. For example, ids [7, 9] give "&goods_id[]=7&goods_id[]=9", and
        // the brackets are sent as written.
        if (spset.equals("3")){
            for (String wgw: spid){
                goodsIdParams += "&goods_id[]="+wgw;
                Log.e("aaa", "拼接的字符串"+goodsIdParams);
            }

        }
        mianzhi1 = getIntent().getStringExtra("mianzhi1");
        manyuan1 = getIntent().getStringExtra("manyuan1");
        kucun1 = getIntent().getStringExtra("kucun1");
        youxiaoqi1 = getIntent().getStringExtra("youxiaoqi1");
        spset1 = getIntent().getStringExtra("spset1");
        spid1 = getIntent().getStringArrayListExtra("spid1");
        if (spset1.equals("3")){
            for (String wgw: spid1){
                goodsIdParams1 += "&goods_id[]="+wgw;
                Log.e("aaa", "拼接的字符串"+goodsIdParams1);
            }

        }
        // Parsing and then reformatting normalises the stock text, so "007" is shown as "7". A
        // non-integer extra throws NumberFormatException here.
        kucuntext.setText(String.valueOf(Integer.valueOf(kucun)));
        kucuntext1.setText(String.valueOf(Integer.valueOf(kucun1)));

        benyekucun = kucuntext.getText().toString().trim();
        benyekucun1 = kucuntext1.getText().toString().trim();
        huodongtime.setText("活动时间:" + starttime + "至" + overtime);
        price.setText("¥" + Integer.valueOf(mianzhi));
        price1.setText("¥" + Integer.valueOf(mianzhi1));
        // Any type other than "2" is labelled as specific goods, which matches the URL rule where
        // only "2" leaves out the goods list.
        if (spset.equals("2")) {
            leixing.setText("全店通用");
        } else {
            leixing.setText("指定商品");
        }
        if (spset1.equals("2")) {
            leixing1.setText("全店通用");
        } else {
            leixing1.setText("指定商品");
        }
        youxiao.setText("有效期 " + Integer.valueOf(youxiaoqi) + " 天");
        youxiao1.setText("有效期 " + Integer.valueOf(youxiaoqi1) + " 天");
        manone.setText("满" + Integer.valueOf(manyuan) + "可用");
        manone1.setText("满" + Integer.valueOf(manyuan1) + "可用");
    }

    /**
     * Looks up the layout views and routes the back and confirm buttons to onClick. It must run
     * before onCreate fills the views, so it is called right after setContentView.
     */
    private void initView() {
        huodongtime = (TextView) findViewById(R.id.huodongtime);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);

        kucuntext = (EditText) findViewById(R.id.kucuntext);
        price = (TextView) findViewById(R.id.price);
        manone = (TextView) findViewById(R.id.manone);
        leixing = (TextView) findViewById(R.id.leixing);
        youxiao = (TextView) findViewById(R.id.youxiao);

        kucuntext1 = (EditText) findViewById(R.id.kucuntext1);
        price1 = (TextView) findViewById(R.id.price1);
        manone1 = (TextView) findViewById(R.id.manone1);
        leixing1 = (TextView) findViewById(R.id.leixing1);
        youxiao1 = (TextView) findViewById(R.id.youxiao1);
        youxiao1 = (TextView) findViewById(R.id.youxiao1);

        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        btn_budan.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }


    /**
     * Each confirm click creates a new loading dialog before requestData, so the handler always
     * dismisses the dialog of the latest click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_budan:
                //请求网络-生成优惠券
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                requestData();
                break;
        }
    }

    /**
     * Validates both stock boxes, then starts the chain by creating the red pack. The dialog is
     * shown only after validation passes, so the early returns leave it hidden.
     */
    private void requestData() {
        // Compares the raw, untrimmed text, so only an exact "0" is stopped here. Other values go
        // on to the parse check.
        if (kucuntext.getText().toString().equals("0")){
            ToastUtil.showShort("库存量不能为零哦!");
            return;
        }
        if (kucuntext1.getText().toString().equals("0")){
            ToastUtil.showShort("库存量不能为零哦!");
            return;
        }
        // Parses only to validate. The values are discarded and parsed again when each coupon URL
        // is built. Empty text fails here.
        try {
            Integer.valueOf(kucuntext.getText().toString().trim());
            Integer.valueOf(kucuntext1.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入正确的库存量!");
            return;
        }
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // When there is no network, no request is sent and the dialog is closed at once.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
                //首先创建第一个红包 获取到第一个红包的code值
                url =  "http://redpack.example/marketimportantbusiness/Important/HcMarketRedPackController/redPackAdd?" +
                        "&market_id="+ SpUtil.get("market_id", "")+"&start_time=" + starttime + ":00&end_time=" + overtime + ":00&people_num=1" +
                        "&city="+SpUtil.get("city", "")+ XingZhengURl.xzurl();
            Log.e("aaa", "-------定人数时间-------" +url);
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = okHttpClient.newCall(request);
            // people_num is fixed at 1, and the red pack takes the activity times with a seconds
            // field appended. On code 10000, resultCode is stored before 2 is posted, so case 2
            // always sees it.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String abc = null;
                    try {
                        abc = response.body().string();
                        JSONObject object = new JSONObject(abc);
                        if ("10000".equals(object.getString("code"))) {
                            message = object.getString("message");
                            resultCode = object.getString("resultCode");
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        } else {
                            message = object.getString("message");
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            });

        }
    }

}
