/*
 * Submits a make-up order for a customer entered by hand: name with a title suffix, phone,
 * address, amount paid and remark. Two text buttons switch the title suffix in `xb` and restyle
 * themselves. On submit, every field must be filled and the phone must be 11 characters; then one
 * GET request goes out with text fields URI-encoded. A single connection failure retries once
 * against the second base URL with the same callback, and the outcome reaches `mhandler` as code 1
 * (success, result 1000 and finish) or 3 (failure toast).
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FaBubudanActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back, btn_budan;
    private EditText et_name, et_dianhua, et_bddizhi, et_jiage, et_bdbeizhu;
    private TextView xiansheng, nvsi;
    private String url;
    /**
     * Title suffix appended to the name; it starts as the 先生 form and is changed by the two
     * selector clicks.
     */
    public String xb = "（先生）";

    AnimDrawableAlertDialog progressDrawableAlertDialog;

    /**
     * Created during activity construction on the main thread, so messages posted from OkHttp
     * threads are handled on the main looper.
     */
    final Handler mhandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:// 提交成功
                    try {
                        progressDrawableAlertDialog.dismiss();
                        Intent intent = new Intent();
                        FaBubudanActivity.this.setResult(1000, intent);
                        FaBubudanActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 服务器连接失败
                    try {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort("连接服务器失败！");
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Counts failed attempts for the current submission; `onFailure` reads it to allow exactly one
     * retry, and `onResponse` resets it.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabubudan);
        init();
    }

    private void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_budan = (RelativeLayout) findViewById(R.id.btn_budan);
        xiansheng = (TextView) findViewById(R.id.xiansheng);
        nvsi = (TextView) findViewById(R.id.nvsi);

        et_name = (EditText) findViewById(R.id.et_name);
        et_dianhua = (EditText) findViewById(R.id.et_dianhua);
        et_bddizhi = (EditText) findViewById(R.id.et_bddizhi);
        et_jiage = (EditText) findViewById(R.id.et_jiage);
        // Numeric input with a decimal point allowed (TYPE_CLASS_NUMBER plus
        // TYPE_NUMBER_FLAG_DECIMAL).
        et_jiage.setInputType(8194);
        et_bdbeizhu = (EditText) findViewById(R.id.et_bdbeizhu);
        iv_back.setOnClickListener(this);
        btn_budan.setOnClickListener(this);
        xiansheng.setOnClickListener(this);
        nvsi.setOnClickListener(this);

    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_budan:
                final String name = et_name.getText().toString().trim();
                final String dianhua = et_dianhua.getText().toString().trim();
                final String dizhi = et_bddizhi.getText().toString().trim();
                final String jiege = et_jiage.getText().toString().trim();
                final String bezhu = et_bdbeizhu.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请填写补单人姓名");
                    return;
                }
                if (TextUtils.isEmpty(dianhua)) {
                    ToastUtil.showShort("请填写补单人电话");
                    return;
                }
                // Only the length is checked, so any 11-character entry passes.
                if (dianhua.length() != 11) {
                    ToastUtil.showShort("手机号码长度不正确");
                    return;
                }
                if (TextUtils.isEmpty(dizhi)) {
                    ToastUtil.showShort("请填写收货地址");
                    return;
                }
                if (TextUtils.isEmpty(jiege)) {
                    ToastUtil.showShort("请填写实付款金额");
                    return;
                }
                if (TextUtils.isEmpty(bezhu)) {
                    ToastUtil.showShort("请填写备注");
                    return;
                }

                // For example, name "张三" with the default suffix is sent as "张三（先生）".
                final String user = name + xb;
                if (CheckUtil.isNetworkConnected(FaBubudanActivity.this)) {
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(
                            FaBubudanActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");

                    // User, address and remark go through `Uri.encode` because they can hold
                    // non-ASCII text or spaces; mobile and price are appended as typed.
                    url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=replace_order") +
                            "&token=" + (String) SpUtil.get("token", "")
                            + "&user=" + Uri.encode(user)
                            + "&mobile=" + dianhua
                            + "&address=" + Uri.encode(dizhi)
                            + "&price=" + jiege
                            + "&remark=" + Uri.encode(bezhu)
                            + XingZhengURl.xzurl();

                    final OkHttpClient okHttpClient = new OkHttpClient();

                    Request request = new Request.Builder().url(url).build();
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call arg0, IOException arg1) {

                            // First failure: the count becomes 1, which is below 2, so the request
                            // is rebuilt on `getFullURLtwo` with an extra version parameter. A
                            // second failure makes it 2 and reports code 3.
                            retryCount++;
                            // 改用第二个地址重试一次
                            if (retryCount < 2) {
                                url = MyUrlUtils.getFullURLtwo("service/index.php?sequent=market&controller=replace_order") +
                                        "&token=" + (String) SpUtil.get("token", "")
                                        + "&user=" + Uri.encode(user)
                                        + "&mobile=" + dianhua
                                        + "&address=" + Uri.encode(dizhi)
                                        + "&price=" + jiege
                                        + "&remark=" + Uri.encode(bezhu)
                                        + "&version=" + VersionUtil.getLocalVersion(FaBubudanActivity.this)
                                        + XingZhengURl.xzurl();
                                final Request request = new Request.Builder().url(url).build();
                                // Re-enqueuing `this` reuses this callback, so the retry's own
                                // failure or response goes through the same counting and parsing.
                                okHttpClient.newCall(request).enqueue(this);
                            } else {
                                Message msg = new Message();
                                msg.what = 3;
                                mhandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponse(Call arg0, Response response)
                                throws IOException {

                            try {
                                // Any response, whatever its code, resets the counter, so the next
                                // submission gets its own retry.
                                retryCount = 0;
                                String result = response.body().string();

                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // Any code other than "10000", or a body that is not JSON, is
                                // shown as the same connection-failure toast.
                                if ("10000".equals(code)) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 3;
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

            case R.id.xiansheng:
                // Selects 先生: this button takes the highlight color and background, and the other
                // one is reset to grey.
                xb = "（先生）";
                xiansheng.setTextColor(Color.parseColor("#12a7fd"));
                xiansheng.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));

                nvsi.setTextColor(Color.parseColor("#666666"));
                nvsi.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                break;

            case R.id.nvsi:
                // Mirror of the case above for 女士.
                xb = "（女士）";
                nvsi.setTextColor(Color.parseColor("#12a7fd"));
                nvsi.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));

                xiansheng.setTextColor(Color.parseColor("#666666"));
                xiansheng.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));

                break;

            default:
                break;
        }
    }


}
