/*
 * Shows a list of goods rows, each with a title, an image and up and down arrows that ask the
 * server to move that item one step in the sort order. A tap vibrates, checks connectivity, then
 * builds a GET URL from the token, a move value (1 for the up arrow, 2 for the down arrow), the
 * item id, the app version and extra query parts, and sends it asynchronously with OkHttp. If the
 * first call fails, it is tried once more against the address from getFullURLtwo. Results come
 * back through a Handler created during the tap, which shows a toast and, on success, posts a
 * MessageEventpx("1") to EventBus subscribers. Taps on a whole row go to the registered
 * OnItemClickListener with the row's layout position.
 */
package com.valsalix.ypd.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.SpPx;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MessageEventpx;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.VibratorUtil;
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

public  class PaixuAdapterTwo extends RecyclerView.Adapter<PaixuAdapterTwo.MyViewHolder> {
    private final Context mContext;
    /**
     * Held by reference from the constructor, so the caller's list and this adapter share the same
     * rows; setData appends to it and getItemCount reads its size directly.
     */
    public final List<SpPx> mDatas;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Holds the URL last built by an up tap and is overwritten by the retry with the backup
     * address; because it is a field, every row's up button writes to the same value.
     */
    public String url;
    /**
     * One counter serves every row's up button. Each failure adds one, and a failure that leaves
     * it below 2 triggers the retry. Only a received response sets it back to 0. Example: the
     * first failure makes it 1, so the backup call runs; a second failure makes it 2, so the error
     * toast is shown instead.
     */
    private int upRetryCount = 0; // 上移接口重试次数
    /**
     * Follows the same rules as upRetryCount, but is kept separately for the down buttons.
     */
    private int downRetryCount = 0; // 下移接口重试次数

    /**
     * Counterpart of url, written by the down button and its retry.
     */
    public String urlx;



    /**
     * Appends the new rows to the shared list and notifies RecyclerView of an inserted range of
     * newDatas.size() items; a null argument changes nothing.
     */
    public void setData(List<SpPx> newDatas) {
        if (newDatas != null) {
            int len = mDatas.size();
            mDatas.addAll(newDatas);
            notifyItemRangeInserted(len + 1, newDatas.size());
        }
    }

    /**
     * The context is used for inflating, image loading and the Activity cast in the tap handlers,
     * so it must be an Activity or the first arrow tap throws ClassCastException.
     */
    public PaixuAdapterTwo(Context datas, List<SpPx> mDatas) {
        this.mContext = datas;
        this.mDatas = mDatas;
    }

    //创建ViewHolder
    @Override
    public PaixuAdapterTwo.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the view itself. The
        // holder casts the layout root to LinearLayout, so the root must be one.
        PaixuAdapterTwo.MyViewHolder holder = new PaixuAdapterTwo.MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.paixushangping_item, parent, false));
        return holder;
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(final PaixuAdapterTwo.MyViewHolder holder, final int position) {
        if(holder!=null){

            // Any exception while binding, for example a position past the end of the list, is
            // caught by the outer catch and ignored, which leaves the row showing whatever it
            // showed before.
            try {
                // bean is final so the click listeners below capture this row's item; when tapped
                // they read bean.id, not the position.
                final SpPx bean = mDatas.get(position);
                holder.fltext.setText(bean.title);
                // The image path goes through the full-URL helper and is cached on disk in every
                // form Glide supports; if loading fails, the launcher icon is shown.
                Glide.with(mContext)
                        .load(MyUrlUtilsImage.getFullURL(bean.pic))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.ic_launcher)
                        .into(holder.pximg);

                //上移
                holder.flshang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Vibration comes before the connectivity check, so even an offline tap
                        // gives feedback.
                        VibratorUtil.Vibrate((Activity) mContext, 70); //设置震动
                        if (!CheckUtil.isNetworkConnected(mContext)) {
                            ToastUtil.showShort("网络连接失败！");
                        } else {
                            // A Handler built without a Looper argument binds to the current
                            // thread's Looper. onClick runs on the main thread, so handleMessage
                            // runs there as well, which lets the OkHttp callbacks below, running
                            // on a background thread, show toasts through it. what 0 means
                            // success; what 1 carries a message string in obj.
                            final Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 0:
                                            ToastUtil.showShort("成功");
                                            // Success is only announced to EventBus subscribers;
                                            // this adapter does not reorder mDatas itself.
                                            EventBus.getDefault().post(new MessageEventpx("1"));
                                            break;
                                        case 1:
                                            try {
                                                ToastUtil.showShort((String) msg.obj);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            };
                            try {
                                // The URL is the primary-address path plus the token from SpUtil
                                // (empty if none is stored), move=1, the item id, the local app
                                // version and whatever xzurl() appends. Example: id 42 yields
                                // ...&move=1&id=42&version=... followed by the extra parts.
                                url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_goods_srot")+"&token="+ (String) SpUtil.get("token","")+"&move="+1+"&id="+bean.id+"&version="+ VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                // A fresh client is made for each tap; enqueue runs the call off
                                // the main thread and reports back through the Callback.
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder().url(url).build();
                                Call call = client.newCall(request);
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        upRetryCount++;

                                        // Only the first failure is retried, with the same query
                                        // on the getFullURLtwo address. Passing this reuses the
                                        // same Callback, so if the retry fails too it comes back
                                        // here with the counter at 2.
                                        if (upRetryCount < 2) {
                                            // 用备用地址重试接口
                                            url = (MyUrlUtils.getFullURLtwo("service/index.php?sequent=market&controller=market_goods_srot")+"&token="+ (String) SpUtil.get("token","")+"&move="+1+"&id="+bean.id+"&version="+ VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl());
                                            Request requestRetry = new Request.Builder().url(url).build();
                                            client.newCall(requestRetry).enqueue(this);
                                        } else {
                                            // 重试一次都失败了
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "网络连接失败";
                                            mhandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        try {
                                            // Any response, even one carrying an error code,
                                            // resets the shared counter before the body is parsed.
                                            upRetryCount = 0;
                                            // string() reads the whole body. A body that is not
                                            // JSON, or lacks a code or message field, throws
                                            // JSONException and ends in the generic move-failed
                                            // toast.
                                            String str = response.body().string();
                                            JSONObject obj = new JSONObject(str);
                                            String code = obj.getString("code");
                                            // Only code "10000" counts as success; any other code
                                            // shows the server's message field as the toast.
                                            if ("10000".equals(code)) {
                                                Message message = new Message();
                                                message.what = 0;
                                                mhandler.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = obj.getString("message");
                                                mhandler.sendMessage(message);
                                            }
                                        } catch (JSONException e) {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "移动失败";
                                            mhandler.sendMessage(message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Catches failures while building the URL or the request, such as
                                // a malformed URL, and reports them through the same handler as
                                // the network results.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "移动失败";
                                mhandler.sendMessage(message);
                            }
                        }
                    }
                });

                //下移
                holder.flxia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.Vibrate((Activity) mContext, 70); //设置震动
                        if (!CheckUtil.isNetworkConnected(mContext)) {
                            ToastUtil.showShort("网络连接失败！");
                        } else {
                            // Works the same as the up button's handler: what 0 shows a toast and
                            // posts the EventBus event, and what 1 shows msg.obj.
                            final Handler mhandlerx = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 0:
                                            ToastUtil.showShort("成功");
                                            EventBus.getDefault().post(new MessageEventpx("1"));
                                            break;
                                        case 1:
                                            try {
                                                ToastUtil.showShort((String) msg.obj);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            };
                            try {
                                // This URL is the same as the up URL except that it sends move=2.
                                urlx = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_goods_srot")+"&token="+ (String) SpUtil.get("token","")+"&move="+2+"&id="+bean.id+"&version="+ VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();

                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder().url(urlx).build();
                                Call call = client.newCall(request);
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        downRetryCount++;
                                        // The same single retry against the backup address,
                                        // counted by downRetryCount instead.
                                        if (downRetryCount < 2) {
                                            // 用备用地址重试接口
                                            urlx = MyUrlUtils.getFullURLtwo("service/index.php?sequent=market&controller=market_goods_srot")+"&token="+ (String) SpUtil.get("token","")+"&move="+2+"&id="+bean.id+"&version="+ VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                            Request requestRetry = new Request.Builder().url(urlx).build();
                                            client.newCall(requestRetry).enqueue(this);
                                        } else {
                                            // 重试一次都失败了
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "网络连接失败";
                                            mhandlerx.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        try {
                                            // A received response resets the down counter, as the
                                            // up callback does for its own.
                                            downRetryCount = 0;
                                            String str = response.body().string();
                                            JSONObject obj = new JSONObject(str);
                                            String code = obj.getString("code");
                                            if ("10000".equals(code)) {
                                                Message message = new Message();
                                                message.what = 0;
                                                mhandlerx.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = obj.getString("message");
                                                mhandlerx.sendMessage(message);
                                            }
                                        } catch (JSONException e) {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "移动失败";
                                            mhandlerx.sendMessage(message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "移动失败";
                                mhandlerx.sendMessage(message);
                            }
                        }
                    }
                });
            }catch (Exception e){

            }
        }
    }

    /**
     * Reads the caller's list directly, so rows appended through setData are counted at once.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only taps on the row root reach this listener; the arrow images have their own listeners,
     * set in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * A non-static inner class, so onClick can read the adapter's listener field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final LinearLayout llViewHolder;
        private final ImageView pximg;
        private final TextView fltext;
        private final ImageView flshang;
        private final ImageView flxia;
        public MyViewHolder(View view) {
            super(view);
            fltext = (TextView) view.findViewById(R.id.pxsptext);
            flshang = (ImageView) view.findViewById(R.id.flshang);
            flxia = (ImageView) view.findViewById(R.id.flxia);
            pximg = (ImageView) view.findViewById(R.id.pximg);
            // The layout root is cast to LinearLayout and becomes the click target for the whole
            // row.
            llViewHolder = (LinearLayout) view;
            //添加监听处理
            llViewHolder.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            //对外接口的实现&传值
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter position while an update is still pending.
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }


}
