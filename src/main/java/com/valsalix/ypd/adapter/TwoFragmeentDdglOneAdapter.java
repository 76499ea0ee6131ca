/*
 * Renders a scrolling list of DdgloneBean.Order rows, each showing order details, a contact line
 * that depends on the status, and several action buttons. onBindViewHolder fills each row and
 * attaches its click handlers. Three of those handlers send OkHttp requests whose callbacks run
 * off the main thread, then post a Message to a Handler on the main looper so every view change
 * happens on the main thread. The xiapaotui flow hands its parsed response to the handler through
 * the ptdd field, and the chucandj flow passes the server time through the outtime field, each
 * written just before the message is sent.
 */
package com.valsalix.ypd.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.AddOrder;
import com.valsalix.ypd.activity.JudanActivity;
import com.valsalix.ypd.bean.DdgloneBean;
import com.valsalix.ypd.bean.DdgloneBeanLieBiao;
import com.valsalix.ypd.bean.XptBean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.MyUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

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
 * Row clicks go to an optional OnItemClickListener; every other interaction is wired per row in
 * onBindViewHolder.
 */
public class TwoFragmeentDdglOneAdapter extends RecyclerView.Adapter<TwoFragmeentDdglOneAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Keeps the caller's list reference rather than a copy, so setData grows the caller's list
     * too, and any other change to it must be followed by a notify call on this adapter.
     */
    private final List<DdgloneBean.Order> mDatas;
    /**
     * Passed to XPermissionUtils.requestPermissions by both phone-call flows when the permission
     * is not yet held.
     */
    public static final String[] PERMISSION = new String[]{
            "android.permission.CALL_PHONE"};
    /**
     * Written on the OkHttp callback thread before message 1 is sent and read by that message's
     * handler; one field serves all rows, so it holds whichever response was parsed last.
     */
    private String outtime = "";
    public OnItemClickListener mOnItemClickListener;
    /**
     * Set from a successful xiapaotui response just before message 1 is posted, then read by the
     * handler and put into the AddOrder intent under "ptddbean".
     */
    XptBean ptdd;
    /**
     * Static, so the one-second debounce window is shared by every adapter instance and every row.
     */
    private static long lastClickTime;

    /**
     * Emptied each time a row's product list is expanded.
     */
    private List<DdgloneBeanLieBiao> ddsplb = new ArrayList<>();

    public TwoFragmeentDdglOneAdapter(Context context, List<DdgloneBean.Order> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Appends a page to the end and notifies only the new range; for example, with 20 rows present
     * and 10 arriving, it calls notifyItemRangeInserted(20, 10). A null page is ignored.
     */
    public void setData(List<DdgloneBean.Order> data) {
        if (data != null) {
            int size = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(size, data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Debounces taps: returns true when under 1000 ms have passed since the last accepted tap.
     * lastClickTime moves only on accepted taps, so an accept at t=0, a tap at 600 ms (rejected)
     * and a tap at 1100 ms (accepted) are all measured from t=0.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;


        // The first call sees lastClickTime as 0, so timeD is huge and the tap is accepted; a zero
        // or negative gap, such as two taps in the same millisecond, also passes.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;


        return false;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the item view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ddglonefragmentitem, parent, false));
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Every bind step sits inside this try, so an exception anywhere, such as a non-numeric
        // status, skips the rest of that row's binding without any message.
        try {


            DdgloneBean.Order bean = mDatas.get(position);
            holder.bianhao.setText("NO." + bean.order_on);
            holder.xdtime.setText("下单时间: " + bean.xia_add_time);
            holder.bendansouru.setText("¥ " + bean.order_sumPrice);
            holder.ddhao.setText("订单号：" + bean.orderId);
            holder.tv_beizhu.setText("备注：" + bean.note);

            //设置下跑腿按钮的显示隐藏
            if (bean.order_source.equals("2") && bean.market_pt_pay.equals("0")) {

                // The button appears only when order_source is "2" and market_pt_pay is "0"; any
                // other combination hides it.
                holder.xiapaotui.setVisibility(View.VISIBLE);
            } else {
                holder.xiapaotui.setVisibility(View.GONE);
            }
            // Visible only when yes_no is exactly "1".
            if (bean.yes_no.equals("1")) {
                holder.judan.setVisibility(View.VISIBLE);

            } else {
                holder.judan.setVisibility(View.GONE);
            }
            // An empty or null songtime marks an immediate order, which shows the plain number and
            // hides the yddlayout block; "".equals(null) is false, so the null test after it still
            // catches null.
            if ("".equals(bean.songtime) || bean.songtime == null) {
                {
                    holder.yddlayout.setVisibility(View.GONE);
                    holder.bianhao.setVisibility(View.VISIBLE);
                    holder.yudingdan.setText("及时达");
                }
            } else {
                // When MyUtils.valiDateTimeWithLongFormat accepts songtime, the plain number is
                // swapped for the yddlayout block, and that block repeats the number in bianhaoyu.
                if (MyUtils.valiDateTimeWithLongFormat(bean.songtime)) {
                    holder.bianhao.setVisibility(View.GONE);
                    holder.yddlayout.setVisibility(View.VISIBLE);

                    holder.bianhaoyu.setText("NO." + bean.order_on);
                } else {
                    holder.yddlayout.setVisibility(View.GONE);
                    holder.bianhao.setVisibility(View.VISIBLE);
                }
                // Logs the index of the first hyphen in songtime, which is -1 when there is none.
                Log.e("TAG", "onBindViewHolder: " + bean.songtime.indexOf("-") + ""
                );

                // A songtime holding that phrase is shown unchanged; any other non-empty value
                // gets a prefix.
                if (bean.songtime.contains("秒送到家")) {

                    holder.yudingdan.setText(bean.songtime);
                } else {

                    holder.yudingdan.setText("【预送达】 " + bean.songtime);

                }

            }

            // When chucan is "0", the button is active with a blue style and this click handler.
            // Any other value shows the completed style, disables the button and shows the stored
            // out_time.
            if ("0".equals(bean.chucan)) {
                holder.chucandj.setClickable(true);

                holder.chucanmiaoshu.setText(bean.out_time);
                holder.chucandj.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.zhuce));
                holder.chucandj.setTextColor(Color.parseColor("#0093EA"));
                holder.chucandj.setText("出餐");

                // The tap shows a progress dialog and sends the request. The handler reads message
                // codes: 1 means success, 2 means the server declined with a message, and 3 means
                // a network or parse failure.
                holder.chucandj.setOnClickListener(view -> {

                    AnimDrawableAlertDialog progressDrawableAlertDialog = new AnimDrawableAlertDialog(mContext);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");

                    // Bound to the main looper so that the OkHttp callback thread can post UI work
                    // here; touching the views from the callback directly would break Android's
                    // single-thread UI rule.
                    Handler mhandercc = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            switch (msg.what) {

                                case 1:
                                    holder.chucandj.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.miaosha));
                                    holder.chucandj.setTextColor(Color.parseColor("#727272"));
                                    holder.chucandj.setText("出餐完成");
                                    holder.chucanmiaoshu.setText("出餐时间：" + outtime);
                                    // Written back into the bean so that later binds of this row
                                    // show the completed state from local data without another
                                    // request.
                                    bean.chucan = "1";
                                    bean.out_time = outtime;
                                    holder.chucandj.setClickable(false);

                                    progressDrawableAlertDialog.dismiss();
                                    break;

                                case 2:
                                    // The server declined, so the button is made clickable again
                                    // and its message is shown as a toast.
                                    holder.chucandj.setClickable(true);
                                    ToastUtil.showShort((String) msg.obj);
                                    progressDrawableAlertDialog.dismiss();
                                    break;

                                case 3:

                                    // Network failures and unparsable replies only close the
                                    // dialog, and the button stays as it was.
                                    progressDrawableAlertDialog.dismiss();
                                    break;
                            }
                        }
                    };
                    // The query carries the token read via SpUtil, the order id and the suffix
                    // from XingZhengURl.xzurl().
                    String url = "https://service.example/marketimportantbusiness/ImportantBusiness/HcMarket/chucan?&token=" + (String) SpUtil.get("token", "") + "&orderId=" + bean.orderId + XingZhengURl.xzurl();
                    // A new client is built per tap; the call is enqueued, so it runs on OkHttp's
                    // worker threads and not the main thread.
                    OkHttpClient mOKhttpclint = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    mOKhttpclint.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {


                            // Transport failures map to code 3.
                            Message msg = new Message();
                            msg.what = 3;

                            mhandercc.sendMessage(msg);

                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            try {

                                // The body can be read only once, so it is kept in result before
                                // parsing.
                                String result = response.body().string();
                                JSONObject jSONObjeca = new JSONObject(result);
                                // "10000" is the code treated as success. resultCode holds a
                                // second JSON string, and its dataTime becomes outtime before the
                                // message is sent, so the handler reads the new value; if either
                                // parse fails, control goes to the catch and posts code 3.
                                if ("10000".equals(jSONObjeca.getString("code"))) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = jSONObjeca.getString("resultCode");
                                    JSONObject jSONObjecv = new JSONObject((String) msg.obj);
                                    outtime = jSONObjecv.getString("dataTime");
                                    mhandercc.sendMessage(msg);

                                } else {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = jSONObjeca.getString("message");
                                    mhandercc.sendMessage(msg);
                                }


                            } catch (JSONException e) {
                                // Any JSON parse failure, including a missing code or message key,
                                // posts code 3 so the dialog still closes.
                                Message msg = new Message();
                                msg.what = 3;
                                mhandercc.sendMessage(msg);

                            }
                        }
                    });


                });
            } else {
                // Completed or non-"0" state: the button is not clickable and is styled grey.
                holder.chucandj.setClickable(false);

                holder.chucandj.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.miaosha));
                holder.chucandj.setTextColor(Color.parseColor("#727272"));
                holder.chucandj.setText("出餐完成");
                holder.chucanmiaoshu.setText("出餐时间：" + bean.out_time);
                // Logs the shared outtime field, not this bean's out_time.
                Log.e("eee", "onResponse:" + "datatime " + outtime);

            }


            // Parsed once and used both for the contact branch here and for the status text switch
            // further down.
            int s = Integer.parseInt(bean.status);
            // Statuses 5 and 6 show the customer's name, a call action and the address; all other
            // statuses show the rider's name, phone and acceptance time.
            if (s == 5 || s == 6) {

                holder.name.setText("姓名：" + bean.address_name);
                holder.dianhua.setText("联系顾客");

                holder.dianhua.setOnClickListener(view -> {
                    // The status string is checked again at tap time against "3" and "4", and
                    // those states show a toast instead of dialling. The comparison is textual, so
                    // "03" would not match here even though parseInt gives 3.
                    if (bean.status.equals("3") || bean.status.equals("4")) {
                        if (bean.status.equals("3")) {
                            ToastUtil.showShort("骑手已经取餐");
                        }
                        if (bean.status.equals("4")) {
                            ToastUtil.showShort("订单已完成");
                        }
                    } else {

                        int hasPermission = ContextCompat.checkSelfPermission(mContext,
                                android.Manifest.permission.CALL_PHONE);
                        // 0 is PackageManager.PERMISSION_GRANTED, so the call starts directly when
                        // CALL_PHONE is already held.
                        if (hasPermission == 0) {
                            // Failures to start the dialer are caught and dropped, so the tap
                            // simply does nothing.
                            try {
                                Intent intent6 = new Intent();
                                intent6.setAction(Intent.ACTION_CALL);
                                intent6.setData(Uri.parse("tel:" + bean.address_mobile));
                                mContext.startActivity(intent6);

                            } catch (Exception e) {

                            }

                        } else {
                            // Without the permission, an explanatory dialog appears first. Cancel
                            // only closes it; confirm closes it and starts the system permission
                            // request.
                            new AlertDialog.Builder(mContext)
                                    .setIcon(R.mipmap.shop_log)
                                    .setTitle("请给予拨打电话权限")
                                    .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {

                                                    dialog.dismiss();
                                                }
                                            })
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    dialog.dismiss();
                                                    // Request code 1; when the permission is granted the
                                                    // call is placed at once with the same tel: URI.
                                                    XPermissionUtils.requestPermissions(mContext, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                                        @Override
                                                        public void onPermissionGranted() {

                                                            Intent intent6 = new Intent();
                                                            intent6.setAction(Intent.ACTION_CALL);
                                                            intent6.setData(Uri.parse("tel:" + bean.address_mobile));
                                                            mContext.startActivity(intent6);
                                                            // The "callphone" flag is set to "1" on grant, on
                                                            // denial and right after the request is issued, so
                                                            // it ends up "1" whatever the user chooses.
                                                            SpUtil.put("callphone", "1");

                                                        }

                                                        @Override
                                                        public void onPermissionDenied() {

                                                            ToastUtil.showShort("请给予拨打电话权限");
                                                            SpUtil.put("callphone", "1");
                                                        }
                                                    });


                                                    SpUtil.put("callphone", "1");


                                                }
                                            }).create().show();

                        }

                    }

                });

                // The address replaces the acceptance-time text that the other branch puts in the
                // same view, in grey instead of green.
                holder.dizhi.setText("地址：" + bean.address);
                holder.dizhi.setTextColor(Color.parseColor("#999999"));
            } else {


                // Rider branch: the label and phone come from qi_name and qi_mobile.
                holder.name.setText("骑手: " + bean.qi_name);
                holder.dianhua.setText("电话：" + bean.qi_mobile);
                // Unlike the customer branch, this tap does no status check before dialling the
                // rider.
                holder.dianhua.setOnClickListener(view -> {
                    int hasPermission = ContextCompat.checkSelfPermission(mContext,
                            android.Manifest.permission.CALL_PHONE);

                    if (hasPermission == 0) {
                        try {

                            Intent intent6 = new Intent();
                            intent6.setAction(Intent.ACTION_CALL);
                            intent6.setData(Uri.parse("tel:" + bean.qi_mobile));
                            mContext.startActivity(intent6);

                        } catch (Exception e) {

                        }
                    } else {

                        new AlertDialog.Builder(mContext)
                                .setIcon(R.mipmap.shop_log)
                                .setTitle("请给予拨打电话权限")
                                .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {

                                                dialog.dismiss();
                                            }
                                        })
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                dialog.dismiss();
                                                XPermissionUtils.requestPermissions(mContext, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted() {

                                                        Intent intent6 = new Intent();
                                                        intent6.setAction(Intent.ACTION_CALL);
                                                        intent6.setData(Uri.parse("tel:" + bean.qi_mobile));
                                                        mContext.startActivity(intent6);
                                                        SpUtil.put("callphone", "1");

                                                    }

                                                    @Override
                                                    public void onPermissionDenied() {

                                                        ToastUtil.showShort("请给予拨打电话权限");
                                                        SpUtil.put("callphone", "1");
                                                    }
                                                });


                                                // Set regardless of the permission result, as in the
                                                // customer branch.
                                                SpUtil.put("callphone", "1");


                                            }
                                        }).create().show();

                    }


                });

                // dizhi is reused here for the acceptance time, shown in green.
                holder.dizhi.setText("接单时间: " + bean.qi_wancheng_time);
                holder.dizhi.setTextColor(Color.parseColor("#47c56f"));
            }

            // Debounced through isFastDoubleClick; a rejected tap shows a toast and opens nothing.
            holder.judan.setOnClickListener(view -> {
                if (isFastDoubleClick()) {
                    ToastUtil.showShort("请慢一点");
                    return;
                }
                Intent in1 = new Intent(mContext, JudanActivity.class);
                in1.putExtra("orderid", bean.orderId);
                // The position captured when this row was bound, sent with the order id and flag
                // "2".
                in1.putExtra("position", position);
                in1.putExtra("flag", "2");
                mContext.startActivity(in1);

            });

            // Fetches data for this order and, only on a "10000" reply, opens AddOrder with the
            // parsed XptBean; failures and other codes give no visible feedback.
            holder.xiapaotui.setOnClickListener(view -> {


                // Only message 1 is handled, and it runs on the main thread after ptdd has been
                // assigned.
                Handler mhandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        switch (msg.what) {

                            case 1:

                                Intent in = new Intent();
                                in.putExtra("ptddbean", ptdd);
                                in.setClass(mContext, AddOrder.class);
                                mContext.startActivity(in);
                                break;


                        }
                    }
                };


                // Built from MyUrlUtils.getFullURL plus the order id, market_id and token read via
                // SpUtil, then the XingZhengURl.xzurl() suffix.
                String url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=pt_order") + "&orderId=" + bean.orderId + "&market_id=" + (String) SpUtil.get("market_id", "") + "&token=" + (String) SpUtil.get("token", "") + XingZhengURl.xzurl();

                OkHttpClient mOKhttpclint = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                mOKhttpclint.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {


                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        try {

                            String result = response.body().string();
                            JSONObject jSONObjeca = new JSONObject(result);
                            if ("10000".equals(jSONObjeca.getString("code"))) {
                                // Assigned before the message is posted, so the handler reads this
                                // response's bean.
                                ptdd = JsonUtil.parseJsonToBean(jSONObjeca.getString("resultCode"), XptBean.class);
                                Message msg2 = new Message();
                                msg2.what = 1;
                                mhandler.sendMessage(msg2);

                            }


                        } catch (Exception e) {
                        }
                    }
                });


            });


            // Holders are recycled, so every bind restarts collapsed with an empty product
            // container; without this, a row could show products left over from another order.
            holder.shangping.setVisibility(View.GONE);
            holder.shangping.removeAllViews();
            holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon1);
            // A new listener per bind carries its own dianji toggle, starting false to match the
            // collapsed state set just above.
            holder.textzankai.setOnClickListener(new View.OnClickListener() {
                boolean dianji = false;

                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View v) {
                    // Expanding clears ddsplb, requests this order's products and shows the
                    // container at once; the rows fill in when the handler gets message 1.
                    if (!dianji) {
                        ddsplb.clear();
                        Handler mhandler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(@NonNull Message msg) {
                                switch (msg.what) {

                                    case 1:

                                        // Cleared again before adding, so expanding twice does not
                                        // duplicate product rows.
                                        holder.shangping.removeAllViews();

                                        // msg.obj is cast back to the list that onResponse placed
                                        // in it.
                                        for (DdgloneBeanLieBiao data : (List<DdgloneBeanLieBiao>) msg.obj) {
                                            try {

                                                // Each product gets its own inflated row, filled
                                                // from the bean and appended to shangping; a failure
                                                // on one product skips only that row.
                                                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ddglspitem, null);
                                                TextView goodsname = layout.findViewById(R.id.goodsname);
                                                TextView goodsgeshu = layout.findViewById(R.id.goodsgeshu);
                                                TextView goodspice = layout.findViewById(R.id.goodspice);
                                                ImageView goodstupian = layout.findViewById(R.id.goodstupian);
                                                goodsname.setText(data.title);
                                                goodsgeshu.setText("x " + data.quantity);
                                                goodspice.setText(data.price);
                                                // The image URL comes from
                                                // MyUrlUtilsImage.getFullURL, Glide caches both
                                                // source and resized images on disk, and the
                                                // launcher icon is shown until the load finishes.
                                                Glide.with(mContext)
                                                        .load(MyUrlUtilsImage.getFullURL(data.img))
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(R.mipmap.ic_launcher) // 添加占位符图片
                                                        .into(goodstupian);
                                                holder.shangping.addView(layout);
                                            } catch (Exception e) {

                                            }


                                        }


                                        break;


                                }
                            }
                        };
                        // Only the order id and the XingZhengURl.xzurl() suffix are sent; no token
                        // is added here.
                        String url = "https://service.example/marketimportantbusiness/ImportantBusiness/OrderManager/odel?&orderId=" + bean.orderId + XingZhengURl.xzurl();
                        OkHttpClient mOKhttpclint = new OkHttpClient();
                        Request request = new Request.Builder().url(url).build();
                        mOKhttpclint.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {


                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                try {

                                    String result = response.body().string();
                                    JSONObject jSONObjeca = new JSONObject(result);
                                    if ("10000".equals(jSONObjeca.getString("code"))) {
                                        // resultCode is a JSON array string, parsed with a Gson
                                        // TypeToken so that the element type survives erasure.
                                        List<DdgloneBeanLieBiao> list = JsonUtil.parseJsonToList(jSONObjeca.getString("resultCode"), new TypeToken<List<DdgloneBeanLieBiao>>() {
                                        }.getType());
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = list;
                                        mhandler.sendMessage(msg);

                                    }


                                } catch (JSONException e) {

                                }
                            }
                        });


                        // The container and arrow change right away, before the response arrives.
                        holder.shangping.setVisibility(View.VISIBLE);
                        holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon2);
                        dianji = true;
                    } else {
                        // Collapsing only hides the container and resets the arrow; the next
                        // expand requests the list again and rebuilds the rows.
                        holder.shangping.setVisibility(View.GONE);
                        holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon1);
                        dianji = false;

                    }


                }
            });


            // Sets the status line text and colour: green for 2 and 3, orange for 5 and 6. Any
            // other status leaves this view untouched.
            switch (s) {

                case 2:

                    holder.qishouzhuangtai.setText("骑手正赶往取货");
                    holder.qishouzhuangtai.setTextColor(Color.parseColor("#47c56f"));
                    break;
                case 3:

                    holder.qishouzhuangtai.setText("等待送达");
                    holder.qishouzhuangtai.setTextColor(Color.parseColor("#47c56f"));
                    break;


                case 5:

                    holder.qishouzhuangtai.setText("等待骑手接单");
                    holder.qishouzhuangtai.setTextColor(Color.parseColor("#f29b3a"));
                    break;

                case 6:
                    holder.qishouzhuangtai.setText("等待派单");
                    holder.qishouzhuangtai.setTextColor(Color.parseColor("#f29b3a"));
                    break;

            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // One row per order in the shared list.
        return mDatas.size();
    }

    /**
     * Holds the row's views, looked up once when created, and forwards taps on the whole row to
     * the item listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView qishouzhuangtai;
        final TextView xdtime;
        final TextView name;
        final TextView dianhua;
        final TextView dizhi;
        final TextView bendansouru;
        final TextView jiedanbut;
        final TextView ddhao;
        final TextView tv_beizhu;
        final ImageView textzankai;

        final LinearLayout shangping;
        final LinearLayout yddlayout;
        final LinearLayout ddbjkj;
        final LinearLayout llViewHolder;
        final TextView yudingdan;
        final TextView bianhao;
        final TextView bianhaoyu;
        final TextView chucanmiaoshu;
        final TextView chucandj;
        final TextView xiapaotui;
        final TextView judan;

        public MyViewHolder(View itemView) {
            super(itemView);
            bianhao = itemView.findViewById(R.id.bianhao);
            bianhaoyu = itemView.findViewById(R.id.bianhaoyu);
            textzankai = itemView.findViewById(R.id.textzankai);
            shangping = itemView.findViewById(R.id.shangping);
            yddlayout = itemView.findViewById(R.id.yddlayout);

            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);

            ddbjkj = itemView.findViewById(R.id.ddbjkj);
            qishouzhuangtai = itemView.findViewById(R.id.qishouzhuangtai);
            xdtime = itemView.findViewById(R.id.xdtime);
            name = itemView.findViewById(R.id.name);
            dianhua = itemView.findViewById(R.id.dianhua);
            dizhi = itemView.findViewById(R.id.dizhi);
            bendansouru = itemView.findViewById(R.id.bendansouru);
            jiedanbut = itemView.findViewById(R.id.jiedanbut);
            ddhao = itemView.findViewById(R.id.ddhao);
            yudingdan = itemView.findViewById(R.id.yudingdan);
            chucanmiaoshu = itemView.findViewById(R.id.chucanmiaoshu);
            chucandj = itemView.findViewById(R.id.chucandj);
            xiapaotui = itemView.findViewById(R.id.xiapaotui);
            judan = itemView.findViewById(R.id.judan);
            // The layout's root must be a LinearLayout, or this cast fails when the holder is
            // created.
            llViewHolder = (LinearLayout) itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and with none set, row taps are ignored.
            if (mOnItemClickListener != null) {

                // Passes the position as currently laid out, read at tap time rather than captured
                // at bind time.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Set through setOnItemClickListener and called with the tapped view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
