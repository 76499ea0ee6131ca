/*
 * Hosts a comment management web page for the stored market inside a WebView wrapped in a
 * pull-to-refresh layout. Page titles reported by the WebView are pushed onto titles, and both the
 * back key and the back button use that list to choose between going back inside the page and
 * closing the activity. Pages may call postMessage on the object named Android to open
 * ChongZhiActivity. JavaScript alerts become native dialogs, and link taps are filtered so that
 * only tel, http and https take effect. The spinner follows page load progress, and onDestroy
 * detaches and destroys the WebView.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.util.ArrayList;
import java.util.List;

public class MyPinglunActivity extends Activity implements View.OnClickListener{

    private ImageView iv_back;
    private TextView tv_title,tv_guanbi;
    private WebView webView;
    private WebSettings webSettings;
    public int pdfbsxct = 0;
    private SwipeRefreshLayout verticalSwipeRefreshLayout;
    /**
     * Grows by one entry for every title the WebView reports, including repeats caused by reloads,
     * and shrinks only when the back key navigates back.
     */
    private final List<String> titles = new ArrayList<>();

    private String vrurl;
    private final String flag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pinglun);

        String market_id = (String) SpUtil.get("market_id","");

        // The market_id read from preferences goes into the marketId query parameter.
        vrurl = "http://web.example:8899/MerchantProject/CommentsReplay?marketId="+ market_id+XingZhengURl.xzurl();
        Log.e("aaa","---评价管理--"+vrurl);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whatever page the WebView currently reports each time the activity returns to
        // the foreground.
        webView.loadUrl(webView.getUrl());
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_guanbi = findViewById(R.id.tv_guanbi);
        verticalSwipeRefreshLayout = findViewById(R.id.refreshlayout);

        webView = findViewById(R.id.webView);

        tv_title.setText("评价管理");

        tv_guanbi.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        //滑动冲突
        webView.setOnTouchListener(new View.OnTouchListener() {
            // Re-evaluated on every touch, so the refresh gesture turns back on as soon as the
            // page returns to scroll position 0.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //子view消耗了事件，SwipeRefreshLayout就不具有下拉刷新功能，因此可以写逻辑判断
                if(webView.getScrollY() == 0){ //只有WebView在顶部时才允许下拉刷新
                    verticalSwipeRefreshLayout.setEnabled(true);
                }else{
                    verticalSwipeRefreshLayout.setEnabled(false);
                }
                //总是返回false，将事件交给子view继续处理
                return false;
            }
        });
        //下拉刷新事件
        verticalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Reloads the current URL; onProgressChanged clears the spinner once the load reaches
            // 100.
            @Override
            public void onRefresh() {
                //执行逻辑操作
                webView.loadUrl(webView.getUrl());
            }
        });

        webSettings = webView.getSettings();
        // 如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets the page keep data in localStorage across loads.
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Stops file URLs from reading other file URLs; the version guard is there because the
            // setter exists only from API 16.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLoadWithOverviewMode(true); // 根据内容适配
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置显示方式
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);//设置是否可以将密码保存到内存中


        webView.requestFocus();

        JavascriptImgInterface javascriptImgInterface = new JavascriptImgInterface();
        // Exposes only methods marked @JavascriptInterface, here postMessage, to page scripts
        // under the name Android.
        webView.addJavascriptInterface(javascriptImgInterface, "Android");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // The dialog cannot be cancelled and swallows every key, so only its confirm button
            // closes it. The JsResult is confirmed at once, so the script continues without
            // waiting for the user.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                // 屏蔽所有按键事件
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                // 禁止响应按back键的事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();// 因为没有绑定事件，需要强行confirm,否则页面会变黑显示不了内容。
                return true;
            }
            // Shows the spinner for any progress below 100, including loads not started by a pull,
            // and hides it when the page completes.
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    verticalSwipeRefreshLayout.setRefreshing(false);
                }else{
                    if(!verticalSwipeRefreshLayout.isRefreshing()){
                        verticalSwipeRefreshLayout.setRefreshing(true);//设置为刷新状态
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            // Null titles are skipped, so the list holds only real strings.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(title!=null){
                    titles.add(title);
                }
            }

        });
        webView.loadUrl(vrurl);
    }

    /**
     * 连续点返回按钮，逐级返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the topmost recorded title matches the header text, the activity closes even when
        // history remains. Otherwise the WebView steps back and the header shows the title now on
        // top of the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                if(titles.get(titles.size()-1).equals("评价管理")){
                    tv_title.setText("");
                    finish();
                }else{
                    webView.goBack();
                    try {
                        // Popping the last entry makes the following lookup fail; that exception
                        // is caught and the header keeps its text.
                        titles.remove(titles.size()-1);
                        tv_title.setText(titles.get(titles.size()-1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Consuming the event here keeps the activity open; every other path reaches
                    // super for default key handling.
                    return true;
                }
            }else{
                tv_title.setText("");
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the back key, the back button leaves titles untouched when it navigates back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    if(titles.get(titles.size()-1).equals("评价管理")){
                        tv_title.setText("");
                        finish();
                    }else{
                        webView.goBack();
                        // Switches the WebView to skip its cache for all later loads, not just the
                        // page being returned to.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    }
                }else{
                    tv_title.setText("");
                    finish();
                }
                break;
            case R.id.tv_guanbi:
                finish();
                break;
        }
    }
    /**
     * 内部类，拦截H5访问
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面开始加载时调用
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel links open the dialer with the number filled in rather than placing a call, and
            // the intent carries FLAG_ACTIVITY_NEW_TASK.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // http and https are loaded in this WebView. Any other scheme is dropped, because
                // returning true stops the WebView from handling the URL itself.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
            }
            return true;// 返回true时在当前WebView中继续跳转
        }

    }


    private class JavascriptImgInterface {
        /**
         * Called by page script on a WebView background thread rather than the main thread, and
         * starts the activity from there.
         */
        @JavascriptInterface
        public void postMessage() {
            Intent intent = new Intent(MyPinglunActivity.this, ChongZhiActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 销毁Webview
     */
    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before being destroyed, so the layout no longer
        // holds it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading stops and scripts are disabled before history and child views are cleared
            // and the WebView destroyed. The field is then nulled, so the null check makes any
            // later pass skip this block.
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
