/*
 * Shows a merchant's shop dashboard. It loads the shop's details from the server, renders the
 * logo, title, open/closed state and delivery switch, and sends taps on its tiles to other
 * activities or web pages. SupermarketSJ, Switchshop, own_postage and cqCode each build a request
 * on a short-lived thread and let OkHttp run it asynchronously. Each reports its outcome as a
 * Message to mHandler, which updates the views on the handler's thread. The fields pullRefresh and
 * progressDrawableAlertDialog are shared state that tells the handler which loading indicator to
 * stop, so callers set them before a request starts. EventBus registration in onCreateView and
 * unregistration in onDestroy let other code trigger reloads.
 */
package com.valsalix.ypd.fragment;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.BangDingWXTSActivity;
import com.valsalix.ypd.activity.BargainListActivity;
import com.valsalix.ypd.activity.BudanActivity;
import com.valsalix.ypd.activity.CSCommodityActivity;
import com.valsalix.ypd.activity.Chaoshiglfabugonggao;
import com.valsalix.ypd.activity.DaYinSettingActivity;
import com.valsalix.ypd.activity.DaZheActivity;
import com.valsalix.ypd.activity.EventRegActivity;
import com.valsalix.ypd.activity.JinDianLingQuanActivity;
import com.valsalix.ypd.activity.KuaiDianActivity;
import com.valsalix.ypd.activity.LianMengHongBao_activity;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.activity.ManJianHuoDongActivity;
import com.valsalix.ypd.activity.ManZengHuoDongActivity;
import com.valsalix.ypd.activity.MyPinglunActivity;
import com.valsalix.ypd.activity.NetPrinterActivity;
import com.valsalix.ypd.activity.OpenRedActivity;
import com.valsalix.ypd.activity.QianBaoActivity;
import com.valsalix.ypd.activity.ShouDanMiaoShaActivity;
import com.valsalix.ypd.activity.WebViewActivity;
import com.valsalix.ypd.activity.YingyeShijianActivity;
import com.valsalix.ypd.bean.ChaoshiGuanlibean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.GlideRoundTransform;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UrlEncode;
import com.valsalix.ypd.utils.UuidUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every tappable tile and button registers this fragment as its click listener, so all navigation
 * passes through the single onClick switch.
 */
public class ThreeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Inflated root, kept across onCreateView calls so the layout, listeners and EventBus
     * registration are set up only once per fragment instance.
     */
    private View view;
    private ImageView iv_head_id,bluetoothimg,net_printer;
    private TextView textview_title, textview_jrdd;
    private ImageView textyyz,textxxz;
    private LinearLayout xjfl,shangjiadazhe,shoudanmiaosha,ll_kd_money
            ,shangjiamanjian,rl_jiage,ll_qianbao,pingjia,code,bangdingwxts,lianmenghongbaolin;
    private ImageView shezhi_id;
    private Intent intenttime;
    /**
     * url and urlkgd are rewritten on every request and retry. uuid is regenerated on each
     * onCreateView and is sent only on the first SupermarketSJ attempt, not on its retry.
     */
    private String url,urlkgd,uuid,jiageStr;
    /**
     * Shop data parsed by SupermarketSJ's callback. It stays null until the first successful load,
     * which the notice tile relies on to decide whether to reload instead of opening its screen.
     */
    private ChaoshiGuanlibean csglbean;
    private SwipeRefreshLayout swipeRefreshView;
    private LinearLayout spgllin,dpgglin,chblin,zjhdlin,yysjlin,yqhylin,xiadanfanjuan,huodongbaoming;
    private TextView title_dh,BDWXTS;
    private  Switch zpssw;
    private int tiaozhuan;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    private static String Bluetoothid;
    private WebView  webviewx5;
    /**
     * Chooses the loading indicator the handler stops: 0 dismisses progressDrawableAlertDialog,
     * and any other value stops the swipe spinner. A swipe sets it to 1, and the open/closed
     * buttons reset it to 0.
     */
    private int pullRefresh;
    /**
     * Recreated for each request started from onCreateView or a click. The handler dismisses
     * whichever instance the field holds when the result arrives.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;//加载动画

    //拿到实例
    public static ThreeFragment newInstance() {
        // A plain constructor call; the fragment takes no arguments.
        return new ThreeFragment();

    }



    /**
     * Makes a single-line TextView scroll its text. Marquee ellipsizing only animates while the
     * view is selected, and a repeat limit of -1 keeps it scrolling without end. A null view is
     * ignored.
     */
    public static void setTextMarquee(TextView mTV) {

        if (mTV != null) {
            mTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTV.setSingleLine(true);
            mTV.setSelected(true);
            mTV.setFocusable(true);
            mTV.setFocusableInTouchMode(true);
            mTV.setMarqueeRepeatLimit(-1);
        }
    }

//加载前操作
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh id is made on every call, even when the cached view is returned, so later
        // reloads send the newest value.
        uuid = UuidUtil.getUUID();
        Log.e("eee", "onCreateView2: uuid->" + uuid);

        // Inflating, registering with EventBus and the first load happen only on first creation.
        // Registering the same subscriber twice would make EventBus throw.
        if (view == null) {
            view = inflater.inflate(R.layout.threefrgmentlayout, container, false);
            EventBus.getDefault().register(this);
            init(view);
            try {
                // The dialog is shown before SupermarketSJ because pullRefresh is still 0 here, so
                // the handler dismisses this dialog when the load ends.
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(getActivity());
                progressDrawableAlertDialog.show();
                progressDrawableAlertDialog.text("加载中...");
                SupermarketSJ();
            } catch (Exception e) {
                e.printStackTrace();
            }




        }
        // A View can have only one parent. Detaching the cached view from its old container lets
        // the fragment return it again without the new container's addView throwing.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

//初始化
    private final Set<BluetoothDevice> pairedDevices = null;// 配对过的蓝牙设备集合
    private final List<String> mpairedDeviceList = new ArrayList<String>();
    /**
     * Counts consecutive failures of SupermarketSJ's call. Any response resets it to 0, so after
     * one retry a second failure reports an error.
     */
    private int failCount=0;
    private final int placeholderFlag=0;

    private final BluetoothAdapter mBluetoothAdapter = null;
    private final AlertDialog.Builder dialog = null;

    /**
     * Looks up every view in the inflated layout and wires clicks and the swipe gesture to this
     * fragment. It must run before any request, since the handler writes into these views.
     */
    public void init(View view) {
        iv_head_id = view.findViewById(R.id.iv_head_id);
        textview_title = view.findViewById(R.id.textview_title);
        textview_jrdd = view.findViewById(R.id.textview_jrdd);
        textyyz = view.findViewById(R.id.textyyz);
        textxxz = view.findViewById(R.id.textxxz);
        bluetoothimg = view.findViewById(R.id.bluetoothimg);
        net_printer = view.findViewById(R.id.net_printer);
        zpssw = view.findViewById(R.id.zpssw);
        xjfl = view.findViewById(R.id.xjfl);
        shangjiadazhe = view.findViewById(R.id.shangjiadazhe);
        shoudanmiaosha = view.findViewById(R.id.shoudanmiaosha);
        shangjiamanjian = view.findViewById(R.id.shangjiamanjian);
        rl_jiage = view.findViewById(R.id.rl_jiage);
        ll_qianbao = view.findViewById(R.id.ll_qianbao);
        ll_kd_money = view.findViewById(R.id.ll_kd_money);
        pingjia = view.findViewById(R.id.pingjia);
        code = view.findViewById(R.id.code);
        bangdingwxts = view.findViewById(R.id.bangdingwxts);
        zpssw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.isPressed();
            }
        });
        swipeRefreshView = view.findViewById(R.id.srl);
        spgllin = view.findViewById(R.id.spgllin);
        dpgglin = view.findViewById(R.id.dpgglin);
        chblin = view.findViewById(R.id.chblin);
        zjhdlin = view.findViewById(R.id.zjhdlin);
        yysjlin = view.findViewById(R.id.yysjlin);
        yqhylin = view.findViewById(R.id.yqhylin);
        xiadanfanjuan = view.findViewById(R.id.xiadanfanjuan);
        huodongbaoming=view.findViewById(R.id.huodongbaoming);
        BDWXTS=view.findViewById(R.id.BDWXTS);
        lianmenghongbaolin=view.findViewById(R.id.lianmenghongbaolin);

        huodongbaoming.setOnClickListener(this);
        BDWXTS.setOnClickListener(this);
        spgllin.setOnClickListener(this);
        dpgglin.setOnClickListener(this);
        zjhdlin.setOnClickListener(this);
        yysjlin.setOnClickListener(this);
        yqhylin.setOnClickListener(this);
        textyyz.setOnClickListener(this);
        textxxz.setOnClickListener(this);
        xiadanfanjuan.setOnClickListener(this);
        bluetoothimg.setOnClickListener(this);
        net_printer.setOnClickListener(this);
        xjfl.setOnClickListener(this);
        shangjiamanjian.setOnClickListener(this);
        rl_jiage.setOnClickListener(this);
        shangjiadazhe.setOnClickListener(this);
        shoudanmiaosha.setOnClickListener(this);
        ll_qianbao.setOnClickListener(this);
        bangdingwxts.setOnClickListener(this);
        ll_kd_money.setOnClickListener(this);

        lianmenghongbaolin.setOnClickListener(this);
        pingjia.setOnClickListener(this);
        chblin.setOnClickListener(this);
        // This tile has no field; onClick still identifies it by its id.
        view.findViewById(R.id.kjlin).setOnClickListener(this);
        code.setOnClickListener(this);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);

        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        //刷新是调用的方法
        swipeRefreshView.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Marks the load as swipe-started, so the handler stops the spinner rather
                        // than dismissing the progress dialog.
                        pullRefresh=1;
                        SupermarketSJ();
                    }
                });
    }

    //点击事件,跳转以及伪按钮
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Most tiles just open an activity, while the shop-code tile and
        // the open/closed buttons start a request behind a progress dialog.
        switch (v.getId()) {

            // Shows a bundled image dialog without any request; that method also dismisses
            // whatever progress dialog the field currently holds.
            case R.id.BDWXTS:
                showExitDialog027();
                break;
            case R.id.bangdingwxts:
                startActivity(new Intent(getActivity(), BangDingWXTSActivity.class));
                break;
            case R.id.lianmenghongbaolin:
                startActivity(new Intent(getActivity(), LianMengHongBao_activity.class));
                break;
            case R.id.yqhylin:
                startActivity(new Intent(getActivity(), BudanActivity.class));
                break;
            //报名活动
            case R.id.huodongbaoming:
                startActivity(new Intent(getActivity(), EventRegActivity.class));
                break;
            case R.id.chblin:
                startActivity(new Intent(getActivity(), OpenRedActivity.class));
                break;
            case R.id.kjlin:
                startActivity(new Intent(getActivity(), BargainListActivity.class));
                break;
            case R.id.yysjlin:
                startActivity(new Intent(getActivity(), YingyeShijianActivity.class));
                break;
            case R.id.shangjiamanjian:
                startActivity(new Intent(getActivity(), ManJianHuoDongActivity.class));
                break;
            case R.id.shangjiadazhe:
                startActivity(new Intent(getActivity(), DaZheActivity.class));
                break;
            case R.id.shoudanmiaosha:
                startActivity(new Intent(getActivity(), ShouDanMiaoShaActivity.class));
                break;
            case R.id.ll_qianbao:
                startActivity(new Intent(getActivity(), QianBaoActivity.class));
                break;
            case R.id.ll_kd_money:
                startActivity(new Intent(getActivity(), KuaiDianActivity.class));
                break;
            case R.id.pingjia:
                startActivity(new Intent(getActivity(), MyPinglunActivity.class));
                break;
            // Starts the QR fetch. Message 66 shows the image and message 4 reports failure, and
            // both paths dismiss this dialog. Exceptions here are swallowed, so a failed tap does
            // nothing visible.
            case R.id.code:
                try {
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(getActivity());
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    cqCode();

                } catch (Exception e) {
                }
                break;
            case R.id.textyyz:
                try {
                    // Reset so that messages 0 and 3 close the dialog rather than the swipe
                    // spinner. Tapping the open-state button sends "1"; on success message 9 hides
                    // it and shows the other button.
                    pullRefresh = 0;
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(getActivity());
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    Switchshop("1");
                } catch (Exception e) {
                }
                break;
            case R.id.textxxz:
                try {
                    // The same flow with "0": the closed-state button asks the server to switch
                    // back, and message 9 swaps the buttons the other way.
                    pullRefresh = 0;
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(getActivity());
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    Switchshop("0");
                } catch (Exception e) {
                }
                break;
            case R.id.spgllin:
                startActivity(new Intent(getActivity(), CSCommodityActivity.class));
                break;
            case R.id.dpgglin:
                // If the shop data has not loaded yet, csglbean is null and reading notice throws.
                // The catch then starts a reload instead of opening the notice screen.
                try {
                    Intent qqc = new Intent();
                    qqc.setClass(getActivity(), Chaoshiglfabugonggao.class);
                    qqc.putExtra("neirong", csglbean.notice);
                    startActivity(qqc);
                } catch (Exception e) {
                    SupermarketSJ();
                }
                break;
            case R.id.xiadanfanjuan:
                startActivity(new Intent(getActivity(), JinDianLingQuanActivity.class));
                break;
            case R.id.zjhdlin:
                startActivity(new Intent(getActivity(), ManZengHuoDongActivity.class));
                break;
            case R.id.bluetoothimg:
                startActivity(new Intent(getActivity(), DaYinSettingActivity.class));
                break;
            case R.id.net_printer:
                startActivity(new Intent(getActivity(), NetPrinterActivity.class));
                break;
            case R.id.xjfl:
                // The web page gets the query parameters from XingZhengURl.xzurl() appended
                // straight after the question mark, the same ones the API calls carry.
                String uurlz = "http://vue.merchant.example:8899/MerchantProject/NewClassified/index?"+XingZhengURl.xzurl();
                Intent dz = new Intent();
                dz.setClass(getActivity(), WebViewActivity.class);
                dz.putExtra("url", uurlz);
                startActivity(dz);
                break;
            case R.id.rl_jiage:
                Log.e("aaaaaaaa", String.valueOf(jiageStr));
                String uurl="http://vue.merchant.example:8899/MerchantProject/Specifications/Specification?"+ XingZhengURl.xzurl();
                Log.e("giao","jiage"+uurl);
                Intent dzz = new Intent();
                dzz.setClass(getActivity(), WebViewActivity.class);
                dzz.putExtra("url", uurl);
                // Opened for a result with request code 5, unlike the other tiles.
                startActivityForResult(dzz, 5);
                break;

        }


    }



    @Override
    public void onResume() {
        // Reloads the shop data each time the fragment returns to the foreground, so changes made
        // in the screens opened from here show up. pullRefresh keeps its last value, and that
        // value picks the indicator to stop.
        super.onResume();
        try{
            SupermarketSJ();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onCreateView. It sits in onDestroy because the
        // cached view, and the registration made with it, outlive view destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers the event on the poster's own thread. An event whose getMobile() equals "3"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventSX messageEvent) {
        if (messageEvent.getMobile().equals("3")) {
            SupermarketSJ();
        }
    }


    //获取材料
    public void SupermarketSJ() {
        // When offline, no request is sent, and the indicator chosen by pullRefresh is stopped at
        // once on the caller's thread.
        if (!CheckUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showShort("网络连接失败！");
            if (pullRefresh==0){
                progressDrawableAlertDialog.dismiss();
            }else{
                swipeRefreshView.setRefreshing(false);
            }
        }else{
            // enqueue already runs the call on OkHttp's dispatcher threads, so this thread only
            // builds the URL, client and request. Any exception while doing so is reported as
            // message 3.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //超市管理
                        url = "http://api.merchant.example/marketimportantbusiness/ImportantBusiness/RuKouController/rukou?&token=" + SpUtil.get("token", "") + "&uuid=" + uuid+XingZhengURl.xzurl();
                        // The token is read from SpUtil at call time, so a new login takes effect
                        // on the next reload. The regex replaces everything from token= up to the
                        // next '&' or the end. For example, ...&token=abc&uuid=x is logged as
                        // ...&token=***&uuid=x.
                        Log.e("aaa", "----本地超市管理-----" + url.replaceAll("token=[^&]*", "token=***"));
                        // A new client with 30-second connect, write and read timeouts is built
                        // for every call.
                        final OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();
                        final Request request = new Request.Builder()
                                .url(url)
                                .build();
                        // The callback runs on an OkHttp thread, so it never touches views and
                        // only posts Messages to mHandler.
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Trace: the first failure makes failCount 1, so the request is
                                // retried once. If that retry fails too, failCount becomes 2 and
                                // message 3 reports a network error.
                                failCount ++;
                                if (failCount<2){
                                    // The retry URL leaves out the uuid parameter and overwrites
                                    // the url field.
                                    url = "http://api.merchant.example/marketimportantbusiness/ImportantBusiness/RuKouController/rukou?&token=" + SpUtil.get("token", "") +XingZhengURl.xzurl();
                                    Request requestNew = new Request.Builder()
                                            .url(url)
                                            .build();
                                    // Passing this same callback makes the retry's result come
                                    // back through this onFailure/onResponse pair.
                                    client.newCall(requestNew).enqueue(this);
                                }else{
                                    Message msg = new Message();
                                    msg.what = 3;
                                    mHandler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    // Any HTTP response clears the failure count, even one whose
                                    // body is not the expected JSON.
                                    failCount=0;
                                    // string() reads the whole body and closes it, so the body can
                                    // be consumed only once.
                                    String string = response.body().string();
                                    JSONObject jsonObject = new JSONObject(string);

                                    // Code 10000 means success. resultCode holds the shop data as
                                    // a JSON string, which is parsed into csglbean before message
                                    // 1 tells the handler to render it. The field is written here
                                    // on the OkHttp thread and read later on the handler's thread.
                                    if ("10000".equals(jsonObject.getString("code"))) {
                                        String resultjsonarrstring = jsonObject.getString("resultCode");
                                        csglbean = JsonUtil.parseJsonToBean(resultjsonarrstring, ChaoshiGuanlibean.class);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        mHandler.sendMessage(msg);
                                    }else if ("10086".equals(jsonObject.getString("code"))){
                                        Message msg = new Message();
                                        msg.what = 86;
                                        mHandler.sendMessage(msg);
                                    }else{
                                        // Any other code shows the server's own message text
                                        // through message 0.
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.obj = jsonObject.getString("message");
                                        mHandler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON, or a missing code or message key, is
                                    // reported the same way as a network failure.
                                    Message msg = new Message();
                                    msg.what = 3;
                                    mHandler.sendMessage(msg);
                                }

                            }


                        });
                    } catch (Exception E) {
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }

                }
            }).start();
        }
    }


    /**
     * A separate retry counter for Switchshop, so its failures are not mixed with SupermarketSJ's
     * count.
     */
    private int switchFailCount = 0;
    //开关店
    public void Switchshop(String zt) {
        // zt is the requested state, sent as switch_m. The open-state button passes "1" and the
        // closed-state button passes "0".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    urlkgd = "http://api" +
                            ".merchant.example/marketimportantbusiness/ImportantBusiness/HcMarket/zhuanhuan?&token=" + SpUtil.get("token", "") +"&switch_m="
                            + zt+ XingZhengURl.xzurl();
                    Log.e("aaa", "-----开关店------" + urlkgd.replaceAll("token=[^&]*", "token=***"));
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    final Request request = new Request.Builder()
                            .url(urlkgd)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Follows the same one-retry rule as SupermarketSJ, but here the retry
                            // URL is identical to the first.
                            switchFailCount ++;
                            if (switchFailCount<2){
                                urlkgd = "http://api" +
                                        ".merchant.example/marketimportantbusiness/ImportantBusiness/HcMarket/zhuanhuan?&token=" + SpUtil.get("token", "") +"&switch_m="
                                        + zt+ XingZhengURl.xzurl();
                                Request requestNew = new Request.Builder()
                                        .url(urlkgd)
                                        .build();
                                client.newCall(requestNew).enqueue(this);
                            }else{
                                Message msg = new Message();
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                switchFailCount=0;
                                String string = response.body().string();
                                JSONObject jsonObject = new JSONObject(string);

                                // On 10000 the requested state travels in msg.obj, so message 9
                                // can swap the buttons without reloading the shop data.
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    Message msg = new Message();
                                    msg.obj = zt;
                                    msg.what = 9;
                                    mHandler.sendMessage(msg);
                                }else if ("20001".equals(jsonObject.getString("code"))){
                                    Message msg = new Message();
                                    msg.what = 4;
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = jsonObject.getString("message");
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                Message msg = new Message();
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            }


                        }


                    });
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }

            }
        }).start();
    }


    public void own_postage(String ps) {
        // Sends the value ps as own_postage. Unlike the other calls it has no retry, and a
        // transport failure posts no message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //自配送模式切换
                    String url= "http://api" +
                            ".merchant.example/marketimportantbusiness/ImportantBusiness/SelfDistributionController/rukou?&token=" + SpUtil.get("token", "") +"&own_postage="+ps+ XingZhengURl.xzurl();
                    // This local url shadows the field, so this request leaves the field's value
                    // untouched.
                    Log.e("aaa", "----自配送模式切换-----" + url.replaceAll("token=[^&]*", "token=***"));
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    final Request request = new Request.Builder()
                            .url(url)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {


                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {

                                String string = response.body().string();
                                JSONObject jsonObject = new JSONObject(string);

                                // On success the server's resultCode string is posted as message
                                // 44. Code 2000 maps to message 4, and any other code to message 0
                                // with the server text.
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    Message msg = new Message();
                                    msg.what = 44;
                                    msg.obj = jsonObject.getString("resultCode");
                                    mHandler.sendMessage(msg);

                                }else if ("2000".equals(jsonObject.getString("code"))){
                                    Message msg = new Message();
                                    msg.what = 4;
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = jsonObject.getString("message");
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                Message msg = new Message();
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            }


                        }


                    });
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * Created without a Looper argument, so the handler binds to the Looper of the thread that
     * constructs the fragment. Every network callback posts here so view changes run on that
     * thread. Codes: 1 renders data, 0 shows server text, 3 is a network failure, 4 a failed
     * operation, 9 a switched open state, 66 a QR image, and 86 a forced re-login.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        ToastUtil.showShort((String) msg.obj);
                        // Stops whichever indicator pullRefresh says the current load used.
                        if (pullRefresh==0){
                            progressDrawableAlertDialog.dismiss();
                        }else{
                            swipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    try {
                        ToastUtil.showShort("操作失败");
                        // Always dismisses the dialog, because Switchshop and cqCode, which reach
                        // this case, start behind the dialog rather than a swipe.
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                case 66:
                    try {
                        // obj normally holds the decoded Bitmap. Any exception while casting or
                        // showing it is logged instead of crashing.
                        showExitDialog07((Bitmap) msg.obj);
                    } catch (Exception e) {
                        Log.e("eee", "handleMessage: "+e );
                    }
                    break;
                case 1:
                    try {
                        // Kept in its own try so that a failed image load or a missing own_postage
                        // does not stop the text fields below from being filled. MyUrlUtilsImage
                        // makes the logo path absolute. The image is drawn with corner radius 35
                        // and falls back to the launcher icon.
                        Glide.with(getActivity()).load(MyUrlUtilsImage.getFullURL(csglbean.logo)).error(R.mipmap.ic_launcher).transform(new GlideRoundTransform(getActivity(), 35)).into(iv_head_id);
                        // The switch is checked only when own_postage equals "1".
                        zpssw.setChecked(csglbean.own_postage.equals("1") ? true : false); // 启用
                    } catch (Exception e) {
                    }
                    try {
                        SpUtil.put("individual",csglbean.individual);
                        SpUtil.put("small_program",csglbean.small_program);
                        textview_title.setText(csglbean.title);
                        setTextMarquee(textview_title);
                        textview_jrdd.setText(csglbean.jind);
                        // Uses the same mapping as message 9: "0" shows the open-state button
                        // textyyz, and any other value shows textxxz.
                        if (csglbean.switch_m.equals("0")) {
                            //营业中
                            textyyz.setVisibility(View.VISIBLE);
                            textxxz.setVisibility(View.GONE);
                        } else {

                            textyyz.setVisibility(View.GONE);
                            textxxz.setVisibility(View.VISIBLE);
                        }
                        // A value of "1" only prompts the merchant to add business hours;
                        // rendering carries on.
                        if (csglbean.hasBusinessTime.equals("1")){
                            ToastUtil.showShort("请添加营业时间");
                        }
                        if (pullRefresh==0){
                            progressDrawableAlertDialog.dismiss();
                        }else{
                            swipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        // Even if a field is missing, the indicator is still stopped, so the
                        // screen never stays in a loading state.
                        if (pullRefresh==0){
                            progressDrawableAlertDialog.dismiss();
                        }else{
                            swipeRefreshView.setRefreshing(false);
                        }
                    }

                    break;

                case 3:
                    try {
                        ToastUtil.showShort("网络连接失败!");
                        if (pullRefresh==0){
                            progressDrawableAlertDialog.dismiss();
                        }else{
                            swipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 86: {
                    try {
                        // The account was signed in elsewhere. The login screen starts with
                        // NEW_TASK and CLEAR_TASK, which removes the existing back stack, and the
                        // stored mobile number is blanked.
                        Toast.makeText(getActivity(), "您的账号已在其他设备登录，请您重新登录", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        SpUtil.put("user_mobile", "");
                        SpUtil.put("isFuWuYinSi", "1");
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 9:
                    try {
                        // obj carries the zt value that Switchshop sent, so the new state shows
                        // without a reload.
                        if ("1".equals((String) msg.obj)) {
                            ToastUtil.showShort("店铺打烊");
                            textyyz.setVisibility(View.GONE);
                            textxxz.setVisibility(View.VISIBLE);

                        } else {
                            ToastUtil.showShort("正常营业");
                            textyyz.setVisibility(View.VISIBLE);
                            textxxz.setVisibility(View.GONE);
                        }
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                        progressDrawableAlertDialog.dismiss();
                    }


                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Fetches the shop QR code in two steps. A JSON call returns an image URL, and then that image
     * is downloaded and decoded on the same OkHttp callback thread. This way only the result of
     * the download reaches the handler.
     */
    public void cqCode() {
        /**
         * 开启子线程耗时操作
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // '?', '/' and '&' are percent-encoded so the page path and its own parameters
                    // stay inside the single path value. Unencoded, they would split into separate
                    // parameters of the outer URL.
                    String useasd = UrlEncode.toURLEncoded("?");
                    String asdu = UrlEncode.toURLEncoded("/");
                    String asdi = UrlEncode.toURLEncoded("&");
                    // market_id and city are read from SpUtil when the request is built.
                    url = "https://stats.merchant.example/MiniProgram/home.php/GetMinappInfo/getShopQrCode" +
                            "?appid=YOUR_WECHAT_APP_ID" +
                            "&path=pages"+asdu+"shop"+asdu+"index"+useasd+"marketId="+SpUtil.get("market_id","")+
                            asdi+"city="+SpUtil.get("city","")+
                            asdi+"&marketId="+SpUtil.get("market_id","");

                    Log.e("eee", "店铺二维码: "+url );
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = new Message();
                            msg.what = 4;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                String string = response.body().string();
                                JSONObject jsonObject = new JSONObject(string);
                                if ("10000".equals(jsonObject.getString("code"))) {


                                    Message message = new Message();
                                    message.what = 66;

                                    JSONObject result = jsonObject.getJSONObject("result");
                                    message.obj = result.getString("imgUrl");

                                    Log.e("eee", "onResponse: "+ message.obj );
                                    //到这里我们就得到了二维码图片链接
                                    URL url = new URL((String) message.obj);
                                    //得到连接
                                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                                    // Only a 5-second connect timeout is set on this download. A
                                    // 200 status replaces obj with the decoded Bitmap; any other
                                    // status sends the message with obj still holding the URL
                                    // string.
                                    conn.setConnectTimeout(5000);
                                    conn.setRequestMethod("GET");
                                    //若访问成功就拿到HTTP响应码走里面的程序
                                    if(conn.getResponseCode() == 200){
                                        //拿到请求到的数据流
                                        InputStream currentInputStream = conn.getInputStream();
                                        //得到bitmap
                                        Bitmap bitmap = BitmapFactory.decodeStream(currentInputStream);
                                        // The Bitmap replaces the URL string in the same Message
                                        // that was prepared for code 66.
                                        message.obj = bitmap;
                                    }

                                    // Message 66 is sent whether or not the image download
                                    // returned 200.
                                    mHandler.sendMessage(message);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 4;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                // A JSON problem is reported as message 4, which dismisses the
                                // progress dialog.
                                e.printStackTrace();
                                Message msg = new Message();
                                msg.what = 4;
                                mHandler.sendMessage(msg);
                            }

                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building the request are only printed, and no message is
                    // posted.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 二维码的显示
     */
    private void showExitDialog07(Bitmap bitmap) {
        // Wraps the Bitmap in an ImageView that becomes the dialog body. The progress dialog is
        // dismissed as soon as the QR dialog is shown, and the OK button calls dismiss on it
        // again.
        ImageView iggg = new ImageView(getActivity());
        iggg.setImageBitmap(bitmap);


        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setTitle("二维码")
                .setView(iggg)
                .setPositiveButton("确定", (dialog, which) -> progressDrawableAlertDialog.dismiss())
                .show();
        progressDrawableAlertDialog.dismiss();
    }

    protected void showTipsDialog() {
        // setCancelable(false) means back presses and taps outside cannot close this dialog. Only
        // its buttons close it, and their listeners add no further action.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext()).setCancelable(false)
                .setTitle("").setMessage("")
                .setCancelable(false).setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }
    /**
     * 绑定来单提醒二维码提示
     */
    private void showExitDialog027() {
        // Shows a bundled image with instructions to save and scan it to bind order notifications,
        // with no network call. Like showExitDialog07, it dismisses progressDrawableAlertDialog
        // right after showing.
        ImageView iggg = new ImageView(getActivity());
        iggg.setImageResource(R.mipmap.jkegzh);

        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setMessage("截图保存二维码，使用微信扫一扫\n关注【示例商家助手】,绑定来单提醒")
                .setTitle("绑定来单提醒")
                .setView(iggg)
                .setPositiveButton("确定", (dialog, which) -> progressDrawableAlertDialog.dismiss())
                .show();
        progressDrawableAlertDialog.dismiss();
    }
}
