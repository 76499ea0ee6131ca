/*
 * Shows incoming orders as cards in a RecyclerView and handles the actions on each card. Each card
 * shows the customer details and price lines, plus one inflated row per ordered item. The call
 * button dials the customer, requesting CALL_PHONE first if needed. The reject button opens
 * JudanActivity. The accept button sends an HTTP request on OkHttp's worker thread and posts the
 * result as a Message to a main-looper Handler. On success that Handler uploads the location,
 * removes the card, posts an EventBus refresh event and prints a receipt over the application's
 * Bluetooth socket. Printing then calls WCDate to report the order to the server. The fields url
 * and retryCount are shared by the accept requests of every card.
 */
package com.valsalix.ypd.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.JudanActivity;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.bean.DdglBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.MapUtil;
import com.valsalix.ypd.utils.MessageEventSXJD;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.MyUtils;
import com.valsalix.ypd.utils.PrintUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.Valueutil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list by reference and does not copy it, so setData appends and the accept
 * handlers' removals change the caller's list too.
 */
public class OneFragmeentAdapter extends RecyclerView.Adapter<OneFragmeentAdapter.MyViewHolder> {
    /**
     * Receives taps on a whole card, which MyViewHolder.onClick delivers together with the card's
     * layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Set through setOnItemClickListener; while it is null, card taps do nothing.
     */
    public OnItemClickListener mOnItemClickListener;
    //打开电话
    public static final String[] PERMISSION = {Manifest.permission.CALL_PHONE};
    private final List<DdglBean> mDatas;
    private final Context mContext;
    /**
     * Supplies the Bluetooth socket that BluetoothDyTime writes the receipt to.
     */
    private final MyApplication myApplication;
    public OneFragmeentAdapter(Context context, List<DdglBean> dataList,MyApplication application) {
        mContext = context;
        mDatas = dataList;
        myApplication = application;
    }
    /**
     * Appends a page of orders and ignores null. The insert notice starts at the old size plus
     * one: with 5 cards and 3 new orders, it reports 3 items inserted from position 6.
     */
    public void setData(List<DdglBean> data) {
        if (data != null) {
            int position = mDatas.size()+1;
            mDatas.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself. MyViewHolder casts
        // this root to RelativeLayout, so the layout's root must be one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.reitem_main, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    /**
     * Static, so one timestamp is shared by every card and every adapter instance.
     */
    private static long lastClickTime;
    /**
     * Returns true when under 1000 ms have passed since the last click that got through. Only
     * clicks that get through update the time: after a click at t=0, a tap at 600 ms is rejected,
     * and a tap at 1200 ms passes and stores 1200. A difference of zero or less counts as not
     * fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取当前经纬度并上传
     * @param Orderid
     */
    public static void getMyJwd(Context context,String Orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                MapUtil.getAddress(context, new MapUtil.Result() {
                    @Override
                    public void onSuceece(HashMap<String, Object> hashMap) {

                        HashMap<String, String> map = new HashMap<>();
                        // String.valueOf turns a missing key into the text "null", which is then
                        // sent as the coordinate.
                        String mCurrentLantitude = String.valueOf(hashMap.get("mCurrentLantitude"));
                        String mCurrentLongitude = String.valueOf(hashMap.get("mCurrentLongitude"));
                        try {
                            // The token comes from SpUtil and is read at send time;
                            // XingZhengURl.xzurl() is appended after all the other parameters.
                            String jwdurl = "https://api.example/marketimportantbusiness/ImportantBusiness/UpdateMatketLocation?&token="+SpUtil.get("token","")+"&orderId="+Orderid+"&shop_xx="+mCurrentLantitude+"&shop_yy="+mCurrentLongitude+XingZhengURl.xzurl();
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request request = new Request.Builder().url(jwdurl).build();
                            final Call call = okHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Reading the body with string() consumes and closes the
                                    // response.
                                    String res = response.body().string();
                                }
                            });
                        }catch (Exception e){

                        }
                    }
                });

            }

        }).start();
    }



    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NotNull final MyViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        final DdglBean ddglBean = mDatas.get(position);
        holder.bianhao.setText("NO." + ddglBean.order_on);
        holder.xdtime.setText("下单时间: " + ddglBean.add_time);
        holder.dingdanhao.setText("订单号: " + ddglBean.orderId);
        holder.name.setText("姓名：" + ddglBean.address_name);
        //电话
        holder.dianhua.setText("联系顾客");
        // Without CALL_PHONE granted, a dialog explains the request first. Confirming asks the
        // system through XPermissionUtils and dials only once the permission is granted. With the
        // permission already granted, ACTION_CALL dials directly.
        holder.dianhua.setOnClickListener(view -> {
            //1、当没有权限的时候
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //创建对话框
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setIcon(R.mipmap.shop_log)
                        .setTitle("请给予拨打电话权限")
                        .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")
                        .setNegativeButton("取消", (dialogc, which) -> dialogc.dismiss())
                        .setPositiveButton("确定", (dialogc, which) -> {
                            dialogc.dismiss();
                            XPermissionUtils.requestPermissions(mContext, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + ddglBean.mobile));
                                    mContext.startActivity(intent);
                                    SpUtil.put("callphone", "1");
                                }
                                @Override
                                public void onPermissionDenied() {
                                    ToastUtil.showShort("请给予拨打电话权限");
                                    SpUtil.put("callphone", "1");
                                }
                            });
                            // Runs right after the request is issued, before any grant or denial
                            // arrives, so "callphone" is "1" whichever way the user answers.
                            SpUtil.put("callphone", "1");
                        })
                        .create();
                alertDialog.show();
            } else {
                // Any exception from startActivity, such as no app handling ACTION_CALL, is
                // swallowed and nothing is shown.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + ddglBean.mobile));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        holder.dizhi.setText("地址：" + ddglBean.address);
        holder.beizhu.setText("备注：" + ddglBean.note);
        holder.bendansouru.setText("¥ " + ddglBean.zongjia);
        holder.chef.setText("¥ " + ddglBean.packing);
        holder.youhui.setText("¥ " + ddglBean.youhui);
        holder.peisongfei.setText("¥ " + ddglBean.freeprice);
        //预订单
        if (!"".equals(ddglBean.songtime) && ddglBean.songtime != null) {
            if (MyUtils.valiDateTimeWithLongFormat(ddglBean.songtime)) {
                holder.bianhao.setVisibility(View.GONE);
                holder.xdtime.setVisibility(View.GONE);
                holder.yddlayout.setVisibility(View.VISIBLE);
                holder.bianhaoyu.setText("NO." + ddglBean.order_on);
                holder.xdtimeydd.setText("下单时间: " + ddglBean.add_time);
                holder.yudingdan.setText("【预送达】 " + ddglBean.songtime);
            } else {
                holder.yddlayout.setVisibility(View.GONE);
                holder.bianhao.setVisibility(View.VISIBLE);
                holder.xdtime.setVisibility(View.VISIBLE);
                holder.yudingdan.setText("及时达");
            }
        } else {
            holder.yddlayout.setVisibility(View.GONE);
            holder.bianhao.setVisibility(View.VISIBLE);
            holder.xdtime.setVisibility(View.VISIBLE);
            holder.yudingdan.setText("及时达");
        }
        //开始写内容块
        holder.shangping.removeAllViews();
        //添加商品
        for (int s = 0; s < ddglBean.ding.size(); s++) {
            RelativeLayout contentView = null;
            try {
                //动态绑定xml中的布局信息！
                contentView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_order_all_detial,null);
                ImageView img = contentView.findViewById(R.id.item_product_img);
                ImageView iv = contentView.findViewById(R.id.tuancan_img);
                TextView pricename = contentView.findViewById(R.id.item_product_name);
                TextView pricenum = contentView.findViewById(R.id.item_product_num);
                TextView pricejg = contentView.findViewById(R.id.item_product_price);
                if ("1".equals(ddglBean.ding.get(s).send) || "1".equals(ddglBean.ding.get(s).send)) {
                    iv.setVisibility(View.GONE);
                    pricejg.setText("赠品");
                } else if ("2".equals(ddglBean.ding.get(s).send) || "2".equals(ddglBean.ding.get(s).send)) {
                    iv.setImageResource(R.mipmap.depot_tuancan_icon);
                    iv.setVisibility(View.VISIBLE);
                    pricejg.setText("￥" + ddglBean.ding.get(s).price);
                } else if ("3".equals(ddglBean.ding.get(s).send) || "3".equals(ddglBean.ding.get(s).send)) {
                    iv.setImageResource(R.mipmap.depot_sale_icon);
                    iv.setVisibility(View.VISIBLE);
                    pricejg.setText("￥" + ddglBean.ding.get(s).price);
                } else {
                    try {
                        iv.setVisibility(View.GONE);
                    } catch (Exception es) {
                        // Skips this item without adding its row.
                        continue;
                    }
                    pricejg.setText("￥" + ddglBean.ding.get(s).price);
                }
                pricename.setText(ddglBean.ding.get(s).title);
                pricenum.setText("x " + ddglBean.ding.get(s).quantity);
                // Writes the full image URL to standard output.
                System.out.println(MyUrlUtils.getFullURL(ddglBean.ding.get(s).img));
                GlideZdy.loadImage(mContext, img, ddglBean.ding.get(s).img);
                holder.shangping.addView(contentView);
            } catch (Exception s2) {
            }
        }
        //处理
        holder.judan.setOnClickListener(view -> {
            // 判断两次点击的间隔，如果小于1秒，则认为是多次无效点击
            if (isFastDoubleClick()) {
                ToastUtil.showShort("请慢一点");
                return;
            } else {
                Intent judan = new Intent(mContext, JudanActivity.class);
                judan.putExtra("orderid", ddglBean.orderId);
                judan.putExtra("position", position);
                judan.putExtra("flag", "1");
                mContext.startActivity(judan);
            }

        });
        //接单
        holder.jiedanbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the method only shows a toast and the button stays enabled.
                if (!CheckUtil.isNetworkConnected(mContext)) {
                    ToastUtil.showShort("网络连接失败！");
                    return;
                } else {
                    // Disables and greys the button before the request, so a second tap cannot
                    // start another accept while the first is pending.
                    holder.jiedanbut.setEnabled(false);
                    holder.jiedanbut.setBackgroundColor(Color.parseColor("#B0C4DE"));
                    // OkHttp callbacks run on a worker thread, so results come back here on the
                    // main looper before the list and views change. what 0 means accepted; what 1
                    // means failed.
                    Handler mhandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NotNull Message msg) {
                            try {
                                switch (msg.what) {
                                    case 0:
                                        // The location upload starts before the card is removed
                                        // and does not depend on the later steps.
                                        getMyJwd(mContext,ddglBean.orderId);
                                        // Removal, the refresh event and printing share one try.
                                        // An exception in any step silently skips the rest; for
                                        // example, a failed removal also skips printing.
                                        try {
                                            //在mDatas中，删除position位置
                                            mDatas.remove(holder.getAdapterPosition() - 1);
                                            //在View中，删除position位置(提升用户体验)
                                            notifyItemRemoved(holder.getAdapterPosition());
                                            // Tells EventBus subscribers elsewhere to refresh the
                                            // order list.
                                            EventBus.getDefault().post(new MessageEventSXJD("1"));
                                            //打印小票
                                            BluetoothDyTime(ddglBean);
                                        } catch (Exception es) {
                                        }
                                        break;
                                    case 1:
                                        // Shows an error dialog. Confirming it removes the card
                                        // and posts the same refresh event, but prints nothing.
                                        com.valsalix.ypd.utils.AlertDialog alertDialog = new com.valsalix.ypd.utils.AlertDialog(mContext)
                                                .builder()
                                                .setTitle("错误信息")
                                                .setMsg("接单失败");
                                        alertDialog.setPositiveButton("确定", onClickListener -> {
                                            try {
                                                //在mDatas中，删除position位置
                                                mDatas.remove(holder.getAdapterPosition() - 1);
                                                //在View中，删除position位置(提升用户体验)
                                                notifyItemRemoved(holder.getAdapterPosition());
                                                EventBus.getDefault().post(new MessageEventSXJD("1"));
                                            } catch (Exception es) {
                                            }
                                        }).show();
                                        break;
                                }
                            } catch (Exception es) {
                            }
                        }
                    };
                    try {
                        // Writes the accept request's address into the shared url field, which a
                        // retry rebuilds.
                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderProcess/tack?&token="+
                                SpUtil.get("token","")+"&orderId=" + ddglBean.orderId+ XingZhengURl.xzurl();

                        //  第一步
                        final OkHttpClient okHttpClient = new
                                OkHttpClient.
                                Builder().
                                connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                                .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
                                .readTimeout(30, TimeUnit.SECONDS).build();//设置读取超时时间
                        // 第二步
                        final Request request = new Request.Builder().url(url).build();
                        // 第三步
                        final Call call = okHttpClient.newCall(request);
                        // 第四步
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // retryCount belongs to the adapter, not the card. The first
                                // failure raises it to 1 and re-enqueues the same callback; the
                                // second raises it to 2 and reports failure. Only onResponse
                                // resets it, so after two failures the next failure on any card
                                // fails at once without a retry.
                                retryCount++;
                                if (retryCount < 2) {
                                    url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderProcess/tack?&token="+
                                            SpUtil.get("token","")+"&orderId=" + ddglBean.orderId+ XingZhengURl.xzurl();
                                    Request request = new Request.Builder().url(url).build();
                                    okHttpClient.newCall(request).enqueue(this);
                                } else {

                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Any HTTP response resets the retry count, even an error status.
                                // The body must be JSON whose "code" is "10000" to count as
                                // accepted. A JSONException counts as failure. An IOException from
                                // reading the body leaves onResponse without sending any message.
                                try {
                                    //执行到此处说明执行接口成功
                                    retryCount = 0;
                                    String body = response.body().string();
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if ("10000".equals(code)) {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.obj = jsonObject.getString("message");
                                        mhandler.sendMessage(msg);
                                        try {
                                            // Runs on the OkHttp thread after the success message
                                            // is queued. Its exceptions are ignored, so they
                                            // cannot turn a success into a failure.
                                            Valueutil.requestDataCZ(mContext,"shopOrders",ddglBean.orderId);
                                        } catch (Exception es) {
                                        }
                                        return;

                                    } else {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        mhandler.sendMessage(msg);
                                        return;
                                    }

                                } catch (JSONException e) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                    return;
                                }

                            }
                        });

                    } catch (Exception ex) {
                        // Failures while building or enqueuing the request, such as an unparsable
                        // URL rejected by Request.Builder, are reported as a failed accept.
                        Message msg = new Message();
                        msg.what = 1;
                        mhandler.sendMessage(msg);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Looks up every view once per holder, and casts the item root to RelativeLayout so the whole
     * card can receive taps.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView bianhao;
        final TextView xdtime;
        final TextView dingdanhao;
        final TextView beizhu;
        final TextView name;
        final TextView dianhua;
        final TextView dizhi;
        final TextView youhui;
        final TextView chef;
        final TextView bendansouru;
        final TextView jiedanbut;
        final TextView bianhaoyu;
        final TextView xdtimeydd;
        final TextView peisongfei;
        final RelativeLayout llViewHolder;
        //商品列表块
        final LinearLayout shangping;
        final LinearLayout ddbjkj;
        //预订单logo以及下单时间信息块
        final LinearLayout yddlayout;
        final TextView yudingdan;
        final TextView judan;
        public MyViewHolder(View itemview) {
            super(itemview);
            yddlayout = (LinearLayout) itemview.findViewById(R.id.yddlayout);
            ddbjkj = (LinearLayout) itemview.findViewById(R.id.ddbjkj);
            xdtimeydd = (TextView) itemview.findViewById(R.id.xdtimeydd);
            bianhaoyu = (TextView) itemview.findViewById(R.id.bianhaoyu);
            peisongfei = (TextView) itemview.findViewById(R.id.peisongfei);
            dingdanhao = (TextView) itemview.findViewById(R.id.dingdanhao);
            bianhao = (TextView) itemview.findViewById(R.id.bianhao);
            xdtime = (TextView) itemview.findViewById(R.id.xdtime);
            name = (TextView) itemview.findViewById(R.id.name);
            dianhua = (TextView) itemview.findViewById(R.id.dianhua);
            dizhi = (TextView) itemview.findViewById(R.id.dizhi);
            youhui = (TextView) itemview.findViewById(R.id.youhui);
            beizhu = (TextView) itemview.findViewById(R.id.beizhu);
            chef = (TextView) itemview.findViewById(R.id.chef);
            bendansouru = (TextView) itemview.findViewById(R.id.bendansouru);
            jiedanbut = (TextView) itemview.findViewById(R.id.jiedanbut);
            judan = (TextView) itemview.findViewById(R.id.judan);
            yudingdan = (TextView) itemview.findViewById(R.id.yudingdan);
            shangping = (LinearLayout) itemview.findViewById(R.id.shangping);
            llViewHolder = (RelativeLayout) itemview;
            llViewHolder.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter position while updates are pending.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    /**
     * The most recent accept address, overwritten by each card's accept and by each retry.
     */
    private String url;
    /**
     * Failure count shared by all cards' accept requests; it is reset to 0 when a response
     * arrives.
     */
    private int retryCount = 0;
    //打印
    public void BluetoothDyTime(DdglBean ddglBean) {
        //打印小票
        BluetoothSocket socket = myApplication.getSocket();
        // Prints only when the application holds a socket that reports connected; otherwise it
        // shows a toast and does not call WCDate.
        if (socket != null && socket.isConnected()) {
            try {
                OutputStream os = socket.getOutputStream();
                // A null stream skips printing, but WCDate is still called below.
                if (os != null) {
                    PrintUtils.setOutputStream(os);
                    //初始化打印机
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                    PrintUtils.selectCommand(PrintUtils.BOLD1);
                    PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);//倍高倍宽
                    // Header with the order number in bold, double height and width. Each later
                    // section resets the printer before choosing its own alignment and size.
                    PrintUtils.printText("-#" + ddglBean.order_on + "极刻到-\n");

                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                    PrintUtils.printText(ddglBean.title + "\n\n");
                    PrintUtils.printText("--------------------------------\n");//32个-
                    // Prints the requested delivery time when songtime is set; otherwise it prints
                    // the fixed immediate-delivery wording.
                    if (!"".equals(ddglBean.songtime) && ddglBean.songtime != null) {
                        PrintUtils.printText("【预订单】" + ddglBean.songtime + "\n");
                    } else {
                        PrintUtils.printText("【预订单】秒送到家\n");
                    }
                    PrintUtils.printText("--------------------------------\n");//32个-
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                    PrintUtils.selectCommand(PrintUtils.BOLD1);
                    PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);//倍高倍宽
                    PrintUtils.printText("备注：" + ddglBean.note + "\n\n");
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                    PrintUtils.printText("--------------------------------\n");//32个-
                    PrintUtils.selectCommand(PrintUtils.RESET);

                    PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);//居左
                    PrintUtils.selectCommand(PrintUtils.BOLD1);
                    PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);//倍高倍宽
                    PrintUtils.printText(ddglBean.address + "\n");
                    PrintUtils.printText("姓名:" + ddglBean.address_name + "\n");
                    PrintUtils.printText("电话:" + ddglBean.mobile + "\n");
                    PrintUtils.printText("----------------\n");//16个-
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                    PrintUtils.selectCommand(PrintUtils.NORMAL);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);//居左
                    // printTwoData builds a line from a label and a value. The newline is carried
                    // inside the value.
                    PrintUtils.printText(PrintUtils.printTwoData("订单编号", ddglBean.orderId + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("下单时间", ddglBean.add_time + "\n"));
                    PrintUtils.printText("--------------------------------\n");//32个-
                    PrintUtils.selectCommand(PrintUtils.BOLD);//字体加粗
                    PrintUtils.printText(PrintUtils.printThreeData(" ", "数量", "金额" + "\n"));
                    PrintUtils.printText("--------------------------------\n");//32个-
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT);//倍高
                    // Collects one label and amount pair per sale item; they are printed after the
                    // totals.
                    List<Pair<String, String>> youhuijuanMX = new ArrayList<>();

                    for (int i = 0; i < ddglBean.ding.size(); i++) {
                        // Line total is price × quantity from the trimmed strings, so "12.50" and
                        // "3" give 37.50. It is computed even for gifts. A non-numeric or null
                        // price throws an unchecked exception, which escapes this method and ends
                        // the accept handler's try.
                        BigDecimal heji = new BigDecimal(ddglBean.ding.get(i).price.trim()).multiply(new BigDecimal(ddglBean.ding.get(i).quantity.trim()));
                        if ("1".equals(ddglBean.ding.get(i).send)) {
                            //赠品
                            PrintUtils.printText(ddglBean.ding.get(i).title + "\n");
                            PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + ddglBean.ding.get(i).quantity, "赠品" + "\n"));
                        } else if ("2".equals(ddglBean.ding.get(i).send)) {
                            //团餐
                            PrintUtils.printText(ddglBean.ding.get(i).title + "（团）" + "\n");
                            PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + ddglBean.ding.get(i).quantity, heji + "\n"));
                        } else if ("3".equals(ddglBean.ding.get(i).send)) {
                            //秒杀商品
                            PrintUtils.printText(ddglBean.ding.get(i).title + "（秒）" + "\n");
                            PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + ddglBean.ding.get(i).quantity, heji + "\n"));
                            // The amount is active_price minus price, so price "20" and
                            // active_price "15" give "-5". toPlainString keeps the amount free of
                            // exponent notation.
                            Pair<String, String> stringStringPair = new Pair<>("购买秒杀【" + ddglBean.ding.get(i).title + "】原价" + ddglBean.ding.get(i).price + "元现价" + ddglBean.ding.get(i).active_price, new BigDecimal(ddglBean.ding.get(i).active_price.trim()).subtract(new BigDecimal(ddglBean.ding.get(i).price.trim())).toPlainString());
                            youhuijuanMX.add(stringStringPair);
                        } else {
                            PrintUtils.printText(ddglBean.ding.get(i).title + "\n");
                            PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + ddglBean.ding.get(i).quantity, heji + "\n"));
                        }
                    }
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                    PrintUtils.printText("--------------------------------\n");//32个-
                    // The totals print the bean's values as given. Deductions get a leading "-"
                    // and are not recalculated here.
                    PrintUtils.printText(PrintUtils.printTwoData("商品总价(含餐盒费)", ddglBean.yuanjia + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("配送费", ddglBean.freeprice + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("餐盒费", ddglBean.packing + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("满减优惠", "-" + ddglBean.reduce + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("优惠券(商家)", "-" + ddglBean.shop_muchv + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("优惠券(平台)", "-" + ddglBean.muchv + "\n"));
                    PrintUtils.printText(PrintUtils.printTwoData("打折", "-" + ddglBean.discount + "\n"));
                    //秒杀明细
                    youhuijuanMX.forEach(youhuijuanMXBean -> {
                        PrintUtils.printText(youhuijuanMXBean.first + "\n");
                        PrintUtils.printText(PrintUtils.printTwoData("", youhuijuanMXBean.second + "\n"));
                    });
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.BOLD1);
                    PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                    // Prints the amount paid in bold, double height and width.
                    PrintUtils.printText(PrintUtils.printTwoData("", "实付款:" + ddglBean.order_sumPrice + "元\n"));
                    PrintUtils.selectCommand(PrintUtils.RESET);
                    PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                    PrintUtils.printText("--------------------------------\n");//32个-
                    // Trailing blank lines feed the paper out after the receipt.
                    PrintUtils.printText("\n\n\n");//换行
                }
                //完成打印
                WCDate(ddglBean.orderId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("打印机未连接");
        }
    }

    //完成打印
    public void WCDate(String orderid) {
        // Offline, the report is skipped silently and never retried.
        if (!CheckUtil.isNetworkConnected(mContext)) {
            return;
        } else {
            /**
             * @params orderid 订单号
             */
            String yjqrurl = "https://api.example/marketnormalbusiness/NormalBusiness/PrintController/getCompleteList?&orderid="+orderid+"&print=1"+XingZhengURl.xzurl();
            //  第一步
            final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
                    .readTimeout(30, TimeUnit.SECONDS).build();//设置读取超时时间
            // 第二步
            final Request request = new Request.Builder().url(yjqrurl).build();
            // 第三步
            final Call call = okHttpClient.newCall(request);
            // 第四步
            call.enqueue(new Callback() {
                // Failures and the response body are ignored, so the caller cannot tell whether
                // the report reached the server.
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read only to consume and close the response; its content is
                        // not used.
                        String body = response.body().string();
                    } catch (Exception e) {
                    }
                }
            });

        }
    }
}
