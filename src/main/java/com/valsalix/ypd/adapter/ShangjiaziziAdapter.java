/*
 * Lists merchant qualification images, each row showing a title and the image loaded from the
 * bean's pics path. Tapping the image opens ChaKanImg, and a long press vibrates and asks for
 * confirmation before deleting. Deletion checks connectivity, shows a progress dialog and sends a
 * GET with the token, picture id and XingZhengURl.xzurl(). It retries once on network failure,
 * sharing the failureCount and url fields. A per-call handler dismisses the dialog, and on success
 * it asks the owning ShangjiaZhiziActivity to reload its data.
 */
package com.valsalix.ypd.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.ChaKanImg;
import com.valsalix.ypd.activity.ShangjiaZhiziActivity;
import com.valsalix.ypd.bean.YyzzimgBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VibratorUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShangjiaziziAdapter extends RecyclerView.Adapter<ShangjiaziziAdapter.MyViewHolder> {
    private final List<YyzzimgBean> mDatas;
    /**
     * Fired when the row itself is tapped, with the row's current layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Typed as the concrete activity so a successful delete can call its requestData to reload.
     */
    public  final ShangjiaZhiziActivity mContext;
     public OnItemClickListener mOnItemClickListener;
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView sjzzname;
        final ImageView sjzzimg;
        final RelativeLayout llViewHolder;

        public MyViewHolder(View view) {
            super(view);
            sjzzname = view.findViewById(R.id.sjzzname);
            sjzzimg = view.findViewById(R.id.sjzzimg);
            // The item layout's root must be a RelativeLayout, or this cast throws.
            llViewHolder = (RelativeLayout) view;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, row taps are ignored.
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Appends rather than replaces; e.g. 3 existing items plus 2 new gives
     * notifyItemRangeInserted(3, 2). mDatas is the list the caller passed in, so the caller's list
     * grows too.
     */
    public void setData(List<YyzzimgBean> data) {
        int start = mDatas.size();
        if(data != null) {
            mDatas.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public ShangjiaziziAdapter(ShangjiaZhiziActivity mContext, List<YyzzimgBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }
    @Override
    public ShangjiaziziAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sjzz_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ShangjiaziziAdapter.MyViewHolder holder, int position) {
        if (holder != null) {
            final YyzzimgBean bean = mDatas.get(position);
            String title = bean.title;
            holder.sjzzname.setText(title);
            Glide.with(mContext)
                    .load(MyUrlUtilsImage.getFullURL(bean.pics))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.sjzzimg);
            // The image has its own listener, so taps on it are handled here rather than by the
            // row's OnItemClickListener.
            holder.sjzzimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, ChaKanImg.class);
                    mIntent.putExtra("url", bean.pic);
                    mContext.startActivity(mIntent);
                }
            });
            // A 70 ms vibration confirms the long press; returning true consumes it so no click
            // follows.
            holder.sjzzimg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    VibratorUtil.Vibrate(mContext, 70L);
                    new AlertDialog(mContext).builder().setTitle("删除当前图片").setMsg("是否删除？").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs only on confirmation; cancel just closes the dialog.
                            requestDataadb(bean.id);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Shared by every delete from this adapter and reset to 0 only when a response arrives.
     */
    private int failureCount = 0;
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    public void requestDataadb(final String picid) {
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(mContext);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // When offline, no request is sent and the dialog is closed at once.
        boolean b = CheckUtil.isNetworkConnected(mContext);
        if (!b) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // Built per call on the calling thread so the OkHttp callbacks can reach the UI; case
            // 1 reloads the activity's list, case 3 reports failure.
            final Handler mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            mContext.requestData();
                            progressDrawableAlertDialog.dismiss();
                            break;
                        case 3:
                            try {
                                ToastUtil.showShort("连接服务器失败！");
                                progressDrawableAlertDialog.dismiss();
                            } catch (Exception e) {
                                return;
                            }
                            break;
                    }
                }
            };

            // Kept in a field so the retry in onFailure can rebuild the same request.
            url="https://api.example/marketimportantbusiness/ImportantBusiness/ZiZhiController/del?&token="+SpUtil.get("token","")+"&pic_id="+
            picid+ XingZhengURl.xzurl();
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    // With a fresh counter, the first failure makes it 1, which is below 2, so the
                    // request is sent once more; a second failure makes it 2 and reports code 3.
                    failureCount++;
                    if(failureCount < 2) {
                        url="https://api.example/marketimportantbusiness/ImportantBusiness/ZiZhiController/del?&token="+SpUtil.get("token","")+"&pic_id="+
                                picid+ XingZhengURl.xzurl();
                        Request request=new Request.Builder().url(url).build();
                        // Reusing this callback means the retry's failure or response runs through
                        // the same logic.
                        client.newCall(request).enqueue(this);
                    }else {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try{
                        failureCount = 0;
                        String responseStr = response.body().string();
                        //解析JSON数据
                        final JSONObject object = new JSONObject(responseStr);
                        String code = object.getString("code");
                        // Any non-success code shows the same connection-failed toast as a network
                        // failure, since both send code 3.
                        if ("10000".equals(code)) {
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    }catch (JSONException e) {
                        final Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
            });
        }
    }

    private String url;
}
