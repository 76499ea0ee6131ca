/*
 * Shows a pull-to-refresh list of discount entries fetched from a server, filtered by one of three
 * tabs whose value is sent as the request's type parameter. The tabs and pull-to-refresh all
 * funnel into requestData, which builds the URL from the current tab and the stored token and
 * calls it with OkHttp on a background thread. The OkHttp callbacks store the parsed list in a
 * field and post a numbered message to mhandler, which updates the list and dismisses the loading
 * dialog on the main thread. A publish button opens another screen, and the list reloads when that
 * screen returns the matching result code.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.DaZheAdapter;
import com.valsalix.ypd.bean.DaZheBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DaZheActivity extends Activity implements View.OnClickListener{
    private DaZheAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private XRecyclerView budanrecyler;
    private RelativeLayout iv_back,zwsj,tv_selling,tv_warehouse,tv_jj,bdre;
    private TextView textselling,textwarehouse,textjj,sellingxian,warehousexianyi,jjxianyi;
    /**
     * Current tab value: "1", "2" or "3", set by the tab clicks before requestData runs, so the
     * URL and the adapter both see the tab just chosen.
     */
    public String stauts = "1";
    /**
     * Written on the OkHttp callback thread and read by mhandler on the main thread only after
     * message 1 is posted, so the handler always sees the list from that response.
     */
    private List<DaZheBean> supermarker;
    private String url;
    /**
     * Replaced with a new dialog on every tab switch; requestData and mhandler always dismiss
     * whichever instance this field holds at that moment.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Shared by every request and reset only in onResponse, so the retry budget carries over from
     * one failed request to the next.
     */
    private int retryCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dazhelist);
        init();
        // The dialog must exist before requestData runs, because its no-network branch dismisses
        // it.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(DaZheActivity.this);//加载动画
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    public void init(){
        iv_back = findViewById(R.id.iv_back);
        zwsj = findViewById(R.id.zwsj);
        budanrecyler = findViewById(R.id.budanrecyler);
        mLayoutManager = new LinearLayoutManager(this);
        budanrecyler.setLayoutManager(mLayoutManager);
        budanrecyler.setRefreshProgressStyle(22);
        budanrecyler.setLoadingMoreProgressStyle(22);
        budanrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Load-more is off, so onLoadMore stays empty and every fetch replaces the whole list.
        budanrecyler.setLoadingMoreEnabled(false);
        budanrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with whatever tab is currently selected.
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        tv_selling = findViewById(R.id.tv_selling);
        tv_warehouse = findViewById(R.id.tv_warehouse);
        tv_jj = findViewById(R.id.tv_jj);
        textselling = findViewById(R.id.textselling);
        textwarehouse = findViewById(R.id.textwarehouse);
        textjj = findViewById(R.id.textjj);
        sellingxian = findViewById(R.id.sellingxian);
        warehousexianyi = findViewById(R.id.warehousexianyi);
        jjxianyi = findViewById(R.id.jjxianyi);
        bdre = findViewById(R.id.bdre);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_selling.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_jj.setOnClickListener(this);
        bdre.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The network check covers every click here, including the publish button, so nothing
        // opens while offline.
        if (!CheckUtil.isNetworkConnected(DaZheActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
        } else {
            switch (v.getId()){
                case R.id.bdre:
                    // Request code 1000 is the one onActivityResult checks for before it reloads.
                    Intent intent=new Intent(DaZheActivity.this,FaBuZheKouActivity.class);
                    startActivityForResult(intent,1000);
                    break;
                case R.id.tv_jj:
                    // The status is set before requestData because the URL reads it. Each tab case
                    // follows the same steps: reset the dialog, show only this tab's underline,
                    // give its label the highlight colour and the others grey, then fetch.
                    stauts ="3";
                    try {
                        // The old dialog is dismissed first; once the field points to the new one,
                        // the old dialog could no longer be closed.
                        progressDrawableAlertDialog.dismiss();
                        progressDrawableAlertDialog = new AnimDrawableAlertDialog(DaZheActivity.this);//加载动画
                        progressDrawableAlertDialog.show();
                        progressDrawableAlertDialog.text("加载中...");
                        sellingxian.setVisibility(View.GONE);
                        warehousexianyi.setVisibility(View.GONE);
                        jjxianyi.setVisibility(View.VISIBLE);
                        textselling.setTextColor(Color.parseColor("#333333"));
                        textwarehouse.setTextColor(Color.parseColor("#333333"));
                        textjj.setTextColor(Color.parseColor("#0090EA"));
                        requestData();
                    }catch (Exception e){

                    }
                    break;
                case R.id.tv_selling:
                    stauts ="1";
                    try {
                        progressDrawableAlertDialog.dismiss();
                        progressDrawableAlertDialog = new AnimDrawableAlertDialog(DaZheActivity.this);//加载动画
                        progressDrawableAlertDialog.show();
                        progressDrawableAlertDialog.text("加载中...");
                        sellingxian.setVisibility(View.VISIBLE);
                        warehousexianyi.setVisibility(View.GONE);
                        jjxianyi.setVisibility(View.GONE);
                        textselling.setTextColor(Color.parseColor("#0090EA"));
                        textwarehouse.setTextColor(Color.parseColor("#333333"));
                        textjj.setTextColor(Color.parseColor("#333333"));
                        requestData();
                    }catch (Exception e){

                    }
                    break;
                case R.id.tv_warehouse:
                    stauts ="2";
                    try {
                        progressDrawableAlertDialog.dismiss();
                        progressDrawableAlertDialog = new AnimDrawableAlertDialog(DaZheActivity.this);//加载动画
                        progressDrawableAlertDialog.show();
                        progressDrawableAlertDialog.text("加载中...");
                        sellingxian.setVisibility(View.GONE);
                        warehousexianyi.setVisibility(View.VISIBLE);
                        jjxianyi.setVisibility(View.GONE);
                        textselling.setTextColor(Color.parseColor("#333333"));
                        textwarehouse.setTextColor(Color.parseColor("#0090EA"));
                        textjj.setTextColor(Color.parseColor("#333333"));
                        requestData();
                    }catch (Exception e){

                    }
                    break;
            }
        }
    }

    //backFromChild
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only when both the request code and the result code are 1000; any other
        // return leaves the list unchanged.
        if(requestCode==1000 && resultCode ==1000 ){
            //刷新页面
            try {
                requestData();
            }catch (Exception e){ }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On the offline path it stops the refresh spinner and the dialog at once. When online, all UI
     * work is left to mhandler, because the OkHttp callbacks do not run on the main thread.
     */
    public void requestData(){
        if (!CheckUtil.isNetworkConnected(DaZheActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            budanrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        }else {
            // The token is read from SpUtil on each call, with an empty string as the default, and
            // the current tab is appended as type.
            url = "http://api.service.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/ctrl?&token=" + (String) SpUtil.get("token", "") + "&type=" + stauts + XingZhengURl.xzurl();
            // the token stays out of the log
            Log.i("===折扣列表==>>","type=" + stauts);
            final OkHttpClient client = new OkHttpClient();
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Trace: with the counter at 0, a first failure raises it to 1 and retries
                    // once. A second failure raises it to 2 and posts message 3. If no response
                    // arrives in between, a later request that fails goes straight to 3 without
                    // retrying.
                    retryCount++;
                    if(retryCount<2){
                        // The URL is rebuilt from the current token and tab, so a tab switched
                        // during the retry is the one that gets fetched.
                        url = "http://api.service.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/ctrl?&token=" + (String) SpUtil.get("token", "") + "&type=" + stauts + XingZhengURl.xzurl();
                        // Enqueuing the same callback object again means the retry goes through
                        // the same failure and response logic.
                        client.newCall(new Request.Builder().url(url).build()).enqueue(this);
                    }else{
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Any response that reaches here, whatever its code, restores the full
                        // retry budget.
                        retryCount = 0;
                        // The body is read once as a string, which consumes it, and then parsed as
                        // JSON.
                        String result = response.body().string();
                        JSONObject jsonObject;
                        jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // The "code" field selects the outcome. For "10000", the "resultCode"
                        // field is parsed into the list and message 1 is posted. "20001" posts
                        // message 4, which stops the spinners without a toast. Any other code
                        // posts message 3.
                        if ("10000".equals(code)) {
                            supermarker = (List<DaZheBean>) JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<DaZheBean>>() {
                            }.getType());
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        } else if ("20001".equals(code)) {
                            Message message = new Message();
                            message.what = 4;
                            mhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Created during construction on the main thread without a Looper argument, so it binds to the
     * main looper and its cases may touch views. 1 means data is ready, 3 means failure with a
     * toast, and 4 means a silent stop.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If parsing gave null, the previous list stays on screen, but the dialog
                    // below is still dismissed.
                    if (supermarker!= null) {
                        if (supermarker.size() > 0) {
                            // A non-empty list gets an opaque background; an empty one gets the
                            // same colour with alpha 00, which is fully transparent, so the view
                            // behind the list shows through.
                            budanrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                        } else {
                            budanrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        }
                        // A new adapter is built on every load and given the current tab value
                        // along with the list.
                        mAdapter = new DaZheAdapter(DaZheActivity.this,stauts, supermarker);
                        budanrecyler.setAdapter(mAdapter);
                        budanrecyler.refreshComplete();
                        // Row clicks are registered but do nothing.
                        mAdapter.setOnItemClickListener(new DaZheAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                    }
                    // Dismissed on every message-1 path, whether or not the list was null.
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    // The toast and the dismissal are wrapped so that an exception here is
                    // swallowed and does not reach the handler.
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        budanrecyler.refreshComplete();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    // Message 4 ends both the pull-to-refresh spinner and the loading dialog but
                    // leaves the current list in place.
                    budanrecyler.refreshComplete();
                    progressDrawableAlertDialog.dismiss();
                    break;

            }
        }
    };

}
