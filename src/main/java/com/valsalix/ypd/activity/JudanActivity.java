package com.valsalix.ypd.activity;

import android.app.Activity;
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
import com.valsalix.ypd.restmodel.OrderRefuseModel;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.MessageEventSXJD;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JudanActivity extends Activity implements View.OnClickListener {

    private EditText et_judan_liyou;
    private String orderid, flag;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDrawableAlertDialog.dismiss();
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("拒单成功");
                    if ("2".equals(flag)) {
                        EventBus.getDefault().post(new MessageEventSXJD("1"));
                    } else {
                        EventBus.getDefault().post(new MessageEventSX("1"));
                    }
                    finish();
                    break;
                case 1:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    ToastUtil.showShort("连接服务器失败！");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judan);
        orderid = getIntent().getStringExtra("orderid");
        flag = getIntent().getStringExtra("flag");
        et_judan_liyou = (EditText) findViewById(R.id.et_judan_liyou);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_judan).setOnClickListener(this);
        int[] liyou = {R.id.liyou_one, R.id.liyou_two, R.id.liyou_three};
        for (int id : liyou) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.liyou_one:
            case R.id.liyou_two:
            case R.id.liyou_three:
                et_judan_liyou.setText(((TextView) v).getText());
                break;
            case R.id.btn_judan:
                String reason = et_judan_liyou.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showShort("请填写拒单原因");
                    return;
                }
                if (!CheckUtil.isNetworkConnected(this)) {
                    ToastUtil.showShort("网络连接失败");
                    return;
                }
                judan(new OrderRefuseModel(orderid, reason));
                break;
        }
    }

    private void judan(OrderRefuseModel model) {
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderProcess/refuse?&token=" + SpUtil.get("token", "")
                + "&orderid=" + model.getOrderid() + "&reason=" + Uri.encode(model.getReason())
                + "&shop_id=" + model.getShop_id() + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mhandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    msg.what = "10000".equals(jsonObject.getString("code")) ? 0 : 1;
                    msg.obj = jsonObject.getString("message");
                } catch (JSONException e) {
                    msg.what = 3;
                }
                mhandler.sendMessage(msg);
            }
        });
    }
}
