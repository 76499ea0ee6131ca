/*
 * Hosts three rider tabs in a ViewPager and keeps a grab-order switch in step with the server. The
 * tabs are the 已入驻, 附近 and 申请 fragments. On startup requestData fetches the current RushOrders
 * flag, and the handler sets the switch from it. When the user toggles the switch, own_postage
 * sends the new value. If the server rejects it, the handler flips the switch back. Every OkHttp
 * callback runs off the main thread, so results reach the UI only as handler messages: what=1
 * network failure, 2 server error, 3 parse error, 4 loaded flag, 5 switch success.
 */
package com.valsalix.ypd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.RiderManagerAdapter;
import com.valsalix.ypd.fragment.shopinrider.NearlyFragment;
import com.valsalix.ypd.fragment.shopinrider.RuzhuFragment;
import com.valsalix.ypd.fragment.shopinrider.ShenQingFragment;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑手管理界面
 */
public class RiderManagerActivity extends FragmentActivity{

    private RelativeLayout iv_fanhui;
    /**
     * Mirrors the server's RushOrders flag: checked means "1", unchecked means "0".
     */
    private Switch st_qd;
    private TextView iv_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RiderManagerAdapter adapter;
    /**
     * fragments and titles are parallel lists: entry i of each is the same tab, and both go to the
     * adapter together.
     */
    private List<Fragment> fragments;
    private List<String> titles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rider_manager);
        init();
    }

    private void init() {
        iv_fanhui = findViewById(R.id.iv_fanhui);
        st_qd = findViewById(R.id.st_qd);
        iv_title = findViewById(R.id.iv_title);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vp_rider_manager);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The add order here must match the fragment adds below, or tabs get the wrong captions.
        titles.add("已入驻骑手");
        titles.add("附近骑手");
        titles.add("申请列表");

        iv_title.setText("骑手管理");

        fragments.add(new RuzhuFragment());
        fragments.add(new NearlyFragment());
        fragments.add(new ShenQingFragment());

        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new RiderManagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // The flag request is asynchronous, so the switch may be set by the handler after the
        // listener below is attached.
        requestData();

        st_qd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The handler's own setChecked calls also fire this listener. Ignoring changes not
                // made by a press stops those programmatic updates from sending another switch
                // request.
                if (!buttonView.isPressed()) {
                    return;
                } else {
                    // Passes the value the user just chose, e.g. turning the switch on sends "1".
                    if(isChecked)
                        own_postage("1");
                    else
                        own_postage("0");
                }
            }
        });
    }


    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may touch views. The OkHttp callbacks post here instead of touching st_qd directly.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;

                case 2:
                    // own_postage sends obj as "message,requested value", while requestData sends
                    // only the message. For "失败,1" the toast shows "失败", and the switch is set
                    // back to unchecked because the rejected request was to turn it on.
                    String[] split = ((String) msg.obj).split(",");
                    ToastUtil.showShort(split[0]);
                    // 只有开关请求失败时才附带之前的开关状态
                    if (split.length > 1) {
                        if (split[1].equals("1")) {
                            st_qd.setChecked(false);
                        } else {
                            st_qd.setChecked(true);
                        }
                    }
                    break;
                case 3:
                    ToastUtil.showShort("解析失败");
                    break;
                case 4:
                    String rushOrders = (String) msg.obj;
                    // Any value other than "1", including "0", leaves the switch unchecked.
                    if (rushOrders.equals("1")) {
                        st_qd.setChecked(true);
                    } else {
                        st_qd.setChecked(false);
                    }
                    break;
                case 5:
                    // On success the switch already shows the chosen state, so only the server
                    // message is shown.
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Sends the user's new flag value s ("1" or "0") for the stored market_id. Code "10000" yields
     * a what=5 toast. Any other code yields what=2 with s appended, so the handler can undo the
     * toggle.
     */
    private void own_postage(String s) {
        // market_id comes from SpUtil with "" as the default, so it is sent empty if never stored.
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarket/qiangdanswitch?"+ XingZhengURl.xzurl()+"&market_id=" + SpUtil.get("market_id", "")+"&RushOrders="+s;
        Log.e("aaa", "-----抢单开关 2-----" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once; the JSON parse below works on that copy.
                String result = response.body().string();
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if("10000".equals(jsonObject1.getString("code"))){
                        Message message = handler.obtainMessage();
                        message.obj = jsonObject1.getString("message");
                        message.what = 5;
                        handler.sendMessage(message);
                    }else{
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        // The comma joins the message and s; the handler splits on it.
                        message.obj = jsonObject1.getString("message") + "," + s;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the current RushOrders flag for the market. On code "10000" the flag travels as what=4
     * to set the switch; other codes send what=2 with no suffix, so the switch is left alone.
     */
    private void requestData() {
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarket/qiangdanoff?" + XingZhengURl.xzurl()+ "&market_id=" + SpUtil.get("market_id", "");
        Log.e("aaa", "-----抢单开关-----" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if("10000".equals(jsonObject.getString("code"))){
                        // resultCode holds a nested JSON object encoded as a string, so it is
                        // parsed a second time to reach RushOrders.
                        String resultCode = jsonObject.getString("resultCode");
                        JSONObject jsonObject1 = new JSONObject(resultCode);
                        Message message = handler.obtainMessage();
                        message.what = 4;
                        message.obj = jsonObject1.getString("RushOrders");
                        handler.sendMessage(message);
                    }else {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = jsonObject.getString("message");
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }

}
