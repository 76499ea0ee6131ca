/*
 * Shows one supermarket product's detail page. It reads the product id and sold count from the
 * launching Intent, requests the details over OkHttp, and fills the views. Supermarketxq enqueues
 * the call; on code "10000" its callback parses resultCode into spbean and posts what 0 to
 * mHandler, which renders on the main thread. The comma-separated pic value chooses between a
 * single image and the SlideShowView. The pics value fills up to three extra image views. A failed
 * request posts what 3, which changes nothing.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.WdckspxqBean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.SlideShowView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SupermarketDP extends Activity implements View.OnClickListener {

    public SlideShowView chaoshilunboyi;

    private ImageView iv_title_left;
    private TextView detial_product_name;
    private TextView detial_product_num;
    private TextView detial_product_price;
    private ImageView detial_product_img;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView textspgg;
    private RelativeLayout rrr;
    private TextView zhejia;
    /**
     * Main pictures split from spbean.pic; one entry uses detial_product_img, more use the
     * slideshow.
     */
    private String[] pic;
    /**
     * Extra pictures split from spbean.pics and shown in image1 to image3.
     */
    private String[] pics;
    private String product_id;
    private String sales_number;
    /**
     * Assigned on the OkHttp callback thread before what 0 is posted, and read only by mHandler.
     */
    private WdckspxqBean spbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supermarketdp);

        // trim() on a missing extra throws NullPointerException, which the empty catch swallows. A
        // missing "id" leaves both fields null. A missing "shouchu" leaves sales_number null,
        // which later concatenation renders as "null".
        try {
            product_id = getIntent().getStringExtra("id").trim();
            sales_number = getIntent().getStringExtra("shouchu").trim();
        } catch (Exception e) {
        }
        // Views must be bound before the request is started, because the handler writes to them
        // when the response arrives.
        initlayout();
        Supermarketxq();
    }

    private void initlayout() {
        chaoshilunboyi = (SlideShowView) findViewById(R.id.chaoshilunboyi);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        detial_product_name = (TextView) findViewById(R.id.detial_product_name);
        detial_product_num = (TextView) findViewById(R.id.detial_product_num);
        detial_product_price = (TextView) findViewById(R.id.detial_product_price);
        detial_product_img = (ImageView) findViewById(R.id.detial_product_img);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        textspgg = (TextView) findViewById(R.id.textspgg);
        rrr = (RelativeLayout) findViewById(R.id.rrr);
        zhejia = (TextView) findViewById(R.id.zhejia);


        iv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    //查看超市商品详情
    public void Supermarketxq() {
        OkHttpClient client = new OkHttpClient();
        // product_id is concatenated without encoding; a null id yields the text "product_id=null"
        // in the query.
        Request request = new Request.Builder()
                .url("http://api.market.example/marketimportantbusiness/ImportantBusiness/"
                        + "ShangPinController/details?"
                        + XingZhengURl.xzurl()
                        + "&product_id="
                        + product_id)
                .build();
        Log.e("lk", "urlhttp://api.market.example/marketimportantbusiness/ImportantBusiness/ShangPinController/details?"
                + XingZhengURl.xzurl()
                + "&product_id" + product_id);
        Call call = client.newCall(request);
        //加入队列
        call.enqueue(new okhttp3.Callback() {
            // Runs on an OkHttp worker thread, so it only posts what 3 rather than touching views.
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                Log.e("lk", "onFailure: " + arg1.toString());
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call arg0, Response arg1) throws IOException {
                try {
                    // The body is read once into a string, since it can be consumed only once.
                    String json = arg1.body().string();
                    Log.e("lk", "success: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String err_code = jsonObject.getString("code");
                    // Only code "10000" continues; any other code posts nothing, leaving the
                    // layout's default content on screen.
                    if ("10000".equals(err_code)) {
                        // spbean is set before sendMessage so the handler never reads a stale bean
                        // for this response.
                        spbean = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), WdckspxqBean.class);
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes the activity and returns false, so super.onKeyDown is never
            // reached for it.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main thread's Looper because it is constructed with the activity, so view
     * updates here are allowed.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The whole render sits in an empty catch, so an exception such as a null pic
                    // or pics stops rendering at that step, while views already set stay set.
                    try {
                        // Split on commas: "a.jpg" gives one entry and the single ImageView;
                        // "a.jpg,b.jpg" gives two and the slideshow.
                        pic = spbean.pic.split(",");
                        if (pic.length == 1) {
                            chaoshilunboyi.setVisibility(View.GONE);
                            detial_product_img.setVisibility(View.VISIBLE);
                            Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pic[0]))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(detial_product_img);
                        } else {
                            System.out.println("=====else==");
                            // Only one of the slideshow and the single image is visible at a time,
                            // depending on the entry count.
                            chaoshilunboyi.setVisibility(View.VISIBLE);
                            detial_product_img.setVisibility(View.GONE);
                            for (int i = 0; i < pic.length; i++) {
                                chaoshilunboyi.setImageUrls(pic);
                            }
                            chaoshilunboyi.startPlay(5);
                        }
                        detial_product_name.setText(spbean.title);
                        detial_product_price.setText("￥" + spbean.price);
                        zhejia.setText("￥" + spbean.original_price);
                        // The sold count comes from the Intent extra, not from the response.
                        detial_product_num.setText("已售" + sales_number + "件");
                        // Only a non-empty pics value is split; otherwise image1 to image3 keep
                        // their layout state.
                        if (!spbean.pics.equals("")) {
                            // Each entry is trimmed before loading, so "a.jpg, b.jpg" loads
                            // "b.jpg" for the second view.
                            pics = spbean.pics.split(",");
                            if (pics.length == 1) {
                                image2.setVisibility(View.GONE);
                                image3.setVisibility(View.GONE);
                                image1.setVisibility(View.VISIBLE);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[0].trim())).placeholder(R.mipmap.ic_launcher).into(image1);
                            } else if (pics.length == 2) {
                                image2.setVisibility(View.VISIBLE);
                                image3.setVisibility(View.GONE);
                                image1.setVisibility(View.VISIBLE);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[0].trim())).placeholder(R.mipmap.ic_launcher).into(image1);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[1].trim())).placeholder(R.mipmap.ic_launcher).into(image2);
                            } else if (pics.length == 3) {
                                image2.setVisibility(View.VISIBLE);
                                image3.setVisibility(View.VISIBLE);
                                image1.setVisibility(View.VISIBLE);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[0].trim())).placeholder(R.mipmap.ic_launcher).into(image1);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[1].trim())).placeholder(R.mipmap.ic_launcher).into(image2);
                                Glide.with(SupermarketDP.this).load(MyUrlUtilsImage.getFullURL(pics[2].trim())).placeholder(R.mipmap.ic_launcher).into(image3);
                            } else {
                                // With four or more entries, none of image1 to image3 is loaded;
                                // only rrr is made visible.
                                rrr.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    // Sent from onFailure; the page keeps its current content.
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
