/*
 * Shows the order list fetched with type=1, and when the server flags it, captures the list area
 * as a JPEG and uploads it. Loading follows one path: Date() builds the request from preferences,
 * OkHttp delivers on a background thread, the bean lands in supermarker, and mhandler updates the
 * views. On success the handler also gets the response's "market_screenshot" value in msg.obj. A
 * value of "1" calls jieQuActivityTu(), which renders fragmentre to a file, uploads it, and
 * deletes it once the upload gets a response. Tapping an order opens DdglqsxiangqingActivity with
 * that order's identifiers.
 */
package com.valsalix.ypd.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.DdglqsxiangqingActivity;
import com.valsalix.ypd.adapter.TwoFragmeentDdglTwoAdapter;
import com.valsalix.ypd.bean.DdgloneBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEvent;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class DdglTwoFragment extends Fragment {

    /**
     * Root view kept across onCreateView calls, so inflation, binding and EventBus registration
     * happen once per fragment instance.
     */
    private View view;
    private ImageView sujutubiao;
    /**
     * fragmentre is the container that jieQuActivityTu() captures into the uploaded image.
     */
    private RelativeLayout zwsj, fragmentre;
    private TwoFragmeentDdglTwoAdapter mAdapter;

    private XRecyclerView ddglonerecy;
    private LinearLayoutManager mLayoutManager;

    //初始化页字段
    //列表起始页
    private int pageNumber = 1;
    private String url;
    private TextView wanchengtext;
    /**
     * Value of the "time" preference at the last request, compared in onResume.
     */
    private String timezz;
    /**
     * Latest parsed response, written on an OkHttp thread and read on the handler's thread; also
     * indexed by item clicks.
     */
    private DdgloneBean supermarker;
    /**
     * Failed attempts of the current load; reset only when a response arrives.
     */
    private int retryCount = 0;

    public static DdglTwoFragment newInstance() {
        DdglTwoFragment fragment = new DdglTwoFragment();
        return fragment;
    }


    @Override
    public void onResume() {
        // Reload when nothing has loaded yet or the stored "time" differs from the value used by
        // the last request.
        if (supermarker == null) {
            Date();
        } else {
            String time = SpUtil.get("time", "").toString();
            if (!time.equals(timezz)) {
                Date();
            }
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.ddglonefragment, container, false);
            EventBus.getDefault().register(this);
            initView();
            Date();
        }
        // The reused view must leave its previous parent before being returned, or adding it again
        // throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made on first view creation.
        EventBus.getDefault().unregister(this);
    }



    /**
     * 收到消息后处理
     *
     * @param messageEvent 具体的消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEvent messageEvent) {
        // Any MessageEvent reloads the list; POSTING runs this on the posting thread.
        Date();
    }


    public void initView() {
        sujutubiao = view.findViewById(R.id.sujutubiaoone);
        zwsj = view.findViewById(R.id.zwsj);
        fragmentre = view.findViewById(R.id.fragmentre);
        zwsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the placeholder retries the load.
                Date();
            }
        });
        wanchengtext = view.findViewById(R.id.wanchengtext);
        ddglonerecy = (XRecyclerView) view.findViewById(R.id.ddglonerecy);
        mLayoutManager = new LinearLayoutManager(getActivity());
        ddglonerecy.setLayoutManager(mLayoutManager);
        ddglonerecy.setHasFixedSize(true);
        ddglonerecy.setRefreshProgressStyle(22);//设置刷新风格
        ddglonerecy.setLoadingMoreProgressStyle(22);//设置刷新风格
        ddglonerecy.setArrowImageView(R.mipmap.pullup_icon_big);//下拉图样
        // Load-more is disabled, so onLoadMore is empty and only full refreshes happen.
        ddglonerecy.setLoadingMoreEnabled(false);//去除后面
        ddglonerecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                Date();
            }

            @Override
            public void onLoadMore() {
            }
        });

    }

    /**
     * A Handler built without a looper argument attaches to the looper of the thread that
     * constructs the fragment. what 0 means success, 1 a non-success code or bad JSON, and 2 a
     * network failure after the retry.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // market_screenshot value from onResponse; only what 0 messages set obj.
                    String number = (String) msg.obj;

                    if (supermarker != null) {
                        zwsj.setVisibility(View.GONE);
                        if (supermarker.order.size() > 0) {
                            ddglonerecy.setBackgroundColor(Color.parseColor("#eaeef4"));
                        } else {
                            // Same colour with 00 alpha, i.e. fully transparent, when there are no
                            // orders.
                            ddglonerecy.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        }
                        wanchengtext.setText(supermarker.wancheng.xcount_id);
                        mAdapter = new TwoFragmeentDdglTwoAdapter(getActivity(), supermarker.order);
                        ddglonerecy.setAdapter(mAdapter);
                        ddglonerecy.refreshComplete();

                        // The capture runs in the same message, right after the new adapter is
                        // set.
                        if (number.equals("1")) {
                            jieQuActivityTu();
                        }

                        // 添加点击事件
                        mAdapter.setOnItemClickListener(new TwoFragmeentDdglTwoAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                // Offline taps only show the no-network image and do not open the
                                // detail screen.
                                if (!CheckUtil.isNetworkConnected(getActivity())) {
                                    zwsj.setVisibility(View.VISIBLE);
                                    sujutubiao.setImageResource(R.mipmap.zanwuwangluo);
                                } else {
                                    try {
                                        Intent intent = new Intent(getActivity(), DdglqsxiangqingActivity.class);
                                        // The order is read at position - 1. An out-of-range
                                        // index, or any other exception while starting the
                                        // activity, is caught and the tap does nothing.
                                        intent.putExtra("order_on", supermarker.order.get((int) (position - 1)).order_on);
                                        intent.putExtra("orderId", supermarker.order.get((int) (position - 1)).orderId);
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        });
                    }
                    break;
                case 1:
                    try {
                        zwsj.setVisibility(View.VISIBLE);
                        sujutubiao.setImageResource(R.mipmap.shopr_nul1l_img1);
                        ddglonerecy.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        zwsj.setVisibility(View.VISIBLE);
                        // Shown only after both attempts failed; the toast marks the network
                        // failure apart from case 1.
                        sujutubiao.setImageResource(R.mipmap.shopr_nul1l_img1);
                        ddglonerecy.refreshComplete();
                        ToastUtil.showShort("连接服务器失败！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public void Date() {

        // Offline: no request is sent; the no-network image is shown and any refresh spinner
        // stops.
        if (!CheckUtil.isNetworkConnected(getActivity())) {
            zwsj.setVisibility(View.VISIBLE);
            sujutubiao.setImageResource(R.mipmap.zanwuwangluo);
            ddglonerecy.refreshComplete();
        } else {
            // Captured before the request so onResume can tell whether the preference changed
            // since.
            timezz = (SpUtil.get("time", "")).toString();
            // "ssdate" is sent as mobile and cleared after a JSON response; the log masks the
            // token value up to the next &.
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderManager/Processing?" + "&token=" + (SpUtil.get("token", "")).toString() + "&mobile=" + (SpUtil.get("ssdate", "")).toString() + "&time=" + (SpUtil.get("time", "")).toString() + "&type=1" + XingZhengURl.xzurl();
            // 日志中隐去 token
            Log.e("aaa", "---two---" + url.replaceAll("token=[^&]*", "token=***"));
            // A fresh client with 30-second timeouts is built per load.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // One retry: the first failure re-enqueues this callback with a URL rebuilt
                    // from current preferences (retryCount 1); the second posts what 2 (retryCount
                    // 2).
                    retryCount++;
                    if (retryCount < 2) {
                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderManager/Processing?" + "&token=" + (SpUtil.get("token", "")).toString() + "&mobile=" + (SpUtil.get("ssdate", "")).toString() + "&time=" + (SpUtil.get("time", "")).toString() + "&type=1" + XingZhengURl.xzurl();
                        final Request request = new Request.Builder()
                                .url(url)
                                .build();
                        client.newCall(request).enqueue(this);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        mhandler.sendMessage(message);
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        retryCount = 0;
                        String Json = response.body().string();
                        JSONObject json1 = new JSONObject(Json);
                        // Cleared whatever the code once the body parses, so a stored mobile value
                        // applies to one request.
                        SpUtil.put("ssdate", "");
                        String error = json1.getString("code");
                        if ("10000".equals(error)) {
                            // On success resultCode is parsed twice: into DdgloneBean and as a
                            // JSONObject to read market_screenshot. If that key is missing,
                            // getString throws and what 1 is sent, although supermarker was
                            // already replaced.
                            supermarker = JsonUtil.parseJsonToBean(json1.getString("resultCode"), DdgloneBean.class);
                            String data = json1.getString("resultCode");
                            JSONObject json2 = new JSONObject(data);
                            String number = json2.getString("market_screenshot");
                            Message message = new Message();
                            message.obj = number;
                            message.what = 0;
                            mhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        // Non-JSON bodies or missing keys fall back to the empty state.
                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);
                    }
                }
            });

        }


    }

    /**
     * Stream for the latest capture; opened and closed inside jieQuActivityTu.
     */
    private FileOutputStream out;

    /**
     * 截取页面生成图片  后续上传
     */
    private void jieQuActivityTu() {
        Log.e("aaa", "调用了截图====");
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so
        // fragmentre must already be laid out with a non-zero size.
        Bitmap bmp = Bitmap.createBitmap(fragmentre.getWidth(), fragmentre
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        fragmentre.draw(canvas);
        fragmentre.setDrawingCacheEnabled(true);
        fragmentre.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Copies the drawing cache so the bitmap stays valid after the cache is disabled on the
        // next line; this copy is what gets written.
        Bitmap finalBitmap = Bitmap.createBitmap(fragmentre.getDrawingCache());
        fragmentre.setDrawingCacheEnabled(false);

        // Files go to the HeyiImage folder in the app-specific external files directory, named by
        // the current time in milliseconds plus ".jpg".
        final String finalSdCardDir = getActivity().getExternalFilesDir("") + "/HeyiImage/";
        final String finalPicname = System.currentTimeMillis() + ".jpg";


        File file1 = new File(finalSdCardDir);
        // mkdirs also creates any missing parent directories.
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file = new File(finalSdCardDir, finalPicname);


        try {
            // The bitmap is compressed to JPEG at quality 90 of 100 into this stream.
            out = new FileOutputStream(file);
            // 格式为 JPEG
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Flushes and closes the stream before the upload reads the file.
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("aaa", "保存到" + finalSdCardDir + finalPicname);


        /**
         * 截图结束  开始本地上传
         *
         */
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Sent as form field "file" with the file name kept; the server folder is fixed to
        // market_screenshot, and the market comes from the "market_id" preference.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        MultipartBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("https://api.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload2?&version=" + VersionUtil.getLocalVersionName(getActivity()) + "&foldername=market_screenshot&marketId=" + SpUtil.get("market_id", ""))
                .post(requestBody)
                .build();
        Log.e("aaa", "------------111111------");
        //异步上传，成功后删除本地截图
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a log entry is written on failure; the JPEG stays on disk.
                Log.e("aaa", "失败==");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; here it is consumed for the log.
                Log.e("aaa", "成功==" + response.body().string());
                final Activity activity = getActivity();
                // If the fragment is detached, getActivity() returns null and the file is left in
                // place.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after any HTTP response, whatever its status. It removes the
                        // MediaStore rows whose DATA column equals the file path, then deletes the
                        // file itself.
                        File file = new File(finalSdCardDir + finalPicname);
                        ContentResolver resolver = activity.getContentResolver();
                        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{finalSdCardDir + finalPicname});
                        file.delete();
                        Log.e("aaa", "删除成功!");
                    }
                });
            }
        });
    }


}
