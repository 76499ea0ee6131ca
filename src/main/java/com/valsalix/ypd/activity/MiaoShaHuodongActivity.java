/*
 * Screen for creating or editing one flash-sale entry for a product. It reads the goods id, the
 * listing state and an optional activity id from the launching Intent, then fetches the product's
 * saved sale settings and its spec list at the same time. Each network reply arrives on an OkHttp
 * worker thread and is passed to mHandler by message code, so every view update runs on the main
 * thread. Edits to the count, times, spec spinner and mode tabs are held in fields (kssj, jssj,
 * pdlxhd, splxpdlx, specifications_id, pdxg), and the publish button turns them into query
 * parameters for an add request, or sends a take-down request for a listed product with no edits.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.MiaoshaGuigeAdapter;
import com.valsalix.ypd.bean.MshdBean;
import com.valsalix.ypd.bean.ShopSpecificationsDetailsBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.TimeDialogTwo;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀活动编辑与新增
 */
public class MiaoShaHuodongActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemSelectedListener{

    /**
     * Product picture, name, price and stock labels, filled from msbean when message 0 arrives.
     */
    private ImageView mshd_pic;
    private TextView mshd_name;
    private TextView mshd_price;
    private TextView mshd_geshu;
    /**
     * Two tabs choosing between a time window (mshdxzsj, mode 2) and a session slot (mshdxzcs,
     * mode 1); onClick swaps their colors and shows or hides the time rows.
     */
    private TextView mshdxzsj;
    private TextView mshdxzcs;
    /**
     * Start and end time labels; tapping one opens the date-then-time picker, and they also show
     * the saved times loaded from the server.
     */
    private TextView mskssjzs;
    private TextView msjssjzs;

    /**
     * Delete button; initlayout makes it visible only when no hdlxid was passed in.
     */
    private TextView deltmshd;
    private TextView hdyhxz;
    private LinearLayout hdyhline;
    /**
     * Publish button label, set from is_active at start and switched to save-and-publish by later
     * edits.
     */
    private TextView fbanniutext;

    private RelativeLayout btn_mshdfb;
    /**
     * Goods id from the Intent extra "id", sent as goods_id in every request, so it must be read
     * before onCreate starts any request.
     */
    private String spid;
    private String is_active;  //商品的状态  1为上架  2为未上架
    /**
     * Count field sent as canbuy_num; its watcher compares the text with msbean.canbuy_num to set
     * pdxg.
     */
    private EditText miaoshageshu;
    private RelativeLayout kshdsjre;
    private RelativeLayout jshdsjre;
    private RelativeLayout imgfan;


    /**
     * Product and saved sale settings, parsed on the network thread and read on the main thread in
     * message 0; null until the editGoods reply arrives.
     */
    private MshdBean msbean;
    /**
     * Spec selector row and spec price row, kept hidden until bindViews finds at least one spec.
     */
    private RelativeLayout ggxz;
    private RelativeLayout ggjg;
    private TextView gg_original_price;
    private TextView gg_price;
    private Spinner  gg_spin;      //规格

    /**
     * Id of the spinner's current spec, sent as specifications_id only when gg_flag is set.
     */
    private Long specifications_id; //规格id

    /**
     * Labels for user_limit values: value n shows items[n-1] for 1 to 5, and 6 shows the last
     * entry through items[4].
     */
    final String[] items = new String[]{"全场新用户", "本店新用户", "本品新用户", "新老用户秒杀产品专用", "天天秒杀"};

    /**
     * False until the spinner's first onItemSelected call, which follows attaching the adapter, so
     * that call shows no toast.
     */
    private boolean one_selected = false;
    /**
     * Replaced as a whole by the parsed selectSpecifications reply on a network thread, then read
     * by bindViews and onItemSelected on the main thread.
     */
    private List<ShopSpecificationsDetailsBean> mData = new ArrayList<>();
    private  BaseAdapter myAdadpter = null;

    private boolean gg_flag = false;   //是否加载了规格  未加载时不传规格和规格价格

    private String hdlxid = ""; //活动id
    private String kssj = ""; //开始时间
    private String jssj = ""; //结束时间
    /**
     * Sent as active_standard; btn_mshdfb requires both kssj and jssj only when this is 2.
     */
    private int pdlxhd = 1;   //判断选择的是时间还是场次 1场次2时间
    /**
     * Set by the count watcher and the time picker, with whichever edit ran last deciding its
     * value; when is_active is "1", a value of 0 makes the publish button take the sale down
     * instead of saving.
     */
    private int pdxg = 0;    //是否修改过活动内容 1为已修改
    /**
     * Sent as user_limit; replaced by the loaded msbean.user_limit when that text parses as an
     * int.
     */
    private int splxpdlx = 6; //适用用户类型
    /**
     * Created during field initialization on the main thread, so it runs on the main looper.
     * Codes: 0 fills the product views, 1 shows success and closes the screen, 2 and 26 toast the
     * server message, 25 builds the spec spinner.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ToastUtil.showShort("成功");
                    // Add, delete and take-down all post code 1, so any of them succeeding closes
                    // the editor.
                    finish();
                    break;
                case 2:
                    ToastUtil.showShort((String)msg.obj);
                    break;
                case 0:
                    GlideZdy.loadImage(MiaoShaHuodongActivity.this,mshd_pic,msbean.lbpic);
                    mshd_name.setText(msbean.goods_name);
                    mshd_price.setText("¥"+msbean.original_price);
                    mshd_geshu.setText("库存:"+msbean.repertory);

                    try {
                        // Example: "3" shows items[2]. A non-numeric value throws before
                        // assignment and leaves splxpdlx as it was; a number outside 1 to 6 is
                        // stored, then the array lookup throws, so the label is left unchanged.
                        splxpdlx= Integer.parseInt(msbean.user_limit);
                        if(splxpdlx==6){
                            hdyhxz.setText(items[splxpdlx-2]);
                        }else{
                            hdyhxz.setText(items[splxpdlx-1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try{
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // Server times are Unix seconds; times 1000 gives the milliseconds
                        // SimpleDateFormat needs. Storing the text in kssj and jssj lets an
                        // unchanged saved window pass the publish time check and be sent back in
                        // the picker's format. A missing or non-numeric value leaves kssj and jssj
                        // as they were.
                        long timestamp =Long.parseLong(msbean.active_starttime);
                        long timestamp2 =Long.parseLong(msbean.active_endtime);

                        String ssj= format.format(timestamp*1000);
                        String jsj = format.format(timestamp2*1000);
                        kssj = ssj;
                        jssj = jsj;
                        mskssjzs.setText(ssj);
                        msjssjzs.setText(jsj);

                    }catch (Exception e){

                    }

                    break;
                case 25:
                    bindViews();
                    break;
                case 26:
                    ToastUtil.showShort((String)msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaoshahuodong);
        // Each extra is read in its own try so one failure does not skip the others; a missing
        // extra yields null.
        try{
            spid= getIntent().getStringExtra("id");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            is_active = getIntent().getStringExtra("is_active");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            hdlxid= getIntent().getStringExtra("hdlxid");
        }catch (Exception e){
            e.printStackTrace();
        }

        // initlayout reads hdlxid and is_active, so the extras must be read first; the two
        // requests then run at the same time and may finish in either order.
        initlayout();
        getShopSpecificationsDetials();
        requestData();
    }
    private void initlayout(){
        mshd_pic=findViewById(R.id.mshd_pic);
        mshd_name=findViewById(R.id.mshd_name);
        mshd_price=findViewById(R.id.mshd_price);
        mshd_geshu=findViewById(R.id.mshd_geshu);
        mshdxzsj=findViewById(R.id.mshdxzsj);
        mshdxzcs=findViewById(R.id.mshdxzcs);
        mskssjzs=findViewById(R.id.mskssjzs);
        msjssjzs=findViewById(R.id.msjssjzs);

        deltmshd=findViewById(R.id.deltmshd);
        hdyhxz=findViewById(R.id.hdyhxz);
        hdyhline=findViewById(R.id.hdyhline);
        fbanniutext=findViewById(R.id.fbanniutext);
        btn_mshdfb=findViewById(R.id.btn_mshdfb);
        miaoshageshu=findViewById(R.id.miaoshageshu);
        kshdsjre=findViewById(R.id.kshdsjre);
        jshdsjre=findViewById(R.id.jshdsjre);
        imgfan= findViewById(R.id.imgfan);

        ggxz= findViewById(R.id.ggxz);
        ggjg= findViewById(R.id.ggjg);
        gg_original_price= findViewById(R.id.gg_original_price);
        gg_price= findViewById(R.id.gg_price);
        gg_spin= findViewById(R.id.gg_spin);
        gg_spin.setOnItemSelectedListener(this);

        // Null and empty hdlxid are treated alike here and in requestData.
        if(hdlxid == null || "".equals(hdlxid)){
            deltmshd.setVisibility(View.VISIBLE);
        }else{
            deltmshd.setVisibility(View.GONE);
        }

        // Per the field note, "1" is listed and "2" unlisted; any other value, including null,
        // shows save-and-publish.
        if("1".equals(is_active)){
            fbanniutext.setText("下架活动");
        }else if("2".equals(is_active)){
            fbanniutext.setText("上架活动");
        }else{
            fbanniutext.setText("保存并发布");
        }
        miaoshageshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A count different from the loaded canbuy_num, or any edit before msbean arrives,
                // marks the form changed and relabels the button; typing the loaded value back
                // clears the flag.
                if(msbean == null || !s.toString().equals(msbean.canbuy_num)){
                    fbanniutext.setText("保存并发布");
                    pdxg= 1;
                }else{
                    pdxg =0;
                }
            }
        });


        // Time rows start hidden, matching the default session mode (pdlxhd 1).
        kshdsjre.setVisibility(View.GONE);
        jshdsjre.setVisibility(View.GONE);
        mshdxzsj.setOnClickListener(this);
        mshdxzcs.setOnClickListener(this);
        mskssjzs.setOnClickListener(this);
        msjssjzs.setOnClickListener(this);
        hdyhline.setOnClickListener(this);
        deltmshd.setOnClickListener(this);
        btn_mshdfb.setOnClickListener(this);
        imgfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every control routed here, including the tab switches, only shows a toast while offline.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
        }else{
            switch (view.getId()){
                case R.id.mshdxzsj:
                    kshdsjre.setVisibility(View.VISIBLE);
                    jshdsjre.setVisibility(View.VISIBLE);
                    mshdxzsj.setTextColor(Color.parseColor("#242424"));
                    mshdxzsj.setBackgroundColor(Color.parseColor("#ffffff"));
                    mshdxzcs.setTextColor(Color.parseColor("#959595"));
                    mshdxzcs.setBackgroundColor(Color.parseColor("#eaeaea"));
                    pdlxhd = 2;
                    break;
                case R.id.mshdxzcs:
                    kshdsjre.setVisibility(View.GONE);
                    jshdsjre.setVisibility(View.GONE);
                    mshdxzcs.setTextColor(Color.parseColor("#242424"));
                    mshdxzcs.setBackgroundColor(Color.parseColor("#ffffff"));
                    mshdxzsj.setTextColor(Color.parseColor("#959595"));
                    mshdxzsj.setBackgroundColor(Color.parseColor("#eaeaea"));
                    pdlxhd = 1;
                    break;
                case R.id.mskssjzs://开始时间
                    showDialogPick(mskssjzs,"1");
                    break;
                case R.id.msjssjzs://结束时间
                    showDialogPick(msjssjzs,"0");
                    break;

                case R.id.btn_mshdfb:
                    // For a listed product, an edit since loading republishes through AddHdData;
                    // with no edit the same button takes the sale down through XIAjiaData.
                    if("1".equals(is_active)){
                        if(1==pdxg){
                            if(2==pdlxhd){
                                // In time mode both times are needed: both empty asks for a time,
                                // and exactly one set, e.g. kssj filled and jssj empty, asks for
                                // the missing one.
                                if("".equals(kssj) && "".equals(jssj)){
                                    ToastUtil.showShort("请选择活动时间");
                                }else if(!"".equals(kssj) && !"".equals(jssj)){
                                    AddHdData();
                                }else {
                                    ToastUtil.showShort("请选择开始时间或结束时间");
                                }
                            }else{
                                AddHdData();  //按场次的时候 时间可以不传
                            }
                        }else{
                            XIAjiaData();
                        }
                    }else{
                        // Unlisted or new products go through AddHdData once the same time-mode
                        // check passes.
                        if(2==pdlxhd){
                            if("".equals(kssj) && "".equals(jssj)){
                                ToastUtil.showShort("请选择活动时间");
                            }else if(!"".equals(kssj) && !"".equals(jssj)){
                                AddHdData();
                            }else {
                                ToastUtil.showShort("请选择开始时间或结束时间");
                            }
                        }else{
                            AddHdData();  //按场次的时候 时间可以不传
                        }
                    }
                        break;
                case R.id.deltmshd:
                    // Deletion runs only from the dialog's confirm button; cancel just closes the
                    // dialog.
                    new AlertDialog(this).builder().setTitle("删除活动").setMsg("是否删除当前活动？")
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DelteHdData();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                    break;
            }
        }

    }

    /**
     * Fetches product and sale data from editGoods; active_id is added only when hdlxid is
     * present. Code "10000" stores the parsed bean in msbean and posts message 0, and any other
     * code posts message 2 with the server message. A failed call is only logged, so the views
     * stay unfilled.
     */
    private void requestData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String murl="";
                    if(hdlxid == null || "".equals(hdlxid)){
                        murl= "https://api.example/marketimportantbusiness/ImportantBusiness/ActiveController/editGoods?&token="
                                + SpUtil.get( "token", "")+"&goods_id="+spid+ XingZhengURl.xzurl();
                    }else{
                        murl= "https://api.example/marketimportantbusiness/ImportantBusiness/ActiveController/editGoods?&token="
                                + SpUtil.get( "token", "")+"&goods_id="+spid+"&active_id="+hdlxid+ XingZhengURl.xzurl();
                    }
                    // 日志中隐藏token
                    Log.e("aaa","----秒杀活动----"+murl.replaceAll("token=[^&]*", "token=***"));

                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder().url(murl).build();
                    Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败:"+e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            try {
                                String result =response.body().string();
                                JSONObject jsonobj = new JSONObject(result);
                                if ("10000".equals(jsonobj.getString("code"))) {
                                    // The bean is parsed from the value under the resultCode key;
                                    // code only selects the branch.
                                    msbean= JsonUtil.parseJsonToBean(jsonobj.getString("resultCode"), MshdBean.class);
                                    Message msg =new Message();
                                    msg.what= 0;
                                    mHandler.sendMessage(msg);

                                }else {
                                    Message msg =new Message();
                                    msg.what= 2;
                                    msg.obj=jsonobj.getString("message");
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Chains a date dialog into a time dialog, then writes the combined text into the given label
     * and into kssj when mark is "1", or jssj for any other mark. Example: month index 2, day 5,
     * then 9:07 appends "-03-05" after the year and then " 09:07".
     */
    private void showDialogPick(final TextView text ,final String mark) {
        // Made fresh per call so each pick starts empty; the time dialog opens only from
        // onDateSet, so the date part is always appended first.
        final StringBuffer time = new StringBuffer();
        final Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int monthOfYear = instance.get(Calendar.MONTH);// 月份的排序是从0开始，所以+1
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        //时分
        final TimePickerDialog timePickerDialog = new TimeDialogTwo(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads hour and minute to two digits in 24-hour form, matching the "HH:mm" used
                // for loaded times.
                String yearum = hourOfDay<10?  "0"+hourOfDay:""+hourOfDay;
                String monthum = minute<10?  "0"+minute:""+minute;
                time.append(" ").append(yearum).append(":").append(monthum);
                text.setText(time);
                String textchange=time.toString();
                // Compares with the stored time before overwriting it, so picking the same minute
                // again clears pdxg.
                if("1".equals(mark)){
                    if(!textchange.equals(kssj)){
                        fbanniutext.setText("保存并发布");
                        pdxg=1;
                    }else{
                        pdxg=0;
                    }
                    kssj=textchange;
                }else{
                    if(!textchange.equals(jssj)){
                        fbanniutext.setText("保存并发布");
                        pdxg=1;
                    }else{
                        pdxg=0;
                    }
                    jssj=textchange;
                }
            }
        }, hour, minute, true);
        // 日
        DatePickerDialog dateDialog  =new DateDialogTwo(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, so 1 is added before padding: index 0 becomes "01".
                String monthum = (monthOfYear + 1)<10?  "0"+(monthOfYear + 1):""+(monthOfYear + 1);
                String daynum = dayOfMonth<10? "0"+dayOfMonth:""+dayOfMonth;

                time.append(year).append("-").append(monthum).append("-").append(daynum);
                timePickerDialog.show();
            }
        }, year, monthOfYear, dayOfMonth);
        dateDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);//设置能够选择的最早时间
        dateDialog.show();
    }

    //新增活动数据
    private void AddHdData(){
        // Sends the whole form to add as query parameters: goods, activity id, count, both times
        // (may be empty in session mode), mode as active_standard, user_limit and app version.
        // Code "10000" posts message 1 and closes the screen; other codes post message 2 with the
        // server message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // canbuy_num is taken from the count typed in miaoshageshu, or 1 when it is left
                    // blank. active_id is sent even when hdlxid is null or empty.
                    String murl = "https://api.example/marketimportantbusiness/ImportantBusiness/ActiveController/add?&token="
                            + SpUtil.get( "token", "")+"&goods_id="+spid+"&active_id="+hdlxid+"&canbuy_num="+(TextUtils.isEmpty(miaoshageshu.getText()) ? "1" : miaoshageshu.getText())+"&" +"active_starttime="
                            +kssj+"&active_endtime="+jssj+"&active_standard="+pdlxhd+"&user_limit="
                            +splxpdlx+"&version="+ VersionUtil.getLocalVersion(MiaoShaHuodongActivity.this)+XingZhengURl.xzurl();
                    // Spec fields go out only after bindViews attached a non-empty list; price and
                    // original_price are whatever gg_price and gg_original_price currently show.
                    if(gg_flag){
                        murl +=  "&price="+gg_price.getText()+"&original_price="+gg_original_price.getText()+"&specifications_id="+specifications_id;
                    }
                    // 日志中隐藏token
                    Log.e("aaa","----发布秒杀活动-----"+murl.replaceAll("token=[^&]*", "token=***"));
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder().url(murl).build();
                    Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            try {
                                String result =response.body().string();
                                JSONObject jsonobj = new JSONObject(result);
                                if ("10000".equals(jsonobj.getString("code"))) {
                                    Message msg =new Message();
                                    msg.what= 1;
                                    mHandler.sendMessage(msg);
                                }else {
                                    Message msg =new Message();
                                    msg.obj=jsonobj.getString("message");
                                    msg.what= 2;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //删除活动数据
    private void DelteHdData(){
        // Sends del for the goods id; only a "10000" reply has an effect, posting message 1 to
        // close the screen, while other codes are ignored and failures only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String murl ="";
                    murl= "https://api.example/marketimportantbusiness/ImportantBusiness/ActiveController/del?&token="
                            + SpUtil.get( "token", "")+"&goods_id="+spid+"&version="+ VersionUtil.getLocalVersion(MiaoShaHuodongActivity.this)+XingZhengURl.xzurl();
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder().url(murl).build();
                    Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            try {
                                String result =response.body().string();
                                JSONObject jsonobj = new JSONObject(result);
                                if ("10000".equals(jsonobj.getString("code"))) {
                                    Message msg =new Message();
                                    msg.what= 1;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //下架数据
    private void XIAjiaData(){
        // Sends updown for the goods id; like the delete call it acts only on code "10000", which
        // closes the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String murl ="";
                    murl= "https://api.example/marketimportantbusiness/ImportantBusiness/ActiveController/updown?&token="
                            + SpUtil.get( "token", "")+"&goods_id="+spid+"&version="+ VersionUtil.getLocalVersion(MiaoShaHuodongActivity.this)+XingZhengURl.xzurl();
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder().url(murl).build();
                    Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            try {
                                String result =response.body().string();
                                JSONObject jsonobj = new JSONObject(result);
                                if ("10000".equals(jsonobj.getString("code"))) {
                                    Message msg =new Message();
                                    msg.what= 1;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //获取商品的规格列表
    private void getShopSpecificationsDetials() {
        // Runs on the calling thread up to enqueue, which is itself async, so onCreate can call it
        // without a worker thread. Success replaces mData and posts 25 to build the spinner; code
        // "20000" posts 26 with the server message, and any other code is ignored.
        try {
            String murl = "https://api.example/backstageimportant/MarketFlashSaleController/selectSpecifications?&goodsId="+spid
                    +"&version="+ VersionUtil.getLocalVersion(this)+XingZhengURl.xzurl();
            Log.e("aaa","----获取规格详情-----"+murl);
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder().url(murl).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("======加载失败====", "加载失败");
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        String result =response.body().string();
                        JSONObject jsonobj = new JSONObject(result);
                        if ("10000".equals(jsonobj.getString("code"))) {
                            mData= (List<ShopSpecificationsDetailsBean>) JsonUtil.parseJsonToList(jsonobj.getString("resultCode"), new TypeToken<List<ShopSpecificationsDetailsBean>>() {}.getType());
                            Message msg =new Message();
                            msg.what= 25;
                            mHandler.sendMessage(msg);
                        }else  if ("20000".equals(jsonobj.getString("code"))){
                            Message msg =new Message();
                            msg.obj=jsonobj.getString("message");
                            msg.what= 26;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //加载规格
    private void bindViews() {
        // With no specs the rows stay hidden and gg_flag stays false, so AddHdData sends no spec
        // fields.
        if (mData.isEmpty()) {
            return;
        }
        gg_flag = true;
        // Each spinner row shows the spec's name through the adapter's bindView.
        myAdadpter = new MiaoshaGuigeAdapter(mData,
                R.layout.item_spin_hero) {
            //绑定（给每一项item的控件填充数据）
            @Override
            public void bindView(ViewHolder holder,
                                 ShopSpecificationsDetailsBean data) {
                //显示规格名称
                holder.setText(R.id.txt_name, data.name);
            }
        };
        gg_spin.setAdapter(myAdadpter);
        // The first row is shown before any selection.
        gg_original_price.setText(mData.get(0).price.toString());  //默认刚开始的时候  第一行有值  所以就赋值进去了
        // Price and id both come from row 0 here so they match; onItemSelected keeps them in step
        // afterwards.
        specifications_id = mData.get(0).id;

        ggjg.setVisibility(View.VISIBLE);
        ggxz.setVisibility(View.VISIBLE);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the spec spinner is handled: picking row n shows mData's row-n price and makes its
        // id current, and every pick after the first also shows a toast.
        if(parent.getId() == R.id.gg_spin) {
            gg_original_price.setText(mData.get(position).price.toString());
            specifications_id = mData.get(position).id;
            if(one_selected){
                Toast.makeText(this, "您的选择~："
                                + parent.getItemAtPosition(position).toString(),
                        Toast.LENGTH_SHORT).show();
            }else{
                one_selected = true;
            }

        }
    }

    /**
     * Leaves specifications_id and the shown price at the last selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
