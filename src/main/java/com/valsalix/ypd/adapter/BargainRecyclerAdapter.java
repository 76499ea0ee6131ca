/*
 * Lists bargain listings in a RecyclerView and attaches three actions to each row. One shares a
 * mini program card through the WeChat SDK. One builds a poster dialog with a QR code image that
 * can be shared as a picture or saved to the app's external files directory. One ends the listing
 * through an HTTP call. BargainListActivity feeds rows in through setData, which appends, and
 * clearr, which empties; onBindViewHolder fills each row and wires its listeners. OkHttp callbacks
 * run on background threads and return to the main thread through runOnUiThread or a Handler
 * before touching views, and the shared api field is created on each share or QR click before any
 * send reads it.
 */
package com.valsalix.ypd.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.BargainListActivity;
import com.valsalix.ypd.bean.BargainListBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class BargainRecyclerAdapter extends RecyclerView.Adapter<BargainRecyclerAdapter.ViewHolder> {

    /**
     * Backing rows; setData, clearr and the end-activity success path change it, and each change
     * is followed by a notify call so the RecyclerView stays in step with its size.
     */
    final List<BargainListBean> mList;
    /**
     * Poster dialog built after the QR request; it is replaced on each QR click, and the poster's
     * share buttons dismiss whichever one is current.
     */
    private Dialog dia;
    final BargainListActivity context;
    /**
     * Status passed with the last setData call; one value covers every row and decides whether the
     * action button group shows.
     */
    String stauts;
    private Bitmap bitmap;
    /**
     * Spinner shown while the QR request is in flight; it is created once and reused, and it is
     * dismissed on the UI thread on both success and failure.
     */
    private final AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Id of the listing being ended, read from the clicked row just before the close URL is built.
     */
    private String bargfain;
    private String url;
    private Dialog mDialog;
    private IWXAPI api;
    /**
     * QR image URL built on the OkHttp thread in the token callback and then read on the UI thread
     * when Glide loads the poster.
     */
    private String erweimaUrl;
    private String url1;

    /**
     * Starts with an empty list, so getItemCount is zero until setData runs.
     */
    public BargainRecyclerAdapter(BargainListActivity context) {
        this.context = context;
        mList = new ArrayList<>();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(context);
    }

    /**
     * Appends rather than replaces, so a full refresh needs clearr first. The new status also
     * applies to rows added earlier, because binding reads the single field, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<BargainListBean> bonus_details, String stauts) {
        this.stauts = stauts;
        mList.addAll(bonus_details);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving getItemCount at zero.
     */
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not apply the item root's layout_
        // attributes; each created view gets one holder.
        View inflate = View.inflate(context, R.layout.bargain_recycler_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Fills one row from mList at position and sets three click listeners. The listeners capture
     * this position, so when clicked they read whatever item sits at that index.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        //商品图片
        Glide.with(context).load(MyUrlUtilsImage.getFullURL(mList.get(position).getGoods_logo())).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(holder.goodsicon);
        holder.price.setText("底价 ¥" + mList.get(position).getFloor_price());
        // ORs the strike-through flag into the existing flags so other paint flags stay set.
        holder.original.setPaintFlags(holder.original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows the larger of price and original price as the crossed-out price. For example,
        // price 99 and original 120 shows ¥120, while price 150 and original 120 shows ¥150. Both
        // strings must parse as numbers, or parseDouble throws during binding.
        if (Double.parseDouble(mList.get(position).getPrice()) > Double.parseDouble(mList.get(position).getOriginal_price())) {
            holder.original.setText("¥" + mList.get(position).getPrice());
        } else {
            holder.original.setText("¥" + mList.get(position).getOriginal_price());
        }
        holder.title.setText(mList.get(position).getGoods_name());
        holder.people.setText("砍到底价需要" + mList.get(position).getPeople_number() + "人参与");
        // Only a null coupon id hides the coupon strip; any non-null value, even an empty one,
        // shows it, and points type must then be non-null for the equals call.
        if (mList.get(position).getCoupon_id() == null) {
            holder.manjianshow.setVisibility(View.GONE);
        } else {
            holder.manjianshow.setVisibility(View.VISIBLE);
            // Points type "2" labels the coupon store-wide and any other value labels it as
            // limited to specified goods. The remaining count is total minus used, so numb 50 and
            // l_numb 12 shows 剩38; both must be integer strings.
            if (mList.get(position).getPoints_type().equals("2")) {
                holder.manjian.setText("满" + mList.get(position).getConsumption() + "减" + mList.get(position).getMuchv() + " (全店商品) |库存" + mList.get(position).getNumb() + ",剩" + (Integer.parseInt(mList.get(position).getNumb()) - Integer.parseInt(mList.get(position).getL_numb())));
            } else {
                holder.manjian.setText("满" + mList.get(position).getConsumption() + "减" + mList.get(position).getMuchv() + " (指定商品) |库存" + mList.get(position).getNumb() + ",剩" + (Integer.parseInt(mList.get(position).getNumb()) - Integer.parseInt(mList.get(position).getL_numb())));
            }
        }
        holder.time.setText(mList.get(position).getOpen_time() + " 至 " + mList.get(position).getOver_time());

        // Status "1" or "2" shows the button group, and any other value hides it. Because equals
        // is called on the literal, a null status also hides it instead of throwing.
        if ("1".equals(stauts) || "1".equals(stauts)) {
            holder.anniuzu.setVisibility(View.VISIBLE);
        } else if ("2".equals(stauts) || "2".equals(stauts)) {
            holder.anniuzu.setVisibility(View.VISIBLE);
        } else {
            holder.anniuzu.setVisibility(View.GONE);
        }

        // Creates a fresh SDK handle, then sends a mini program card for this row. The city comes
        // from saved preferences and defaults to an empty string.
        holder.fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String floor_price = mList.get(position).getFloor_price();   //底价
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                sendMiniApps(mList.get(position).getGoods_id(), (String) SpUtil.get("city", ""), floor_price);//城市

            }
        });

        // Shows the spinner and requests the token endpoint. On any HTTP response it builds the QR
        // image URL and shows the poster dialog; the response body and status code are not read,
        // so reaching onResponse is enough to continue.
        holder.erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDrawableAlertDialog.show();
                progressDrawableAlertDialog.text("加载中...");
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                url1 = "https://stats.shop.example/MiniProgram/home.php/GetToken/get_authorizer_info?appid=YOUR_MINI_PROGRAM_APP_ID";
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url1).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDrawableAlertDialog.dismiss();
                            }
                        });
                        ToastUtil.showShort("网络连接失败!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole page path and query are URL-encoded so they travel as one path
                        // parameter. For goods 7 in city X, pages/goods/index?&goods_id=7&city=X
                        // becomes pages%2Fgoods%2Findex%3F%26goods_id%3D7%26city%3DX.
                        String encode = URLEncoder.encode("pages/goods/index?&goods_id="+mList.get(position).getGoods_id()+"&city="+ (String) SpUtil.get("city", ""), "utf-8");

                        // The version from preferences is appended unencoded, and it defaults to
                        // an empty string.
                        erweimaUrl = "http://api.shop.example/marketnormalbusiness/NormalBusiness/GetMiniappErCodeController/getErcode?&path="+encode+"&version="+(String) SpUtil.get("version", "");
                        Log.e("aaa","二维码url"+erweimaUrl);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDrawableAlertDialog.dismiss();
                                // A new dialog is made on every click and overwrites the field;
                                // the listeners below read the field, so they act on the newest
                                // poster.
                                dia = new Dialog(context, R.style.edit_AlertDialog_style);
                                dia.setContentView(R.layout.dialog_bargain_dialog);

                                ImageView startimg = dia.findViewById(R.id.start_img);   //二维码
                                ImageView shopgoods = dia.findViewById(R.id.shopgoods);  //商品图片
                                TextView shopname = dia.findViewById(R.id.shopname);     //商品名
                                TextView yuanjia = dia.findViewById(R.id.yuanjia);       //原价
                                TextView floorprice = dia.findViewById(R.id.floorprice); //底价
                                TextView overtime = dia.findViewById(R.id.overtime);     //时间

                                // longsave is the region that is captured as the poster image for
                                // both sharing and saving.
                                RelativeLayout longsave = dia.findViewById(R.id.longsave);
                                RelativeLayout save = dia.findViewById(R.id.save);
                                RelativeLayout shareWXSceneTimelinez = dia.findViewById(R.id.shareWXSceneTimelinez);
                                RelativeLayout shareWXSceneSessionz = dia.findViewById(R.id.shareWXSceneSessionz);
                                // Both images load asynchronously, so a capture taken before Glide
                                // finishes contains whatever the views show at that moment.
                                Glide.with(context).load(MyUrlUtilsImage.getFullURL(mList.get(position).getGoods_logo())).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(shopgoods);
                                Glide.with(context).load(erweimaUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(startimg);

                                shopname.setText(mList.get(position).getGoods_name());
                                // Copies the row's original-price paint flags plus strike-through,
                                // so the poster styles the crossed-out price like the list row
                                // does.
                                yuanjia.setPaintFlags(holder.original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                // Same larger-of-two rule as the list row: price 150 against
                                // original 120 shows ¥150.
                                if (Double.parseDouble(mList.get(position).getPrice()) > Double.parseDouble(mList.get(position).getOriginal_price())) {
                                    yuanjia.setText("¥" + mList.get(position).getPrice());
                                } else {
                                    yuanjia.setText("¥" + mList.get(position).getOriginal_price());
                                }
                                floorprice.setText("¥" + mList.get(position).getFloor_price());
                                overtime.setText("截止时间" + mList.get(position).getOver_time());

                                dia.setCanceledOnTouchOutside(true); // Sets whether this dialog is
                                // canceled when touched outside the window's
                                // bounds. If setting to true, the dialog
                                // is set to be cancelable if not already set.

                                dia.show();//보여주기


                                // The attributes are edited after show, once the window exists,
                                // and onWindowAttributesChanged pushes the edited params to the
                                // shown window; lp.y is in pixels.
                                WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
                                // 화면 기준 위치 지정
                                lp.x = 0;
                                lp.y = 40; // 상단에서 40만큼 떨어진(아래에 배치) 위치
                                // 위 설정한 좌표로 다시 Window 설정해줌
                                dia.onWindowAttributesChanged(lp);


                                //朋友圈
                                shareWXSceneTimelinez.setOnClickListener(new View.OnClickListener() {
                                    // Captures longsave as a bitmap, wraps it as an image message
                                    // with a 120x150 thumbnail, and sends it to the timeline scene
                                    // through the api created on the QR click.
                                    @Override
                                    public void onClick(View v) {
                                        //获取截屏的bitmap
                                        Bitmap bitmap = Bitmap
                                                .createBitmap(longsave.getWidth(), longsave.getWidth(), Bitmap.Config.ARGB_8888);
                                        //利用bitmap生成画布
                                        Canvas canvas = new Canvas(bitmap);
                                        //把View中的内容绘制在画布上
                                        longsave.draw(canvas);

                                        // The view is measured with unspecified specs and laid out
                                        // at its current size so the drawing cache reflects its
                                        // content before it is copied.
                                        longsave.setDrawingCacheEnabled(true);
                                        longsave.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                        longsave.layout(0, 0, longsave.getWidth(), longsave.getHeight());

                                        // createBitmap copies the cache, so the copy stays valid
                                        // after the cache is switched off on the next steps.
                                        bitmap = Bitmap.createBitmap(longsave.getDrawingCache());

                                        longsave.setDrawingCacheEnabled(false);
                                        //初始化消息对象   初始化微信消息对象
                                        WXImageObject wxImageObject = new WXImageObject(bitmap);
                                        WXMediaMessage wxMediaMessage = new WXMediaMessage();    //微信多媒体的消息对象
                                        wxMediaMessage.mediaObject = wxImageObject; //2.设置给他图片
                                        //五.初始化WXMediaMessage的缩略图对象
                                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                                        // The full bitmap is recycled only after the scaled
                                        // thumbnail has been created from it.
                                        bitmap.recycle();
                                        //相当于清理bitmap
                                        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
                                        //创建请求对象，拿缩略图
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        //六.构造Reqreq调用api接口发送数据到微信
                                        //transaction 是从当前时间开始的状态码
                                        req.transaction = buildTransaction("img");
                                        req.message = wxMediaMessage;//f分享对象封装到请求对象

                                        dia.dismiss(); //消失
                                        Log.e("lk", "onClick: 点击了朋友圈");
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;//  1朋友圈
                                        api.sendReq(req);           //4. 把req发送到微信终端程序中
                                        dia.dismiss(); //消失


                                    }
                                });


                                //微信好友
                                shareWXSceneSessionz.setOnClickListener(new View.OnClickListener() {
                                    // Same capture and message building as the timeline button,
                                    // but sent to the single-chat scene.
                                    @Override
                                    public void onClick(View v) {
                                        //获取截屏的bitmap
                                        Bitmap bitmap = Bitmap
                                                .createBitmap(longsave.getWidth(), longsave.getWidth(), Bitmap.Config.ARGB_8888);
                                        //利用bitmap生成画布
                                        Canvas canvas = new Canvas(bitmap);
                                        //把View中的内容绘制在画布上
                                        longsave.draw(canvas);

                                        longsave.setDrawingCacheEnabled(true);
                                        longsave.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                        longsave.layout(0, 0, longsave.getWidth(), longsave.getHeight());

                                        bitmap = Bitmap.createBitmap(longsave.getDrawingCache());

                                        longsave.setDrawingCacheEnabled(false);
                                        //初始化消息对象   初始化微信消息对象
                                        WXImageObject wxImageObject = new WXImageObject(bitmap);
                                        WXMediaMessage wxMediaMessage = new WXMediaMessage();    //微信多媒体的消息对象
                                        wxMediaMessage.mediaObject = wxImageObject; //2.设置给他图片
                                        //五.初始化WXMediaMessage的缩略图对象
                                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                                        bitmap.recycle();
                                        //相当于清理bitmap
                                        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
                                        //创建请求对象，拿缩略图
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        //六.构造Reqreq调用api接口发送数据到微信
                                        //transaction 是从当前时间开始的状态码
                                        req.transaction = buildTransaction("img");
                                        req.message = wxMediaMessage;//f分享对象封装到请求对象

                                        dia.dismiss(); //消失
                                        Log.e("lk", "onClick: 点击了微信分享");
                                        req.scene = SendMessageToWX.Req.WXSceneSession;//  0微信好友
                                        api.sendReq(req);           //4. 把req发送到微信终端程序中
                                        dia.dismiss(); //消失


                                    }
                                });


                                //保存
                                save.setOnClickListener(new View.OnClickListener() {
                                    	// Held on the listener so the second try block can flush
                                    	// and close the stream that the first one opened; it stays
                                    	// null until the first successful open.
                                    	private FileOutputStream out;
                                    	// Captures longsave the same way and writes it as a JPEG
                                    	// at quality 90 into a HeyiImage folder under the app's
                                    	// external files directory. The file is named by the
                                    	// current milliseconds, such as 123456.jpg.
                                    	@Override
                                        public void onClick(View v) {
                                            //获取截屏的bitmap
                                            Bitmap bitmap = Bitmap
                                                    .createBitmap(longsave.getWidth(), longsave.getWidth(), Bitmap.Config.ARGB_8888);
                                            //利用bitmap生成画布
                                            Canvas canvas = new Canvas(bitmap);
                                            //把View中的内容绘制在画布上
                                            longsave.draw(canvas);

                                            longsave.setDrawingCacheEnabled(true);
                                            longsave.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                            longsave.layout(0, 0, longsave.getWidth(), longsave.getHeight());

                                            bitmap = Bitmap.createBitmap(longsave.getDrawingCache());

                                            longsave.setDrawingCacheEnabled(false);

                                            String path = context.getExternalFilesDir("") + "/HeyiImage/"; //保存目录
                                            File filedir = new File(path);
                                            // mkdirs also creates missing parent folders. Its
                                            // result is not checked; if the folder cannot be made,
                                            // opening the stream throws FileNotFoundException,
                                            // which is only printed.
                                            if (!filedir.exists()) {
                                                filedir.mkdirs();   //创建文件夹
                                            }
                                            File file = new File(path, System.currentTimeMillis() + ".jpg");
                                            try {
                                                out = new FileOutputStream(file);
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);//二次压缩图片

                                                System.out.println("_________保存到____sd______指定目录文件夹下____________________");
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            // Flush and close run only when a stream was opened,
                                            // and IO errors here are printed as well.
                                            try {
                                                if (out != null) {
                                                    out.flush();
                                                    out.close();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // This runs after both try blocks whatever their
                                            // outcome and reports the folder path, not the file
                                            // name.
                                            ToastUtil.showShort("图片已经保存至" + context.getExternalFilesDir("") + "/HeyiImage/目录文件夹下");
                                            Log.e("aaa", "保存到" + context.getExternalFilesDir("") + "/HeyiImage/");
                                        }
                                    });


                            }
                        });

                    }
                });
            }
        });


        // Asks for confirmation, checks connectivity, then calls the close endpoint with this
        // row's id. Results go to a main-thread Handler: what 0 for code "10000", and what 1 for a
        // network failure, any other code, bad JSON, or an exception while building the request.
        holder.jieshuhuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(context)
                        .builder()
                        .setTitle("结束活动")
                        .setMsg("活动结束后不可开启，是否结束？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (!CheckUtil.isNetworkConnected(context)) {// 网络未连接
                                    /** 网络未连接 */
                                    ToastUtil.showShort("网络连接失败！");
                                    return;
                                }
                                // Created on the main thread inside the click, so handleMessage
                                // runs on the main looper and can update the list and views.
                                Handler mhandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                            // Removes an entry, notifies the RecyclerView, then
                                            // asks the activity to request data again. Any
                                            // exception is caught and dropped, so if the removal
                                            // throws, the reload is skipped.
                                            case 0:
                                                try {
                                                    mList.remove(holder.getAdapterPosition() - 1);
                                                    notifyItemRemoved(holder.getAdapterPosition());//推荐用这个
                                                    notifyDataSetChanged();
                                                    context.requestData();
                                                } catch (Exception e) {
                                                }
                                                break;

                                            // Every failure path ends here and shows the same
                                            // network-failure toast.
                                            case 1:
                                                try {
                                                    ToastUtil.showShort("网络连接失败！");
                                                } catch (Exception e) {
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                try {
                                    // The id is read from the position captured at bind time, and
                                    // MyUrlUtils.getFullURL's result is then extended with the id
                                    // and the XingZhengURl suffix.
                                    bargfain = mList.get(position).getId();
                                    url = "http://api.shop.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/closeActive?";
                                    url = MyUrlUtils.getFullURL(url) + "&bargain_id=" + bargfain + XingZhengURl.xzurl();
                                    OkHttpClient client = new OkHttpClient();
                                    Request request = new Request.Builder().url(url).build();
                                    Call call = client.newCall(request);
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            // 创建一个Message
                                            Message msg = new Message();
                                            // 设置msg的what值为1，用以标识失败
                                            msg.what = 1;
                                            // 调用sendMessage()在UI线程中处理Message
                                            mhandler.sendMessage(msg);
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            try {
                                                // The body is read once as a string. getString turns
                                                // a numeric code into text, so both 10000 and
                                                // "10000" match; a missing code throws JSONException
                                                // and is posted as a failure.
                                                String string = response.body().string();
                                                JSONObject jsonObject = new JSONObject(string);
                                                String code = jsonObject.getString("code");
                                                if ("10000".equals(code)) {
                                                    // 创建一个Message
                                                    Message msg = new Message();
                                                    // 设置msg的what值为0，用以标识成功
                                                    msg.what = 0;
                                                    // 设置Message的obj元素为返回的message
                                                    msg.obj = jsonObject.getString("message");
                                                    // 调用sendMessage()在UI线程中处理Message
                                                    mhandler.sendMessage(msg);
                                                } else {
                                                    // 创建一个Message
                                                    Message msg = new Message();
                                                    // 设置msg的what值为1，用以标识失败
                                                    msg.what = 1;
                                                    // 调用sendMessage()在UI线程中处理Message
                                                    mhandler.sendMessage(msg);
                                                }
                                            } catch (JSONException e) {
                                                // 创建一个Message
                                                Message msg = new Message();
                                                // 设置msg的what值为1，用以标识失败
                                                msg.what = 1;
                                                // 调用sendMessage()在UI线程中处理Message
                                                mhandler.sendMessage(msg);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // 创建一个Message
                                    Message msg = new Message();
                                    // 设置msg的what值为1，用以标识失败
                                    msg.what = 1;
                                    // 调用sendMessage()在UI线程中处理Message
                                    mhandler.sendMessage(msg);
                                }

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from mList, so it is zero after clearr.
        return mList.size();
    }

    /**
     * Looks up each row view once at creation, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView goodsicon;
        public final TextView title;
        public final TextView price;
        public final TextView people;
        public final TextView manjian;
        public final TextView time;
        public final ImageView erweima;
        public final ImageView fenxiang;
        public final RelativeLayout anniuzu;
        public final TextView original;
        public final TextView jieshuhuodong;
        public final RelativeLayout manjianshow;

        public ViewHolder(View view) {
            super(view);
            // Each id must exist in the item layout, or the field is null and binding throws when
            // it uses it.
            goodsicon = (ImageView) view.findViewById(R.id.goodsicon);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
            original = (TextView) view.findViewById(R.id.original);
            people = (TextView) view.findViewById(R.id.people);
            manjian = (TextView) view.findViewById(R.id.manjian);
            time = (TextView) view.findViewById(R.id.time);
            erweima = (ImageView) view.findViewById(R.id.erweima);
            fenxiang = (ImageView) view.findViewById(R.id.fenxiang);
            jieshuhuodong = (TextView) view.findViewById(R.id.jieshuhuodong);
            anniuzu = (RelativeLayout) view.findViewById(R.id.anniuzu);
            manjianshow = (RelativeLayout) view.findViewById(R.id.manjianshow);

        }
    }

    /**
     * 发送小程序到微信
     */
    private void sendMiniApps(String goods_id, String city, String floor_price) {
        // 向微信发送小程序图文消息
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Builds a mini program card for the release build and sends it to the single-chat scene.
        // The title and description repeat the same text with the floor price, so floor 9.9 reads
        // …最低可享9.9元.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

        miniProgramObj.webpageUrl = "www.baidu.com";// 兼容低版本的网页链接

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_USERNAME";// 小程序原始id

        // Unlike the QR path, this path has no '&' after '?' and is passed unencoded as its own
        // field; goods 7 in city X gives pages/goods/index?goods_id=7&city=X.
        miniProgramObj.path = "pages/goods/index?goods_id=" + goods_id + "&city=" + city;//小程序页面路径；
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        // 小程序消息title
        if (!TextUtils.isEmpty("帮我砍个价好不好,就差一点点了,最低可享" + floor_price + "元")) {

            mediaMessage.title = "帮我砍个价好不好,就差一点点了,最低可享" + floor_price + "元";
        }
        // 小程序消息desc
        mediaMessage.description = "帮我砍个价好不好,就差一点点了,最低可享" + floor_price + "元";
        //小程序缩略图
        mediaMessage.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.kj)); //默认图片kj.

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;//目前支持会话

        // Needs api to be set already; the share click creates it just before calling this method.
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Prefixes the current milliseconds with the type, so "img" at 1234 ms gives img1234; a
        // null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Wires a share sheet view. The friend and timeline buttons set the scene on the shared req,
     * send it, and dismiss mDialog, while cancel only dismisses. Because req is shared, each click
     * overwrites the scene before sending.
     */
    private void initSend(final SendMessageToWX.Req req, View view) {

        RelativeLayout shareWXSceneSessionz = (RelativeLayout) view.findViewById(R.id.shareWXSceneSessionz);
        RelativeLayout shareWXSceneTimelinez = (RelativeLayout) view.findViewById(R.id.shareWXSceneTimelinez);

        TextView cancel = view.findViewById(R.id.cancelbbb);

        shareWXSceneSessionz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("lk", "onClick: 点击了微信分享");
                req.scene = SendMessageToWX.Req.WXSceneSession;//  0微信好友
                api.sendReq(req);           //4. 把req发送到微信终端程序中
                mDialog.dismiss(); //消失
            }
        });

        shareWXSceneTimelinez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("lk", "onClick: 点击了朋友圈");
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//  1朋友圈
                api.sendReq(req);           //4. 把req发送到微信终端程序中
                mDialog.dismiss(); //消失
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("lk", "onClick: 点击了关闭了");
                mDialog.dismiss();
            }
        });
    }


    /**
     * 根据分享的view和背景图片.返回合成图片
     */
    public Bitmap compoundImage(View bitmapView, Bitmap backgroundBitmap) {

        // Copies the kanjia drawable into a mutable ARGB_8888 bitmap so it can be drawn on, draws
        // backgroundBitmap onto the canvas at offset 460, 3364, and returns the result. bitmapView
        // is not drawn, and parts of the background that fall outside the canvas are clipped.
        Bitmap bmpText = BitmapFactory.decodeResource(context.getResources(), R.drawable.kanjia).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap newBitmap = Bitmap.createBitmap(bmpText);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        int w1 = bmpText.getWidth();
        int w2 = bmpText.getHeight();

        int h = backgroundBitmap.getWidth();
        int i = backgroundBitmap.getHeight();

        canvas.drawBitmap(backgroundBitmap, 460, 3364, new Paint());

        canvas.save();
        canvas.restore();
        return newBitmap;
    }


}
