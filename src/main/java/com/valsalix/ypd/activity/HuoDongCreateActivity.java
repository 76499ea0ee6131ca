/*
 * Runs a form screen that loads a list of reduction tiers for one event, lets the user set a
 * reduction amount for each tier and add up to five rows of their own threshold and reduction,
 * then registers the result with the server. request() fetches the tiers, and the handler's case 1
 * copies them into the full_*, reduce_*, agent*, platform* and money* fields and lays out the
 * rows. The focus and checkbox listeners clamp each tier's input and write it into three
 * LinkedHashMaps keyed by the tier threshold. showse() flattens those maps into the comma-joined
 * strings sent on submit. Submitting runs three requests in a fixed order: checkReduce, then
 * AddRegistrationActivities, then UpdateSignUpInfo. Each step posts a message code to mhandler,
 * which starts the next step, shows an error, or closes the screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.AgmHuoDongCreateBean;
import com.valsalix.ypd.bean.MjitemBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback runs on an OkHttp worker thread and never touches views itself. It stores
 * any text it needs in the message field and posts a numeric code to mhandler, which does all view
 * updates on the main thread.
 */
public class HuoDongCreateActivity extends Activity implements View.OnClickListener {
    private LinearLayout mjlnlay;
    private ImageView delete_manjian;
    private EditText manone, jianone;
    /**
     * Hold the trimmed text of one custom row during validation in requestData(). jian comes from
     * the row's manone field and is treated as the threshold. man comes from the jianone field and
     * is treated as the amount taken off.
     */
    private String man, jian;
    /**
     * Hold the last committed text of each tier's reduction field. The text watchers and the focus
     * and checkbox listeners overwrite them before parsing.
     */
    private String man20, man30, man40, man50;
    private RelativeLayout iv_back;
    // 标题
    private TextView chatName, showselect, textbutietwo, textbutiethree, textbutiefore, textbutiefive;
    private RelativeLayout title;
    // 2档
    private CheckBox man20checkbox;
    private EditText manjian20;
    // 3档
    private CheckBox man30checkbox;
    private EditText manjian30;
    // 4档
    private CheckBox man40checkbox;
    private EditText manjian40;
    // 5档
    private CheckBox man50checkbox;
    private EditText manjian50;
    private LinearLayout ll_add_view, linearlayout;
    private RelativeLayout btn_budan;
    private String activeid;
    private String sharing;
    private String starttime;
    private String endtime;
    private String gbtime;
    private String url;
    /**
     * Holds the tiers parsed from the resultCode array of the load response. Index 0 feeds the
     * *_zero fields, and indexes 1 to 3 feed the *_one, *_two and *_three fields. It stays null
     * until the load request succeeds.
     */
    private List<AgmHuoDongCreateBean> agmhuodongcreatlist;
    private TextView manzengtwo, manzengthree, manzengfore, manzengfive, cccc;
    private RelativeLayout m20, m30, m40, m50, m60, m70;
    /**
     * Each tier's threshold and minimum reduction are stored as Float.toString of the server value
     * divided by 100, so "2000" becomes "20.0". fullt and reducet hold the joined, comma-separated
     * strings built by showse().
     */
    private String full_zero, full_one, full_two, full_three, fullt;
    private String reduce_zero, reduce_one, reduce_two, reduce_three, reducet;
    private String agent, agent_one, agent_two, agent_three;
    private String platform, platform_one, platform_two, platform_three;
    /**
     * money* is each tier's upper limit for the reduction. The clamp logic in the listeners uses
     * it, and it also appears in the input hint.
     */
    private String money, money_one, money_two, money_three;
    /**
     * This loading dialog is replaced by a new instance on every submit in requestData(). Later
     * dismiss() calls therefore act on whichever instance was created last.
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    // 定义多个满减数量
    private int mjsl = 1;
    private final int MIN_MARK = 10;
    private final int MAX_MARK = 20 - 1;
    private final List<MjitemBean> mlist = new ArrayList<MjitemBean>();
    /**
     * The three maps are always put into and removed from together with the same tier threshold as
     * the key. Their iteration orders therefore match, and so do the positions of the joined full,
     * reduce and subsidy lists. LinkedHashMap keeps the order in which keys were first inserted,
     * and re-putting an existing key does not move it.
     */
    private final Map<String, String> stringMap = new LinkedHashMap<>();
    private final Map<String, String> dailibutieMap = new LinkedHashMap<>();
    private final Map<String, String> heyibutieMap = new LinkedHashMap<>();
    /**
     * These start empty and are rebuilt on each submit with a leading comma before every custom
     * row. That lets them be appended straight after fullt and reducet in the request URL.
     */
    private String fulls = "";
    private String reduces = "";
    /**
     * These are working buffers that showse() resets and refills. Each one ends with a trailing
     * comma, which the trimmed fullt, reducet, dailibuties and heyibuties copies drop.
     */
    private String full = "";
    private String reduce = "";
    private String dailibutie = "";
    private String heyibutie = "";
    private String dailibuties;
    private String heyibuties;
    /**
     * Holds the integer mode from the first tier as a string. Case 1 sets it, and it is sent back
     * unchanged as the businessReduction parameter.
     */
    private String businessReduction = "";
    private LinearLayout zijain, waikuang;
    // 网络请求返回信息
    private String message;
    /**
     * Dispatches the message codes posted by the network callbacks. 1 means the tiers loaded, 2
     * shows the server's message, and 3 reports a connection or parse failure. 200 means the check
     * passed and 11 means the check needs confirmation. 4 means registration succeeded, so the
     * status update is sent, and 66 means the whole flow succeeded.
     */
    final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An empty tier list ends here with a toast, and the dialog is dismissed. No
                    // fields are filled, so the tier listeners have no bounds to work with.
                    if (agmhuodongcreatlist.size() <= 0) {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort("当前页面没有更多的活动了!");
                        break;
                    }
                    sharing = agmhuodongcreatlist.get(0).getSharing();
                    // The mode comes only from the first tier. A value of 1 selects single-tier
                    // mode, which shows just the first row. Any other integer goes to the
                    // multi-tier branch, which shows rows depending on how many tiers arrived.
                    int Business=Integer.parseInt(agmhuodongcreatlist.get(0).getBusinessReduction());
                    Log.e("aaa", "handleMessage: "+Business );
                    if (Business==1){
                        businessReduction = String.valueOf(Business);
                        waikuang.setVisibility(View.VISIBLE);
                        // Every server amount is divided by 100 as a float and kept as its string
                        // form. For example, "1550" becomes "15.5". These exact strings later
                        // serve as map keys and as the targets of the duplicate-threshold check in
                        // requestData().
                        full_zero = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getFull()) / 100);
                        Log.e("aaa","full_zero"+full_zero);
                        reduce_zero = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getReduce()) / 100);
                        Log.e("aaa","reduce_zero"+reduce_zero);
                        agent = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getAgent_subsidy()) / 100);
                        Log.e("aaa","agent"+agent);
                        platform = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getPlatform_subsidy()) / 100);
                        money = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getMoney()) / 100);
                        Log.e("aaa","platform"+platform);
                        cccc.setText("(新客首单立减)");
                        manzengtwo.setText(full_zero);
                        manjian20.setHint(reduce_zero+"≤需≤"+money);
                        // In single-tier mode, all paired tier rows are hidden, along with the
                        // custom-row container, the custom section and the add button. Only the
                        // first tier can be edited.
                        m20.setVisibility(View.GONE);
                        m30.setVisibility(View.GONE);
                        m40.setVisibility(View.GONE);
                        m50.setVisibility(View.GONE);
                        m60.setVisibility(View.GONE);
                        m70.setVisibility(View.GONE);
                        mjlnlay.setVisibility(View.GONE);
                        zijain.setVisibility(View.GONE);
                        ll_add_view.setVisibility(View.GONE);
                        manzengthree.setVisibility(View.GONE);
                        manzengfore.setVisibility(View.GONE);
                        textbutiethree.setVisibility(View.GONE);
                        textbutiefore.setVisibility(View.GONE);
                        textbutiefive.setVisibility(View.GONE);
                        // The merchant's share is reduce minus agent subsidy minus platform
                        // subsidy, computed with BigDecimal on the string forms to avoid float
                        // drift. For example, with reduce 5.0, agent 1.0 and platform 2.0, it
                        // gives 2.0. The label shows the two subsidies added as floats, which
                        // gives 3.0 here.
                        String str=reduce_zero;
                        BigDecimal big1=new BigDecimal(str);
                        String str2=agent;
                        BigDecimal big2=new BigDecimal(str2);
                        String str3=platform;
                        BigDecimal big3=new BigDecimal(str3);
                        BigDecimal big4=big1.subtract(big2);
                        BigDecimal big5=big4.subtract(big3);
                        float lajifei=big5.floatValue();
                        textbutietwo.setText("最终满减：满" + full_zero + "减" + reduce_zero +
                                "（速达通补贴" + (Float.parseFloat(agent)+
                                Float.parseFloat(platform))+"元，商家承担"+lajifei+"元）");
                    }else {
                        businessReduction = String.valueOf(Business);
                        if (agmhuodongcreatlist.size() > 0) {
                            waikuang.setVisibility(View.VISIBLE);
                            full_zero = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getFull()) / 100);
                            reduce_zero = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getReduce()) / 100);
                            agent = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getAgent_subsidy()) / 100);
                            platform = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getPlatform_subsidy()) / 100);
                            money = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(0).getMoney()) / 100);
                            // All six rows are hidden first and then re-shown by tier count. With
                            // two tiers, m20 and m50 appear. With three, m30 and m60 are added.
                            // With four, m40 and m70 are added. The mNN names do not match tier
                            // amounts; each extra tier uses one row from each trio.
                            m20.setVisibility(View.GONE);
                            m30.setVisibility(View.GONE);
                            m40.setVisibility(View.GONE);
                            m50.setVisibility(View.GONE);
                            m60.setVisibility(View.GONE);
                            m70.setVisibility(View.GONE);
                            // Each of the size checks that follow only reads entries that exist.
                            // With 2 tiers, the *_two and *_three fields stay null, and the
                            // matching watchers skip because they test reduce_two and reduce_three
                            // for null.
                            if (agmhuodongcreatlist.size() >= 2) {
                                m20.setVisibility(View.VISIBLE);
                                m50.setVisibility(View.VISIBLE);
                                full_one = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(1).getFull()) / 100);
                                reduce_one = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(1).getReduce()) / 100);
                                agent_one = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(1).getAgent_subsidy()) / 100);
                                platform_one = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(1).getPlatform_subsidy()) / 100);
                                money_one = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(1).getMoney()) / 100);
                            }
                            if (agmhuodongcreatlist.size() >= 3) {
                                m20.setVisibility(View.VISIBLE);
                                m30.setVisibility(View.VISIBLE);
                                m50.setVisibility(View.VISIBLE);
                                m60.setVisibility(View.VISIBLE);
                                full_two = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(2).getFull()) / 100);
                                reduce_two = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(2).getReduce()) / 100);
                                agent_two = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(2).getAgent_subsidy()) / 100);
                                platform_two = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(2).getPlatform_subsidy()) / 100);
                                money_two = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(2).getMoney()) / 100);
                            }
                            if (agmhuodongcreatlist.size() >= 4) {
                                m20.setVisibility(View.VISIBLE);
                                m30.setVisibility(View.VISIBLE);
                                m40.setVisibility(View.VISIBLE);
                                m50.setVisibility(View.VISIBLE);
                                m60.setVisibility(View.VISIBLE);
                                m70.setVisibility(View.VISIBLE);
                                full_three = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(3).getFull()) / 100);
                                reduce_three = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(3).getReduce()) / 100);
                                agent_three = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(3).getAgent_subsidy()) / 100);
                                platform_three = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(3).getPlatform_subsidy()) / 100);
                                money_three = String.valueOf(Float.parseFloat(agmhuodongcreatlist.get(3).getMoney()) / 100);
                            }
                            manzengtwo.setText(full_zero);
                            if (agmhuodongcreatlist.size() >= 2) {
                                manzengthree.setText(full_one);
                            }
                            if (agmhuodongcreatlist.size() >= 3) {
                                manzengfore.setText(full_two);
                            }
                            if (agmhuodongcreatlist.size() >= 4) {
                                manzengfive.setText(full_three);
                            }
                            // Each hint shows the allowed range as minimum ≤ value ≤ maximum,
                            // built from reduce_* and money_*. The same bounds are applied when a
                            // field loses focus or its checkbox is ticked.
                            manjian20.setHint(reduce_zero+"≤需≤"+money);
                            if (agmhuodongcreatlist.size() >= 2) {
                                manjian30.setHint(reduce_one+"≤需≤"+money_one);
                            }
                            if (agmhuodongcreatlist.size() >= 3) {
                                manjian40.setHint(reduce_two+"≤需≤"+money_two);
                            }
                            if (agmhuodongcreatlist.size() >= 4) {
                                manjian50.setHint(reduce_three+"≤需≤"+money_three);
                            }
                            // The first tier's merchant share is computed before the optional
                            // tiers, but its label is set last. It uses the same reduce minus
                            // agent minus platform rule as the single-tier branch.
                            String str=reduce_zero;
                            BigDecimal big1=new BigDecimal(str);
                            String str2=agent;
                            BigDecimal big2=new BigDecimal(str2);
                            String str3=platform;
                            BigDecimal big3=new BigDecimal(str3);
                            BigDecimal big4=big1.subtract(big2);
                            BigDecimal big5=big4.subtract(big3);
                            float lajifei=big5.floatValue();
                            // Each optional tier fills its label only when that tier exists, using
                            // the same subtraction. Labels for missing tiers keep their layout
                            // text.
                            if (agmhuodongcreatlist.size() >= 2) {
                                String str1=reduce_one;
                                BigDecimal big1_=new BigDecimal(str1);
                                String str2_=agent_one;
                                BigDecimal big2_=new BigDecimal(str2_);
                                String str3_=platform_one;
                                BigDecimal big3_=new BigDecimal(str3_);
                                BigDecimal big4_=big1_.subtract(big2_);
                                BigDecimal big5_=big4_.subtract(big3_);
                                float lajifei1=big5_.floatValue();
                                textbutiethree.setText("最终满减：满" + full_one + "减" + reduce_one + "（速达通补贴" +
                                        (Float.parseFloat(agent_one)+
                                                Float.parseFloat(platform_one))+"元，商家承担"+lajifei1+"元）");
                            }
                            if (agmhuodongcreatlist.size() >= 3) {
                                String str1=reduce_two;
                                BigDecimal big1_=new BigDecimal(str1);
                                String str2_=agent_two;
                                BigDecimal big2_=new BigDecimal(str2_);
                                String str3_=platform_two;
                                BigDecimal big3_=new BigDecimal(str3_);
                                BigDecimal big4_=big1_.subtract(big2_);
                                BigDecimal big5_=big4_.subtract(big3_);
                                float lajifei2=big5_.floatValue();
                                textbutiefore.setText("最终满减：满" + full_two + "减" + reduce_two + "（速达通补贴" +
                                        (Float.parseFloat(agent_two)+
                                                Float.parseFloat(platform_two))+"元，商家承担"+lajifei2+"元）");
                            }
                            if (agmhuodongcreatlist.size() >= 4) {
                                String str1=reduce_three;
                                BigDecimal big1_=new BigDecimal(str1);
                                String str2_=agent_three;
                                BigDecimal big2_=new BigDecimal(str2_);
                                String str3_=platform_three;
                                BigDecimal big3_=new BigDecimal(str3_);
                                BigDecimal big4_=big1_.subtract(big2_);
                                BigDecimal big5_=big4_.subtract(big3_);
                                float lajifei3=big5_.floatValue();
                                textbutiefive.setText("最终满减：满" + full_three + "减" + reduce_three + "（速达通补贴"
                                        + (Float.parseFloat(agent_three)+
                                        Float.parseFloat(platform_three))+"元，商家承担"+lajifei3+"元）");
                            }
                            textbutietwo.setText("最终满减：满" + full_zero + "减" + reduce_zero +
                                    "（速达通补贴" + (Float.parseFloat(agent)+
                                    Float.parseFloat(platform))+"元，商家承担"+lajifei+"元）");
                            progressDrawableAlertDialog.dismiss();
                        } else {
                            progressDrawableAlertDialog.dismiss();
                            ToastUtil.showShort("当前页面没有更多的活动了!");
                        }
                    }
                    break;
                case 2:
                    // The callback wrote message on its worker thread before posting this code.
                    // The handler runs afterwards on the main thread, so it reads the text that
                    // was stored.
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    ToastUtil.showShort("连接服务器失败!");
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 4:
                    Log.e("aaa", "发布成功!");
                    // Registration has been accepted at this point, so the status update is sent
                    // with only the market and event ids. Success posts 66, a non-10000 code posts
                    // 2 with the server text, and failure posts 3.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    final String fabuhuodongspurl = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/UpdateSignUpInfo?&marketId="
                            + SpUtil.get("market_id", "") + "&activeId=" + activeid
                            + "" + XingZhengURl.xzurl();
                    System.out.println("======发布周年满减改态=====" + fabuhuodongspurl);
                    okHttpClient.newCall(new Request.Builder().url(fabuhuodongspurl).build()).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                String str = response.body().string();
                                Log.e("aaa", "----发布满减改态--------" + str);
                                JSONObject jsonObject = new JSONObject(str);
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    Message message = new Message();
                                    message.what = 66;
                                    mhandler.sendMessage(message);
                                } else {
                                    // The outer field has to be named explicitly here, because the
                                    // local Message variable in this branch is also called message
                                    // and would shadow it.
                                    HuoDongCreateActivity.this.message = jsonObject.getString("message");
                                    Message message = new Message();
                                    message.what = 2;
                                    mhandler.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                Message message = new Message();
                                message.what = 3;
                                mhandler.sendMessage(message);
                            }
                        }
                    });
                    // This dismiss runs right after the status request is queued, without waiting
                    // for its result. Cases 66, 2 and 3 then dismiss again.
                    progressDrawableAlertDialog.dismiss();
                    break;
                // The check returned code 20000, and its message is shown as a confirmation.
                // Confirming shows the loading dialog and sends the registration with the same
                // parameters. Cancelling leaves everything unsent, and the dialog cannot be closed
                // by tapping outside it.
                case 11:
                    progressDrawableAlertDialog.dismiss();
                    AlertDialog alertDialog = new AlertDialog(HuoDongCreateActivity.this).builder()
                            .setTitle("提示").setMsg(message).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressDrawableAlertDialog.show();
                                    progressDrawableAlertDialog.text("加载中...");
                                    faRequestData();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    break;
                // Shows the success toast, opens EventShowRegActivity and finishes this screen, so
                // pressing back does not return to the submitted form.
                case 66:
                    ToastUtil.showShort("发布成功!");
                    progressDrawableAlertDialog.dismiss();
                    Intent intent = new Intent(HuoDongCreateActivity.this, EventShowRegActivity.class);
                    HuoDongCreateActivity.this.startActivity(intent);
                    finish();
                    break;
                // The check returned 10000, so registration goes ahead with no confirmation step.
                // The loading dialog from requestData() is still showing at this point.
                case 200:
                    faRequestData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_create);
        // 周年满减
        activeid = getIntent().getStringExtra("activeid");
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        gbtime = getIntent().getStringExtra("gbtime");
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(HuoDongCreateActivity.this);
        request();
        initView();
        ZsImage();
        // Each tier field is capped at 8 characters, which also bounds what the BigDecimal and
        // Float parsers receive.
        manjian20.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        manjian30.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        manjian40.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        manjian50.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // Updates the first tier's breakdown label as the user types, but does not write to
        // stringMap. Values sent on submit change only on focus loss or a checkbox change. Text
        // that is empty or exactly "." is skipped, and so is any input before the tiers load. For
        // example, typing 6 with agent 1.0 and platform 2.0 shows a merchant share of 3.0.
        manjian20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = manjian20.getText().toString().trim();//获取输入的内容
                if (!TextUtils.isEmpty(s) && reduce_zero != null && !".".equals(price)) {
                    man20 = price;
                    String str=man20;
                    BigDecimal big1=new BigDecimal(str);
                    String str2=agent;
                    BigDecimal big2=new BigDecimal(str2);
                    String str3=platform;
                    BigDecimal big3=new BigDecimal(str3);
                    BigDecimal big4=big1.subtract(big2);
                    BigDecimal big5=big4.subtract(big3);
                    float lajifei=big5.floatValue();
                    textbutietwo.setText("最终满减：满" + full_zero + "减" + (Float.valueOf(man20)) +
                            "（速达通补贴" + (Float.parseFloat(agent)+
                            Float.parseFloat(platform))+"元，商家承担"+lajifei+"元）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is the same live preview for the second tier. It is guarded by reduce_one, so it
        // stays inactive when fewer than two tiers were loaded.
        manjian30.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = manjian30.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && reduce_one != null && !".".equals(price)) {
                    man30 = price;
                    String str=man30;
                    BigDecimal big1=new BigDecimal(str);
                    String str2=agent_one;
                    BigDecimal big2=new BigDecimal(str2);
                    String str3=platform_one;
                    BigDecimal big3=new BigDecimal(str3);
                    BigDecimal big4=big1.subtract(big2);
                    BigDecimal big5=big4.subtract(big3);
                    float lajifei=big5.floatValue();
                    textbutiethree.setText("最终满减：满" + full_one + "减" + (Float.valueOf(man30)) +
                            "（速达通补贴" + (Float.parseFloat(agent_one)+
                            Float.parseFloat(platform_one))+"元，商家承担"+lajifei+"元）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is the same live preview for the third tier. It is guarded by reduce_two, so it
        // does nothing with fewer than three tiers.
        manjian40.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = manjian40.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && reduce_two != null && !".".equals(price)) {
                    man40 = price;
                    String str=man40;
                    BigDecimal big1=new BigDecimal(str);
                    String str2=agent_two;
                    BigDecimal big2=new BigDecimal(str2);
                    String str3=platform_two;
                    BigDecimal big3=new BigDecimal(str3);
                    BigDecimal big4=big1.subtract(big2);
                    BigDecimal big5=big4.subtract(big3);
                    float lajifei=big5.floatValue();
                    textbutiefore.setText("最终满减：满" + full_two + "减" + (Float.valueOf(man40)) +
                            "（速达通补贴" + (Float.parseFloat(agent_two)+
                            Float.parseFloat(platform_two))+"元，商家承担"+lajifei+"元）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is the same live preview for the fourth tier. It is guarded by reduce_three, so it
        // does nothing with fewer than four tiers.
        manjian50.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = manjian50.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && reduce_three != null && !".".equals(price)) {
                    man50 = price;
                    String str=man50;
                    BigDecimal big1=new BigDecimal(str);
                    String str2=agent_three;
                    BigDecimal big2=new BigDecimal(str2);
                    String str3=platform_three;
                    BigDecimal big3=new BigDecimal(str3);
                    BigDecimal big4=big1.subtract(big2);
                    BigDecimal big5=big4.subtract(big3);
                    float lajifei=big5.floatValue();
                    textbutiefive.setText("最终满减：满" + full_three + "减" + (Float.valueOf(man50)) +
                            "（速达通补贴" + (Float.parseFloat(agent_three)+
                            Float.parseFloat(platform_three))+"元，商家承担"+lajifei+"元）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds every view field from the layout and registers this activity as the click handler for
     * the add, back and submit views. It then attaches the focus and checkbox listeners that
     * commit each tier. It must run before case 1 of the handler touches these views.
     */
    private void initView() {
        mjlnlay = ((LinearLayout) findViewById(R.id.mjlnlay));
        this.waikuang = (LinearLayout) findViewById(R.id.waikuang);
        this.cllfanhui_id = (ImageView) findViewById(R.id.cllfanhui_id);
        this.iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        this.chatName = (TextView) findViewById(R.id.chatName);
        this.showselect = (TextView) findViewById(R.id.showselect);
        this.textbutietwo = (TextView) findViewById(R.id.textbutietwo);
        this.textbutiethree = (TextView) findViewById(R.id.textbutiethree);
        this.textbutiefore = (TextView) findViewById(R.id.textbutiefore);
        this.textbutiefive = (TextView) findViewById(R.id.textbutiefive);
        this.title = (RelativeLayout) findViewById(R.id.title);
        this.man20checkbox = (CheckBox) findViewById(R.id.mancheckboxtwo);
        this.manjian20 = (EditText) findViewById(R.id.manjiantwo);
        this.man30checkbox = (CheckBox) findViewById(R.id.mancheckboxthree);
        this.manjian30 = (EditText) findViewById(R.id.manjianthree);
        this.man40checkbox = (CheckBox) findViewById(R.id.mancheckboxfore);
        this.manjian40 = (EditText) findViewById(R.id.manjianfore);
        this.man50checkbox = (CheckBox) findViewById(R.id.mancheckboxfive);
        this.manjian50 = (EditText) findViewById(R.id.manjianfive);
        this.ll_add_view = (LinearLayout) findViewById(R.id.ll_add_view);
        this.linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        this.btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        this.manzengtwo = (TextView) findViewById(R.id.manzengtwo);
        this.manzengthree = (TextView) findViewById(R.id.manzengthree);
        this.manzengfore = (TextView) findViewById(R.id.manzengfore);
        this.manzengfive = (TextView) findViewById(R.id.manzengfive);
        this.m20 = (RelativeLayout) findViewById(R.id.m20);
        this.m30 = (RelativeLayout) findViewById(R.id.m30);
        this.m40 = (RelativeLayout) findViewById(R.id.m40);
        this.m50 = (RelativeLayout) findViewById(R.id.m50);
        this.m60 = (RelativeLayout) findViewById(R.id.m60);
        this.m70 = (RelativeLayout) findViewById(R.id.m70);
        this.cccc = (TextView) findViewById(R.id.cccc);
        this.zijain = (LinearLayout) findViewById(R.id.zijain);
        ll_add_view.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_budan.setOnClickListener(this);
        manEdittextlistencenertwo();
        manEdittextlistencenerthree();
        manEdittextlistencenerfore();
        manEdittextlistencenerfive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_budan:
                requestData();
                break;
            case R.id.ll_add_view:
                if (mjsl < 5) {
                    mjsl = mjsl + 1;
                    ZsImage();
                } else {
                    ToastUtil.showShort("只能添加5条哦！");
                }
                break;
        }
    }

    private void requestData() {
        if (mjsl > 5 + 1) {
            ToastUtil.showShort("满减活动只能添加5条");
            return;
        }
        // mlist is rebuilt from the rows on every submit, so repeated taps do not stack old rows.
        this.mlist.clear();
        // Reads the first mjsl children of mjlnlay. Each child is expected to be an inflated
        // custom row that contains both manone and jianone.
        for (int i = 0; i < mjsl; i++) {
            EditText manoneone= (EditText) this.mjlnlay.getChildAt(i).findViewById(R.id.manone);
            EditText jianoneone= (EditText) this.mjlnlay.getChildAt(i).findViewById(R.id.jianone);
            jian = manoneone.getText().toString().trim();
            man = jianoneone.getText().toString().trim();
            // Validation only runs for rows whose threshold is filled in. The threshold must be
            // above 0 and must not equal any checked tier's threshold. The reduction must be
            // present, above 0 and strictly below the threshold. The first failing rule shows a
            // toast and aborts the whole submit.
            if (!TextUtils.isEmpty(jian) && !jian.equals("")){
                if (Float.parseFloat(jian)<=0){
                    ToastUtil.showShort("满减金额不能小于0");
                    return;
                }
                // The threshold is normalised through Float before comparing, so "20" and "20.00"
                // both become "20.0". That matches how full_zero was stored.
                if (man20checkbox.isChecked() && String.valueOf(Float.parseFloat(jian)).equals(full_zero)) {
                    ToastUtil.showShort("自建满减档位不能和必选满减档位相同哦!");
                    return;
                }
                if (man30checkbox.isChecked() && String.valueOf(Float.parseFloat(jian)).equals(full_one)) {
                    ToastUtil.showShort("自建满减档位不能和必选满减档位相同哦!");
                    return;
                }
                if (man40checkbox.isChecked() && String.valueOf(Float.parseFloat(jian)).equals(full_two)) {
                    ToastUtil.showShort("自建满减档位不能和必选满减档位相同哦!");
                    return;
                }
                if (man50checkbox.isChecked() && String.valueOf(Float.parseFloat(jian)).equals(full_three)) {
                    ToastUtil.showShort("自建满减档位不能和必选满减档位相同哦!");
                    return;
                }
                if (TextUtils.isEmpty(man) || (man.equals(""))) {
                    ToastUtil.showShort("请输入满减价格!");
                    return;
                }
                if (Float.parseFloat(jian) <= Float.parseFloat(man)) {
                    ToastUtil.showShort("满送金额需大于减去的价格!");
                    return;
                }
                if (Float.parseFloat(man)<=0){
                    ToastUtil.showShort("满减金额不能小于0");
                    return;
                }
            }
            final MjitemBean k = new MjitemBean();
            // A row is kept only when both fields are non-empty. A row with only a reduction typed
            // in is dropped without a message, because validation never looked at it.
            if (!man.equals("") && !jian.equals("")) {
                k.setMan(man);
                k.setJian(jian);
                this.mlist.add(k);
            }
        }
        if (!CheckUtil.isNetworkConnected(HuoDongCreateActivity.this)) {
            ToastUtil.showShort("网络连接失败");
        } else {
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("加载中...");
            // 每次提交重新拼接自建档位
            fulls = "";
            reduces = "";
            for (MjitemBean item : mlist) {
                fulls = fulls + "," + item.jian;
                reduces = reduces + "," + item.man;
                Log.e("aaa", "拼接的字符串满fulls+reduces=====" + fulls + "======" + reduces);
            }
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            final String fabuhuodongjcurl;
            // Without custom rows, only the committed tier lists from the last showse() call are
            // sent. Otherwise, each custom suffix is appended to its tier list, so full and reduce
            // stay aligned position by position.
            if (mlist.size() <= 0) {
                Log.e("aaa","fullt==="+fullt);
                Log.e("aaa","reduce==="+reduce);
                fabuhuodongjcurl = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/checkReduce?" +
                        "&marketId=" + SpUtil.get("market_id", "") + "&start_time=" + starttime +
                        "&end_time=" + endtime + "&activeId=" + activeid + "&full=" + fullt +
                        "&reduce=" + reducet + "&agent_subsidy=" + dailibuties + "&platform_subsidy=" + heyibuties + "&businessReduction=" + businessReduction + "&sharing=" + sharing + XingZhengURl.xzurl();
                Log.e("aaa", "报名接口===1===" + businessReduction);
                Log.e("aaa", "报名接口===" + fabuhuodongjcurl);
            } else {
                fabuhuodongjcurl = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/checkReduce?" +
                        "&marketId=" + SpUtil.get("market_id", "") + "&start_time=" + starttime +
                        "&end_time=" + endtime + "&activeId=" + activeid + "&full=" + fullt + fulls +
                        "&reduce=" + reducet + reduces + "&agent_subsidy=" + dailibuties + "&platform_subsidy=" + heyibuties + "&businessReduction=" + businessReduction + "&sharing=" + sharing + XingZhengURl.xzurl();
                Log.e("aaa", "报名接口===" + fabuhuodongjcurl);
            }
            // The check's result picks the next step. Code 10000 posts 200, which registers
            // straight away. Code 20000 posts 11, which asks the user to confirm first. Any other
            // code posts 2 with the server text, and a failure or unparsable body posts 3.
            okHttpClient.newCall(new Request.Builder().url(fabuhuodongjcurl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String str = response.body().string();
                        Log.e("aaa", "----发布检查满减弹框--------" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        if ("10000".equals(jsonObject.getString("code"))) {
                            message = jsonObject.getString("message");
                            Message msg = new Message();
                            msg.what = 200;
                            mhandler.sendMessage(msg);
                        } else if ("20000".equals(jsonObject.getString("code"))) {
                            message = jsonObject.getString("message");
                            Message msg = new Message();
                            msg.what = 11;
                            mhandler.sendMessage(msg);
                        } else {
                            message = jsonObject.getString("message");
                            Message msg = new Message();
                            msg.what = 2;
                            mhandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 3;
                        mhandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Sends the same parameter set as the check, built from the current fields, to the
     * registration request. It runs from case 200 or from the confirm button of case 11. A 10000
     * reply posts 4, which starts the status update.
     */
    private void faRequestData() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String fabuhuodongjcurl;
        // The URL is rebuilt here instead of reused, so it picks up fullt, fulls and the other
        // fields as they stand when the request is sent.
        if (mlist.size() <= 0) {
            fabuhuodongjcurl = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/AddRegistrationActivities?" +
                    "&marketId=" + SpUtil.get("market_id", "") + "&start_time=" + starttime +
                    "&end_time=" + endtime + "&activeId=" + activeid + "&full=" + fullt +
                    "&reduce=" + reducet + "&agent_subsidy=" + dailibuties + "&platform_subsidy=" + heyibuties + "&businessReduction=" + businessReduction + "&sharing=" + sharing + XingZhengURl.xzurl();
        } else {
            fabuhuodongjcurl = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/AddRegistrationActivities?" +
                    "&marketId=" + SpUtil.get("market_id", "") + "&start_time=" + starttime +
                    "&end_time=" + endtime + "&activeId=" + activeid + "&full=" + fullt + fulls +
                    "&reduce=" + reducet + reduces + "&agent_subsidy=" + dailibuties + "&platform_subsidy=" + heyibuties + "&businessReduction=" + businessReduction + "&sharing=" + sharing + XingZhengURl.xzurl();
        }
        Log.e("aaa", "businessReduction===" + businessReduction);
        Log.e("aaa", "sharing===" + sharing);
        Log.e("aaa", "======发布周年活动满减=====" + fabuhuodongjcurl);
        System.out.println("======发布周年活动满减=====" + fabuhuodongjcurl);
        okHttpClient.newCall(new Request.Builder().url(fabuhuodongjcurl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 3;
                mhandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str = response.body().string();
                    Log.e("aaa", "----发布满减--------" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    if ("10000".equals(jsonObject.getString("code"))) {
                        Message msg = new Message();
                        msg.what = 4;
                        mhandler.sendMessage(msg);
                    } else {
                        message = jsonObject.getString("message");
                        Message msg = new Message();
                        msg.what = 2;
                        mhandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The first tier commits when its field loses focus or its checkbox changes. A committed value
     * is clamped to the range from reduce_zero to money. For example, with range 5.0 to 10.0, an
     * input of 12 becomes 10.0, and 3 or empty becomes 5.0. The value is then normalised through
     * Float, so "7" becomes "7.0", and stored in all three maps under full_zero.
     */
    private void manEdittextlistencenertwo() {
        manjian20.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    android.util.Log.i("test", "获得焦点");
                } else {
                    // 此处为失去焦点时的处理内容
                    android.util.Log.i("test", "失去焦点");
                    // Each setText below also fires this field's TextWatcher, which updates the
                    // label from the new text before this method sets the label again.
                    if (man20checkbox.isChecked()) {
                        if (manjian20.getText().toString().trim().equals("") ||
                                (Float.parseFloat(manjian20.getText().toString().trim()) < Float.parseFloat(reduce_zero)))
                        {
                            ToastUtil.showShort("满"+ full_zero + "最少减" + reduce_zero + "噢,已自动调到最小的价格!");
                            manjian20.setText(reduce_zero);
                        } else if (manjian20.getText().toString().trim().equals("") ||
                                Float.parseFloat(manjian20.getText().toString().trim())  > Float.parseFloat(money)){
                            ToastUtil.showShort("满"+ full_zero + "最多减" + money+"噢,已自动调到最大的价格!");
                            manjian20.setText(money);
                        }
                        man20 = manjian20.getText().toString().trim();
                        manjian20.setText(String.valueOf(Float.valueOf(man20)));
                        float feiyong=new BigDecimal(man20).subtract(new BigDecimal(agent))
                                .subtract(new BigDecimal(platform)).floatValue();
                        textbutietwo.setText("最终满减：满" + full_zero + "减" + (Float.valueOf(man20)) +
                                "（速达通补贴" + (Float.parseFloat(agent)+
                                Float.parseFloat(platform))+"元，商家承担"+feiyong+"元）");
                        stringMap.put(full_zero, String.valueOf(Float.valueOf(man20)));
                        dailibutieMap.put(full_zero, agent);
                        heyibutieMap.put(full_zero, platform);
                        showse();
                    } else if (man30checkbox.isChecked() || man40checkbox.isChecked() || man50checkbox.isChecked()) {
                        stringMap.remove(full_zero);
                        dailibutieMap.remove(full_zero);
                        heyibutieMap.remove(full_zero);
                        showse();
                    } else {
                        ToastUtil.showShort("至少选中一个档位噢!");
                        man20checkbox.setChecked(true);
                    }
                }
            }
        });
        // Mirrors the focus-loss logic. A tick clamps and commits the value, and an untick removes
        // the tier, unless no other tier is checked. In that case setChecked(true) calls this
        // listener again on the checked path.
        man20checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (man20checkbox.isChecked()) {
                    if (manjian20.getText().toString().trim().equals("") ||
                            (Float.parseFloat(manjian20.getText().toString().trim()) < Float.parseFloat(reduce_zero)))
                    {
                        ToastUtil.showShort("满"+ full_zero + "最少减" + reduce_zero + "噢,已自动调到最小的价格!");
                        manjian20.setText(reduce_zero);
                    } else if (manjian20.getText().toString().trim().equals("") ||
                            Float.parseFloat(manjian20.getText().toString().trim())  > Float.parseFloat(money)){
                        ToastUtil.showShort("满"+ full_zero + "最多减" + money+"噢,已自动调到最大的价格!");
                        manjian20.setText(money);
                    }
                    man20 = manjian20.getText().toString().trim();
                    manjian20.setText(String.valueOf(Float.valueOf(man20)));
                    float xiazhuhoucongfeiyong=new BigDecimal(man20)
                            .subtract(new BigDecimal(agent))
                            .subtract(new BigDecimal(platform)).floatValue();
                    textbutietwo.setText("最终满减：满" + full_zero + "减" + (Float.valueOf(man20)) +
                            "（速达通补贴" + (Float.parseFloat(agent)+
                            Float.parseFloat(platform))+"元，商家承担"+xiazhuhoucongfeiyong+"元）");
                    stringMap.put(full_zero, String.valueOf(Float.valueOf(man20)));
                    dailibutieMap.put(full_zero, agent);
                    heyibutieMap.put(full_zero, platform);
                    showse();
                } else if (man30checkbox.isChecked() || man40checkbox.isChecked() || man50checkbox.isChecked()) {
                    stringMap.remove(full_zero);
                    dailibutieMap.remove(full_zero);
                    heyibutieMap.remove(full_zero);
                    showse();
                } else {
                    ToastUtil.showShort("至少选中一个档位噢!");
                    man20checkbox.setChecked(true);
                }
            }
        });
    }

    /**
     * This is the same commit logic for the second tier, bounded by reduce_one and money_one and
     * stored under full_one. It relies on those fields being filled, so it expects at least two
     * tiers to have loaded.
     */
    private void manEdittextlistencenerthree() {
        manjian30.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    android.util.Log.i("test", "获得焦点");
                } else {
                    // 此处为失去焦点时的处理内容
                    android.util.Log.i("test", "失去焦点");
                    // The clamp runs only while this tier's checkbox is ticked. Otherwise the
                    // typed value is never stored, and the tier is removed from the maps if
                    // another tier is still checked.
                    if (man30checkbox.isChecked()) {
                        if (manjian30.getText().toString().trim().equals("") ||
                                (Float.parseFloat(manjian30.getText().toString().trim()) < Float.parseFloat(reduce_one)))
                        {
                            ToastUtil.showShort("满"+ full_one + "最少减" + reduce_one + "噢,已自动调到最小的价格!");
                            manjian30.setText(reduce_one);
                        } else if (manjian30.getText().toString().trim().equals("") ||
                                Float.parseFloat(manjian30.getText().toString().trim())  > Float.parseFloat(money_one)){
                            ToastUtil.showShort("满"+ full_one + "最多减" + money_one+"噢,已自动调到最大的价格!");
                            manjian30.setText(money_one);
                        }
                        man30 = manjian30.getText().toString().trim();
                        manjian30.setText(String.valueOf(Float.valueOf(man30)));
                        float xiazhuhoucongfeiyong=new BigDecimal(man30)
                                .subtract(new BigDecimal(agent_one))
                                .subtract(new BigDecimal(platform_one)).floatValue();
                        textbutiethree.setText("最终满减：满" + full_one + "减" + (Float.valueOf(man30)) + "" +
                                "（速达通补贴" + (Float.parseFloat(agent_one)+
                                Float.parseFloat(platform_one))+"元，商家承担"+xiazhuhoucongfeiyong+"元）");
                        stringMap.put(full_one, String.valueOf(Float.valueOf(man30)));
                        dailibutieMap.put(full_one, agent_one);
                        heyibutieMap.put(full_one, platform_one);
                        showse();
                    } else if (man20checkbox.isChecked() || man40checkbox.isChecked() || man50checkbox.isChecked()) {
                        stringMap.remove(full_one);
                        dailibutieMap.remove(full_one);
                        heyibutieMap.remove(full_one);
                        showse();
                    } else {
                        ToastUtil.showShort("至少选中一个档位噢!");
                        man30checkbox.setChecked(true);
                    }
                }
            }
        });
        // Checkbox path for the second tier. It has the same branches as the first tier's: tick to
        // clamp and commit, untick to remove, or re-tick when it is the last tier checked.
        man30checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (man30checkbox.isChecked()) {
                    if (manjian30.getText().toString().trim().equals("") ||
                            (Float.parseFloat(manjian30.getText().toString().trim()) < Float.parseFloat(reduce_one)))
                    {
                        ToastUtil.showShort("满"+ full_one + "最少减" + reduce_one + "噢,已自动调到最小的价格!");
                        manjian30.setText(reduce_one);
                    } else if (manjian30.getText().toString().trim().equals("") ||
                            Float.parseFloat(manjian30.getText().toString().trim())  > Float.parseFloat(money_one)){
                        ToastUtil.showShort("满"+ full_one + "最多减" + money_one+"噢,已自动调到最大的价格!");
                        manjian30.setText(money_one);
                    }
                    man30 = manjian30.getText().toString().trim();
                    manjian30.setText(String.valueOf(Float.valueOf(man30)));
                    float xiazhuhoucongfeiyong=new BigDecimal(man30)
                            .subtract(new BigDecimal(agent_one))
                            .subtract(new BigDecimal(platform_one)).floatValue();
                    textbutiethree.setText("最终满减：满" + full_one + "减" + (Float.valueOf(man30)) +
                            "（速达通补贴" + (Float.parseFloat(agent_one)+
                            Float.parseFloat(platform_one))+"元，商家承担"+xiazhuhoucongfeiyong+"元）");
                    stringMap.put(full_one, String.valueOf(Float.valueOf(man30)));
                    dailibutieMap.put(full_one, agent_one);
                    heyibutieMap.put(full_one, platform_one);
                    showse();
                } else if (man20checkbox.isChecked() || man40checkbox.isChecked() || man50checkbox.isChecked()) {
                    stringMap.remove(full_one);
                    dailibutieMap.remove(full_one);
                    heyibutieMap.remove(full_one);
                    showse();
                } else {
                    ToastUtil.showShort("至少选中一个档位噢!");
                    man30checkbox.setChecked(true);
                }
            }
        });
    }

    /**
     * This is the same commit logic for the third tier, bounded by reduce_two and money_two and
     * stored under full_two.
     */
    private void manEdittextlistencenerfore() {
        manjian40.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    android.util.Log.i("test", "获得焦点");
                } else {
                    // 此处为失去焦点时的处理内容
                    android.util.Log.i("test", "失去焦点");
                    if (man40checkbox.isChecked()) {
                        if (manjian40.getText().toString().trim().equals("") ||
                                (Float.parseFloat(manjian40.getText().toString().trim()) < Float.parseFloat(reduce_two)))
                        {
                            ToastUtil.showShort("满"+ full_two + "最少减" + reduce_two + "噢,已自动调到最小的价格!");
                            manjian40.setText(reduce_two);
                        } else if (manjian40.getText().toString().trim().equals("") ||
                                Float.parseFloat(manjian40.getText().toString().trim())  > Float.parseFloat(money_two)){
                            ToastUtil.showShort("满"+ full_two + "最多减" + money_two+"噢,已自动调到最大的价格!");
                            manjian40.setText(money_two);
                        }
                        man40 = manjian40.getText().toString().trim();
                        manjian40.setText(String.valueOf(Float.valueOf(man40)));
                        float xiazhuhoucongfeiyong=new BigDecimal(man40)
                                .subtract(new BigDecimal(agent_two))
                                .subtract(new BigDecimal(platform_two)).floatValue();
                        textbutiefore.setText("最终满减：满" + full_two + "减" + (Float.valueOf(man40)) +
                                "（速达通补贴" + (Float.parseFloat(agent_two)+
                                Float.parseFloat(platform_two))+"元，商家承担"+xiazhuhoucongfeiyong+"元）");
                        stringMap.put(full_two, String.valueOf(Float.valueOf(man40)));
                        dailibutieMap.put(full_two, agent_two);
                        heyibutieMap.put(full_two, platform_two);
                        showse();
                    } else if (man20checkbox.isChecked() || man30checkbox.isChecked() || man50checkbox.isChecked()) {
                        stringMap.remove(full_two);
                        dailibutieMap.remove(full_two);
                        heyibutieMap.remove(full_two);
                        showse();
                    } else {
                        ToastUtil.showShort("至少选中一个档位噢!");
                        man40checkbox.setChecked(true);
                    }
                }
            }
        });
        // Checkbox path for the third tier. The merchant share shown is taken from the clamped
        // value in man40.
        man40checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (man40checkbox.isChecked()) {
                    if (manjian40.getText().toString().trim().equals("") ||
                            (Float.parseFloat(manjian40.getText().toString().trim()) < Float.parseFloat(reduce_two)))
                    {
                        ToastUtil.showShort("满"+ full_two + "最少减" + reduce_two + "噢,已自动调到最小的价格!");
                        manjian40.setText(reduce_two);
                    } else if (manjian40.getText().toString().trim().equals("") ||
                            Float.parseFloat(manjian40.getText().toString().trim())  > Float.parseFloat(money_two)){
                        ToastUtil.showShort("满"+ full_two + "最多减" + money_two+"噢,已自动调到最大的价格!");
                        manjian40.setText(money_two);
                    }
                    man40 = manjian40.getText().toString().trim();
                    manjian40.setText(String.valueOf(Float.valueOf(man40)));
                    float xiazhuhoucongfeiyong1=new BigDecimal(man40)
                            .subtract(new BigDecimal(agent_two))
                            .subtract(new BigDecimal(platform_two)).floatValue();
                    float xiazhuhoucongfeiyong=new BigDecimal(reduce_two)
                            .subtract(new BigDecimal(agent_two))
                            .subtract(new BigDecimal(platform_two)).floatValue();
                    textbutiefore.setText("最终满减：满" + full_two + "减" + (Float.valueOf(man40)) +
                            "（速达通补贴" + (Float.parseFloat(agent_two)+
                            Float.parseFloat(platform_two))+"元，商家承担"+xiazhuhoucongfeiyong1+"元）");
                    stringMap.put(full_two, String.valueOf(Float.valueOf(man40)));
                    dailibutieMap.put(full_two, agent_two);
                    heyibutieMap.put(full_two, platform_two);
                    showse();
                } else if (man20checkbox.isChecked() || man30checkbox.isChecked() || man50checkbox.isChecked()) {
                    stringMap.remove(full_two);
                    dailibutieMap.remove(full_two);
                    heyibutieMap.remove(full_two);
                    showse();
                } else {
                    ToastUtil.showShort("至少选中一个档位噢!");
                    man40checkbox.setChecked(true);
                }
            }
        });
    }

    /**
     * This is the same commit logic for the fourth tier, bounded by reduce_three and money_three
     * and stored under full_three.
     */
    private void manEdittextlistencenerfive() {
        manjian50.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    android.util.Log.i("test", "获得焦点");
                } else {
                    // 此处为失去焦点时的处理内容
                    android.util.Log.i("test", "失去焦点");
                    if (man50checkbox.isChecked()) {
                        if (manjian50.getText().toString().trim().equals("") ||
                                (Float.parseFloat(manjian50.getText().toString().trim()) < Float.parseFloat(reduce_three)))
                        {
                            ToastUtil.showShort("满"+ full_three + "最少减" + reduce_three + "噢,已自动调到最小的价格!");
                            manjian50.setText(reduce_three);
                        } else if (manjian50.getText().toString().trim().equals("") ||
                                Float.parseFloat(manjian50.getText().toString().trim())  > Float.parseFloat(money_three)){
                            ToastUtil.showShort("满"+ full_three + "最多减" + money_three+"噢,已自动调到最大的价格!");
                            manjian50.setText(money_three);
                        }
                        man50 = manjian50.getText().toString().trim();
                        manjian50.setText(String.valueOf(Float.valueOf(man50)));
                        float xiazhuhoucongfeiyong=new BigDecimal(man50)
                                .subtract(new BigDecimal(agent_three))
                                .subtract(new BigDecimal(platform_three)).floatValue();
                        textbutiefive.setText("最终满减：满" + full_three + "减" + (Float.valueOf(man50)) +
                                "（速达通补贴" + (Float.parseFloat(agent_three)+
                                Float.parseFloat(platform_three))+
                                "元，商家承担"+xiazhuhoucongfeiyong+"元）");
                        stringMap.put(full_three, String.valueOf(Float.valueOf(man50)));
                        dailibutieMap.put(full_three, agent_three);
                        heyibutieMap.put(full_three, platform_three);
                        showse();
                    } else if (man20checkbox.isChecked() || man30checkbox.isChecked() || man40checkbox.isChecked()) {
                        stringMap.remove(full_three);
                        dailibutieMap.remove(full_three);
                        heyibutieMap.remove(full_three);
                        showse();
                    } else {
                        ToastUtil.showShort("至少选中一个档位噢!");
                        man50checkbox.setChecked(true);
                    }
                }
            }
        });
        // Checkbox path for the fourth tier. It ticks to clamp and commit, unticks to remove, and
        // re-ticks when it is the last tier checked.
        man50checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (man50checkbox.isChecked()) {
                    if (manjian50.getText().toString().trim().equals("") ||
                            (Float.parseFloat(manjian50.getText().toString().trim()) < Float.parseFloat(reduce_three)))
                    {
                        ToastUtil.showShort("满"+ full_three + "最少减" + reduce_three + "噢,已自动调到最小的价格!");
                        manjian50.setText(reduce_three);
                    } else if (manjian50.getText().toString().trim().equals("") ||
                            Float.parseFloat(manjian50.getText().toString().trim())  > Float.parseFloat(money_three)){
                        ToastUtil.showShort("满"+ full_three + "最多减" + money_three+"噢,已自动调到最大的价格!");
                        manjian50.setText(money_three);
                    }
                    man50 = manjian50.getText().toString().trim();
                    manjian50.setText(String.valueOf(Float.valueOf(man50)));
                    float xiazhuhoucongfeiyong=new BigDecimal(man50)
                            .subtract(new BigDecimal(agent_three))
                            .subtract(new BigDecimal(platform_three)).floatValue();
                    textbutiefive.setText("最终满减：满" + full_three + "减" + (Float.valueOf(man50)) +
                            "（速达通补贴" + (Float.parseFloat(agent_three)+
                            Float.parseFloat(platform_three))+"元，商家承担"+xiazhuhoucongfeiyong+"元）");
                    stringMap.put(full_three, String.valueOf(Float.valueOf(man50)));
                    dailibutieMap.put(full_three, agent_three);
                    heyibutieMap.put(full_three, platform_three);
                    showse();
                } else if (man20checkbox.isChecked() || man30checkbox.isChecked() || man40checkbox.isChecked()) {
                    stringMap.remove(full_three);
                    dailibutieMap.remove(full_three);
                    heyibutieMap.remove(full_three);
                    showse();
                } else {
                    ToastUtil.showShort("至少选中一个档位噢!");
                    man50checkbox.setChecked(true);
                }
            }
        });
    }

    /**
     * Flattens the three maps into the joined strings used by both requests. It walks the maps in
     * their shared insertion order. For example, {20.0=6.0, 30.0=8.0} gives fullt "20.0,30.0" and
     * reducet "6.0,8.0". If a map is empty, its loop never runs, and fullt, reducet, dailibuties
     * or heyibuties keep whatever value the previous call left.
     */
    public void showse() {
        Set<Map.Entry<String, String>> entrySet = stringMap.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        full = "";
        reduce = "";
        dailibutie = "";
        heyibutie = "";
        for (Map.Entry<String, String> e : entrySet) {
            String key = e.getKey();
            String value = e.getValue();
            Log.e("aaa", "档位" + key + "---" + value);
            // stringBuilder is only written to the log and takes no part in the request values.
            stringBuilder.append("满").append(key).append("减").append(value).append(",");
            Log.e("aaa", "拼接档位" + stringBuilder);
            full = full + key + ",";
            reduce = reduce + value + ",";
            // The trimmed copy is recomputed on each pass, so after the loop it holds the full
            // list without the trailing comma.
            fullt = full.substring(0, full.length() - 1);
            reducet = reduce.substring(0, reduce.length() - 1);
        }
        for (Map.Entry<String, String> entry : dailibutieMap.entrySet()) {
            String value = entry.getValue();
            Log.e("aaa", "代理商补贴---" + value);
            dailibutie = dailibutie + value + ",";
            Log.e("aaa", "代理商补贴拼接---" + dailibutie);
            dailibuties = dailibutie.substring(0, dailibutie.length() - 1);
        }
        for (Map.Entry<String, String> entry : heyibutieMap.entrySet()) {
            String value = entry.getValue();
            Log.e("aaa", "速达通补贴---" + value);
            heyibutie = heyibutie + value + ",";
            Log.e("aaa", "速达通补贴拼接---" + heyibutie);
            heyibuties = heyibutie.substring(0, heyibutie.length() - 1);
        }
        Log.e("aaa", "FULL" + full);
        Log.e("aaa", "REDUCE" + reduce);
        Log.e("aaa", "DAILI" + dailibutie);
        Log.e("aaa", "HEYI" + heyibutie);
    }
    public void ZsImage() {
        // Inflates one custom row and inserts it at index mjsl − 1. Since mjsl was just
        // incremented, that puts it at the end when the rows are contiguous. The manone, jianone
        // and tv_num fields end up pointing only at the most recently added row. requestData()
        // looks each row up again by child index.
        final LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mjitem, null);
        manone = (EditText) moreView.findViewById(R.id.manone);
        jianone = (EditText) moreView.findViewById(R.id.jianone);
        tv_num = (TextView) moreView.findViewById(R.id.tv_num);
        delete_manjian = (ImageView) moreView.findViewById(R.id.delete_manjian);
        // The delete handler is bound to this specific row. It refuses to remove the last
        // remaining row and keeps mjsl equal to the number of rows, which requestData() depends
        // on.
        delete_manjian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mjsl == 1) {
                    ToastUtil.showShort("最少要留一条啊");
                } else {
                    mjlnlay.removeView(moreView);
                    mjsl = mjsl - 1;
                }
            }
        });
        tv_num = moreView.findViewById(R.id.tv_num);
        tv_num.setText("   满   ");
        mjlnlay.addView(moreView, mjsl - 1); // 添加到尾部
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    /**
                     * 这里要设置一下，让焦点不要一直保留，
                     * 否则下次EditText就获得不了焦点了。
                     */
                    linearlayout.setClickable(true);
                    linearlayout.setFocusable(true);
                    linearlayout.setFocusableInTouchMode(true);
                    linearlayout.requestFocusFromTouch();
                }
            }
            // Touch-down events still go through the normal Activity dispatch. Every other event
            // type is sent to the window and then falls back to onTouchEvent, which is the order
            // of the default dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * Returns true when the focused view is an EditText and the touch falls outside its on-screen
     * rectangle. The edges count as outside. For example, a field at left 100 that is 200 wide
     * spans 100 to 300, so a tap at x=300 hides the keyboard. A null or non-EditText view returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 要判断如果点击的是输入框区域,保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private TextView tv_num;
    private ImageView cllfanhui_id;
    /**
     * Loads the tiers for activeid and the stored market id. A 10000 reply parses the resultCode
     * array into agmhuodongcreatlist and posts 1. Any other code posts 2 with the server text, and
     * a failure or JSON error posts 3. With no network, it only shows a toast and the screen stays
     * unfilled.
     */
    private void request() {
        if (!CheckUtil.isNetworkConnected(HuoDongCreateActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/AddSelectActivities?&type=&active_id="
                    + activeid + "&market_id=" + (String) (SpUtil.get("market_id", "")) + "" + XingZhengURl.xzurl();
            Log.e("aaa", "-------周年满减活动创建页url-------" + url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("aaa", "-------baga-------" + e);
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        Log.e("aaa", "-------周年满减活动创建页url213213-------" + url);
                        String bodyer = response.body().string();
                        Log.e("aaa", "周年满减活动创建页数据" + bodyer);
                        JSONObject jsonObject = new JSONObject(bodyer);
                        if ("10000".equals(jsonObject.getString("code"))) {
                            // The list is assigned on the OkHttp thread before code 1 is posted,
                            // so the handler sees it when it reads the list on the main thread.
                            agmhuodongcreatlist = (List<AgmHuoDongCreateBean>) JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<AgmHuoDongCreateBean>>() {
                            }.getType());
                            Log.e("aaa", "resultCode数据" + agmhuodongcreatlist);
                            Message msg = new Message();
                            msg.what = 1;
                            mhandler.sendMessage(msg);
                        } else {
                            message = jsonObject.getString("message");
                            Message msg = new Message();
                            msg.what = 2;
                            mhandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Log.e("aaa", "onResponse: " + e);
                        Message msg = new Message();
                        msg.what = 3;
                        mhandler.sendMessage(msg);
                    }
                }
            });
        }
    }
}
