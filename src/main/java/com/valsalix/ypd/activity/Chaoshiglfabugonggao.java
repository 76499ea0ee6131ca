/*
 * Lets the user edit a supermarket notice, prefilled from the "neirong" intent extra, and submit
 * it to a remote update endpoint. onCreate reads the extra and init puts it in the editor and
 * wires the publish and back views. Publishing trims the text and passes any non-empty value to
 * xiugai, which builds a GET URL from the stored token, the encoded notice and the XingZhengURl
 * suffix, then enqueues it with OkHttp from a new thread. The server's "message" goes through
 * mHandler to a toast on the main thread, and the screen closes only when the response code is
 * "10000".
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Chaoshiglfabugonggao extends Activity implements View.OnClickListener {
    private EditText et_content;
    private TextView fabu;
    private RelativeLayout fanhui;
    private String nerong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdchaoshifabugonggao);
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and this line would then throw.
        nerong = getIntent().getExtras().getString("neirong");
        init();
    }

    public void init() {
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setSelection(et_content.getText().length());
        fabu = (TextView) findViewById(R.id.fabu);
        fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        // The current notice prefills the editor, so publishing without edits resends the same
        // text.
        et_content.setText(nerong);
        fabu.setOnClickListener(this);
        fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.fabu:
                //发布超市公告
                String trim = et_content.getText().toString().trim();
                // Whitespace-only input trims to empty and shows a prompt instead of calling the
                // server.
                if (!TextUtils.isEmpty(trim)) {
                    xiugai(trim);
                } else {
                    ToastUtil.showShort("请输入公告");
                }
                break;
        }
    }


    /**
     * The new thread only builds and enqueues the request; OkHttp then runs the callback on its
     * own worker thread, so any UI feedback has to go through mHandler.
     */
    public void xiugai(final String content) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String token = (String) SpUtil.get("token", "");
                    // UTF-8 URL encoding keeps spaces, '&' and non-ASCII notice text from breaking
                    // the query string, so "a b&c" is sent as "a+b%26c".
                    final String url = "https://rider-api.example/marketimportantbusiness/ImportantBusiness/RuKouController/update?" + "&token=" + token + "&notice=" + URLEncoder.encode(content, "UTF-8") + XingZhengURl.xzurl();
                    // 日志中隐藏token
                    Log.e("aaa", "----超市发布公告 修改公告接口----" + url.replace("token=" + token, "token=***"));
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure is only logged, so the user sees no message.
                            Log.i("======加载失败====", "加载失败");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            try {
                                final String string = response.body().string();
                                JSONObject jsonObject = new JSONObject(string);
                                // A missing "code" or "message" field throws JSONException, which
                                // is caught below and only printed.
                                String code = jsonObject.getString("code");
                                if ("10000".equals(code)) {
                                    String info = jsonObject.getString("message");
                                    Message message = new Message();
                                    message.what = CODE_SUCCESS;
                                    message.obj = info;
                                    mHandler.sendMessage(message);
                                    // The toast message is queued before finish(), so it is still
                                    // shown after the screen closes.
                                    finish();
                                } else {
                                    String info = jsonObject.getString("message");
                                    Message message = new Message();
                                    message.what = CODE_SUCCESS;
                                    message.obj = info;
                                    mHandler.sendMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    Call call = client.newCall(request);
                    call.enqueue(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static final int CODE_SUCCESS = 0;

    /**
     * Built in a field initializer on the main thread, so handleMessage runs on the UI thread;
     * both response branches use CODE_SUCCESS, so every server message ends up in this toast.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SUCCESS:
                    String obj = (String) msg.obj;
                    Toast.makeText(Chaoshiglfabugonggao.this, obj, Toast.LENGTH_SHORT).show();
                    break;

            }
            super.handleMessage(msg);
        }
    };


}
