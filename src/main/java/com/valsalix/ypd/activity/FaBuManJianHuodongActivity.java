/*
 * Lets the user pick a start and end date and fill in one to five rows of paired amounts, then
 * submits them as a JSON array to a remote endpoint and reports the outcome. ZsImage inflates the
 * rows into mjlnlay, and mjsl tracks how many exist. On submit, onClick reads the rows back from
 * the container's children into mlist before requestData builds the URL. requestData makes an
 * asynchronous OkHttp call whose callback, on a background thread, only posts Message codes to
 * mhandler, which updates the UI on the main thread. A server code of 20000 asks for confirmation
 * and, if accepted, resends the same data with count set to "1".
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.MjitemBean;
import com.valsalix.ypd.bean.Mzbean;
import com.valsalix.ypd.bean.Mzbeanquanbushangping;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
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

public class FaBuManJianHuodongActivity extends Activity implements View.OnClickListener {


    private RelativeLayout iv_back;
    private RelativeLayout btn_budan;
    private TextView msjssjzs;
    private TextView mskssjzs;
    private LinearLayout mjlnlay;
    private TextView xzmjit;
    List<Mzbean> mzbean = new ArrayList<Mzbean>();
    List<Mzbeanquanbushangping> mzbeanquanbushangping = new ArrayList<Mzbeanquanbushangping>();
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Rebuilt from the row inputs on every submit click and serialized by requestData. The
     * confirm-and-resend path in mhandler calls requestData directly, so it reuses the last
     * submitted rows even if the fields were edited afterwards.
     */
    final List<MjitemBean> mlist = new ArrayList<MjitemBean>();
    /**
     * Number of rows currently in mjlnlay. It starts at 1 for the row that init adds, rises with
     * the add button up to 5, and falls with a row's delete icon but never below 1. It is both the
     * insertion index base in ZsImage and the loop bound when reading rows.
     */
    private int mjsl = 1;
    private TextView tv_num;
    /**
     * These point at the most recently inflated row only; submission reads each row through
     * mjlnlay instead.
     */
    private EditText jianone;
    private EditText manone;
    private ImageView delete_manjian;
    /**
     * Sent as the commit parameter: "0" on a first submission, switched to "1" when the user
     * confirms the server's code-20000 prompt. It also decides whether that prompt is shown.
     */
    private String count = "0";
    /**
     * Date strings in yyyy-MM-dd form, set by the date picker; they stay empty until chosen, which
     * the submit check relies on.
     */
    private String kssj = "", jssj = "";
    private final String txgz = "0";

    /**
     * Created during activity construction on the main thread with that thread's Looper, so the
     * OkHttp callbacks can post here to touch views and dialogs. Codes: 1 success, 3 connection or
     * parse failure, 4 server code 20001, 5 other server message, 9 server code 20000.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressDrawableAlertDialog.dismiss();
                    ToastUtil.showShort("发布成功!");
                    Intent intent = new Intent();
                    // Result code 1000 lets the starting activity tell a successful publish apart
                    // from a back press.
                    setResult(1000, intent);
                    finish();
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case 4:
                    try {
                        ToastUtil.showShort("验证失败");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case 5:
                    try {
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case 9:
                    String resultaaa = (String) msg.obj;
                    progressDrawableAlertDialog.dismiss();
                    try {
                        // Only the first submission gets the prompt. After confirming, count is
                        // "1", onResponse leaves msg.obj unset, and the short-circuit skips this
                        // branch.
                        if (count.equals("0") && !resultaaa.equals("")) {
                            try {
                                new AlertDialog(FaBuManJianHuodongActivity.this).builder().setTitle("提示")
                                        .setMsg(resultaaa).setPositiveButton("确认", new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Switching count before resending makes the next request
                                        // carry commit=1 and keeps this dialog from appearing
                                        // again.
                                        count = "1";
                                        requestData();

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setCancelable(false).show();
                                progressDrawableAlertDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };
    private int pd;
    private final String mansongs = "";

    /**
     * Maps a Boolean in msg.obj to pd: true gives 8 and false gives 9. The cast throws if obj is
     * not a Boolean.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("aaa", "***********msg.obj**************" + ((Boolean) msg.obj).booleanValue());
            if ((Boolean) msg.obj) {
                pd = 8;
            } else {
                pd = 9;
            }
        }
    };


    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabumanjianhuodong);
        init();
    }

    /**
     * Binds the views, routes their clicks to onClick and adds the first input row, so that mjsl=1
     * matches the container.
     */
    private void init() {

        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        mskssjzs = (TextView) findViewById(R.id.mskssjzs);
        msjssjzs = (TextView) findViewById(R.id.msjssjzs);
        mjlnlay = (LinearLayout) findViewById(R.id.mjlnlay);
        xzmjit = (TextView) findViewById(R.id.xzmjit);
        iv_back.setOnClickListener(this);
        btn_budan.setOnClickListener(this);
        mskssjzs.setOnClickListener(this);
        msjssjzs.setOnClickListener(this);
        xzmjit.setOnClickListener(this);
        ZsImage();


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xzmjit:
                // Caps rows at 5: from mjsl 4 a click makes 5 and adds a row; at 5 it only shows a
                // toast.
                if (mjsl < 5) {
                    mjsl++;
                    ZsImage();
                } else {
                    ToastUtil.showShort("只能添加5条哦！");
                }
                break;
            case R.id.msjssjzs:
                showDialogPick(msjssjzs, "0");
                break;
            case R.id.mskssjzs:
                showDialogPick(mskssjzs, "1");
                break;
            case R.id.btn_budan:
                Log.e("aaa", "-----pd-------" + pd);
                // Dates are checked before rows, so a missing date is reported first.
                if (TextUtils.isEmpty(kssj)) {
                    ToastUtil.showShort("请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(jssj)) {
                    ToastUtil.showShort("请选择活动结束时间");
                    return;
                }


                if (mjsl > 6) {
                    ToastUtil.showShort("满减活动只能添加5条");
                    return;
                }

                // Cleared first so rows from an earlier rejected or repeated attempt do not pile
                // up.
                mlist.clear();
                // Assumes mjlnlay holds exactly the inflated rows, so children 0 to mjsl-1 are the
                // rows. Values are only checked for being non-empty, not for being numeric.
                for (int m = 0; m < mjsl; m++) {
                    EditText by1 = (EditText) mjlnlay.getChildAt(m).findViewById(R.id.manone);
                    EditText by2 = (EditText) mjlnlay.getChildAt(m).findViewById(R.id.jianone);
                    String manone = by1.getText().toString().trim();
                    String jianone = by2.getText().toString().trim();
                    if (TextUtils.isEmpty(manone) || TextUtils.isEmpty(jianone) || jianone.equals("") || manone.equals("")) {
                        ToastUtil.showShort("请添加满减活动");
                        return;
                    }


                    MjitemBean mjitemBean = new MjitemBean();
                    // The jianone text is stored via setMan and the manone text via setJian.
                    // requestData writes getMan as "reduce" and getJian as "full", so jianone is
                    // sent as reduce and manone as full.
                    mjitemBean.setMan(jianone);
                    mjitemBean.setJian(manone);
                    mlist.add(mjitemBean);
                }

                requestData();

                break;

        }

    }


    /**
     * 请求数据
     */
    private void requestData() {


        // With no network only a toast is shown: no dialog opens and no request is sent.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败");
        } else {
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("加载中...");


            JSONObject object0 = new JSONObject();
            JSONArray temp0 = new JSONArray();
            // Each row becomes an object with "reduce" and "full" keys in the "manjian" array. A
            // row whose put throws is still appended, possibly with only one key.
            for (MjitemBean ite : mlist) {
                JSONObject js = new JSONObject();
                try {
                    js.put("reduce", ite.getMan());
                    js.put("full", ite.getJian());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                temp0.put(js);
            }

            try {
                object0.put("manjian", temp0);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            //设置超时时间为30秒
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit
                    .SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();

            // Read from SpUtil with an empty default, so a missing token is sent as an empty
            // parameter.
            String token = (String) SpUtil.get("token", "");

            String url = null;
            try {

                // The start time is padded to the first second of kssj and the end time to the
                // last second of jssj, so the range covers both whole days. The JSON is
                // URL-encoded as UTF-8, and commit carries count.
                String x = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManJianController/add?" + "&open_time=" + kssj + " 00:00:00&over_time=" + jssj + " 23:59:59" + "&token=" + token + "&marketorder_json=" + URLEncoder.encode(object0.toString(), "UTF-8") + "&commit=" + count + XingZhengURl.xzurl();
                url = x;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // 日志中隐藏 token
            Log.e("aaa", "======发布满减1C=====" + (url == null ? null : url.replace("&token=" + token, "&token=***")));


            //创建一个Request
            final Request request = new Request.Builder().url(url).build();

            //new call
            Call call = mOkHttpClient.newCall(request);
            //请求加入调度
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call arg0, IOException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call arg0, Response arg1) throws IOException {
                    try {
                        // Runs on an OkHttp worker thread, so every result goes through mhandler
                        // rather than touching views here.
                        String resultjsonstr = arg1.body().string();
                        Log.e("aaa", "----发布满减1C结果--------" + resultjsonstr);

                        JSONObject jsonObject = new JSONObject(resultjsonstr);
                        String errorCode = jsonObject.getString("code");
                        // 10000 means success, 20000 asks for confirmation, 20001 gets a fixed
                        // message, and any other code shows the server's message.
                        if ("10000".equals(errorCode)) {
                            Message msg = new Message();
                            msg.obj = jsonObject.getString("message");
                            msg.what = 1;
                            mhandler.sendMessage(msg);
                        } else if ("20000".equals(errorCode)) {
                            Message msg = new Message();
                            if (count.equals("0"))
                                msg.obj = jsonObject.getString("message");
                            msg.what = 9;
                            mhandler.sendMessage(msg);
                        } else if ("20001".equals(errorCode)) {
                            Message msg = new Message();
                            msg.what = 4;
                            mhandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.obj = jsonObject.getString("message");
                            msg.what = 5;
                            mhandler.sendMessage(msg);
                        }


                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks "code" or "message", is reported
                        // like a connection failure with code 3.
                        Message msg = new Message();
                        msg.what = 3;
                        mhandler.sendMessage(msg);
                    }

                }

            });


        }
    }


    /**
     * 日期控件弹出
     *
     * @param txview
     */
    private void showDialogPick(final TextView txview, final String sj) {

        // Holds the formatted text for this one dialog; onDateSet appends to it and then copies it
        // into the field and kssj or jssj.
        final StringBuffer time = new StringBuffer();

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DateDialogTwo(this, new DatePickerDialog.OnDateSetListener() {
            //当DatePickerDialog关闭，更新日期显示
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //把选中的时间存入stringbuffer并设置给textview，最后将其转为字符串给服务器端
                month = month + 1;
                // DatePicker months are 0-based, hence the +1 above. Month and day are padded to
                // two digits, so month index 2 and day 7 become "03" and "07".
                String Smonth;
                String Sday;
                if (month < 10) {
                    Smonth = "0" + month;
                } else {
                    Smonth = "" + month;
                }

                if (dayOfMonth < 10) {
                    Sday = "0" + dayOfMonth;
                } else {
                    Sday = "" + dayOfMonth;
                }
                time.append(year).append("-").append(Smonth).append("-").append(Sday);

                txview.setText(time);

                String ts = time.toString();

                // An sj of "1" marks the start-date field; anything else is treated as the end
                // date.
                if ("1".equals(sj)) {
                    kssj = ts;
                } else {
                    jssj = ts;
                }

            }
        }, year, month, day);

        //今天之前的日期不可选
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        // The minimum date is one second before now, so today stays selectable while earlier days
        // are disabled.
        dialog.show();

    }

    /**
     * Inflates one row from R.layout.mjitem and inserts it at index mjsl-1, so the caller must
     * already have raised mjsl. The add button does this before calling; init relies on the
     * initial value of 1.
     */
    public void ZsImage() {


        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R
                .layout.mjitem, null);
        manone = (EditText) moreView.findViewById(R.id.manone);
        jianone = (EditText) moreView.findViewById(R.id.jianone);
        tv_num = (TextView) moreView.findViewById(R.id.tv_num);
        delete_manjian = (ImageView) moreView.findViewById(R.id.delete_manjian);
        // The listener captures its own moreView, so deleting removes that row wherever it sits.
        // Lowering mjsl by one keeps the submit loop and the next insertion index in step with the
        // container.
        delete_manjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mjsl == 1) {
                    ToastUtil.showShort("最少要留一条啊");
                } else {
                    mjlnlay.removeView(moreView);
                    mjsl--;
                }
            }
        });
        tv_num = (TextView) moreView.findViewById(R.id.tv_num);
        tv_num.setText("   满   ");
        mjlnlay.addView(moreView, mjsl - 1);
    }


}
