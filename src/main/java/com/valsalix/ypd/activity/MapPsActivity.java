/*
 * Shows a delivery-range map by fetching a range record over HTTP on create and on every resume,
 * then drawing the market position and a circle of that radius. The OkHttp callback runs off the
 * UI thread, so it only stores the parsed record in the shared bean field and posts a numbered
 * Message to the handler, which updates the text and the map on the main thread. Code 1 means a
 * network or parse failure, 2 carries the server's message, and 3 means bean is ready. The edit
 * button passes the current range on to PeiSongSettingActivity.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MapPsActivity extends Activity implements View.OnClickListener{
    private MapView mapView;
    private AMap aMap;
    private TextView tv_fanwei;
    private RelativeLayout rl_xiugai,iv_fanhui;
    private TextView iv_title;
    /**
     * Last successfully parsed range record, written by the network callback before message 3 is
     * sent and read by the handler and by the edit click; stays null until the first success.
     */
    private MarketFanweiBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ps_map);
        initView();
        // Forwards the lifecycle bundle to the MapView, which needs its own onCreate before the
        // handler calls getMap on it.
        mapView.onCreate(savedInstanceState);

        requestData();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the range is
        // read again after PeiSongSettingActivity closes.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void requestData(){
        // The stored user mobile, or an empty string if none is saved, becomes the mobile query
        // parameter.
        String market_id = (String) SpUtil.get("user_mobile","");
        String url = "https://api.example/marketnormalbusiness/NormalBusiness/YanZhengController/getRange?" + XingZhengURl.xzurl()+"&mobile="+market_id;

        Log.e("aaa","--配送管理地图----"+url);
        // With no connection no request is made and bean keeps whatever value it already had.
        if(!CheckUtil.isNetworkConnected(MapPsActivity.this)){
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a code of "10000" counts as success; the resultCode field holds the
                    // record as a JSON string that is parsed into MarketFanweiBean, while any
                    // other code forwards the server's message field as message 2.
                    if ("10000".equals(jsonObject.getString("code"))) {// 请求成功
                        bean = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), MarketFanweiBean.class);
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {// 请求失败
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = jsonObject.getString("message");
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch the views and the map
     * that the background callback must not.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    String obj = (String) msg.obj;
                    ToastUtil.showShort(obj);
                    break;
                case 3:
                    // A null range is shown as 0, so the label never reads "null".
                    if (bean != null) tv_fanwei.setText((bean.range != null ? bean.range : "0")+"公里以内");
                    if (aMap == null) {

                        aMap = mapView.getMap();
                    }
                    // Clearing first removes the marker and circle from the previous load, so
                    // repeated resumes do not stack shapes.
                    aMap.clear();
                    if(bean!=null) {
                        // marketXx is passed as latitude and marketYy as longitude, matching
                        // LatLng's (latitude, longitude) order.
                        double x = Double.parseDouble(bean.marketXx);
                        double y = Double.parseDouble(bean.marketYy);
                        LatLng ll = new LatLng(x, y);

                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 13));
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(ll);
                        markerOptions.visible(true);//可见
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_position)));
                        if(bean.range==null){
                            bean.range = "0";
                        }
                        // The range is in kilometres and is converted below to metres, so a range
                        // of "2.5" gives a circle of radius 2500.
                        double fanwei = Double.parseDouble(bean.range);

                        CircleOptions co = new CircleOptions();
                        co.center(new LatLng(x, y))
                                .radius(fanwei * 1000) //公里换算为米
                                .fillColor(0x384D73B3)//填充颜色
                                .strokeColor(0x784D73B3)//边框颜色
                                .strokeWidth(2);//边框宽度
                        aMap.addMarker(markerOptions);
                        aMap.addCircle(co);
                    }
                    break;
            }
        }
    };

    private void initView() {
        mapView = findViewById(R.id.map_local);
        rl_xiugai = findViewById(R.id.rl_xiugai);
        tv_fanwei = findViewById(R.id.tv_fanwei);
        iv_fanhui = findViewById(R.id.iv_fanhui);
        iv_title = findViewById(R.id.iv_title);
        rl_xiugai.setOnClickListener(this);
        iv_title.setText("配送管理");
        iv_fanhui.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_xiugai:
                Intent intent = new Intent(MapPsActivity.this, PeiSongSettingActivity.class);
                // Before any successful load, no range extra is sent.
                if(bean!=null){
                    intent.putExtra("range",bean.range);
                }
                startActivity(intent);
                break;
            case R.id.iv_fanhui:
                finish();
                break;
        }
    }
}
