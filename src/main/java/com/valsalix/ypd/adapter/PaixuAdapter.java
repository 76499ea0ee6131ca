/*
 * Backs a RecyclerView list of category rows. Each row shows a name, its nested sub-entries
 * inflated into an inner LinearLayout, and two icon buttons. The row and each sub-entry can ask
 * the server to move that entry: move=1 comes from the flshang icons and move=2 from the flxia
 * icons. Each move click vibrates, checks connectivity, builds a GET URL carrying the stored
 * token, the entry's level and id, and the app version, then sends it asynchronously with OkHttp.
 * The OkHttp callbacks hand results to a Handler created during the click, which shows a toast
 * and, on success, posts MessageEventpx("1") on the default EventBus. Row-level moves retry once
 * against a second base URL, using retry counters and URL fields shared by all rows.
 */
package com.valsalix.ypd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.PaixuActivityTwo;
import com.valsalix.ypd.bean.Paixufenleibean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MessageEventpx;
import com.valsalix.ypd.utils.MyUrlUtils;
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

public class PaixuAdapter extends RecyclerView.Adapter<PaixuAdapter.MyViewHolder>
{
    /**
     * Used for inflation, starting activities, version lookup and vibration. The vibration calls
     * cast it to Activity, so it must be an Activity, or each move click throws ClassCastException
     * before any request is sent.
     */
    private final Context mContext;

    /**
     * Receives whole-row clicks from MyViewHolder; while null, row clicks do nothing.
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * Hold the last row-level move URL, url for move=1 and urlx for move=2. The click writes them
     * and the failure callback rewrites them before the retry. All rows share them, so a click on
     * another row replaces the value while an earlier request may still be in flight.
     */
    public String url,urlx;

    /**
     * Counts failed attempts of the current row-level move=1 request; a value below 2 after
     * incrementing allows one retry. It returns to zero only inside an onResponse, and that
     * includes responses to sub-entry move=1 requests.
     */
    private int upRetryCount = 0;
    /**
     * Counterpart of upRetryCount for move=2 requests; any move=2 response, from a row or a
     * sub-entry, resets it.
     */
    private int downRetryCount = 0;

    /**
     * The caller's list itself, as assigned in the constructor. setData appends into it, and
     * getItemCount and onBindViewHolder read it, so any other change to it must also be reported
     * to the adapter.
     */
    public final List<Paixufenleibean> mDatas;

    public PaixuAdapter(Context context, List<Paixufenleibean> dataList)
    {
        this.mContext = context;
        this.mDatas = dataList;
    }

    /**
     * Appends a page of entries and tells the RecyclerView about the inserted range; a null
     * argument is ignored and leaves the list unchanged.
     */
    public void setData(List<Paixufenleibean> messagebeanList)
    {
        if (messagebeanList != null)
        {
            // Taken before addAll, since afterwards size already includes the new entries. The
            // start passed on is the old size plus one: with 3 rows and 2 new ones, mDatas grows
            // to 5 and the notification covers start 4, count 2.
            int i = mDatas.size() + 1;
            mDatas.addAll(messagebeanList);
            notifyItemRangeInserted(i,messagebeanList.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public PaixuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates paixu_item with the parent for layout params but attachToRoot false, because
        // RecyclerView attaches the view itself. The layout root must be a RelativeLayout, because
        // MyViewHolder casts it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.paixu_item,parent,false));
    }

    /**
     * Binds the row name, rebuilds the sub-entry views and wires the row and sub-entry clicks. Any
     * exception from the bean, such as a null erji list, lands in the outer empty catch and leaves
     * the row partly bound without notice.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PaixuAdapter.MyViewHolder holder, final int position)
    {
        if (holder != null)
        {
            try
            {
                final Paixufenleibean bean = mDatas.get(position);
                holder.fltext.setText(bean.name);
                // Holders are recycled, so the inner container may still hold another row's
                // sub-entries. Clearing it first keeps each binding from stacking new sub-entries
                // on top of old ones.
                holder.pxre.removeAllViews();
                for (int i = 0; i < bean.erji.size(); i++)
                {
                    try
                    {
                        // Inflated with a null parent, so the layout_ params from the XML root are
                        // not applied; addView at the end gives it the LinearLayout defaults
                        // instead.
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.paixutwo_item,null);
                        TextView fltexttwo = relativeLayout.findViewById(R.id.fltexttwo);
                        ImageView flshangtwo = relativeLayout.findViewById(R.id.flshangtwo);
                        ImageView flxiatwo = relativeLayout.findViewById(R.id.flxiatwo);
                        // setFlags replaces all paint flags with just the underline flag, which is
                        // why anti-aliasing is switched back on in the next line.
                        fltexttwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        fltexttwo.getPaint().setAntiAlias(true);
                        fltexttwo.setText(bean.erji.get(i).name);
                        // The loop index is copied to a final local so the anonymous listeners can
                        // capture it. Each listener then reads bean.erji at click time, not at
                        // bind time.
                        final int finalI = i;
                        relativeLayout.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                try
                                {
                                    Intent intent=new Intent();
                                    // Opens PaixuActivityTwo for this sub-entry with its type_id
                                    // as the "erjiid" extra; any exception is only printed.
                                    intent.putExtra("erjiid", bean.erji.get(finalI).type_id);
                                    intent.setClass(mContext,PaixuActivityTwo.class);
                                    mContext.startActivity(intent);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Sub-entry move=1 makes a single attempt through getFullURL and reports a
                        // transport failure at once, without the retry the row-level buttons have.
                        flshangtwo.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Short vibration as feedback; it runs before the connectivity
                                // check, so it also happens when offline.
                                VibratorUtil.Vibrate((Activity) mContext, 70);
                                // An offline click ends here with a toast and sends no request.
                                if (!CheckUtil.isNetworkConnected(mContext))
                                {
                                    ToastUtil.showShort("网络连接失败！");
                                }
                                else
                                {
                                    // Created on the click's thread, the main thread, so the
                                    // no-argument Handler binds to the main Looper. handleMessage
                                    // can therefore show toasts even though the OkHttp callbacks
                                    // post to it from a worker thread.
                                    final Handler mhandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // what 0 means success: a toast and an EventBus
                                            // MessageEventpx("1"). what 1 means failure, and obj
                                            // must be the String to show; anything else is caught
                                            // and printed.
                                            switch (msg.what) {
                                                case 0:
                                                    ToastUtil.showShort("成功");
                                                    EventBus.getDefault().post(new MessageEventpx("1"));
                                                    break;

                                                case 1:
                                                    try {
                                                        String message = (String) msg.obj;
                                                        ToastUtil.showShort(message);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                            }
                                        }
                                    };
                                    try
                                    {
                                        // Query pieces in order: the stored token (with "" as the
                                        // default passed to SpUtil.get), the sub-entry's level,
                                        // move=1, its id, the local app version, then whatever
                                        // XingZhengURl.xzurl() returns.
                                        String moveUrl= MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_type_move")+"&token="+(String) SpUtil.get("token","")+"&level="+bean.erji.get(finalI).level+"&move=1&id="+bean.erji.get(finalI).id+"&version="+ VersionUtil.getLocalVersion(mContext)+ XingZhengURl.xzurl();
                                        // A new OkHttpClient per click; the request is an implicit
                                        // GET.
                                        OkHttpClient client = new OkHttpClient();
                                        Request request = new Request.Builder()
                                                .url(moveUrl)
                                                .build();
                                        // enqueue returns at once. The callbacks run later on an
                                        // OkHttp worker thread, which is why they only post
                                        // Messages instead of touching views.
                                        client.newCall(request).enqueue(new Callback()
                                        {
                                            @Override
                                            public void onFailure(@NonNull Call call, @NonNull IOException e)
                                            {
                                                // A transport failure with no response at all goes
                                                // straight to a what 1 message with a fixed failure
                                                // text.
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = "网络连接失败";
                                                mhandler.sendMessage(message);
                                            }

                                            @Override
                                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
                                            {
                                                try
                                                {
                                                    // Any response resets the counter shared with the
                                                    // row-level move=1 retries.
                                                    upRetryCount = 0;
                                                    // Reads and consumes the whole body, which must be a
                                                    // JSON object. A body that is not JSON, or lacks
                                                    // "code", throws JSONException and ends in the fixed
                                                    // failure text.
                                                    String jss = response.body().string();
                                                    JSONObject object = new JSONObject(jss);
                                                    // Only a "code" equal to "10000" counts as success.
                                                    // getString coerces a numeric value to its string
                                                    // form, so both 10000 and "10000" match.
                                                    if("10000".equals(object.getString("code")))
                                                    {
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        mhandler.sendMessage(message);
                                                    }
                                                    else
                                                    {
                                                        // Any other code shows the server's "message" field.
                                                        // If that field is missing, getString throws and the
                                                        // catch below shows the fixed failure text instead.
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        message.obj = object.getString("message");
                                                        mhandler.sendMessage(message);
                                                    }
                                                }
                                                catch (JSONException e)
                                                {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    message.obj = "移动失败";
                                                    mhandler.sendMessage(message);
                                                }
                                            }
                                        });
                                    }
                                    catch (Exception e)
                                    {
                                        // Failures while building the URL or the request, such as
                                        // a value that makes the URL unusable for Request.Builder,
                                        // get the same fixed failure text.
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = "移动失败";
                                        mhandler.sendMessage(message);
                                    }
                                }
                            }
                        });
                        // Sub-entry move=2 matches the move=1 handler above except for the move
                        // value and the counter it resets.
                        flxiatwo.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                VibratorUtil.Vibrate((Activity) mContext, 70);
                                if (!CheckUtil.isNetworkConnected(mContext))
                                {
                                    ToastUtil.showShort("网络连接失败！");
                                }
                                else
                                {
                                    final Handler mhandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            switch (msg.what) {
                                                case 0:
                                                    ToastUtil.showShort("成功");
                                                    EventBus.getDefault().post(new MessageEventpx("1"));
                                                    break;

                                                case 1:
                                                    try {
                                                        String message = (String) msg.obj;
                                                        ToastUtil.showShort(message);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                            }
                                        }
                                    };
                                    try
                                    {
                                        // Same as the sub-entry move=1 URL except for move=2.
                                        String moveUrl= MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_type_move")+"&token="+(String) SpUtil.get("token","")+"&level="+bean.erji.get(finalI).level+"&move=2&id="+bean.erji.get(finalI).id+"&version="+ VersionUtil.getLocalVersion(mContext)+ XingZhengURl.xzurl();
                                        OkHttpClient client = new OkHttpClient();
                                        Request request = new Request.Builder()
                                                .url(moveUrl)
                                                .build();
                                        client.newCall(request).enqueue(new Callback()
                                        {
                                            @Override
                                            public void onFailure(@NonNull Call call, @NonNull IOException e)
                                            {
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = "网络连接失败";
                                                mhandler.sendMessage(message);
                                            }

                                            @Override
                                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
                                            {
                                                try
                                                {
                                                    // Any response resets the counter shared with the
                                                    // row-level move=2 retries.
                                                    downRetryCount = 0;
                                                    String jss = response.body().string();
                                                    JSONObject object = new JSONObject(jss);
                                                    if("10000".equals(object.getString("code")))
                                                    {
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        mhandler.sendMessage(message);
                                                    }
                                                    else
                                                    {
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        message.obj = object.getString("message");
                                                        mhandler.sendMessage(message);
                                                    }
                                                }
                                                catch (JSONException e)
                                                {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    message.obj = "移动失败";
                                                    mhandler.sendMessage(message);
                                                }
                                            }
                                        });
                                    }
                                    catch (Exception e)
                                    {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = "移动失败";
                                        mhandler.sendMessage(message);
                                    }
                                }
                            }
                        });
                        // Added in erji order, so sub-entries appear in list order. An exception
                        // while building one sub-entry skips only that one, and the loop continues
                        // with the next.
                        holder.pxre.addView(relativeLayout);
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Row-level move=1 for the whole category uses bean.level and bean.id, and retries
                // once after a transport failure.
                holder.flshang.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        VibratorUtil.Vibrate((Activity) mContext, 70);
                        if (!CheckUtil.isNetworkConnected(mContext))
                        {
                            ToastUtil.showShort("网络连接失败！");
                        }
                        else
                        {
                            final Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 0:
                                            ToastUtil.showShort("成功");
                                            EventBus.getDefault().post(new MessageEventpx("1"));
                                            break;

                                        case 1:
                                            try {
                                                String message = (String) msg.obj;
                                                ToastUtil.showShort(message);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            };
                            try {
                                // Stored in the url field so the failure callback can rebuild it;
                                // the first attempt uses getFullURL.
                                url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_type_move") + "&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=1&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url(url)
                                        .build();
                                // The same anonymous Callback instance is reused for the retry, so
                                // its onFailure and onResponse handle both attempts.
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                        // On the first failure the count becomes 1, below 2, so
                                        // one retry goes out. If that fails too, the count becomes
                                        // 2 and the fixed failure text is shown. Only a response
                                        // lowers it again, so until some move=1 response arrives,
                                        // later failures keep raising it.
                                        upRetryCount++;
                                        if (upRetryCount < 2) {
                                            // The retry differs only in the base URL, which comes
                                            // from getFullURLtwo. The rest of the query is rebuilt
                                            // the same way, with the token and version read again.
                                            url = MyUrlUtils.getFullURLtwo("service/index.php?sequent=market&controller=market_type_move") + "&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=1&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                            // Sent through the same client and callback, so a
                                            // second failure returns to the count check above.
                                            client.newCall(new Request.Builder()
                                                    .url(url)
                                                    .build()).enqueue(this);
                                        } else {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "网络连接失败";
                                            mhandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                        try {
                                            // Cleared on any response, so the next failure starts
                                            // with a fresh retry allowance.
                                            upRetryCount = 0;
                                            String jss = response.body().string();
                                            JSONObject object = new JSONObject(jss);
                                            // Same success rule and message handling as the
                                            // sub-entry requests.
                                            if ("10000".equals(object.getString("code"))) {
                                                Message message = new Message();
                                                message.what = 0;
                                                mhandler.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = object.getString("message");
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
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "移动失败";
                                mhandler.sendMessage(message);
                            }
                        }
                    }
                });
                // Row-level move=2, the counterpart of flshang, uses urlx and downRetryCount with
                // the same single retry against getFullURLtwo.
                holder.flxia.setOnClickListener(new View.OnClickListener()
                {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onClick(View view)
                    {
                        VibratorUtil.Vibrate((Activity) mContext, 70);
                        if (!CheckUtil.isNetworkConnected(mContext))
                        {
                            ToastUtil.showShort("网络连接失败！");
                        }
                        else
                        {
                            final Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 0:
                                            ToastUtil.showShort("成功");
                                            EventBus.getDefault().post(new MessageEventpx("1"));
                                            break;

                                        case 1:
                                            try {
                                                String message = (String) msg.obj;
                                                ToastUtil.showShort(message);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            };
                            try {
                                // Kept in urlx, apart from url, so a move=1 and a move=2 row
                                // request can each rebuild their own retry URL.
                                urlx = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_type_move") + "&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=2&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url(urlx)
                                        .build();
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                        // Works like move=1: one retry when the incremented count
                                        // is 1, and the failure text once it reaches 2.
                                        downRetryCount++;
                                        if (downRetryCount < 2) {
                                            urlx = MyUrlUtils.getFullURLtwo("service/index.php?sequent=market&controller=market_type_move") + "&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=2&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                            client.newCall(new Request.Builder()
                                                    .url(urlx)
                                                    .build()).enqueue(this);
                                        } else {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = "网络连接失败";
                                            mhandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onResponse(@NonNull Call call,@NonNull Response response) throws IOException {
                                        try {
                                            downRetryCount = 0;
                                            String jss = response.body().string();
                                            JSONObject object = new JSONObject(jss);
                                            if ("10000".equals(object.getString("code"))) {
                                                Message message = new Message();
                                                message.what = 0;
                                                mhandler.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                message.what = 1;
                                                message.obj = object.getString("message");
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
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "移动失败";
                                mhandler.sendMessage(message);
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Counts rows only; sub-entries live inside each row's view and add no positions.
     */
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    /**
     * Holds one row's views; the row root itself is the target for whole-row clicks.
     */
    @SuppressWarnings("unused")
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * The item view cast to RelativeLayout, matching the paixu_item root.
         */
        final RelativeLayout llViewHolder;
        private final TextView fltext;
        private final ImageView flshang;
        private final ImageView flxia;
        private final LinearLayout pxre;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            fltext = itemView.findViewById(R.id.fltext);
            flshang = itemView.findViewById(R.id.flshang);
            flxia = itemView.findViewById(R.id.flxia);
            pxre = itemView.findViewById(R.id.pxre);
            // A whole-row click goes to onClick below. Clicks on flshang, flxia and the sub-entry
            // views are handled by their own listeners from onBindViewHolder and do not reach it.
            llViewHolder=(RelativeLayout)itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (mOnItemClickListener != null)
            {
                // getLayoutPosition gives the position from the latest layout pass, which can lag
                // the adapter after a change that has not been laid out yet.
                mOnItemClickListener.onItemClick(view,getLayoutPosition());
            }
        }
    }

    /**
     * Callback for whole-row clicks, given the clicked row view and its position.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
