/*
 * Shows XzflBean records as rows in a RecyclerView, and each row can move up, move down, rename
 * inline and delete on long press, each action calling a remote HTTP endpoint. Each action builds
 * a GET URL from the stored token and the row bean's id, enqueues it on a new OkHttpClient, and
 * reads a JSON reply in which a "code" of "10000" marks success. OkHttp runs callbacks on a
 * background thread, so results are passed as Handler messages before any view or toast is
 * touched. Successful sort and delete calls post a DeleteFLBean on the default EventBus, and new
 * rows arrive only through setData.
 */
package com.valsalix.ypd.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.DeleteFLBean;
import com.valsalix.ypd.bean.XzflBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.VibratorUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row state lives in mDatas, while the two retry counters and the url/urlx fields are shared by
 * every row bound by this adapter.
 */
public class XzflAdapter extends RecyclerView.Adapter<XzflAdapter.MyViewHolder> {
    /**
     * Final so holders and getItemCount always see the same list object; setData changes its
     * contents in place instead of replacing it.
     */
    public final List<XzflBean> mDatas;
    /**
     * Holds the most recent move-up URL. Every move-up click and retry on any row overwrites it.
     */
    public String url;
    /**
     * Move-down counterpart of url, written by the flxia click and its retry.
     */
    public String urlx;
    private final Context mContext;
    /**
     * Counts move-up failures across all rows and is reset to 0 only when a response arrives.
     * Starting from 0, a first failure makes it 1, which is below 2, so the request is sent again;
     * a second failure makes it 2 and the error toast is shown.
     */
    private int moveUpRetryCount = 0;
    /**
     * Same counting scheme as moveUpRetryCount, used only by the move-down requests.
     */
    private int moveDownRetryCount = 0;


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, which
     * lets the OkHttp callbacks reach the UI. A what of 1 shows msg.obj as a toast. A what of 0
     * shows the success toast and posts DeleteFLBean("1").
     */
    private final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        // msg.obj is cast to String, and the catch keeps a wrong type from
                        // escaping handleMessage.
                        ToastUtil.showShort((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 0: {
                    ToastUtil.showShort("成功");
                    DeleteFLBean deleteFLBean = new DeleteFLBean("1");
                    EventBus.getDefault().post(deleteFLBean);
                    break;
                }
            }

        }
    };

    /**
     * Uses the same message protocol as mhandler (1 shows the text in obj, 0 means success), but
     * receives only move-down results.
     */
    private final Handler mhandlerx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        ToastUtil.showShort((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 0: {
                    ToastUtil.showShort("成功");
                    DeleteFLBean deleteFLBean = new DeleteFLBean("1");
                    EventBus.getDefault().post(deleteFLBean);
                    break;
                }
            }

        }
    };

    /**
     * Move clicks cast mContext to Activity before the network check, so the context passed here
     * must be an Activity.
     */
    public XzflAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears every row. The
     * elements are copied into mDatas, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    public void setData(List<XzflBean> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * May be null. MyViewHolder.onClick checks it before forwarding a row tap.
     */
    public XzflAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(XzflAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The layout
     * root must be a RelativeLayout because MyViewHolder casts itemView to one.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.xjfl_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Any exception while binding is caught and dropped, and the row keeps whatever was set
        // before it.
        try {
            XzflBean bean = mDatas.get(position);
            holder.fltext.setText(bean.name);
            // The edit field starts with the current name, so the inline editor opens with the
            // existing text.
            holder.fltexted.setText(bean.name);
            holder.flshang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.Vibrate((Activity) mContext, 70L);
                    // When offline, only a toast is shown and no request is made.
                    if (!CheckUtil.isNetworkConnected(mContext)) {
                        ToastUtil.showShort("网络连接失败！");
                    } else {
                        try {
                            // move=1 selects the upward sort, and level and id come from the
                            // captured bean. The result is kept in the shared url field so the
                            // retry below can rebuild and reuse it.
                            url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/sort?&token=" +
                                    (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=1&id=" + bean.id
                                    + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                            Log.e("aaa", "-------排序上移-------");

                            // A new client is made for each click. The callback below keeps a
                            // reference to it so it can send the retry.
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(url)
                                    .build();
                            // enqueue returns at once. The callbacks run on an OkHttp worker
                            // thread, which is why they only send messages to mhandler.
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // The counter goes up before the check, so only the first
                                    // failure of a run (count 1) is retried and the next one is
                                    // reported.
                                    moveUpRetryCount++;
                                    if(moveUpRetryCount < 2){
                                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/sort?&token=" +
                                                (String) SpUtil.get("token", "") + "&level=" + bean.level + "&move=1&id=" + bean.id
                                                + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                        // Passing this reuses the same Callback, so the retry's
                                        // result comes back through this onFailure or onResponse
                                        // and shares the counter.
                                        client.newCall( new Request.Builder().url( url).build() ).enqueue(this);
                                    }else {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = "网络连接失败";
                                        mhandler.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        // Any response, success or error code, resets the counter,
                                        // so the next failure gets one retry again.
                                        moveUpRetryCount = 0;
                                        // The body is read once into a string, because an OkHttp
                                        // response body can only be consumed once.
                                        String strResponse = response.body().string();
                                        JSONObject json = new JSONObject(strResponse);
                                        String s = json.getString("code");
                                        // Code "10000" sends what=0 (success toast and event). Any
                                        // other code sends the server's "message" text as a what=1
                                        // toast.
                                        if ("10000".equals(s)) {
                                            Message message = new Message();
                                            message.what = 0;
                                            mhandler.sendMessage(message);
                                        } else {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = json.getString("message");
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

            // Mirrors the move-up flow with move=2, the urlx field, moveDownRetryCount and
            // mhandlerx, so the two directions never share a counter or a handler.
            holder.flxia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.Vibrate((Activity) mContext, 70L);
                    if (!CheckUtil.isNetworkConnected(mContext)) {
                        ToastUtil.showShort("网络连接失败！");
                    } else {
                        try {
                            urlx = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/sort?&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level +
                                    "&move=2&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                            Log.e("aaa", "-------排序下移-------");
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(urlx)
                                    .build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    moveDownRetryCount++;
                                    if(moveDownRetryCount < 2){
                                        urlx = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/sort?&token=" + (String) SpUtil.get("token", "") + "&level=" + bean.level +
                                                "&move=2&id=" + bean.id + "&version=" + VersionUtil.getLocalVersion(mContext) + XingZhengURl.xzurl();
                                        client.newCall(new Request.Builder().url( urlx).build()).enqueue(this);
                                    }else {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = "网络连接失败";
                                        mhandlerx.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        moveDownRetryCount = 0;
                                        String strResponse = response.body().string();
                                        JSONObject json = new JSONObject(strResponse);
                                        String s = json.getString("code");
                                        if ("10000".equals(s)) {
                                            Message message = new Message();
                                            message.what = 0;
                                            mhandlerx.sendMessage(message);
                                        } else {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = json.getString("message");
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
            // Switches the row into edit mode by swapping the label for the EditText and the edit
            // control for the confirm control. The confirm handler swaps them back.
            holder.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.fltext.setVisibility(View.GONE);
                    holder.fltexted.setVisibility(View.VISIBLE);
                    holder.bianjiyes.setVisibility(View.VISIBLE);
                    holder.bianji.setVisibility(View.GONE);
                }
            });
            holder.bianjiyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed first, so a name made only of spaces is rejected and no request is
                    // sent.
                    String name = holder.fltexted.getText().toString().trim();
                    if (name.equals("")) {
                        ToastUtil.showShort("名称不能为空");
                    } else {
                        // A new Handler is made for each confirm, and it captures this holder and
                        // this name. what=1 leaves edit mode and shows the new name on the label
                        // only; bean.name in mDatas stays unchanged, so a later rebind shows the
                        // stored name. what=2 shows the offline toast.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 1:
                                        holder.bianjiyes.setVisibility(View.GONE);
                                        holder.bianji.setVisibility(View.VISIBLE);
                                        holder.fltext.setText(name);
                                        holder.fltext.setVisibility(View.VISIBLE);
                                        holder.fltexted.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        ToastUtil.showShort("亲！断网了哦");
                                        break;
                                }
                            }
                        };
                        // The name is user input, so it is encoded before going into the query string
                        String url11 = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/update?&token=" + (String) SpUtil.get("token", "") + "&name=" + Uri.encode(name) + "&id=" + bean.id + XingZhengURl.xzurl();
                        // Unlike the sort URL, this one has no version parameter. It adds the same
                        // token, id and the xzurl() suffix.
                        OkHttpClient client11 = new OkHttpClient();
                        Request request11 = new Request.Builder()
                                .get()
                                .url(url11)
                                .build();
                        Call call11 = client11.newCall(request11);
                        // A transport failure sends what=2. The row stays in edit mode so the user
                        // can confirm again.
                        call11.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read outside the try. Inside it, only code "10000"
                                // sends a message; other codes and parse errors send none, so the
                                // row stays in edit mode with no feedback.
                                String str = response.body().string();
                                try {
                                    JSONObject json = new JSONObject(str);
                                    String s = json.getString("code");

                                    if ("10000".equals(s)) {
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);

                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        });
                    }
                }
            });
            // A long press on delete_fl opens a confirm dialog. Returning true consumes the long
            // press, so no ordinary click follows it.
            holder.delete_fl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    new AlertDialog(mContext).builder()
                            .setTitle("删除分类")
                            .setMsg("是否删除此分类？")
                            .setPositiveButton("确认删除",new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Built when deletion is confirmed. what=1 posts
                                    // DeleteFLBean("1") and leaves mDatas untouched, and what=2
                                    // shows the delete-failed toast.
                                    Handler handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            switch (msg.what) {
                                                case 1:
                                                    // This local bean is scoped to the case, so the
                                                    // bean.id used when building url1 below still refers
                                                    // to the XzflBean captured by the bind.
                                                    DeleteFLBean bean = new DeleteFLBean("1");
                                                    EventBus.getDefault().post(bean);
                                                    break;
                                                case 2:
                                                    ToastUtil.showShort("删除失败");
                                                    break;
                                            }
                                        }
                                    };
                                    // The id comes from the row bean captured when this row was
                                    // bound, not from the adapter position at confirm time.
                                    String url1 = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketType2Controller/del?&token=" + (String) SpUtil.get("token", "")+ "&id=" + bean.id + XingZhengURl.xzurl();
                                    OkHttpClient client1 = new OkHttpClient();
                                    Request request1 = new Request.Builder()
                                            .get()
                                            .url(url1)
                                            .build();
                                    Call call1 = client1.newCall(request1);
                                    // A transport failure sends what=2. A response with code
                                    // "10000" sends what=1. Other codes and unreadable bodies send
                                    // nothing.
                                    call1.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Message message = new Message();
                                            message.what = 2;
                                            handler.sendMessage(message);

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String str = response.body().string();
                                            try {
                                                JSONObject json = new JSONObject(str);
                                                String s = json.getString("code");

                                                if ("10000".equals(s)) {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    handler.sendMessage(message);
                                                }
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                // The cancel button has an empty listener, so it makes no request.
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    return true;
                }


            });


        } catch (Exception ignored) {

        }


    }

    /**
     * Reads the same list that setData fills, so it is 0 until setData gets a non-empty list.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views once per inflation. The whole row is the click target, and taps
     * are forwarded to the adapter's listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView fltext;
        private final ImageView flshang;
        private final ImageView flxia;
        private final LinearLayout pxre;
        /**
         * The cast requires the inflated row root to be a RelativeLayout, or building the holder
         * throws.
         */
        final RelativeLayout llViewHolder;
        private final TextView bianji;
        private final EditText fltexted;
        private final TextView bianjiyes;
        private final RelativeLayout delete_fl;

        public MyViewHolder(View itemView) {
            super(itemView);
            fltext = itemView.findViewById(R.id.fltext);
            flshang = itemView.findViewById(R.id.flshang);
            flxia = itemView.findViewById(R.id.flxia);
            pxre = itemView.findViewById(R.id.pxre);
            fltexted = itemView.findViewById(R.id.fltexted);
            bianji = itemView.findViewById(R.id.bianji);
            bianjiyes = itemView.findViewById(R.id.bianjiyes);
            delete_fl = itemView.findViewById(R.id.delete_fl);
            llViewHolder  = (RelativeLayout) itemView;
            // Clicks on the row itself go to this holder's onClick. Clicks on child views that
            // have their own listeners, such as the move, edit and confirm controls, do not reach
            // it.
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the position from the latest layout pass, which can
                // differ from the adapter position while updates are still pending.
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

    }

}
