/*
 * Runs on each broadcast, requests the pending print list over HTTP and prints one receipt per
 * returned order on a background looper. The network callback parses the list into the supermarker
 * field and then posts a message to mhandler. The message code links the two halves: 0 after a
 * "10000" response, 1 on network or JSON failure, and 5 for any other server code. The stored
 * "messagecode" flag, written from the response, decides whether a reconnect is tried when the
 * socket is down. After each receipt, the order id is sent to a second endpoint with print=1.
 */
package com.valsalix.ypd.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.bean.BlueethBean;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Triggered by a broadcast: fetches pending orders from the server, then prints each one on a
 * Bluetooth receipt printer. The order list and the context are kept in fields so the handler can
 * reach them after the network callback returns. The handler runs on its own thread, as printing
 * writes to the socket and pauses between receipts.
 */
public class AlarmReceiverDt extends BroadcastReceiver {
    /**
     * Set in onReceive and read later by the handler and the network code on other threads, so it
     * is null until onReceive has run.
     */
    private Context mcontext;
    /**
     * Written by onResponse before message 0 is posted, and read by BluetoothDyTime on the print
     * thread; posting the message orders the write before the read.
     */
    private List<BlueethBean> supermarker;
    /**
     * Holds the most recently started connect task; each new start replaces it.
     */
    private AsyncTask<BluetoothDevice, Integer, BluetoothSocket> mConnectTask;
    /**
     * One looper thread is shared by every receiver instance, so receipts from overlapping
     * broadcasts are written one after another, not in parallel.
     */
    private static final HandlerThread printThread = new HandlerThread("AlarmReceiverDt");

    static {
        // The thread must be started before any instance's handler field asks for its looper;
        // getLooper on a thread that was never started returns null.
        printThread.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mcontext = context;
        // Only starts the request; onReceive returns at once and printing happens later on
        // printThread.
        Date();
    }

    @SuppressLint("HandlerLeak")
    final Handler mhandler = new Handler(printThread.getLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // On Android 12 and later, BLUETOOTH_CONNECT is a runtime permission; without
                    // it the message is dropped silently and nothing prints.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ActivityCompat.checkSelfPermission(mcontext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    BluetoothDyTime();
                    break;
                case 1:
                    // Sent from onFailure and from a JSON parse error alike.
                    ToastUtil.showShort("网络连接失败！");

                    break;
                case 5:
                    // The server answered with a code other than 10000; its message is only
                    // logged.
                    Log.e("aaa", "======自动打印=========" + msg.obj);
                    break;
            }
        }
    };

    /**
     * Starts a connect task for each matching paired device, then uses the socket kept by
     * MyApplication; if it is connected, every order in supermarker is printed, otherwise a
     * reconnect may be tried depending on the stored flag.
     */
    public void BluetoothDyTime() {
        ToastUtil.showShort("尝试连接打印机");
        try {
            // Any exception from the device lookup or task start is caught below, and the method
            // still goes on with whatever socket is stored.
            for (BluetoothDevice btDevice : BluetoothNewUtil.getSpecificPrintDevice(mcontext)) {
                if (btDevice != null && BluetoothNewUtil.isBluetoothOn(mcontext)) {
                    mConnectTask = new ConnectBluetoothTask(null).execute(btDevice);
                    ToastUtil.showShort("打印机未连接");
                    Log.e("aaa", "==============在后台尝试连接？？？？？？？？================");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AsyncTask.execute returns at once, so the socket read here does not reflect the outcome
        // of the tasks just started.
        BluetoothSocket socket = MyApplication.getInstance().getSocket();
        Log.e("aaa1111111111", "BluetoothDyTime:极刻到" + socket);
        if (socket == null) {
            ToastUtil.showShort("打印机未连接");
            return;
        }
        Log.e("aaa111111111", "BluetoothDyTime:1" + socket.isConnected());
        // This reconnect is asynchronous too; the check below reads the socket's current state,
        // not the task's result.
        if (!socket.isConnected()) {
            BluetoothDevice btDevices = socket.getRemoteDevice();
            if (btDevices != null && BluetoothNewUtil.isBluetoothOn(mcontext)) {
                mConnectTask = new ConnectBluetoothTask(socket).execute(btDevices);
            }

        }
        if (socket.isConnected()) {
            try {
                OutputStream os = socket.getOutputStream();
                Log.e("aaa111111111", "BluetoothDyTime:2" + os);
                if (os != null) {
                    Log.e("aaa111111111", "BluetoothDyTime:3" + os);
                    // One pass per order. A null list throws here and is caught below, so nothing
                    // prints.
                    for (BlueethBean goodBean : supermarker) {
                        // The same stream is set again for every receipt.
                        PrintUtils.setOutputStream(os);
                        //打印机重置
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        //行间距
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        //左右居中
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        //字体加粗
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        //字体倍高倍宽
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);

                        PrintUtils.printText("-#" + goodBean.order_on + "极刻到-\n");
                        //还原默认设置
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        //居中
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        //店铺名称
                        PrintUtils.printText(goodBean.shopname + "\n\n");

                        PrintUtils.printText("--------------------------------" + "\n");

                        // The empty check comes first and is null-safe; a null or empty songtime
                        // prints fixed text in place of a delivery time.
                        if ("".equals(goodBean.songtime) || goodBean.songtime == null) {
                            PrintUtils.printText("【预订单】" + "秒送到家" + "\n");
                        } else {
                            PrintUtils.printText("【预订单】" + goodBean.songtime + "\n");
                        }
                        PrintUtils.printText("--------------------------------" + "\n");


                        //还原默认设置
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        PrintUtils.printText("备注：" + goodBean.note + "\n\n");

                        PrintUtils.selectCommand(PrintUtils.RESET);//还原默认设置
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                        PrintUtils.printText("--------------------------------" + "\n");

                        //设置默认
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                        //加粗
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);

                        PrintUtils.printText(goodBean.address + "\n");
                        PrintUtils.printText("姓名:" + goodBean.address_name + "\n");
                        PrintUtils.printText("电话:" + goodBean.mobile + "\n");
                        PrintUtils.printText("----------------" + "\n");


                        //订单信息
                        PrintUtils.selectCommand(PrintUtils.RESET);//还原默认设置
                        PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
                        PrintUtils.selectCommand(PrintUtils.NORMAL);
                        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
                        // printTwoData pairs a label with a value; the newline is appended to the
                        // value part.
                        PrintUtils.printText(PrintUtils.printTwoData("订单编号", goodBean.orderId + "\n"));              //打印订单编号
                        PrintUtils.printText(PrintUtils.printTwoData("下单时间", goodBean.add_time + "\n"));          //打印下单时间
                        PrintUtils.printText("--------------------------------" + "\n");
                        //商品详情
                        PrintUtils.selectCommand(PrintUtils.BOLD);
                        PrintUtils.printText(PrintUtils.printThreeData(" ", "数量", "金额" + "\n"));
                        PrintUtils.printText("--------------------------------" + "\n");
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT);
                        // 秒杀商品的差价说明，打印在合计部分
                        List<Pair<String, String>> knowsList = new ArrayList<>();
                        // priceed is onename times count as BigDecimal from trimmed strings, e.g.
                        // "12.50" × "2" = 25.00 (the scales add). Non-numeric text throws
                        // NumberFormatException, which is caught below and stops the remaining
                        // receipts.
                        for (int i = 0; i < goodBean.shoper.size(); i++) {
                            BigDecimal priceed = new BigDecimal(goodBean.shoper.get(i).onename.trim()).multiply(new BigDecimal(goodBean.shoper.get(i).count.trim()));
                            // send "1" prints the word for a gift instead of a price, "2" and "3"
                            // tag the name, and anything else prints the plain name with priceed.
                            if ("1".equals(goodBean.shoper.get(i).send)) {
                                String name = goodBean.shoper.get(i).shoper;
                                PrintUtils.printText(name + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + goodBean.shoper.get(i).count, "赠品" + "\n"));

                            } else if ("2".equals(goodBean.shoper.get(i).send)) {
                                PrintUtils.printText(goodBean.shoper.get(i).shoper + "（团）" + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + goodBean.shoper.get(i).count, priceed + "\n"));
                            } else if ("3".equals(goodBean.shoper.get(i).send)) {
                                PrintUtils.printText(goodBean.shoper.get(i).shoper + "（秒）" + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + goodBean.shoper.get(i).count, priceed + "\n"));
                                // For flash-sale items, active_price minus onename is saved and
                                // printed under the totals section. For example, 9.9 − 12.0 gives
                                // -2.1, computed in decimal.
                                knowsList.add(new Pair<>("购买秒杀【" + goodBean.shoper.get(i).shoper + "】原价" + goodBean.shoper.get(i).onename + "元现价" + goodBean.shoper.get(i).active_price, new BigDecimal(goodBean.shoper.get(i).active_price.trim()).subtract(new BigDecimal(goodBean.shoper.get(i).onename.trim())).toPlainString()));
                            } else {
                                PrintUtils.printText(goodBean.shoper.get(i).shoper + "\n");
                                PrintUtils.printText(PrintUtils.printThreeData(" ", "*" + goodBean.shoper.get(i).count, priceed + "\n"));
                            }
                        }

                        //中间
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        // The totals block is centred; each printTwoData call below prints one
                        // label-and-amount row.
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
                        PrintUtils.printText("--------------------------------" + "\n");
                        //商品总价
                        PrintUtils.printText(PrintUtils.printTwoData("商品总价(含餐盒费)", goodBean.goods_sumPrice + "\n"));
                        //配送费
                        PrintUtils.printText(PrintUtils.printTwoData("配送费", goodBean.freeprice + "\n"));
                        //餐盒费
                        PrintUtils.printText(PrintUtils.printTwoData("餐盒费", goodBean.packing + "\n"));
                        //满减优惠
                        PrintUtils.printText(PrintUtils.printTwoData("满减优惠", "-" + goodBean.reduce + "\n"));
                        //优惠券(商家)
                        PrintUtils.printText(PrintUtils.printTwoData("优惠券(商家)", "-" + goodBean.shop_muchv + "\n"));
                        //优惠券(平台)
                        PrintUtils.printText(PrintUtils.printTwoData("优惠券(平台)", "-" + goodBean.muchv + "\n"));
                        //打折
                        PrintUtils.printText(PrintUtils.printTwoData("打折", "-" + goodBean.discount + "\n"));

                        // One note per flash-sale item: its description, then the price difference
                        // under an empty label. The list is empty when no item has send "3".
                        knowsList.forEach(x -> {
                            PrintUtils.printText(x.first + "\n");
                            PrintUtils.printText(PrintUtils.printTwoData("", x.second + "\n"));
                        });
                        //底部
                        PrintUtils.selectCommand(PrintUtils.RESET);
                        PrintUtils.selectCommand(PrintUtils.BOLD1);
                        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
                        // The amount actually paid, printed in bold at double height and width.
                        PrintUtils.printText(PrintUtils.printTwoData("", "实付款:" + goodBean.order_sumPrice + "元" + "\n"));//实收金额
                        PrintUtils.selectCommand(PrintUtils.RESET);//还原默认设置
                        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);//居中
                        PrintUtils.printText("--------------------------------" + "\n");

                        // Three blank lines close the receipt.
                        PrintUtils.printText("\n\n\n");
                        final String orderidd = goodBean.orderId;
                        // Runs after the receipt text is written, once per order; the request is
                        // asynchronous, so printing does not wait for it.
                        WCDate(orderidd);

                        // Only when the socket is still connected and the app is in the foreground
                        // does it pause 2 s between receipts and store the socket again.
                        boolean back = MyApplication.getInstance().isBackground();
                        if (socket.isConnected() && !back) {
                            Thread.sleep(2000);
                            MyApplication.getInstance().setSocket(socket);

                            Log.e("aaa", "=========蓝牙在后台打印完一个======的时候休眠一下===========");

                        }


                    }

                    // After the last receipt, in the foreground, the socket is closed and stored
                    // back, so the next run sees it as not connected and takes the reconnect path;
                    // in the background it stays open.
                    boolean back = MyApplication.getInstance().isBackground();
                    if (socket.isConnected() && !back) {
                        Thread.sleep(1000);
                        socket.close();
                        MyApplication.getInstance().setSocket(socket);
                        Log.e("aaa", "=========蓝牙在打印完======的时候关闭===========");

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Not connected: a reconnect is tried only if the last successful response set the
            // flag to 1, and the flag is reset to 0 so each fetch allows at most one attempt.
            if (1 == (Integer) SpUtil.get("messagecode", 0)) {
                Log.e("aa", "尝试连接蓝牙");
                SpUtil.put("messagecode", 0);
                if (!socket.isConnected()) {
                    BluetoothDevice btDevices1 = socket.getRemoteDevice();
                    if (btDevices1 != null && BluetoothNewUtil.isBluetoothOn(mcontext)) {
                        mConnectTask = new ConnectBluetoothTask(socket).execute(btDevices1);
                    }

                }

            }


        }
    }

    /**
     * Does nothing when there is no network, so no message is posted and nothing prints.
     */
    public void Date() {
        if (CheckUtil.isNetworkConnected(mcontext)) {
            // Built from the stored token, print=0, the local app version and the XingZhengURl
            // suffix.
            String url = "https://print.example/" + "marketnormalbusiness/NormalBusiness/PrintController/getList?" + "&token=" + (String) SpUtil.get("token", "") + "&print=" + "0" + "&version=" + VersionUtil.getLocalVersion(mcontext) + XingZhengURl.xzurl();

            // The regex replaces everything after "token=" up to the next "&", so the token never
            // reaches the log.
            Log.e("aaa", "=====自动打印 url=====>>" + url.replaceAll("token=[^&]*", "token=***"));

            OkHttpUtils.getInstance().doGet(url, new OkHttpUtils.OkCallback() {
                @Override
                public void onFailure(Exception e) {

                    // Network failure becomes message 1, handled on the print thread.
                    Message message = new Message();
                    message.what = 1;
                    mhandler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {

                    try {
                        Log.e("aaa", "=====自动打印=====>>" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // "10000" marks success. The message text sets the flag that
                        // BluetoothDyTime reads later: 1 when it matches the success string,
                        // otherwise 0.
                        if ("10000".equals(jsonObject.getString("code"))) {
                            if ("成功".equals(jsonObject.getString("message"))){
                                SpUtil.put("messagecode", 1);
                            }else {
                                SpUtil.put("messagecode", 0);
                            }

                            // resultCode holds a JSON array string, parsed into beans through a
                            // Gson TypeToken for the generic list type.
                            String str = jsonObject.getString("resultCode");
                            Type type = new TypeToken<List<BlueethBean>>() {
                            }.getType();
                            // The field is assigned before message 0 is posted, so the handler
                            // sees the new list.
                            supermarker = JsonUtil.parseJsonToList(str, type);

                            Message message = new Message();
                            message.what = 0;
                            // The message text goes along as obj, though case 0 does not read it.
                            message.obj = jsonObject.getString("message");
                            mhandler.sendMessage(message);
                        } else {

                            Message message = new Message();
                            message.obj = jsonObject.getString("message");
                            // Any other server code becomes message 5, which is only logged.
                            message.what = 5;
                            mhandler.sendMessage(message);

                        }
                    } catch (JSONException e) {


                        // A malformed response is treated the same as a network failure.
                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);
                    }
                }
            });

        }
    }

    //服务器内部改变状态
    public void WCDate(final String orderidd) {
        // When offline the call is skipped, and the order is not reported.
        if (CheckUtil.isNetworkConnected(mcontext)) {
            // orderid is concatenated into the query without encoding.
            String url = "https://print.example/" + "marketnormalbusiness/NormalBusiness/PrintController/getCompleteList?" + "&orderid=" + orderidd + "&print=" + "1" + "&version=" + VersionUtil.getLocalVersion(mcontext) + XingZhengURl.xzurl();
            // Both the reply and a failure are ignored, with no retry.
            OkHttpUtils.getInstance().doGet(url, new OkHttpUtils.OkCallback() {

                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public void onResponse(String response) {

                }
            });
        }
    }
}
