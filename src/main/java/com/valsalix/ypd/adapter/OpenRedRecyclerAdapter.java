/*
 * Binds red-packet campaign rows in a RecyclerView and wires each row's three buttons to network
 * and WeChat actions. setData appends beans and records one status string for all rows;
 * onBindViewHolder ranks a row's first two coupons into a best and an ordinary line, then attaches
 * the click handlers. The QR button makes a first request, then loads a mini-program code image,
 * composes it onto a background through compoundImage and keeps the result in the shared bitmap
 * field that the dialog's share and save buttons read. The share button sends a mini-program card
 * through sendMiniApps, and the end button calls a close endpoint and reports back to the main
 * thread through a Handler before asking the activity to reload. The two static helpers copy a
 * file or a stream into a directory and return 1, or 0 when the copy throws.
 */
package com.valsalix.ypd.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.OpenRedActivity;
import com.valsalix.ypd.bean.OpenRedListBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.Util;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows share adapter-level state (status, composite bitmap, current dialog, WeChat API handle,
 * request URLs), so whichever row was clicked last owns these fields until the next click.
 */
public class OpenRedRecyclerAdapter extends RecyclerView.Adapter<OpenRedRecyclerAdapter.ViewHolder> {


    /**
     * Backing list for every row: setData appends to it, clearr empties it, getItemCount reports
     * its size, and the end-activity handler removes entries from it directly.
     */
    final List<OpenRedListBean> mlist;
    /**
     * Typed as OpenRedActivity rather than a plain Context because the handlers call its
     * runOnUiThread and requestData.
     */
    final OpenRedActivity context;
    /**
     * Last composite image built by compoundImage; read by the share and save buttons of whichever
     * QR dialog is open, and recycled by either share button.
     */
    private Bitmap bitmap;

    public OpenRedRecyclerAdapter(OpenRedActivity context) {

        this.context = context;
        mlist = new ArrayList<OpenRedListBean>();
        // A single progress dialog is built here and reused for every QR click, which shows it and
        // dismisses it on failure or on response.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(context);

    }

    /**
     * Most recent QR dialog; each QR click replaces it, and its share buttons dismiss it after
     * sending.
     */
    private Dialog dia;
    /**
     * One status for the whole list, set by setData: "1" shows 待开始, "2" shows 进行中, and anything
     * else, null included, shows 已结束 and hides the button group.
     */
    String staus;
    private int positionhanler;
    private String url;
    private String token;
    private String erweimaUrl;
    private String url1;
    private String liu;
    private final AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Created by the QR and share click handlers before use; sendMiniApps and the dialog's share
     * buttons call sendReq on it, so one of those handlers must have run first.
     */
    private IWXAPI api;
    private String red_pack_id;


    /**
     * 把文件复制到指定目录下
     */
    public static int saveToImgByBytes(File file, String path, String filename) {
        // Copies in 1024-byte chunks. A source whose length is 0, which File.length also reports
        // for a file that does not exist, skips the copy and still returns 1; only an exception
        // during the copy leaves 0. The target directory is not created here, so it must already
        // exist.
        int flag = 0;
        long byteslong = file.length();// 图片的字节数大小
        if (byteslong > 0) {// 如果图片大于0
            try {
                File filet = new File(path, filename);// 将要保存图片的路径
                OutputStream outStm = new FileOutputStream(filet);
                InputStream inStm = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inStm.read(buffer)) != -1) {
                    outStm.write(buffer, 0, len);
                }
                outStm.flush();
                outStm.close();
                inStm.close();
                flag = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            flag = 1;
        }
        Log.e("aaa","结果++++++++"+flag);

        return flag;
    }

    //将输入流写入指定目录下的图片文件，写入出错时返回0
    public static int saveToImgByInputStream(InputStream imgByteStream, String path, String filename) {
        // A null stream also returns 1, because only the catch block returns 0. The caller keeps
        // ownership of the input stream, which this method reads to the end but does not close.
        int flag = 0;
        if (imgByteStream != null) {
            try {
//第一步：生成将要保存图片的文件
                File file = new File(path, filename);// 将要保存图片的路径
//第二步：判断文件夹是否到创建了，有的话 则不做修改操作，没有则创建
                File dir = new File(path);
                if (dir.exists()) {
                    if (dir.isDirectory()) {
                        System.out.println("dir exists");
                    } else {
                        System.out.println("the same name file exists, can not create dir");
                    }
                } else {
                    System.out.println("dir not exists, create it ...");
                    // mkdir creates only the last directory level, so when a parent is missing it
                    // creates nothing, FileOutputStream then throws and the catch returns 0; the
                    // same happens when a plain file already holds the directory's name.
                    dir.mkdir();
                }
//第三步：创建要保存文件目录文件夹下即将要保存的图片文件
                OutputStream os = new FileOutputStream(file);
                int byteCount = 0;
                byte[] bytes = new byte[1024];
//第四步：进行流写入
                while ((byteCount = imgByteStream.read(bytes)) != -1) {
                    os.write(bytes, 0, byteCount);
                }
//第五步：流刷新
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }
        }
        return 1;
    }

    /**
     * Appends rather than replaces, so a fresh list needs clearr first. notifyDataSetChanged only
     * schedules a rebind, so the status assigned after it is already in place when the rows are
     * bound again.
     */
    public void setData(List<OpenRedListBean> b, String s) {
        mlist.addAll(b);
        notifyDataSetChanged();
        this.staus = s;
    }

    /**
     * Empties the list and refreshes, so the next setData starts from zero rows.
     */
    public void clearr() {
        mlist.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.open_red_recycler_item, null);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Holds the position most recently bound, not the row a later click came from.
        positionhanler = position;

        // Only rows with at least two coupons get their coupon lines, activity time and status
        // set; any other row keeps what its recycled holder last showed. Coupons are ranked by
        // threshold minus discount, getConsumption minus getMuchv, and only indexes 0 and 1 are
        // compared.
        if (mlist.get(position).getHcCouponModels().size() > 1) {

            //优惠券
            if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() - mlist.get(position).getHcCouponModels().get(0).getMuchv()) > (mlist.get(position).getHcCouponModels().get(1).getConsumption() - mlist.get(position).getHcCouponModels().get(1).getMuchv())) {
                //最佳优惠券
                holder.zuijiared.setText("最佳红包:满" + mlist.get(position).getHcCouponModels().get(1).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(1).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(1).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(1).getNumb() - mlist.get(position).getHcCouponModels().get(1).getL_unmb()));



            } else if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() - mlist.get(position).getHcCouponModels().get(0).getMuchv()) < (mlist.get(position).getHcCouponModels().get(1).getConsumption() - mlist.get(position).getHcCouponModels().get(1).getMuchv())) {

                // Reached when the first coupon has the smaller threshold minus discount, e.g.
                // 满50减20 (30) against 满100减30 (70): the best line shows 满50减20.
                holder.zuijiared.setText("最佳红包:满" + mlist.get(position).getHcCouponModels().get(0).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(0).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(0).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(0).getNumb() - mlist.get(position).getHcCouponModels().get(0).getL_unmb()));

            } else {
                /**
                 * 金额相等
                 */
                if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() > mlist.get(position).getHcCouponModels().get(1).getConsumption())) {
                    // Tie on threshold minus discount: the higher threshold wins the best line,
                    // and with an equal difference that also means the larger discount, e.g.
                    // 满100减40 over 满80减20.
                    holder.zuijiared.setText("最佳红包:满" + mlist.get(position).getHcCouponModels().get(0).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(0).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(0).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(0).getNumb() - mlist.get(position).getHcCouponModels().get(0).getL_unmb()));

                } else {
                    holder.zuijiared.setText("最佳红包:满" + mlist.get(position).getHcCouponModels().get(1).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(1).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(1).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(1).getNumb() - mlist.get(position).getHcCouponModels().get(1).getL_unmb()));
                }


            }


            // The ordinary line uses the reverse ranking and shows the coupon with the larger
            // threshold minus discount; with 满50减20 and 满100减30 it picks 满100减30. Stock left is
            // getNumb minus getL_unmb, e.g. 200 - 50 gives 剩150.
            if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() - mlist.get(position).getHcCouponModels().get(0).getMuchv()) < (mlist.get(position).getHcCouponModels().get(1).getConsumption() - mlist.get(position).getHcCouponModels().get(1).getMuchv())) {

                holder.putongred.setText("普通红包:满" + mlist.get(position).getHcCouponModels().get(1).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(1).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(1).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(1).getNumb() - mlist.get(position).getHcCouponModels().get(1).getL_unmb()));
            } else if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() - mlist.get(position).getHcCouponModels().get(0).getMuchv()) > (mlist.get(position).getHcCouponModels().get(1).getConsumption() - mlist.get(position).getHcCouponModels().get(1).getMuchv())) {

                holder.putongred.setText("普通红包:满" + mlist.get(position).getHcCouponModels().get(0).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(0).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(0).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(0).getNumb() - mlist.get(position).getHcCouponModels().get(0).getL_unmb()));

            } else {
                // Tie again: the lower threshold goes to the ordinary line, mirroring the
                // best-line tie break.
                if ((mlist.get(position).getHcCouponModels().get(0).getConsumption() < (mlist.get(position).getHcCouponModels().get(1).getConsumption()))) {
                    holder.putongred.setText("普通红包:满" + mlist.get(position).getHcCouponModels().get(0).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(0).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(0).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(0).getNumb() - mlist.get(position).getHcCouponModels().get(0).getL_unmb()));
                } else {
                    holder.putongred.setText("普通红包:满" + mlist.get(position).getHcCouponModels().get(1).getConsumption() + "减" + mlist.get(position).getHcCouponModels().get(1).getMuchv() + "|库存" + mlist.get(position).getHcCouponModels().get(1).getNumb() + ",剩" + (mlist.get(position).getHcCouponModels().get(1).getNumb() - mlist.get(position).getHcCouponModels().get(1).getL_unmb()));
                }

            }


            //活动时间
            holder.huodongtime.setText("活动时间:" + mlist.get(position).getStart_time() + " 至 " + mlist.get(position).getEnd_time());

            //活动状态判断
            if ("1".equals(staus) || "1".equals(staus)) {
                // Status comes from the adapter-wide staus, so every row shows the same state; the
                // button group is visible only for the two open states.
                holder.anniuzu.setVisibility(View.VISIBLE);
                holder.budanzhuangtai.setText("待开始");
                holder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
            } else if ("2".equals(staus) || "2".equals(staus)) {
                holder.anniuzu.setVisibility(View.VISIBLE);
                holder.budanzhuangtai.setText("进行中");
                holder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
            } else {
                holder.anniuzu.setVisibility(View.GONE);
                holder.budanzhuangtai.setText("已结束");
                holder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
            }

        }


        /**
         * 二维码点击事件
         */
        holder.erweima.setOnClickListener(new View.OnClickListener() {
            // Each click starts a fresh chain: progress dialog, a first HTTP request whose body is
            // never read, then on any response the QR dialog is built. A failed request only
            // dismisses the progress dialog and shows a toast.
            @Override
            public void onClick(View v) {
                //                  将加载圈去掉，弹框展现，下载按钮，微信分享
                progressDrawableAlertDialog.show();
                progressDrawableAlertDialog.text("加载中...");
                // The API handle is created here, before the dialog's share buttons can reach it.
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
//                这个appid是第三方为小程序提供的唯一码
                url1 = "https://stats.shop.example/MiniProgram/home.php/GetToken/get_authorizer_info?" +
                        "appid=" +"YOUR_MINI_PROGRAM_APP_ID";
                // enqueue runs its callbacks on an OkHttp background thread, which is why every
                // view change below goes through runOnUiThread.
                new OkHttpClient().newCall(new Request.Builder().url(url1)//请求接口。如果需要传参拼接到接口后面。
                        .build())//创建Request 对象。
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDrawableAlertDialog.dismiss();
                                    }
                                });
                                ToastUtil.showShort("网络连接失败!");
                            }

                            // The response only gates the next step. The mini-program path is
                            // URL-encoded as one value so its own ? and & stay inside the outer
                            // path parameter, and position is the value captured when this row was
                            // bound.
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // 注意这里不是UI线程，需要切换到主线程更新界面
                                erweimaUrl = "http://api.shop.example/marketnormalbusiness/NormalBusiness/GetMiniappErCodeController/getErcode?" +
                                        "&version=" + SpUtil.get("version", "") +
                                        "&path=" + URLEncoder.encode("pages/marketRedPack/index" +
                                        "?marketId=" + SpUtil.get("market_id","") +
                                        "&redpackId=" + mlist.get(position).getRed_pack_id() +
                                        "&city=" + SpUtil.get("city",""), "utf-8");
                                //打印二维码的路径
                                Log.e("aaa", "二维码的url++++++" + erweimaUrl);
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
//                                                     加载圈去掉，展示图片
                                        progressDrawableAlertDialog.dismiss();
                                        // A new dialog per click replaces dia; both share buttons
                                        // dismiss this one.
                                        dia = new Dialog(context, R.style.edit_AlertDialog_style);
                                        dia.setContentView(R.layout.dialog_start_dialog);
                                        final ImageView images = dia.findViewById(R.id.start_img);
                                        RelativeLayout share1 = dia.findViewById(R.id.shareWXSceneTimelinez);
                                        RelativeLayout share3 = dia.findViewById(R.id.shareWXSceneSessionz);
                                        RelativeLayout save1 = dia.findViewById(R.id.save);
                                        // This first load produces the composite for sharing and
                                        // saving and completes asynchronously, so until
                                        // onResourceReady runs the buttons see whatever bitmap
                                        // held before, returning early if that is null or
                                        // recycled.
                                        Glide.with(context)//加载二维码并合成分享图
                                                .load(erweimaUrl)
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                        super.onLoadFailed(e, errorDrawable);
                                                        ToastUtil.showShort("失败!");

                                                    }

                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                        // The code is enlarged 1.5 times before composing,
                                                        // e.g. 280x280 becomes 420x420; the filter flag
                                                        // smooths the scaling.
                                                        int w = resource.getWidth();
                                                        int h = resource.getHeight();
                                                        Matrix matrix = new Matrix();
                                                        matrix.setScale((float) 1.5, (float) 1.5);
                                                        resource = Bitmap.createBitmap(resource, 0, 0, w, h, matrix, true);
//                                                        合并图片
                                                        bitmap = compoundImage(v, resource);

                                                    }
                                                });

                                        RelativeLayout savez = dia.findViewById(R.id.longsave);
                                        // A second, independent load shows the raw code in the
                                        // dialog with full disk caching and the launcher icon on
                                        // error; it never touches bitmap.
                                        Glide.with(context).load(erweimaUrl)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(images);

                                        dia.setCanceledOnTouchOutside(true);
                                        dia.show();
                                        // lp.x and lp.y offset the dialog from its gravity
                                        // position, here 40 pixels vertically and none
                                        // horizontally.
                                        WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
                                        lp.x = 0;
                                        lp.y = 40;//设置X,Y轴偏移量
                                        dia.onWindowAttributesChanged(lp);
                                        /**
                                         *朋友圈分享
                                         */
                                        share1.setOnClickListener(new View.OnClickListener() {
                                            // The guard returns silently when the composite is not
                                            // ready or was recycled by an earlier share. Once the
                                            // thumbnail is made the composite is recycled, so a
                                            // later share or save from the same dialog returns
                                            // early until a new QR click rebuilds it.
                                            @Override
                                            public void onClick(View view) {
                                                if (bitmap == null || bitmap.isRecycled()) {
                                                    return;
                                                }
                                                WXImageObject imageObject = new WXImageObject(bitmap);//bitmap为要分享的图片
                                                WXMediaMessage msg = new WXMediaMessage();
                                                msg.mediaObject = imageObject;

                                                // The 120x150 thumbnail is made before recycle
                                                // because createScaledBitmap reads the source
                                                // pixels.
                                                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                                                bitmap.recycle();
                                                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
                                                req.message = msg;
                                                dia.dismiss();
                                                Log.e("lk", "onClick: 点击了朋友圈" );
                                                req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
                                                api.sendReq(req);
                                                dia.dismiss();
                                            }
                                        });


                                        /**
                                         *微信好友分享
                                         */
                                        share3.setOnClickListener(new View.OnClickListener() {
                                            // Same steps as the timeline button; only the scene
                                            // differs, sending the image to a single chat.
                                            @Override
                                            public void onClick(View view) {
                                                if (bitmap == null || bitmap.isRecycled()) {
                                                    return;
                                                }
                                                WXImageObject imageObject = new WXImageObject(bitmap);//bitmap为要分享的图片
                                                WXMediaMessage msg = new WXMediaMessage();
                                                msg.mediaObject = imageObject;

                                                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                                                bitmap.recycle();
                                                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
                                                req.message = msg;
                                                dia.dismiss();
                                                Log.e("lk", "onClick: 点击了微信分享" );
                                                req.scene = SendMessageToWX.Req.WXSceneSession;//分享到微信好友
                                                api.sendReq(req);
                                                dia.dismiss();
                                            }
                                        });


                                        /**
                                         * 图片保存到本地
                                         */
                                        save1.setOnClickListener(new View.OnClickListener() {
                                            // The stream lives on the listener, so each click
                                            // overwrites it with the stream for that click's new
                                            // file.
                                            private FileOutputStream out;

                                            @Override
                                            public void onClick(View view) {

                                                // Saving does not recycle the composite, so it can
                                                // be saved again and again until a share recycles
                                                // it.
                                                if (bitmap == null || bitmap.isRecycled()) {
                                                    return;
                                                }
                                                 // Images go under AppImage in the app's external
                                                 // files directory; mkdirs below also creates any
                                                 // missing parent levels.
                                                 String str1 = context.getExternalFilesDir("")+"/AppImage/";

                                                String fileName = str1;//最终存放图片的目录文件夹名字
                                                File appDir = new File(fileName);

                                                if (!appDir.exists()) {
                                                    appDir.mkdirs();
                                                }
                                                // Naming by the current millisecond count gives each
                                                // save its own file unless two saves land in the
                                                // same millisecond.
                                                String mFileName = System.currentTimeMillis() + ".jpg";
                                                File file = new File(fileName, mFileName);
                                                try {
                                                     out = new FileOutputStream(file);
                                                    // JPEG at quality 90 stores no alpha channel, so
                                                    // transparency in the ARGB composite is not kept in
                                                    // the file.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                                    System.out.println("_________保存到____sd______指定目录文件夹下____________________");
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    out.flush();
                                                    out.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                ToastUtil.showShort("图片已经保存至"+context.getExternalFilesDir(""+"")+"/AppImage/"+"目录文件夹下");

                                            }
                                        });
                                    }

                                });

                            }

                        });

            }


        });

        /**
         * 分享独立的小程序
         */
        holder.share.setOnClickListener(new View.OnClickListener() {
            // Shares a mini-program card rather than an image; api is recreated first because
            // sendMiniApps calls sendReq on it.
            @Override
            public void onClick(View view) {
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                sendMiniApps(SpUtil.get("market_id",""),
                        mlist.get(position).getRed_pack_id(),SpUtil.get("city",""));
            }

        });



        /**
         * 结束活动点击事件
         */
        holder.overtime.setOnClickListener(new View.OnClickListener() {
            // Ending goes through a confirmation dialog; its cancel button does nothing beyond
            // closing it.
            @Override
            public void onClick(View view) {
                new AlertDialog(context).builder().setTitle("结束活动").setMsg("活动结束后不可开启，是否结束？").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The connectivity check runs before any Handler or request is created, so
                        // offline taps only show a toast.
                        if (!CheckUtil.isNetworkConnected(context)) {
                            ToastUtil.showShort("网络连接失败！");
                        } else {
                            // The no-argument Handler binds to the looper of the thread running
                            // this click, the main thread, so handleMessage runs there and may
                            // touch views.
                            Handler mhandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {

                                    switch (msg.what) {
                                        // Success path: the row is dropped locally and the
                                        // activity reloads through requestData. Any exception in
                                        // this block is swallowed and skips the steps after it,
                                        // requestData included.
                                        case 0:
                                            try {
                                                mlist.remove(holder.getAdapterPosition() - 1);
                                                notifyItemRemoved(holder.getAdapterPosition());
                                                notifyDataSetChanged();
                                                context.requestData();

                                            } catch (Exception e) {
                                            }
                                            break;

                                        // Failure path shared by network errors, a code other than
                                        // 10000, unparseable JSON and errors thrown while building
                                        // the request.
                                        case 1:

                                            try {
                                                ToastUtil.showShort("网络连接失败！");
                                            } catch (Exception e) {
                                            }
                                            break;
                                    }
                                }
                            };
                            try {
                                // The id comes from the position captured at bind time and is
                                // stored in a field shared by all rows.
                                red_pack_id = mlist.get(position).getRed_pack_id();
                                // The query is built by concatenation: red_pack_id is appended as
                                // is, followed by whatever XingZhengURl.xzurl() returns.
                                url = MyUrlUtils.getFullURL("http://api.shop.example/marketimportantbusiness/Important/HcMarketRedPackController/closeActive?") + "&red_pack_id=" + red_pack_id + XingZhengURl.xzurl();

                                new OkHttpClient().newCall(new Request.Builder().url(url)//请求接口。如果需要传参拼接到接口后面。
                                        .build())//创建Request 对象。
                                        .enqueue(new Callback() {
                                            @Override
                                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                                // 注意这里不是UI线程，通过Handler通知到UI主线程

                                                Message message = new Message();
                                                message.what = 1;
                                                mhandler.sendMessage(message);

                                            }

                                            @Override
                                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                                                try {
                                                    String str = response.body().string();
                                                    JSONObject jsonObject = new JSONObject(str);
                                                    String opent = jsonObject.getString("code");

                                                    // Only the code field decides the outcome; the
                                                    // server message rides on the success Message, but
                                                    // handleMessage does not read obj.
                                                    if ("10000".equals(opent)) {
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        message.obj = jsonObject.getString("message");
                                                        mhandler.sendMessage(message);
                                                    } else {
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        mhandler.sendMessage(message);
                                                    }
                                                } catch (JSONException e) {


                                                    Message message = new Message();
                                                    message.what = 1;
                                                    mhandler.sendMessage(message);


                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Errors thrown while building or enqueuing the call reach the
                                // same failure message as a failed response.
                                Message message = new Message();
                                message.what = 1;
                                mhandler.sendMessage(message);
                            }
                        }


                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }

        });


    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }


    /**
     * Looks up each row view once at creation so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView mzname;
        public final RelativeLayout anniuzu;
        public final TextView budanzhuangtai;
        public final TextView zuijiared;
        public final TextView putongred;
        public final TextView huodongtime;
        public final ImageView overtime;
        public final ImageView erweima;
        public final ImageView share;
        public ViewHolder(View view) {
            super(view);

            mzname = (TextView) view.findViewById(R.id.mzname);
            anniuzu = (RelativeLayout) view.findViewById(R.id.anniuzu);
            budanzhuangtai = (TextView) view.findViewById(R.id.budanzhuangtai);
            zuijiared = (TextView) view.findViewById(R.id.zuijiared);
            putongred = (TextView) view.findViewById(R.id.putongred);
            huodongtime = (TextView) view.findViewById(R.id.huodongtime);
            overtime = (ImageView) view.findViewById(R.id.overtime);
            erweima = (ImageView) view.findViewById(R.id.erweima);
            share = (ImageView) view.findViewById(R.id.share);

        }
    }

    /**
     * 分享小程序
     */
    private void sendMiniApps(String wxMiniID, String redPackId,String city) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
        miniProgramObject.webpageUrl ="www.baidu.com"; //低版本微信打开小程序失败时跳转的网址
        //原始id
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 微信的原始id(在小程序后台获取的原始id,不是AppID)

        // The values are inserted without URL encoding, e.g. marketId 12, redpackId 34 and city 5
        // give pages/marketRedPack/index?marketId=12&redpackId=34&city=5.
        miniProgramObject.path = "pages/marketRedPack/index"+
                "?marketId=" + wxMiniID+
                "&redpackId="+redPackId+
                "&city="+city;//路径中有如果有中文需要加decodeURIComponent(options.name)
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        String title = "【有人@你】就差你啦,快帮我点一下,一起拆红包";
        // The title is a non-empty literal, so this check always passes and the title is always
        // set.
        if (!TextUtils.isEmpty(title)) {
            mediaMessage.title = title;
        }
        mediaMessage.description = "【有人@你】就差你啦,快帮我点一下,一起拆红包";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.f);

        mediaMessage.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = mediaMessage;
        // This method only targets a single chat; cards are never sent to the timeline scene here.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // api must already exist; the share button creates it immediately before calling this
        // method.
        api.sendReq(req);

    }

    private String buildTransaction(final String type) {
        // Prefixes the type to the current millisecond count, e.g. "miniProgram" followed by the
        // millis; a null type yields just the millis, and two calls with the same type in one
        // millisecond produce equal values.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Dialog dismissed by the buttons wired in initSend; it has to be assigned before any of those
     * buttons is tapped.
     */
    private Dialog mDialog;

    /**
     * Attaches session, timeline and cancel handlers to buttons found in the given view. All of
     * them share one req object and set its scene just before sending, so the scene sent is the
     * one for the button tapped.
     */
    private void initSend(final SendMessageToWX.Req req, View view) {
        RelativeLayout shareWXSceneSession = (RelativeLayout) view.findViewById(R.id.shareWXSceneSessionz);
        RelativeLayout shareWXSceneTimeline = (RelativeLayout) view.findViewById(R.id.shareWXSceneTimelinez);
        TextView cancel = (TextView) view.findViewById(R.id.cancelbbb);
        shareWXSceneSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("lk", "onClick: 点击了微信分享" );
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                mDialog.dismiss();
            }
        });

        shareWXSceneTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("lk", "onClick: 点击了朋友圈" );
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("lk", "onClick: 点击了关闭了" );
                mDialog.dismiss();
            }
        });


    }


    /**
     * 合成图片
     *
     * @param view        未使用
     * @param roundBitmap 小程序二维码
     * @return 合成后的图片
     */

    public Bitmap compoundImage(View view, Bitmap roundBitmap) {

        //底图，把bitmap1画上bitmap2
        //获取要合成的图片
        Bitmap bitmapOne = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.cai).copy(Bitmap.Config.ARGB_8888, true);
        //新建一个与bitmap1大小相同的图像
        Bitmap result = Bitmap.createBitmap(bitmapOne);
        //使用result创建一张画布
        Canvas canvas = new Canvas(result);
        // The background is a mutable ARGB_8888 copy of the bundled cai image and result is drawn
        // on in place; the composite keeps the background's size, so any part of the code drawn
        // beyond its edges is clipped.
        Paint paint = new Paint();
        // Placement: left = |x - x1| >> 1 centres the code horizontally, and its top edge sits at
        // 65% of the background height. E.g. a 750x1334 background with a 420-wide code gives left
        // (750 - 420) >> 1 = 165 and top 867.1; a code wider than the background still gets a
        // positive left, so it extends past the right edge.
        int x = bitmapOne.getWidth();
        int y = bitmapOne.getHeight();
        int x1 = roundBitmap.getWidth();
        int y1 = roundBitmap.getHeight();

        Paint paint1 = new Paint();
        float otherx = (float) (y * 0.65);

        Log.e("aaa", "--------top --------:" + otherx);
        //二维码水平居中，顶部位于底图高度的65%处
        canvas.drawBitmap(roundBitmap, Math.abs(x - x1) >> 1,otherx, paint1);
        // save followed at once by restore leaves the canvas state as it was and does not change
        // anything already drawn.
        canvas.save();//保存
        canvas.restore();//恢复
        return result;
    }


}
