/*
 * Drives a pick-or-capture, then crop, image flow by building Intents that the caller launches,
 * with two URIs kept as shared object state between the steps. openOrCreatePhoto checks the camera
 * permission and then shows a sheet that builds either a gallery pick Intent or a capture Intent
 * writing to photoUri. miuiStartPhotoZoom builds a crop Intent writing to outputUri, and
 * setPicToViewer decodes outputUri and saves it through FileUtilPl. The calls must come in that
 * order, because each step reads the URI the one before it set. When the camera permission is
 * missing, permissions requests it once and after a denial sends the user toward app settings.
 */
package com.valsalix.ypd.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.util.function.BiConsumer
import java.util.function.Consumer

/**
 * 打开相机工具类
 */
object ImageUriUtil {
    //拍照部分=============
    private var photoUri: Uri? = null
    /**
     * Set by each crop call and read by setPicToViewer. photoUri above is set only by the capture
     * item and read by the two-argument crop overload. Both stay null until their step has run and
     * are shared across all callers.
     */
    private var outputUri: Uri? = null

    /**
     * 获取图像的uri
     * @param context
     * 上下文对象
     * @param fileName
     * 图片文件名
     * @return 路径所对应的uri
     */
    private fun getImageContentUri(context: Context, fileName: String): Uri? {
        // If getExternalFilesDir returns null, the !! throws NullPointerException before any query
        // runs.
        val path = context.getExternalFilesDir("")!!.path
        val photo = File(path, fileName)
        val filePath = photo.absolutePath
        // Looks up a media row whose DATA column equals the file's absolute path. The use block
        // closes the cursor in both branches.
        return context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
                arrayOf(filePath), null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                // The row's _ID is appended as the last path segment, so id 42 yields the images
                // collection URI ending in /42.
                val _id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + _id)
            } else {
                // When no row matches, the file is created on disk, but the inserted row only names
                // it (the media store refuses writes to DATA), so a later query for this path can still miss it.
                if (!photo.exists()) {
                    // A failed createNewFile is only printed and the insert still runs. If insert
                    // returns null, that null becomes the result.
                    try {
                        photo.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }
    }

    @JvmStatic
    fun openOrCreatePhoto(context: Context, onOpenPhoto: Consumer<Intent>,
                          onCreatePhoto: Consumer<Intent>) {
        // Without CAMERA permission no sheet is shown; the request or the settings dialog appears
        // instead, and the caller must invoke this again once permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions(context)
            return
        }
        ActionSheetDialog(context).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue
                ) { Which ->
                    //打开相册
                    val intent1 = Intent(Intent.ACTION_PICK, null)
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    onOpenPhoto.accept(intent1)
                }.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue
        ) { Which ->
            //打开相机
            try {
                val intent2 = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The capture target always resolves through the fixed name PZtp.jpg. Any
                // exception in this block is swallowed, and then onCreatePhoto is never called.
                photoUri = getImageContentUri(context, "PZtp.jpg")
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                onCreatePhoto.accept(intent2)
            } catch (e: Exception) {
            }
        }.show()
    }

    @JvmStatic
    fun miuiStartPhotoZoom(context: Context, onCropPhoto: Consumer<Intent>) {
        // Crops the last capture. If no capture was started, photoUri is null and the crop Intent
        // has no input data.
        miuiStartPhotoZoom(context, photoUri, onCropPhoto)
    }

    /**
     * 裁剪自定义大小图片
     */
    @JvmStatic
    fun miuiStartPhotoZoom(context: Context, inputUri: Uri?, onCropPhoto: Consumer<Intent>) {
        // The crop output always resolves through the fixed name PZtz.jpg and is kept in outputUri
        // for setPicToViewer.
        outputUri = getImageContentUri(context, "PZtz.jpg")
        val intent = Intent("com.android.camera.action.CROP")
        //Uri自动授予临时读取权限给第三方应用
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(inputUri, "image/*")
        intent.putExtra("crop", "true")
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            val aspectX = 9998
            val aspectY = 9999
            intent.putExtra("aspectX", aspectX)
            intent.putExtra("aspectY", aspectY)
        } else {
            //X方向上的比例
            intent.putExtra("aspectX", 1)
            //Y方向上的比例
            intent.putExtra("aspectY", 1)
        }
        //裁剪区的宽
        intent.putExtra("outputX", 200)
        //裁剪区的高
        intent.putExtra("outputY", 200)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // The format is passed as the enum's name string, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        //取消人脸识别
        intent.putExtra("noFaceDetection", true)
        onCropPhoto.accept(intent)
    }

    @JvmStatic
    fun setPicToViewer(context: Context, fileName: String?, callback: BiConsumer<Bitmap, String>) {
        // If no crop has run, outputUri is null and the callback is never invoked. Any exception
        // while opening, decoding or saving is swallowed and also skips the callback.
        try {
            val uri = outputUri
            if (uri != null) {
                val bmp = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri))
                // The callback receives the decoded bitmap and whatever FileUtilPl.saveFile
                // returns for a quality-100 save under fileName.
                callback.accept(bmp, FileUtilPl.saveFile(context, fileName, bmp, 100))
            }
        } catch (e: Exception) {
        }

    }

    /**
     * All three permissions are requested together, but only CAMERA is checked before the sheet is
     * shown.
     */
    val PERMISSION = arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * "0" means no denial yet. After the first denial it becomes "1", and from then on permissions
     * skips the request and shows the settings dialog directly. The value is shared for the life
     * of the process.
     */
    internal var permission = "0"

    private fun permissions(context: Context) {
        when (permission) {
            "0" -> XPermissionUtils.requestPermissions(context, 1, PERMISSION, object : XPermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {

                }

                override fun onPermissionDenied() {
                    permission = "1"
                    Log.i("eee", "onPermissionDenied:987546321 " + SpUtil.get("qianxian", ""))
                    Log.e("eee", "onPermissionDenied: ")
                    showTipsDialog(context)
                }
            })
            else -> showTipsDialog(context)
        }
    }


    /**
     * The dialog cannot be dismissed by back or outside touch. Cancel just closes it, and confirm
     * opens this app's system details page.
     */
    internal fun showTipsDialog(context: Context) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心" + "开启相机权限和存储权限。")
                .setCancelable(false)
                .setNegativeButton("取消") { dialog, which -> }
                .setPositiveButton("确定") { dialog, which -> startAppSettings(context) }
                .show()
    }

    /**
     * 启动应用的设置
     */
    private fun startAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

}
