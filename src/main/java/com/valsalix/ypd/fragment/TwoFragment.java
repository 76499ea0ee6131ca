/*
 * Builds an order screen with three tabbed child pages, a date picker entry, a search box, a
 * balance notice and a switch that decides whether incoming orders are automatically turned into
 * platform errand orders. Each server query runs through OkHttp, whose callbacks arrive on a
 * worker thread; they store the parsed bean in a field and post a numbered message to the
 * main-thread Handler, which is the only place the results reach the views. The inflated view is
 * cached and reused, and EventBus registration is made once in onCreateView and released in
 * onDestroy. EventBus events can refresh the switch and balance data, rebroadcast a search event,
 * or capture the content area as a JPEG that is uploaded and then deleted.
 */
package com.valsalix.ypd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.SimpleCalendarDialogActivity;
import com.valsalix.ypd.bean.SelfDistributionBean;
import com.valsalix.ypd.bean.YuEBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEvent;
import com.valsalix.ypd.utils.MessageEventJTJT;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送单
 */
public class TwoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Cached root view, so the layout is inflated, bound and registered only on the first
     * onCreateView call.
     */
    private View view;
    private TabLayout tabLayout;
    /**
     * Output stream for the screenshot file; it is opened and closed within jieQuActivityTu.
     */
    private   FileOutputStream out;
    private EditText search_et_input;
    private RelativeLayout shijian;
    private TextView timetexttwo;
    private RelativeLayout rl_edu;
    private TextView tv_buzu;
    private TextView tv_qianfei;
    private TextView tv_guanbi;
    private LinearLayout fragmentli;
    private RelativeLayout textviewss;
    private TextView tv_tishi;
    private ImageView iv_zhuangtai;
    private Switch sw_onOrOff;
    /**
     * Mirrors the switch position after each user toggle and after each dialog button.
     */
    private boolean isCheckedd ;
    private final String hdss="1";
    /**
     * Written by the worker-thread callbacks of selfDistributionData and requestSelfDistribution,
     * and read in handler cases 3 and 4 only after the matching message has been posted.
     */
    private SelfDistributionBean bean;

    private final List<String> mShowItems = new ArrayList<>();
    private LinearLayout visiblegonepaotui;
    /**
     * Last switch status from the server: setXianShi treats "0" as off and "2" as on.
     */
    private String status="";
    /**
     * Balance notice parsed by checkYuE and read by handler case 5.
     */
    private YuEBean yuEBean;
    private ViewPager viewpager;

    public static TwoFragment newInstance() {
        return new TwoFragment();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment
     * (normally the main thread), which is what lets network callbacks touch views safely through
     * it.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 network or parse failure, 2 server error text in obj, 3 result of
            // the switch query, 4 result of a successful switch change, 5 balance notice, 6 failed
            // switch change with "text,status" in obj.
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    // The errand panel is shown only when selfDistribution is "1"; any other
                    // value, or null, leaves the panel at whatever visibility it already has.
                    if (bean.selfDistribution!=null){
                        if (bean.selfDistribution.equals("1")){
                            visiblegonepaotui.setVisibility(View.VISIBLE);
                            status=bean.status;
                            setXianShi(status);

                            tv_tishi.setText(bean.msg);
                        }
                    }
                    break;
                case 4:
                    // Unlike case 3, a status change does not recheck selfDistribution, because
                    // the panel is already visible whenever the switch can be used.
                    status=bean.status;
                    tv_tishi.setText(bean.msg);
                    setXianShi(status);
                    break;
                case 5:

                    // Defaulting to an empty string avoids a switch on a null String, which would
                    // throw; an empty or unknown type matches no case, so all four views keep
                    // their current visibility.
                    String type= "";
                    if (yuEBean!=null){
                        type = yuEBean.type;
                    }
                    // Exactly one of the three labels is shown with the container; for example,
                    // type "2" shows rl_edu and tv_qianfei and hides tv_buzu and tv_guanbi.
                    switch (type) {

                        case "1":
                            rl_edu.setVisibility(View.VISIBLE);
                            tv_buzu.setVisibility(View.VISIBLE);
                            tv_qianfei.setVisibility(View.GONE);
                            tv_guanbi.setVisibility(View.GONE);
                            break;
                        case "2":
                            rl_edu.setVisibility(View.VISIBLE);
                            tv_buzu.setVisibility(View.GONE);
                            tv_qianfei.setVisibility(View.VISIBLE);
                            tv_guanbi.setVisibility(View.GONE);
                            break;
                        case "3":
                            rl_edu.setVisibility(View.VISIBLE);
                            tv_buzu.setVisibility(View.GONE);
                            tv_qianfei.setVisibility(View.GONE);
                            tv_guanbi.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Only tv_buzu receives the server text; tv_qianfei and tv_guanbi keep their
                    // layout text.
                    if (yuEBean!=null){
                        tv_buzu.setText(yuEBean.msg);
                    }
                    break;
                case 6:
                    // The obj is built by requestSelfDistribution as server message, a comma, then
                    // the status to restore; for example "fail,2" shows "fail" as a toast and in
                    // tv_tishi, then turns the switch back on.
                    String data=((String) msg.obj);
                    String[] split = data.split(",");
                    ToastUtil.showShort(split[0]);
                    tv_tishi.setText(split[0]);
                    setXianShi(split[1]);
                    break;
            }
        }
    };


    /**
     * Maps a status to the switch and the icon: "0" unchecks it and loads the close drawable, "2"
     * checks it and loads the open drawable, and any other value changes nothing. The programmatic
     * setChecked calls here do not reopen dialogs, because the listener ignores changes that do
     * not come from a press.
     */
    private void setXianShi(String status) {
        if (status.equals("0")){
            sw_onOrOff.setChecked(false);
            Glide.with(getActivity())
                    .load(R.drawable.close)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_zhuangtai);
        }else if (status.equals("2")){
            sw_onOrOff.setChecked(true);
            Glide.with(getActivity())
                    .load(R.drawable.open)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_zhuangtai);
        }
    }

    /**
     * Refreshes the switch and balance data each time the fragment resumes, then shows the stored
     * "time" value as month.day.
     */
    @Override
    public void onResume() {
        Log.e("aaa", "进入fragment 对对对onResume");
        selfDistributionData();
        checkYuE();
        try {
            // With no stored time the default empty string splits into one element, so reading
            // index 1 throws and control falls through to the branch that uses today's date.
            String[] timeArray = ((String) SpUtil.get("time", "")).split("-");
            String month= timeArray[1];
            String day= timeArray[2];
            timetexttwo.setText(month+"."+day);

        }catch (Exception e){
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String today = formatter.format(new Date());
                String[] timeArray = today.split("-");
                String month= timeArray[1];
                String day= timeArray[2];
                // Today's date is saved so later resumes and the child pages find a valid value
                // under "time".
                SpUtil.put("time", today);
                timetexttwo.setText(month+"."+day);
            }catch (Exception es){
                timetexttwo.setText("");
            }
        }
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view binding, pager setup and EventBus registration happen only for a fresh
        // view; keeping registration inside this branch means it happens once for the fragment's
        // lifetime.
        if (view==null){
            view = inflater.inflate(R.layout.twofrgmentlayout, container, false);
            initlayout();
            inlayout();
            EventBus.getDefault().register(this);//注册

        }
        // A reused view may still be attached to the old container, and returning it while it has
        // a parent would make the framework throw when it adds the view again.
        ViewGroup p = (ViewGroup)view.getParent();
        if (p != null){
            p.removeView(view);
        }
        return view;
    }

    /**
     * Binds views, attaches click and switch listeners, and starts both server queries.
     * onHiddenChanged calls it again, so the queries also rerun on reshow;
     * setOnCheckedChangeListener replaces the previous listener rather than adding another.
     */
    private void initlayout() {
        search_et_input= (EditText) view.findViewById(R.id.search_et_input);//搜索框
        fragmentli= (LinearLayout) view.findViewById(R.id.fragmentli);//截图的框
        textviewss= (RelativeLayout) view.findViewById(R.id.textviewss);//搜索按钮
        viewpager= (ViewPager) view.findViewById(R.id.viewpager);//viewpager
        tabLayout= (TabLayout) view.findViewById(R.id.tab_FindFragment_title);//viewpager 名字
        timetexttwo= (TextView) view.findViewById(R.id.timetexttwo);//时间
        shijian= (RelativeLayout) view.findViewById(R.id.shijian);

        rl_edu= (RelativeLayout) view.findViewById(R.id.rl_edu);
        tv_buzu= (TextView) view.findViewById(R.id.tv_buzu);
        tv_qianfei= (TextView) view.findViewById(R.id.tv_qianfei);
        tv_guanbi= (TextView) view.findViewById(R.id.tv_guanbi);
        sw_onOrOff= (Switch) view.findViewById(R.id.sw_onOrOff);//开关

        tv_tishi= (TextView) view.findViewById(R.id.tv_tishi);

        iv_zhuangtai= (ImageView) view.findViewById(R.id.iv_zhuangtai);
        visiblegonepaotui = view.findViewById(R.id.visiblegonepaotui);

        shijian.setOnClickListener(this);
        textviewss.setOnClickListener(this);
        selfDistributionData();
        checkYuE();
        sw_onOrOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Only a user touch reaches the dialogs; setChecked calls from setXianShi or the
                // dialog buttons also fire this listener, and without this guard each of those
                // calls would open a new dialog.
                if (!buttonView.isPressed()) {
                    return;
                }
                isCheckedd=isChecked;
                // Turning on needs confirmation: confirm sends status "2" and cancel puts the
                // switch back off. Because the dialog cannot be cancelled, one of the two buttons
                // always settles the switch.
                if (isChecked) {
                    new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("开启后，来单将由系统自动转为平台跑腿订单！").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonView.setChecked(true);
                            isCheckedd=true;
                            requestSelfDistribution("2");
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonView.setChecked(false);
                            isCheckedd=false;
                        }
                    }).setCancelable(false).show();
                } else {
                    // Turning off is the mirror case: confirm sends status "0" and cancel puts the
                    // switch back on.
                    new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("注意！关闭后，订单将不再自动转为跑腿单，需商家自己去配送该订单，否则订单无法正常配送！").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonView.setChecked(false);
                            isCheckedd=false;
                            requestSelfDistribution("0");
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonView.setChecked(true);
                            isCheckedd=true;
                        }
                    }).setCancelable(false).show();
                }
            }
        });
    }

    /**
     * Fetches the balance notice for the stored mobile number. Code "10000" parses resultCode into
     * yuEBean and posts 5, any other code posts 2 with the server message, and both a transport
     * failure and bad JSON post 1. When offline, it shows a toast and sends no request.
     */
    private void checkYuE() {

        String url="https://center.example/center-important-business/centerimportant/ZhuanPaoTuiController/tishi?"
                +XingZhengURl.xzurl()+"&mobile="+((String)SpUtil.get("user_mobile", ""));
        if (!CheckUtil.isNetworkConnected(getContext())) {
            ToastUtil.showShort("网络连接失败");
            return;
        }
        Log.e("aaa", "----检查余额------" + url);
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading string() consumes the body, so it happens only once per response.
                String s = response.body().string();
                JSONObject json;
                try
                {
                    json = new JSONObject(s);
                    String code = json.getString("code");
                    if ("10000".equals(code))
                    {
                        String resultCode = json.getString("resultCode");
                        yuEBean = JsonUtil.parseJsonToBean(resultCode, YuEBean.class);
                        Message msg = handler.obtainMessage();
                        msg.what = 5;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = json.getString("message");
                        handler.sendMessage(msg);
                    }
                }
                catch (JSONException e)
                {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Queries the current switch state for the stored mobile number. It follows the same offline
     * check and code handling as checkYuE, but posts message 3 on success.
     */
    private void selfDistributionData() {

        if (!CheckUtil.isNetworkConnected(getContext())) {
            ToastUtil.showShort("网络连接失败");
            return;
        } else {
            String url="https://rider.example/marketnormalbusiness/NormalBusiness/ZhuanPaoTuiController/reminder?"
                    +XingZhengURl.xzurl()+"&mobile="+((String)SpUtil.get("user_mobile", ""));
            Log.e("aaa", "-----自配送开关 查询------"+url);
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();
                    JSONObject json;
                    try {
                        json = new JSONObject(s);
                        String code = json.getString("code");
                        if ("10000".equals(code)) {
                            String resultCode = json.getString("resultCode");
                             bean = JsonUtil.parseJsonToBean(resultCode, SelfDistributionBean.class);
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.obj = json.getString("message");
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * Sends the new switch state, where s is "2" for on and "0" for off. Success stores the
     * returned bean and posts 4; a server rejection posts 6 so the handler can put the switch back
     * where it was.
     */
    private void requestSelfDistribution(final String s) {
        String url="https://rider.example/marketnormalbusiness/NormalBusiness/ZhuanPaoTuiController/status?"+XingZhengURl.xzurl()+"&type="+s;
        if (!CheckUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showShort("网络连接失败");
            return;
        }
        Log.e("aaa", "---自配送修改状态-----" + url);
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(string);
                    String code = json.getString("code");
                    if ("10000".equals(code)) {
                        String resultCode = json.getString("resultCode");
                        bean = JsonUtil.parseJsonToBean(resultCode, SelfDistributionBean.class);
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 6;
                        // 请求失败时把开关恢复到原来的状态
                        String show="";
                        // The restore status is the opposite of the requested one: a failed
                        // request for "2" restores "0", and a failed request for "0" restores "2".
                        if (s.equals("0")){
                             show="2";
                        }else if (s.equals("2")){
                             show="0";
                        }
                        msg.obj = json.getString("message")+","+show;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The time row opens the calendar activity with request code 9000, which onActivityResult
     * handles. The search button stores the trimmed text under "ssdate", posts MessageEvent("1")
     * to subscribers, and then clears the box.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shijian:
                Intent intent8000 = new Intent(getActivity(), SimpleCalendarDialogActivity.class);
                startActivityForResult(intent8000,9000);
                break;
            case R.id.textviewss:
                SpUtil.put("ssdate",search_et_input.getText().toString().trim());
                MessageEvent messageEvent = new MessageEvent("1");
                EventBus.getDefault().post(messageEvent);
                search_et_input.setText("");
                break;
        }

    }
    /**
     * Registers the three child pages in tab order through the child fragment manager, so they are
     * nested in this fragment. setupWithViewPager takes the tab labels from the adapter's
     * getPageTitle.
     */
    private void inlayout() {
        try {

            MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
            viewPagerAdapter.addFragment(DdglOneFragment.newInstance(), "进行中");
            viewPagerAdapter.addFragment(DdglTwoFragment.newInstance(), "已完成");
            viewPagerAdapter.addFragment(DdglThreeFragment.newInstance(), "无效订单");
            viewpager.setAdapter(viewPagerAdapter);
            tabLayout.setupWithViewPager(viewpager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Balances the single registration made in onCreateView; because the view is cached, the
     * subscription lasts until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }
    /**
     * POSTING delivers the event on the poster's thread. A value of "2" is rebroadcast as the same
     * MessageEvent("1") that the search button sends.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage( MessageEventSX messageEvent) {

        String mobile = messageEvent.getMobile();
        if (mobile.equals("2")){
            MessageEvent messageEvents = new MessageEvent("1");
            EventBus.getDefault().post(messageEvents);
        }
    }
    /**
     * A message of "1" triggers the screenshot upload; since delivery is on the poster's thread
     * and the capture reads views, the event must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventJTJT mesjtjt){
        String message = mesjtjt.getMessage();
        if (message.equals("1")){
            jieQuActivityTu();
        }
    }
    /**
     * The string event "zidongvisible" reruns both server queries without waiting for a resume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage( String s) {

        if (s.equals("zidongvisible")) {
            Log.e("aaa", "jinijijijijijijij===========EventBus");
            selfDistributionData();
            checkYuE();
        }
    }

    /**
     * Only a calendar result with result code 9000 is used: the chosen date is saved under "time"
     * with flag "pdsjxq" set to "1", and onResume shows that date when the fragment returns. Any
     * exception, such as null data, is swallowed, so earlier values stay as they were.
     */
    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case 9000:
                if (resultCode==9000){
                    try {
                        SpUtil.put("time",data.getStringExtra("timedate"));
                        SpUtil.put("pdsjxq","1");
                    }catch (Exception E){

                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Captures the fragmentli area, writes it as a JPEG at quality 90 to a folder in the app's
     * external files directory, and uploads it as multipart field "file" with the app version and
     * the stored market id. When a response arrives, the local file is deleted.
     */
    private void jieQuActivityTu() {
        //截取当前fragment===============
        Log.e("aaa", "调用了截图====");
        final Bitmap bitmap = Bitmap.createBitmap(fragmentli.getWidth(), fragmentli.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        fragmentli.draw(canvas);
        //        把一个View对象转换成bitmap的另外一种方法
        fragmentli.setDrawingCacheEnabled(true);
        fragmentli.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap tempBitmap = fragmentli.getDrawingCache();
        // The copy is taken before the drawing cache is disabled, because disabling it releases
        // the cached bitmap.
        Bitmap result = Bitmap.createBitmap(tempBitmap);
        fragmentli.setDrawingCacheEnabled(false);
        // 获取应用外部文件目录
        final String finalSdCardDir = getActivity().getExternalFilesDir("") + "/HeyiImage/";
        // The file is named after the current time in milliseconds, so separate captures do not
        // overwrite each other.
        final String finalPicname = System.currentTimeMillis() + ".jpg";

        File file = new File(finalSdCardDir);
        // mkdirs creates the subfolder and any missing parents on the first capture.
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File(finalSdCardDir, finalPicname);
        try {
            out = new FileOutputStream(f);
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("aaa", "保存到" + finalSdCardDir + finalPicname);
        // 上传截图，成功后删除本地文件
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // A form-type multipart body is used, with the file sent as an image part under the field
        // name "file".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart(  "file",f.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), f) );
        RequestBody body = builder.build();
        String urll="https://rider.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload2?&version="+VersionUtil.getLocalVersionName(getActivity())+"&foldername=market_screenshot&marketId="+(String)SpUtil.get("market_id", "");

        final Request request = new Request.Builder()
                .url(urll)
                .post(body)
                .build();
        Log.e("aaa", "------------111111------url"+ urll);

        Call call = mOkHttpClient.newCall(request);
        // A transport failure is only logged, and the JPEG stays on disk.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("aaa", "失败==");


            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Deletion runs for any HTTP response that arrives, whatever its status code; the
                // body is read only for the log.
                Log.e("aaa", "成功==" + response.body().string());
                final FragmentActivity activity = getActivity();
                // If the fragment has been detached before the reply arrives, nothing is deleted.
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(finalSdCardDir + finalPicname);
                        // Removes any media store entry for the path, as well as the file itself.
                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[] { finalSdCardDir + finalPicname });
                        file.delete();

                        Log.e("aaa", "删除成功!");


                    }

                });

            }

        });
    }
    /**
     * Hide and show transactions do not trigger onResume, so a reshow calls initlayout to refetch
     * the switch and balance data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Log.e("aaa", "onHiddenChanged onHiddenChanged");
            initlayout();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, and the same position indexes both.
     */
    private static class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new LinkedList<>();
        private final List<String> mTitles = new LinkedList<>();


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * A fragment that is already added is skipped without touching either list, so the two
         * lists always stay the same length and in the same order.
         */
        public void addFragment(Fragment fragment, String title) {
            if (!fragment.isAdded()) {
                mFragments.add(fragment);
                mTitles.add(title);
            }
        }


        /**
         * position must be below getCount, otherwise the list throws an index exception.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);

        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
