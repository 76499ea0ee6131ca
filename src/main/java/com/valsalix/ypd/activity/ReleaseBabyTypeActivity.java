/*
 * Two-level category picker. requestData loads the first-level list (FBBBLXXZ with token and
 * market_id) into lv_yiji and auto-selects the first entry; tapping a first-level row shows its
 * erji children in lv_erji, and tapping a child calls xuanze with both levels' type_id and names.
 * The pdlx extra decides how it ends: "2" adds a search box and forwards the selection to
 * TuPianKuActivity or the search text to TuPianKuActivitySouSuo, then passes their result 20000
 * back as 30000; any other value returns the choice directly with result code 60000. The list and
 * the selected yiji are shared by the handler, the listeners and xuanze.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.ReleaseBabyBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReleaseBabyTypeActivity extends Activity implements View.OnClickListener {
    /**
     * Compared only with "2"; a missing extra is null and so behaves like the plain category mode.
     */
    private String pdlx;
    private EditText et_sousuo;
    private ListView lv_yiji, lv_erji;
    /**
     * Replaced wholesale by the handler, and lv_yiji's adapter is built from it in the same order,
     * so a row position indexes straight into it.
     */
    private List<ReleaseBabyBean> list = new ArrayList<>();
    /**
     * The first-level item whose children lv_erji shows; lv_erji positions index into yiji.erji,
     * which is why showErji sets both together.
     */
    private ReleaseBabyBean yiji;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasebabytype_activity);
        pdlx = getIntent().getStringExtra("pdlx");
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        TextView tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        et_sousuo.setText(getIntent().getStringExtra("et_title"));
        // The search box and button exist only in image-library mode; the title switch below uses
        // the same test.
        if (!"2".equals(pdlx)) {
            et_sousuo.setVisibility(View.GONE);
            tv_sousuo.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.texttitle)).setText("2".equals(pdlx) ? "图片库" : "选择分类");
        lv_yiji = (ListView) findViewById(R.id.lv_yiji);
        lv_erji = (ListView) findViewById(R.id.lv_erji);
        lv_yiji.setOnItemClickListener((parent, view, position, id) -> showErji(list.get(position)));
        // lv_erji gets an adapter only through showErji, which sets yiji first, so a child tap
        // always has a non-null yiji.
        lv_erji.setOnItemClickListener((parent, view, position, id) -> xuanze(yiji.erji.get(position)));
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }

    private void requestData() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // Shown only after the network check passes; every handler message dismisses it, whether
        // it carries data or an error.
        progressDrawableAlertDialog.show();
        String url = BaseServerConfig.FBBBLXXZ + "token=" + SpUtil.get("token", "") + "&market_id=" + SpUtil.get("market_id", "") + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(1, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("10000".equals(json.getString("code"))) {
                        // The Gson TypeToken gives the full generic type so the "resultCode" array
                        // parses into List<ReleaseBabyBean>.
                        mHandler.obtainMessage(0, JsonUtil.parseJsonToList(json.getString("resultCode"),
                                new TypeToken<List<ReleaseBabyBean>>() {
                                }.getType())).sendToTarget();
                    } else {
                        mHandler.obtainMessage(1, json.getString("message")).sendToTarget();
                    }
                } catch (Exception e) {
                    mHandler.obtainMessage(1, "连接服务器失败！").sendToTarget();
                }
            }
        });
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before branching so the dialog closes on both paths.
            progressDrawableAlertDialog.dismiss();
            if (msg.what == 0) {
                list = (List<ReleaseBabyBean>) msg.obj;
                List<String> names = new ArrayList<>();
                for (ReleaseBabyBean b : list) {
                    names.add(b.name);
                }
                lv_yiji.setAdapter(new ArrayAdapter<>(ReleaseBabyTypeActivity.this, android.R.layout.simple_list_item_1, names));
                // With an empty list nothing is selected and lv_erji keeps whatever adapter it
                // had, none on first load.
                if (list.size() > 0) {
                    showErji(list.get(0));
                }
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };

    private void showErji(ReleaseBabyBean bean) {
        yiji = bean;
        // A null erji is replaced by an empty list stored on the bean itself, so later taps and
        // xuanze index a real list.
        if (yiji.erji == null) {
            yiji.erji = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (ReleaseBabyBean.ShopClassifySecondBean b : yiji.erji) {
            names.add(b.name);
        }
        lv_erji.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Packs both levels as extras: cid/child_name for the tapped child and cidy/parent_name for
     * the current yiji.
     */
    private void xuanze(ReleaseBabyBean.ShopClassifySecondBean erji) {
        Intent intent = new Intent();
        intent.putExtra("cid", erji.type_id);
        intent.putExtra("cidy", yiji.type_id);
        intent.putExtra("parent_name", yiji.name);
        intent.putExtra("child_name", erji.name);
        if ("2".equals(pdlx)) {
            intent.setClass(this, TuPianKuActivity.class);
            // Uses request code 20000, the same one the search button uses, so onActivityResult
            // handles both the same way.
            startActivityForResult(intent, 20000);
        } else {
            // In plain mode the caller receives the four extras under result code 60000 and this
            // screen closes at once.
            setResult(60000, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sousuo:
                Intent intent = new Intent(this, TuPianKuActivitySouSuo.class);
                intent.putExtra("et_title", et_sousuo.getText().toString().trim());
                startActivityForResult(intent, 20000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 20000 result that carries data is forwarded, re-sent as 30000 with the same
        // extras; a cancel or any other code leaves this picker open for another choice.
        if (requestCode == 20000 && resultCode == 20000 && data != null) {
            setResult(30000, data);
            finish();
        }
    }
}
