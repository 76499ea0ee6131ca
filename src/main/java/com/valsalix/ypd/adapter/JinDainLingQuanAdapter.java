/*
 * Shows a shop's coupon campaigns in a RecyclerView list, labels each row by an adapter-wide
 * status string, and lets the user end a campaign or open its details. onBindViewHolder wires two
 * buttons per row: one opens a confirmation dialog whose confirm action calls the campaign end
 * endpoint through OkHttp, the other starts the detail activity with the row's bean. The network
 * callback runs off the main thread, so it reports back through a Handler created in the click
 * handler; on success that Handler removes the row and asks the hosting activity to reload via
 * requestData. The failureCount field is shared by every end request made from this adapter and
 * drives a single retry against a second base URL.
 */
package com.valsalix.ypd.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.JinDianLingQuanActivity;
import com.valsalix.ypd.activity.YouHuiQuanChaKAnXiangQingActivity;
import com.valsalix.ypd.bean.YhQBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JinDainLingQuanAdapter extends RecyclerView.Adapter<JinDainLingQuanAdapter.MyViewHolder> {
    /**
     * Hosting activity, used for inflation, dialogs, the network check, starting the detail
     * activity and calling requestData after a campaign ends.
     */
    private final JinDianLingQuanActivity mContext;
    /**
     * The constructor stores the caller's list reference as is, so appends in setData and removals
     * by the end action change the caller's list too.
     */
    private final List<YhQBean> mDatas;
    /**
     * Campaign status for the whole list, not per item: "1" shows "not started", "2" shows "in
     * progress", and anything else, including null, shows "ended" and hides the end button.
     */
    private final String pdzt;
    /**
     * Optional row-tap callback; MyViewHolder.onClick checks it for null, so leaving it unset just
     * ignores taps.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * URL of the latest end request; overwritten on every attempt, including the retry.
     */
    private String url;
    /**
     * Counts failed end requests across all rows; only onResponse resets it to zero.
     */
    private int failureCount = 0;

    public JinDainLingQuanAdapter(JinDianLingQuanActivity context, String status, List<YhQBean> data) {
        this.mContext = context;
        this.mDatas = data;
        this.pdzt = status;
    }

    /**
     * Appends a page of items and notifies an insertion; null is ignored, and an empty list adds
     * nothing.
     */
    public void setData(List<YhQBean> datas) {
        if (datas != null) {
            // Taken before addAll, so it comes from the old size; for example, 10 existing items
            // give 11.
            int position = this.mDatas.size() + 1;
            this.mDatas.addAll(datas);
            notifyItemRangeInserted(position, datas.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Inflates reitem_jindianlingquan without attaching it to the parent; MyViewHolder needs the
     * root of that layout to be a RelativeLayout.
     */
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.reitem_jindianlingquan, viewGroup, false));
    }

    /**
     * Fills one row and installs fresh click listeners on every bind; any exception during binding
     * is printed and leaves the row partly filled.
     */
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        if (myViewHolder != null) {
            try {
                YhQBean couponBean = this.mDatas.get(position);
                // Text and colour depend only on pdzt, so every row in one list shows the same
                // status label.
                if ("1".equals(this.pdzt) || "1".equals(this.pdzt)) {
                    myViewHolder.jieshuhuodong.setVisibility(View.VISIBLE);
                    myViewHolder.budanzhuangtai.setText("待开始");
                    myViewHolder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
                } else if ("2".equals(this.pdzt) || "2".equals(this.pdzt)) {
                    myViewHolder.jieshuhuodong.setVisibility(View.VISIBLE);
                    myViewHolder.budanzhuangtai.setText("进行中");
                    myViewHolder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
                } else {
                    myViewHolder.jieshuhuodong.setVisibility(View.GONE);
                    myViewHolder.budanzhuangtai.setText("已结束");
                    myViewHolder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
                }
                myViewHolder.mzname.setText(couponBean.notice);
                // Coupon type "6" is labelled as claimed on entering the store; every other
                // typeid, including null, is labelled as claimed after ordering.
                if ("6".equals(couponBean.typeid) || "6".equals(couponBean.typeid)) {
                    myViewHolder.mzguizhe.setText("规则：进店领取");
                } else {
                    myViewHolder.mzguizhe.setText("规则：下单后领取");
                }
                try {
                    // The first two characters get an 18 dip size span; if building the span
                    // throws, the same text is set unstyled.
                    SpannableString styledText = new SpannableString("时间：" + couponBean.open_time + "至" + couponBean.over_time);
                    styledText.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, 18);
                    myViewHolder.mzshijian.setText(styledText);
                } catch (Exception e) {
                    myViewHolder.mzshijian.setText("时间：" + couponBean.open_time + "至" + couponBean.over_time);
                }

                // Ending needs confirmation in a dialog; the cancel button's listener does
                // nothing.
                myViewHolder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        new AlertDialog(JinDainLingQuanAdapter.this.mContext).builder().setTitle("结束活动").setMsg("活动结束后不可开启，是否结束？").setPositiveButton("确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                // Without a connection no request is made and only a toast
                                // appears.
                                if (!CheckUtil.isNetworkConnected(JinDainLingQuanAdapter.this.mContext)) {
                                    ToastUtil.showShort("网络连接失败！");
                                    return;
                                }
                                // Created inside the click handler, so it uses the main thread's
                                // Looper; OkHttp callbacks run on a worker thread and post here
                                // before touching views. what 0 means the campaign ended; what 1
                                // shows a network-failure toast.
                                final Handler mhandler = new Handler() {
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                            case 0:
                                                try {
                                                    // Uses the holder's current adapter position rather
                                                    // than the bound position, then asks the activity to
                                                    // reload; any exception in this step is swallowed.
                                                    JinDainLingQuanAdapter.this.mDatas.remove(myViewHolder.getAdapterPosition() - 1);
                                                    JinDainLingQuanAdapter.this.notifyItemRemoved(myViewHolder.getAdapterPosition());
                                                    JinDainLingQuanAdapter.this.mContext.requestData();
                                                    return;
                                                } catch (Exception e) {
                                                    return;
                                                }
                                            case 1:
                                                try {
                                                    ToastUtil.showShort("网络连接失败！");
                                                    return;
                                                } catch (Exception e2) {
                                                    return;
                                                }
                                            default:
                                                return;
                                        }
                                    }
                                };
                                try {
                                    // The token comes from SpUtil, or an empty string if none is
                                    // stored, and the id from the bean captured at bind time;
                                    // XingZhengURl's suffix goes last.
                                    JinDainLingQuanAdapter.this.url = MyUrlUtils.getFullURL("https://api.example/marketimportantbusiness/ImportantBusiness/YouHuiQuanController/end?") + "&token=" + ((String) SpUtil.get("token", "")) + "&id=" + couponBean.id + XingZhengURl.xzurl();
                                    final OkHttpClient client = new OkHttpClient();
                                    client.newCall(new Request.Builder().url(JinDainLingQuanAdapter.this.url).build()).enqueue(new Callback() {
                                        // Trace: the first failure makes failureCount 1, so the
                                        // request is rebuilt with getFullURLtwo and re-enqueued
                                        // with this same callback; a second failure makes it 2 and
                                        // posts what 1. Because only onResponse resets the count,
                                        // once it reaches 2 later failures from any row skip the
                                        // retry until some response arrives.
                                        public void onFailure(Call call, IOException e) {
                                            JinDainLingQuanAdapter.this.failureCount++;
                                            if (JinDainLingQuanAdapter.this.failureCount < 2) {
                                                JinDainLingQuanAdapter.this.url = MyUrlUtils.getFullURLtwo("https://api.example/marketimportantbusiness/ImportantBusiness/YouHuiQuanController/end?") + "&token=" + ((String) SpUtil.get("token", "")) + "&id=" + couponBean.id + XingZhengURl.xzurl();
                                                client.newCall(new Request.Builder().url(JinDainLingQuanAdapter.this.url).build()).enqueue(this);
                                                return;
                                            }
                                            Message message = new Message();
                                            message.what = 1;
                                            mhandler.sendMessage(message);
                                        }

                                        public void onResponse(Call call, Response response) throws IOException {
                                            try {
                                                // Any HTTP response clears the failure count,
                                                // whatever its status or body.
                                                JinDainLingQuanAdapter.this.failureCount = 0;
                                                String jsonData = response.body().string();
                                                JSONObject jsonObject = new JSONObject(jsonData);
                                                // Only a "code" of "10000" counts as success; any
                                                // other code, a missing key or an unparseable body
                                                // posts what 1. An IOException while reading the
                                                // body leaves this method instead.
                                                if ("10000".equals(jsonObject.getString("code"))) {
                                                    Message message = new Message();
                                                    message.what = 0;
                                                    message.obj = jsonObject.getString("message");
                                                    mhandler.sendMessage(message);
                                                    return;
                                                }
                                                Message message2 = new Message();
                                                message2.what = 1;
                                                mhandler.sendMessage(message2);
                                            } catch (JSONException e) {
                                                Message message3 = new Message();
                                                message3.what = 1;
                                                mhandler.sendMessage(message3);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // Errors while building or enqueuing the request are reported
                                    // the same way as network failures.
                                    Message message = new Message();
                                    message.what = 1;
                                    mhandler.sendMessage(message);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                });
                // Opens the detail activity for this row.
                myViewHolder.hdckxq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent();
                            // Reads the bean at the position captured when the row was bound and
                            // passes it as a Serializable extra under the key "mDatas".
                            intent.putExtra("mDatas", (Serializable) JinDainLingQuanAdapter.this.mDatas.get(position));
                            intent.setClass(JinDainLingQuanAdapter.this.mContext, YouHuiQuanChaKAnXiangQingActivity.class
                            );
                            JinDainLingQuanAdapter.this.mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; there are no header or footer rows.
        return mDatas.size();
    }

    /**
     * Receives taps on a whole row, with the tapped view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's child views once and forwards taps on the root layout to
     * mOnItemClickListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final RelativeLayout llViewHolder;

        final TextView budanzhuangtai;

        final TextView mzname;

        final TextView mzguizhe;

        final TextView mzshijian;

        final TextView mztongxiang;
        final TextView jieshuhuodong;
        final TextView hdckxq;

        public MyViewHolder(View view) {
            super(view);
            budanzhuangtai = view.findViewById(R.id.budanzhuangtai);
            mzname = view.findViewById(R.id.mzname);
            mzguizhe = view.findViewById(R.id.mzguizhe);
            mzshijian = view.findViewById(R.id.mzshijian);
            mztongxiang = view.findViewById(R.id.mztongxiang);
            jieshuhuodong = view.findViewById(R.id.jieshuhuodong);
            hdckxq = view.findViewById(R.id.hdckxq);
            // The cast throws ClassCastException if the inflated layout's root is not a
            // RelativeLayout.
            llViewHolder = (RelativeLayout) view;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position as currently laid out, which can briefly lag
            // behind adapter changes.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
