/*
 * Shows a detail screen for one entry picked on the list screen, using the "sign",
 * "redpack_threshold" and "market_subsidy" strings that arrive as intent extras in onCreate.
 * initView fills in the icon, the rule text and the amounts, and the back button closes the
 * screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;

public class LianMengHongBaoDetailsActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private String sign;
    private String redpack_threshold;
    private String marketsubsidy;
    private TextView market_subsidy,textbutie;
    private ImageView huchi;
    private TextView huchi_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_meng_hong_bao_details);
        sign = getIntent().getStringExtra("sign");
        redpack_threshold = getIntent().getStringExtra("redpack_threshold");
        marketsubsidy = getIntent().getStringExtra("market_subsidy");
        initView();
    }

    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        market_subsidy = (TextView)findViewById(R.id.market_subsidy);
        textbutie = (TextView)findViewById(R.id.textbutie);
        huchi = (ImageView)findViewById(R.id.huchi);
        huchi_text = (TextView)findViewById(R.id.huchi_text);
        // The "sign" value picks between two icon and text pairs: "1" gets tx_icon and the shorter
        // text, and "0" gets hc_icon and the text with a line break. Any other value leaves the
        // layout's defaults.
        if (sign.equals("1")){
            huchi.setImageResource(R.mipmap.tx_icon);
            huchi_text.setText("与满减活动同享，联盟红包与体验商品、折扣、秒杀、优惠券等互斥");
        }else if (sign.equals("0")){
            huchi.setImageResource(R.mipmap.hc_icon);
            huchi_text.setText("与满减活动互斥，不可同享，联盟红包\n与体验商品、折扣、秒杀、优惠券等互斥");
        }
        // Both amounts are joined in as raw strings. For example, a threshold of "100" and a
        // subsidy of "10" give "最终红包：满100减10（商家承担10元，超出由云享达补贴）", and 49 shows "10元".
        textbutie.setText("最终红包：满"+redpack_threshold+"减"+marketsubsidy+"（商家承担"+marketsubsidy+"元，超出由云享达补贴）");
        market_subsidy.setText(marketsubsidy+"元");
        market_subsidy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
