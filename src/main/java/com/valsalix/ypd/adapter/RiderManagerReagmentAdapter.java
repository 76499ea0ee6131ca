/*
 * Shows riders in a RecyclerView whose row text and click actions depend on the state given to the
 * constructor. State 1 offers view-orders and terminate, state 2 offers an invitation, and state 3
 * offers approval. Each row binds one RiderBean and dials the rider's phone on tap. Actions send
 * GET requests built from XingZhengURl.xzurl(), the rider id and the market_id read from SpUtil.
 * OkHttp callbacks only post Message codes to the shared handler, which shows toasts, updates the
 * bean, refreshes the list and posts EventBus events.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.OrderListActivity;
import com.valsalix.ypd.bean.RiderBean;
import com.valsalix.ypd.utils.MessageEventRider;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RiderManagerReagmentAdapter extends RecyclerView.Adapter<RiderManagerReagmentAdapter.MyViewHolder> {
    private final Context context;
    private final List<RiderBean> list;
    /**
     * Selects one of three row variants (1, 2 or 3); any other value leaves tv_chankan's text and
     * tv_jieyue's visibility as inflated or as last bound.
     */
    private final int state;
    public   RiderManagerReagmentAdapter(Context context, List<RiderBean> list,int state) {
        this.context = context;
        this.list = list;
        this.state=state;
    }
    @NonNull
    @Override
    public RiderManagerReagmentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_rider_manager,parent,false);
        return  new RiderManagerReagmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RiderManagerReagmentAdapter.MyViewHolder holder, int position) {
        // Final so the click listeners created below act on this row's bean, not on whatever the
        // holder is later rebound to.
        final  RiderBean bean=list.get(position);
        Glide.with(context).load(MyUrlUtilsImage.getFullURL(bean.logo))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.iv_logo);
        holder.tv_name.setText(bean.name);
        holder.tv_size.setText(bean.ridersize);
        holder.tv_call.setText(bean.Riderphone);
        // The bean rides on the view so requestShenQing can read it back from the clicked view and
        // hand it to the handler on success.
        holder.tv_chankan.setTag(bean);
        //呼叫骑手
        holder.ll_hujiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);//拨打电话
                // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; the
                // user still has to place the call.
                intent.setData(Uri.parse("tel:" + bean.Riderphone));//设置电话号码
                context.startActivity(intent);
            }
        });
        if(state==1){
            holder.tv_chankan.setText("查看订单");
            holder.tv_jieyue.setVisibility(View.VISIBLE);
            // Status "1" offers termination and "2" shows it as already terminated; other values
            // keep the text the recycled view had.
            if(bean.status.equals("1")){
                holder.tv_jieyue.setText("解约骑手");
            }else if(bean.status.equals("2")){
                holder.tv_jieyue.setText("已解约");
            }

        }else if(state==2){
            if(bean.status.equals("1")){
                holder.tv_chankan.setText("已邀请");
            }else{
                holder.tv_chankan.setText("邀请入驻");
            }

            holder.tv_jieyue.setVisibility(View.GONE);
        }else if(state==3){
            holder.tv_chankan.setText("同意入驻");
            holder.tv_jieyue.setVisibility(View.GONE);
        }
        //解约骑手
        holder.tv_jieyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestJieYue(bean.riderid);
            }
        });
        //查看订单
        holder.tv_chankan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button does a different job per state: opens the order list, invites,
                // or approves.
                if(state==1){
                    //跳转到查看订单界面
                    Intent intent=new Intent(context, OrderListActivity.class);
                    intent.putExtra("riderId", bean.riderid);
                    context.startActivity(intent);
                }else if(state==2){
                    //邀请入驻骑手
                    String url="https://api.example/marketnormalbusiness/NormalBusiness/ShopInRider/" +
                            "ruZhu?"+ XingZhengURl.xzurl()+"&riderId="+bean.riderid+"&marketId="+ SpUtil.get("market_id","");
                    Log.e("aaa", "-----邀请入驻的功能---------"+url);
                    // v is tv_chankan, whose tag holds this row's bean.
                    requestShenQing((TextView) v,url,2);
                }else if(state==3){
                    //同意入驻骑手
                    String url="https://api.example/marketnormalbusiness/NormalBusiness/ShopInRider/" +
                            "tongYi?"+ XingZhengURl.xzurl()+"&riderId="+bean.riderid+"&marketId="+SpUtil.get("market_id","");
                    Log.e("aaa", "-----同意入驻的功能---------"+url);
                    requestShenQing((TextView) v,url,3);
                }

            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; e.g. state 2
        // with status "1" ends unclickable, while state 1 or 3 stays clickable.
        holder.tv_chankan.setClickable(!(state==2&&"1".equals(bean.status)));
    }

    /**
     * Success posts code 5, which only shows a toast; the bean's status and the list are not
     * updated here.
     */
    private void requestJieYue(String riderid) {
        String url="https://api.example/marketnormalbusiness/NormalBusiness/ShopInRider" +
                "/jieYue?"+ XingZhengURl.xzurl()+"&riderId="+riderid+"&marketId="+SpUtil.get("market_id","");
        Log.e("aaa", "------解约骑手------"+url);
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(url).build();
        // The callback runs on an OkHttp background thread, so all UI work is handed to the
        // handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    // "10000" is the success code; any other code sends the server's message field
                    // as code 2, and unparsable JSON sends code 3.
                    if ("10000".equals(object.getString("code"))) {
                        Message message = handler.obtainMessage();
                        message.what = 5;
                        handler.sendMessage(message);
                    } else {
                        Message message=handler.obtainMessage();
                        message.obj=object.getString("message");
                        message.what=2;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message=handler.obtainMessage();
                    message.what=3;
                    handler.sendMessage(message);
                }

            }
        });
    }

    private void requestShenQing(final TextView textView, String url, int type) {
        // Read before the async call so the bean delivered with code 4 is the one the button held
        // when clicked.
        final Object tag=textView.getTag();
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    if ("10000".equals(object.getString("code"))) {
                        Message message = handler.obtainMessage();
                        message.what = 4;
                        message.obj = tag;
                        handler.sendMessage(message);
                    } else {
                        Message message=handler.obtainMessage();
                        message.obj=object.getString("message");
                        message.what=2;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message=handler.obtainMessage();
                    message.what=3;
                    handler.sendMessage(message);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if(list==null){
            return 0;
        }else{
            return list.size();
        }
    }

    public static class  MyViewHolder extends  RecyclerView.ViewHolder{
        private final ImageView iv_logo;
        private final TextView tv_name;
        private final TextView tv_size;
        private final TextView tv_call;
        private final TextView tv_jieyue;
        private final TextView tv_chankan;
        private final LinearLayout ll_hujiao;
        public MyViewHolder(View view){
            super(view);
            iv_logo=view.findViewById(R.id.iv_logo);
            tv_name=view.findViewById(R.id.tv_name);
            tv_size=view.findViewById(R.id.tv_size);
            tv_call=view.findViewById(R.id.tv_call);
            tv_jieyue=view.findViewById(R.id.tv_jieyue);
            tv_chankan=view.findViewById(R.id.tv_chankan);
            ll_hujiao=view.findViewById(R.id.ll_hujiao);
        }
    }
    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the adapter, where views may be touched.
     */
    private  final Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes: 1 network failure, 2 server error message in obj, 3 parse failure, 4 invite
            // or approve succeeded with the bean in obj, 5 termination succeeded.
            switch (msg.what){
                case 1:
                    //网络连接失败
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:
                    //有错误信息的
                    String message1=(String) msg.obj;
                    ToastUtil.showShort(message1);
                    break;
                case 3:
                    ToastUtil.showShort("解析失败");
                    break;
                case 4:
                    // Marking status "1" makes the rebind show the invited text and disable the
                    // button; the event lets other listeners refresh.
                    if(state==2){
                        ((RiderBean) msg.obj).status="1";
                        notifyDataSetChanged();
                        //更新界面
                        EventBus.getDefault().post(new MessageEventRider("2"));
                    }else if(state==3){
                        ToastUtil.showShort("已同意入驻");
                        EventBus.getDefault().post("3");
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new MessageEventRider("3"));
                    }

                    break;
                case 5:
                    ToastUtil.showShort("解约成功");
                    break;
            }
        }
    };
}
