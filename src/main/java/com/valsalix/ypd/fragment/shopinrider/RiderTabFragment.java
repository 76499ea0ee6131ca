/*
 * Shared base for the rider list tabs, where each subclass fixes only the endpoint and a state
 * number. When the view is created, the tab subscribes to EventBus and fetches the list, and every
 * MessageEventRider fetches it again. The OkHttp callback runs off the main thread, so results
 * come back through the Handler. Message what 1 carries the parsed rider list to bind, and what 0
 * carries a text to toast.
 */
package com.valsalix.ypd.fragment.shopinrider;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.RiderManagerReagmentAdapter;
import com.valsalix.ypd.bean.RiderBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventRider;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One tab of RiderManagerActivity: the riders of one list, shown with RiderManagerReagmentAdapter in one state. */
public abstract class RiderTabFragment extends Fragment {
    /**
     * Endpoint prefix; the city part and the market id are appended to it on every fetch.
     */
    private final String url;
    /**
     * Passed unchanged to every adapter built in the handler.
     */
    private final int state;
    private RecyclerView rv_rider;
    private TextView tv_kong;

    /**
     * Package-private, so only tab classes in this package can choose url and state.
     */
    RiderTabFragment(String url, int state) {
        this.url = url;
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rider_tab, container, false);
        rv_rider = view.findViewById(R.id.rv_rider);
        tv_kong = view.findViewById(R.id.tv_kong);
        rv_rider.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // subscription. EventBus throws if the same object registers twice without unregistering.
        EventBus.getDefault().register(this);
        getRiders();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop reaching a view that is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any MessageEventRider posted anywhere reloads every tab whose view
     * is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEventRider event) {
        getRiders();
    }

    private void getRiders() {
        // When offline, it toasts and returns without a request, and the list keeps whatever it
        // showed before.
        if (!CheckUtil.isNetworkConnected(getContext())) {
            ToastUtil.showShort("网络连接失败，请检查网络...");
            return;
        }
        // Query parts are appended in this order: url, the city part, then marketId with the saved
        // market_id.
        String u = url + XingZhengURl.xzurl() + "&marketId=" + SpUtil.get("market_id", "");
        // A new OkHttpClient is made for each fetch. enqueue runs the request on OkHttp worker
        // threads and calls back there, not on the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(u).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only a code of "10000" counts as success. Any other code shows the server's
                    // message field.
                    if ("10000".equals(object.getString("code"))) {
                        // Parsing happens here on the worker thread; only the finished List
                        // crosses to the main thread as msg.obj.
                        handler.sendMessage(handler.obtainMessage(1, JsonUtil.parseJsonToList(object.getString("resultCode"),
                                new TypeToken<List<RiderBean>>() {}.getType())));
                    } else {
                        handler.sendMessage(handler.obtainMessage(0, object.getString("message")));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field ends up here as a toast, and the shown
                    // list is left unchanged.
                    handler.sendMessage(handler.obtainMessage(0, "解析失败"));
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the main thread, which is what lets handleMessage touch views.
     */
    private final Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The response can arrive after the fragment is detached. getContext() is null
                // then, and the result is dropped.
                if (getContext() == null) return;
                List<RiderBean> list = (List<RiderBean>) msg.obj;
                // An empty result shows tv_kong in place of the list; a non-empty one hides it
                // again.
                tv_kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // A fresh adapter replaces the old data entirely rather than merging with it.
                rv_rider.setAdapter(new RiderManagerReagmentAdapter(getContext(), list, state));
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };
}
