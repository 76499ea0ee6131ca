/*
 * Collects the settings for a spend-and-get-a-gift promotion and submits them to the server in one
 * GET request. The user types a name and, in full-store mode, a spend threshold; picks start and
 * end times through chained date and time dialogs; and adds gift goods and, in specified-goods
 * mode, qualifying goods through MzHdspxzActivity. Results come back through onActivityResult into
 * the two lists, and ZsImage and ZdImage redraw those lists as thumbnails. On submit, onClick
 * checks the fields, builds the JSON payload and enqueues the call. The OkHttp callback posts a
 * code to mhandler, which shows a toast or returns result 1000 and finishes.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.Mzbean;
import com.valsalix.ypd.bean.Mzbeanquanbushangping;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.TimeDialogTwo;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布满赠活动
 */
public class FaBuManZhengHuodongActivity extends Activity implements View.OnClickListener {
    private String url;
    private RelativeLayout iv_back;
    private RelativeLayout btn_budan;
    private RadioGroup radiogroupxz;
    private EditText et_name, mansong;
    /**
     * Created only when a submit passes the network check; the handler dismisses it, so every
     * handler branch assumes a request was sent first.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    private RelativeLayout zdycrela;
    private TextView quanbusp;//全部商品
    private TextView msjssjzs;
    private TextView zhidingsp;//指定商品
    private RelativeLayout zdsprela;
    public String xb = "1";//选择商品类型  1.全部商品 2.指定商品
    private LinearLayout tjsplinearlayout;//赠送商品图片
    private LinearLayout zdsplinearlayout;
    final List<Mzbean> mzbean = new ArrayList<>();//满赠活动选择的赠送商品
    /**
     * Qualifying goods for specified-goods mode (xb "2"); at most three are accepted, and each
     * entry's number and id are sent as zdnumber and zdid.
     */
    final List<Mzbeanquanbushangping> mzbeanquanbushangping = new ArrayList<>();
    private ImageView tjzsspimg;
    private ImageView zdspimg;
    private TextView mskssjzs;
    /**
     * Runs on the main thread, because it is created while the activity is constructed, so the
     * OkHttp callback thread uses it to touch the UI. Codes: 1 means the server accepted the
     * promotion, 3 means the request failed or the reply could not be parsed, and 5 carries the
     * server's message in obj.
     */
    final Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        Intent intent = new Intent();
                        // Result code 1000 tells the caller that a promotion was published;
                        // finishing closes this screen before the progress dialog is dismissed.
                        setResult(1000, intent);
                        finish();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case 3: {
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

                }
                // obj is always the String taken from the reply's "message" field in onResponse.
                case 5: {
                    try {
                        String string = (String) msg.obj;
                        ToastUtil.showShort(string);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

                }
                default:
                    break;
            }
        }

    };
    /**
     * Screen width in pixels; each thumbnail in ZsImage and ZdImage is one third of it, so three
     * fit across. It stays 0 if the metrics lookup fails.
     */
    private int width = 0;
    private final int retryCount = 0;
    private String kssj = "";
    private String jssj = "";
    /**
     * Reminder flag sent as txgz; "0" (remind) until the radio group selects R.id.no.
     */
    private String txgz = "0";
    /**
     * Threshold text, read from the mansong field only during a full-store submit and sent only in
     * that mode.
     */
    private String mansongs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabumanzenghuodong);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            width = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();


    }


    private void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        quanbusp = (TextView) findViewById(R.id.quanbusp);
        zhidingsp = (TextView) findViewById(R.id.zhidingsp);
        tjzsspimg = (ImageView) findViewById(R.id.tjzsspimg);
        tjsplinearlayout = (LinearLayout) findViewById(R.id.tjsplinearlayout);
        zdspimg = (ImageView) findViewById(R.id.zdspimg);
        zdsplinearlayout = (LinearLayout) findViewById(R.id.zdsplinearlayout);
        zdycrela = (RelativeLayout) findViewById(R.id.zdycrela);
        zdsprela = (RelativeLayout) findViewById(R.id.zdsprela);
        et_name = (EditText) findViewById(R.id.et_name);
        mskssjzs = (TextView) findViewById(R.id.mskssjzs);
        msjssjzs = (TextView) findViewById(R.id.msjssjzs);
        mansong = (EditText) findViewById(R.id.mansong);
        // Numeric keyboard with a decimal point, so the threshold can be a money amount such as
        // 99.5.
        mansong.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        radiogroupxz = (RadioGroup) findViewById(R.id.radiogroupxz);
        // Maps the radio choice to txgz: R.id.no gives "1" (no reminder) and R.id.yes gives "0";
        // any other id leaves the value as it was.
        radiogroupxz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                switch (arg1) {
                    case R.id.no:
                        txgz = "1";

                        break;
                    case R.id.yes:
                        txgz = "0";
                        break;

                    default:
                        break;

                }

            }
        });

        iv_back.setOnClickListener(this);
        btn_budan.setOnClickListener(this);
        quanbusp.setOnClickListener(this);
        zhidingsp.setOnClickListener(this);
        tjzsspimg.setOnClickListener(this);
        zdspimg.setOnClickListener(this);
        mskssjzs.setOnClickListener(this);
        msjssjzs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_budan:
                // Checks run in a fixed order, name, start, end, gift, then the mode-specific
                // field, and the first one that fails shows a toast and stops the submit.
                String chuanhuan_name = et_name.getText().toString().trim();//活动名称
                if (TextUtils.isEmpty(chuanhuan_name)) {
                    ToastUtil.showShort("请填写活动名称");
                    return;
                }

                //开始时间
                if (TextUtils.isEmpty(kssj)) {
                    ToastUtil.showShort("请选择活动开始时间");
                    return;
                }

                //结束时间
                if (TextUtils.isEmpty(jssj)) {
                    ToastUtil.showShort("请选择活动结束时间");
                    return;
                }


                // At least one gift item is required; together with the limit in the tjzsspimg
                // case, exactly one gift item is ever sent.
                if (mzbean.size() == 0) {
                    ToastUtil.showShort("请选择赠送商品");
                    return;

                }

                // When xb is not "1" (specified-goods mode) the qualifying-goods list must not be
                // empty; in full-store mode the spend threshold must be filled in instead.
                if (!"1".equals(xb) && !"1".equals(xb)) {
                    if (mzbeanquanbushangping.size() == 0) {
                        ToastUtil.showShort("请选择指定商品");
                        return;

                    }

                } else {
                    //满多少元
                    mansongs = mansong.getText().toString().trim();
                    if (TextUtils.isEmpty(mansongs)) {
                        ToastUtil.showShort("请输入满多少元赠送");
                        return;

                    }

                }

                // The progress dialog and the request are only created when a connection is
                // present, so a toast is the only feedback when offline.
                boolean networkConnected2 = CheckUtil.isNetworkConnected(this);
                if (networkConnected2) {


                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(
                            this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");


                    JSONObject jiuijson = new JSONObject();

                    // Each gift becomes {zsnumber, zsid}. A failed put is only logged, and that
                    // item is still added to the array.
                    JSONArray json_mzddxq = new JSONArray();
                    for (Mzbean jiuliangbeanitem : mzbean) {
                        JSONObject json_mzddxqitem = new JSONObject();
                        try {
                            json_mzddxqitem.put("zsnumber", jiuliangbeanitem.number);// 赠送的数量
                            json_mzddxqitem.put("zsid", jiuliangbeanitem.id);// 赠送商品的id
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        json_mzddxq.put(json_mzddxqitem);

                    }

                    // Built in both modes but attached to the payload only in specified-goods
                    // mode, under qbspproduct.
                    JSONArray json_mzddxzsppq = new JSONArray();
                    for (Mzbeanquanbushangping jiuliangbeanitem : mzbeanquanbushangping) {
                        JSONObject json_mzddxzppq = new JSONObject();
                        try {
                            json_mzddxzppq.put("zdnumber", jiuliangbeanitem.number);// 指定商品的数量
                            json_mzddxzppq.put("zdid", jiuliangbeanitem.id);// 指定商品的id
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        json_mzddxzsppq.put(json_mzddxzppq);
                    }


                    try {
                        jiuijson.put("name", chuanhuan_name);//活动名称
                        jiuijson.put("kssj", kssj);//活动开始时间
                        jiuijson.put("jssj", jssj);//活动结束时间
                        jiuijson.put("txgz", txgz);//提醒规则 1：不提醒 0：提醒

                        // The payload holds either mansongs (full store) or qbspproduct (specified
                        // goods), never both; zsspproduct and zslx are always included, and zslx
                        // repeats xb so the server can tell which field to read.
                        if ("1".equals(xb) || "1".equals(xb)) {
                            jiuijson.put("mansongs", mansongs);//满赠金额
                        } else {
                            jiuijson.put("qbspproduct", json_mzddxzsppq);//指定商品赠送

                        }
                        jiuijson.put("zsspproduct", json_mzddxq);//商品赠送
                        jiuijson.put("zslx", xb); //赠送的商品是全部商品还是指定商品

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Each connect, write and read phase may take up to 30 seconds before
                    // onFailure fires and the handler reports code 3.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();

                    String url = null;
                    try {
                        // All data travels in the query string of a GET: the user and session
                        // values are read from SpUtil, and the JSON payload is UTF-8 URL-encoded
                        // into the shuju parameter. If the encoding throws, url stays null.
                        url = "http://server.example/marketimportantbusiness/ImportantBusiness/"
                                + "MarketManZengController/add?&" + "mobile"
                                + "=" + SpUtil.get("user_mobile", "") + "&" + "uid"
                                + "=" + SpUtil.get("user_id", "") + "&"
                                + "qfyz" + "="
                                + SpUtil.get("qfyx", "") + "&"
                                + "city" + "=" + SpUtil.get("city", "") + "&"
                                + "version" + "=" + VersionUtil.getLocalVersion(this)
                                + "&" + "shuju" + "=" + URLEncoder.encode(jiuijson.toString(), "utf-8") + "&" + "token" + "="
                                + SpUtil.get("token", "") + "";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("aaa", "----发布满赠活动------");
                    Request request = new Request.Builder()
                            .url(url)
                            .build();


                    Call call = client.newCall(request);
                    // Both callbacks run on an OkHttp worker thread, so they only build Messages
                    // and leave every UI change to mhandler.
                    call.enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            try {
                                // The reply is expected to be a JSON object with a "code" field,
                                // where "10000" means success, and a "message" field that is shown
                                // otherwise.
                                String string = response.body().string();
                                JSONObject jsonObject = new JSONObject(string);
                                //成功
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    Message message = new Message();
                                    message.what = 1;
                                    mhandler.sendMessage(message);

                                } else {
                                    //失败
                                    Message message = new Message();
                                    message.obj = jsonObject.getString("message");
                                    message.what = 5;
                                    mhandler.sendMessage(message);

                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON, or that lacks the code or
                                // message field, is reported the same way as a connection failure.
                                Message message = new Message();
                                message.what = 3;
                                mhandler.sendMessage(message);

                            }
                        }

                        @Override
                        public void onFailure(Call arg0, IOException arg1) {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    });


                } else {
                    ToastUtil.showShort("网络连接失败");
                }

                break;
            case R.id.quanbusp://全部商品
                // Switches to full-store mode: the threshold row is shown and the qualifying-goods
                // row and its thumbnails are hidden. Goods already picked stay in the list but are
                // not sent in this mode.
                xb = "1";
                quanbusp.setTextColor(Color.parseColor("#12a7fd"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));


                zhidingsp.setTextColor(Color.parseColor("#666666"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));

                zdycrela.setVisibility(View.VISIBLE);
                zdsprela.setVisibility(View.GONE);
                zdsplinearlayout.setVisibility(View.GONE);
                break;
            case R.id.zhidingsp://指定商品
                // Switches to specified-goods mode and mirrors the full-store case: the threshold
                // row is hidden and the qualifying-goods picker and thumbnails are shown.
                xb = "2";
                zhidingsp.setTextColor(Color.parseColor("#12a7fd"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));


                quanbusp.setTextColor(Color.parseColor("#666666"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));

                zdycrela.setVisibility(View.GONE);
                zdsprela.setVisibility(View.VISIBLE);
                zdsplinearlayout.setVisibility(View.VISIBLE);

                break;
            case R.id.tjzsspimg://赠送商品
                // Only one gift item is allowed; once the list holds one, the picker is not opened
                // again until that item is deleted.
                if (mzbean.size() >= 1) {
                    ToastUtil.showShort("不能添加更多啦！");
                    return;
                }

                Intent intent = new Intent(FaBuManZhengHuodongActivity.this, MzHdspxzActivity.class);
                // pdx tells MzHdspxzActivity which kind of pick to make, "1" for the gift and "2"
                // for qualifying goods, and request codes 1000 and 2000 route the result back to
                // the matching list.
                intent.putExtra("pdx", "1");
                startActivityForResult(intent, 1000);


                break;
            case R.id.zdspimg://指定商品

                // With a cap of three, a full row of qualifying goods fits one screen width at
                // width / 3 per thumbnail.
                if (mzbeanquanbushangping.size() >= 3) {
                    ToastUtil.showShort("不能添加更多啦！");
                    return;
                }

                Intent intent2 = new Intent(FaBuManZhengHuodongActivity.this, MzHdspxzActivity.class);
                intent2.putExtra("pdx", "2");
                startActivityForResult(intent2, 2000);
                break;
            case R.id.mskssjzs:
                // The second argument selects the field to fill: "1" stores the result in kssj,
                // and any other value stores it in jssj.
                showDialogPick(mskssjzs, "1");
                break;
            case R.id.msjssjzs:
                showDialogPick(msjssjzs, "0");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加赠送商品
        try {
            // Both pickers return their list under the extra "mzbean" with result code 1000; any
            // other result code, such as a cancel, changes nothing.
            if (requestCode == 1000) {
                if (resultCode == 1000) {
                    // If data is null or holds no list, the call here or addAll throws, and the
                    // outer catch leaves both lists unchanged.
                    ArrayList<Mzbean> weibootsList = (ArrayList<Mzbean>) data.getSerializableExtra("mzbean");
                    mzbean.addAll(weibootsList);
                    ZsImage();
                }
            } else if (requestCode == 2000) {//添加指定商品
                if (resultCode == 1000) {
                    ArrayList<Mzbeanquanbushangping> weibootsList = (ArrayList<Mzbeanquanbushangping>) data.getSerializableExtra("mzbean");
                    mzbeanquanbushangping.addAll(weibootsList);
                    ZdImage();
                }

            }

        } catch (Exception e) {

        }
        // The superclass call runs after the lists are updated, whatever the request code was.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //赠送商品图片
    public void ZsImage() {
        // Rebuilds the whole row from mzbean each time, so the row always mirrors the list after
        // an add or a delete.
        tjsplinearlayout.removeAllViews();
        for (int is = 0; is < mzbean.size(); is++) {
            RelativeLayout linearimage = (RelativeLayout) LayoutInflater.from(FaBuManZhengHuodongActivity.this).inflate(R.layout.mzhd_linitem, null);
            // Fixed to a third of the screen width; with a width of 1080 pixels each item is 360
            // pixels wide.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView tupianimg = (ImageView) linearimage.findViewById(R.id.mzhdimg);
            ImageView delete = (ImageView) linearimage.findViewById(R.id.deltamz);
            TextView name = (TextView) linearimage.findViewById(R.id.suliang);
            name.setText(mzbean.get(is).getTitle());

            Glide.with(FaBuManZhengHuodongActivity.this).load(MyUrlUtilsImage.getFullURL(mzbean.get(is).getImage())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(tupianimg);

            // The delete handler removes by position, so it relies on the row being rebuilt
            // straight after each removal, which keeps the captured indexes matching the list.
            final int finalIs = is;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mzbean.remove(finalIs);
                    ZsImage();

                }
            });

            tjsplinearlayout.addView(linearimage, params);

        }
    }

    //指定商品图片
    public void ZdImage() {
        zdsplinearlayout.removeAllViews();
        for (int is = 0; is < mzbeanquanbushangping.size(); is++) {
            RelativeLayout linearimage = (RelativeLayout) LayoutInflater.from(FaBuManZhengHuodongActivity.this).inflate(R.layout.mzhd_linitem, null);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView tupianimg = (ImageView) linearimage.findViewById(R.id.mzhdimg);
            ImageView delete = (ImageView) linearimage.findViewById(R.id.deltamz);
            TextView name = (TextView) linearimage.findViewById(R.id.suliang);
            // Qualifying goods show their quantity as the caption, while gift thumbnails show the
            // title.
            name.setText("数量:" + mzbeanquanbushangping.get(is).getNumber());

            Glide.with(FaBuManZhengHuodongActivity.this).load(MyUrlUtilsImage.getFullURL(mzbeanquanbushangping.get(is).getImage())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(tupianimg);

            final int finalIs = is;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mzbeanquanbushangping.remove(finalIs);
                    ZdImage();

                }
            });

            zdsplinearlayout.addView(linearimage, params);

        }
    }

    /**
     * Chains two dialogs that share one buffer: the date dialog writes "yyyy-MM-dd" and then opens
     * the time dialog, which appends " HH:mm" and stores the full text. A new buffer is made on
     * every call, so picking again replaces the old value instead of adding to it.
     */
    private void showDialogPick(final TextView dateText, final String sj) {
        final StringBuffer time = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        Log.e("aaa", "-----------" + sj);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Uses the 24-hour format and starts at the current hour and minute.
        final TimePickerDialog timePickerDialog = new TimeDialogTwo(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay,
                                  int minute) {
                // Pads single digits with a zero: hour 9 and minute 7 give "09" and "07", so the
                // time reads " 09:07".
                String hh = ((hourOfDay < 10 ? "0" : "") + hourOfDay);// 时
                String mm = ((minute < 10 ? "0" : "") + minute);// 分

                // This step writes the field and the label, so a value only counts as chosen after
                // both dialogs have been completed.
                time.append(" ").append(hh).append(":").append(mm);
                dateText.setText(time);
                String string = time.toString();
                if ("1".equals(sj)) {
                    kssj = string;

                } else {
                    jssj = string;

                }
            }
        }, hour, minute, true);

        DatePickerDialog datePickerDialog = new DateDialogTwo(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // The picker's months start at zero: index 2 becomes 3 and is padded to "03", so
                // day 5 of that month yields "-03-05".
                int monthValue = monthOfYear + 1;
                String monthString = ((monthValue < 10 ? "0" : "") + monthValue);// 月
                String dayString = ((dayOfMonth < 10 ? "0" : "") + dayOfMonth);// 日
                // Appends to the shared buffer and only then shows the time dialog, which keeps
                // the date ahead of the time in the final text.
                time.append(year).append("-").append(monthString).append("-").append(dayString);
                timePickerDialog.show();
            }
        }, year, month, day);
        // The earliest date allowed is set to just before now, so past days are disabled while
        // today can still be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }
}
