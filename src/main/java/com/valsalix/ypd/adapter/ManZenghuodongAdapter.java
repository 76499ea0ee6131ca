/*
 * Shows a list of full-gift activities, each row with its rule, time range and the first gift
 * item's name. Rows can link to a detail screen or end their activity. setData appends more pages
 * to the same list with a range-insert notice. Ending goes through a confirm dialog and an OkHttp
 * GET with one retry on a network failure. The callback results reach a Handler bound to the UI
 * thread, which removes the row and asks ManZengHuoDongActivity to reload.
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
import com.valsalix.ypd.activity.ManZengHuoDongActivity;
import com.valsalix.ypd.activity.ManZhengChaKAnXiangQingActivity;
import com.valsalix.ypd.bean.MzhdoneBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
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

/**
 * Binds MzhdoneBean rows; the adapter-wide pdzt flag decides each row's status label and whether
 * its end button shows.
 */
public class ManZenghuodongAdapter extends RecyclerView.Adapter<ManZenghuodongAdapter.MyViewHolder> {
    /**
     * Typed as the activity so the success path can call its requestData; it also starts the
     * detail screen and hosts the dialog.
     */
    private final ManZengHuoDongActivity mContext;
    /**
     * Holds the caller's list by reference; setData appends to it and a successful end removes
     * from it.
     */
    private final List<MzhdoneBean> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private final String pdzt;
    /**
     * Rebuilt before each attempt so a retry picks up the current token.
     */
    private String url;
    /**
     * Counts network failures across all rows and requests of this adapter; any response resets it
     * to zero.
     */
    private int retryCount = 0;

    //构造方法，传入数据
    public ManZenghuodongAdapter(ManZengHuoDongActivity context, String pdzt, List<MzhdoneBean> data) {
        mContext = context;
        this.pdzt = pdzt;
        this.mDatas = data;
    }

    //追加数据
    public void setData(List<MzhdoneBean> data) {
        // A null list is ignored, and an empty one notifies a zero-length insert.
        if (data != null) {
            // The old size is where the new rows begin: with 10 rows and 5 new, positions 10 to 14
            // are announced as inserted.
            int positionStart = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(positionStart, data.size());
        }
    }

    //点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reitem_manzhenghuodong, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding is wrapped so any exception is printed and the rest of this row's binding,
        // including both click listeners, is skipped.
        if (holder != null) {
            try {
                MzhdoneBean data = mDatas.get(position);
                // "1" gives blue 待开始 and "2" gives green 进行中, both with the end button shown; any
                // other value, null included, gives red 已结束 and hides the button.
                if ("1".equals(pdzt) || "1".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.budanzhuangtai.setText("待开始");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
                } else if ("2".equals(pdzt) || "2".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.budanzhuangtai.setText("进行中");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
                } else {
                    holder.jieshuhuodong.setVisibility(View.GONE);
                    holder.budanzhuangtai.setText("已结束");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
                }
                holder.mzname.setText(data.title);
                // Rule "1" shows the threshold, for example full 100 gives 规则：下单满100元赠送; any other
                // rule value shows the fixed-product wording.
                if ("1".equals(data.rules) || "1".equals(data.rules)) {
                    holder.mzguizhe.setText("规则：下单满" + data.full + "元赠送");
                } else {
                    holder.mzguizhe.setText("规则：指定商品赠送");
                }
                try {
                    Spannable WordtoSpan = new SpannableString("时间：" + data.open_time + "至" + data.over_time);
                    // The span enlarges the first two characters, 时间, to 18 dip; since the text
                    // starts with the three-character prefix, the range always fits its length.
                    WordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mzshijian.setText(WordtoSpan);
                } catch (Exception e) {
                    holder.mzshijian.setText("时间：" + data.open_time + "至" + data.over_time);
                }
                // An empty gift list shows an empty name; a null list throws, which the outer
                // catch prints.
                holder.spname.setText("名称：" + (data.manzeng.isEmpty() ? "" : data.manzeng.get(0).title));
                // Set on every bind so the request uses the id of the element this holder
                // currently shows.
                holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder().setTitle("结束活动")
                                .setMsg("活动结束后不可开启，是否结束？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Offline, only a toast is shown and no request is sent.
                                        if (!CheckUtil.isNetworkConnected(mContext)) {
                                            ToastUtil.showShort("网络连接失败！");
                                        } else {
                                            // 创建Handler
                                            Handler mhandler = new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    switch (msg.what) {
                                                        // Success removes an element and notifies the
                                                        // adapter, then the activity reloads its data; any
                                                        // exception is dropped.
                                                        case 0:
                                                            try {
                                                                // The element removed is at the holder's adapter
                                                                // position minus one, for example index 4 when the
                                                                // holder is at position 5.
                                                                mDatas.remove(holder.getAdapterPosition() - 1);
                                                                notifyItemRemoved(holder.getAdapterPosition());
                                                                mContext.requestData();

                                                            } catch (Exception e) {
                                                            }
                                                            break;
                                                        // Every failure path lands here with the same toast,
                                                        // whatever the cause.
                                                        case 1:
                                                            try {
                                                                //连接服务器失败
                                                                ToastUtil.showShort("网络连接失败！");
                                                            } catch (Exception e) {
                                                            }
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            };
                                            try {
                                                //创建Okhttp
                                                url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManZengController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + data.id + XingZhengURl.xzurl();
                                                OkHttpClient client = new OkHttpClient();
                                                Request request = new Request.Builder().url(url).build();
                                                client.newCall(request).enqueue(new Callback() {
                                                    @Override
                                                    public void onFailure(Call call, IOException e) {
                                                        //重新执行网络请求
                                                        retryCount += 1;
                                                        if (retryCount < 2) {
                                                            url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManZengController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + data.id + XingZhengURl.xzurl();
                                                            Request request = new Request.Builder().url(url).build();
                                                            client.newCall(request).enqueue(this);
                                                        } else {
                                                            Message msg = new Message();
                                                            msg.what = 1;
                                                            mhandler.sendMessage(msg);
                                                        }
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, final Response response) throws IOException {
                                                        try {
                                                            // Cleared before parsing, so even an error reply
                                                            // lets the next failure retry once more.
                                                            retryCount = 0;
                                                            String result = (response.body().string());
                                                            JSONObject jsonObject1 = new JSONObject(result);
                                                            //创建Message
                                                            if ("10000".equals(jsonObject1.getString("code"))) {
                                                                Message msg = new Message();
                                                                msg.what = 0;
                                                                // The reply's message is carried in obj, but the
                                                                // success branch does not read it.
                                                                msg.obj = jsonObject1.getString("message");
                                                                mhandler.sendMessage(msg);
                                                            } else {
                                                                Message msg = new Message();
                                                                msg.what = 1;
                                                                mhandler.sendMessage(msg);
                                                            }
                                                        } catch (JSONException e) {
                                                            Message msg = new Message();
                                                            msg.what = 1;
                                                            mhandler.sendMessage(msg);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                Message msg = new Message();
                                                msg.what = 1;
                                                mhandler.sendMessage(msg);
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
                // Opens the detail screen for this row's element under the extra key "mDatas".
                holder.hdckxq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent mIntent = new Intent();
                            // The position is the one captured at bind time; if the element is not
                            // Serializable the cast throws, and the catch only prints it.
                            mIntent.putExtra("mDatas", (Serializable) mDatas.get(position));
                            mIntent.setClass(mContext, ManZhengChaKAnXiangQingActivity.class);
                            mContext.startActivity(mIntent);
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

    //定义接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked view and its position.
         */
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it grows with setData and drops after each
        // successful end.
        return mDatas.size();
    }

    //自定义ViewHolder
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView budanzhuangtai;  //活动状态
        final TextView mzname; //活动名称
        final TextView mzguizhe;  //活动规则
        final TextView mzshijian; //活动时间
        final TextView mztongxiang;//活动叠享
        final TextView jieshuhuodong;
        final TextView hdckxq; //活动查看详情
        final TextView spname; //活动名称商品名称
        final RelativeLayout llViewHolder;

        public MyViewHolder(View view) {
            super(view);
            budanzhuangtai = view.findViewById(R.id.budanzhuangtai);
            mzname = view.findViewById(R.id.mzname);
            spname = view.findViewById(R.id.spname);
            mzguizhe = view.findViewById(R.id.mzguizhe);
            mzshijian = view.findViewById(R.id.mzshijian);
            mztongxiang = view.findViewById(R.id.mztongxiang);
            jieshuhuodong = view.findViewById(R.id.jieshuhuodong);
            hdckxq = view.findViewById(R.id.hdckxq);
            // The cast requires the root of reitem_manzhenghuodong to be a RelativeLayout; any
            // other root throws ClassCastException when a row is created.
            llViewHolder = (RelativeLayout) view;
        }
    }
}
