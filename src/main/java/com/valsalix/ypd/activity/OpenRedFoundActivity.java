/*
 * Collects four whole-number fields and a goods scope, either all goods ("2") or chosen goods
 * ("3"). Chosen goods come from OpenRedSelectGoods, launched for result with request code 888.
 * onActivityResult keeps the returned ids, count and map, and the next picker launch sends them
 * back. requestData makes no request. It validates the form and, when the device is online,
 * forwards the fields with the launching intent's start and end times to OpenRedFoundTwoActivity.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.SerializableMap;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.util.ArrayList;

public class OpenRedFoundActivity extends Activity implements View.OnClickListener{
private RelativeLayout iv_back ,btn_budan;
private EditText mzjetext,manyuantext, kucuntext,youxiaoqitext;
private TextView spshuliang, quanbusp,zhidingsp;
private String url;
private LinearLayout ll_goodschose,choosegoods;
private Bundle dataExtras;
private SerializableMap serializableMap;
/**
 * starttime and overtime come from the launching intent and are only passed on; spset holds the
 * scope code "2" or "3".
 */
private String starttime,overtime,qiancode,mianzhi,manyuan,kucun,youxiaoqi,spset;
private String message;
    private java.lang.String resultCode;
    /**
     * spid stays null until the picker returns, and is then forwarded to both the picker and the
     * next screen.
     */
    private ArrayList<String> spid;
    private ArrayList<Integer> weizhiposs;
    private String[] spidd;
    /**
     * Count of chosen goods reported by the picker; it stays 0 until a result arrives.
     */
    private int spnum;
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_found);
        // The scope starts at "2", the same value a quanbusp click sets.
        spset="2";
        starttime = getIntent().getStringExtra("starttime");
        overtime = getIntent().getStringExtra("overtime");
        initView();
    }

    private void initView() {
        iv_back=(RelativeLayout) findViewById(R.id.iv_back);
        ll_goodschose=(LinearLayout) findViewById(R.id.ll_goodschose);
        choosegoods=(LinearLayout) findViewById(R.id.choosegoods);
        btn_budan=(RelativeLayout) findViewById(R.id.btn_budan);
        btn_budan.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_goodschose.setOnClickListener(this);
        mzjetext=(EditText) findViewById(R.id.mzjetext);
        mzjetext.setOnClickListener(this);
        manyuantext=(EditText) findViewById(R.id.manyuantext);
        manyuantext.setOnClickListener(this);
        kucuntext=(EditText) findViewById(R.id.kucuntext);
        kucuntext.setOnClickListener(this);
        youxiaoqitext=(EditText) findViewById(R.id.youxiaoqitext);
        youxiaoqitext.setOnClickListener(this);
        spshuliang=(TextView) findViewById(R.id.spshuliang);
        spshuliang.setOnClickListener(this);
        quanbusp=(TextView) findViewById(R.id.quanbusp);
        quanbusp.setOnClickListener(this);
        zhidingsp=(TextView) findViewById(R.id.zhidingsp);
        zhidingsp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_budan:

                // A new dialog is built on each submit, but requestData shows it only after every
                // check passes.
                progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedFoundActivity.this);
                requestData();

                break;
            case R.id.ll_goodschose:
                Intent intent = new Intent();
                intent.setClass(OpenRedFoundActivity.this,OpenRedSelectGoods.class);
                // On the first open, no spid extra is sent and the map is null.
                if(spid != null ){
                    intent.putExtra("spid", spid);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("map",serializableMap);
                intent.putExtras(bundle);
                startActivityForResult(intent,888);
                break;
            // Going back to "2" hides the goods row but keeps spid, which is still forwarded at
            // submit.
            case R.id.quanbusp:
                spset="2";
                quanbusp.setTextColor(Color.parseColor("#12a7fd"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                zhidingsp.setTextColor(Color.parseColor("#666666"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.GONE);
                break;
            case R.id.zhidingsp:
                spset="3";
                zhidingsp.setTextColor(Color.parseColor("#12a7fd"));
                zhidingsp.setBackgroundDrawable(getResources().getDrawable(R.drawable.zhuce));
                quanbusp.setTextColor(Color.parseColor("#666666"));
                quanbusp.setBackgroundDrawable(getResources().getDrawable(R.drawable.miaosha));
                choosegoods.setVisibility(View.VISIBLE);
                break;

        }
    }
    /**
     * Emptiness is checked before any parseInt; text that is not a number is rejected
     * with a toast here.
     */
    private void requestData() {
        // Trimming makes whitespace-only input count as empty for the checks below.
        mianzhi = mzjetext.getText().toString().trim();
        manyuan = manyuantext.getText().toString().trim();
        kucun =kucuntext.getText().toString().trim();
        youxiaoqi = youxiaoqitext.getText().toString().trim();
        if (TextUtils.isEmpty(mianzhi)) {
            ToastUtil.showShort("请输入面值金额");
            return;
        }
        if (TextUtils.isEmpty(manyuan)){
            ToastUtil.showShort("请填写满多少元使用");
            return;
        }
        if (TextUtils.isEmpty(kucun)){
            ToastUtil.showShort("请输入库存量");
            return;
        }
        if (TextUtils.isEmpty(youxiaoqi)){
            ToastUtil.showShort("请填写有效期时间");
            return;
        }
        try {
        // The order of checks matters. For example, mianzhi "5" with manyuan "5" fails at the
        // comparison, while mianzhi "0" with manyuan "10" passes the comparison and is then
        // rejected by the face-value check.
        if (Integer.parseInt(kucun) <=0){
            ToastUtil.showShort("库存量不能小于1");
            return;
        }
        if (Integer.parseInt(mianzhi) >= Integer.parseInt(manyuan)) {
            ToastUtil.showShort("满送金额需大于面值金额");
            return;
        }
        if (Integer.parseInt(youxiaoqi) <= 0){
            ToastUtil.showShort("有效期天数不能小于1天");
            return;
        }
        if (Integer.parseInt(mianzhi) <= 0){
            ToastUtil.showShort("面值金额不能低于1元");
            return;
        }
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入正确的数字");
            return;
        }
        // Only scope "3" needs at least one good, and spnum is set only by the picker result.
        if (spset.equals("3")&&spnum <=0){
            ToastUtil.showShort("指定商品必选一个商品");
            return;
        }
        // The dialog is shown before the connectivity check, so the offline branch has one to
        // dismiss.
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
            return;

        }
        else{

            // All values go on as the trimmed strings, not as the parsed integers.
            Intent intent = new Intent (OpenRedFoundActivity.this,OpenRedFoundTwoActivity.class);
            intent.putExtra("starttime",starttime);
            intent.putExtra("overtime",overtime);
            intent.putExtra("qiancode",qiancode);
            intent.putExtra("mianzhi",mianzhi);
            intent.putExtra("manyuan",manyuan);
            intent.putExtra("kucun",kucun);
            intent.putExtra("youxiaoqi",youxiaoqi);
            intent.putExtra("spset",spset);
            intent.putExtra("spid",spid);
            startActivity(intent);

            // This activity is not finished, so it stays below the next screen.
            progressDrawableAlertDialog.dismiss();
        }
}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's 888 result with RESULT_OK is handled; a cancelled pick keeps the
        // earlier selection.
        if (requestCode==888&&resultCode==RESULT_OK)
        {
            spnum = data.getIntExtra("spnum",0);
            Log.e("aaa","--------onActivityResult anIntnum-----*****spid*********"+spnum);
            spid = (data ).getStringArrayListExtra("spid");
            dataExtras = data.getExtras();
            // The returned map is kept so the next picker launch can send it back.
            serializableMap = (SerializableMap) dataExtras.get("map");
            spshuliang.setText("已选择"+spnum+"件商品");

      }
    }
}
