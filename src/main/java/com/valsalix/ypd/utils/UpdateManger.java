/*
 * Runs an in-app update: a notice dialog leads to a storage-permission check, then on API 26 and
 * above an install-unknown-apps check, then a download dialog whose background thread streams the
 * APK from a stored URL and finally launches the installer through a FileProvider URI. The thread
 * and the UI share progress, saveFileName and interceptFlag and talk through a main-looper
 * Handler. Permission and settings results arrive only if the host activity forwards them to
 * onActRequestPermissionsResult.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.valsalix.ypd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新管理类
 */
public class UpdateManger {
    /**
     * Set by showDownloadDialog, and used by the handler's DOWN_UPDATE case, so progress messages
     * only come after that dialog is built.
     */
    private ProgressBar mProgress;
    // 更新进度
    private static final int DOWN_UPDATE = 1;
    // 下载完毕
    private static final int DOWN_OVER = 2;
    // 安装包保存路径
    private static String saveFileName;
    // 网络连接错误
    private static final int INT_NOT = 9;

    /**
     * Dismissed by the handler on success or error; both branches wrap the call in try, so a
     * dialog that was never created does not crash the UI thread.
     */
    private Dialog downloadDialog;

    // 进度
    private int progress;
    public Activity mActivity;
    public Context mContext; // 上下文

    public UpdateManger(Context context, Activity m_Activity) {
        this.mContext = context;
        mActivity = m_Activity;

    }

    // 线程中得到的更新UI
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the download thread's messages touch the progress bar and
        // dialogs on the UI thread. DOWN_UPDATE reads the current progress field rather than a
        // value carried in the message, so several messages may show the same number.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:// 下载成功
                    try {
                        installApk();
                        downloadDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;
                case INT_NOT:// 网络连接错误
                    try {
                        Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                        downloadDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("aaa", "=====下载错误========" + e.getMessage());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    // 安装
    private void installApk() {
        File apkfile = new File(saveFileName);

        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared in the manifest, and the read grant
            // lets the installer open the content URI.
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.valsalix.ypd.fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * Set by the download dialog's cancel button and checked by the download loop after each chunk
     * it reads.
     */
    private boolean interceptFlag = false;

    public void checkUpdateInfo() {

        showNoticeDialog();
    }



    /***
     *  检查安装包权限是否被赋予
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void checkInstallPermission() {

        // canRequestPackageInstalls needs API 26, hence the annotation; with the permission the
        // download starts, otherwise the unknown-sources prompt appears.
        boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
        if (hasInstallPermission) {
            showDownloadDialog();
        } else {
            getPermissionDialog(1);
        }
    }

    /**
     * 86 tags the runtime storage request and 87 the return from the settings screen; the host
     * activity must pass both through to onActRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_SDCARD_6_0 = 86;
    public static final int REQUEST_PERMISSION_SDCARD_8_0 = 88;
    public static final int REQUEST_PERMISSION_SDCARD_SETTING = 87;

    private void getPermissionDialog(int type) {
        // type 1 explains the unknown-sources setting and any other value the storage permission;
        // the screen opened below depends on the SDK level, not on type.
        String message = "";
        if (type == 1) {
            message = "为了正常升级APP，请点击设置-高级设置-允许安装未知来源应用，本功能只限用于APP版本升级";

        } else {
            message = "更新软件需要您允许我们获取您的数据读写权限,否则将无法更新";
        }

        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("权限提醒")
                .setMessage(message)
                .setPositiveButton("权限设置", (dialog, which) -> {
                    Intent startSetting = null;
                    Uri packageURI = Uri.fromParts("package", mContext.getPackageName(), null);
                    // From API 26 the button opens this package's install-unknown-apps screen,
                    // below that the app details screen; either way the result returns with code
                    // 87, which reruns checkPermission.
                    if (Build.VERSION.SDK_INT >= 26) {
                        startSetting = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    } else {
                        startSetting = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        startSetting.setData(packageURI);
                    }
                    mActivity.startActivityForResult(startSetting, REQUEST_PERMISSION_SDCARD_SETTING);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    public void onActRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity mActivity) {
        // Later dialogs and requests use the activity passed in here. A denial at 86 shows the
        // storage prompt, a denial at 88 the unknown-sources prompt, and a return from settings
        // starts the whole check again.
        this.mActivity = mActivity;
        if (requestCode == REQUEST_PERMISSION_SDCARD_6_0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= 26) {
                    checkInstallPermission();

                } else {
                    showDownloadDialog();
                }
            } else {
                getPermissionDialog(0);
            }
        } else if (requestCode == REQUEST_PERMISSION_SDCARD_8_0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDownloadDialog();
            } else {
                getPermissionDialog(1);
            }
        } else if (requestCode == REQUEST_PERMISSION_SDCARD_SETTING) {
            checkPermission();
        }
    }


    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= 26) {
                checkInstallPermission();
            } else {
                showDownloadDialog();
            }

        } else {
            ///判断是否已经拒绝过权限
            boolean requestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (requestPermission) {  //已经拒绝过
                getPermissionDialog(0);
            } else {
                ActivityCompat.requestPermissions(
                        mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION_SDCARD_6_0
                );
            }
        }
    }

    //弹出软件更新弹窗
    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("软件版本更新");
        builder.setMessage("有最新的软件包，请下载！");
        // 更新
        builder.setPositiveButton("下载", (dialog, which) -> {
            dialog.dismiss();
            checkPermission();

        });
        // 稍后更新
        builder.setNegativeButton("以后再说", (dialog, which) -> {
            dialog.dismiss();
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    // 显示软件下载对话框
    protected void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("软件版本更新");
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            // Cancelling takes effect when the loop next checks the flag, after the current chunk.
            interceptFlag = true;
        });
        downloadDialog = builder.create();
        downloadDialog.show();
        // 下载文件
        downloadApk();
    }

    /**
     * Read once when the instance is created, since field initializers run before the constructor
     * body; a URL saved later is not seen, and an empty value makes new URL throw, which the
     * handler reports as a network error.
     */
    private final String apkUrl = (String) SpUtil.get("downloadUrl", "");

    private void downloadApk() {
        // 启动新线程下载软件
        Thread thread = new Thread(mdownApkRunnable);
        thread.start();
    }

    /**
     * 下载文件的线程
     */
    private final Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception is caught below and reported as a network error.
            File downloadDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            URL url;
            HttpURLConnection urlConnection;
            try {

                Log.e("aaa", "=======apkUrl mdownApkRunnable======" + apkUrl);
                url = new URL(apkUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 20 seconds, which lands in the catch and
                // shows the network-error toast.
                urlConnection.setConnectTimeout(20 * 1000);
                urlConnection.setReadTimeout(20 * 1000);
                // 获取响应码
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    urlConnection.connect();
                    int length = urlConnection.getContentLength();
                    InputStream is = urlConnection.getInputStream();
                    File apkFile;
                    FileOutputStream fileOutputStream = null;
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }

                    saveFileName = downloadDir.getPath() + "Jkdshangjia.apk";
                    apkFile = new File(saveFileName);
                    fileOutputStream = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    do {
                        len = is.read(buffer);
                        count += len;
                        // Progress is a percentage of the Content-Length header: with a length of
                        // 2,048,000 and a count of 1,024,000 the value is 50.
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // A read of -1 marks end of stream, so DOWN_OVER goes to the handler,
                        // which installs the file and closes the dialog.
                        if (len > 0) {
                            fileOutputStream.write(buffer, 0, len);
                        } else {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                    } while (!interceptFlag);// 点击取消就停止下载
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                    if (is != null)
                        is.close();
                }else{
                    Log.e("aaa", "====123123123 1==="  );

                    mHandler.sendEmptyMessage(INT_NOT);
                }
            } catch (Exception e) {
                Log.e("aaa", "====123123123 2===" + e.getMessage());
                // 下载失败
                mHandler.sendEmptyMessage(INT_NOT);
            }
        }
    };
}
