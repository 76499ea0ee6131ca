/*
 * Shows a list of full-reduction activities and lets the user end one from its row. Each row binds
 * its MjhdBean's texts, and every row shows one shared status taken from the adapter-wide pdzt
 * flag. The end button opens a confirm dialog and sends an OkHttp GET, retrying once on a network
 * failure. The worker-thread callbacks report back through a Handler made on the click's thread,
 * so the list change and the activity's requestData reload run on the UI thread.
 */
package com.valsalix.ypd.adapter;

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
import com.valsalix.ypd.activity.ManJianHuoDongActivity;
import com.valsalix.ypd.bean.MjhdBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one row per list element; MyViewHolder forwards whole-row clicks to an optional
 * OnItemClickListener.
 */
public class ManJianhuodongAdapter extends RecyclerView.Adapter<ManJianhuodongAdapter.MyViewHolder> {
    /**
     * Held as the activity type rather than a plain Context because the success path calls its
     * requestData; it also inflates rows and hosts the dialog.
     */
    private final ManJianHuoDongActivity mContext;
    /**
     * The caller's list is stored by reference, so removing a row after an end request also
     * changes the activity's own list.
     */
    private final List<MjhdBean> mDatas;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Reassigned before each attempt, so a retry re-reads the token from SpUtil instead of reusing
     * the first URL.
     */
    private String url;
    /**
     * One status code for the whole adapter, so all rows show the same status label and end-button
     * visibility.
     */
    private final String pdzt;
    /**
     * Shared by every row and every request of this adapter: each network failure adds one, and
     * any response sets it back to zero.
     */
    private int retryCount = 0;

    //构造方法，传入数据
    public ManJianhuodongAdapter(ManJianHuoDongActivity context, String pdzt, List<MjhdBean> data) {
        mContext = context;
        mDatas = data;
        this.pdzt = pdzt;
    }

    //点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false applies the parent's layout params while
        // leaving attachment to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reitem_manjianhuodong, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (holder != null) {
            // Any exception while binding is printed, and the remaining steps for that row are
            // skipped, including the end-button listener.
            try {
                MjhdBean data = mDatas.get(position);
                //显示活动状态
                if ("1".equals(pdzt) || "1".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.budanzhuangtai.setText("待开始");  //1：待开始
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
                } else if ("2".equals(pdzt) || "2".equals(pdzt)) {
                    holder.jieshuhuodong.setVisibility(View.VISIBLE);
                    holder.budanzhuangtai.setText("进行中");    //2：进行中
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
                } else {
                    holder.jieshuhuodong.setVisibility(View.GONE);
                    holder.budanzhuangtai.setText("已结束");    //3：已结束
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
                    holder.jieshuhuodong.setVisibility(View.GONE);
                }
                holder.mjsytj.setText("使用条件：" + data.titles);
                try {
                    Spannable WordtoSpan = new SpannableString(data.activity_time);
                    // The span makes the first two characters 18 dip; a null time or one shorter
                    // than two characters throws here, and the catch sets the plain text instead.
                    WordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mjsyhdsj.setText("活动时间：" + WordtoSpan);
                } catch (Exception e) {
                    holder.mjsyhdsj.setText("活动时间：" + data.activity_time);
                }
                try {
                    Spannable WordtoSpan = new SpannableString(data.creation_time);
                    WordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mjcjsj.setText("创建时间：" + WordtoSpan);
                } catch (Exception e) {
                    holder.mjcjsj.setText("创建时间：" + data.creation_time);
                }

                // Set again on every bind, so the dialog always acts on the data of the element
                // this holder last showed.
                holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder().setTitle("结束活动")
                                .setMsg("活动结束后不可开启，是否结束？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checks connectivity first, so when offline only a toast
                                        // is shown and no request is made.
                                        if (!CheckUtil.isNetworkConnected(mContext)) {
                                            ToastUtil.showShort("网络连接失败！");
                                        } else {
                                            // 创建Handler
                                            Handler mhandler = new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    switch (msg.what) {
                                                        // Success: removes an element, tells the adapter,
                                                        // marks the row ended, asks the activity to reload,
                                                        // then refreshes all rows; any exception here is
                                                        // dropped.
                                                        case 0:
                                                            try {
                                                                // The index removed is the holder's adapter position
                                                                // minus one, for example element 2 when the holder
                                                                // sits at position 3.
                                                                mDatas.remove(holder.getAdapterPosition() - 1);
                                                                notifyItemRemoved(holder.getAdapterPosition());
                                                                holder.budanzhuangtai.setText("已结束");//显示已结束
                                                                mContext.requestData();  //重新加载数据
                                                                notifyDataSetChanged();
                                                            } catch (Exception e) {
                                                            }
                                                            break;
                                                        // Every failure path ends here with the same toast:
                                                        // retries used up, a non-success code, unparseable
                                                        // JSON, or an exception while building the request.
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
                                                url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManJianController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + data.redu_id + XingZhengURl.xzurl();
                                                OkHttpClient client = new OkHttpClient();
                                                Request request = new Request.Builder().url(url).build();
                                                client.newCall(request).enqueue(new Callback() {
                                                    @Override
                                                    public void onFailure(Call call, IOException e) {
                                                        //重新执行网络请求
                                                        retryCount += 1;
                                                        if (retryCount < 2) {
                                                            url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManJianController/end?" + "&token=" + SpUtil.get("token", "") + "&id=" + data.redu_id + XingZhengURl.xzurl();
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
                                                            // Reset on any response, successful or not, so a
                                                            // later failure starts again with one retry.
                                                            retryCount = 0;
                                                            String result = (response.body().string());
                                                            JSONObject jsonObject1 = new JSONObject(result);
                                                            //创建Message
                                                            if ("10000".equals(jsonObject1.getString("code"))) {
                                                                Message msg = new Message();
                                                                msg.what = 0;
                                                                // The server's message text travels in obj, though
                                                                // the success branch does not display it.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the same list that the success path removes from, so the count drops by
        // one after each removal.
        return mDatas.size();
    }

    /**
     * Non-static so that its click handler can reach the adapter's mOnItemClickListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView mjname;   //活动名称
        final TextView budanzhuangtai; //活动状态
        final TextView mjsytj;   //使用条件
        final TextView mjsyhdsj; //活动时间
        final TextView mjcjsj;   //创建时间
        final TextView jieshuhuodong; //结束活动
        final RelativeLayout llViewHolder;

        public MyViewHolder(View view) {
            super(view);
            mjname = view.findViewById(R.id.mjname);
            budanzhuangtai = view.findViewById(R.id.budanzhuangtai);
            mjsytj = view.findViewById(R.id.mjsytj);
            mjsyhdsj = view.findViewById(R.id.mjsyhdsj);
            mjcjsj = view.findViewById(R.id.mjcjsj);
            jieshuhuodong = view.findViewById(R.id.jieshuhuodong);
            // The cast requires the root of reitem_manjianhuodong to be a RelativeLayout; any
            // other root throws ClassCastException when a row is created.
            llViewHolder = (RelativeLayout) view;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, row clicks do nothing; the position given is the layout
            // position at the moment of the click.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    //定义接口
    public interface OnItemClickListener {
        /**
         * Gets the clicked root view and its layout position.
         */
        void onItemClick(View view, int position);
    }
}
