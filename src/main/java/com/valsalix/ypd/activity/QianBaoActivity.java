/*
 * Wallet screen with two views of the same list. On open, getData fetches ZMMXSJ with what 1 and
 * fills the three totals and the list; tapping tv_quanbu fetches QBJL with what 2 and replaces
 * only the list. The what argument both picks the bean class to parse into and routes the result
 * in handler, while 0 is kept for error texts. Every network result goes through handler to reach
 * the main thread before touching views.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.AccountDetailsAdapter;
import com.valsalix.ypd.adapter.AllRecordsAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.AccountDetailsBean;
import com.valsalix.ypd.bean.AllRecordsBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QianBaoActivity extends Activity implements View.OnClickListener {
    /**
     * Bound once in onCreate and written only by handler case 1, so they keep the last summary
     * even after the list switches to all records.
     */
    private TextView tv_zonge, tv_dakuan, tv_jinri;
    private ListView lv_jilu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbao);
        ((TextView) findViewById(R.id.iv_title)).setText("钱包");
        tv_zonge = (TextView) findViewById(R.id.tv_zonge);
        tv_dakuan = (TextView) findViewById(R.id.tv_dakuan);
        tv_jinri = (TextView) findViewById(R.id.tv_jinri);
        lv_jilu = (ListView) findViewById(R.id.lv_jilu);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_quanbu).setOnClickListener(this);
        // The first request always loads the summary view, so the totals are filled before the
        // user can ask for all records.
        getData(BaseServerConfig.ZMMXSJ, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_quanbu:
                getData(BaseServerConfig.QBJL, 2);
                break;
        }
    }

    /**
     * Takes a relative path, expands it with MyUrlUtils.getFullURL, then adds xzurl() and the
     * token; what should be 1 or 2, since any other value parses as AllRecordsBean and the handler
     * ignores it.
     */
    private void getData(String path, final int what) {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败，请检查网络...");
            return;
        }
        String url = MyUrlUtils.getFullURL(path) + XingZhengURl.xzurl() + "&token=" + SpUtil.get("token", "");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(0, "获取数据失败!"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("10000".equals(object.getString("code"))) {
                        // The class must match the cast in handler: 1 gives AccountDetailsBean for
                        // case 1, 2 gives AllRecordsBean for case 2.
                        Class<?> c = what == 1 ? AccountDetailsBean.class : AllRecordsBean.class;
                        // Only the "resultCode" field is handed to JsonUtil; the outer code and
                        // message stay here.
                        handler.sendMessage(handler.obtainMessage(what, JsonUtil.parseJsonToBean(object.getString("resultCode"), c)));
                    } else {
                        handler.sendMessage(handler.obtainMessage(0, object.getString("message")));
                    }
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(0, "解析失败"));
                }
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 1:
                    AccountDetailsBean bean = (AccountDetailsBean) msg.obj;
                    tv_zonge.setText(bean.zonge);
                    tv_dakuan.setText(bean.dakuan);
                    tv_jinri.setText(bean.jinri);
                    // A null jilu becomes an empty list, so the adapter always gets a list and the
                    // old rows are cleared rather than left showing.
                    lv_jilu.setAdapter(new AccountDetailsAdapter(QianBaoActivity.this,
                            bean.jilu == null ? new ArrayList<AccountDetailsBean.Jilu>() : bean.jilu));
                    break;
                case 2:
                    AllRecordsBean all = (AllRecordsBean) msg.obj;
                    // A new adapter replaces the summary rows; tapping tv_quanbu again repeats the
                    // request and rebuilds it.
                    lv_jilu.setAdapter(new AllRecordsAdapter(QianBaoActivity.this,
                            all.jilu == null ? new ArrayList<AllRecordsBean.Jilu>() : all.jilu));
                    break;
            }
        }
    };
}
