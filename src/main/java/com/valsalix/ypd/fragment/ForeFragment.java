/*
 * Builds the "my" settings screen: it inflates the layout once, fills labels from stored
 * preferences and the app version, and routes taps on each row to other activities, a phone call,
 * a version check or a logout. Version checks go through fetchVersionInfo, whose OkHttp callbacks
 * run off the main thread and post Messages to mhandler, which parses the payload and hands the
 * server version to Versionupdate. The flag field links these steps: a check started by tapping
 * the update row sets it to "1" so the result shows a dialog or toast, while the check run from
 * onResume leaves it empty and only toggles the update badge. Call and update actions first check
 * their runtime permission and fall back to a request or to a dialog that opens the system
 * settings page.
 */
package com.valsalix.ypd.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.AboutActivity;
import com.valsalix.ypd.activity.BangZhuzhongxingActivity;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.activity.MapPsActivity;
import com.valsalix.ypd.activity.MyZhanghaoActivity;
import com.valsalix.ypd.activity.RiderManagerActivity;
import com.valsalix.ypd.activity.SjxyActivity;
import com.valsalix.ypd.activity.SjxyActivitys;
import com.valsalix.ypd.activity.StoresettingsActivity;
import com.valsalix.ypd.activity.SuggestionActivity;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DataCleanManager;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.SystemUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UpdateManger;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */

public class ForeFragment extends BaseFragment implements View.OnClickListener {

    //店铺设置
    private FrameLayout dpszanliu,fl_shopinrider,fl_psgl;

    //帮助中心
    private TextView bzzxanliu;
    /**
     * Update badge; Versionupdate shows it when the server reports a newer version than the
     * installed one and hides it otherwise.
     */
    private ImageView tx_update;
    //咨询客服热线
    private TextView kefudianhua;
    //意见反馈
    private TextView yjfkanliu;
    //检查更新
    private RelativeLayout jcgxanliu;
    //版本号
    private TextView banben_id;
    //注册协议
    private TextView sjxyx;
    //帐号
    private RelativeLayout zhuzhanghao;
    //帐号
    private TextView zhuzhanghaotext;
    //关于我们
    private TextView gywmanliu;
    //退出登录
    private TextView btn_logout;
    //隐私政策
    private TextView yszc;
    //呼叫客服
    private RelativeLayout hjkfanliu;


    /**
     * "1" while a version check was started by tapping the update row, "" for the automatic check
     * in onResume; Versionupdate reads it when the response arrives to decide whether to show a
     * dialog or toast.
     */
    private String flag = "";
    /**
     * Starts as "0"; permissions() sets it to "1" after the phone permission is denied, so later
     * taps skip the system request and go straight to the settings dialog.
     */
    private String permission="0";
    /**
     * Same role as permission, but for the storage permission requested by Permissions().
     */
    private String Permission="0";

    /**
     * 权限申请
     */
    public static final String[] WRITE_EXTERNAL_STORAGE = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Single-element arrays passed to XPermissionUtils.requestPermissions: PERMISSION by
     * permissions() for calling, WRITE_EXTERNAL_STORAGE by Permissions() for the update check.
     */
    public static final String[] PERMISSION = new String[] {
            Manifest.permission.CALL_PHONE};


    /**
     * Inflated once and reused across onCreateView calls, so fields bound in init keep pointing at
     * the same widgets.
     */
    private View view;
    public static ForeFragment newInstance() {
        ForeFragment fragment = new ForeFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the cached view, keeping its
        // state.
        if(view == null){
            view = inflater.inflate(R.layout.activity_setting, container, false);
            init(view);
        }

        // A reused view may still be attached to the container of an earlier creation; Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }
    /**
     * Binds every widget of the cached view, fills the hotline, version and account labels, and
     * registers this fragment as the click listener for the rows handled in onClick; logout gets
     * its own listener because it needs a confirmation dialog.
     */
    public void init(View view) {
        //店铺设置
        dpszanliu = (FrameLayout)view.findViewById(R.id.dpszanliu);
        fl_shopinrider = (FrameLayout)view.findViewById(R.id.fl_shopinrider);
        fl_psgl = (FrameLayout)view.findViewById(R.id.fl_psgl);

        //呼叫客服
        hjkfanliu = (RelativeLayout)view.findViewById(R.id.hjkfanliu);
        //意见反馈
        yjfkanliu = (TextView)view.findViewById(R.id.yjfkanliu);
       //检查更新
        jcgxanliu = (RelativeLayout)view.findViewById(R.id.jcgxanliu);
        //帐号
        zhuzhanghao = (RelativeLayout)view.findViewById(R.id.zhuzhanghao);
        //帮助中心
        bzzxanliu = (TextView)view.findViewById(R.id.bzzxanliu);
        //咨询客服热线
        kefudianhua = (TextView)view.findViewById(R.id.kefudianhua);
        tx_update = (ImageView)view.findViewById(R.id.tx_update);
        // The stored hotline is cast to String; if the cast or lookup throws, the trace is printed
        // and the label keeps its layout text.
        try {
            kefudianhua.setText((String) SpUtil.get("kefumobile", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //关于我们
        gywmanliu = (TextView)view.findViewById(R.id.gywmanliu);
        //注册协议
        sjxyx = (TextView)view.findViewById(R.id.sjxyx);
        //退出登录
        btn_logout = (TextView)view.findViewById(R.id.btn_logout);
        //版本号
        banben_id = (TextView)view.findViewById(R.id.banben_id);
        //隐私政策
        yszc = (TextView)view.findViewById(R.id.yszc);
        // The version name is prefixed with "v", so "1.2.0" is shown as "v1.2.0".
        String banben = VersionUtil.getLocalVersionName(getActivity());
        String bb = "v" + banben;
        banben_id.setText(bb);

        //我的帐号
         zhuzhanghaotext = (TextView)view.findViewById(R.id.zhuzhanghaotext);
        // The pattern keeps the first three and last four of eleven digits and masks the middle
        // four, so "13900000000" is shown as "139****0000"; a string that does not match is shown
        // unchanged.
        String acounts="13900000000";
        String aps="(\\d{3})\\d{4}(\\d{4})";
        String apst="$1****$2";
        zhuzhanghaotext.setText(acounts.replaceAll(aps,apst));
        //店铺设置
        dpszanliu.setOnClickListener(this);
        fl_shopinrider.setOnClickListener(this);
        fl_psgl.setOnClickListener(this);
        //呼叫客服
        hjkfanliu.setOnClickListener(this);
        //意见反馈
        yjfkanliu.setOnClickListener(this);
        //检查更新
        jcgxanliu.setOnClickListener(this);
        //帐号
        zhuzhanghao.setOnClickListener(this);
        //帮助中心
        bzzxanliu.setOnClickListener(this);
        //关于我们
        gywmanliu.setOnClickListener(this);
        //服务协议
        sjxyx.setOnClickListener(this);
        //隐私政策
        yszc.setOnClickListener(this);
        //退出登录
        btn_logout.setOnClickListener(new View.OnClickListener() {
            // Shows a confirmation dialog; only the positive button logs out, the negative one
            // just closes the dialog.
            @Override
            public void onClick(View view) {
                new AlertDialog(getActivity()).builder()
                        .setTitle("退出当前帐号")
                        .setMsg("是否确认退出登录？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the internal cache and shared preferences, disables push,
                                // then writes an empty token through SpUtil before leaving for the
                                // login screen.
                                DataCleanManager.cleanInternalCache(getContext());//清除缓存
                                Log.e("aaa","-注销 1-----");
                                DataCleanManager.cleanSharedPreference(getContext());//清除SP
                                Log.e("aaa","-注销 2-----");
                                closePush();
                                SpUtil.put("token","");
                                Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                                intent.putExtra("flag", "StartActivity");
                                startActivity(intent);
                                // Finishing the host activity keeps Back from returning to this
                                // screen after logout.
                                getActivity().finish();

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();


            }
        });

    }


    /**
     * Dispatches on the clicked view's id; rows without extra checks simply start their activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dpszanliu:
                Intent intent_dpsz=new Intent(getActivity(), StoresettingsActivity.class);
                startActivity(intent_dpsz);
                break;
            case R.id.fl_shopinrider:
                startActivity(new Intent(getActivity(), RiderManagerActivity.class));
                break;
            case R.id.fl_psgl:
                startActivity(new Intent(getActivity(), MapPsActivity.class));
                break;
            case R.id.hjkfanliu:
                // Without CALL_PHONE the tap only triggers the request or settings dialog; the
                // user has to tap again once the permission is granted, because the grant callback
                // does nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissions();
                } else {
                    Intent intent1 = new Intent();
                    // ACTION_CALL dials immediately rather than opening the dialer; the number is
                    // read from the same stored key used for the hotline label.
                    intent1.setAction("android.intent.action.CALL");
                    String serviceCall = (String) SpUtil.get("kefumobile", "");
                    intent1.setData(Uri.parse("tel:" + serviceCall));
                    getActivity().startActivity(intent1);

                }

                break;
            case R.id.yszc:
                Intent intent2=new Intent();
                // The privacy page is a bundled HTML asset passed to SjxyActivity through the
                // "url" extra; the service agreement below uses the same extra with SjxyActivitys.
                intent2.putExtra("url","file:///android_asset/ysxy.html");
                intent2.setClass(getActivity(), SjxyActivity.class);
                startActivity(intent2);
                break;
            case R.id.yjfkanliu:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.jcgxanliu:
                // A user-started update check needs the storage permission and a network
                // connection before it sets flag to "1" and calls the server; each failure stops
                // with a request, dialog or toast instead.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Permissions();
                } else {
                    if (!CheckUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.showShort("网络连接失败！");
                    } else {
                        flag = "1";
                        fetchVersionInfo();

                    }
                }

                break;
            case R.id.zhuzhanghao:
                startActivity(new Intent(getActivity(), MyZhanghaoActivity.class));
                break;
            case R.id.bzzxanliu:
                startActivity(new Intent(getActivity(), BangZhuzhongxingActivity.class));
                break;
            case R.id.gywmanliu:
                startActivity(new Intent(getActivity(), AboutActivity.class));

                break;
            case R.id.sjxyx:
                Intent intent=new Intent();
                intent.putExtra("url","file:///android_asset/shxy.html");
                intent.setClass(getActivity(),SjxyActivitys.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
    /**
     * 获取版本号
     */
    private void fetchVersionInfo() {
        // Builds a GET query with type=1, appType=2 and the version stored under "version",
        // followed by whatever XingZhengURl.xzurl() returns.
        String URL = "https://api.example/center-general-business/general-business/VersionController/getVersion?" + "&type=1&appType=2" + "&version=" + (String) SpUtil.get("version", "")+XingZhengURl.xzurl();
        System.out.println("===>>" + URL);
        // A new client is created per check; enqueue runs the request asynchronously, so both
        // callbacks below execute on an OkHttp worker thread and report back only through
        // mhandler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(URL)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Message 1 carries text to show in a toast; network failure reports a fixed
                // message.
                Message message = new Message();
                message.what = 1;
                message.obj = "连接服务器失败！";
                mhandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A "code" of "10000" is success and forwards the "resultCode" field as a
                    // string; getString turns a nested object into its JSON text, which mhandler
                    // parses again. Any other code forwards the server "message", and a missing
                    // key or malformed body becomes "数据异常".
                    String result = response.body().string();
                    JSONObject jsonObject1 = new JSONObject(result);
                    if ("10000".equals(jsonObject1.getString("code"))) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = jsonObject1.getString("resultCode");
                        mhandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = jsonObject1.getString("message");
                        mhandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "数据异常";
                    mhandler.sendMessage(message);
                }
            }
        });

    }
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the fragment,
     * normally the main thread, letting handleMessage touch views and show toasts.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showLong((String) msg.obj);
                    break;
                // Stores downloadUrl for later use and converts "banben" to an int, e.g. "12"
                // becomes 12 for comparison with the local version; a parse error or missing field
                // is swallowed, so no toast or badge change follows.
                case 2:
                    try {
                        JSONObject jsonObject1 = new JSONObject((String) msg.obj);
                        SpUtil.put("downloadUrl", jsonObject1.getString("downloadUrl"));
                        int bb = Integer.parseInt(jsonObject1.getString("banben"));
                        Log.e("aaa", "-------apk路径-----------" + jsonObject1.getString("downloadUrl"));
                        Versionupdate(bb);
                        break;
                    } catch (Exception e) {
                        break;
                    }
            }

        }
    };
    /**
     * Every resume resets flag and runs a silent check, so the badge is refreshed without dialogs
     * or "latest version" toasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        flag = "";
        fetchVersionInfo();

    }

    /**
     * 友盟推送
     *
     */
    public void closePush() {
        // Disables push through PushAgent; both callbacks are empty, so a failure to disable is
        // neither reported nor retried.
        PushAgent mPushAgent = PushAgent.getInstance(getContext());
        Log.e("eee", "closePush: 关闭友盟推送");
        mPushAgent.disable(new IUmengCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }
    /**
     * 版本更新
     *
     * @param bb 服务器版本号
     */
    private void Versionupdate(int bb) {
        try {
            if (bb > VersionUtil.getLocalVersion(getActivity())) {
                if (flag.equals("1")) {

                    UpdateManger umanager = new UpdateManger(
                            getContext(), getActivity());
                    umanager.checkUpdateInfo();

                }
                tx_update.setVisibility(View.VISIBLE);

            } else {
                tx_update.setVisibility(View.GONE);
                if (flag.equals("1")) {
                    ToastUtil.showShort("已是最新版本");

                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 版本更新回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to a new UpdateManger together with the activity, for whatever
        // request codes it handles.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateManger umanager = new UpdateManger(
                getContext(), getActivity());
        umanager.onActRequestPermissionsResult(requestCode, permissions, grantResults, getActivity());
    }
    /**
     * 获取手机型号
     */
    private void xinghao() {
        Log.e("===","手机型号："+ SystemUtil.getSystemModel());
        // Manufacturer strings are matched case-sensitively; unmatched ones are toasted and logged
        // as reported by Build.MANUFACTURER.
        switch (Build.MANUFACTURER) {
            case "Xiaomi":
                ToastUtil.showShort("小米");
                Log.e("===","手机厂商：小米");
                break;
            case "HUAWEI":
                ToastUtil.showShort("华为");
                Log.e("===","手机厂商：华为");
                break;
            case "Meizu":
                ToastUtil.showShort("魅族");
                ToastUtil.showShort(SystemUtil.getSystemModel());
                Log.e("===","手机厂商：魅族");
                break;
            case "samsung":
                ToastUtil.showShort("三星");
                Log.e("===","手机厂商：三星");
                break;

            default:
                ToastUtil.showShort(Build.MANUFACTURER);
                Log.e("===","手机厂商："+Build.MANUFACTURER);
                break;
        }

    }

    /**
     * 文件读写
     */
    private void Permissions() {
        Log.i("eee", "onPermissionDenied:77777777 " + (String)SpUtil.get("qianxian",""));
        // While Permission holds its initial "0", the system request runs with request code 1; a
        // denial marks it "1" and shows the settings dialog, and from then on every call shows
        // that dialog directly.
        if (Permission=="0") {
            XPermissionUtils.requestPermissions(getActivity(), 1, WRITE_EXTERNAL_STORAGE, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {
                        Permission="1";
                        Log.i("eee", "onPermissionDenied:987546321 " + (String)SpUtil.get("qianxian",""));
                        Log.e("eee", "onPermissionDenied: ");
                        showTipsDialog();

                    }
                });
            } else {
                   showTipsDialog();
            }


    }

    /**
     * 打电话
     */
    private void permissions() {
        Log.i("eee", "onPermissionDenied:77777777 " + (String)SpUtil.get("qianxian",""));
        // Same flow as Permissions(), for CALL_PHONE, ending in the phone-permission variant of
        // the dialog.
        if (permission=="0") {
            XPermissionUtils.requestPermissions(getActivity(), 1, PERMISSION,
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                        }
                        @Override
                        public void onPermissionDenied() {
                            permission="1";
                            Log.i("eee", "onPermissionDenied:987546321 " + (String)SpUtil.get("qianxian",""));
                            Log.e("eee", "onPermissionDenied: ");
                            showTipsDialog1();
                        }
                    });
        } else {
            showTipsDialog1();
        }
    }
    /**
     * 显示提示对话框
     */
    protected void showTipsDialog() {
        // Cannot be dismissed by Back or by touching outside; "取消" just closes it and "确定" opens
        // the app settings page to grant storage access.
        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心开启存储权限。")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }
    /**
     * 显示提示对话框
     */
    protected void showTipsDialog1() {
        // Identical to showTipsDialog except that the message asks for the phone permission.
        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心开启电话权限。")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in the system settings, identified by the "package:" URI
        // built from the host activity's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

}
