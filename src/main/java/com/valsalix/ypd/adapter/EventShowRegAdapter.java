/*
 * Lists EventShowRegBean events with a status label and lets the user end an event through a
 * confirm dialog that sends an HTTP GET and then asks the host activity to reload. OkHttp delivers
 * the result on a background thread, so the callback turns it into a Message code (0 success, 1
 * server message, 2 error) for a main-thread Handler that edits the list or shows a toast. The
 * fields message, id and url are shared by every row's request. Tapping a row passes its bean to
 * the listener set with setmSetClicklistener.
 */
package com.valsalix.ypd.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.EventShowRegActivity;
import com.valsalix.ypd.bean.EventShowRegBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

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

public class EventShowRegAdapter extends RecyclerView.Adapter<EventShowRegAdapter.ViewHolder> {

    final EventShowRegActivity context;
    final List<EventShowRegBean> mList;

    public EventShowRegAdapter(EventShowRegActivity context) {
        this.context = context;

        mList = new ArrayList<>();
    }

    /**
     * Appends and redraws everything; callers reloading the list call clearr first.
     */
    public void setData(List<EventShowRegBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public EventShowRegAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.event_reg_recycler_item,null);
        return new EventShowRegAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventShowRegAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mList.get(position).getTitle());
        // Only "1", "2" and "3" are handled. Any other status leaves the label text and the end
        // button's visibility as the recycled holder last had them.
        switch (mList.get(position).getStatus()) {
            case "1":
                holder.zhuangtai.setText("待生效");
                holder.jieshuhuodong.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.zhuangtai.setText("进行中");
                holder.jieshuhuodong.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.zhuangtai.setText("已结束");
                holder.jieshuhuodong.setVisibility(View.GONE);
                break;
        }

        holder.datetime.setText("生效日期：" + mList.get(position).getStart_time() + "~" + mList.get(position).getEnd_time());
        holder.quantian.setText("生效时间：全天");

        // Each tap builds a new confirm dialog. Its positive-button listener carries its own
        // Handler, so every request's results go to the handler of the dialog that started it.
        holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog(context).builder().setTitle("结束活动")
                        .setMsg("活动结束后不可开启，是否结束？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // When offline, only a toast is shown and no request is built.
                                if (!CheckUtil.isNetworkConnected(context)) {
                                    ToastUtil.showShort("网络连接失败！");
                                } else {



                                    try {
                                        // id and url are adapter fields, not locals. The URL is
                                        // getFullURL's result followed by relation_id and whatever
                                        // XingZhengURl.xzurl() appends.
                                        id = mList.get(position).getId();
                                        url = MyUrlUtils.getFullURL("http://api.delivery.example/marketimportantbusiness/ImportantBusiness/HcSubController/CloseActive?")+
                                                "&relation_id="+id+
                                                XingZhengURl.xzurl();
                                        Log.e("aaa","结束活动"+url);
                                        OkHttpClient okHttpClient = new OkHttpClient();
                                        okhttp3.Request request = new Request.Builder()
                                                .url(url)
                                                .build();
                                        okhttp3.Call call = okHttpClient.newCall(request);
                                        // enqueue returns at once and runs the callbacks on an
                                        // OkHttp worker thread. That is why both callbacks only
                                        // post to mhandler and never touch views.
                                        call.enqueue(new Callback() {

                                            //请求失败
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                // A transport failure maps to code 1, which toasts
                                                // the shared message field, so the text is whatever
                                                // the latest response stored there.
                                                Message message = new Message();
                                                message.what = 1;
                                                mhandler.sendMessage(message);
                                            }

                                            //请求成功
                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                try {

                                                    String strDefault = response.body().string();
                                                    Log.e("aaa","结束活动数据"+strDefault);
                                                    JSONObject jsonObject = new JSONObject(strDefault);
                                                    // A code of "10000" is treated as success (what 0).
                                                    // Any other code stores the server's message and
                                                    // sends what 1 so that text is shown as a toast.
                                                    if ("10000".equals(jsonObject.getString("code"))) {
                                                        // This assigns the adapter's String field. The
                                                        // Message declared on the next line shadows that
                                                        // field only from its declaration onward.
                                                        message = jsonObject.getString("message");
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        mhandler.sendMessage(message);
                                                    } else {

                                                        message = jsonObject.getString("message");
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        mhandler.sendMessage(message);
                                                    }

                                                } catch (JSONException e) {
                                                    // Malformed JSON or a missing code or message key
                                                    // maps to code 2, the generic server-connection
                                                    // toast. An IOException from reading the body is not
                                                    // caught here but propagates out of onResponse.
                                                    Message message = new Message();
                                                    message.what = 2;
                                                    mhandler.sendMessage(message);
                                                }
                                            }
                                        });
                                    }  catch (Exception exception) {
                                        // Catches anything thrown while building or enqueueing the
                                        // request, such as Request.Builder rejecting an invalid
                                        // URL, and reports code 2.
                                        Message message = new Message();
                                        message.what = 2;
                                        mhandler.sendMessage(message);
                                    }
                                }
                            }



                            // Built with the no-argument constructor when this listener object is
                            // created during the main-thread click, so it binds to that thread's
                            // Looper and handleMessage may update views.
                            Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {

                                    switch (msg.what) {

                                        case 0:
                                            try {

                                                // Removes the row and notifies the change, then
                                                // calls requestData on the host activity to reload.
                                                // If the removal throws, the empty catch swallows
                                                // the exception and requestData is not reached.
                                                mList.remove(holder.getAdapterPosition()-1);
                                                notifyItemRemoved(holder.getAdapterPosition());

                                                notifyDataSetChanged();
                                                context.requestData();

                                            }catch (Exception ee) {

                                            }
                                            break;

                                        case 1:
                                            try {

                                                // Shows the String field message, which holds the
                                                // text from the most recent response of any row.
                                                ToastUtil.showShort(message);

                                            }catch (Exception e) {

                                            }

                                            break;
                                        case 2:
                                            try {

                                                ToastUtil.showShort("连接服务器失败!");
                                            }catch (Exception e) {

                                            }
                                            break;
                                    }
                                }
                            };
                        }

                        ).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                    }
                }).show();
            }
        });

        // A row tap passes the bean at the position captured at bind time to mSetClicklistener,
        // which has to be set first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSetClicklistener.success(
                        mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title, zhuangtai, datetime, quantian;
        private final TextView jieshuhuodong;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            zhuangtai = itemView.findViewById(R.id.zhuangtai);
            datetime = itemView.findViewById(R.id.datetime);
            quantian = itemView.findViewById(R.id.quantian);
            jieshuhuodong = itemView.findViewById(R.id.jieshuhuodong);
        }
    }

    private setClicklistener mSetClicklistener;

    public void setmSetClicklistener(setClicklistener mSetClicklistener) {
        this.mSetClicklistener = mSetClicklistener;
    }

    public interface setClicklistener {
        void success(EventShowRegBean reducesBean);
    }
    //OKHTTP用
    private String message, id, url;
}
