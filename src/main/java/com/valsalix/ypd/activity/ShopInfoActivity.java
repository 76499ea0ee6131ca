/*
 * Collects the details needed to register a shop and submits them to the backend in one GET
 * request. On creation it starts a background location lookup. It also asks the server which city
 * matches the stored coordinates, first requesting the fine-location permission if it is missing
 * and has not been refused. Child screens for city, map address, main category and photo return
 * their picks through onActivityResult under request codes 1236, 1314, 1234 and 1235, and these
 * picks land in shared fields. Network callbacks run off the main thread and report back only by
 * posting numbered messages to handler, which makes every UI change.
 */
package com.valsalix.ypd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MapUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：添加店铺信息
 */

public class ShopInfoActivity extends Activity implements View.OnClickListener {

    private EditText et_shop_name;//店铺名称

    private TextView tv_bj_address;//店铺地址
    private TextView tv_xz_address;//选择城市
    private TextView tv_sc_img;//上传照片
    private TextView tv_zhuying;//主营类目

    private TextView tv_ps_method;//配送方式
    private EditText tv_shop_address_xx;//店铺详细地址
    private RelativeLayout btn_shop;//完成


    private String shop_name;//店铺名称
    private String shop_address_xx;//店铺详细地址
    /**
     * Sent as classify; stays at 153 unless the category picker returns an id under request code
     * 1234.
     */
    private String classify = "153";//主营类目（美食外卖--153）
    /**
     * Sent as psMethod; only the delivery popup's row sets it, to "0", and the confirm button maps
     * "0" and "1" to the label shown in tv_ps_method.
     */
    private String type = "0";//配送方式
    /**
     * An empty string means no photo was uploaded, and request() then sends an empty logo
     * parameter; filled from the 1235 result.
     */
    private String pic = "";//门店门头照
    /**
     * Stays null until the map screen returns under 1314, and the submit button refuses to send
     * while it is null.
     */
    private String street;//街道
    /**
     * Set either from the server's city lookup in getXxYy or from the city picker result;
     * request() stores it in SpUtil under "city".
     */
    private String city;//城市id
    private String city_str;//城市名称
    /**
     * Filled from the "lat" and "long" extras of the 1314 result and sent as xx and yy; both stay
     * empty strings until then.
     */
    private String xx = "";
    private String yy = "";
    /**
     * Passed in by the launching screen under the "pwd" extra and sent unencoded as passwd in
     * request().
     */
    private String pwd;
    /**
     * Only fine location is requested; both permission helpers pass this same array with request
     * code 1.
     */
    public static final String[] PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    private LocationManager lm;
    private Context context;
    /**
     * 0:没有拒绝过;1:拒绝过
     */
    private String permission = "0";
    /**
     * Chooses which screen showTipsDialog's cancel button opens: 1236 for the city picker, any
     * other value for the map address screen; the two address clicks set it before any permission
     * prompt.
     */
    private Integer flag = 1314;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // Starts the coordinate lookup on a worker thread before the layout is set, so it can run
        // alongside view setup.
        getMyJwd(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_info);
        // May be null if the launching Intent lacks the extra; it is used only when building the
        // submit URL.
        pwd = getIntent().getStringExtra("pwd");
        init();
        // Must follow init(), because a successful lookup posts message 5, which writes into
        // tv_xz_address.
        this.getXxYy();
    }


    /**
     * Asks the server which city matches the user's position and shows it in tv_xz_address.
     * Without the permission and with no earlier refusal it requests it instead, and the grant
     * path comes back here through getMyJwdtwo; after a refusal it still queries, with coordinates
     * only if mapOk is 1.
     */
    private void getXxYy() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && "0".equals(permission)) {
            Permissionstwo();
        } else {
            String url = "https://shop-api.example/marketnormalbusiness/NormalBusiness/YanZhengController/getXxYy?" + XingZhengURl.xzurl();
            Log.e("eee1", "是否获取到了权限并且拿到了正确的经纬度: " + SpUtil.get("mapOk", 0));
            // Coordinates are appended only when a previous lookup stored mapOk as 1; e.g. stored
            // userXX 30.5 and userYY 114.3 add &xx=30.5&yy=114.3, otherwise the server gets no
            // position.
            if (1 == (Integer) SpUtil.get("mapOk", 0)) {
                url = url + "&xx=" + SpUtil.get("userXX", "") + "&yy=" + SpUtil.get("userYY", "");
            }
            Log.e("aaa", "------选择城市----" + url);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // enqueue returns at once; the callbacks run on an OkHttp worker thread, so they touch
            // no views and report through handler.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    //没网
                    Message msg = handler.obtainMessage();
                    // handler ignores message 6, so a failed lookup leaves the city text as it
                    // was.
                    msg.what = 6;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    String data = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        // Any other code is dropped without a message, leaving city and city_str
                        // unchanged.
                        if ("10000".equals(code)) {
                            JSONObject jsonObjects = jsonObject.getJSONObject("resultCode");
                            // Written on the worker thread and read by handler case 5 on the main
                            // thread after sendMessage.
                            city = jsonObjects.getString("id");
                            city_str = jsonObjects.getString("name");
                            Message msg = handler.obtainMessage();
                            msg.what = 5;
                            handler.sendMessage(msg);

                        }
                    } catch (JSONException e) {
                        Message msg = handler.obtainMessage();
                        msg.what = 6;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same lookup as getMyJwd, but when mapOk is 1 it also reruns getXxYy with the fresh
     * coordinates; Permissionstwo uses it after a grant. When mapOk is not 1 nothing is refetched.
     */
    public void getMyJwdtwo(Context context) {

        new Thread(() -> {
            MapUtil.getAddress(context, parms -> {
                if (1 == (Integer) SpUtil.get("mapOk", 0)) {
                    SpUtil.put("userXX", String.valueOf(parms.get("mCurrentLantitude")));
                    SpUtil.put("userYY", String.valueOf(parms.get("mCurrentLongitude")));
                    getXxYy();
                }
                Log.e("eee1", "getMyJwd: " + SpUtil.get("userXX", "0") + "__" + SpUtil.get("userYY", "0"));
            });
        }).start();

    }

    /**
     * Requests location for the automatic city lookup; once a refusal has set permission to "1" it
     * skips the system prompt and goes straight to the settings dialog.
     */
    private void Permissionstwo() {
        Log.i("eee", "onPermissionDenied:77777777 " + SpUtil.get("qianxian", ""));
        //检测权限有没有被拒绝过
        if ("0".equals(permission)) {
            XPermissionUtils.requestPermissions(this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    //申请的权限全部允许
                    //定位
                    getMyJwdtwo(context);
                }

                @Override
                public void onPermissionDenied() {
                    //申请的权限有部分或全部拒绝
                    permission = "1";
                    Log.i("eee", "onPermissionDenied:987546321 " + SpUtil.get("qianxian", ""));
                    Log.e("eee", "onPermissionDenied: ");
                    showTipsDialog();
                }
            });
        } else {
            showTipsDialog();
        }
    }

    /**
     * Binds the form views and routes their clicks to onClick; it must run after setContentView,
     * since findViewById finds nothing before a layout is set.
     */
    private void init() {
        tv_bj_address = (TextView) findViewById(R.id.tv_bj_address);
        tv_xz_address = (TextView) findViewById(R.id.tv_xz_address);
        tv_sc_img = (TextView) findViewById(R.id.tv_sc_img);
        tv_ps_method = (TextView) findViewById(R.id.tv_ps_method);
        tv_zhuying = (TextView) findViewById(R.id.tv_zhuying);
        et_shop_name = (EditText) findViewById(R.id.et_shop_name);
        tv_shop_address_xx = (EditText) findViewById(R.id.tv_shop_address_xx);
        btn_shop = findViewById(R.id.btn_shop);
        tv_bj_address.setOnClickListener(this);
        tv_xz_address.setOnClickListener(this);
        tv_zhuying.setOnClickListener(this);
        // Matches the default classify of 153, so the label and the sent value agree before any
        // pick.
        tv_zhuying.setText("美食外卖");
        tv_ps_method.setOnClickListener(this);
        tv_sc_img.setOnClickListener(this);
        btn_shop.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each picker is started for a result with its own request code, which onActivityResult
        // uses to decide which field to fill.
        switch (v.getId()) {
            case R.id.tv_xz_address://选择城市
                // Refreshes the stored coordinates in the background whatever the permission
                // state.
                getMyJwd(context);
                flag = 1236;
                // Here the prompt is skipped after an earlier refusal and the city picker opens
                // directly; the map address branch below prompts whenever the permission is
                // missing, and with permission at "1" that leads to showTipsDialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && "0".equals(permission)) {
                    Permissions();
                } else {
                    startActivityForResult(new Intent(this, XuanzechengshiActivity.class), 1236);
                }
                break;
            case R.id.tv_sc_img://上传图片
                startActivityForResult(new Intent(this, ShopInfoImageActivity.class), 1235);
                break;
            case R.id.tv_zhuying://主营类目
                startActivityForResult(new Intent(this, ZhuYingLeiMuActivity.class), 1234);
                break;
            case R.id.tv_bj_address://店铺地址
                flag = 1314;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Permissions();
                } else {
                    startActivityForResult(new Intent(this, AddressMapActivity.class), 1314);
                }
                break;
            case R.id.btn_shop:
                // The city checked and sent is whatever the label shows, replacing any name stored
                // by getXxYy or the picker.
                city_str = tv_xz_address.getText().toString().trim();//界面显示的市
                shop_name = et_shop_name.getText().toString().trim();//店铺名称
                shop_address_xx = tv_shop_address_xx.getText().toString().trim();//店铺详细地址
                // Checks run in form order and stop at the first failure, so only one toast shows
                // per tap; request() starts only when all four pass.
                if (shop_name == null || shop_name.equals("")) {
                    ToastUtil.showShort("店铺名称不能为空");
                } else if (shop_address_xx == null || shop_address_xx.equals("")) {
                    ToastUtil.showShort("店铺详细地址不能为空");
                } else if (city_str == null || city_str.equals("") || city_str.equals("请选择")) {
                    ToastUtil.showShort("店铺城市不能为空");
                } else if (street == null) {
                    ToastUtil.showShort("店铺地址不能为空");
                } else {
                    request();
                }
                break;
        }
    }


    /**
     * Bound to the main looper, so every case runs on the UI thread whichever network thread sent
     * it. Codes: 1 network or parse failure, 2 server message in obj, 3 registration accepted, 4
     * delivery status in obj, 5 city ready in the fields, 6 ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //请求失败
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    //请求失败
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    //上传信息接口请求成功
                    Intent intent = new Intent(ShopInfoActivity.this, IdentityauthenticationActivity.class);
                    // The extra is sent as an empty string, so the next screen receives the key
                    // with no text.
                    intent.putExtra("rence", "");
                    startActivity(intent);
                    break;
                case 4:
                    //请求成功
                    String status = (String) msg.obj;
                    showPopuwindow(status);
                    break;
                case 5:
                    //根据定位获取的城市
                    tv_xz_address.setText(city_str);
                    break;
                case 6:
                    break;
                default:
                    break;
            }
        }
    };


    //获取当前位置的经纬度
    public void getMyJwd(Context context) {
        // Runs MapUtil.getAddress on a new thread; when mapOk is 1 the coordinates from parms are
        // saved as strings under userXX and userYY, which getXxYy later reads. Nothing is shown
        // and nothing is refetched.
        new Thread(() -> {

            MapUtil.getAddress(context, parms -> {

                if (1 == (Integer) SpUtil.get("mapOk", 0)) {
                    SpUtil.put("userXX", String.valueOf(parms.get("mCurrentLantitude")));
                    SpUtil.put("userYY", String.valueOf(parms.get("mCurrentLongitude")));
                }
                Log.e("eee1", "getMyJwd: " + SpUtil.get("userXX", "0") + "__" + SpUtil.get("userYY", "0"));
            });
        }).start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 把申请权限的回调交由权限工具类处理
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // XPermissionUtils gets the result before the superclass; this override is the only place
        // in the class that passes system grant results to it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same flow as Permissionstwo, except that a grant only refreshes the stored coordinates
     * through getMyJwd; the tapped screen opens on a later tap, once the permission check passes.
     */
    private void Permissions() {
        Log.i("eee", "onPermissionDenied:77777777 " + SpUtil.get("qianxian", ""));
        //检测权限有没有被拒绝过
        if ("0".equals(permission)) {
            XPermissionUtils.requestPermissions(this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    //申请的权限全部允许
                    //定位
                    getMyJwd(context);
                }

                @Override
                public void onPermissionDenied() {
                    //申请的权限有部分或全部拒绝
                    permission = "1";
                    Log.i("eee", "onPermissionDenied:987546321 " + SpUtil.get("qianxian", ""));
                    Log.e("eee", "onPermissionDenied: ");
                    showTipsDialog();
                }
            });

        } else {
            showTipsDialog();
        }
    }

    /**
     * 提示对话框
     */
    protected void showTipsDialog() {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick a button.
        // Cancel still opens the screen recorded in flag so the address can be entered by hand,
        // and confirm goes to the settings page.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。【取消】则需手动添加店铺地址")
                .setCancelable(false).setNegativeButton("取消", (dialog, which) -> {
            // Comparing the Integer with an int literal unboxes it, so this is a numeric test;
            // 1236 comes from the city click and 1314 from the map click.
            if (flag == 1236) {
                //店铺一城市
                Intent intent = new Intent();
                intent.setClass(this, XuanzechengshiActivity.class);
                startActivityForResult(intent, 1236);
            } else {
                //店铺一定位
                Intent intents = new Intent();
                intents.setClass(this, AddressMapActivity.class);
                startActivityForResult(intents, 1314);
            }

        }).setPositiveButton("确定", (dialog, which) -> startAppSettings()).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in settings, where the location
        // permission can be switched on.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    /**
     * Asks the server which delivery methods apply at xx and yy. On code 10000 it passes status
     * from resultCode to showPopuwindow via message 4; other codes show the server's message, and
     * failures or bad JSON show the generic network toast. With no connection it shows a toast and
     * sends nothing.
     */
    private void requestPsMethod() {
        String url = "https://delivery-api.example/center-general-business/general-business/CheckDeliverySendWayController/sendWay?&xx=" + xx + "&yy=" + yy + XingZhengURl.xzurl();
        Log.e("aaa", "requestPsMethod: " + url);
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                //请求失败
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if ("10000".equals(code)) {
                        Message msg = handler.obtainMessage();
                        String resultCode = jsonObject.getString("resultCode");
                        // resultCode is read as text and parsed again into its own object before
                        // status is taken from it.
                        JSONObject jsonObjects = new JSONObject(resultCode);
                        msg.obj = jsonObjects.getString("status");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    //Json解析出错
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }


    /**
     * 配送方式
     */
    @SuppressLint("SetTextI18n")
    private void showPopuwindow(String status) {
        // Inflated with a null parent, so the layout root's own size params are dropped and the
        // popup's MATCH_PARENT size applies.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popuwindow_method, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Shown over the whole window from the decor view; it stays until confirm or cancel
        // dismisses it.
        window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Button btn_neg = (Button) contentView.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) contentView.findViewById(R.id.btn_pos);

        LinearLayout ll_zhuan_ps = contentView.findViewById(R.id.ll_zhuan_ps);
        TextView tv_zps = contentView.findViewById(R.id.tv_zps);
        ImageView zzhuan = contentView.findViewById(R.id.iv_zhuan_wei);
        ImageView zzhuan2 = contentView.findViewById(R.id.iv_zhuan_xuan);
        if (status.equals("1")) {
            ll_zhuan_ps.setVisibility(View.VISIBLE);
            tv_zps.setVisibility(View.GONE);
        } else {
            tv_zps.setVisibility(View.GONE);
            ll_zhuan_ps.setVisibility(View.VISIBLE);
        }

        // Tapping the row selects method "0" and swaps the two icons to mark it chosen.
        ll_zhuan_ps.setOnClickListener(view -> {
            type = "0";
            zzhuan.setVisibility(View.GONE);
            zzhuan2.setVisibility(View.VISIBLE);
        });
        btn_pos.setOnClickListener(v -> {
            // Confirm closes the popup only when a method is set; "0" and "1" get labels, and any
            // other non-empty value closes it without changing the text.
            if (!type.equals("")) {
                if (type.equals("0")) {
                    tv_ps_method.setText("极刻到骑手");
                } else if (type.equals("1")) {
                    tv_ps_method.setText("自配送");
                }
                window.dismiss();
            }
        });
        // Cancel closes the popup and keeps whatever type already held.
        btn_neg.setOnClickListener(v -> window.dismiss());


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each branch matches one request code from onClick or showTipsDialog; a missing data
        // Intent leaves every field untouched.
        super.onActivityResult(requestCode, resultCode, data);
        //选择店铺位置设置成功
        if (requestCode == 1314 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                xx = data.getStringExtra("lat");
                yy = data.getStringExtra("long");
                String title = data.getStringExtra("title");
                String adname = data.getStringExtra("adname");
                // The district name goes before the place title, e.g. adname "A" and title "B"
                // give street "AB", which request() also puts in front of the detail address.
                street = adname + title;
                tv_bj_address.setText(street);
                Log.e("aaa", "------title----" + title + "----adname------" + adname);

            }
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            //选择主营类目
            if (data != null) {
                classify = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tv_zhuying.setText(name);
            }
        } else if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
            //上传照片
            if (data != null) {
                pic = data.getStringExtra("pic");
                Log.e("aaa", "-----logo的路径-------" + pic);
                tv_sc_img.setText("已上传");
            }
        } else if (requestCode == 1236 && data != null) {
            //选择城市
            city = data.getStringExtra("id");
            city_str = data.getStringExtra("name");
            tv_xz_address.setText(city_str);
        }
    }


    /**
     * Sends the whole form as one GET to the register endpoint and, on code 10000, moves on to
     * identity verification through message 3. The two URL branches differ only in whether logo
     * carries the encoded photo path. Title, city, street, address, classify and logo are
     * URL-encoded, while mobile, password, method, xx and yy are appended as they are.
     */
    private void request() {

        String url = null;
        try {
            // The city id is saved before the network check, so it is stored even when no request
            // is sent.
            SpUtil.put("city", city);
            if (pic.equals("")) {
                // address is street followed by the typed detail, e.g. street "AB" and detail "12"
                // give "AB12".
                url = "https://shop-api.example/marketnormalbusiness/NormalBusiness/MarketRegister/Generate?&mobile=" + SpUtil.get("user_mobile", "") + XingZhengURl.xzurl() +
                        "&passwd=" + pwd + "&title=" + URLEncoder.encode(shop_name, "utf-8") + "&city_str=" + URLEncoder.encode(city_str, "utf-8") +
                        "&street=" + URLEncoder.encode(street, "utf-8") + "&address=" + URLEncoder.encode((street + shop_address_xx), "utf-8") +
                        "&classify=" + URLEncoder.encode(classify, "utf-8") + "&psMethod=" + type + "&logo=" + "&xx=" + xx + "&yy=" + yy;
            } else {
                url = "https://shop-api.example/marketnormalbusiness/NormalBusiness/MarketRegister/Generate?&mobile=" + SpUtil.get("user_mobile", "") + XingZhengURl.xzurl() +
                        "&passwd=" + pwd + "&title=" + URLEncoder.encode(shop_name, "utf-8") + "&city_str=" + URLEncoder.encode(city_str, "utf-8") +
                        "&street=" + URLEncoder.encode(street, "utf-8") + "&address=" + URLEncoder.encode((street + shop_address_xx), "utf-8") +
                        "&classify=" + URLEncoder.encode(classify, "utf-8") + "&psMethod=" + type + "&logo=" + URLEncoder.encode(pic, "utf-8") + "&xx=" + xx + "&yy=" + yy;
            }
            // 地址中含有密码，不写入日志
            Log.e("iii", "onActivityResult:+url ");
        } catch (UnsupportedEncodingException e) {
            // URLEncoder throws this only for an unknown charset name, and every Java platform
            // must support UTF-8.
            e.printStackTrace();
        }
        Log.e("aaa", "----上传店铺信息接口---------");
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
                                                  @Override
                                                  public void onFailure(Call call, IOException e) {
                                                      //请求失败
                                                      Message msg = handler.obtainMessage();
                                                      msg.what = 1;
                                                      handler.sendMessage(msg);
                                                  }

                                                  @Override
                                                  public void onResponse(Call call, Response response) throws IOException {
                                                      String data = response.body().string();
                                                      try {
                                                          JSONObject jsonObject = new JSONObject(data);
                                                          String code = jsonObject.getString("code");
                                                          // Success carries no data the code reads; the next
                                                          // screen opens without looking further into the
                                                          // response.
                                                          if ("10000".equals(code)) {
                                                              Message msg = handler.obtainMessage();
                                                              msg.what = 3;
                                                              handler.sendMessage(msg);
                                                          } else {
                                                              Message msg = handler.obtainMessage();
                                                              msg.what = 2;
                                                              msg.obj = jsonObject.getString("message");
                                                              handler.sendMessage(msg);
                                                          }
                                                      } catch (JSONException e) {
                                                          //Json解析出错
                                                          Message msg = handler.obtainMessage();
                                                          // Bad JSON is reported with the same generic network
                                                          // toast as an IOException.
                                                          msg.what = 1;
                                                          handler.sendMessage(msg);
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              }
        );
    }
}
