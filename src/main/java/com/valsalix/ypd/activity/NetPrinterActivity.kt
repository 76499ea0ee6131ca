/*
 * Loads the print-settings page into a WebView. Its URL is a fixed base followed by whatever
 * XingZhengURl.xzurl() returns. initViews sets up JavaScript, DOM storage, layout and caching, and
 * adds a bridge named Android. It also sets a WebViewClient that wipes history whenever the base
 * page finishes loading, and a WebChromeClient that turns page alerts into native dialogs and
 * drives the swipe-refresh spinner as a load indicator. Back, from the key or the on-screen
 * button, walks the WebView history before leaving the activity.
 */
package com.valsalix.ypd.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valsalix.ypd.R
import com.valsalix.ypd.utils.XingZhengURl

/**
 * 打印设置
 */
class NetPrinterActivity : AppCompatActivity() {
    private lateinit var webSettings: WebSettings
    private lateinit var webView: WebView
    private lateinit var verticalSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var iv_back: RelativeLayout
    private lateinit var url: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_printer)
        // The base already ends in a question mark, so the returned string becomes the query as
        // is.
        url = "http://shop.example:8899/MerchantProject/NetPrinter?"+XingZhengURl.xzurl()

        initViews()
    }

    fun initViews(){
        iv_back = findViewById(R.id.iv_back) as RelativeLayout
        verticalSwipeRefreshLayout = findViewById(R.id.refreshlayout) as SwipeRefreshLayout
        webView = findViewById(R.id.webView) as WebView
        // Returning false leaves every touch to the WebView's own handling.
        webView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        webSettings = webView.getSettings()
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true)
        //DOM存储
        webSettings.setDomStorageEnabled(true)
        //启用webview对文件的访问
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        //支持viewport
        webSettings.setUseWideViewPort(true)
        //设置webview页面自适应屏幕
        webSettings.setLoadWithOverviewMode( true )
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm. SINGLE_COLUMN)
        //启动应用缓存
        webSettings.setAppCacheEnabled( true)
        // Focus lets inputs in the page receive keyboard input.
        webView.requestFocus()
        //支持js调用Android的方法
        webView.addJavascriptInterface( JavascriptImgInterface(), "Android")
        webView.setWebViewClient(MyWebViewClient())
        webView.setWebChromeClient(object : WebChromeClient() {
            // The page's script resumes at once because result.confirm() is called right after
            // show(), while the native dialog stays up until its button is pressed; returning true
            // stops the WebView's default alert.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder: AlertDialog.Builder = AlertDialog.Builder(view.getContext())
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null)
                //拦截弹窗上的按键
                builder.setOnKeyListener( object
                    : DialogInterface.OnKeyListener {
                    // Consuming every key, back included, together with setCancelable(false) means
                    // only the confirm button closes the alert.
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event)
                        return true
                    }
                })
                builder.setCancelable( false)
                val dialog: AlertDialog = builder.create()
                dialog.show()
                result.confirm()
                return true
            }
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the spinner stops and pull-to-refresh is disabled; below 100 the spinner
                // is only started when it is not already showing, so repeated progress events
                // don't restart it.
                if (newProgress == 100) {
                    verticalSwipeRefreshLayout.setRefreshing(false);
                    verticalSwipeRefreshLayout.setEnabled(false);
                } else {
                    //网页加载进度
                    if (!verticalSwipeRefreshLayout.isRefreshing) verticalSwipeRefreshLayout.setRefreshing(true)
                }
                super.onProgressChanged(webView, newProgress)
            }
        })
        webView.loadUrl(url)
        // The on-screen back button follows the same history-first rule as the back key.
        iv_back.setOnClickListener {onBackPressed() }
    }


    override fun onBackPressed() {
        //点击返回按钮的时候判断有没有上一页
        if (webView.canGoBack()) {
            webView.goBack() // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed()//退出本页
        }
    }

    class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * When the base page finishes loading, earlier history is cleared, so back from that page
         * exits the activity instead of returning to older pages.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            //点击首页结束后清除全部历史
            if (url.startsWith("http://shop.example:8899/MerchantProject/NetPrinter?")) {
                view.clearHistory()
            }
        }
    }
    /**
     * Exposed to page script as Android; its only method, demo, has an empty body, so a call from
     * script has no effect.
     */
    private class JavascriptImgInterface {
        @JavascriptInterface
        fun demo() {

        }
    }
}
