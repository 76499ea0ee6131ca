/*
 * Shows a market's product-management web page in a WebView and bridges it to native screens.
 * onCreate builds the page address from the stored market id, the token and XingZhengURl.xzurl().
 * initViews then configures the WebView, registers JavascriptImgInterface under the name "Android"
 * and loads the page. Page script calls the bridge to open native activities, some for a result.
 * onActivityResult pushes the returned image paths or values back into the page by calling named
 * JavaScript functions. onResume calls the page's getData() each time the screen comes to the
 * front, and onDestroy detaches and destroys the WebView.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.CSCommodityRecyclerAdapter;
import com.valsalix.ypd.adapter.CSCommodityRecyclerAdapterTwo;
import com.valsalix.ypd.alipay.Base64;
import com.valsalix.ypd.bean.ProductListBeanone;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.ByteArrayOutputStream;

public class CSCommodityActivity extends Activity{
	private RelativeLayout iv_back;
	private SwipeRefreshLayout verticalSwipeRefreshLayout;
	private WebView webView;
	private WebSettings webSettings;
	/**
	 * Base page address. isAppPage compares every navigated URL's scheme, host and port against
	 * it, so it must be set before initViews loads anything, as onCreate does.
	 */
	private String vrurl;
	private final boolean isSelling=true;
	private XRecyclerView recyclerView;
	private CSCommodityRecyclerAdapter mCommodityRecyclerAdapter;
	private CSCommodityRecyclerAdapterTwo mCommodityRecyclerAdaptertwo;
	private LinearLayoutManager mLayoutManager;
	private final String is_putaway="1";
    private final int pl=0;
	private final String flag="0";
	private final int djxb=0;
	private final int psos=0;
	private String pic,lbpiccs,pics,pdlxs;
	/**
	 * Filled from the extras of a request-30000 result. Each maps to its own page function:
	 * logoPath to getjishou, 1 to getjishou1, 2 to getjishou3, 3 to getjishou4, 4 to getjishou2, 5
	 * to getjishou5 and 6 to getjishou6, so the numbers do not line up one to one.
	 */
	private String logoPath,logoPath1,logoPath2,logoPath3,logoPath4,logoPath5,logoPath6;
	private ProductListBeanone allList;
	/**
	 * Has the same value as the literal 30000 that shangchuan, shangchuans and onActivityResult
	 * use, so changing one without the others breaks the request match.
	 */
	public final static int REQUEST_TAKE_PHOTOCLL=30000;
	private Runnable delRunnable,updateRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cscommodity);
		// SpUtil.get falls back to "", so a missing market id or token still yields the parameter
		// with an empty value, for example "marketId=&token=".
		vrurl= "http://vue.shop.example:8899/MerchantProject/Shanpingguanli/shangpinguanli?marketId="+ SpUtil.get("market_id","")+"&token="+SpUtil.get("token","")+XingZhengURl.xzurl();
		// The regex replaces everything after "token=" up to the next '&', so "token=abc&x=1" is
		// logged as "token=***&x=1".
		Log.e("eee", "---vrurl--"+vrurl.replaceAll("token=[^&]*", "token=***"));
		initViews();
	}
	private void initViews() {
		iv_back =  (RelativeLayout) findViewById(R.id.iv_back);
		verticalSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refreshlayout);
		webView = (WebView) findViewById(R.id.webView);
		// Returning false leaves the touch unconsumed, so the WebView still scrolls and receives
		// clicks.
		webView.setOnTouchListener((view,motionEvent) -> false);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		//支持自适应
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setAppCacheEnabled(true);
		webSettings.setSavePassword(false);
		webView.requestFocus();
		//添加js的类 Android类被js调用
		webView.addJavascriptInterface(new JavascriptImgInterface(), "Android");
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// The page's alert() is shown as a native dialog instead of the WebView default.
				AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
				b.setTitle("提示");
				b.setMessage(message);
				b.setPositiveButton("确定", null);
				// Returning true consumes every key, back included. Together with
				// setCancelable(false), the dialog can only be closed with the button.
				b.setOnKeyListener((dialog, keyCode, event) -> {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event="+ event);
                    return true;
                });
				// 禁止响应按back键的事件
				b.setCancelable(false);
				b.create().show();
				// The alert is confirmed at once, before the user taps anything, so the page
				// script resumes without waiting on the dialog.
				result.confirm();// 因为没有绑定事件，需要强行confirm
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The swipe-refresh spinner acts as the load indicator. At 100 it stops and the
				// layout is disabled so it cannot be pulled. Nothing here re-enables it, so after
				// the first full load it stays disabled. Below 100 it is switched on only when not
				// already spinning.
				if (newProgress == 100) {
					verticalSwipeRefreshLayout.setRefreshing(false);
					verticalSwipeRefreshLayout.setEnabled(false);
				} else {
					if (!verticalSwipeRefreshLayout.isRefreshing()) {
						verticalSwipeRefreshLayout.setRefreshing(true);
					}
				}
				super.onProgressChanged(webView, newProgress);
			}
		});
		webView.loadUrl(vrurl);
		// The on-screen back button goes back in the WebView only when there is history and the
		// current page is not the list page. On the list page it closes the activity even if
		// history exists, unlike the hardware back in onBackPressed.
		iv_back.setOnClickListener(view -> {
			if (webView.canGoBack() && !webView.getUrl().contains("/Shanpingguanli/shangpinguanli")) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Hardware back steps through WebView history first and leaves the activity only when none
		// is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(webView, url);
			// When the list page finishes loading, the history is dropped so that list page
			// becomes the root. A later back then leaves the activity instead of returning to
			// pages opened before it.
			if (url.startsWith("http://vue.shop.example:8899/MerchantProject/Shanpingguanli/shangpinguanli?")){
				webView.clearHistory();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {// 判断url开头
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else if (isAppPage(url)) {
				view.loadUrl(url);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.e("eee", "no activity for url: " + url);
				}
			}
			return true;
		}
	}

	private boolean isAppPage(String url) {
		// Uri.getPort() returns -1 when no port is written. Because vrurl names its port, a link
		// to the same host without the port gives -1 against the explicit one, so it is not
		// matched and opens externally. A null scheme or host also gives false.
		Uri base = Uri.parse(vrurl);
		Uri target = Uri.parse(url);
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}

	/**
	 * Bridge methods run on the WebView's JavaScript thread, not the UI thread. Each one only
	 * builds an Intent and starts an activity.
	 */
	private class JavascriptImgInterface {
		@JavascriptInterface
		public void goFabu() {
			// goFabu sends czcll "1" with no id, while gobianji sends "0" plus the id.
			// CSAddCommodityActivity can only tell the two calls apart by these extras.
			Intent intent = new Intent(CSCommodityActivity.this, CSAddCommodityActivity.class);
			intent.putExtra("czcll", String.valueOf(1));
			startActivity(intent);
		}

		@JavascriptInterface
		public void gobianji(String id) {
			Intent intent = new Intent(CSCommodityActivity.this, CSAddCommodityActivity.class);
			intent.putExtra("czcll", String.valueOf(0));
			intent.putExtra("id", id);
			startActivity(intent);
		}

		@JavascriptInterface
		public void canjiahuodong(String id) {
			Intent intent = new Intent(CSCommodityActivity.this, HouDongLiexingActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}

		@JavascriptInterface
		public void guanlihuodong(String id) {
			Intent intent = new Intent(CSCommodityActivity.this,MiaoShaHuodongActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}

		@JavascriptInterface
		public void shangpinxiangqing(String id, String shouchu) {
			Intent intent = new Intent(CSCommodityActivity.this, SupermarketDP.class);
			intent.putExtra("id", id);
			intent.putExtra("shouchu", shouchu);
			startActivity(intent);
		}

		@JavascriptInterface
		public void shangchuan(String piczt, String piclb, String piclbs,String piczt1,String piczt2,String piclbs1,String piclbs2) {
			Intent intent = new Intent(CSCommodityActivity.this, Uploadpictures.class);
			intent.putExtra("pdxg", "1");
			intent.putExtra("piczt", piczt);
			intent.putExtra("piczt1",piczt1);
			intent.putExtra("piczt2",piczt2);
			intent.putExtra("piclb", piclb);
			intent.putExtra("piclbs", piclbs);
			intent.putExtra("piclbs1",piclbs1);
			intent.putExtra("piclbs2",piclbs2);
			startActivityForResult(intent, 30000);
		}

		@JavascriptInterface
		public void shangchuans(String tukupic, String tukuzhupic, String tukuzhupics,String tukupic1,String tukupic2,String tukuzhupics1,String tukuzhupics2) {
			Intent intent = new Intent(CSCommodityActivity.this, Uploadpictures.class);
			intent.putExtra("pdxg", "0");
			intent.putExtra("tukupic",tukupic);
			intent.putExtra("tukupic1",tukupic1);
			intent.putExtra("tukupic2",tukupic2);
			intent.putExtra("tukuzhupic",tukuzhupic);
			intent.putExtra("tukuzhupics",tukuzhupics);
			intent.putExtra("tukuzhupics1",tukuzhupics1);
			intent.putExtra("tukuzhupics2",tukuzhupics2);
			// logoPath is added only for a non-null main image, so the receiving screen sees no
			// such extra otherwise.
			if (tukuzhupic!=null){
				intent.putExtra("logoPath",tukuzhupic);
			}
			startActivityForResult(intent, 30000);
		}

		@JavascriptInterface
		public void danzhangbianji(String title) {
			// danzhangbianji and danzhangbianjis build the same Intent (pdlx "2" plus the title)
			// under request 20000.
			Intent intent = new Intent(CSCommodityActivity.this, ReleaseBabyTypeActivity.class);
			intent.putExtra("pdlx", "2");
			intent.putExtra("et_title", title);
			startActivityForResult(intent, 20000);
		}
		@JavascriptInterface
		public void danzhangbianjis(String title) {
			Intent intent = new Intent(CSCommodityActivity.this, ReleaseBabyTypeActivity.class);
			intent.putExtra("pdlx", "2");
			intent.putExtra("et_title", title);
			startActivityForResult(intent, 20000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the activity returns to the front, for example after any of the screens
		// started by the bridge, so the page can reload its data.
		webView.loadUrl("javascript:getData()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This branch reads data.getExtras() directly, so a result carrying an Intent with no
		// extras is not handled here.
		if (requestCode == 30000 && data!=null) {
			Log.e("sssssssssssssssssssss", "onActivityResult: "+data.getExtras());
			logoPath = data.getExtras().getString("logoPath");
			logoPath1 = data.getExtras().getString("logoPath1");
			logoPath2 = data.getExtras().getString("logoPath2");
			logoPath3 = data.getExtras().getString("logoPath3");
			logoPath4 = data.getExtras().getString("logoPath4");
			logoPath5 = data.getExtras().getString("logoPath5");
			logoPath6 = data.getExtras().getString("logoPath6");
			// A path containing "storage" is read from disk, re-encoded as PNG (the quality value
			// of 100 has no effect for PNG) and sent as a base64 data URL. A path containing
			// "file" is passed through unchanged. "storage" is tested first, so a path containing
			// both words is encoded. Any other path is ignored.
			if (logoPath!=null && logoPath.contains("storage")){
				if (logoPath!=null && !logoPath.equals("") && !logoPath.equals("null") && !logoPath.equals("undefined")) {
					Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] appicon = baos.toByteArray();// 转为byte数组
					String b64Str = Base64.encode(appicon);
					String b64StrBase64 = "data:image/png;base64," + b64Str;
					// The value is placed between single quotes, so the page function receives it
					// as a JavaScript string. The result callback is left empty.
					webView.evaluateJavascript("javascript:getjishou('" + b64StrBase64 + "')", value -> {
                    });
				}
			}else if (logoPath!=null && logoPath.contains("file")){
				if (logoPath!=null && !logoPath.equals("") && !logoPath.equals("null") && !logoPath.equals("undefined")) {
					webView.evaluateJavascript("javascript:getjishou('" + logoPath + "')", value -> {
                    });
				}
			}
			// The same rule as for logoPath applies to each remaining path. "", "null" and
			// "undefined" are skipped before the storage/file test.
			if (logoPath1!=null && !logoPath1.equals("") && !logoPath1.equals("null") && !logoPath1.equals("undefined")) {
				if (logoPath1.contains("storage")) {
					if (logoPath1!=null && !logoPath1.equals("") && !logoPath1.equals("null") && !logoPath1.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath1);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						webView.evaluateJavascript("javascript:getjishou1('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath1.contains("file")) {
					if (logoPath1!=null && !logoPath1.equals("") && !logoPath1.equals("null") && !logoPath1.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou1('" + logoPath1 + "')", value -> {
                        });
					}
				}
			}
			if (logoPath2!=null && !logoPath2.equals("") && !logoPath2.equals("null") && !logoPath2.equals("undefined")) {
				if (logoPath2.contains("storage")) {
					if (logoPath2!=null && !logoPath2.equals("") && !logoPath2.equals("null") && !logoPath2.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath2);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						// logoPath2 goes to getjishou3, not getjishou2. See the mapping on the
						// logoPath fields.
						webView.evaluateJavascript("javascript:getjishou3('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath2.contains("file")) {
					if (logoPath2!=null && !logoPath2.equals("") && !logoPath2.equals("null") && !logoPath2.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou3('" + logoPath2 + "')", value -> {
                        });
					}
				}
			}
			if (logoPath3!=null && !logoPath3.equals("") && !logoPath3.equals("null") && !logoPath3.equals("undefined")) {
				if (logoPath3.contains("storage")) {
					if (logoPath3!=null && !logoPath3.equals("") && !logoPath3.equals("null") && !logoPath3.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath3);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						webView.evaluateJavascript("javascript:getjishou4('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath3.contains("file")) {
					if (logoPath3!=null && !logoPath3.equals("") && !logoPath3.equals("null") && !logoPath3.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou4('" + logoPath3 + "')", value -> {
                        });
					}
				}
			}
			if (logoPath4!=null && !logoPath4.equals("") && !logoPath4.equals("null") && !logoPath4.equals("undefined")) {
				if (logoPath4.contains("storage")) {
					if (logoPath4!=null && !logoPath4.equals("") && !logoPath4.equals("null") && !logoPath4.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath4);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						// logoPath4 goes to getjishou2.
						webView.evaluateJavascript("javascript:getjishou2('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath4.contains("file")) {
					if (logoPath4!=null && !logoPath4.equals("") && !logoPath4.equals("null") && !logoPath4.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou2('" + logoPath4 + "')", value -> {
                        });
					}
				}
			}
			if (logoPath5!=null && !logoPath5.equals("") && !logoPath5.equals("null") && !logoPath5.equals("undefined")) {
				if (logoPath5.contains("storage")) {
					if (logoPath5!=null && !logoPath5.equals("") && !logoPath5.equals("null") && !logoPath5.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath5);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						webView.evaluateJavascript("javascript:getjishou5('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath5.contains("file")) {
					if (logoPath5!=null && !logoPath5.equals("") && !logoPath5.equals("null") && !logoPath5.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou5('" + logoPath5 + "')", value -> {
                        });
					}
				}
			}
			if (logoPath6!=null && !logoPath6.equals("") && !logoPath6.equals("null") && !logoPath6.equals("undefined")) {
				if (logoPath6.contains("storage")) {
					if (logoPath6!=null && !logoPath6.equals("") && !logoPath6.equals("null") && !logoPath6.equals("undefined")) {
						Bitmap bitmap = BitmapFactory.decodeFile(logoPath6);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] appicon = baos.toByteArray();// 转为byte数组
						String b64Str = Base64.encode(appicon);
						String b64StrBase64 = "data:image/png;base64," + b64Str;
						webView.evaluateJavascript("javascript:getjishou6('" + b64StrBase64 + "')", value -> {
                        });
					}
				} else if (logoPath6.contains("file")) {
					if (logoPath6!=null && !logoPath6.equals("") && !logoPath6.equals("null") && !logoPath6.equals("undefined")) {
						webView.evaluateJavascript("javascript:getjishou6('" + logoPath6 + "')", value -> {
                        });
					}
				}
			}
		}
		// The four extras are forwarded without checks. A missing one is null, and string
		// concatenation turns it into the text "null", so getjishous('null') reaches the page.
		// Order: lbpic to getjishous, pic to getjishousss, pdxg to getjishouss, pics to
		// getjishoussss.
		if (requestCode == 20000 && data!=null) {
			pic=data.getStringExtra("pic");
			lbpiccs=data.getStringExtra("lbpic");
			pics=data.getStringExtra("pics");
			pdlxs=data.getStringExtra("pdxg");
			webView.evaluateJavascript("javascript:getjishous('" + lbpiccs + "')", value -> {
            });
			webView.evaluateJavascript("javascript:getjishousss('" + pic + "')", value -> {
            });
			webView.evaluateJavascript("javascript:getjishouss('" + pdlxs + "')", value -> {
            });
			webView.evaluateJavascript("javascript:getjishoussss('" + pics + "')", value -> {
            });
		}
	}
	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent first so it is no longer attached when destroyed.
		// Loading then stops, JavaScript is switched off, history and views are cleared, and only
		// then is destroy() called. Nulling the field makes a repeated call skip this block.
		if(webView != null){
			ViewParent parent = webView.getParent();
			if(parent != null){
				((ViewGroup)parent).removeView(webView);
			}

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
