/*
 * Hosts the four bottom tabs of the home screen, swapping their fragments inside R.id.home_content
 * and tinting the tab labels. Fragments are built lazily by newTab the first time a tab is chosen,
 * and after that they are only hidden and shown, so each one keeps its state. Showing an existing
 * tab again posts a MessageEventSX refresh event. The activity listens for MessageEventDY on
 * EventBus between onCreate and onDestroy, and it checks notification permission at start and the
 * network at every resume, opening a prompt activity when either is missing.
 */
package com.valsalix.ypd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valsalix.ypd.activity.CheckNotificationActivity;
import com.valsalix.ypd.activity.NetworkDisconnectedActivity;
import com.valsalix.ypd.fragment.ForeFragment;
import com.valsalix.ypd.fragment.OneFragment;
import com.valsalix.ypd.fragment.ThreeFragment;
import com.valsalix.ypd.fragment.TwoFragment;
import com.valsalix.ypd.service.TimedshiService;
import com.valsalix.ypd.utils.Awaken;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.CheckedNotification;
import com.valsalix.ypd.utils.LogUtils;
import com.valsalix.ypd.utils.MessageEventDY;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.XPermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：订单、配送单、店铺、设置四个标签
 */
public class MainActivityHome extends FragmentActivity implements View.OnClickListener {
    /**
     * Tab view ids; an id's index here is the same index used by fragments, newTab and select.
     */
    private final int[] tabs = {R.id.tab_dingdan, R.id.tab_peisong, R.id.tab_dianpu, R.id.tab_shezhi};
    /**
     * Filled lazily; a null slot means that tab's fragment has not yet been added to the fragment
     * manager.
     */
    private final Fragment[] fragments = new Fragment[tabs.length];
    /**
     * Index of the visible tab, -1 until the first select, so the first transaction has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        for (int id : tabs) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered before select(0) so no event is missed, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // 用保存的账号自动重新登录，失败时回到登录页
        LogUtils.register(this);
        select(0);
        // When the saved "zddy" value is "1", the Awaken broadcast is sent again at every launch
        // of this screen.
        if ("1".equals(SpUtil.get("zddy", ""))) {
            sendBroadcast(new Intent(this, Awaken.class));
        }
        if (!CheckedNotification.isNotificationEnabled(this)) {
            startActivity(new Intent(this, CheckNotificationActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back while still offline opens
        // NetworkDisconnectedActivity again.
        if (!CheckUtil.isNetworkConnected(this)) {
            startActivity(new Intent(this, NetworkDisconnectedActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //店铺设置里的自动打印开关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEventDY event) {
        // Only the exact text "开" saves "zddy" as "1" and sends the Awaken broadcast; any other
        // message stops TimedshiService instead.
        if ("开".equals(event.getMessage())) {
            SpUtil.put("zddy", "1");
            sendBroadcast(new Intent(this, Awaken.class));
        } else {
            stopService(new Intent(this, TimedshiService.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that requests made through XPermissionUtils get their callbacks.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id against tabs to find its index; clicks from any other view
        // select nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                select(i);
            }
        }
    }

    private void select(int i) {
        // Skipping the current tab avoids an empty transaction and an extra refresh event.
        if (i == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // The first visit adds a new fragment and posts no refresh event; later visits show the
        // existing hidden fragment.
        if (fragments[i] == null) {
            fragments[i] = newTab(i);
            ft.add(R.id.home_content, fragments[i]);
        } else {
            ft.show(fragments[i]);
            // 切回标签时刷新：1待处理订单 2配送单 3店铺
            EventBus.getDefault().post(new MessageEventSX(String.valueOf(i + 1)));
        }
        ft.commit();
        // Recolors every label each time, so exactly one label has the primary color. For example,
        // i = 2 colors the tab_dianpu label with colorPrimary and the other three with color_ziti.
        for (int j = 0; j < tabs.length; j++) {
            ((TextView) findViewById(tabs[j])).setTextColor(getResources().getColor(j == i ? R.color.colorPrimary : R.color.color_ziti));
        }
        // Set after the commit so that the next call hides this fragment.
        current = i;
    }

    private Fragment newTab(int i) {
        // Any index other than 0, 1 or 2 falls through to ForeFragment; with four tabs this is
        // only index 3.
        switch (i) {
            case 0:
                return OneFragment.newInstance();
            case 1:
                return TwoFragment.newInstance();
            case 2:
                return ThreeFragment.newInstance();
            default:
                return ForeFragment.newInstance();
        }
    }
}
