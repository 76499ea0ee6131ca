/*
 * Shows one not-yet-accepted order passed in the launching Intent, lets the merchant phone the
 * customer, and sends an accept request for the order. The accept request and its one retry run on
 * OkHttp callback threads, so their outcome is posted to mhandler as message 0 (accepted) or 1
 * (failed), and the screen is closed from there. On acceptance it prints a receipt over the
 * Bluetooth socket kept by the application object, then reports the print with WCDate. It also
 * starts an upload of the device location for the order with getMyJwd. Every path that closes the
 * screen through mhandler sets result 9000 before calling finish.
 */
package com.valsalix.ypd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.bean.DdglBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.MapUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.PrintUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.Valueutil;
import com.valsalix.ypd.utils.XPermissionUtils;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未接订单详情
 */
public class DingdanxiangqingActivity extends Activity implements OnClickListener {
    private RelativeLayout fanhui;  //返回
    private TextView bianhao;  //订单编号
    private TextView xdtime;  //下单时间
    private TextView dingdanhaoxq;  //订单号xq
    private TextView name;  //姓名
    private TextView dianhua;  //电话
    private TextView dizhi;  //地址
    private TextView beizhu;  //备注
    private TextView youhui;  //优惠
    private TextView jiedanbut;  //接单按钮
    private LinearLayout shangping;  //商品
    /**
     * Read from the "position" extra in onCreate.
     */
    private String position;
    /**
     * The order shown on this screen, read from the "arrlist" extra. The views, the receipt and
     * every request read from it. If reading the extras throws, it stays null and onCreate still
     * builds the screen.
     */
    private DdglBean bean;
    private TextView peisongfei;
    private TextView shifukuan;
    private TextView chef;
    /**
     * The accept URL; it is rebuilt from the callback thread when the request is retried.
     */
    private String url;

    /**
     * Asked for through XPermissionUtils when the call button is tapped and CALL_PHONE is not yet
     * granted.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    /**
     * Created while the activity is constructed, so it handles messages on that thread, not on the
     * OkHttp callback threads that send them. what 0 means the order was accepted; what 1 means it
     * failed.
     */
    final Handler mhandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The receipt is printed before the screen closes, while bean is still in use;
                    // with no connected printer this only shows a toast.
                    BluetoothDyTime(bean);
                    Valueutil.requestDataCZ(DingdanxiangqingActivity.this, "shopOrders", bean.orderId);
                    // The caller gets 9000 whether or not the accept succeeded.
                    setResult(9000);
                    finish();
                    break;
                case 1:
                    try {
                        // Any exception while building or showing the dialog is swallowed; the
                        // screen then stays open and no result is set.
                        new AlertDialog(DingdanxiangqingActivity.this).builder().setTitle("错误信息")
                                .setMsg("接单失败").setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(9000);
                                finish();
                            }
                        }).show();
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };
    /**
     * Counts failed accept attempts. The first failure retries, and the second posts message 1.
     * Any response that arrives resets it to 0.
     */
    private int failCount = 0;

    /**
     * Gets the device location through MapUtil on a new thread. On success it sends latitude as
     * shop_xx and longitude as shop_yy, together with the token and order id. The reply body is
     * read and dropped, and failures are ignored, so acceptance never waits on or depends on this
     * upload.
     */
    public static void getMyJwd(Context context, String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MapUtil.getAddress(context, new MapUtil.Result() {
                    @Override
                    public void onSuceece(HashMap<String, Object> map) {
                        HashMap<String, String> yibu = new HashMap<String, String>();
                        @SuppressLint("WrongConstant")
                        String mCurrentLantitude = String.valueOf(map.get("mCurrentLantitude"));
                        @SuppressLint("WrongConstant")
                        String mCurrentLongitude = String.valueOf(map.get("mCurrentLongitude"));
                        try {
                            // Each parameter starts with "&", so the query begins with "?&"; the
                            // token comes from SpUtil with "" as its default.
                            String url = "https://api.example/marketimportantbusiness/ImportantBusiness/UpdateMatketLocation?" + "&token=" + (String) SpUtil.get("token", "") + "&orderId=" + orderId + "&shop_xx=" + mCurrentLantitude + "&shop_yy=" + mCurrentLongitude + XingZhengURl.xzurl();
                            OkHttpClient mOkHttpClient = new OkHttpClient();
                            Request request = new Request.Builder().url(url).build();
                            Call call = mOkHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String string = response.body().string();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The extras are read inside a try. A missing or wrongly typed extra leaves position or bean
     * null instead of crashing, and initView still runs.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanxiangqing);
        try {
            Intent intent = getIntent();
            position = intent.getStringExtra("position");
            bean = (DdglBean) getIntent().getSerializableExtra("arrlist");
        } catch (Exception e) {

        }
        initView();
    }


    /**
     * Binds the views first, because initDate writes into them. The back and accept buttons both
     * route to onClick.
     */
    public void initView() {
        bianhao = (TextView) findViewById(R.id.bianhao);
        xdtime = (TextView) findViewById(R.id.xdtime);
        dingdanhaoxq = (TextView) findViewById(R.id.dingdanhaoxq);
        name = (TextView) findViewById(R.id.name);
        dianhua = (TextView) findViewById(R.id.dianhua);
        dizhi = (TextView) findViewById(R.id.dizhi);
        chef = (TextView) findViewById(R.id.chef);
        beizhu = (TextView) findViewById(R.id.beizhu);
        youhui = (TextView) findViewById(R.id.youhui);
        jiedanbut = (TextView) findViewById(R.id.jiedanbut);
        shangping = (LinearLayout) findViewById(R.id.shangping);
        fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        peisongfei = (TextView) findViewById(R.id.peisongfei);      //配送费
        shifukuan = (TextView) findViewById(R.id.shifukuan);      //实付款

        fanhui.setOnClickListener(this);
        jiedanbut.setOnClickListener(this);
        initDate();
    }


    /**
     * The whole body is in one try: a null bean or a null field that is dereferenced stops the
     * fill at that point and leaves the remaining views as the layout defines them.
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    public void initDate() {
        try {
            bianhao.setText("#" + bean.order_on);

            xdtime.setText(bean.add_time);

            dingdanhaoxq.setText("订单号：" + bean.orderId);

            name.setText("姓名：" + bean.address_name);

            // Only a fixed label is shown here; the number in bean.mobile is used just for
            // dialing.
            dianhua.setText("联系顾客");
            dianhua.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    //是否有权限
                    if (ContextCompat.checkSelfPermission(DingdanxiangqingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(DingdanxiangqingActivity.this);
                        localBuilder.setIcon(R.mipmap.shop_log)
                                .setTitle("请给予拨打电话权限")
                                .setMessage("点击确定按钮后等待系统弹窗出现再次点击确定即可")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                        paramDialogInterface.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                XPermissionUtils.requestPermissions(DingdanxiangqingActivity.this, 1, PERMISSION, new XPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + bean.mobile));
                                        startActivity(intent);
                                        // The "callphone" flag is stored as "1" on grant, on
                                        // denial, and right after the request, so confirming the
                                        // dialog always sets it.
                                        SpUtil.put("callphone", "1");
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        ToastUtil.showShort("请给予拨打电话权限");
                                        SpUtil.put("callphone", "1");
                                    }
                                });
                                SpUtil.put("callphone", "1");
                            }
                        }).create().show();
                    } else {
                        //调用系统拨号程序
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + bean.mobile));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }


                }
            });
            // bean.note and the amounts below are concatenated as they arrive, so a null field
            // shows as "null".
            dizhi.setText("地址：" + bean.address);

            beizhu.setText("备注：" + bean.note);

            // The amounts are shown as plain strings with no formatting or arithmetic.
            shifukuan.setText("¥ " + bean.zongjia);

            peisongfei.setText("¥ " + bean.freeprice);

            youhui.setText("¥ " + bean.youhui);

            chef.setText("¥ " + bean.packing);

            // Clears earlier rows so that calling initDate again does not duplicate the items.
            shangping.removeAllViews();
            for (int i = 0; i < bean.ding.size(); i++) {
                RelativeLayout rlayout;
                ImageView item_product_img;
                TextView item_product_name;
                TextView item_product_price;
                TextView item_product_num;
                ImageView tuancan_img;
                // Each item has its own try, so a broken item drops only its own row.
                try {
                    rlayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_order_all_detial, null);
                    tuancan_img = (ImageView) rlayout.findViewById(R.id.tuancan_img);
                    item_product_img = (ImageView) rlayout.findViewById(R.id.item_product_img);
                    item_product_name = (TextView) rlayout.findViewById(R.id.item_product_name);
                    item_product_num = (TextView) rlayout.findViewById(R.id.item_product_num);
                    item_product_price = (TextView) rlayout.findViewById(R.id.item_product_price);

                    // The send code picks the row style: 1 is a gift with no badge and the label
                    // in place of a price; 2 shows the group-meal badge; 3 shows the flash-sale
                    // badge; any other value is a plain row with its price.
                    if ("1".equals(bean.ding.get(i).send) || "1".equals(bean.ding.get(i).send)) {
                        tuancan_img.setVisibility(View.GONE);
                        item_product_price.setText("赠品");
                    } else if ("2".equals(bean.ding.get(i).send) || "2".equals(bean.ding.get(i).send)) {
                        tuancan_img.setImageResource(R.mipmap.depot_tuancan_icon);
                        tuancan_img.setVisibility(View.VISIBLE);
                        item_product_price.setText("￥" + bean.ding.get(i).price);
                    } else if ("3".equals(bean.ding.get(i).send) || "3".equals(bean.ding.get(i).send)) {
                        tuancan_img.setImageResource(R.mipmap.depot_sale_icon);
                        tuancan_img.setVisibility(View.VISIBLE);
                        item_product_price.setText("￥" + bean.ding.get(i).price);
                    } else {
                        tuancan_img.setVisibility(View.GONE);
                        item_product_price.setText("￥" + bean.ding.get(i).price);
                    }

                    item_product_name.setText(bean.ding.get(i).title);
                    item_product_num.setText("x " + bean.ding.get(i).quantity);
                    // The product image is loaded by GlideZdy from the item's img value.
                    GlideZdy.loadImage(this, item_product_img, bean.ding.get(i).img);

                    shangping.addView(rlayout);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the back and accept buttons are registered with this listener; other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.jiedanbut:
                jdsj();
                break;

        }
    }


    /**
     * Checks the network before sending anything; when offline it shows a toast, and no message
     * reaches mhandler.
     */
    public void jdsj() {

        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }

        try {
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderProcess/tack?" + "&token=" + (String) SpUtil.get("token", "") + "&orderId=" + this.bean.orderId + XingZhengURl.xzurl();
            // Logs the order id of each accept attempt to standard output.
            System.out.println("====接单=>>" + this.bean.orderId);
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // failCount goes from 0 to 1 on the first failure, which re-enqueues the same
                    // request with this same callback; when the retry also fails it becomes 2 and
                    // message 1 is posted.
                    failCount++;
                    if (failCount < 2) {
                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/OrderProcess/tack?" + "&token=" + (String) SpUtil.get("token", "") + "&orderId=" + bean.orderId + XingZhengURl.xzurl();
                        Request request = new Request.Builder().url(url).build();
                        Call newCall = mOkHttpClient.newCall(request);
                        // The retry goes through the same client and callback, so its result comes
                        // back into these same methods.
                        newCall.enqueue(this);

                    } else {
                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Any response, whatever its content, counts as reaching the server, so
                        // the failure counter is reset.
                        failCount = 0;
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        String code = jsonObject.getString("code");
                        // Only code "10000" counts as accepted; any other code posts message 1.
                        if ("10000".equals(code)) {
                            Message message = new Message();
                            message.what = 0;
                            // The server message is attached, but case 0 in mhandler does not read
                            // msg.obj.
                            message.obj = jsonObject.getString("message");
                            mhandler.sendMessage(message);
                            // The location upload starts on this callback thread once success has
                            // been posted, so it runs alongside the printing and closing on the
                            // handler thread.
                            getMyJwd(DingdanxiangqingActivity.this, bean.orderId);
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
            Message message = new Message();
            message.what = 1;
            mhandler.sendMessage(message);
        }
    }

    //蓝牙打印小票
    public void BluetoothDyTime(DdglBean bean) {
        // The Bluetooth socket is kept on MyApplication; printing needs it to be both non-null and
        // connected, otherwise only a toast is shown.
        BluetoothSocket socket = ((MyApplication) getApplication()).getSocket();
        if (socket != null) {
            if (socket.isConnected()) {
                try {
                    OutputStream opstream = socket.getOutputStream();
                    if (opstream != null) {
                        // PrintUtils is given the socket stream first, because every selectCommand
                        // and printText below writes to it. Each RESET before a block clears the
                        // previous block's alignment and size settings.
                        PrintUtils.setOutputStream(opstream);
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        PrintUtils.printText("-#" + bean.order_on + "优选店-\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.printText(bean.title + "\n\n");
                        PrintUtils.printText("--------------------------------\n");
                        // A null songtime passes the empty check but fails the null check, so a
                        // null or empty songtime both print the immediate-delivery line.
                        if (!"".equals(bean.songtime) && bean.songtime != null) {
                            PrintUtils.printText("【预订单】" + bean.songtime + "\n");
                        } else {
                            PrintUtils.printText("【预订单】秒送到家" + "\n");
                        }


                        PrintUtils.printText("--------------------------------\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        PrintUtils.printText("备注：" + bean.note + "\n\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.printText("--------------------------------\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        PrintUtils.printText(bean.address + "\n");
                        PrintUtils.printText("姓名:" + bean.address_name + "\n");
                        PrintUtils.printText("电话:" + bean.mobile + "\n");
                        PrintUtils.printText("----------------\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                        PrintUtils.selectCommand(PrintUtils.NORMAL);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                        // printTwoData and printThreeData lay out label and value columns; the
                        // newline goes inside the last column text.
                        PrintUtils.printText(PrintUtils.printTwoData("订单编号", bean.orderId + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("下单时间", bean.add_time + "" + "\n"));
                        PrintUtils.printText("--------------------------------\n");
                        PrintUtils.selectCommand(PrintUtils.BOLD);
                        PrintUtils.printText(PrintUtils.printThreeData(" ", "数量", "金额"+"\n"));
                        PrintUtils.printText("--------------------------------" + "\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT);
                        // Collects one label and price-difference pair per flash-sale item. These
                        // lines are printed after the discount lines, not among the items.
                        List<Pair<String, String>> data = new ArrayList<>();
                        for (int i = 0; i < bean.ding.size(); i++) {
                            // Line amount = price × quantity in BigDecimal, so no binary rounding
                            // occurs; for example price "3.50" and quantity "2" give 7.00. Both
                            // strings are trimmed first.
                            BigDecimal getd = new BigDecimal(bean.ding.get(i).price.trim()).multiply(new BigDecimal(bean.ding.get(i).quantity.trim()));
                            // send ： 1赠品 2团餐 3秒杀 其他普通
                            if("1".equals(bean.ding.get(i).send)){
                                PrintUtils.printText(bean.ding.get(i).title + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.ding.get(i).quantity, "赠品"+ "\n"));
                            }else if("2".equals(bean.ding.get(i).send)){
                                PrintUtils.printText(bean.ding.get(i).title + "（团）" + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.ding.get(i).quantity, getd + "" + "\n"));
                            }else if("3".equals(bean.ding.get(i).send)){
                                PrintUtils.printText(bean.ding.get(i).title + "（秒）" + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.ding.get(i).quantity, getd + "" + "\n"));
                                // The difference is active_price minus price; for example
                                // active_price "10" and price "6.5" give "3.5". toPlainString
                                // keeps it out of exponent notation.
                                data.add(new Pair<>("购买秒杀【"+bean.ding.get(i).title+"】原价"+bean.ding.get(i).price+"元现价"+bean.ding.get(i).active_price, new BigDecimal(bean.ding.get(i).active_price.trim()).subtract(new BigDecimal(bean.ding.get(i).price.trim())).toPlainString()));
                            }else{
                                PrintUtils.printText(bean.ding.get(i).title + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + bean.ding.get(i).quantity, getd + "" + "\n"));
                            }
                        }
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.printText("--------------------------------\n");
                        // The totals are printed from the bean's string fields as they are, not
                        // computed from the item lines above.
                        PrintUtils.printText(PrintUtils.printTwoData("商品总价(含餐盒费)", bean.yuanjia + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("配送费", bean.freeprice + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("餐盒费", bean.packing + "\n"));
                        // Discount lines get a "-" prefixed to the stored value, so the value is
                        // expected without a sign.
                        PrintUtils.printText(PrintUtils.printTwoData("满减优惠", "-" + bean.reduce + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("优惠券(商家)", "-" + bean.shop_muchv + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("优惠券(平台)", "-" + bean.muchv + "\n"));
                        PrintUtils.printText(PrintUtils.printTwoData("打折", "-" + bean.discount + "\n"));
                        data.forEach(p->{
                            PrintUtils.printText(p.first + "\n");
                            PrintUtils.printText(PrintUtils.printTwoData("", p.second + "\n"));
                        });
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        // Amount paid is printed in bold double size, right-hand column only.
                        PrintUtils.printText(PrintUtils.printTwoData("","实付款:"+bean.order_sumPrice + "元" + "\n"));
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.printText("--------------------------------" + "\n");
                        // The blank lines feed paper past the last printed line.
                        PrintUtils.printText("\n\n\n");


                        // The print is reported only after the whole receipt was written; a
                        // missing stream or an IOException earlier skips the report.
                        WCDate(bean.orderId);
                    }
                } catch (IOException e) {
                    // A write failure is only logged, and the accept flow in mhandler still
                    // continues to finish.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showShort("打印机未连接");
            }
        } else {
            ToastUtil.showShort("打印机未连接");
        }
    }

    /**
     * Reports the order as printed (print=1) through getCompleteList. The base URL is first passed
     * through MyUrlUtils.getFullURLthree, and the order id and xzurl parameters are appended to
     * its result. Nothing is sent when offline, and both the reply body and any failure are
     * dropped.
     */
    public void WCDate(String orderId) {
        if (CheckUtil.isNetworkConnected(this)) {
            String baseUrl = "https://api.example/marketnormalbusiness/NormalBusiness/PrintController/getCompleteList?";
            String timestamp = MyUrlUtils.getFullURLthree(baseUrl);
            final String url = timestamp + "&orderid=" + orderId + "&print=" + "1" + XingZhengURl.xzurl();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String json = response.body().string();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
