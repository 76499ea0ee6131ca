/*
 * Collects a bargain-coupon's face value, spending threshold, stock and validity days, validates
 * them, and submits them as a GET request whose query string carries the activity's start and end
 * times received through the launching intent. Goods for the "specified goods" scope are picked in
 * another screen launched for result, and the returned ids are turned into repeated goods_id[]
 * parameters. The OkHttp callback runs off the main thread and reports back through a Handler
 * using codes 1 (connection or parse failure), 3 (server rejected) and 5 (created). On success the
 * server's resultCode is returned to the caller as the "youhuiid" extra and the screen closes.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBargainQuanActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back,btn_budan;
    private EditText mzjetext,manyuantext,kucuntext,youxiaoqitext;
    private TextView spshuliang,quanbusp,zhidingsp;
    private LinearLayout ll_goodschose,choosegoods;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Filled by onCreate from the launching intent (starttime, overtime) and by the network
     * callback (resultCode, message); message is written on the OkHttp thread before case 3 of the
     * handler reads it.
     */
    private String mianzhi,manyuan,kucun,youxiaoqi,url,starttime,overtime,
            resultCode,message;
    private ArrayList<String> spid;
    private int spnum;
    private String[] spidd;
    /**
     * Coupon scope sent as points_type: "2" is the default whole-store scope, "3" restricts the
     * coupon to the goods picked in OpenRedSelectGoods.
     */
    private String spset = "2";
    /**
     * Created on the main thread with the no-argument constructor, so messages sent from the
     * OkHttp callback are handled on the main thread where toasts and the dialog can be touched.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

                // The server's rejection text comes from the message field, not from msg.obj.
                case 3:
                    try {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort(message);

                    } catch (Exception e) {

                    }
                    break;
                // msg.obj holds the server's success text; -1 is RESULT_OK, so the caller receives
                // the new coupon id under "youhuiid".
                case 5:
                    ToastUtil.showShort((String) msg.obj);
                    progressDrawableAlertDialog.dismiss();
                    Intent i = new Intent(NewBargainQuanActivity.this,NewBargainActivity.class);
                    i.putExtra("youhuiid",resultCode);
                    NewBargainQuanActivity.this.setResult(-1,i);
                    NewBargainQuanActivity.this.finish();
                    break;

            }
        }
    };
    /**
     * Rebuilt from scratch in onActivityResult and only appended to the URL when spset is "3".
     */
    private String goodsIdParams = "";//斩价优惠券要拼接的字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bargain_quan);

        // Both values are later concatenated into start_time and end_time with ":00" appended; a
        // missing extra would be sent as the text "null".
        starttime = getIntent().getStringExtra("starttime");
        overtime = getIntent().getStringExtra("overtime");
        initView();
    }

    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        ll_goodschose = (LinearLayout) findViewById(R.id.ll_goodschose);
        choosegoods = (LinearLayout) findViewById(R.id.choosegoods);
        //下一步
        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        btn_budan.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        ll_goodschose.setOnClickListener(this);
        mzjetext = (EditText) findViewById(R.id.mzjetext);
        mzjetext.setOnClickListener(this);
        manyuantext = (EditText) findViewById(R.id.manyuantext);
        manyuantext.setOnClickListener(this);
        kucuntext = (EditText) findViewById(R.id.kucuntext);
        kucuntext.setOnClickListener(this);
        youxiaoqitext = (EditText) findViewById(R.id.youxiaoqitext);
        youxiaoqitext.setOnClickListener(this);
        spshuliang = (TextView) findViewById(R.id.spshuliang);
        spshuliang.setOnClickListener(this);
        quanbusp = (TextView) findViewById(R.id.quanbusp);
        quanbusp.setOnClickListener(this);
        zhidingsp = (TextView) findViewById(R.id.zhidingsp);
        zhidingsp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_goodschose:
                Intent intent = new Intent();
                intent.setClass(NewBargainQuanActivity.this, OpenRedSelectGoods.class);
                // Hands the current selection list to the picker; it stays null until a first
                // selection has returned.
                intent.putExtra("spid", spid);
                // 启动
                startActivityForResult(intent, 111);
                break;

            case R.id.quanbusp://全部商品
                spset = "2";
                quanbusp.setTextColor(Color.parseColor("#12a7fd"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                zhidingsp.setTextColor(Color.parseColor("#666666"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                // Hides the goods-picking row; the earlier selection and goodsIdParams are kept
                // but not sent while the scope is "2".
                choosegoods.setVisibility(View.GONE);
                break;

            case R.id.zhidingsp:
                spset = "3";
                zhidingsp.setTextColor(Color.parseColor("#12a7fd"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                quanbusp.setTextColor(Color.parseColor("#666666"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_budan://补单
                // A fresh dialog is created on each submit click, so the handler always dismisses
                // the one belonging to the latest request.
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(NewBargainQuanActivity.this);
                requestData();
                break;

        }
    }

    private void requestData() {
        // All four fields are read as trimmed strings; an empty one stops submission with a
        // specific toast before any number is parsed.
        mianzhi = mzjetext.getText().toString().trim();
        manyuan = manyuantext.getText().toString().trim();
        kucun = kucuntext.getText().toString().trim();
        youxiaoqi = youxiaoqitext.getText().toString().trim();
        if (TextUtils.isEmpty(mianzhi)){
            ToastUtil.showShort("请输入面值金额");
            return;
        }
        if (TextUtils.isEmpty(manyuan)){
            ToastUtil.showShort("请填写满多少元使用");
            return;
        }
        if (TextUtils.isEmpty(kucun)){
            ToastUtil.showShort("请输入库存量");
            return;
        }
        if (TextUtils.isEmpty(youxiaoqi)){
            ToastUtil.showShort("请填写有效期时间");
            return;
        }
        // Any field that is not a plain integer, such as "9.5" or "10元", makes parseInt throw and
        // ends in the single "enter a correct number" toast.
        try {
        if (Integer.parseInt(kucun) <= 0){
            ToastUtil.showShort("库存量不能小于1");
            return;
        }
        // The face value must be strictly below the threshold: 10 and 50 pass, 10 and 10 are
        // rejected.
        if (Integer.parseInt(mianzhi) >= Integer.parseInt(manyuan)){
            ToastUtil.showShort("满送金额需大于面值金额");
            return;
        }
        if (Integer.parseInt(youxiaoqi) <= 0){
            ToastUtil.showShort("有效期天数不能小于1天");
            return;
        }
        if (Integer.parseInt(mianzhi) <= 0){
            ToastUtil.showShort("面值金额不能低于1元");
            return;
        }
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入正确的数字");
            return;
        }

        // spnum is set only by onActivityResult, so a "3" scope with nothing chosen yet is
        // rejected here.
        if (spset.equals("3")){
            if (spnum <= 0){
                ToastUtil.showShort("指定商品必选一个商品");
                return;
            }
        }

        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");

        if (!CheckUtil.isNetworkConnected(this)){
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        }else {
            progressDrawableAlertDialog.dismiss();
        }
        if (!CheckUtil.isNetworkConnected(this)){
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        }else {
            // Both branches build the same query; only the "3" scope appends the goods_id[] list
            // before the shared suffix from XingZhengURl.xzurl().
            if (spset.equals("3")){
                url = "https://api.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/BargainCouponAdd?&market_id="+ SpUtil.get("market_id", "")
                        +"&start_time="+starttime+":00" +
                        "&end_time="+overtime+":00" +
                        "&muchv="+mianzhi+"" +
                        "&consumption="+manyuan+"" +
                        "&numb="+Integer.valueOf(kucuntext.getText().toString().trim())+"" +
                        "&youxiaoqi="+youxiaoqi +
                        "&m_unmb=1&points_type="+spset+""+goodsIdParams+XingZhengURl.xzurl();
            }else {
                url = "https://api.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/BargainCouponAdd?&market_id="+ SpUtil.get("market_id", "")
                        +"&start_time="+starttime+":00" +
                        "&end_time="+overtime+":00" +
                        "&muchv="+mianzhi+"" +
                        "&consumption="+manyuan+"" +
                        "&numb="+Integer.valueOf(kucuntext.getText().toString().trim())+"" +
                        "&youxiaoqi="+youxiaoqi +
                        "&m_unmb=1&points_type="+spset+""+XingZhengURl.xzurl();
            }
            Log.e("aaa", "-------砍价创建优惠券-------" + url);
            // A new client per request; enqueue runs the call asynchronously and the callbacks
            // below never touch views directly.
            OkHttpClient okhttpCilent = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = okhttpCilent.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // The body is read once as text; a missing "code", "resultCode" or
                        // "message" key throws JSONException and lands in the code-1 branch.
                        String string = response.body().string();
                        Log.e("aaa", "请求砍价创建优惠券数据" + string);
                        JSONObject jsonObject = new JSONObject(string);

                        String retcode = jsonObject.getString("code");
                        ////得到请求成功的数据
                        if ("10000".equals(retcode)) {
                            resultCode = jsonObject.getString("resultCode");
                            // This local shadows the message field, so on success the text travels
                            // in msg.obj instead.
                            String message = jsonObject.getString("message");
                            Message msg = new Message();
                            msg.obj = message;
                            msg.what = 5;
                            handler.sendMessage(msg);
                            //通过handler处理Ui
                        } else {
                            message = jsonObject.getString("message");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a RESULT_OK (-1) reply to the request started with code 111.
        if (requestCode == 111 && resultCode == -1) {
            // A missing extra gives 0, which keeps the "3" scope blocked in requestData.
            spnum = data.getIntExtra("spnum", 0);
            Log.e("aaa", "--------onActivityResult anIntnum-----*****spid*********" + spnum);
            spid = data.getStringArrayListExtra("spid");
            spshuliang.setText("已选择" + spnum + "件商品");

            //如果是指定商品,则需要进行字符串拼接
            if (spset.equals("3")){
                goodsIdParams = "";
                // Iterates spnum times over spid, so spid must hold at least spnum ids; for
                // example spnum 2 with ids "7" and "9" gives "&goods_id[]=7&goods_id[]=9".
                for (int i = 0; i < spnum; i++) {
                    goodsIdParams +="&goods_id[]="+spid.get(i);
                    Log.e("aaa","拼接的字符串"+goodsIdParams);
                }
            }
        }
    }
}
