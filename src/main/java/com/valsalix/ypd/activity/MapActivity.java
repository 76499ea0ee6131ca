/*
 * Shows a rider and a shop on a map, reading both positions from string extras of the launching
 * intent, dropping a marker on each and pointing a tilted camera at the rider. getDirection turns
 * the angle from getAngle into one of eight compass labels, and init maps that label back to a
 * camera bearing, so the view turns according to where the shop lies relative to the rider. The
 * MapView must receive each lifecycle callback the activity gets, which the overrides forward
 * after calling super.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.valsalix.ypd.R;

public class MapActivity extends Activity{
	public MapView mMapView;
	public AMap amap;
	public LatLng mylatlng;// 店铺
	public LatLng latLng;// 骑手
	private double userCoordX;
	private double userCoordY;// 店铺坐标
	private double riderCoordX;
	private double riderCoordY;// 骑手坐标
	private RelativeLayout fanhui;

	private static String url;

	private static final int ZERO_OFFSET = 0;

	/**
	 * Sorts the angle from getAngle into eight sectors: the four main directions each get 20
	 * degrees and the diagonals 70. For example, 45 falls in (10, 80] and yields the north-east
	 * label. Angles at or below 10 or above 350 count as east, which also catches the -1 that
	 * getAngle returns for identical points. If no branch matches, the empty string is returned.
	 */
	public static String getDirection(double lat1, double lon1, double lat2, double lon2) {
		final double brng = getAngle(lat1, lon1, lat2, lon2);
		String direction = "";
		if (brng <= ZERO_OFFSET + 10 || brng > 350) {
			direction = "东";
		} else if (brng > (ZERO_OFFSET + 10) && brng <= 80) {
			direction = "东北";
		} else if (brng > 80 && brng <= 100) {
			direction = "北";
		} else if (brng > 100 && brng <= 170) {
			direction = "西北";
		} else if (brng > 170 && brng <= 190) {
			direction = "西";
		} else if (brng > 190 && brng <= 260) {
			direction = "西南";
		} else if (brng > 260 && brng <= 280) {
			direction = "南";
		} else if (brng > 280 && brng <= 350) {
			direction = "东南";
		}
		return direction;
	}

	/**
	 * Returns degrees counterclockwise from east, so 90 means the target is due north and 270 due
	 * south. Equal longitudes are handled before the trigonometry because the atan denominator
	 * would be zero there. Otherwise the atan result, between 0 and 90, is placed in a quadrant by
	 * comparing longitudes and latitudes; for example, a target to the west and north gives 180
	 * minus the angle.
	 */
	public static double getAngle(double fromLat, double fromLong, double toLat, double toLong) {
		// Converts degrees to radians; every comparison below works on these radian values.
		double fLat = fromLat / 180.0 * Math.PI;
		double fLong = fromLong / 180.0 * Math.PI;
		double tLat = toLat / 180.0 * Math.PI;
		double tLong = toLong / 180.0 * Math.PI;
		double dLon = Math.abs(fLong - tLong);
		if (fLong == tLong) {
			if (fLat > tLat) {
				return 270.0;
			} else if (fLat < tLat) {
				return 90.0;
			} else {
				return -1;
			}
		} else {
			double distance = 4 * Math.pow(Math.sin((fLat - tLat) / 2), 2);
			double distance2 = Math.pow(Math.sin((fLong - tLong) / 2) * (Math.cos(fLat) - Math.cos(tLat)), 2);
			double atan = Math.atan(Math.sqrt(distance - distance2) / (Math.sin(dLon / 2) * (Math.cos(fLat) + Math.cos(tLat))));
			double angle = (atan / Math.PI) * 180;
			double finalAngle = angle;
			if (fLong > tLong) {
				if (fLat > tLat) {
					finalAngle = 180 + angle;
				} else {
					finalAngle = 180 - angle;
				}
			} else {
				if (fLat > tLat) {
					finalAngle = 360 - angle;
				}
			}
			return finalAngle;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapactivity);
		mMapView = (MapView) findViewById(R.id.map);
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The MapView needs its own onCreate with the saved state before getMap or any drawing
		// call.
		mMapView.onCreate(savedInstanceState);
		
		try {
			getIntent().getStringExtra("orderId");
			// The extras arrive as strings and are parsed here. A badly formed number jumps to the
			// catch, leaving amap null and skipping init, so the map shows no markers.
			riderCoordX = Double.parseDouble(getIntent().getStringExtra("r_xx"));
			riderCoordY = Double.parseDouble(getIntent().getStringExtra("r_yy"));
			// The xx and yy extras become the shop position. init passes the X value as latitude
			// and Y as longitude, and the rider's r_xx and r_yy follow the same order.
			userCoordX = Double.parseDouble(getIntent().getStringExtra("xx"));
			userCoordY = Double.parseDouble(getIntent().getStringExtra("yy"));

			amap = mMapView.getMap();

			init();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires amap to be set and all four coordinates to be parsed, as onCreate does before
	 * calling it.
	 */
	public void init() {
		mylatlng = new LatLng(userCoordX, userCoordY);
		latLng = new LatLng(riderCoordX, riderCoordY);

		// Straight-line distance in metres, truncated to a whole number for the rider marker's
		// snippet.
		int dis = (int) AMapUtils.calculateLineDistance(mylatlng, latLng);
		// The angle is taken from the rider to the shop, so a shop due north of the rider yields
		// the north label and a camera bearing of 90.
		String weizhi = getDirection(latLng.latitude, latLng.longitude, mylatlng.latitude, mylatlng.longitude);

		try {
			// Each label maps to a camera bearing (north 90, east 0, south 270 and so on) with
			// zoom 15 and 30 degrees of tilt, always centred on the rider. A label with no case,
			// such as the empty string, leaves the camera where it is.
			switch (weizhi) {
			case "北":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 90)));
				break;
			case "东":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 0)));
				break;
			case "南":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 270)));
				break;
			case "西":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 180)));
				break;
			case "东北":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 45)));
				break;
			case "西北":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 135)));
				break;
			case "西南":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 225)));
				break;
			case "东南":
				amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riderCoordX, riderCoordY), 15, 30, 315)));
				break;
			}
		} catch (Exception e) {
		}

		// The markers are added after the camera move and outside its try, so they still appear if
		// moving the camera throws.
		amap.addMarker(new MarkerOptions().position(mylatlng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.shop_position)));
		amap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.qishou_position)).title("骑手").snippet("距离:" + dis + "米"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState
		// (outState)，保存地图当前的状态
		mMapView.onSaveInstanceState(outState);
	}

}
