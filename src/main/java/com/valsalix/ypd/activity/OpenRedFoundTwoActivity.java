/*
 * Collects a second red-packet setup (face value, spend threshold, stock, validity days and goods
 * scope), checks it, and forwards it to OpenRedShowActivity together with the first setup that
 * arrived in the launching intent. The first-setup values are only read in onCreate and passed on
 * unchanged. For the chosen-goods scope, OpenRedSelectGoods is started for a result with code 999.
 * Its returned count, id list and selection map are kept in spnum, spid1 and serializableMap, and
 * are sent back on the next visit so the picker can restore the earlier selection.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.SerializableMap;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.util.ArrayList;

public class OpenRedFoundTwoActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private LinearLayout ll_goodschose;
    private RelativeLayout btn_budan;
    private String starttime;
    private String overtime;
    private String qiancode;
    private String mianzhi;
    private String manyuan;
    private String kucun;
    private String youxiaoqi;
    private String spset;
    /**
     * Goods ids of the first setup, forwarded as "spid" without being read here.
     */
    private ArrayList<String> spid;
    private LinearLayout choosegoods;
    private String mianzhi1;
    private String manyuan1;
    private String kucun1;
    private String youxiaoqi1;
    /**
     * "2" is the all-goods scope that matches the quanbusp tab; requestData only treats "3" as the
     * chosen-goods scope.
     */
    private String spset1 = "2";
    private EditText mzjetext;
    private EditText manyuantext;
    private EditText kucuntext;
    private EditText youxiaoqitext;
    private TextView quanbusp;
    private TextView zhidingsp;
    private TextView spshuliang;
    private SerializableMap serializableMap;
    private Bundle dataExtras;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    private ArrayList<String> spid1;
    private String[] spidd1;
    /**
     * Stays 0 until the picker returns a result, which blocks submission while the chosen-goods
     * scope is active.
     */
    private int spnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_found_two);
        //接收值
        Intent intent = getIntent();
        starttime = intent.getStringExtra("starttime");
        overtime = intent.getStringExtra("overtime");
        qiancode = intent.getStringExtra("qiancode");
        mianzhi = intent.getStringExtra("mianzhi");
        manyuan = intent.getStringExtra("manyuan");
        kucun = intent.getStringExtra("kucun");
        youxiaoqi = intent.getStringExtra("youxiaoqi");
        spset = intent.getStringExtra("spset");
        spid = intent.getStringArrayListExtra("spid");


        initView();

    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        ll_goodschose = findViewById(R.id.ll_goodschose);
        btn_budan = findViewById(R.id.btn_budan);
        choosegoods = findViewById(R.id.choosegoods);


        btn_budan.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_goodschose.setOnClickListener(this);

        mzjetext = findViewById(R.id.mzjetext);
        mzjetext.setOnClickListener(this);
        manyuantext = findViewById(R.id.manyuantext);
        manyuantext.setOnClickListener(this);
        kucuntext = findViewById(R.id.kucuntext);
        kucuntext.setOnClickListener(this);
        youxiaoqitext = findViewById(R.id.youxiaoqitext);
        youxiaoqitext.setOnClickListener(this);
        quanbusp = findViewById(R.id.quanbusp);
        quanbusp.setOnClickListener(this);
        spshuliang = findViewById(R.id.spshuliang);
        spshuliang.setOnClickListener(this);
        zhidingsp = findViewById(R.id.zhidingsp);
        zhidingsp.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_goodschose:
                Intent intent1 = new Intent();
                intent1.setClass(OpenRedFoundTwoActivity.this,OpenRedSelectGoods.class);
                if (spid1!=null) {//在ArrayList<string>不为空的情况下，用Intent传过去
                    intent1.putExtra("spid", spid1);
                }
                // The bundle is added even before any selection exists, so the first visit sends a
                // null "map" entry, which the picker skips.
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", serializableMap);
                intent1.putExtras(bundle);
                // The request code must equal the 999 checked in onActivityResult, or the returned
                // selection is ignored.
                startActivityForResult(intent1, 999);//请求码999向红包指定商品展示界面跳转
                break;
            case R.id.btn_budan:
                requestData();
                break;

            case R.id.quanbusp:
                // Switching back to all goods only hides the chooser; spid1 and spnum keep their
                // values and spid1 is still forwarded.
                spset1 = "2";
                quanbusp.setTextColor(Color.parseColor("#12a7fd"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                zhidingsp.setTextColor(Color.parseColor("#666666"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.GONE);
                break;
            case R.id.zhidingsp:
                spset1 = "3";
                zhidingsp.setTextColor(Color.parseColor("#12a7fd"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                quanbusp.setTextColor(Color.parseColor("#666666"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.VISIBLE);

                break;

        }
    }


    //校验输入后跳转到红包展示页面
    private void requestData() {
        // Trimming makes a field holding only spaces count as empty in the checks below.
        mianzhi1=mzjetext.getText().toString().trim();
        manyuan1=manyuantext.getText().toString().trim();
        kucun1=kucuntext.getText().toString().trim();
        youxiaoqi1=youxiaoqitext.getText().toString().trim();

        if (TextUtils.isEmpty(mianzhi1)){
            ToastUtil.showShort("请输入面值金额");
            return;
        }
        if(TextUtils.isEmpty(manyuan1)){
            ToastUtil.showShort("请填写满多少元使用");
            return;
        }
        if(TextUtils.isEmpty(kucun1)){
            ToastUtil.showShort("请输入库存量");
            return;
        }
        if(TextUtils.isEmpty(youxiaoqi1)){
            ToastUtil.showShort("请填写有效期时间");
            return;
        }

        // Integer.parseInt throws on text that is not an integer or is out of int range; that is
        // caught below and shown as a message.
        try {
        // Checks run in this order and stop at the first failure, e.g. stock 5, face value 10,
        // threshold 10 fails on the comparison, while 10 and 50 passes it.
        if(Integer.parseInt(kucun1)<=0){
            ToastUtil.showShort("库存量不能小于1");
            return;
        }

        if (Integer.parseInt(mianzhi1)>=Integer.parseInt(manyuan1)){
            ToastUtil.showShort("满送金额需大于面值金额");
            return;
        }
        if(Integer.parseInt(youxiaoqi1)<=0){
            ToastUtil.showShort("有效期天数不能小于1天");
            return;
        }

        if(Integer.parseInt(mianzhi1)<=0){
            ToastUtil.showShort("面值金额不能低于1元");
            return;
        }
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入有效的整数");
            return;
        }

        // The selected-goods count is required only in the chosen-goods scope.
        if (spset1.equals("3")){//如果选择指定商品
            if (spnum<=0){
                ToastUtil.showShort("指定商品必选一个商品");
                return;
            }
        }
        // Rejects only when both threshold and face value equal the first setup's as strings, e.g.
        // first 50/10 and second 50/10 is rejected, 50/5 passes, and "050"/"10" also passes.
        if (manyuan.equals(manyuan1)&&mianzhi.equals(mianzhi1)){
            ToastUtil.showShort("两次红包满减金额不能相等");
            return;

        }

        // This activity is not finished, so returning from the show page brings back the filled
        // form.
        Intent intent = new Intent(this, OpenRedShowActivity.class);
//----------------------------------------------------------------------------第一次申请页面值
        intent.putExtra("starttime",starttime);
        intent.putExtra("overtime",overtime);
        intent.putExtra("qiancode",qiancode);
        intent.putExtra("mianzhi",mianzhi);
        intent.putExtra("manyuan",manyuan);
        intent.putExtra("kucun",kucun);
        intent.putExtra("youxiaoqi",youxiaoqi);
        intent.putExtra("spset",spset);
        intent.putExtra("spid",spid);
//-----------------------------------------------------------------------------------第二次申请页面值
        intent.putExtra("mianzhi1",mianzhi1);
        intent.putExtra("manyuan1",manyuan1);
        intent.putExtra("kucun1",kucun1);
        intent.putExtra("youxiaoqi1",youxiaoqi1);
        intent.putExtra("spset1",spset1);
        intent.putExtra("spid1",spid1);

        startActivity(intent);
    }
    //接收 OpenRedSelectGoods 返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //判断请求和结果码
        if (requestCode == 999 && resultCode == -1) {
            spnum = data.getIntExtra("spnum",0);//选中商品的数量
            spid1 = data.getStringArrayListExtra("spid");
            // The selection map comes back in the extras bundle under "map" and is resent on the
            // next launch of the picker.
            dataExtras = data.getExtras();
            serializableMap = (SerializableMap) dataExtras.get("map");
            spshuliang.setText("已选择"+spnum +"件商品");

        }
    }

}
