/*
 * Shows the details of one gift campaign, passed in as a serialized MzhdoneBean under the "mDatas"
 * extra. The screen lists the campaign's name, its start and end times, its gift type and its
 * sharing rule. It also shows rows of gift goods, plus the qualifying goods when the campaign is
 * tied to specific goods. onCreate reads the extra and the screen width before init runs, because
 * init fills the text views from mDatas and the row builders size each item from the width.
 * ZsImage and ZdImage each clear their container and then inflate one read-only item per list
 * entry.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.MzhdoneBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

public class ManZhengChaKAnXiangQingActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;

    private LinearLayout tjsplinearlayout;
    private LinearLayout zdsplinearlayout;

    /**
     * Screen width in pixels; it stays 0 if the try block in onCreate throws before setting it,
     * which would give zero-width items.
     */
    private int width = 0;

    AnimDrawableAlertDialog progressDrawableAlertDialog;
    MzhdoneBean mDatas;
    private RelativeLayout zdsprela;
    private TextView name;
    private TextView kssj;
    private TextView jssj;
    private TextView zslx;
    private TextView txgz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckmanzenghuodongxq);
        // The try covers only reading the extra and the display metrics; init still runs
        // afterwards regardless of what happened.
        try {
            //点击查看传过来的满赠中的数据
            mDatas = (MzhdoneBean) getIntent().getSerializableExtra("mDatas");
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        tjsplinearlayout = (LinearLayout) findViewById(R.id.tjsplinearlayout);
        zdsplinearlayout = (LinearLayout) findViewById(R.id.zdsplinearlayout);
        zdsprela = (RelativeLayout) findViewById(R.id.zdsprela);
        name = (TextView) findViewById(R.id.name);
        name.setText("活动名称：" + mDatas.title);
        kssj = (TextView) findViewById(R.id.kssj);
        kssj.setText("开始时间：" + mDatas.open_time);
        jssj = (TextView) findViewById(R.id.jssj);
        jssj.setText("结束时间：" + mDatas.over_time);
        zslx = (TextView) findViewById(R.id.zslx);
        // Rules "1" is shown as a spend-threshold gift using mDatas.full; any other value is shown
        // as a gift tied to specific goods.
        if ("1".equals(mDatas.rules) || "1".equals(mDatas.rules)) {
            zslx.setText("赠送类型：下单满"+mDatas.full+"元赠送");
            // The specified-goods section is hidden here, and ZdImage is called only in the else
            // branch, so zhiding is read only for that gift type.
            zdsprela.setVisibility(View.GONE);
            zdsplinearlayout.setVisibility(View.GONE);
        } else {
            zslx.setText("赠送类型：指定商品赠送");
            zdsprela.setVisibility(View.VISIBLE);
            zdsplinearlayout.setVisibility(View.VISIBLE);
            ZdImage();
        }
        txgz = (TextView) findViewById(R.id.txgz);
        // Shared "1" is labelled as not shared; every other value, including null, is labelled as
        // shared.
        if ("1".equals(mDatas.shared) || "1".equals(mDatas.shared)) {
            txgz.setText("同享规则：不同享");
        } else {
            txgz.setText("同享规则：同享");
        }
        // Gift goods are always listed, whatever the gift type.
        ZsImage();
        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //动态添加赠送商品Item
    public void ZsImage() {
        // Clearing first keeps a repeated call from adding duplicate rows.
        tjsplinearlayout.removeAllViews();
        int pagerNum = mDatas.manzeng.size();
        for (int i = 0; i < pagerNum; i++) {
            RelativeLayout relative = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mzhd_linitem, null); //引入的item
            // Each item takes a third of the screen width; for example, a width of 1080 px gives
            // 360 px per item.
            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView subImg = (ImageView) relative.findViewById(R.id.mzhdimg);
            ImageView deltamz = (ImageView) relative.findViewById(R.id.deltamz);
            // The delete icon in the shared item layout is hidden because this screen only
            // displays the campaign and never edits it.
            deltamz.setVisibility(View.GONE);
            TextView suliang = (TextView) relative.findViewById(R.id.suliang);
            // The label reads as the item title, then a colon, then the quantity.
            suliang.setText(mDatas.manzeng.get(i).title + ":" + mDatas.manzeng.get(i).goods_number);
            // Images are cached on disk by Glide, with the launcher icon shown until loading
            // finishes; the stored path is expanded to a full URL first.
            Glide.with(this).load(MyUrlUtilsImage.getFullURL(mDatas.manzeng.get(i).lbpic)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(subImg);
            tjsplinearlayout.addView(relative, ll_params);
        }
    }

    //动态添加指定商品Item
    public void ZdImage() {
        zdsplinearlayout.removeAllViews();
        int pagerNum = mDatas.zhiding.size();
        for (int i = 0; i < pagerNum; i++) {
            RelativeLayout relative = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mzhd_linitem, null); //引入的item
            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(width/3, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView subImg = (ImageView) relative.findViewById(R.id.mzhdimg);
            ImageView deltamz = (ImageView) relative.findViewById(R.id.deltamz);
            deltamz.setVisibility(View.GONE);
            TextView suliang = (TextView) relative.findViewById(R.id.suliang);
            // Qualifying goods show only their quantity, not a title.
            suliang.setText("数量" + ":" + mDatas.zhiding.get(i).goods_number);
            Glide.with(this).load(MyUrlUtilsImage.getFullURL(mDatas.zhiding.get(i).lbpic)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(subImg);
            zdsplinearlayout.addView(relative, ll_params);
        }
    }
}
