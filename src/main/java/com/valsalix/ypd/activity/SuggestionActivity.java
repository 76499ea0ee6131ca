/*
 * Shows a suggestion screen that lists earlier feedback and lets the user send a new suggestion.
 * onCreate checks connectivity, then calls duquyiji, which requests the list over OkHttp. Its
 * callback parses the JSON and posts a Message to mHandlersj, which runs on the main thread and
 * either toasts the server's message (what 0) or binds a fresh adapter (what 1). Submitting from
 * onClick sends the trimmed text in another request. A "10000" code there posts what 2, which
 * clears the input and calls duquyiji again so the list refreshes. The parsed list travels from
 * the callback thread to the handler through the yjfhsjlt field.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.YiyianfankuiAdapte;
import com.valsalix.ypd.bean.YijianfankuisujuBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建议
 */
public class SuggestionActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private EditText et_content;
    private TextView text_submittj;
    private ListView yijianlist;
    /**
     * Replaced with a new instance on every what 1 message, never updated in place.
     */
    private YiyianfankuiAdapte detailadptere;
    /**
     * Written on an OkHttp callback thread just before what 1 is sent, and read by mHandlersj on
     * the main thread.
     */
    private List<YijianfankuisujuBean> yjfhsjlt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestionlist);
        initViews();
        // The connectivity check gates only this first load; when offline nothing retries, and the
        // list stays unbound until a later successful submit triggers duquyiji.
        if(!CheckUtil.isNetworkConnected(SuggestionActivity.this)){
            ToastUtil.showShort("网络连接失败！");
        }else{
            duquyiji();
        }

    }

    /**
     * Must run before anything else touches the view fields, because both click handling and
     * mHandlersj dereference them.
     */
    private void initViews() {
        iv_back = (RelativeLayout) findViewById(R.id.fanhui);
        et_content = (EditText) findViewById(R.id.et_content);
        text_submittj = (TextView) findViewById(R.id.text_submittj);
        yijianlist=(ListView)findViewById(R.id.yijianlist);

        iv_back.setOnClickListener(this);
        text_submittj.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;

            case R.id.text_submittj:
                if(!CheckUtil.isNetworkConnected(SuggestionActivity.this)){
                    ToastUtil.showShort("网络连接失败！");
                }else{
                    // Trimming makes whitespace-only input count as empty: "   " becomes "" and
                    // gets the prompt toast instead of a request.
                    final String content = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(SuggestionActivity.this, "请输入您的建议", Toast.LENGTH_SHORT).show();
                    } else {
                        // The plain Thread only builds the URL and enqueues the call; OkHttp then
                        // runs the request and its callback on its own worker thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The content is URL-encoded as UTF-8 so spaces and Chinese
                                    // text survive in the query, e.g. "a b" becomes "a+b". The
                                    // token defaults to "" when none is stored, and the xzurl()
                                    // result is appended verbatim.
                                    String url = "http://api.market.example/marketimportantbusiness/ImportantBusiness/"
                                            + "HcMessageController/add?&token="
                                            + SpUtil.get("token","")
                                            +"&content="+URLEncoder.encode(content, "UTF-8")+
                                            "&version="+VersionUtil.getLocalVersion(SuggestionActivity.this)+ XingZhengURl.xzurl();
                                    // the query carries the login token, so only the path is logged
                                    Log.e("lk","url---"+url.substring(0, url.indexOf('?')));
                                    OkHttpClient client = new OkHttpClient();
                                    Request request = new Request.Builder()
                                            .url(url).build();
                                    Call call = client.newCall(request);
                                    // These callbacks do not run on the UI thread, so the only UI
                                    // effect, clearing and reloading, is routed through
                                    // mHandlersj.
                                    call.enqueue(new okhttp3.Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            // A transport failure is only logged: no toast appears
                                            // and the typed text stays in the box.
                                            Log.i("======加载失败====", "加载失败");
                                        }
                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // The body is read once into a string, since an OkHttp
                                            // response body can be consumed only once.
                                            String info = response.body().string();
                                            try {
                                                JSONObject jsonObject = new JSONObject(info);
                                                String err_code = jsonObject.getString("code");
                                                // Only code "10000" sends what 2; any other code
                                                // leaves the input and list untouched.
                                                if ("10000".equals(err_code)) {
                                                    Message message = new Message();
                                                    message.what = 2;
                                                    mHandlersj.sendMessage(message);
                                                }
                                            } catch (JSONException e) {
                                                // getString throws JSONException when "code" is
                                                // absent or the body is not JSON, so that case also
                                                // ends with no UI change.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        }).start();
                    }
                }

                break;
        }
    }

    /**
     * A Handler built without a Looper argument attaches to the thread that constructs the
     * activity, the main thread, so handleMessage may touch views.
     */
    public final Handler mHandlersj= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // obj holds the server's "message" string set in duquyiji's non-"10000"
                    // branch.
                    String tishi = (String) msg.obj;
                    Toast.makeText(SuggestionActivity.this, tishi, android.widget.Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Wraps whatever list the latest duquyiji response parsed.
                    detailadptere=new YiyianfankuiAdapte(SuggestionActivity.this,yjfhsjlt);
                    yijianlist.setAdapter(detailadptere);
                    break;
                case 2:
                    // Clearing the input first leaves an empty box while the list reloads; this
                    // reload is the only refresh after a submit.
                    et_content.setText(null);
                    duquyiji();
                   break;
                default:
                    break;
            }
        }

    };

    /**
     * Fetches the feedback list. On code "10000" it parses resultCode into yjfhsjlt and only then
     * sends what 1, so the handler sees the new list. On any other code it sends the server
     * message as what 0.
     */
    public void duquyiji(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://api.market.example/marketimportantbusiness/ImportantBusiness/"+"HcMessageController/ctrl?"
                                                    +"&token="
                                                    +SpUtil.get("token", "")
                                                    +"&version="
                                                    +VersionUtil.getLocalVersion(SuggestionActivity.this)+ XingZhengURl.xzurl();
                    // the query carries the login token, so only the path is logged
                    Log.e("aaa","-----意见反馈------"+url.substring(0, url.indexOf('?')));
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String info = response.body().string();
                            try {

                                JSONObject jsonObject = new JSONObject(info);
                                String err_code = jsonObject.getString("code");
                                if ("10000".equals(err_code)) {
                                    // The anonymous TypeToken subclass keeps the generic type
                                    // List<YijianfankuisujuBean> at runtime, which a plain class
                                    // literal would erase.
                                    yjfhsjlt = JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<YijianfankuisujuBean>>() {
                                    }.getType());
                                    Message message = new Message();
                                    message.what = 1;
                                    mHandlersj.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = 0;
                                    // If "message" is missing, getString throws before
                                    // sendMessage, so no toast is shown.
                                    message.obj = jsonObject.getString("message");
                                    mHandlersj.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        }).start();
    }
}
