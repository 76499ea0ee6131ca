/*
 * Lets a user pick one of nine fixed type labels, attach a cropped photo, and submit both in two
 * server calls. Tapping the picture starts a pick or capture (request 4 or 5), and that result is
 * sent to a crop screen (request 3), whose output path is kept in logoPath. submit() first uploads
 * the image file. Only after the server answers with code 10000 does the main-thread handler take
 * the returned picture reference and call upload(), which posts the type, the label and that
 * reference. The OkHttp callbacks run off the main thread, so every outcome becomes a Message on
 * mhandler, which owns the progress dialog, the toasts and the final setResult and finish.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.ImageTypeAdapter;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DeleteSD;
import com.valsalix.ypd.utils.ImageUriUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZzscImagActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;

    private ImageView iv_baobeliebiao;

    private TextView textwc;

    /**
     * The 1-based position, as a string, of the label chosen in showDialog. It stays null until a
     * choice is made, and submit refuses to send while it is empty.
     */
    private String type;

    private String title;


    /**
     * Path of the cropped image, set by the request-3 result. submit stops with a toast while it
     * is empty.
     */
    private String logoPath;


    private TextView edsuru;

    /**
     * Created anew on each submit and dismissed only from mhandler.
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    /**
     * List order matters, because index + 1 becomes the numeric type sent to the server.
     */
    private List<String> imgtypes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sjzzsc);
        // For example, the ninth label added below (index 8) is sent as type "9".
        imgtypes = new ArrayList<>();
        imgtypes.add("营业执照");
        imgtypes.add("小餐饮作坊执照");
        imgtypes.add("食品卫生许可证");
        imgtypes.add("健康证");
        imgtypes.add("食品生产经营小散户登记备案证");
        imgtypes.add("食品小摊点备案卡");
        imgtypes.add("餐饮服务许可证");
        imgtypes.add("酒类流通备案登记表");
        imgtypes.add("身份证");
        initlayout();

    }

    private void initlayout() {
        iv_back = findViewById(R.id.iv_back);

        edsuru = findViewById(R.id.edsuru);
        textwc = findViewById(R.id.textwc);
        iv_baobeliebiao = findViewById(R.id.iv_baobeliebiao);
        iv_baobeliebiao.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        textwc.setOnClickListener(this);
        edsuru.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_baobeliebiao:
                // The first callback launches with request code 4 and the second with 5.
                // onActivityResult routes both to the crop step.
                ImageUriUtil.openOrCreatePhoto(this,
                        intent -> startActivityForResult(intent, 4),
                        intent -> startActivityForResult(intent, 5));
                break;
            case R.id.textwc:
                submit();
                break;
            case R.id.edsuru:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.layout_img_type, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RecyclerView rvImgType = view.findViewById(R.id.rv_img_type);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        ImageTypeAdapter imageTypeAdapter = new ImageTypeAdapter(imgtypes, this);
        rvImgType.setLayoutManager(manager1);
        rvImgType.setAdapter(imageTypeAdapter);
        // Tapping position 2 sets type to "3" and title to the third label, shows that label in
        // edsuru, then closes the dialog.
        imageTypeAdapter.setmOnItemClickListener((view1, position) -> {
            type = (position + 1) + "";
            title = imgtypes.get(position);
            edsuru.setText(title);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so cancelled returns are ignored. Any other code, including
        // RESULT_OK (-1), goes on.
        if (resultCode != 0) {
            switch (requestCode) {
                case 3:
                    // The crop result is saved under the name SJZZT.jpg. The callback gives the
                    // bitmap for the preview and the file path that submit later uploads.
                    ImageUriUtil.setPicToViewer(this, "SJZZT.jpg", (photo, imgPath) -> {
                        iv_baobeliebiao.setImageBitmap(photo);
                        logoPath = imgPath;
                    });
                    break;
                case 4:
                    // The request-4 result carries a URI in data. The request-5 result is read
                    // without it, so the other overload is used. Both send the crop to request 3.
                    ImageUriUtil.miuiStartPhotoZoom(this, data.getData(), intent -> startActivityForResult(intent, 3));
                    break;
                case 5:
                    ImageUriUtil.miuiStartPhotoZoom(this, intent -> startActivityForResult(intent, 3));
                    break;
            }
        }
    }


    private void submit() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }

        // The title is re-read from the visible, trimmed text. Both it and type must be set, since
        // type alone is never shown to the user.
        title = edsuru.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(type)) {
            ToastUtil.showShort("请选择图片类型");
            return;
        }
        if (TextUtils.isEmpty(logoPath)) {
            ToastUtil.showShort("请添加资质图");
            return;
        }

        // The dialog is shown before the asynchronous call. Handler cases 1, 3 and 4 dismiss it,
        // while case 5 leaves it open during the second request.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("上传中...");
        File file = new File(logoPath);


        //创建OKHttpClient请求对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //上传的类型
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //                                      上传的服务器参数          值
        builder.addFormDataPart("token", (String) SpUtil.get("token", ""));
        // The token and the user fields around it are read from SpUtil with an empty-string
        // default, so a missing value is sent as an empty part.
        builder.addFormDataPart("foldername", "supermarket");
        builder.addFormDataPart("imgname", "pic");
        builder.addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersion(this)));
        builder.addFormDataPart("city", (String) SpUtil.get("city", ""));
        builder.addFormDataPart("qfyz", (String) SpUtil.get("qfyx", ""));
        builder.addFormDataPart("uid", (String) SpUtil.get("user_id", ""));
        builder.addFormDataPart("mobile", (String) SpUtil.get("user_mobile", ""));// 手机号

        //上传的文件
        builder.addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        //上传的文件如果有多个可以多添加几个
        //创建上传的请求对象
        MultipartBody multipartBody = builder.build();
        // The first step posts the image file to the upload endpoint. The version stored in SpUtil
        // is appended to the query, while the form carries the local app version.
        String url = "http://upload-server.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload?" + "&version=" + ((String) SpUtil.get("version", ""));
        //调用
        final Request request = new Request.Builder().url(url).post(multipartBody).build();
        // enqueue returns at once. The callbacks run on an OkHttp worker thread, which is why
        // results are passed to mhandler instead of touching views here.
        mOkHttpClient.newCall(request).enqueue(new Callback() {//okhttp上传
            @Override
            public void onFailure(Call call, IOException e) {//失败
                System.out.println("=凹槽======>>" + e);


                //发送信号量
                Message msg = new Message();
                // Case 3 shows a fixed connection-failure toast.
                msg.what = 3;
                mhandler.sendMessage(msg);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//成功

                String str = null;
                try {
                    str = response.body().string();
                    System.out.println("====>>" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    // Only the code "10000" counts as success. Every other code takes the else
                    // branch.
                    if ("10000".equals(jsonObject.getString("code"))) {
                        Message msg = new Message();
                        // resultCode holds JSON text of its own, which handler case 5 parses again
                        // to extract "pic".
                        msg.obj = jsonObject.getString("resultCode");
                        msg.what = 5;
                        mhandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        // Case 3 ignores obj and shows its fixed text, so this server message is
                        // not displayed.
                        msg.obj = jsonObject.getString("message");
                        mhandler.sendMessage(msg);

                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or lacks the expected keys, is treated like a
                    // connection failure.
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);

                }

            }
        });
    }

    /**
     * Second step, reached only from handler case 5. pzlj is the picture reference returned by the
     * first upload, sent as a plain text field rather than a file. title and type were already
     * checked by submit.
     */
    private void upload(String pzlj) {
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            //上传的类型
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //                                                  上传的服务器参数          值
            builder.addFormDataPart("token", (String) SpUtil.get("token", ""));
            builder.addFormDataPart("title", title);
            builder.addFormDataPart("type", type);

            Log.e("aaa", "-----title--------" + title + "-----type---" + type);

            builder.addFormDataPart("pic", pzlj);
            builder.addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersion(this)));
            builder.addFormDataPart("mobile", (String) SpUtil.get("user_mobile", ""));
            builder.addFormDataPart("city", (String) SpUtil.get("city", ""));
            builder.addFormDataPart("qfyz", (String) SpUtil.get("qfyx", ""));
            builder.addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

            Log.e("aaa", "----------mobile---------" + (String) SpUtil.get("user_mobile", "") + "--------uid-----" + (String) SpUtil.get("user_id", ""));
            //创建上传的请求对象
            MultipartBody multipartBody = builder.build();
            // This endpoint records the entry. Its outcome decides between handler cases 1, 4 and
            // 3.
            String url = "http://upload-server.example/marketimportantbusiness/ImportantBusiness/ZiZhiController/add?" + "&version=" + ((String) SpUtil.get("version", ""));
            //调用
            final Request request = new Request.Builder().url(url).post(multipartBody).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {//okhttp上传
                @Override
                public void onFailure(Call call, IOException e) {//失败
                    Log.e("aaa", "--上传logo onFailure---" + e.getMessage());

                    //发送信号量
                    Message msg = new Message();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//成功
                    String str = null;
                    try {
                        str = response.body().string();
                        Log.e("aaa", "---上传logo onResponse--" + str);

                        JSONObject jsonObject = new JSONObject(str);

                        if ("10000".equals(jsonObject.getString("code"))) {
                            Message msg = new Message();
                            // Case 1 finishes the activity with a success result.
                            msg.what = 1;
                            mhandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            // Case 4 dismisses the progress dialog and toasts the server's message
                            // from obj.
                            msg.what = 4;
                            msg.obj = jsonObject.getString("message");
                            mhandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 3;
                        mhandler.sendMessage(msg);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while building or enqueuing the request is reported as a connection
            // failure.
            Message msg = new Message();
            msg.what = 3;
            mhandler.sendMessage(msg);
        }
    }


    /**
     * Bound to the main looper so that the dialog, toasts and finish run on the UI thread. The
     * codes are 1 for saved, 3 for connection or parse failure, 4 for a server rejection with a
     * message, and 5 for image uploaded with obj holding the nested JSON.
     */
    final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 资质提交成功
                case 1:
                    try {
                        // Clears the Bz/Pzcj folder under the app's external files directory.
                        // Errors are swallowed so that a failed delete never blocks finishing.
                        DeleteSD.deleteSDFile(new File(getExternalFilesDir(""), "/Bz/Pzcj"));
                    } catch (Exception e) {
                    }

                    try {
                        progressDrawableAlertDialog.dismiss();


                        Intent intent = new Intent();
                        // The caller sees result code 1000 with an empty intent as the success
                        // signal.
                        setResult(1000, intent);
                        finish();

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }

                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        // Wrapped so that an exception here cannot escape from handleMessage.
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }

                    break;
                case 4:
                    try {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort((String) msg.obj);
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        // Parses the nested JSON forwarded from the first response and starts the
                        // second request with its "pic" value. On a parse error it only prints the
                        // stack trace.
                        JSONObject j = new JSONObject((String) msg.obj);
                        String pzlj = j.getString("pic");
                        upload(pzlj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to XPermissionUtils before the framework's own handling.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
