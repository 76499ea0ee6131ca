/*
 * Collects up to four photos for identity verification, uploads them in one multipart request,
 * then reports the returned image addresses to a second endpoint and opens ShenHeResultActivity on
 * success. Tapping an image slot records the slot in cll and starts the camera or gallery.
 * onActivityResult chains through a crop step (request 3), after which setPicToViewer shows the
 * bitmap and stores its local path in the matching logoPath field. submit posts those files; on
 * code "10000" its mHandler clears the cached picture folder and calls requestData, which uses the
 * Identitybean parsed from the upload reply. Two main-thread handlers turn OkHttp callbacks into
 * toasts and navigation: mHandler for the upload and handler for the update.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Toast;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.Identitybean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DeleteSD;
import com.valsalix.ypd.utils.ImageUriUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.File;
import java.io.IOException;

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

public class IdentityauthenticationActivity extends Activity implements View.OnClickListener{
    private TextView tv_rence;

    private RelativeLayout relativetjsh,imag_fh;
    /**************************认证**************************/
    private ImageView imag_return;

    private ImageView imagsfzzm,imagsfzfm,imag_wsxk,imagjkz;
    private String cll;//判断选择哪张图片  1正面  2反面  3健康证  4卫生许可
    /**
     * Filled only by a successful upload reply. requestData reads its pic, identity_z, identity_f
     * and wsxkpic, so it must not run before that reply arrives.
     */
    private Identitybean bean;
    /**
     * Text from the launching intent's "rence" extra, shown in tv_rence.
     */
    private String rence="";
    private ImageView imagsfzzmsl,imagsfzfmsl,imagjkzsl;

    private ProgressDialog progressDialog;
    /**
     * Serves requestData. what 1 is a network or parse failure, 2 carries the server's message,
     * and 3 means the update succeeded and opens ShenHeResultActivity. Binding to the main looper
     * means toasts and startActivity run on the UI thread, even though OkHttp callbacks come from
     * worker threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败！");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    Intent intent=new Intent(IdentityauthenticationActivity.this,ShenHeResultActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_fh:
                // imag_fh goes straight to the result screen without submitting anything.
                startActivity(new Intent(IdentityauthenticationActivity.this, ShenHeResultActivity.class));
                break;
            case R.id.imag_return:
                finish();
                break;
            case R.id.imag_wsxk:// "4"
                // The slot code must be set before the picker starts, because setPicToViewer reads
                // it only when the crop result returns. Request code 1 means camera and 2 means
                // gallery in onActivityResult.
                cll = "4";
                ImageUriUtil.openOrCreatePhoto(IdentityauthenticationActivity.this, capturePhotoIntent -> startActivityForResult(capturePhotoIntent, 1), choseFromGalleryIntent -> startActivityForResult(choseFromGalleryIntent, 2));
                break;
            case R.id.imagjkz:// "3"
                cll = "3";
                ImageUriUtil.openOrCreatePhoto(IdentityauthenticationActivity.this, capturePhotoIntent -> startActivityForResult(capturePhotoIntent, 1), choseFromGalleryIntent -> startActivityForResult(choseFromGalleryIntent, 2));
                break;
            case R.id.imagsfzfm:// "2"
                cll = "2";
                ImageUriUtil.openOrCreatePhoto(IdentityauthenticationActivity.this, capturePhotoIntent -> startActivityForResult(capturePhotoIntent, 1), choseFromGalleryIntent -> startActivityForResult(choseFromGalleryIntent, 2));
                break;
            case R.id.imagsfzzm:// "1"
                cll = "1";
                ImageUriUtil.openOrCreatePhoto(IdentityauthenticationActivity.this, capturePhotoIntent -> startActivityForResult(capturePhotoIntent, 1), choseFromGalleryIntent -> startActivityForResult(choseFromGalleryIntent, 2));
                break;
            case R.id.relativetjsh:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to XPermissionUtils first so its pending callbacks can react.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen slot if the activity is destroyed while the camera, gallery or crop
        // screen is in front. onCreate restores it so the returning photo lands in the right slot.
        outState.putString("cll", cll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cll = savedInstanceState.getString("cll");
        }
        setContentView(R.layout.identityauthentication);
        //给我的相机图片生成一个文件路劲
        String BZ_PZC="";
        // Builds a folder path under the app's external files directory and creates it only when
        // absent. A failure is only logged, so the screen still opens.
        BZ_PZC=this.getExternalFilesDir("") + "/Bz/Pzcj/";
        File path = new File(BZ_PZC);
        try {
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the extra is absent, in which case tv_rence shows no text.
        rence = getIntent().getStringExtra("rence");
        instantiation();
    }

    /**
     * 实例化控件
     */
    private void instantiation() {
        imag_return= (ImageView) findViewById(R.id.imag_return);

        imagsfzzmsl= (ImageView) findViewById(R.id.imagsfzzmsl);
        imagsfzfmsl= (ImageView) findViewById(R.id.imagsfzfmsl);
        imagsfzzm= (ImageView) findViewById(R.id.imagsfzzm);
        imagsfzfm= (ImageView) findViewById(R.id.imagsfzfm);
        imag_wsxk= (ImageView) findViewById(R.id.imag_wsxk);
        imagjkzsl= (ImageView) findViewById(R.id.imagjkzsl);
        imagjkz= (ImageView) findViewById(R.id.imagjkz);
        tv_rence= (TextView) findViewById(R.id.tv_rence);
        relativetjsh= (RelativeLayout) findViewById(R.id.relativetjsh);
        imag_fh= (RelativeLayout) findViewById(R.id.imag_fh);

        tv_rence.setText(rence);

        imag_return.setOnClickListener(this);
        imagsfzzm.setOnClickListener(this);
        imagsfzfm.setOnClickListener(this);
        imagjkz.setOnClickListener(this);
        relativetjsh.setOnClickListener(this);
        imag_fh.setOnClickListener(this);
        imag_wsxk.setOnClickListener(this);

    }

    /**
     * 提交已上传图片的地址
     */
    private void requestData() {
        // Query values are taken straight from bean as the upload returned them, together with the
        // saved mobile number. bean must be non-null here, which holds when this is called from
        // mHandler case 5.
        String postUrl = "http://api.backend.example/marketnormalbusiness/NormalBusiness/YanZhengController/update?"+ XingZhengURl.xzurl() +"&mobile="+SpUtil.get("user_mobile","")+"&pic="+bean.pic+"&identity_z="+bean.identity_z+"&identity_f="+bean.identity_f+"&wsxkpic="+bean.wsxkpic;
        Log.e("aaa","------上传2----"+ postUrl);

        // Without a connection it toasts and returns before any request is built.
        if (!CheckUtil.isNetworkConnected(this)){
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(postUrl)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rejson = response.body().string();
                try {
                    JSONObject obj = new JSONObject(rejson);
                    String code = obj.getString("code");
                    // Code "10000" opens the result screen via what 3. Any other code shows the
                    // server's "message" via what 2, and unparseable JSON is reported like a
                    // network failure.
                    if ("10000".equals(code)) {
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = obj.getString("message");
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }


    /**************************上传认证start**************************/

    private String logoPath="",logoPath1="",logoPath2="",logoPath3="";//图片本地路径副本（用于上传服务器）

    private void submit() {

        // Checked first so that no dialog or request body is built while offline.
        if (!CheckUtil.isNetworkConnected(IdentityauthenticationActivity.this)) {

            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // A new non-cancelable dialog replaces any earlier one on each submit; mHandler cases 4
        // and 5 dismiss it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("温馨提示");
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setCancelable(false);
        // Paths map to form parts by slot: logoPath (slot 1) to identity_z, logoPath1 (slot 2) to
        // identity_f, logoPath2 (slot 3) to pic, and logoPath3 (slot 4) to wsxkpic. The local
        // variable names do not follow that order.
        File file = null,file1 = null, file2 = null, file3 = null;
        // An empty path means the slot was never filled, and that part is left out of the form.
        if (!TextUtils.isEmpty(logoPath)) {
            file1 = new File(logoPath);
        }
        if (!TextUtils.isEmpty(logoPath1)) {
            file2 = new File(logoPath1);
        }
        if (!TextUtils.isEmpty(logoPath2)) {
            file3 = new File(logoPath2);
        }
        if (!TextUtils.isEmpty(logoPath3)) {
            file = new File(logoPath3);
        }
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder mBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The mobile number is always sent, even when no photo is attached.
        mBodyBuilder.addFormDataPart("mobile", (String) SpUtil.get("user_mobile",""));

        /*
        以下为身份认证的图片
         */
        if (file1 != null) {
            mBodyBuilder.addFormDataPart("identity_z", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
        }
        if (file2 != null) {
            mBodyBuilder.addFormDataPart("identity_f", file2.getName(), RequestBody.create(MediaType.parse("image/jpg"), file2));
        }
        if (file3 != null) {
            mBodyBuilder.addFormDataPart("pic", file3.getName(), RequestBody.create(MediaType.parse("image/jpg"), file3));
        }
        if (file != null) {
            mBodyBuilder.addFormDataPart("wsxkpic", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }


        MultipartBody mBody = mBodyBuilder.build();
        String url= "http://api.backend.example/marketnormalbusiness/NormalBusiness/ImageUpload/upload?"+XingZhengURl.xzurl();

        // 创建Request
        final Request request_shuju = new Request.Builder().url(url).post(mBody).build();
        // 得到Call对象

        client.newCall(request_shuju).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("aaa","-------上传文件 onFailure----"+e.getMessage());
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // On code "10000" the reply's "resultCode" object becomes bean before what 5
                    // is sent, so requestData finds it filled. Other codes send what 4 with the
                    // server message.
                    if ("10000".equals(code)) {
                        bean = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), Identitybean.class);

                        android.os.Message msg = new android.os.Message();
                        msg.obj = jsonObject.getString("message");
                        msg.what = 5;
                        mHandler.sendMessage(msg);

                    }else {
                        android.os.Message msg = new android.os.Message();
                        msg.what = 4;
                        msg.obj = jsonObject.getString("message");
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // Bad JSON is reported as what 1, the same as a transport failure.
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Serves submit: 1 is a network failure, 4 is a server rejection with its message, and 5 means
     * the upload was accepted.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 4:
                    Toast.makeText(IdentityauthenticationActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    break;
                case 5:
                    progressDialog.dismiss();
                    // Clears the cached pictures folder before the second request; the logoPath
                    // fields keep their old values.
                    DeleteSD.deleteSDFile(new File(IdentityauthenticationActivity.this.getExternalFilesDir(""), "bazhou/picture"));//清除缓存图片
                    // Starts the second step, which sends the returned image addresses to the
                    // update endpoint.
                    requestData();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**************************认证上传end**************************/
    /**************************照片开始1**************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED proceeds. Requests 1 and 2 both lead to the crop
        // screen as request 3, and that result is then shown.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:// 如果是直接从相机获取
                    // Camera results pass data.getData() to the crop step; gallery results use the
                    // overload without a URI.
                    ImageUriUtil.miuiStartPhotoZoom(this, data.getData(), intent -> startActivityForResult(intent, 3));
                    break;
                case 2:// 如果是调用相册
                    ImageUriUtil.miuiStartPhotoZoom(this, intent -> startActivityForResult(intent, 3));
                    break;
                case 3:
                    setPicToViewer();
                    break;
            }
        }
    }

    private void setPicToViewer() {
        // cll picks the view, the file name and the field for the cropped image. For example, cll
        // "2" puts the QStwo.jpg bitmap in imagsfzfm and its path in logoPath1, which submit sends
        // as identity_f. cll must already be set, either by onClick or from the restored state.
        switch (cll) {
            case "1":
                // The lambda's logoPath parameter shadows the field, hence the explicit
                // IdentityauthenticationActivity.this qualifier on the assignment.
                ImageUriUtil.setPicToViewer(this, "QSone.jpg", (photo, logoPath) -> {
                    imagsfzzm.setImageBitmap(photo);
                    IdentityauthenticationActivity.this.logoPath = logoPath;
                });
                break;
            case "2":
                ImageUriUtil.setPicToViewer(this, "QStwo.jpg", (photo, logoPath1) -> {
                    imagsfzfm.setImageBitmap(photo);
                    IdentityauthenticationActivity.this.logoPath1 = logoPath1;
                });
                break;
            case "3":
                ImageUriUtil.setPicToViewer(this, "QStherr.jpg", (photo, logoPath2) -> {
                    imagjkz.setImageBitmap(photo);
                    IdentityauthenticationActivity.this.logoPath2 = logoPath2;
                });
                break;
            case "4":
                ImageUriUtil.setPicToViewer(this, "QSfour.jpg", (photo, logoPath3) -> {
                    imag_wsxk.setImageBitmap(photo);
                    IdentityauthenticationActivity.this.logoPath3 = logoPath3;
                });
                break;
        }
    }
}
