/*
 * Lists LianMengHongBaoRegBean entries; each row shows a title, a status label and button
 * visibility chosen from the entry's state, and its raw start and end times. Tapping jieshuhuodong
 * opens a confirmation dialog. When the device is online, its positive button sends an OkHttp GET
 * request carrying the entry's id. The response arrives on an OkHttp background thread and is
 * passed to a Handler as a message code. handleMessage then either updates the list and calls the
 * activity's requestData, or shows a toast. Tapping elsewhere on the row forwards sign,
 * redpack_threshold and market_subsidy_pro to the listener set by setmSetClicklistener.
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
import com.valsalix.ypd.activity.LianMengHongBaoRegActivity;
import com.valsalix.ypd.bean.LianMengHongBaoRegBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.ToastUtil;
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

public class LianMengHongBaoRegAdapter extends RecyclerView.Adapter<LianMengHongBaoRegAdapter.ViewHolder> {

    private setClicklistener mSetClicklistener;
    final LianMengHongBaoRegActivity context;
    final List<LianMengHongBaoRegBean> mList;
    /**
     * All rows share these fields: each request overwrites id and url, and the OkHttp callback
     * writes message, which handleMessage reads later.
     */
    private String url,message,id;

    public LianMengHongBaoRegAdapter(LianMengHongBaoRegActivity context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends to the existing items; call clearr first when a full reload is wanted.
     */
    public void setData(List<LianMengHongBaoRegBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearr(){
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LianMengHongBaoRegAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.lian_meng_hong_bao_recycler_item, null);
        return new LianMengHongBaoRegAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.title.setText(mList.get(position).getTitle());
        String state = mList.get(position).getState();
        // A null state throws NullPointerException here. A value outside "0" to "3" matches no
        // case, so the label and button keep what the recycled holder last had.
        switch (state){
            // State "0" blanks the label; "1" and "2" are the only states that show jieshuhuodong.
            case "0":
                holder.zhuangtai.setText("");
                holder.jieshuhuodong.setVisibility(View.GONE);
                break;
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
        // The start and end times are printed as received, with no date formatting.
        holder.datetime.setText("生效日期："+mList.get(position).getStart_time()+"~"+mList.get(position).getEnd_time());
        holder.quantian.setText("生效时间：全天");
        holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's negative handler is empty, so only the positive button starts a
                // request.
                new AlertDialog(context).builder()
                        .setTitle("结束活动")
                        .setMsg("活动结束后不可开启，是否结束？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no network the request is never built and only a toast is
                                // shown.
                                if(!CheckUtil.isNetworkConnected(context)){
                                    ToastUtil.showShort("网络连接失败！");
                                }else {
                                    // The no-argument Handler binds to the looper of the thread
                                    // running this click, so handleMessage runs there while the
                                    // network callbacks run on OkHttp's threads. Code 0 means
                                    // success, 1 a server message or network failure, and 2 a
                                    // parse or setup failure.
                                    Handler mhandler=new Handler(){
                                        @Override
                                        public void handleMessage(@NonNull Message msg) {
                                            switch (msg.what){
                                                // After a success the item list is changed and
                                                // notified, then the activity reloads through
                                                // requestData; any exception in these steps is
                                                // caught and dropped.
                                                case 0:
                                                    try {
                                                        mList.remove(holder.getAdapterPosition()-1);
                                                        notifyItemRemoved(holder.getAdapterPosition());
                                                        notifyDataSetChanged();
                                                        context.requestData();
                                                    }catch (Exception e){

                                                    }
                                                    break;
                                                case 1:
                                                    try {
                                                        // Shows whatever text the shared message field last
                                                        // received.
                                                        ToastUtil.showShort(message);
                                                    }catch (Exception e){

                                                    }
                                                    break;
                                                case 2:
                                                    try {
                                                        ToastUtil.showShort("连接服务器失败!");
                                                    }catch (Exception e){

                                                    }
                                            }
                                        }
                                    };
                                    try {
                                        // The id comes from the position captured when this row
                                        // was bound.
                                        id = mList.get(position).getId();
                                        // The id is sent as the relationId query value, followed
                                        // by the text from XingZhengURl.xzurl().
                                        url = "https://api.example/marketimportantbusiness/marketimportantbusiness/AllianceRedPack/CloseActive?relationId="+id+ XingZhengURl.xzurl();
                                        Log.e("aaa","结束活动"+url);

                                        // A new client is built for each confirmed tap.
                                        OkHttpClient mOkHttpClient = new OkHttpClient();
                                        //创建一个Request
                                        final Request request = new Request.Builder()
                                                .url(url)
                                                .build();
                                        //new call
                                        okhttp3.Call call = mOkHttpClient.newCall(request);
                                        //请求加入调度
                                        call.enqueue(new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                Message m = new Message();
                                                m.what = 1;
                                                mhandler.sendMessage(m);

                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                try {
                                                    // An IOException while reading the body is not
                                                    // caught here; it leaves onResponse through its
                                                    // throws clause.
                                                    final String string = response.body().string();
                                                    Log.e("aaa", "结束活动数据" + string);
                                                    JSONObject jsonObject = new JSONObject(string);
                                                    // Only a code of "10000" takes the success path, and
                                                    // both branches store the server's message. A
                                                    // missing code or message key throws JSONException,
                                                    // which ends in code 2.
                                                    if ("10000".equals(jsonObject.getString("code"))) {
                                                        message = jsonObject.getString("message");
                                                        Message m = new Message();
                                                        m.what = 0;
                                                        mhandler.sendMessage(m);
                                                    } else {
                                                        message = jsonObject.getString("message");
                                                        Message m = new Message();
                                                        m.what = 1;
                                                        mhandler.sendMessage(m);
                                                    }
                                                }catch (JSONException e){
                                                    Message m = new Message();
                                                    m.what = 2;
                                                    mhandler.sendMessage(m);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        Message m = new Message();
                                        m.what = 2;
                                        mhandler.sendMessage(m);
                                    }


                                }
                            }
                        })

                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

            }
        });

        // There is no null check, so setmSetClicklistener must be called before any row tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSetClicklistener.success(mList.get(position).getSign(),
                        mList.get(position).getRedpack_threshold(),
                        mList.get(position).getMarket_subsidy_pro());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView title,zhuangtai,datetime,quantian,jieshuhuodong;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            zhuangtai = itemView.findViewById(R.id.zhuangtai);
            datetime = itemView.findViewById(R.id.datetime);
            quantian = itemView.findViewById(R.id.quantian);
            jieshuhuodong = itemView.findViewById(R.id.jieshuhuodong);
        }
    }


    public void setmSetClicklistener(setClicklistener mSetClicklistener) {
        this.mSetClicklistener = mSetClicklistener;
    }


    public interface setClicklistener{
        void success(String sign,String threshold,String market_subsidy_pro);
    }
}
