// Stands in for the platform's order service: new orders, accepting them (JOBS.md B1, B2), and the
// customer app's part (placeOrder).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Orders {
    /** Order status: 1 new (waiting for the shop), 5 accepted (waiting for a rider, 等待骑手接单). */
    public static final String NEW = "1", ACCEPTED = "5";
    static final String MIB = "/marketimportantbusiness/ImportantBusiness";

    static void routes() {
        route(MIB + "/OrderProcess", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Store.orders())
                if (m.get("market_id").equals(o.get("market_id")) && NEW.equals(o.get("status"))
                        && ((String) o.get("mobile")).contains(q.get("mobile"))) out.add(o);
            return ok(out);
        }));
        route(MIB + "/OrderProcess/tack", q -> withShop(q, m -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            if (o == null || !m.get("market_id").equals(o.get("market_id")) || !NEW.equals(o.get("status")))
                return fail("20000", "订单不存在或已处理");
            o.put("status", ACCEPTED);
            o.put("jiedan", Store.now());
            return ok("");
        }));
        route(MIB + "/UpdateMatketLocation", q -> ok(""));
    }

    interface ShopCall { Object handle(Map<String, Object> merchant) throws Exception; }

    /** Runs the call for the token's merchant; an unknown token gets 10086 (signed in elsewhere). */
    static Object withShop(StubServer.Req q, ShopCall c) throws Exception {
        Map<String, Object> m = Store.byToken(q.get("token"));
        return m == null ? fail("10086", "您的账号已在其他设备登录，请您重新登录") : c.handle(m);
    }

    /** What the customer app does: orders qty x goodsTitle at price from the seeded shop; returns the orderId. */
    public static String placeOrder(String customerName, String customerPhone, String address, String goodsTitle, int qty, String price) {
        Map<String, Object> shop = Store.merchant();
        double goods = Double.parseDouble(price) * qty, packing = 1, fee = 3;
        String id = String.valueOf(Store.nextId());
        long no = Store.orders().stream().filter(o -> shop.get("market_id").equals(o.get("market_id"))).count() + 1;
        List<Map<String, Object>> ding = new ArrayList<>();
        ding.add(Store.rec("title", goodsTitle, "img", "", "price", price, "active_price", price,
                "active_discount", "0", "quantity", String.valueOf(qty), "send", "0"));
        Store.orders().add(Store.rec("orderId", id, "order_on", String.valueOf(no), "market_id", shop.get("market_id"),
                "status", NEW, "add_time", Store.now(), "address_name", customerName, "mobile", customerPhone,
                "address", address, "note", "", "songtime", "", "title", shop.get("title"), "ding", ding,
                "yuanjia", money(goods + packing), "packing", money(packing), "freeprice", money(fee),
                "youhui", money(0), "reduce", money(0), "shop_muchv", money(0), "muchv", money(0), "discount", money(0),
                "zongjia", money(goods + packing), "order_sumPrice", money(goods + packing + fee)));
        return id;
    }

    static String money(double d) { return String.format("%.2f", d); }
}
