package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.shop.Session.click;
import static com.valsalix.ypd.shop.Session.pick;
import static com.valsalix.ypd.shop.Session.started;
import static com.valsalix.ypd.shop.Session.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.AddressMapActivity;
import com.valsalix.ypd.activity.IdentityauthenticationActivity;
import com.valsalix.ypd.activity.ShenHeResultActivity;
import com.valsalix.ypd.activity.ShopInfoActivity;
import com.valsalix.ypd.activity.ShopInfoImageActivity;
import com.valsalix.ypd.activity.XuanzechengshiActivity;
import com.valsalix.ypd.activity.ZhuYingLeiMuActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.Store;

/** Creating the shop profile; submitting the documents for review. */
@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {

    @Test
    public void createTheShopProfileThenSubmitDocuments() {
        String phone = "13944445555";
        Map<String, Object> m = Session.register(phone, "pw5555");
        SpUtil.put("user_mobile", phone);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.87);
        here.setLongitude(115.46);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        ShopInfoActivity info = Ui.open(ShopInfoActivity.class, new Intent().putExtra("pwd", Store.md5("pw5555")));
        TextView city = info.findViewById(R.id.tv_xz_address);
        waitUntil(() -> "石家庄市".equals(city.getText().toString()));

        pick(info, R.id.tv_xz_address, XuanzechengshiActivity.class, p -> {
            RecyclerView list = p.findViewById(R.id.recyclerview);
            waitUntil(() -> list.getChildCount() == 3);
            Ui.tap(list.findViewHolderForAdapterPosition(1).itemView);
        });
        assertEquals("保定市", city.getText().toString());
        pick(info, R.id.tv_zhuying, ZhuYingLeiMuActivity.class, p -> {
            ListView list = p.findViewById(R.id.listview);
            waitUntil(() -> list.getCount() == 4);
            list.performItemClick(null, 1, 1);
        });
        assertEquals("超市便利", ((TextView) info.findViewById(R.id.tv_zhuying)).getText().toString());
        Ui.type(info.getWindow().getDecorView(), R.id.et_shop_name, "保定小馆");
        Ui.type(info.getWindow().getDecorView(), R.id.tv_shop_address_xx, "2楼");
        click(info, R.id.btn_shop);
        toast("店铺地址不能为空");
        Ui.type(info.getWindow().getDecorView(), R.id.et_shop_name, "");
        pick(info, R.id.tv_bj_address, AddressMapActivity.class, p -> {
            ListView list = p.findViewById(R.id.listview);
            waitUntil(() -> list.getCount() > 0);
            list.performItemClick(null, 0, 0);
        });
        assertEquals("当前位置", ((TextView) info.findViewById(R.id.tv_bj_address)).getText().toString());

        pick(info, R.id.tv_sc_img, ShopInfoImageActivity.class, p -> {
            Session.photo(p, R.id.iv_baobeliebiao);
            click(p, R.id.textwc);
        });
        assertEquals("已上传", ((TextView) info.findViewById(R.id.tv_sc_img)).getText().toString());

        click(info, R.id.btn_shop);
        toast("店铺名称不能为空");
        Ui.type(info.getWindow().getDecorView(), R.id.et_shop_name, "保定小馆");
        Ui.type(info.getWindow().getDecorView(), R.id.tv_shop_address_xx, "2楼");
        click(info, R.id.btn_shop);
        IdentityauthenticationActivity docs = Ui.open(IdentityauthenticationActivity.class, started(info, IdentityauthenticationActivity.class));
        assertEquals("保定小馆", m.get("title"));
        assertEquals("130600", m.get("city"));
        assertEquals("当前位置2楼", m.get("address"));
        assertEquals("154", m.get("classify"));
        assertEquals("38.87", m.get("lat"));

        assertTrue(String.valueOf(m.get("logo")).startsWith("http://api.example/upload/"));

        for (int slot : new int[]{R.id.imagsfzzm, R.id.imagsfzfm, R.id.imagjkz}) Session.photo(docs, slot);
        click(docs, R.id.relativetjsh);
        started(docs, ShenHeResultActivity.class);
        assertEquals("3", m.get("step"));
        assertTrue(String.valueOf(m.get("doc_identity_z")).startsWith("http://api.example/upload/"));
        assertTrue(String.valueOf(m.get("doc_identity_f")).startsWith("http://api.example/upload/"));
        assertEquals("", m.get("doc_wsxkpic"));
    }
}
