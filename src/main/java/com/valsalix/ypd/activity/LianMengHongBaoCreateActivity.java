/*
 * Lets a merchant create an alliance red packet whose amount is capped by a threshold passed in
 * the starting Intent. A click on the create button validates the typed amount, disables the
 * button and calls requestData, which runs a query request on OkHttp's background thread.
 * Callbacks report back only through mhandler: code 4 starts the create request, 66 opens
 * LianMengHongBaoRegActivity and finishes, and 2 or 3 show an error and re-enable the button. The
 * message field carries the server's error text from the callback thread to the handler.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.LianMengHongBaoCreateAdapter;
import com.valsalix.ypd.bean.LianMengHongBaoCreateBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the Intent extras "relationId", "sign" and "redpack_threshold"; redpack_threshold must
 * hold an integer string, because onClick parses it as the upper bound.
 */
public class LianMengHongBaoCreateActivity extends Activity implements View.OnClickListener{

    private RelativeLayout iv_back;
    private TextView button_name;
    private LianMengHongBaoCreateAdapter lianmenghongbaocreateAdapter;
    List<LianMengHongBaoCreateBean> lianmenghongbaocreatelist;
    /**
     * Read from the Intent in onCreate; it is shown in the label text and used in onClick as the
     * largest allowed amount.
     */
    String redpack_threshold;
    String mar1;
    String shangjia_butie;
    private EditText market_subsidy;
    private TextView textbutie;
    /**
     * 请求共用路径
     */
    private String url;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Chooses the icon and text in initView: "1" means shared with full-reduction deals, "0" means
     * exclusive, and any other value leaves the layout's defaults.
     */
    String sign;
    private ImageView huchi;
    private TextView huchi_text;
    String relationId;

    /**
     * The handler is created with the no-argument constructor while the activity is being built,
     * so it binds to that thread's looper and runs each case there. Network callbacks post to it
     * instead of touching views.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //网络数据
                case 1:
                    //如果获取到网络数据
                    if (lianmenghongbaocreatelist.size() > 0) {
                        //先把原来的数据清除
                        lianmenghongbaocreateAdapter.clearr();
                        lianmenghongbaocreateAdapter.setData(lianmenghongbaocreatelist);
                        progressDrawableAlertDialog.dismiss();
                    } else {
                        lianmenghongbaocreateAdapter.clearr();
                        progressDrawableAlertDialog.dismiss();
                    }

                    break;

                case 2:
                    // message was set by the callback just before this message was sent.
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();
                    button_name.setEnabled(true);
                    break;

                case 3:
                    ToastUtil.showShort("连接服务器失败!");
                    progressDrawableAlertDialog.dismiss();
                    button_name.setEnabled(true);
                    break;

                case 4:
                    Log.e("aaa","发布成功!");

                    // This client sets 30-second connect, write and read timeouts, while the
                    // client in requestData uses OkHttp's defaults.
                    OkHttpClient client1 = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    // The subsidy is read from the field again at this point, not taken from mar1.
                    // The digits-only filter and the 8-character limit keep the value within int
                    // range: at most 99999999. The city comes from SpUtil, with "" as the default.
                    String s1 = "https://api.example/marketimportantbusiness/marketimportantbusiness/AllianceRedPack/AddAllianceActive?relationId=" + relationId +
                            "&city=" + SpUtil.get("city", "") + "&market_subsidy=" +Integer.valueOf(market_subsidy.getText().toString().trim()) + XingZhengURl.xzurl();
                    Log.e("aaa", "联盟红包创建状态：" + "url---------------" + s1);
                    Request request1 = new Request.Builder().url(s1).build();
                    Call call1 = client1.newCall(request1);
                    call1.enqueue(new okhttp3.Callback() {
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
                                Log.e("aaa", "----发布满减改态--------" + str);
                                JSONObject json = new JSONObject(str);
                                String code = json.getString("code");

                                if (("10000").equals(code)) {

                                    Message msg = new Message();
                                    // 66 is the only case that leaves the screen; the button stays
                                    // disabled because the activity finishes.
                                    msg.what = 66;
                                    mhandler.sendMessage(msg);

                                } else {

                                    // A non-"10000" code must carry a "message" key; without it
                                    // getString throws a JSONException and the user sees the
                                    // generic connection-failure toast from case 3 instead.
                                    message = json.getString("message");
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
                    // The dialog is dismissed once the request is queued, without waiting for the
                    // reply.
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 66:
                    ToastUtil.showShort("创建成功!");
                    progressDrawableAlertDialog.dismiss();
                    // Opens the registration screen and finishes this one, so Back does not return
                    // to the form.
                    Intent intent = new Intent(LianMengHongBaoCreateActivity.this, LianMengHongBaoRegActivity.class);
                    startActivity(intent);
                    LianMengHongBaoCreateActivity.this.finish();
                    break;

            }
        }
    };
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianmenghongbao);
        // initView reads sign, so the extras must be loaded before it runs.
        relationId = getIntent().getStringExtra("relationId");
        sign = getIntent().getStringExtra("sign");
        redpack_threshold = getIntent().getStringExtra("redpack_threshold");
        initView();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        // The 8-character limit and the digit-only key listener together make sure that
        // Integer.valueOf and Integer.parseInt below never see a sign, a space or a value above
        // int range.
        market_subsidy.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});//最大输入长度
        market_subsidy.setKeyListener(DigitsKeyListener.getInstance("1234567890"));//可输入项
        market_subsidy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = market_subsidy.getText().toString().trim();
                // The label updates only when the text is non-empty, so clearing the field leaves
                // the last amount shown. Leading zeros are dropped by Integer.valueOf: with
                // threshold 100, typing "05" shows 满100减5.
                if (!TextUtils.isEmpty(s)){
                    shangjia_butie = s1;
                    textbutie.setText("最终红包：满"+ redpack_threshold +"减"
                            + Integer.valueOf(shangjia_butie) + "（商家承担"+Integer.valueOf(shangjia_butie)+"元，超出由速达通补贴）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        button_name = findViewById(R.id.button_name);
        button_name.setOnClickListener(this);
        market_subsidy = findViewById(R.id.market_subsidy);
        textbutie = findViewById(R.id.textbutie);
        huchi = findViewById(R.id.huchi);
        huchi_text = findViewById(R.id.huchi_text);
        if (sign.equals("1")){
            huchi.setImageResource(R.mipmap.tx_icon);
            huchi_text.setText("与满减活动同享，联盟红包与体验商品、折扣、秒杀、优惠券等互斥");
        }else if (sign.equals("0")){
            huchi.setImageResource(R.mipmap.hc_icon);
            huchi_text.setText("与满减活动互斥，不可同享，联盟红包\n与体验商品、折扣、秒杀、优惠券等互斥");
        }
        // Initial label, assuming 1 yuan, the smallest amount onClick accepts.
        textbutie.setText("最终红包：满" + redpack_threshold + "减1（商家承担1元，超出由速达通补贴）");

        lianmenghongbaocreateAdapter = new LianMengHongBaoCreateAdapter(this);
    }


    /**
     * Runs a query for the relation before creating it; only a "10000" code leads on to the create
     * request in case 4.
     */
    private void requestData() {
        // With no network the request is skipped, so the button is re-enabled here, since onClick
        // disabled it.
        if (!CheckUtil.isNetworkConnected(LianMengHongBaoCreateActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
            button_name.setEnabled(true);
        } else {

            url = "https://api.example/marketimportantbusiness/marketimportantbusiness/AllianceRedPack/AddSelectAllianceActive?relationId=" + relationId + XingZhengURl.xzurl();
            Log.e("aaa", "-------联盟红包添加前查询，并回显。url-------" + url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);

                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {

                    try {
                        // Reading the body as a string consumes it. Parse errors and missing keys
                        // go to case 3.
                        String str = response.body().string();
                        Log.e("aaa", "周年满减报名数据" + str);
                        JSONObject jsonobject = new JSONObject(str);

                        String code = jsonobject.getString("code");

                        if (("10000").equals(code)) {

                            Message msg = new Message();
                            msg.what = 4;
                            mhandler.sendMessage(msg);

                        } else {

                            // Written on OkHttp's thread and read by the handler on its own
                            // thread; the handler's message queue orders the write before the
                            // read.
                            message = jsonobject.getString("message");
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

    @Override
    public void onClick(View v) {

        // Dispatches on view id; only the back area and the create button are registered in
        // initView.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.button_name://创建
                mar1 = market_subsidy.getText().toString().trim();
                // The trimmed text is checked for emptiness before any parsing, so parseInt never
                // sees an empty string.
                if (mar1.length() == 0 || mar1.equals("")){
                    ToastUtil.showShort("请输入联盟金额");
                }else if (Integer.parseInt(mar1) < 1){
                    ToastUtil.showShort("联盟金额至少需要1元");
                }else if (Integer.parseInt(mar1) > Integer.parseInt(redpack_threshold)){
                    ToastUtil.showShort("不能超过最大金额");
                }else  {
                    // Disabling the button before the request blocks repeat submissions; the
                    // failure paths (cases 2 and 3, and the no-network branch) turn it back on.
                    button_name.setEnabled(false);
                    requestData();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
