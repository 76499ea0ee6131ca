/*
 * Sets up a bargain (price-cut) campaign for one product and submits it to the server. Product
 * details arrive as intent extras and fill a summary header. The user enters a floor price, a
 * helper count, and start and end times chosen through chained date and time pickers, and can
 * optionally attach a coupon picked in NewBargainQuanActivity. requestData checks the input,
 * builds a GET URL and sends it with OkHttp; the callback reports back through a Handler by
 * message code, and on success the app returns to BargainListActivity.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.TimeDialogTwo;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBargainActivity extends Activity implements View.OnClickListener {


    private RelativeLayout btn_next;
    private RelativeLayout iv_back;
    private ImageView goodsicon;
    private TextView title1, price1, kucun, yishou, jizhunjia;
    private EditText lowprice, lowpeople, bargainstart, bargainover;
    /**
     * Product fields come from intent extras in onCreate; message and resultCode are written on
     * the OkHttp callback thread and read later in the handler.
     */
    private String pic, title, marktid, repertory, sales_number, id, message, price, resultCode;
    private TextView overr;
    private RelativeLayout kan, settiaojian, setyouhuiquan;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Trimmed text of the four input fields, refreshed each time validation runs.
     */
    private String lowpricetv, lowpeopletv, bargainstarttv, bargainovertv;
    private boolean isCheckedd = false;
    private Switch sw_onOrOff, sw_jinxian;
    private String kssj = "";
    private String jssj = "";
    private final String txgz = "0";
    /**
     * send and jinxian hold "1" or "0" from the two switches and go straight into the request as
     * whether_grant and condition.
     */
    private String url, send = "0", jinxian = "0";


    /**
     * Created with the activity, so its messages run on the main thread; the network callback uses
     * it for all UI work. Codes: 1 means network or parse failure, 2 means the server accepted, 3
     * means the server refused and shows its message.
     */
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each branch dismisses the progress dialog that requestData showed before the
                    // request went out.
                    progressDrawableAlertDialog.dismiss();
                    ToastUtil.showShort("连接服务器失败!");
                    break;
                case 2:
                    progressDrawableAlertDialog.dismiss();
                    Log.e("aaa", "设置优惠券id" + resultCode);
                    ToastUtil.showShort("设置成功");
                    Intent intent = new Intent(NewBargainActivity.this, BargainListActivity.class);
                    // CLEAR_TOP removes the activities above an existing BargainListActivity, this
                    // one included, so Back does not return to the finished form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 3:
                    progressDrawableAlertDialog.dismiss();
                    ToastUtil.showShort(message);
                    break;
            }
        }
    };

    public NewBargainActivity() {

    }

    /**
     * Returns 3 when endTime is later, 2 when equal, 1 when earlier, and 0 when either string
     * fails to parse as yyyy-MM-dd HH:mm, for example when it is blank. With "… 10:00" as start
     * and "… 09:30" as end it returns 1. Callers accept only 3.
     */
    public static int timeCompare(String startTime, String endTime) {
        int i = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //规定时间格式
        Date dt1 = null;
        try {
            dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            if (dt2.getTime() < dt1.getTime()) {
                i = 1; // 表示结束时间小于开始时间
            } else if (dt2.getTime() == dt1.getTime()) {
                i = 2; // 表示结束时间等于开始时间
            } else if (dt2.getTime() > dt1.getTime()) {
                i = 3; // 表示结束时间大于开始时间
            }
        } catch (Exception e) {
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bargain);
        // All extras are read before initView; price must parse as a number, because requestData
        // compares the floor price against it.
        marktid = getIntent().getStringExtra("marktid");
        id = getIntent().getStringExtra("id");
        pic = getIntent().getStringExtra("pic");
        price = getIntent().getStringExtra("price");
        repertory = getIntent().getStringExtra("repertory");
        sales_number = getIntent().getStringExtra("sales_number");
        title = getIntent().getStringExtra("title");
        initView();

        title1.setText(title);
        price1.setText("\u00a5" + price);
        kucun.setText("库存 " + repertory);
        yishou.setText("已售 " + sales_number);
        jizhunjia.setText("\u00a5" + price);
        // Only the first entry of the comma-separated pic list is loaded, as the thumbnail.
        Glide.with(this)
                .load(MyUrlUtilsImage.getFullURL(pic.split(",")[0]))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(goodsicon);


        // Turning the coupon switch on sets send to "1" and shows the coupon row; turning it off
        // hides the row. youhuiid keeps any coupon already picked, but the request only sends
        // coupon_id while send is "1".
        sw_onOrOff.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedd = isChecked;
                if (isCheckedd == true) {
                    send = "1";
                    setyouhuiquan.setVisibility(View.VISIBLE);//显示优惠卷
                    Log.e("aaa", "send" + send);
                    Log.e("aaa", "isChecked" + isChecked);
                } else {
                    send = "0";
                    setyouhuiquan.setVisibility(View.GONE);//隐藏优惠卷
                    Log.e("aaa", "send" + send);
                    Log.e("aaa", "isChecked" + isChecked);
                }
            }
        });
        // Maps the switch state to "1" or "0" for the condition request parameter.
        sw_jinxian.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    jinxian = "1";
                } else {
                    jinxian = "0";
                }

            }
        });
    }


    /**
     * Binds the views and routes every clickable one to onClick. The time fields are EditTexts,
     * but their text is set only by showDialogPick.
     */
    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        goodsicon = (ImageView) findViewById(R.id.goodsicon);
        title1 = (TextView) findViewById(R.id.title1);
        price1 = (TextView) findViewById(R.id.price1);
        kucun = (TextView) findViewById(R.id.kucun);
        yishou = (TextView) findViewById(R.id.yishou);
        jizhunjia = (TextView) findViewById(R.id.jizhunjia);
        lowprice = (EditText) findViewById(R.id.lowprice);
        kan = (RelativeLayout) findViewById(R.id.kan);
        lowpeople = (EditText) findViewById(R.id.lowpeople);
        bargainstart = (EditText) findViewById(R.id.bargainstart);
        overr = (TextView) findViewById(R.id.overr);
        bargainover = (EditText) findViewById(R.id.bargainover);
        sw_onOrOff = (Switch) findViewById(R.id.sw_onOrOff);        //优惠卷开关
        sw_jinxian = (Switch) findViewById(R.id.sw_jinxian);        //限先开关
        setyouhuiquan = (RelativeLayout) findViewById(R.id.setyouhuiquan);
        settiaojian = (RelativeLayout) findViewById(R.id.settiaojian);
        btn_next = (RelativeLayout) findViewById(R.id.btn_next);

        btn_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        bargainstart.setOnClickListener(this);
        bargainover.setOnClickListener(this);
        setyouhuiquan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  //返回按钮
                finish();
                break;
            // The tag "1" makes showDialogPick store the result in kssj, and "0" stores it in
            // jssj.
            case R.id.bargainstart://  开始时间  1
                showDialogPick(bargainstart, "1");
                break;
            case R.id.bargainover: //  结束时间  0
                showDialogPick(bargainover, "0");
                break;
            case R.id.btn_next://  提交
                // A new progress dialog is made on every submit; requestData shows it only after
                // validation passes, and the handler dismisses it.
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(NewBargainActivity.this);
                requestData();
                break;
            case R.id.setyouhuiquan: //去选择优惠卷
                bargainstarttv = bargainstart.getText().toString().trim();
                bargainovertv = bargainover.getText().toString().trim();
                // Catches the case where both fields are empty. The check below also rejects a
                // single blank field, because timeCompare returns 0 for it.
                if (bargainstarttv.equals("") && bargainovertv.equals("")) {         //开始时间和结束时间都未填写
                    ToastUtil.showShort("请先输入开始时间和结束时间!");
                    return;
                }
                // Requires end after start, the same rule requestData applies, because the coupon
                // picker receives these times.
                if (bargainstarttv.equals(bargainovertv) || timeCompare(bargainstarttv, bargainovertv) != 3 || bargainstarttv.equals("") && bargainovertv.equals("")) {      //优惠券开始时间 和 结束时间 如果时间关系不对就弹出
                    ToastUtil.showShort("开始时间、结束时间不能为空并且结束时间要大于开始时间");
                    return;
                } else {
                    Intent in = new Intent(NewBargainActivity.this, NewBargainQuanActivity.class);
                    in.putExtra("starttime", bargainstarttv);
                    in.putExtra("overtime", bargainovertv);
                    // Request code 999 is matched in onActivityResult to receive the chosen coupon
                    // id.
                    startActivityForResult(in, 999);
                }
                break;
        }
    }


    /**
     * Opens a date picker, then a time picker, and builds the text "yyyy-MM-dd HH:mm" in the
     * shared buffer: the date part first in onDateSet, then " HH:mm" in onTimeSet. For example,
     * monthOfYear 2 and dayOfMonth 5 give "-03-05", and 9:07 gives " 09:07". If the time dialog is
     * cancelled, the field stays unchanged.
     */
    private void showDialogPick(final EditText timeText, final String sj) {
        // Holds one pick only: each call makes a new buffer, so an earlier pick never leaks in.
        final StringBuffer time = new StringBuffer();
        final Calendar c = Calendar.getInstance();
        final int y = c.get(Calendar.YEAR);
        final int m = c.get(Calendar.MONTH);
        final int d = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        final TimePickerDialog timePickerDialog = new TimeDialogTwo(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view,
                                          int hourOfDay, int minute) {
                        // Pads to two digits so the text matches timeCompare's HH:mm pattern.
                        String hour = hourOfDay < 10 ? "0" + hourOfDay : ""
                                + hourOfDay;
                        String minut = minute < 10 ? "0" + minute : ""
                                + minute;
                        time.append(" ").append(hour).append(":").append(minut);

                        timeText.setText(time);
                        String anIntnum1 = time.toString();
                        if ("1".equals(sj)) {
                            kssj = anIntnum1;
                        } else {
                            jssj = anIntnum1;
                        }
                    }
                }, hour, minute, true);

        final DatePickerDialog dateDialog = new DateDialogTwo(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {
                        //调用TimePickerDialog

                        String month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : ""
                                + (monthOfYear + 1);
                        String day = dayOfMonth < 10 ? "0" + dayOfMonth : ""
                                + dayOfMonth;
                        time.append(year).append("-").append(month).append("-").append(day);
                        // The time dialog opens only after a date is set, so the buffer always
                        // holds the date before the time is added.
                        timePickerDialog.show();
                    }
                }, y, m, d);
        // The earliest date that can be picked is today.
        dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dateDialog.show();

    }

    /**
     * Validates in order: floor price, helper count, numeric ranges, time range, coupon. Any
     * failure shows a toast and returns before the progress dialog appears.
     */
    private void requestData() {        //设置
        lowpricetv = lowprice.getText().toString().trim();
        lowpeopletv = lowpeople.getText().toString().trim();
        bargainstarttv = bargainstart.getText().toString().trim();
        bargainovertv = bargainover.getText().toString().trim();
        if (lowpricetv.equals("")) {
            ToastUtil.showShort("请输入砍价后最低的价格");
            return;
        }
        if (lowpeopletv.equals("")) {
            ToastUtil.showShort("请输入帮砍人数");
            return;
        }
        try {
            // The floor must be at least 0.01; an input of 0.005 is rejected here.
            if (Double.parseDouble(lowpricetv) < 0.01) {
                ToastUtil.showShort("砍价后最低的价格不能小于0.01");
                return;
            }
            // The floor must be below the original price: with price "10", a floor of "10" or
            // above is rejected.
            if (Double.parseDouble(lowpricetv) >= Double.parseDouble(price)) {
                ToastUtil.showShort("砍价后最低的价格不能大于等于原价");
                return;
            }
            // The helper count must be from 1 to 99; "0" and "100" both fail here.
            if (lowpeopletv.equals("") || Integer.parseInt(lowpeopletv) <= 0 || Integer.parseInt(lowpeopletv) > 99) {
                ToastUtil.showShort("帮砍人数不能小于0不能大于99");
                return;
            }
        } catch (NumberFormatException e) {
            // Reached for input such as "abc", or for a price extra that does not parse.
            ToastUtil.showShort("请输入正确的价格和帮砍人数");
            return;
        }
        // A blank or unparsable time gives 0 from timeCompare, so this also rejects empty fields.
        if (bargainstarttv.equals(bargainovertv) || timeCompare(bargainstarttv, bargainovertv) != 3 || bargainstarttv.equals("") && bargainovertv.equals("")) {
            ToastUtil.showShort("开始时间、结束时间不能为空并且结束时间要大于开始时间");
            return;
        }
        // Stops the submit when coupons are switched on but no coupon id has come back from the
        // picker, or when the picker returned no id.
        if (send.equals("1") && youhuiid.equals("") || youhuiid == null) {         //优惠券 发送否
            ToastUtil.showShort("给帮砍人发放优惠券必须设置优惠券!");
            return;
        }
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // Without a connection the dialog shown just above is dismissed and no request is sent.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // The two URLs differ only in coupon_id, which is sent only when coupons are on. ":00"
            // is added to each time, so "… 10:30" goes out as "… 10:30:00". The market id comes
            // from SpUtil, defaulting to "", and the XingZhengURl.xzurl() suffix ends the query.
            if (send.equals("1")) {
                url = "http://bargain.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/BargainingActivitiesAdd?" +
                        "&market_id=" + SpUtil.get("market_id", "") + "&goods_id=" + id +
                        "&floor_price=" + lowpricetv + "&people_number=" + lowpeopletv +
                        "&open_time=" + bargainstarttv + ":00" + "&over_time=" + bargainovertv + ":00" +
                        "&whether_grant=" + send + "&coupon_id=" + youhuiid + "&condition=" + jinxian + XingZhengURl.xzurl();
            } else {
                url = "http://bargain.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/BargainingActivitiesAdd?" +
                        "&market_id=" + SpUtil.get("market_id", "") + "&goods_id=" + id +
                        "&floor_price=" + lowpricetv + "&people_number=" + lowpeopletv +
                        "&open_time=" + bargainstarttv + ":00" + "&over_time=" + bargainovertv + ":00" +
                        "&whether_grant=" + send + "&condition=" + jinxian + XingZhengURl.xzurl();
            }
            Log.e("aaa", "-------请求砍价-------" + url);
            final OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // enqueue runs the call off the main thread; both callbacks reach the UI only through
            // the handler.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message ms = new Message();
                    ms.what = 1;
                    handler.sendMessage(ms);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Reads the whole body as a string; it must be a JSON object with a code
                        // field.
                        String com = response.body().string();
                        Log.e("aaa", "请求砍价展示数据" + com);
                        JSONObject jsonObject = new JSONObject(com);
                        String code = jsonObject.getString("code");
                        // Only code "10000" counts as success. Any other code shows the server's
                        // message field as a toast.
                        if ("10000".equals(code)) {
                            resultCode = jsonObject.getString("resultCode");
                            Message ms = new Message();
                            ms.what = 2;
                            handler.sendMessage(ms);
                        } else {
                            message = jsonObject.getString("message");
                            Message ms = new Message();
                            ms.what = 3;
                            handler.sendMessage(ms);
                        }
                    } catch (final JSONException e) {
                        // A malformed or unexpected body is reported the same way as a network
                        // failure.
                        Message ms = new Message();
                        ms.what = 1;
                        handler.sendMessage(ms);
                    }
                }
            });
        }

    }

    /**
     * Empty until the coupon picker returns a value, and checked in requestData before a coupon
     * campaign is sent.
     */
    private String youhuiid = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {      //  返回Activity
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Stores the coupon id only on RESULT_OK for request 999; a cancelled
                        // picker leaves the earlier value.
                        youhuiid = data.getStringExtra("youhuiid");
                        Log.e("aaa", "--------onActivityResult anIntnum-----*****spid*********");
                        break;
                }
                break;
        }
    }
}
