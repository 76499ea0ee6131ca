/*
 * Lists goods fetched from the server for a keyword, lets the user mark them through
 * GoodsRecyclerAdapter, and returns the selected count, id list and a position-to-Boolean
 * selection map to the caller with RESULT_OK. The request runs on an OkHttp background thread.
 * That thread stores its results in the fields data, message and resultCode, then signals the
 * main-thread handler with what 1 (network or parse failure), 2 (success) or 3 (server error
 * text). The incoming id list and map seed the selection. The map is handed to the adapter after
 * the first successful load and then dropped, and later changes reach this activity through the
 * adapter's JihePosition callback.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.GoodsRecyclerAdapter;
import com.valsalix.ypd.adapter.ListSelectAdapter;
import com.valsalix.ypd.bean.GoodsOpenRedSearchBean;
import com.valsalix.ypd.bean.SerializableMap;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRedSelectGoods extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private TextView okdetermine;
    private TextView textsousuo;
    private EditText search_et_input;
    private RelativeLayout zxc;
    private XRecyclerView goodsrecycler;
    private LinearLayoutManager mLayoutManager;
    private String url;
    /**
     * Written on the OkHttp thread before message 2 is sent and read in the handler on the main
     * thread.
     */
    private GoodsOpenRedSearchBean data;
    /**
     * Count returned as "spnum"; starts at the size of the incoming list, or 0 when none was
     * passed.
     */
    private int anIntnum;
    private ArrayList<String> spid;
    private TextView spgeshu;
    private String goodsIdParams;
    private RelativeLayout zwsj;
    private String textsearch;
    private GoodsRecyclerAdapter goodsRecyclerAdapter;
    private ListSelectAdapter listSelectAdapter;
    private ArrayList<String> SpId;
    /**
     * Keys are row positions in the adapter's list, not goods ids.
     */
    private Map<Integer,Boolean> map;
    private String resultCode;
    private ArrayList<Integer> weizhiposs;
    private ListView goodslistview;
    private SerializableMap serializableMap;
    private Bundle extras;
    /**
     * Server error text shown by handler case 3.
     */
    private String message;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    private TextView chatName;
    private RelativeLayout title;
    private RelativeLayout ssre;
    private int spsize;
    private ImageView cllfanhui_id;
    private String spidxh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_select_goods);
        Intent intent = getIntent();
        spid = intent.getStringArrayListExtra("spid");
        goodsIdParams = intent.getStringExtra("bbb");
        extras = intent.getExtras();
        // The caller adds a "map" entry that may be null; only a non-null one seeds map and
        // serializableMap.
        if (extras.get("map") != null) {
            serializableMap = (SerializableMap) extras.get("map");
            map = serializableMap.getMap();
        }
        SpId = spid;
        anIntnum = spid != null ? spid.size() : 0;


        initView();
        // The first load uses whatever the search box holds when the views are created.
        textsearch=search_et_input.getText().toString();
        requestData(textsearch);
        // The listener is attached after the request is enqueued, but results reach the adapter
        // through the handler on the main thread, so they arrive only after onCreate returns.
        goodsRecyclerAdapter.setmJihePosition(new GoodsRecyclerAdapter.JihePosition() {
            @Override
            public void success(ArrayList<String> spid, int spnum,Map<Integer,Boolean> map) {
                OpenRedSelectGoods.this.map=map;
                SpId = spid;
                // These fields start from the incoming selection and then change through this
                // callback, so confirming without touching a row returns the incoming selection.
                anIntnum=spnum;
                spgeshu.setText("已选择"+spnum+"件商品");

            }
        });

    }

    private void initView() {
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        cllfanhui_id = findViewById(R.id.cllfanhui_id);

        iv_back = findViewById(R.id.iv_back);
        zwsj = findViewById(R.id.zwsj);
        chatName = findViewById(R.id.chatName);
        okdetermine = findViewById(R.id.okdetermine);
        spgeshu = findViewById(R.id.spgeshu);
        title = findViewById(R.id.title);
        search_et_input = findViewById(R.id.search_et_input);
        textsousuo = findViewById(R.id.textsousuo);
        ssre = findViewById(R.id.ssre);
        zxc = findViewById(R.id.zxc);
        textsousuo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        okdetermine.setOnClickListener(this);


        goodsrecycler = findViewById(R.id.goodsrecycler);
         goodsRecyclerAdapter = new GoodsRecyclerAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        //加载
        goodsrecycler.setLayoutManager(mLayoutManager);
        goodsrecycler.setAdapter(goodsRecyclerAdapter);
        goodsrecycler.setRefreshProgressStyle(22);
        goodsrecycler.setLoadingMoreProgressStyle(22);
        goodsrecycler.setArrowImageView(R.mipmap.pullup_icon_big);
        goodsrecycler.setLoadingMoreEnabled(false);
        goodsrecycler.setPullRefreshEnabled(false);
        goodsrecycler.loadMoreComplete();
        goodsrecycler.refreshComplete();
        goodsrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete runs right after the request is enqueued, before any response
                // arrives.
                requestData(textsearch);
                goodsrecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                goodsrecycler.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.textsousuo:
                // Storing the text in the field makes a later refresh repeat the same search.
                textsearch=search_et_input.getText().toString();
                requestData(textsearch);
                break;
            case R.id.okdetermine:

                Intent intent = new Intent();
                // If the adapter never reported a change, these are the incoming count and ids.
                intent.putExtra("spnum", anIntnum);
                Log.e("aaa","--------点击了确认 anIntnum-----"+anIntnum);
                intent.putExtra("spid", SpId);
                SerializableMap myMap = new SerializableMap();
                // map holds the incoming selection until the adapter reports a change in this visit.
                myMap.setMap(map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map",myMap);
                intent.putExtras(bundle);

                // RESULT_OK is the -1 the caller checks for together with request code 999.
                OpenRedSelectGoods.this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //服务器请求数据
    private void requestData(String textsearch) {
        // The dialog is shown before the network check, so each path below must dismiss it: the
        // else branch here, or every handler case.
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
         if (CheckUtil.isNetworkConnected(this)) {
            //关键字需编码后再拼接到地址中
            String keywords;
            try {
                // Java requires UTF-8 support, so the fallback is not expected to run; a keyword
                // "a b" is sent as "a+b".
                keywords = URLEncoder.encode(textsearch, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                keywords = textsearch;
            }
            // The market id is read from SpUtil with "" as default, and the XingZhengURl.xzurl()
            // text is appended after the keyword.
            url = "https://shop-api.example/marketimportantbusiness/Important/HcMarketRedPackController/getLimitGoods?" +
                    "&market_id=" + (String) SpUtil.get("market_id", "") + "&keywords="+keywords+XingZhengURl.xzurl();
            Log.e("aaa", "-------红包指定商品展示-------" + url);
            // Callbacks run off the main thread, so they touch no views and only post handler
            // messages.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {


                    try {
                        // Text that is not JSON, or JSON without "code", raises JSONException and
                        // is reported as case 1.
                        String str = response.body().string();
                        Log.e("aaa", "红包指定商品展示数据" + str);
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(str);
                        // Success is the string "10000"; any other code goes to case 3 with the
                        // server's "message".
                        if ("10000".equals(jsonObject.getString("code"))) {
                            resultCode = jsonObject.getString("resultCode");
                            data = JsonUtil.parseJsonToBean(resultCode, GoodsOpenRedSearchBean.class);
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        } else {
                            // This assigns the String field; the local Message declared on the
                            // next line is not yet in scope.
                            message = jsonObject.getString("message");
                            Message message = new Message();
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }


                }
            });
        } else {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        }
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * update views.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 leaves the old list in place and dismisses the loading dialog.
                case 1:              //请求失败或解析失败
                    ToastUtil.showShort("加载失败！");
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 2:
                    // An empty list hides the recycler and shows the zwsj placeholder.
                    if (data.list.size()>0){
                        goodsrecycler.setVisibility(View.VISIBLE);
                        zwsj.setVisibility(View.GONE);
                    }else {
                        goodsrecycler.setVisibility(View.GONE);
                        zwsj.setVisibility(View.VISIBLE);
                    }
                    // Clearing before setData makes each search replace the rows instead of
                    // appending to them.
                    goodsRecyclerAdapter.clearr();
                    goodsRecyclerAdapter.setData(data.list);
                    // The incoming selection map is keyed by position, so it is applied after
                    // setData on the first load only.
                    if (serializableMap!=null){
                        goodsRecyclerAdapter.setMapData(serializableMap.getMap());
                        serializableMap = null;
                    }
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    // The rows are cleared but the recycler and placeholder keep their previous
                    // visibility.
                    goodsRecyclerAdapter.clearr();
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();

            }
        }
    };
}
