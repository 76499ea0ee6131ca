/*
 * Shows the details of one coupon, passed in as a serialized YhQBean under the mDatas extra, by
 * filling labelled text views from its fields. The back control closes the screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.YhQBean;

public class YouHuiQuanChaKAnXiangQingActivity extends Activity implements View.OnClickListener {
    private TextView name, kssj, jssj, zslx, txgz, mzjexq, msjexq, zslxq, lqcsxq;
    private RelativeLayout iv_back;
    YhQBean mDatas;
    private RelativeLayout zdsprela;
    private LinearLayout zdsplinearlayout,tjsplinearlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckyouhuiquanxq);
        // A missing extra or a value of another type leaves mDatas null, and init then fails on
        // its first field access, so callers must always supply the bean.
        try {
            mDatas = (YhQBean) getIntent().getSerializableExtra("mDatas");
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        name = findViewById(R.id.namexq);
        name.setText("活动名称：" +mDatas.notice);
        kssj = findViewById(R.id.kssjxq);
        kssj.setText("开始时间：" + mDatas.open_time);
        jssj = findViewById(R.id.jssjxq);
        jssj.setText("结束时间：" + mDatas.over_time);
        zslx = findViewById(R.id.lqfsxq);
        // typeid 6 is shown as collected on entering the store. Every other value, null included,
        // is shown as collected after ordering.
        if ("6".equals(mDatas.typeid) || "6".equals(mDatas.typeid)) {
            zslx.setText("规则：" + "进店领取");
        } else{
            zslx.setText("规则：" + "下单后领取");
        }
        txgz = findViewById(R.id.txgzxq);

        mzjexq = findViewById(R.id.mzjexq);
        msjexq = findViewById(R.id.msjexq);
        zslxq = findViewById(R.id.zslxq);
        lqcsxq = findViewById(R.id.lqcsxq);
        // Field values are joined as they are, so a null field shows up as the text null.
        mzjexq.setText("面值金额：" + mDatas.muchv + "元");
        msjexq.setText("满：" + mDatas.consumption + "元（使用）");
        zslxq.setText("总数量：" + mDatas.numb);
        lqcsxq.setText("领取次数：" + mDatas.m_unmb);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
