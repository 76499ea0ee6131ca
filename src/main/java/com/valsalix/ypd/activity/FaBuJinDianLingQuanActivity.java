/*
 * Collects the settings of a voucher campaign from a form, checks them, and sends them as query
 * parameters in a GET request to the coupon add endpoint. Taps reach onClick, which switches
 * option fields (xb, qbzd, and txgz through the radio group) and their styles. It also opens the
 * date-then-time picker that fills kssj and jssj, or launches the goods picker, whose result
 * onActivityResult turns into goodsIdParams. The submit button validates the inputs in a fixed
 * order, shows a progress dialog and enqueues the request with OkHttp. The callback runs off the
 * main thread, retries once on failure, and then reports through mhandler, which dismisses the
 * dialog and either finishes with result code 1000 or shows a toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.SerializableMap;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.TimeDialogTwo;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销中心
 * 发布进店领券
 */

public class FaBuJinDianLingQuanActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private RelativeLayout btn_budan;
    private RadioGroup radiogroupxz;
    private TextView quanbusp,zhidingsp,quanbushangpin,zhidingshangpin;
    private TextView spshuliang , mskssjzs,msjssjzs;
    private LinearLayout choosegoods,ll_goodschose;
    private EditText mzjeetdtext;  //面值金额
    private EditText xiaofeiedtext;   //消费满***可用
    private EditText zsledtext ;  //总数量
    private EditText overnum;
    private EditText et_name;
    private RelativeLayout xifeirelay;
    /**
     * Sent as the typeid parameter; the default "6" matches the state the quanbusp tap sets, and
     * zhidingsp switches it to "7".
     */
    public String xb= "6";
    private int spnum ; //设定指定商品后，返回的已选中商品的数量；
    private Bundle dataExtras ;
    /**
     * Goods ids returned by the picker, read by index in onActivityResult and passed back to the
     * picker on the next launch.
     */
    private ArrayList<String> spid ;
    /**
     * Holds one "&goods_id[]=" pair per selected id; it is appended to the URL only when qbzd is
     * "3".
     */
    String goodsIdParams="";
    /**
     * Kept as a field rather than a local because the failure callback rebuilds and reuses it for
     * the retry.
     */
    private String url;
    /**
     * Created fresh on each submit; every mhandler branch dismisses it after acting.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Built during field initialisation on the main thread, so its messages run there; the OkHttp
     * callbacks post here instead of touching views from their worker thread.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success: returns result code 1000 with an empty intent to the launching screen
                // and closes this one.
                case 1:
                    try {
                        Intent intent = new Intent();
                        FaBuJinDianLingQuanActivity.this.setResult(1000, intent);
                        FaBuJinDianLingQuanActivity.this.finish();
                        progressDrawableAlertDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Sent after the second network failure or when the reply is not valid JSON.
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }

                    break;

                // Shows whatever string the sender put in msg.obj.
                case 5:

                    try {
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }

                    break;
                // Server replied with a code other than "10000"; msg.obj carries the server's
                // message text.
                case 99:

                    try {
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }

                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabujindianlingquan);
        // init must run after setContentView, because every findViewById lookup depends on the
        // inflated layout.
        init();
    }

    /**
     * 页面初始化
     */
    private void init() {
        //返回按钮
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);  //返回
        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);//确定

        xifeirelay = (RelativeLayout) findViewById(R.id.xifeirelay  );
        choosegoods = (LinearLayout) findViewById(R.id.choosegoods );
        ll_goodschose = (LinearLayout) findViewById(R.id.ll_goodschose   );
        quanbusp = (TextView) findViewById(R.id.quanbusp );
        zhidingsp = (TextView) findViewById(R.id.zhidingsp );
        quanbushangpin = (TextView) findViewById(R.id.quanbushangpin );
        zhidingshangpin = (TextView) findViewById(R.id.zhidingshangpin );
        mskssjzs = (TextView) findViewById(R.id.mskssjzs );
        msjssjzs = (TextView) findViewById(R.id.msjssjzs   );
        spshuliang = (TextView) findViewById(R.id.spshuliang  );
        et_name = (EditText) findViewById(R.id.et_name );
        mzjeetdtext = (EditText) findViewById(R.id.mzjeetdtext);
        // Number input type gives a digit-only keyboard; the parseDouble and parseInt calls in
        // onClick read these fields.
        mzjeetdtext.setInputType(InputType.TYPE_CLASS_NUMBER );
        xiaofeiedtext = (EditText) findViewById(R.id.xiaofeiedtext);
        xiaofeiedtext.setInputType(InputType.TYPE_CLASS_NUMBER );
        zsledtext = (EditText)findViewById(R.id.zsledtext) ;
        zsledtext.setInputType(InputType.TYPE_CLASS_NUMBER);
        overnum = (EditText)findViewById(R.id.overnum);
        overnum.setInputType(InputType.TYPE_CLASS_NUMBER );
        radiogroupxz = (RadioGroup)findViewById(R.id.radiogroupxz) ;
        // Maps the two radio buttons to txgz, which is sent as the shared parameter: yes gives "0"
        // and no gives "1".
        radiogroupxz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes:
                        txgz = "0" ;
                        break;
                    case R.id.no:
                        txgz = "1" ;
                        break;
                }
            }
        });

        //设置监听
        iv_back.setOnClickListener(this);
        btn_budan.setOnClickListener(this);
        quanbusp.setOnClickListener(this);
        quanbushangpin.setOnClickListener(this);
        zhidingshangpin.setOnClickListener(this);
        zhidingsp.setOnClickListener(this);
        mskssjzs.setOnClickListener(this);
        choosegoods.setOnClickListener(this);
        ll_goodschose.setOnClickListener(this);
        msjssjzs.setOnClickListener(this);
    }

    /**
     * Failure counter for the retry logic; onFailure increments it and onResponse sets it back to
     * 0.
     */
    private int ijz =0 ;
    /**
     * Empty until the time picker completes, which the submit checks use to detect that no time
     * was chosen.
     */
    private String kssj = "";
    private String jssj = "";
    private String txgz = "0" ;
    /**
     * "2" selects the all-goods URL branch and "3" the specified-goods branch; the default matches
     * the quanbushangpin state.
     */
    private String qbzd = "2";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();

                break;
            case R.id.btn_budan:
                // Captured as final locals so the retry callback can rebuild the URL with the same
                // text values.
                final String name = et_name.getText().toString().trim();
                final String mzje = mzjeetdtext.getText().toString().trim();
                final String xf = xiaofeiedtext.getText().toString().trim();
                final String zsl = zsledtext.getText().toString().trim();
                final String overNum = overnum.getText().toString().trim();

                // Checks stop at the first failure and show one toast each, in this order: name,
                // start time, end time, face value, spending threshold, total quantity, then the
                // numeric rules below.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请填写活动名称");
                    return;
                }
                if (TextUtils.isEmpty(kssj)){
                    ToastUtil.showShort("请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(jssj)){
                    ToastUtil.showShort("请选择活动过期时间");
                    return;
                }
                if (TextUtils.isEmpty(mzje)){
                    ToastUtil.showShort("请填写面值金额");
                    return;
                }
                if (TextUtils.isEmpty(xf)){
                    ToastUtil.showShort("请填写满多少元使用");
                    return;
                }
                if (TextUtils.isEmpty(zsl)){
                    ToastUtil.showShort("请填写总数量");
                    return;
                }
                // The face value must be strictly below the threshold: face 10 with threshold 10
                // is rejected, while threshold 20 passes.
                if ((Double.parseDouble(mzje) >= Double.parseDouble(xf))){
                    ToastUtil.showShort("满送金额需大于面值金额");
                    return;
                }
                if (Integer.parseInt(zsl)==0){
                    ToastUtil.showShort("总数量不能0");
                    return;
                }
                if (overNum==null){
                    ToastUtil.showShort("有效期最少1天");
                    return;
                }
                // Blank or non-positive validity is rejected; for example, 0 days shows the toast
                // and 1 day passes.
                if (TextUtils.isEmpty(overNum)||Integer.parseInt(overNum)<= 0) {
                    ToastUtil.showShort("有效期最少1天");
                    return;
                }
                // Specified-goods mode needs at least one item returned from the goods picker.
                if (qbzd.equals("3")){
                    if (spnum <= 0){
                        ToastUtil.showShort("指定商品必选一个商品");
                        return;
                    }
                }
                // When offline, only a toast is shown and no dialog or request is created.
                if (!CheckUtil.isNetworkConnected(FaBuJinDianLingQuanActivity.this)) {
                    ToastUtil.showShort("网络连接失败");
                } else {
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(FaBuJinDianLingQuanActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    //发布优惠券
                    if (qbzd.equals("2")) {
                        // All-goods branch: only the title is percent-encoded with Uri.encode,
                        // other values are inserted as typed, m_unmb is fixed at "1" and
                        // points_type is "2".
                        url = "https://shop-api.example/marketimportantbusiness/ImportantBusiness/YouHuiQuanController/add?" +
                                "&token=" + ((String) SpUtil.get("token", "")) +
                                "&title=" + Uri.encode(name) +
                                "&typeid=" + xb + //指定商铺
                                "&muchv=" + mzje +
                                "&consumption=" + xf +
                                "&open_time=" + kssj +
                                "&over_time=" + jssj +
                                "&numb=" + zsl +
                                "&m_unmb=" + "1" +
                                "&shared=" + txgz +
                                "&youxiaoqi=" + overNum +
                                "&points_type=2" +
                                XingZhengURl.xzurl()
                        ;
                        // Logs the URL with the token value replaced by asterisks through the
                        // regex.
                        System.out.println("发布优惠券url:" + url.replaceAll("token=[^&]*", "token=***"));
                    } else {
                        // Same parameters as the other branch, but points_type is "3" and
                        // goodsIdParams is added before the XingZhengURl.xzurl() suffix.
                        url = "https://shop-api.example/marketimportantbusiness/ImportantBusiness/YouHuiQuanController/add?" +
                                "&token=" + ((String) SpUtil.get("token", "")) +
                                "&title=" + Uri.encode(name) +
                                "&typeid=" + xb + //指定商铺
                                "&muchv=" + mzje +
                                "&consumption=" + xf +
                                "&open_time=" + kssj +
                                "&over_time=" + jssj +
                                "&numb=" + zsl +
                                "&m_unmb=" + "1" +
                                "&shared=" + txgz +
                                "&youxiaoqi=" + overNum +
                                "&points_type=3" +
                                goodsIdParams +
                                XingZhengURl.xzurl()
                        ;
                        System.out.println("发布优惠券url:" + url.replaceAll("token=[^&]*", "token=***"));
                    }
                    // Uses 30-second connect, write and read timeouts; the same client is reused
                    // by the retry inside the callback.
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // enqueue returns at once, and these methods run later on an OkHttp worker
                    // thread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException calls) {
                            // 失败后重试一次
                            ijz++;
                            // The first failure makes ijz 1 (less than 2), so the request is
                            // retried; the second failure makes it 2, which reports error 3.
                            if (ijz < 2) {
                                // Rebuilds the URL from the current field values, so a time,
                                // option or goods change made since the first attempt goes into
                                // the retry; the text inputs come from the captured finals.
                                url = "https://shop-api.example/marketimportantbusiness/ImportantBusiness/YouHuiQuanController/add?" +
                                        "&token=" + ((String) SpUtil.get("token", "")) +
                                        "&title=" + Uri.encode(name) +
                                        "&typeid=" + xb + //指定商铺
                                        "&muchv=" + mzje +
                                        "&consumption=" + xf +
                                        "&open_time=" + kssj +
                                        "&over_time=" + jssj +
                                        "&numb=" + zsl +
                                        "&m_unmb=" + "1" +
                                        "&shared="+ txgz+
                                        "&youxiaoqi=" + overNum +
                                        "&points_type=" + (qbzd.equals("2") ? "2" : "3") +
                                        (qbzd.equals("2") ? "" : goodsIdParams) +
                                        XingZhengURl.xzurl()
                                ;
                                // Passes this same callback, so a failed retry comes back to this
                                // method with the counter already raised.
                                client.newCall((new Request.Builder()).url(url).build()).enqueue(this);
                            } else {
                                Message msg3 = new Message();
                                msg3.what = 3;
                                mhandler.sendMessage(msg3);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // Any reply, even an error code, clears the retry counter for the
                                // next submit.
                                ijz = 0;
                                // The body can be read only once, so it is kept as a string before
                                // parsing.
                                String backjson = response.body().string();

                                JSONObject jsonObject = new JSONObject(backjson);

                                // Compares the code field as a string, so a JSON number 10000 also
                                // matches, because getString converts it.
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.obj = jsonObject.getString("message");
                                    msg.what = 99;
                                    mhandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or lacks the code or message field, is
                                // reported like a connection failure.
                                Message msg3 = new Message();
                                msg3.what = 3;
                                mhandler.sendMessage(msg3);
                            }
                        }
                    });
                }


                break;

            //全部商品点击
            case R.id.quanbusp:
                // Only xb and the two labels' styles change; the tapped label gets the first style
                // and the other label gets the second.
                xb = "6";//点击全部商品点击,同时点击优惠券模态
               quanbusp.setTextColor(Color.parseColor("#12a7fd"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                zhidingsp.setTextColor(Color.parseColor("#666666"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                break;
            //指定商品点击
            case R.id.zhidingsp:
                // Same swap as above with the roles reversed, and xb becomes "7".
                xb = "7";//点击指定商品点击，同时点击优惠券模态
                zhidingsp.setTextColor(Color.parseColor("#12a7fd"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                quanbusp.setTextColor(Color.parseColor("#666666"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                break;
            case R.id.quanbushangpin:
                // Hides the goods chooser row, but keeps the last goodsIdParams and spnum; they
                // are only used while qbzd is "3".
                qbzd = "2";
                quanbushangpin.setTextColor(Color.parseColor("#12a7fd"));
                quanbushangpin.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                zhidingshangpin.setTextColor(Color.parseColor("#666666"));
                zhidingshangpin.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.GONE);
                break;
            case R.id.zhidingshangpin:
                // Shows the chooser row; submitting now requires spnum above zero.
                qbzd = "3";
                zhidingshangpin.setTextColor(Color.parseColor("#12a7fd"));
                zhidingshangpin.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                quanbushangpin.setTextColor(Color.parseColor("#666666"));
                quanbushangpin.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.VISIBLE);
                break;
            //选择商品界面跳转
            case R.id.ll_goodschose:
                // Hands the earlier spid list (when there is one) and the map back to the picker;
                // request code 111 is the one onActivityResult handles.
                Intent intent = new Intent();
                intent.setClass(FaBuJinDianLingQuanActivity.this, OpenRedSelectGoods.class);
                if (spid != null) {
                    intent.putExtra("spid", spid);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", serializableMap);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
                break;
            case R.id.msjssjzs:
                // "0" means the chosen value goes to jssj, the end time.
                showDialogPick(msjssjzs , "0" );
                break;
            case R.id.mskssjzs:
                // "1" means the chosen value goes to kssj, the start time.
                showDialogPick(mskssjzs , "1" );
                break;
        }
    }

    /**
     * Shows a date dialog and then a time dialog, writing "yyyy-MM-dd HH:mm" into timeText and
     * into kssj or jssj.
     */
    private void showDialogPick(final TextView timeText, final String sj) {
        // Shared by both listeners: the date listener writes the date part and the time listener
        // appends the time. A new buffer is made per call, so repeating the pick does not add to
        // old text.
        final StringBuffer time = new StringBuffer();
        final TimePickerDialog timePickerDialog;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Built first but not shown; the date listener opens it only after a date is chosen, with
        // the current hour and minute preselected in 24-hour mode.
        timePickerDialog = new TimeDialogTwo(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Zero-pads to two digits, for example hour 9 and minute 5 give " 09:05".
                String hour = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay);
                String minute = (minuteOfHour < 10 ? "0" + minuteOfHour : "" + minuteOfHour);
                time.append(" ").append(hour).append(":").append(minute);
                timeText.setText(time);
                String stime = time.toString();
                // The field is set only once both a date and a time are chosen; cancelling the
                // time dialog leaves kssj and jssj as they were.
                if ("1".equals(sj)) {
                    kssj = stime ;
                }else {
                    jssj = stime ;
                }
            }
        }, hour, minute, true);

        // Starts on today's date from the Calendar read above.
        DatePickerDialog dialog = new DateDialogTwo(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 2 becomes 3 and is padded to "03"; day 7
                // becomes "07".
                monthOfYear = monthOfYear + 1;
                String month = (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "");
                String day = (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
                time.append(year).append("-").append(month).append("-").append(day);
                // The time dialog appends to the same buffer, so the date must already be written
                // at this point.
                timePickerDialog.show();
            }
        }, year, month, day);
        // The lower bound is one second before now, which blocks earlier days in the calendar.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Map returned by the goods picker and sent back to it on the next launch.
     */
    private SerializableMap serializableMap;

    /**
     * Only request 111 with RESULT_OK updates the goods state; a cancelled pick keeps the earlier
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    // A missing spnum extra gives 0, so the label shows zero items and the
                    // specified-goods check blocks submitting.
                    spnum = data.getIntExtra("spnum", 0);
                    spid = data.getStringArrayListExtra("spid");
                    dataExtras = data.getExtras();
                    serializableMap = (SerializableMap) dataExtras.get("map");
                    spshuliang.setText("已选择" + spnum + "件商品");
                    // goodsIdParams is rebuilt only while specified-goods mode is on, starting
                    // from empty so repeated picks do not pile up ids.
                    if (qbzd.equals("3")){
                        goodsIdParams = "";
                        // For example, spnum 2 with ids a and b gives
                        // "&goods_id[]=a&goods_id[]=b"; only the first spnum entries of spid are
                        // read.
                        for(int i = 0 ;i<spnum; i++) {
                            goodsIdParams = goodsIdParams+"&goods_id[]="+spid.get(i);
                            Log.e("aaa","拼接的字符串"+goodsIdParams);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
