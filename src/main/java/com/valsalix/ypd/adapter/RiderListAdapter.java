/*
 * Lists the riders for one order, showing each rider's name and order count, with a dial button
 * for the rider's phone and a dispatch button that sends the order to that rider. Dispatch builds
 * a GET URL from the adapter's order id and the tapped rider's id, sends it with OkHttp, and
 * routes the result through a Handler field. In that handler, what 1 and 2 show failure toasts,
 * and what 3 shows a success toast and finishes the hosting Activity. Row taps go to the optional
 * OnItemClickListener.
 */
package com.valsalix.ypd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.RiderInfo;
import com.valsalix.ypd.utils.CheckUtil;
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

public class RiderListAdapter extends RecyclerView.Adapter<RiderListAdapter.MyViewHolder> {
    /**
     * Typed as Activity because it starts the dial intent and is finished after a successful
     * dispatch.
     */
    private final Activity mContext;

    private OnItemClickListener onItemClickListener;
    private final List<RiderInfo> info;
    /**
     * Overwritten on every bind, so it only holds the row bound most recently.
     */
    private RiderInfo bean;
    /**
     * Fixed for the adapter's lifetime; a dispatch from any row sends this same order id.
     */
    private final String orderId;

    public RiderListAdapter(Activity context, List<RiderInfo> info, String orderId){
        this.mContext = context;
        this.info = info;
        this.orderId = orderId;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final LinearLayout ll;
        private final TextView tv_rider_name;
        private final TextView tv_rider_num;
        private final TextView tv_rider_phone;
        private final TextView tv_rider_paidan;
        public MyViewHolder(View view) {
            super(view);
            // The item layout's root must be a LinearLayout, since it is cast here and used as the
            // row's click target.
            ll = (LinearLayout) view;
            tv_rider_name = view.findViewById(R.id.tv_rider_name);
            tv_rider_num = view.findViewById(R.id.tv_rider_num);
            tv_rider_phone = view.findViewById(R.id.tv_rider_phone);
            tv_rider_paidan = view.findViewById(R.id.tv_rider_paidan);
            ll.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    @NonNull
    @Override
    public RiderListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RiderListAdapter.MyViewHolder holder = new RiderListAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rider, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RiderListAdapter.MyViewHolder holder, int position) {
        if(holder!=null){
            bean = info.get(position);
            // 每行的点击使用本行的骑手
            final RiderInfo rider = bean;

            holder.tv_rider_name.setText(rider.name);
            // Example: an orderCount of 5 shows 共5单.
            holder.tv_rider_num.setText("共" + rider.orderCount + "单");
            holder.tv_rider_paidan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paiDan(rider.riderId);
                }
            });
            holder.tv_rider_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + rider.phone));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void paiDan(String riderId) {
        String url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarket/paidan?&orderId=" + orderId + "&riderId=" + riderId + XingZhengURl.xzurl();
        Log.e("aaa", "----派单----" + url);
        // An offline tap only shows a toast; no request is made.
        if (!CheckUtil.isNetworkConnected(mContext)) {
            ToastUtil.showShort("网络连接失败！");
        } else {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();

            Call call = client.newCall(request);
            // OkHttp runs these callbacks on a background thread, so each outcome is posted to
            // handler for the UI work.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // obtainMessage takes a pooled Message already targeted at handler.
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before parsing. Code "10000" is success (what 3), any other
                    // code passes the server's message as what 2, and unparsable JSON is reported
                    // as what 1, like a network failure.
                    String string = response.body().string();
                    try {
                        JSONObject object = new JSONObject(string);
                        String code = object.getString("code");
                        if ("10000".equals(code)) {
                            Message message = handler.obtainMessage();
                            message.what = 3;
                            handler.sendMessage(message);
                        } else {
                            Message message = handler.obtainMessage();
                            message.obj = object.getString("message");
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (info == null) {
            return 0;
        }
        return info.size();
    }


    /**
     * Created along with the adapter, so it uses the Looper of the thread that constructs the
     * adapter; the toasts and finish() run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    ToastUtil.showShort("派单成功");
                    // Finishing the Activity closes the rider list once the order has been
                    // dispatched.
                    RiderListAdapter.this.mContext.finish();
                    break;
            }
        }
    };
}
