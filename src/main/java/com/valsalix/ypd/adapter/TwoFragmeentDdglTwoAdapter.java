/*
 * Shows order records as expandable rows. Each row has the order number, order time, turnover,
 * order id, customer name and address, rider name, rider phone and delivery time, plus a header
 * chosen from songtime. Two views place a direct call: the rider phone dials qi_mobile and the
 * customer phone dials address_mobile. Both first check CALL_PHONE, and if it is missing they show
 * an explanatory dialog before requesting it through XPermissionUtils. The expand arrow fetches
 * the order's goods over OkHttp and parses them with JsonUtil. A Handler made on the UI thread
 * then inflates one line per goods item into the row's shangping container. setData appends pages,
 * and row taps report the layout position.
 */
package com.valsalix.ypd.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.DdgloneBean;
import com.valsalix.ypd.bean.DdgloneBeanLieBiao;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.MyUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoFragmeentDdglTwoAdapter extends RecyclerView.Adapter<TwoFragmeentDdglTwoAdapter.MyViewHolder> {
    /**
     * Passed as the permission set to XPermissionUtils.requestPermissions in both call flows, the
     * rider call and the customer call.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.CALL_PHONE};//拨打电话
    private final Context mContext;
    private final List<DdgloneBean.Order> mDatas;

    /**
     * The caller's list is kept, not copied, so setData and getItemCount work on the caller's own
     * list.
     */
    public TwoFragmeentDdglTwoAdapter(Context context, List<DdgloneBean.Order> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Appends at the end and announces only the new range. For example, 20 existing plus 10 new
     * gives an insert at 20 with a count of 10. A null argument is ignored.
     */
    public void setData(List<DdgloneBean.Order> data) {
        if (data != null) {
            int dataSizePre = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(dataSizePre, data.size());
        }
    }

    //声明自定义的接口
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, because
        // RecyclerView attaches item views itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ddgltwofragmentitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // One try block covers the whole bind, so a failure skips every step after it, including
        // the click listeners set further down.
        if (holder != null) {
            try {
                final DdgloneBean.Order bean = mDatas.get(position);
                //订单编号
                holder.bianhao.setText("NO." + bean.order_on);
                //交易时间
                holder.xdtime.setText("下单时间：" + bean.xia_add_time);
                //本单成交
                holder.bendansouru.setText("¥ " + bean.turnover);
                //订单号
                holder.ddhao.setText("订单号：" + bean.orderId);
                //顾客姓名
                holder.name.setText("姓名：" + bean.address_name);
                // The customer phone view always shows a fixed label instead of the number.
                // address_mobile is only used in the dial intent below.
                holder.dianhua.setText("联系顾客");
                //地址
                holder.dizhi.setText("地址：" + bean.address);
                //骑手名
                holder.qishouname.setText("骑手：" + bean.qi_name);
                //骑手电话
                holder.qishoudianhua.setText("电话：" + bean.qi_mobile);
                //骑手电话点击拨打电话
                holder.qishoudianhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission is checked at tap time, not at bind time, so a permission
                        // granted later in system settings takes effect on the next tap without
                        // rebinding.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // The dialog comes before the system request. Cancel only dismisses
                            // it. Confirm dismisses it and then starts the request, so the system
                            // prompt never appears unless the user confirms.
                            new AlertDialog.Builder(mContext).setIcon(R.mipmap.shop_log)
                                    .setTitle("请给予拨打电话权限")//提示框标题
                                    .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")//提示内容
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//提示框的两个按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 确定使用权限
                                    dialog.dismiss();
                                    // Uses request code 1. On grant it dials the rider straight
                                    // away, so the user does not have to tap the phone again.
                                    XPermissionUtils.requestPermissions(mContext, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {

                                            //本地拨打电话
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + bean.qi_mobile));
                                            mContext.startActivity(intent);
                                            // The callphone preference is written as "1" in the
                                            // grant callback, in the deny callback and right after
                                            // the request is started. So any press of confirm
                                            // stores it, whatever the outcome.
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
                        } else {
                            //本地拨打电话
                            try {
                                // The permission is already held, so the call is placed directly.
                                // ACTION_CALL dials without a dialer confirmation screen. Any
                                // exception thrown by startActivity is swallowed, so a failed call
                                // gives no feedback.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + bean.qi_mobile));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                //骑手送达时间
                holder.qishousdsj.setText("送达时间：  " + bean.qi_wancheng_time);
                //预订单时间
                if ("".equals(bean.songtime) || bean.songtime == null) {
                    // A null or empty songtime counts as an immediate order. The plain number
                    // header stays visible and the reservation header is hidden. Both visibilities
                    // are set in every branch because holders are recycled and could keep the
                    // other state.
                    holder.yddlayout.setVisibility(View.GONE);
                    holder.bianhao.setVisibility(View.VISIBLE);
                    holder.yudingdantwo.setText("及时达");
                } else {
                    // A non-empty songtime that passes MyUtils.valiDateTimeWithLongFormat marks a
                    // scheduled order. The plain header is swapped for the reservation header,
                    // which repeats the order number. The label then shows the scheduled time.
                    if (MyUtils.valiDateTimeWithLongFormat(bean.songtime)) {
                        holder.bianhao.setVisibility(View.GONE);
                        holder.yddlayout.setVisibility(View.VISIBLE);
                        //预定单编号
                        holder.bianhaoyu.setText("NO." + bean.order_on);
                        holder.yudingdantwo.setText("【预送达】 " + bean.songtime);
                    } else {
                        // A non-empty songtime that fails the format check, such as free text,
                        // falls back to the immediate-order layout with a different label.
                        holder.yddlayout.setVisibility(View.GONE);
                        holder.bianhao.setVisibility(View.VISIBLE);
                        holder.yudingdantwo.setText("尽快送达");
                    }
                }
                // Customer calls depend on the order status string. Status "3" or "4" shows a
                // toast and places no call. Any other status follows the same permission flow as
                // the rider call, but dials address_mobile.
                holder.dianhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断当前订单是否完成
                        if (bean.status.equals("3") || bean.status.equals("4")) {
                            // The two checks are independent ifs inside the combined condition, so
                            // exactly one toast shows for a status of "3" or "4".
                            if (bean.status.equals("3")) {
                                ToastUtil.showShort("骑手已经取餐");
                            }
                            if (bean.status.equals("4")) {
                                ToastUtil.showShort("订单已完成");
                            }
                        } else {

                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                new AlertDialog.Builder(mContext).setIcon(R.mipmap.shop_log)
                                        .setTitle("请给予拨打电话权限")//提示框标题
                                        .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")//提示内容
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//提示框的两个按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 确定使用权限
                                        dialog.dismiss();
                                        // Same request code and preference writes as the rider
                                        // flow. On grant it dials the customer immediately.
                                        XPermissionUtils.requestPermissions(mContext, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {

                                                //本地拨打电话
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:" + bean.address_mobile));
                                                mContext.startActivity(intent);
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
                            } else {
                                //本地拨打电话
                                try {
                                    // Permission already held, so the customer is dialed directly.
                                    // Failures are swallowed as in the rider branch.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + bean.address_mobile));
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
                //展开商品
                holder.shangping.setVisibility(View.GONE);
                // Clearing the goods container and resetting the arrow on every bind is required
                // because holders are recycled. Without it, a reused row could show another
                // order's goods expanded.
                holder.shangping.removeAllViews();
                holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon1);
                // Each bind installs a fresh listener. Its expanded flag therefore resets together
                // with the collapsed panel and arrow set just above.
                holder.textzankai.setOnClickListener(new View.OnClickListener() {
                    // Per-listener toggle state, so each bound row tracks its own expanded state;
                    // the panel and this flag both start collapsed on each bind.
                    boolean dianji = false;

                    @Override
                    public void onClick(View v) {
                        // Every expand fetches the list again, while collapse only hides the
                        // panel. So collapsing and expanding the same row reloads its goods.
                        if (!dianji) {

                            // ddsplb is one list shared by every row of the adapter; each handler
                            // reads the list carried by its own message.
                            ddsplb.clear();
                            // A Handler built without a looper argument attaches to the current
                            // thread's looper. Here that is the UI thread running the click, so
                            // handleMessage can touch views, which OkHttp's callback thread must
                            // not.
                            final Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:

                                            // The container is emptied before the lines are added.
                                            // If two responses arrive for the same holder, the
                                            // later one replaces the earlier lines instead of
                                            // adding to them.
                                            holder.shangping.removeAllViews();
                                            // The shared field is replaced with this message's
                                            // list. A later expand therefore clears the list that
                                            // arrived last, not the one that existed first.
                                            ddsplb = (List<DdgloneBeanLieBiao>) msg.obj;

                                            for (DdgloneBeanLieBiao bb : ddsplb) {
                                                try {
                                                    // Inflating with a null parent means the layout_
                                                    // attributes on the root of ddglspitem are ignored
                                                    // when the line is added.
                                                    LinearLayout llitem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ddglspitem, null);
                                                    TextView tv_name = (TextView) llitem.findViewById(R.id.goodsname);
                                                    TextView tv_number = (TextView) llitem.findViewById(R.id.goodsgeshu);
                                                    TextView tv_jiage = (TextView) llitem.findViewById(R.id.goodspice);
                                                    ImageView iv_img = (ImageView) llitem.findViewById(R.id.goodstupian);
                                                    tv_name.setText(bb.title);
                                                    tv_number.setText("x " + bb.quantity);
                                                    tv_jiage.setText(bb.price);

                                                    // The stored image path is turned into a full URL
                                                    // before loading. DiskCacheStrategy.ALL caches both
                                                    // the source and the resized image, and the launcher
                                                    // icon is shown until the load finishes.
                                                    Glide.with(mContext).load(MyUrlUtilsImage.getFullURL(bb.img))
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .placeholder(R.mipmap.ic_launcher)
                                                            .into(iv_img);

                                                    // An exception on one goods line skips only that
                                                    // line. The loop goes on with the rest.
                                                    holder.shangping.addView(llitem);
                                                } catch (Exception e) {
                                                }
                                            }
                                            break;
                                    }
                                }
                            };
                            // The request URL carries the order id, the app version from
                            // VersionUtil and the suffix returned by XingZhengURl.xzurl().
                            String url = "https://shop-api.example/marketimportantbusiness/ImportantBusiness/OrderManager/odel?&orderId=" + bean.orderId + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                            // A new client is created for each expand, so no connection pool is
                            // shared between requests.
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final okhttp3.Request request = new okhttp3.Request.Builder()
                                    .url(url)
                                    .build();
                            final Call call = okHttpClient.newCall(request);
                            // enqueue runs the request on OkHttp's background thread. onFailure
                            // does nothing, so a network error leaves the expanded panel empty.
                            call.enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        // The response body can be read only once, so it is kept
                                        // as a string before parsing.
                                        String responseStr = response.body().string();
                                        JSONObject josnobject = new JSONObject(responseStr);
                                        // The list is parsed only when the code field equals the
                                        // string "10000". It is read as JSON text under the
                                        // resultCode key. Any other code sends no message, and the
                                        // panel stays empty.
                                        if ("10000".equals(josnobject.getString("code"))) {
                                            List<DdgloneBeanLieBiao> lie = JsonUtil.parseJsonToList(josnobject.getString("resultCode"), new TypeToken<List<DdgloneBeanLieBiao>>() {
                                            }.getType());
                                            // what = 1 matches the only case the handler
                                            // processes. Messages with any other what value are
                                            // ignored.
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = lie;
                                            mhandler.sendMessage(message);
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            });
                            // The panel is shown and the arrow flipped at once, before the
                            // response arrives. Goods lines appear later, when the handler runs.
                            holder.shangping.setVisibility(View.VISIBLE);
                            holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon2);
                            dianji = true;
                        } else {
                            // Collapsing hides the panel without clearing it, and no request is
                            // made.
                            holder.shangping.setVisibility(View.GONE);
                            holder.textzankai.setImageResource(R.mipmap.order_tijiao_arrow_icon1);
                            dianji = false;
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the views looked up once for each inflated row, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView bianhao, jiedanbut, xdtime, name, dianhua, dizhi, bendansouru, ddhao, qishouname, qishoudianhua, yudingdantwo, qishousdsj, bianhaoyu;
        final LinearLayout llViewHolder, yddlayout, shangping;
        final ImageView textzankai;

        public MyViewHolder(View view) {
            super(view);
            // The item root must be a LinearLayout, because it is cast here and used as the click
            // target for the whole row.
            llViewHolder = (LinearLayout) view;
            bianhaoyu = (TextView) view.findViewById(R.id.bianhaoyu);
            yddlayout = view.findViewById(R.id.yddlayout);
            textzankai = view.findViewById(R.id.textzankai);
            shangping = (LinearLayout) view.findViewById(R.id.shangping);
            bianhao = (TextView) view.findViewById(R.id.bianhao);
            xdtime = (TextView) view.findViewById(R.id.xdtime);
            name = (TextView) view.findViewById(R.id.name);
            dianhua = (TextView) view.findViewById(R.id.dianhua);
            dizhi = (TextView) view.findViewById(R.id.dizhi);
            bendansouru = (TextView) view.findViewById(R.id.bendansouru);
            jiedanbut = (TextView) view.findViewById(R.id.jiedanbut);
            ddhao = (TextView) view.findViewById(R.id.ddhao);
            qishouname = (TextView) view.findViewById(R.id.qishouname);
            qishoudianhua = (TextView) view.findViewById(R.id.qishoudianhua);
            yudingdantwo = view.findViewById(R.id.yudingdantwo);
            qishousdsj = view.findViewById(R.id.qishousdsj);
            // Row taps go through onClick below. Taps on the phone views and the arrow are handled
            // by their own listeners set during bind.
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No listener registered means the tap is ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Starts empty. It is reassigned to the list carried by each response and cleared at the start
     * of every expand.
     */
    private List<DdgloneBeanLieBiao> ddsplb = new ArrayList<>();


    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so appends through setData show up at once.
        return mDatas.size();
    }


}
