/*
 * Shows an order confirmation screen built from an XptBean passed in the launching intent.
 * onCreate checks the network, shows a loading dialog and reads the bean, then calls initlayout.
 * initlayout binds the views and calls Zssj, which fills in the address, the market name, one row
 * per order line and the price texts, then dismisses the dialog. Pressing submit opens OrderPay
 * with the order id, paid price and market name, and the back button finishes the activity.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.XptBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

public class AddOrder extends Activity implements View.OnClickListener {

	private String addressid;//下单的收货地址
	private RelativeLayout iv_fanhui;
	private TextView iv_title;

	// 用户收货地址
	private TextView address_name;
	private TextView address_phone;
	private TextView address;

	private ImageView shoplog;
	private TextView shopname;
	private LinearLayout shop_layout;

	// 实付款
	private RelativeLayout yhlay;
	private TextView yhprice;//优惠价格
	private TextView zongji;
	private TextView shop_cart_order_pricez;
	private TextView textprijg;

	// 购物备注
	private EditText beizhu;
	private TextView order_add_submit;

	private XptBean xptBean;

	/**
	 * Shown in onCreate before any data is bound and dismissed only at the end of Zssj, so it
	 * covers the whole binding pass.
	 */
	private AnimDrawableAlertDialog progressDrawableAlertDialog;//加载动画用的dialog

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chaoshiorder_add_allyi);

		// When offline, only a toast appears: initlayout never runs, so the views and xptBean stay
		// unset and no click listeners are attached.
		if (!CheckUtil.isNetworkConnected(AddOrder.this)) {
			ToastUtil.showShort("网络连接失败，请检查网络设置");
		} else {
			try {
				progressDrawableAlertDialog = new AnimDrawableAlertDialog(AddOrder.this);
				progressDrawableAlertDialog.show();
				progressDrawableAlertDialog.text("加载中...");
			} catch (Exception e) {
			}
			// The extra "ptddbean" must hold an XptBean. It is read before initlayout because Zssj
			// fills every view from it.
			xptBean = (XptBean) getIntent().getSerializableExtra("ptddbean");
			System.out.println("====接收的数据----》" + xptBean.toString());
			initlayout();
		}
	}

	public void initlayout() {
		iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
		iv_fanhui.setOnClickListener(this);
		iv_title = (TextView) findViewById(R.id.iv_title);
		iv_title.setText("提交订单");
		address_name = (TextView) findViewById(R.id.address_all_order_name);
		address_phone = (TextView) findViewById(R.id.address_all_order_phone);
		address = (TextView) findViewById(R.id.address_all_order);
		shoplog = (ImageView) findViewById(R.id.shoplog);
		shopname = (TextView) findViewById(R.id.item_all_order_shopname);
		shop_layout = (LinearLayout) findViewById(R.id.shop_layout);
		yhlay = (RelativeLayout) findViewById(R.id.yhlay);
		zongji = (TextView) findViewById(R.id.zongji);
		shop_cart_order_pricez = (TextView) findViewById(R.id.shop_cart_order_pricez);
		yhprice = (TextView) findViewById(R.id.yhprice);
		textprijg = (TextView) findViewById(R.id.textprijg);
		order_add_submit = (TextView) findViewById(R.id.order_add_submit);
		order_add_submit.setOnClickListener(this);

		beizhu = (EditText) findViewById(R.id.beizhu);
		beizhu.setOnClickListener(this);
		// Returning true consumes every editor action, so the keyboard's action or enter key does
		// nothing in the remark field.
		beizhu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 屏蔽回车等编辑器动作
				return true;
			}
		});
		/** 限制输入空格 */
		beizhu.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Removes every space by splitting on it and joining the pieces. For example, "a
				// b" becomes "ab". setText triggers this watcher again, but the new text has no
				// space, so it stops there. The cursor goes back to start, where the edit began.
				if (s.toString().contains(" ")) {
					String[] str = s.toString().split(" ");
					StringBuilder sb = new StringBuilder();
					for (String str1 : str) {
						sb.append(str1);
					}
					beizhu.setText(sb.toString());
					beizhu.setSelection(start);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		Zssj();
	}

	//设置数据
	private void Zssj() {
		//用户信息
		if (!"".equals(xptBean.address.name) && !"".equals(xptBean.address.mobile)) {
			address_name.setText(xptBean.address.name);
			address_phone.setText(xptBean.address.mobile);
			address.setText(xptBean.address.address);
		}

		//商家信息
		shopname.setText(xptBean.marketName);

		//购物车信息
		try {
			// Existing rows are cleared first so that binding again does not duplicate the product
			// list.
			shop_layout.removeAllViews();
			for (int i = 0; i < xptBean.orderDetail.size(); i++) {
				// Each row has its own try, so one failing item is skipped while the later items
				// still render.
				try {
					RelativeLayout rl = (RelativeLayout) LayoutInflater.from(AddOrder.this)
							.inflate(R.layout.item_order_all_detial, null);
					ImageView item_product_img = (ImageView) rl.findViewById(R.id.item_product_img);
					TextView item_product_name = (TextView) rl.findViewById(R.id.item_product_name);
					TextView item_product_num = (TextView) rl.findViewById(R.id.item_product_num);
					item_product_name.setText(xptBean.orderDetail.get(i).title);
					// Shows the count with a prefix, for example quantity 2 appears as "x 2".
					item_product_num.setText("x " + xptBean.orderDetail.get(i).quantity);
					Glide.with(AddOrder.this)
							.load(MyUrlUtilsImage.getFullURL(xptBean.orderDetail.get(i).img))
							.into(item_product_img);
					shop_layout.addView(rl);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//实付款

		yhprice.setText(xptBean.yhPrict);
		// Builds one summary line from two bean fields, for example totalPrice 30 and yhPrict 5
		// give "总计:￥30，优惠:￥5". The prict value then fills both the labelled and the bare
		// paid-amount views.
		zongji.setText("总计:￥" + xptBean.totalPrice + "，优惠:￥" + xptBean.yhPrict);
		textprijg.setText("实付款:" + xptBean.prict);
		shop_cart_order_pricez.setText(xptBean.prict);

		// Ends the loading state that onCreate started.
		progressDrawableAlertDialog.dismiss();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.iv_fanhui://返回
				AddOrder.this.finish();
				break;
			case R.id.order_add_submit://提交订单
				if (!CheckUtil.isNetworkConnected(AddOrder.this)) {
					ToastUtil.showShort("网络连接失败，请检查网络设置");
				} else {

					// The submit handler does not call finish, so this screen stays on the back
					// stack beneath OrderPay. The paid amount travels under the key "price".
					Intent in = new Intent();
					in.setClass(AddOrder.this, OrderPay.class);
					in.putExtra("orderId", xptBean.orderId);
					in.putExtra("price", xptBean.prict);
					in.putExtra("marketName", xptBean.marketName);
					startActivity(in);
				}
				break;

		}
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};

}
