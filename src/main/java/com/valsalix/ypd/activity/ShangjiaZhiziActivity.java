/*
 * Shows the merchant's qualification images in a three-column pull-to-refresh grid and lets the
 * user add more. requestData shows a loading dialog and fetches the list with the stored token. On
 * a network failure it retries while failCount is below 2. The parsed list goes into supermarker
 * before a handler message rebuilds the adapter. The add button opens ZzscImagActivity, and a
 * result code of 1000 from it triggers a reload.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.ShangjiaziziAdapter;
import com.valsalix.ypd.bean.YyzzimgBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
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

public class ShangjiaZhiziActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private XRecyclerView sjzzrecyler;
    private TextView tianjia;
    /**
     * Counts network failures. A successful response resets it to 0, and the callback retries only
     * while it is below 2.
     */
    private  int failCount=0;
    /**
     * Set to 1 once a pull-to-refresh has happened. The failure path then knows to end the refresh
     * animation.
     */
    private int pdsx=0;
    private String url;
    /**
     * Assigned on the OkHttp thread and read on the main thread in mhandler case 1, after the
     * message is posted.
     */
    private List<YyzzimgBean> supermarker;
    private ShangjiaziziAdapter mAdapter;

    /**
     * Replaced by a new dialog on every requestData call. Handler dismissals act on the most
     * recent one.
     */
    AnimDrawableAlertDialog  progressDrawableAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangjizizi);

        init();
        requestData();

    }
    public void init(){
        iv_back=(RelativeLayout)findViewById(R.id.iv_back);
        sjzzrecyler=(XRecyclerView)findViewById(R.id.sjzzrecyler);
        tianjia=(TextView)findViewById(R.id.tianjia);
        /*必须,首先设置一个layoutmanager*/
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        sjzzrecyler.setLayoutManager(manager);
        sjzzrecyler.setHasFixedSize(true);
        sjzzrecyler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        sjzzrecyler.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置圆箭头
        sjzzrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        //滑动到底部不自动加载
        sjzzrecyler.setLoadingMoreEnabled(false);
        // Pull-to-refresh reloads the whole list; load-more is disabled above, so onLoadMore is
        // never needed.
        sjzzrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pdsx=1;
                requestData();
            }
            @Override
            public void onLoadMore() {

            }
        });
        //点击事件
        iv_back.setOnClickListener(ShangjiaZhiziActivity.this);
        tianjia.setOnClickListener(ShangjiaZhiziActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tianjia://添加资质
                Intent intent = new Intent();
                intent.setClass(ShangjiaZhiziActivity.this, ZzscImagActivity.class);
                // Request code 1000 pairs with the check in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the request code and the result code are both 1000. A cancelled add
        // returns another code and leaves the list as it is.
        if((requestCode==1000)&&(resultCode==1000)){
            try {
                requestData();
            }catch (Exception e){
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * what=1 means supermarker holds a fresh list; what=3 covers failed connection, a non-"10000"
     * code, or unparseable JSON.
     */
    final Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (supermarker != null) {
                        // Builds a new adapter for every load, not updating the old one, so the
                        // grid always shows exactly the latest list.
                        mAdapter = new ShangjiaziziAdapter(ShangjiaZhiziActivity.this, supermarker);
                        sjzzrecyler.setAdapter(mAdapter);
                        sjzzrecyler.refreshComplete();

                        /*几个ITEM中设置点击事件*/
                        mAdapter.setOnItemClickListener(new ShangjiaziziAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                    }
                    // Runs even when supermarker is null, so the dialog never stays on screen
                    // after a load.
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        // Only a pull-to-refresh starts the refresh animation that needs ending
                        // here.
                        if(1==pdsx){
                            sjzzrecyler.refreshComplete();
                        }

                        progressDrawableAlertDialog.dismiss();
                    }catch (Exception e){

                    }
                    break;
                default:
                    break;
            }
            ;
        }
    };

    public void requestData() {
        // The dialog is shown before the network check, so every exit path below must dismiss it.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // With no connection, no request is made and the dialog and refresh are closed right here
        // on the calling thread.
        if(!CheckUtil.isNetworkConnected(this)){
            ToastUtil.showShort("网络连接失败！");
            sjzzrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
            return;
        }
        // token is read from SpUtil at call time, so a changed token takes effect on the next
        // load.
        url= "https://api.example/marketimportantbusiness/ImportantBusiness/ZiZhiController/ctrl?&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl();
        Log.e("aaa", "-----资质列表----");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url( url).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // First failure: failCount becomes 1, which is below 2, so the same request is
                // sent again. A second failure makes it 2 and posts what=3.
                failCount++;
                if(failCount<2){
                    url= "https://api.example/marketimportantbusiness/ImportantBusiness/ZiZhiController/ctrl?&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl();
                    Call twoCall = mOkHttpClient.newCall(new Request.Builder().url( url).build());
                    // Enqueuing this same callback lets a failed retry land back in this
                    // onFailure, where the shared counter stops further retries.
                    twoCall.enqueue(this);
                }else{
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reset on any response, even an error code, so the next load again gets one
                    // retry.
                    failCount = 0;
                    String res = response.body().string();
                    JSONObject jsonObject = new JSONObject(res);
                    String resultCode = jsonObject.getString("code");
                    //判断是成功还是失败
                    if ("10000".equals(resultCode)) {
                        // resultCode holds the image list as a JSON array string. JsonUtil turns
                        // it into YyzzimgBean objects through the TypeToken.
                        String resultMsg = jsonObject.getString("resultCode");
                        TypeToken<List<YyzzimgBean>> listToken = new TypeToken<List<YyzzimgBean>>() {
                        };
                        supermarker = (List<YyzzimgBean>) JsonUtil.parseJsonToList((String) resultMsg, listToken.getType());
                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    // 异常处理
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }
            }

        });

    }
}
