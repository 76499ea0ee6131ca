/*
 * Lets a market owner manage the distance bands and prices for one delivery mode, chosen by the
 * "type" extra. On start, requestSelete loads the saved rules into list, and the handler draws one
 * locked row per rule in ll_add_qujian. Tapping ll_add_view adds an editable row and disables that
 * button until the row is saved by requestData or removed. Tapping a saved row's delete icon calls
 * requestDelete. All three requests run on OkHttp worker threads and report back through handler
 * messages 1–6, which dismiss the shared progress dialog and update the rows, number and the
 * button state. The page can be left only while list holds at least one rule.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.HcMarketDeliveryrules;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JiShiDaActivity  extends Activity implements View.OnClickListener{
   //上一个页面传递过来的type 1：及时达；2：定时达；3：三小时达
    private String type="";
    private TextView iv_title,tv_ps_method;
    private RelativeLayout iv_fanhui;
    private LinearLayout  ll_add_view,ll_add_qujian;
    /**
     * Count of rows currently in ll_add_qujian. It goes up in addView and down whenever a row is
     * removed, locally or after a server delete.
     */
    private int  number=0 ;
    /**
     * Rule returned by the latest successful add. Its end value becomes the start of the next new
     * row.
     */
    private  HcMarketDeliveryrules bean;
    /**
     * One progress dialog shared by all three requests. It is created lazily and nulled in
     * onDestroy, which also makes handler drop late messages.
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    //存放data中所有的list集合
    private List<HcMarketDeliveryrules> list=null;
    /**
     * A single reused toast, so successive tips replace each other instead of queuing.
     */
    private Toast  mToast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ps_jishida);
        type=getIntent().getStringExtra("type");
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity. Nulling the field
        // makes handler ignore responses that arrive afterwards.
        if (progressDrawableAlertDialog != null) {
            if (progressDrawableAlertDialog.isShowing()) {
                progressDrawableAlertDialog.dismiss();
            }
            progressDrawableAlertDialog = null;
        }
    }

    private void initView() {
        iv_title=(TextView)findViewById(R.id.iv_title);
        iv_fanhui=(RelativeLayout)findViewById(R.id.iv_fanhui);
        ll_add_view=(LinearLayout)findViewById(R.id.ll_add_view);
        ll_add_qujian=(LinearLayout)findViewById(R.id.ll_add_qujian);
        tv_ps_method=(TextView)findViewById(R.id.tv_ps_method);
        // Only "1", "2" and "3" set the titles; any other value leaves the layout's default text.
        switch (type){
            case "1":
                iv_title.setText("及时达配送设置");
                tv_ps_method.setText("及时达区间（公里）");
                break;
            case "2":
                iv_title.setText("定时达配送设置");
                tv_ps_method.setText("定时达区间（公里）");
                break;
            case "3":
                iv_title.setText("3小时达配送设置");
                tv_ps_method.setText("3小时达区间（公里）");
                break;
        }
        ll_add_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number counts existing rows, so with five rows (number 5) this check rejects a
                // sixth. While an unsaved row is pending, the button is also unclickable.
                if(number>4){
                    ToastUtil.showShort("最多能添加5个区间");
                    return;
                }
                addView();
            }
        });
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the page only after at least one rule has been saved or
                // loaded. An empty or null list keeps the user here.
                if(list!=null &&list.size()>0){
                	  finish();
                }else{
                	ToastUtil.showShort("至少添加一条");
                }
            }
        });
       // The query starts last, so every view that message 6 fills is already bound.
       requestSelete();
    }

    /**
     * Shared handler for every row's delete icon. It walks the rows to find which icon was tapped,
     * and that position i doubles as the index into list, so rows and list must stay in the same
     * order.
     */
    @Override
    public void onClick(View v) {
        for(int i=0;i<ll_add_qujian.getChildCount();i++){
            final View itemView= ll_add_qujian.getChildAt(i);
            TextView et_two=(TextView)itemView.findViewById(R.id.et_two);
            ImageView delete=(ImageView)itemView.findViewById(R.id.delete);
            if(delete==v) {
                Log.e("aaa", "----标记------" + i);
                // A row with a filled end value and a matching list entry is treated as saved and
                // deleted on the server; the row stays until message 5 arrives. Any other row is
                // an unsaved draft and is dropped locally, which re-enables the add button.
                if (!TextUtils.isEmpty(et_two.getText().toString().trim()) && list != null && i < list.size()) {
                    if (number > 0) {
                        requestDelete(list.get(i).id, itemView, i);
                    }
                } else {
                    ll_add_qujian.removeView(itemView);
                    number--;
                    ll_add_view.setClickable(true);
                    ll_add_view.setBackgroundColor(Color.WHITE);
                }

            }
        }

    }
    //添加view布局
    private void addView() {
        // The count rises before the start value is chosen, so number==1 means this is the first
        // row.
        number++;
        final View addView = LayoutInflater.from(this).inflate(R.layout.item_ps_jsd, null);
        ll_add_qujian.addView(addView);
        // The button stays disabled until the row is saved (message 4), a row is removed, or
        // loading finishes (message 6). This keeps at most one draft row at a time.
        ll_add_view.setClickable(false);
        ll_add_view.setBackgroundColor(Color.GRAY);
        //获取点击输入框
        EditText btn_save=(EditText)addView.findViewById(R.id.btn_save);
        ImageView delete=(ImageView)addView.findViewById(R.id.delete);
        TextView et_one=(TextView) addView.findViewById(R.id.et_one);
        final EditText et_two=(EditText)addView.findViewById(R.id.et_two);
        final EditText et_three=(EditText)addView.findViewById(R.id.et_three);
        //点击保存
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String method=et_two.getText().toString().trim();
                String price=et_three.getText().toString().trim();
                if(TextUtils.isEmpty(method)){
                    ToastUtil.showShort("请填写公里数");
                    return;
                }
                if(TextUtils.isEmpty(price)){
                    ToastUtil.showShort("请填写价格");
                    return;
                }
                requestData(type,method,price);
            }
        });
        // A band starts where the previous one ends. The first row starts at "0"; later rows take
        // the end of the rule added in this session, or else the end of the last loaded rule.
        // Example: with saved bands 0–3 and 3–5, a new row starts at 5.
        if(number==1){
          et_one.setText("0");
        }else{
            if(bean!=null) {
                et_one.setText(bean.end);
            }else{
                if(list!=null && list.size()>0){
                    et_one.setText(list.get(list.size()-1).end);
                }
            }
        }
        delete.setOnClickListener(this);
        // Rows 0 to list.size()-1 are refilled from list and locked. getChildAt returns null for
        // rows not yet inflated, which happens while message 6 calls addView once per rule. The
        // last of those calls fills every row.
        if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    View view=ll_add_qujian.getChildAt(i);
                    if(view!=null){
                        TextView et_one1=(TextView) view.findViewById(R.id.et_one);
                        et_one1.setText(list.get(i).start);
                        et_one1.setFocusable(false);
                        et_one1.setEnabled(false);
                        EditText et_two1=(EditText) view.findViewById(R.id.et_two);
                        et_two1.setText(list.get(i).end);
                        et_two1.setFocusable(false);
                        et_two1.setEnabled(false);
                        EditText et_three1=(EditText) view.findViewById(R.id.et_three);
                        et_three1.setText(list.get(i).price);
                        et_three1.setFocusable(false);
                        et_three1.setEnabled(false);
                    }
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only on the first, non-repeated back press and only when list holds at least
        // one rule. Every other path shows the toast and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	 if(list!=null &&list.size()>0){
        		  finish();
        		  return true;
        	 }
        }
        ToastUtil.showShort("至少添加一条呀！");
        return false;
    }

    /**
     * 添加配送区间：type 为配送方式，large 为最大公里数，price 为该区间的价格
     */
    private void requestData(String type,String large, String price) {
            // The query string carries the market_id stored in SpUtil together with the type, end
            // distance and price as typed.
            String url="http://delivery.example/marketnormalbusiness/NormalBusiness/DeliveryRules/add?"+XingZhengURl.xzurl()+"&marketId="+(String )SpUtil.get("market_id","")+"&type="+type+"&large="+large+"&price="+price+"";
            Log.e("aaa", "-------及时达添加----------" + url);
            if (progressDrawableAlertDialog == null) {
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(JiShiDaActivity.this);
            }
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("加载中...");
            OkHttpClient client=new OkHttpClient();
            Request request=new Request.Builder().url(url).build();
            // Callbacks run off the main thread, so results are handed to handler instead of
            // touching views here.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message=handler.obtainMessage();
                    message.what=1;
                    handler.sendMessage(message);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result=response.body().string();
                    try{
                        JSONObject jsonObject=new JSONObject(result);
                        String code=jsonObject.getString("code");
                        if("10000".equals(code)){
                            // resultCode holds the single created rule. It is kept in bean for the
                            // next row's start and appended to list, so the new row's position
                            // matches its list index.
                            bean= JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"),HcMarketDeliveryrules.class);
                            if(list==null){
                                list=new ArrayList<>();
                            }
                            list.add(bean);
                            Log.e("aaa","---list添加------"+list.size());
                            Message message=handler.obtainMessage();
                            message.what=4;
                            handler.sendMessage(message);
                        }else {
                            Message message=handler.obtainMessage();
                            message.what=2;
                            message.obj=jsonObject.getString("message");
                            handler.sendMessage(message);
                        }

                    } catch(JSONException e){
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }  });
    }
    /**
     * Loads every rule for this market and type, then hands drawing to message 6.
     */
    private void requestSelete() {
        String url="http://delivery.example/marketnormalbusiness/NormalBusiness/DeliveryRules/ctrl?"+XingZhengURl.xzurl()+"&type="+type+"&marketId="+(String ) SpUtil.get("market_id","")+"";
        Log.e("aaa", "-----查询配送设置活动--------" + url);
        if (progressDrawableAlertDialog == null) {
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(JiShiDaActivity.this);
        }
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                try{
                    JSONObject jsonObject=new JSONObject(result);
                    String code=jsonObject.getString("code");
                    if("10000".equals(code)){
                        // The whole list is replaced by the server's rules in the order returned,
                        // and that order becomes the row order drawn by message 6.
                        list= JsonUtil.parseJsonToList(jsonObject.getString("resultCode"),
                                new TypeToken<List<HcMarketDeliveryrules>>(){}.getType());
                        if(list!=null){
                            Log.e("aaa","--------"+String.valueOf(list));
                        }
                        Message message=handler.obtainMessage();
                        message.what=6;
                        handler.sendMessage(message);

                    }else {
                        Message message=handler.obtainMessage();
                        message.what=2;
                        message.obj=jsonObject.getString("message");
                        handler.sendMessage(message);
                    }

                } catch(JSONException e){
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }  });

    }
    /**
     * Deletes rule id on the server. view and index identify the row and the list entry to drop
     * once the call comes back.
     */
    private void requestDelete(String id, final View view, final int index) {
        String url="http://delivery.example/marketnormalbusiness/NormalBusiness/DeliveryRules/del?"+XingZhengURl.xzurl()+"&id="+id+"&marketId="+(String )SpUtil.get("market_id","")+"";
        Log.e("aaa", "-----删除配送设置活动------" + url);
        if (progressDrawableAlertDialog == null) {
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(JiShiDaActivity.this);
        }
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                try{
                    JSONObject jsonObject=new JSONObject(result);
                    String code=jsonObject.getString("code");
                    if("10000".equals(code)){
                        // The entry at the row's position is removed on the worker thread before
                        // message 5 removes the view, keeping list and rows in step.
                        if(list!=null && list.size()!=0){
                            list.remove(index);
                        }
                        Message message=handler.obtainMessage();
                        message.what=5;
                        message.obj=view;
                        handler.sendMessage(message);
                    }else {
                        Message message=handler.obtainMessage();
                        message.what=2;
                        message.obj=jsonObject.getString("message");
                        handler.sendMessage(message);
                    }

                } catch(JSONException e){
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }  });
    }
    /**
     * Posts to the UI thread so it can be called from any thread. The toast is built once, with
     * its first child's text enlarged to 18 when a view exists; later calls only set gravity and
     * text.
     */
    private void showTip(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
                    LinearLayout toastView = (LinearLayout) mToast.getView();
                    if (toastView != null) {
                    TextView captchaTextView = (TextView) toastView.getChildAt(0);
                    captchaTextView.setTextSize(18);
                    }
                }
                mToast.setGravity(Gravity.TOP, 0, 0);
                mToast.setText(str);
                mToast.show();
            }
        });
    }
    /**
     * Every branch dismisses the progress dialog first. Once onDestroy has cleared the dialog, all
     * messages are ignored.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDrawableAlertDialog == null) {
                return;
            }
            switch (msg.what){
                case 1:progressDrawableAlertDialog.dismiss();
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 2:progressDrawableAlertDialog.dismiss();
                    showTip((String) msg.obj);
                    break;
                case 3:progressDrawableAlertDialog.dismiss();
                    showTip("解析失败");
                    break;
                // The saved draft row keeps its typed values, and the add button is re-enabled for
                // the next band.
                case 4:progressDrawableAlertDialog.dismiss();
                    ll_add_view.setClickable(true);
                    ll_add_view.setBackgroundColor(Color.WHITE);
                    showTip("添加成功");
                    break;
                // The row was already removed from list in requestDelete, so only the view, the
                // count and the button state change here.
                case 5:progressDrawableAlertDialog.dismiss();
                    View itemView= (View) msg.obj;
                    ll_add_qujian.removeView(itemView);
                    number--;
                    ll_add_view.setClickable(true);
                    ll_add_view.setBackgroundColor(Color.WHITE);
                    showTip("删除成功");
                    break;
                // When the server returns no list, one blank row starting at 0 is shown and list
                // becomes empty rather than null, so later adds and the exit checks work.
                // Otherwise one row per saved rule is inflated and filled by addView's loop.
                case 6:progressDrawableAlertDialog.dismiss();
                    if(list==null){
                       addView();
                       list=new ArrayList<>();
                    }else{
                        for(int i=0;i<list.size();i++){
                          addView();
                        }
                    }
                    ll_add_view.setClickable(true);
                    ll_add_view.setBackgroundColor(Color.WHITE);
                    break;
            }
        }
    };

}
