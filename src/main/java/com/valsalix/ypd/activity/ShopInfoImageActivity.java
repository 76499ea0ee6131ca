/*
 * Lets the user take or pick a merchant image, crop it, upload it as a multipart form and hand the
 * server's stored path back to the calling screen. Tapping the image checks the camera permission,
 * then ImageUriUtil starts request 4 or 5. onActivityResult sends both of these into a crop as
 * request 3, and request 3 shows the bitmap and keeps its file path in logoPath. submit() posts
 * that file together with session values read from SpUtil. The OkHttp callback runs off the main
 * thread, so it reports through mhandler codes 3, 4 and 5, and code 5 finishes with RESULT_OK and
 * a "pic" extra.
 */
package com.valsalix.ypd.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valsalix.ypd.R;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  店铺信息界面-我的店铺(商家形象照)
 */
public class ShopInfoImageActivity extends Activity implements View.OnClickListener{

    private TextView edsuru,textwc;
    private RelativeLayout iv_back;
    private ImageView iv_baobeliebiao; // 商家形象照
    private String logoPath;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Stays "0" until the first denial, then becomes "1", after which later taps skip the system
     * request and only show the tip toast.
     */
    private String permission="0";

    /**
     * Requested together through XPermissionUtils, although the click handler checks only CAMERA
     * before asking.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.CAMERA, //相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //文件权限
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sjzzsc);
        initlayout();
    }

    //初始化
    private void initlayout() {
        iv_back = (RelativeLayout)findViewById(R.id.iv_back);
        textwc = (TextView) findViewById(R.id.textwc);  //完成
        iv_baobeliebiao = (ImageView) findViewById(R.id.iv_baobeliebiao); // 商家形象照
        edsuru = (TextView) findViewById(R.id.edsuru);
        // Hidden on this screen; only the back button, the image and the done text are wired to
        // clicks.
        edsuru.setVisibility(View.GONE);

        iv_baobeliebiao.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        textwc.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:   //返回
                finish();
                break;
            case R.id.iv_baobeliebiao: //商家形象照
                //动态获取权限(相机权限)
                int checkCallPhonepermission1 = ContextCompat.checkSelfPermission(ShopInfoImageActivity.this,
                        Manifest.permission.CAMERA);
                // Without camera permission it asks (or shows the tip) and returns without opening
                // the picker; onPermissionGranted does nothing, so the user has to tap the image
                // again after granting.
                if (checkCallPhonepermission1 != PackageManager.PERMISSION_GRANTED) {

                    Permissions();
                    return;
                }
                // The first callback launches its intent as request 4 and the second as request 5;
                // both results come back through onActivityResult.
                ImageUriUtil.openOrCreatePhoto(ShopInfoImageActivity.this, captureBitmap -> startActivityForResult(captureBitmap,4), captureBitmap -> startActivityForResult(captureBitmap,5));
                break;
            case R.id.textwc://完成
                submit();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is RESULT_CANCELED and is ignored; any other code is routed by request
        // code.
        if (resultCode == 0) { //取消时不处理
        } else {
            switch (requestCode) {
                // Request 4 returns a content URI in data, and that URI is passed to the crop,
                // which comes back as request 3.
                case 4:
                    ImageUriUtil.miuiStartPhotoZoom(this,data.getData(), captureBitmap -> startActivityForResult(captureBitmap,3));
                    break;
                // Request 5 returns no URI here, so the crop helper is called without one and
                // finds the image itself.
                case 5:
                    ImageUriUtil.miuiStartPhotoZoom(this, captureBitmap -> startActivityForResult(captureBitmap,3));
                    break;
                // The cropped result is saved under the name "SJZZT.jpg"; the bitmap is shown as a
                // preview and the saved path becomes logoPath for submit().
                case 3:
                    ImageUriUtil.setPicToViewer(this,"SJZZT.jpg",(bitmap, logoPath) -> {
                        iv_baobeliebiao.setImageBitmap(bitmap);
                        this.logoPath=logoPath;
                    });

            }
        }
    }
    //保存商家形象照图片
    private void submit() {
        // The network check comes first, so nothing is uploaded and the screen stays open while
        // offline.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // With no cropped image this still returns RESULT_OK, but with an empty "pic", so the
        // caller gets an empty path rather than a cancel.
        if (TextUtils.isEmpty(logoPath)) {
            Intent intent = new Intent();
            intent.putExtra("pic", "");
            Log.e("aaa","------- logo 路径 ---------");
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The dialog stays up until mhandler case 3 or 4 dismisses it, or case 5 finishes the
        // screen.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("上传中...");
        File file = new File(logoPath);
        OkHttpClient mOkHttpClient=new OkHttpClient();
        // Each session field falls back to "" when its SpUtil key is missing; the "qfyz" form
        // field is filled from the stored key "qfyx".
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("token", (String) SpUtil.get("token", ""));
        multipartBody.addFormDataPart("foldername","supermarket");    //    图片文件夹名称
        multipartBody.addFormDataPart("imgname", "pic");   //图片字段前缀
        multipartBody.addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersion(this)));   //本地版本
        multipartBody.addFormDataPart("city", (String) SpUtil.get("city",""));
        multipartBody.addFormDataPart("qfyz", (String) SpUtil.get("qfyx",""));
        multipartBody.addFormDataPart("uid",(String) SpUtil.get("user_id",""));
        multipartBody.addFormDataPart("mobile",(String) SpUtil.get("user_mobile",""));
        // The file goes up as the form part "pic", keeps its own file name and is sent as
        // image/jpg.
        multipartBody.addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        RequestBody formBody = multipartBody.build();
        // The query carries the stored "version" value, while the form field above sends the app's
        // local version.
        String url="https://jrider.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload?"+"&version="+(String) SpUtil.get("version","");
        Request requestPost = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // enqueue runs this callback on an OkHttp worker thread, so every outcome is posted to
        // mhandler, which is bound to the main looper.
        mOkHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();        //子线程里面不能显示ui  所以传递到UI线程
                message.what=3; //连接服务器失败
                mhandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call  call, Response  response) throws IOException {

                try {
                    String  req =response.body().string();
                    Log.e("aaa","------上传logo 成功------"+ req);
                    JSONObject jsonObject = new JSONObject(req);
                    // Only the code "10000" counts as success; on success, resultCode is a JSON
                    // string that mhandler case 5 parses a second time.
                    String code = jsonObject.getString("code"); //判断上传是否成功
                    if ("10000".equals(code)) {

                        Message message = new Message();        //子线程里面不能显示ui  所以传递到UI线程
                        String resultCode = jsonObject.getString("resultCode");
                        message.obj=resultCode;
                        message.what=5; //上传logo成功
                        mhandler.sendMessage(message);
                    } else {         //上传不成功

                        Message message = new Message();        //子线程里面不能显示ui  所以传递到UI线程
                        message.what=4;
                        String  messages = jsonObject.getString("message");
                        message.obj=messages;
                        mhandler.sendMessage(message);
                    }
                }catch (JSONException e) {

                    Message message = new Message();
                    message.what=3; //连接服务器失败
                    mhandler.sendMessage(message);
                }
            }
        });
    }

    //上传图片
    private  final Handler mhandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        DeleteSD.deleteSDFile(new File(getExternalFilesDir(""), "/Bz/Pzcj"));
                    } catch (Exception e) {
                    }
                    try {
                        progressDrawableAlertDialog.dismiss();
                        Intent intent = new Intent();
                        setResult(1000, intent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //上传logo 失败
                case 3:
                    // Case 3 covers both transport failures and unparsable replies; any exception
                    // while toasting or dismissing is swallowed.
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                // 上传logo 服务器返回失败信息
                case 4:
                    // Case 4 dismisses the dialog and shows the server's "message" text as it
                    // arrived.
                    try {
                        progressDrawableAlertDialog.dismiss();
                        ToastUtil.showShort((String) msg.obj);
                    } catch (Exception e) {
                    }
                    break;
                // 上传logo 成功
                case 5:
                    // Case 5 reads "pic" from the resultCode object and returns it to the caller
                    // as the "pic" extra with RESULT_OK.
                    try {
                        String result = "";
                        result = (String) msg.obj;

                        JSONObject jsonObject_zhuce = new JSONObject(result);
                        String  pic ="";
                        pic = jsonObject_zhuce.getString("pic");

                        Intent intent = new Intent();
                        intent.putExtra("pic", pic);
                        Log.e("aaa","------- logo 路径 ---------"+ pic);
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards the result so that XPermissionUtils can call the listener registered in
        // Permissions().
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void Permissions() {
        Log.i("eee","onPermissionDenied:77777777 "  +( String) SpUtil.get("qianxian", ""));
        // On the first request it asks for both permissions with request code 1; a denial flips
        // the flag and shows the tip.
        if ("0".equals(permission)) {
            XPermissionUtils.requestPermissions(this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied() {
                    permission="1";
                    Log.i("eee","onPermissionDenied:987546321 "  +( String) SpUtil.get("qianxian", ""));

                    Log.e("eee", "onPermissionDenied: ");
                    ShopInfoImageActivity.this.showTipsDialog();
                }
            });
        } else {
            showTipsDialog();
        }
    }

    /**
     * Only shows a toast pointing the user to the app settings; it opens nothing itself.
     */
    protected void showTipsDialog() {
        ToastUtil.showShort("无相机权限,前往APP设置打开权限");
    }
}
