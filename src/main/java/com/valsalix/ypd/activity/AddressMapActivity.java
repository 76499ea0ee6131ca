/*
 * Lets the user pick a shop address: it takes one GPS fix, centres the AMap view on it, lists
 * nearby places and returns the chosen place as the activity result. The fix comes from the last
 * known location or from the first update. onLocationChanged then starts two lookups that run in
 * parallel. Reverse geocoding runs on a worker thread, and its item is handed to the main-thread
 * handler and put at the top of the list. An asynchronous AMap POI search appends its results.
 * Both write into the shared pois list, which the adapter and the click handler read.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.PoiListAdapter;
import com.valsalix.ypd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择店铺地址：定位当前位置并列出附近地点
 */
public class AddressMapActivity extends Activity implements View.OnClickListener, LocationListener, PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private PoiListAdapter adapter;
    /**
     * Backing list for both the adapter and click lookups; the ListView has no header, so a click
     * position indexes it directly.
     */
    private final List<PoiItem> pois = new ArrayList<>();
    private LocationManager lm;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            pois.add(0, (PoiItem) msg.obj);
            adapter.reset(pois);
        }
    };

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        RelativeLayout iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // The map view needs these lifecycle calls (onCreate, onResume, onPause, onDestroy)
        // forwarded so it can draw and release its resources.
        mapView.onCreate(savedInstanceState);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new PoiListAdapter(this);
        listView.setAdapter(adapter);
        // Returns latitude and longitude as strings under "lat" and "long", plus the title and
        // district name; the current-location row returns an empty district when geocoding found
        // nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PoiItem poi = pois.get(position);
            Intent intent = new Intent();
            intent.putExtra("lat", String.valueOf(poi.getLatLonPoint().getLatitude()));
            intent.putExtra("long", String.valueOf(poi.getLatLonPoint().getLongitude()));
            intent.putExtra("title", poi.getTitle());
            intent.putExtra("adname", poi.getAdName());
            setResult(RESULT_OK, intent);
            finish();
        });
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // A cached GPS fix is used at once; otherwise updates are requested every 2000 ms with
            // no minimum distance until the first fix arrives.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                onLocationChanged(location);
            } else {
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
            }
        } catch (SecurityException e) {
            ToastUtil.showShort("定位失败");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stops updates first so that a single fix drives the map and both searches.
        lm.removeUpdates(this);
        double lat = location.getLatitude(), lng = location.getLongitude();
        AMap aMap = mapView.getMap();
        if (aMap != null) {
            // Moves the camera to the fix at zoom level 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        }
        new Thread(() -> {
            // Fallback row titled "当前位置" with an empty snippet and district, used when the
            // geocoder throws or finds no address.
            PoiItem current = new PoiItem("", new LatLonPoint(lat, lng), "当前位置", "");
            current.setAdName("");
            try {
                // A blocking lookup, which is why it runs on the worker thread; it asks for at
                // most one address.
                List<Address> list = new Geocoder(this, Locale.CHINA).getFromLocation(lat, lng, 1);
                if (list != null && !list.isEmpty()) {
                    current = new PoiItem("", new LatLonPoint(lat, lng), list.get(0).getFeatureName(), list.get(0).getThoroughfare());
                    current.setAdName(list.get(0).getSubLocality());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.obtainMessage(0, current).sendToTarget();
        }).start();
        try {
            // Empty keyword, the three category types and no city, so only the bound set below
            // limits the search.
            PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|餐饮服务|生活服务", "");
            PoiSearch search = new PoiSearch(this, query);
            // Limits the search to a circle of 1000 metres around the fix.
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));
            search.setOnPoiSearchListener(this);
            search.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only result code 1000 with a non-null list is used; any other outcome leaves the list
        // unchanged and shows no message.
        if (code == 1000 && result != null && result.getPois() != null) {
            pois.addAll(result.getPois());
            adapter.reset(pois);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fanhui) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also removes location updates when the activity closes before a fix has arrived.
        lm.removeUpdates(this);
        mapView.onDestroy();
    }
}
