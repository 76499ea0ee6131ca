/*
 * Builds and submits a discount campaign from one screen: the user picks start and end dates, a
 * product, a purchase limit, an audience and a discount value. The campaign is then sent as a
 * single GET request. Fields shared across the methods carry the choices: kssj and jssj come from
 * the date picker, goodId and goodsPrice come back from ShopActivity in onActivityResult, and
 * index comes from the audience dialog. Saving checks them in a fixed order before the request
 * goes out. OkHttp callbacks run off the main thread, so they only post codes to mhandler, which
 * shows the toast and closes the screen on success.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.valsalix.ypd.view.NumPicker;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every clickable row and the save button itself, through the single onClick switch.
 */
public class FaBuZheKouActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back, btn_baocun;
    private LinearLayout ll_msjssjzs, ll_mskssjzs, ll_goodschose, ll_zhekou, ll_allgoods, ll_users, ll_goods_xiangou;
    private TextView tv_mskssjzs, tv_msjssjzs, tv_goodschose, tv_goodsprice, tv_goods_xiangou, tv_users;
    private EditText ev_zhekou;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Mostly filled right before the request is built; goodId and goodsPrice are the exceptions,
     * set earlier by onActivityResult.
     */
    private String url, users, goods, goodsPrice, dazhe, goodId, fenshu;
    /**
     * Audience choice as a zero-based position in the dialog list; starts at 0 so the dialog
     * preselects the first option.
     */
    private int index = 0;
    /**
     * Empty until a date is picked; save rejects an empty value, so both dates must be chosen
     * before submitting.
     */
    private String kssj = "", jssj = "";


    /**
     * Bound to the main looper so the network callbacks can post results here and touch views and
     * dialogs safely.
     */
    final Handler mhandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Result code 1000 tells the calling activity a campaign was created; the progress
                // dialog is dismissed here because the request path opened it.
                case 1:// 发布成功
                    try {
                        ToastUtil.showShort("发布成功！");
                        Intent intent = new Intent();
                        setResult(1000, intent);
                        FaBuZheKouActivity.this.finish();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Posted both on network failure and when the response body cannot be parsed as
                // the expected JSON.
                case 3:// 服务器连接失败
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                // msg.obj holds the server's "message" text, shown as is.
                case 5:// json数据中的错误信息
                    try {
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Attaches a watcher that reshapes typed discounts into a d.d form. Each setText call
     * re-enters onTextChanged, and the checks stop once the text already has a dot in its second
     * position.
     */
    public static void Dazhe(final EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Keeps one digit after the dot: "7.55" has 4-1-1 = 2 digits after it, so it is
                // cut to "7.5" and the cursor is moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        edit.setText(s);
                        edit.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0."; on the re-entry "0." has a dot at index 1, so no
                // further rewrite happens.
                if (s.toString().trim().equals(".")) {
                    Log.e("aaa", s.toString().trim());
                    s = "0" + s;
                    edit.setText(s);
                    edit.setSelection(2);
                }

                // Inserts a dot after the first digit when the second character is not one, so
                // typing "75" yields "7.5" and the cursor lands after the last digit.
                if (!s.toString().startsWith(".") && s.toString().trim().length() > 1 && s.toString().charAt(1) != '.') {
                    Log.e("aaa", s.subSequence(0, 1) + "." + s.toString().charAt(1));
                    edit.setText(s.subSequence(0, 1) + "." + s.toString().charAt(1));
                    edit.setSelection(3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabudazhe);
        init();
    }


    private void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_baocun = (RelativeLayout) findViewById(R.id.btn_baocun);
        ll_msjssjzs = (LinearLayout) findViewById(R.id.ll_msjssjzs);
        ll_mskssjzs = (LinearLayout) findViewById(R.id.ll_mskssjzs);
        ll_goodschose = (LinearLayout) findViewById(R.id.ll_goodschose);
        ll_zhekou = (LinearLayout) findViewById(R.id.ll_zhekou);
        ll_allgoods = (LinearLayout) findViewById(R.id.ll_allgoods);
        ll_users = (LinearLayout) findViewById(R.id.ll_users);
        ll_goods_xiangou = (LinearLayout) findViewById(R.id.ll_goods_xiangou);
        tv_mskssjzs = (TextView) findViewById(R.id.tv_mskssjzs);
        tv_msjssjzs = (TextView) findViewById(R.id.tv_msjssjzs);
        tv_goodschose = (TextView) findViewById(R.id.tv_goodschose);
        tv_goodsprice = (TextView) findViewById(R.id.tv_goodsprice);
        ev_zhekou = (EditText) findViewById(R.id.ev_zhekou);
        tv_goods_xiangou = (TextView) findViewById(R.id.tv_goods_xiangou);
        tv_users = (TextView) findViewById(R.id.tv_users);


        iv_back.setOnClickListener(this);
        ll_msjssjzs.setOnClickListener(this);
        ll_mskssjzs.setOnClickListener(this);
        ll_goodschose.setOnClickListener(this);
        ll_zhekou.setOnClickListener(this);
        ll_allgoods.setOnClickListener(this);
        ll_goods_xiangou.setOnClickListener(this);
        btn_baocun.setOnClickListener(this);
        ll_users.setOnClickListener(this);

        ev_zhekou.setInputType(8194);
        // The input type is set first and the formatting watcher then added, so the field is
        // already restricted before any text arrives.
        Dazhe(ev_zhekou);


    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_baocun:

                // Both labels are sent as displayed; a limit chosen in NumPicker reads like "5份",
                // and that text including the suffix becomes purchasing_num.
                users = tv_users.getText().toString().trim();
                fenshu = tv_goods_xiangou.getText().toString().trim();

                // Checks run in order start date, end date, product, discount, and the first
                // failure shows a toast and aborts the save.
                if (TextUtils.isEmpty(kssj)) {
                    ToastUtil.showShort("请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(jssj)) {
                    ToastUtil.showShort("请选择活动结束时间");
                    return;
                }

                // goodId is null until ShopActivity returns a product with result code 2.
                if (goodId == null || goodId.isEmpty()) {
                    ToastUtil.showShort("请选择商品");
                    return;
                }

                dazhe = ev_zhekou.getText().toString().trim();

                System.out.println("===>>" + ev_zhekou.getText().toString());
                if (TextUtils.isEmpty(dazhe)) {
                    ToastUtil.showShort("请输入活动力度");
                    return;
                } else {

                    String st = ev_zhekou.getText().toString().trim();
                    if (st.isEmpty()) {
                        ToastUtil.showShort("折扣不能为空");
                        return;
                    } else if (!st.isEmpty()) {
                        //判断折扣范围
                        double ds = Double.parseDouble(st);
                        // Accepted range is 3.0 to 9.9 inclusive; 2.9 or 10 is rejected with a
                        // toast.
                        if (ds < 3.0) {
                            ToastUtil.showShort("折扣只能大于3.0折");
                            return;
                        } else if (ds > 9.9) {
                            ToastUtil.showShort("折扣只能小于9.9折");
                            return;
                        } else {
                            // Normalizes the field to one decimal, e.g. an entry of 7 is shown as
                            // "7.0".
                            st = String.format("%.1f", ds);
                            ev_zhekou.setText(st);
                        }
                    }
                }

                // Without a connection no request or progress dialog is created, only a toast.
                if (CheckUtil.isNetworkConnected(FaBuZheKouActivity.this)) {
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(
                            FaBuZheKouActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    // A new client with 30-second connect, write and read timeouts is built on
                    // each save.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).build();

                    // Converts the zero-based audience index to the 1-based value the request
                    // sends, e.g. index 2 becomes "3".
                    String uu = "" + (index + 1);
                    // Parameters are concatenated without URL encoding; token, city and the qfyz
                    // value come from SpUtil with "" as the default, and XingZhengURl.xzurl()
                    // appends its own suffix.
                    url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/add?" +
                            "&token=" + (String) SpUtil.get("token", "")
                            + "&city=" + (String) SpUtil.get("city", "")
                            + "&qfyz=" + (String) SpUtil.get("qfyx", "")
                            + "&goods_id=" + goodId
                            + "&purchasing_num=" + fenshu
                            + "&price=" + goodsPrice
                            + "&discount=" + dazhe
                            + "&user=" + uu
                            + "&open_time=" + kssj
                            + "&over_time=" + jssj
                            + XingZhengURl.xzurl();

                    // The regex masks the token value up to the next '&' so the logged URL does
                    // not expose it.
                    Log.e("aaa", "发布打折url " + url.replaceAll("token=[^&]*", "token=***"));
                    Request request = new Request.Builder().url(url).build();
                    // enqueue runs the call asynchronously, so onClick returns at once and the
                    // outcome arrives later through mhandler.
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call arg0, IOException arg1) {

                            Message msg = new Message();
                            msg.what = 3;
                            mhandler.sendMessage(msg);

                        }

                        @Override
                        public void onResponse(Call arg0, Response response)
                                throws IOException {

                            try {
                                // The body is read and parsed off the main thread; a missing
                                // "code" or "message" key throws JSONException and is reported as
                                // a connection failure.
                                String result = response.body().string();
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // Only the string "10000" counts as success; any other code
                                // forwards the server message.
                                if ("10000".equals(code)) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.obj = jsonObject.getString("message");
                                    msg.what = 5;
                                    mhandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                Message msg = new Message();
                                msg.what = 3;
                                mhandler.sendMessage(msg);
                            }

                        }
                    });
                } else {
                    ToastUtil.showShort("网络连接失败");
                }

                break;
            case R.id.ll_msjssjzs://秒杀结束时间

                // The second argument selects which field receives the date: "0" stores it as the
                // end time, "1" as the start time.
                showDialogPick(tv_msjssjzs, "0");

                break;
            case R.id.ll_mskssjzs://秒杀开始时间

                showDialogPick(tv_mskssjzs, "1");

                break;
            case R.id.ll_goodschose://选择商品
                // Request code 1 is matched in onActivityResult together with result code 2.
                Intent aa = new Intent(FaBuZheKouActivity.this, ShopActivity.class);
                startActivityForResult(aa, 1);

                break;

            case R.id.ll_zhekou://折扣
                break;

            case R.id.ll_allgoods://全部
                break;

            case R.id.ll_goods_xiangou://商家限购

                // The confirm callback writes the chosen count with the "份" suffix and closes the
                // picker; cancel just closes it.
                NumPicker nump = new NumPicker(this);
                nump.setOnCancelListener(nump::dismiss);
                nump.setOnComfirmListener(num -> {
                    tv_goods_xiangou.setText(num + "份");
                    nump.dismiss();
                });
                nump.show();

                break;

            case R.id.ll_users:

                final String[] changes = new String[]{"新老客通用", "新客用", "老客用"};
                AlertDialog.Builder builder = new AlertDialog.Builder(FaBuZheKouActivity.this);
                builder.setTitle("面向用户");
                // Tapping an item updates index and the label immediately, and the positive button
                // rewrites the label from index again. Any position outside 0 to 2 falls back to
                // "新老客通用".
                builder.setSingleChoiceItems(changes, index, (dialog, which) -> {
                    index = which;
                    Log.e("aaa", "onClick: " + index);
                    switch (which) {
                        case 0:
                        default:
                            tv_users.setText("新老客通用");
                            break;
                        case 1:
                            tv_users.setText("新客用");
                            break;
                        case 2:
                            tv_users.setText("老客用");
                            break;
                    }

                }).setPositiveButton("确定", (dialog, which) -> {
                    Log.e("aaa", "onClick:------ " + which);
                    switch (index) {
                        case 0:
                        default:
                            tv_users.setText("新老客通用");
                            break;
                        case 1:
                            tv_users.setText("新客用");
                            break;
                        case 2:
                            tv_users.setText("老客用");
                            break;
                    }
                });
                AlertDialog dialogs = builder.create();
                dialogs.show();

                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // goodsPrice and goodId are stored even when the name or price extra is null; only the
        // labels depend on both being present.
        if (resultCode == 2 && requestCode == 1) {
            String goodname = data.getStringExtra("goodsname");
            String price = goodsPrice = data.getStringExtra("price");
            goodId = data.getStringExtra("goodsid");
            if (goodname != null && price != null) {
                tv_goodschose.setText(goodname);
                tv_goodsprice.setText(price);
            }
        }
    }

    /**
     * Opens a date picker starting at today and writes the picked date as year-MM-dd into the
     * given TextView. The same text goes into kssj or jssj.
     */
    private void showDialogPick(final TextView tv_view, final String kaishi) {
        final StringBuffer buffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // The picker reports zero-based months, so month index 2 with day 5 becomes "-03-05" after
        // the +1 and zero padding.
        DatePickerDialog dpd = new DateDialogTwo(this, (DatePicker view, int year1, int monthOfYear, int dayOfMonth) -> {
            monthOfYear = monthOfYear + 1;
            String month1 = (monthOfYear < 10 ? "0" : "") + monthOfYear;
            String day1 = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
            buffer.append(year1).append("-").append(month1).append("-").append(day1);
            tv_view.setText(buffer);
            String timesss = buffer.toString();
            if ("1".equals(kaishi)) {
                kssj = timesss;
            } else {
                jssj = timesss;
            }

        }, year, month, day);


        // The minimum date is one second before now so today stays selectable; any exception from
        // setup or show is only logged.
        try {
            //只能选择今天及以后的日期
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dpd.show();
        } catch (Exception e) {
            Log.e("aaa", "======hehhehee====" + e.getMessage());
        }

    }
}
