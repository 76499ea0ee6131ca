/*
 * Lists discount activities (DaZheBean) for a DaZheActivity, with one status label taken from the
 * pdzt string and shared by every row. For pending or running lists each row shows an end button.
 * Confirming it sends an OkHttp GET with the saved token and the item id, retries once on a
 * network failure, and posts the outcome to a Handler created on the clicking thread. Success
 * drops a row, marks it 已结束 and calls mContext.requestData() to reload, while any failure shows a
 * toast. Clicks on the row root go to OnItemClickListener with the layout position.
 */
package com.valsalix.ypd.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.DaZheActivity;
import com.valsalix.ypd.bean.DaZheBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DaZheAdapter extends RecyclerView.Adapter<DaZheAdapter.MyViewHolder> {

    /**
     * The last request URL is kept in this field, which is shared by every row's end request and
     * rebuilt before each send, retries included.
     */
    private String url;
    /**
     * failureCount is shared by all rows and is reset to 0 whenever any response arrives. A failed
     * request is re-sent only while the count stays below 2, so the first failure (count 1)
     * retries and the second (count 2) reports failure.
     */
    private int failureCount = 0;
    private final DaZheActivity mContext;
    /**
     * pdzt sets the status for the whole list. "1" shows 待开始 in blue and "2" shows 进行中 in green,
     * both with the end button. Any other value shows 已结束 in red and hides the button.
     */
    private final String pdzt;
    private final List<DaZheBean> mDatas;

    public DaZheAdapter(DaZheActivity mContext, String pdzt, List<DaZheBean> mDatas) {
        this.mContext = mContext;
        this.pdzt = pdzt;
        this.mDatas = mDatas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_dazheadapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder == null) {
            return;
        } else {
            // If binding throws, the exception is only printed and the row may stay partly bound.
            try {
                final DaZheBean bean = mDatas.get(position);
                if ("1".equals(pdzt) || "1".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.zkzttext.setText("待开始");
                    holder.zkzttext.setTextColor(Color.parseColor("#12a7fd"));
                } else if ("2".equals(pdzt) || "2".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.zkzttext.setText("进行中");
                    holder.zkzttext.setTextColor(Color.parseColor("#4dc15d"));
                } else {
                    holder.jieshuhuodong.setVisibility(View.GONE);
                    holder.zkzttext.setText("已结束");
                    holder.zkzttext.setTextColor(Color.parseColor("#ff0204"));
                }

                holder.goodsname.setText("折扣商品：" + bean.title);

                holder.yonghuleixing.setText("面向用户：" + bean.user);
                holder.xiangoushuliang.setText("每单限购数量：" + bean.purchasing_num);
                holder.huodongshijian.setText("活动时间：" + bean.activity_time);
                holder.chuangjianshijian.setText("创建时间：" + bean.creation_time);
                // A new listener is attached on each bind, capturing this row's bean and holder
                // for the request and for the success handling.
                holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder()
                                .setTitle("结束活动")
                                .setMsg("活动结束后不可开启，是否结束？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Without a network connection the user only sees a toast
                                        // and no request is made.
                                        if (!CheckUtil.isNetworkConnected(mContext)) {
                                            ToastUtil.showShort("网络连接失败！");
                                        } else {
                                            // Handler() binds to the looper of the thread that
                                            // creates it, which here is the click thread. OkHttp
                                            // runs enqueue callbacks on a background thread, so
                                            // every view change goes through this handler instead.
                                            Handler mhandler = new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    switch (msg.what) {
                                                        case 0://成功

                                                            // On success this drops an entry from mDatas,
                                                            // updates the label, asks the activity to reload and
                                                            // finally refreshes the whole list. Any exception in
                                                            // these steps is swallowed.
                                                            try {
                                                                mDatas.remove(holder.getAdapterPosition() - 1);
                                                                notifyItemRemoved(holder.getAdapterPosition());
                                                                holder.zkzttext.setText("已结束");
                                                                mContext.requestData();
                                                                notifyDataSetChanged();
                                                            } catch (Exception ex) {

                                                            }
                                                            break;
                                                        case 1://失败
                                                            try {
                                                                ToastUtil.showShort("网络连接失败！");
                                                            } catch (Exception ex) {
                                                            }
                                                            break;
                                                    }
                                                }
                                            };

                                            try {
                                                // The query carries the token read through SpUtil,
                                                // the bean id and the suffix from
                                                // XingZhengURl.xzurl().
                                                url = "http://shop.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + bean.id + XingZhengURl.xzurl();
                                                final OkHttpClient client = new OkHttpClient();
                                                Request request = new Request.Builder()
                                                        .url(url)
                                                        .build();
                                                okhttp3.Call call = client.newCall(request);

                                                call.enqueue(new okhttp3.Callback() {
                                                    @Override
                                                    public void onFailure(Call call, IOException e) {
                                                        // A retry rebuilds the request and enqueues it again
                                                        // with this same callback, so its own outcome also
                                                        // ends up in onFailure or onResponse.
                                                        failureCount++;
                                                        if (failureCount < 2) {
                                                            url = "http://shop.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + bean.id + XingZhengURl.xzurl();
                                                            client.newCall(new Request.Builder()
                                                                    .url(url)
                                                                    .build()).enqueue(this);
                                                        } else {
                                                            Message message = new Message();
                                                            message.what = 1;
                                                            mhandler.sendMessage(message);
                                                        }
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, Response response) throws IOException {
                                                        try {
                                                            // The counter is reset before parsing, so even an
                                                            // error response clears the retry count.
                                                            failureCount = 0;
                                                            String result = response.body().string();
                                                            JSONObject jsonObject = new JSONObject(result);
                                                            String code = jsonObject.getString("code");
                                                            // Only code "10000" counts as success. Its message
                                                            // text goes into obj, which handleMessage does not
                                                            // read. Any other code, or a body that is not valid
                                                            // JSON, sends what = 1.
                                                            if ("10000".equals(code)) {
                                                                Message message = new Message();
                                                                message.what = 0;
                                                                message.obj = jsonObject.getString("message");
                                                                mhandler.sendMessage(message);
                                                                return;
                                                            } else {
                                                                Message message = new Message();
                                                                message.what = 1;
                                                                mhandler.sendMessage(message);
                                                                return;
                                                            }

                                                        } catch (JSONException e) {
                                                            Message message = new Message();
                                                            message.what = 1;
                                                            mhandler.sendMessage(message);
                                                            return;
                                                        }
                                                    }
                                                });
                                            } catch (Exception ex) {
                                                // An exception while building or enqueuing the
                                                // request is reported the same way as a failed
                                                // response.
                                                Message message = new Message();
                                                message.what = 1;
                                                mhandler.sendMessage(message);
                                            }
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * itemView is cast to LinearLayout, so the root of activity_dazheadapter must be a
     * LinearLayout; otherwise a ClassCastException is thrown when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final LinearLayout llViewHolder;
        final TextView zkzttext;
        final TextView yonghuleixing;
        final TextView xiangoushuliang;
        final TextView goodsname;
        final TextView huodongshijian;
        final TextView chuangjianshijian;
        final TextView jieshuhuodong;

        public MyViewHolder(View itemView) {
            super(itemView);
            zkzttext = itemView.findViewById(R.id.zkzttext);
            yonghuleixing = itemView.findViewById(R.id.yonghuleixing);
            xiangoushuliang = itemView.findViewById(R.id.xiangoushuliang);
            goodsname = itemView.findViewById(R.id.goodsname);
            huodongshijian = itemView.findViewById(R.id.huodongshijian);
            chuangjianshijian = itemView.findViewById(R.id.chuangjianshijian);
            jieshuhuodong = itemView.findViewById(R.id.jieshuhuodong);
            llViewHolder = (LinearLayout) itemView;
            llViewHolder.setOnClickListener(this);//设置监听
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can briefly
                // differ from the adapter position while updates are pending.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This field is public, so it can be set directly as well as through the setter. It is null
     * until either is done.
     */
    public OnItemClickListener mOnItemClickListener;

    //设置接口的点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
