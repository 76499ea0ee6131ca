/*
 * Shows one image full screen in a zoomable view and closes when told to over EventBus. The url
 * extra is resolved with MyUrlUtilsImage.getFullURL and loaded by Glide, which caches both the
 * original and the resized image on disk and shows the launcher icon on failure. A posted
 * MessageEventImag whose message is "1" finishes the activity.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.MessageEventImag;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.MyZoomImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChaKanImg extends Activity{
	private String url;
	private MyZoomImageView imgdt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chakanimg_activity);
		EventBus.getDefault().register(this);
		try {
			url=getIntent().getStringExtra("url");
		}catch (Exception e){
			e.printStackTrace();
		}
		imgdt = (MyZoomImageView) findViewById(R.id.imgdt);
		Glide.with(this).load(MyUrlUtilsImage.getFullURL(url))
				.diskCacheStrategy(DiskCacheStrategy. ALL)
				.error(R.mipmap.ic_launcher)
				.into(imgdt);
	}

	/**
	 * POSTING runs this on the thread that posted the event; any exception, such as a null
	 * message, is caught and ignored.
	 */
	@Subscribe (threadMode = ThreadMode. POSTING)
	public void getmessage (MessageEventImag messageEvent) {
		try {
			if (messageEvent.getMessage().equals("1")) {
				finish();
			}
		}catch (Exception e){

		}
	}
}
