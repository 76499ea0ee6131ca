// Stands in for the platform's order service: new orders, accepting and refusing them, delivery orders by
// status, details, meals ready, completing, printed tickets, make-up orders, and the
// customer's, riders' and platform's part (placeOrder, riderAccepts, riderPicksUp, riderDelivers, noRiderTakes,
// approveMakeUpOrder).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Orders {
    /** Order status: 1 new (waiting for the shop), 5 accepted (waiting for a rider, 等待骑手接单), 6 accepted by a
     *  self-delivering shop or taken by no rider (等待派单), 2 rider on the way to the shop, 3 picked up, 4 completed, 7 refused.
     *  order_source "2": placed while the shop hands its orders to the run-leg (a run-leg order the shop pays, market_pt_pay "0"). */
    public static final String NEW = "1", ACCEPTED = "5", SELF = "6", RIDER = "2", PICKED = "3", DONE = "4", REFUSED = "7";
    static final String MIB = "/marketimportantbusiness/ImportantBusiness";
    static final List<String> RUNNING = Arrays.asList(RIDER, PICKED, ACCEPTED, SELF);

    static void routes() {
        route(MIB + "/OrderProcess", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Store.orders())
                if (m.get("market_id").equals(o.get("market_id")) && NEW.equals(o.get("status"))
                        && ((String) o.get("mobile")).contains(q.get("mobile"))) out.add(o);
            return StubServer.env("10000", Misc.shot(m, "成功"), out);
        }));
        route(MIB + "/OrderProcess/tack", q -> withShop(q, m -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            if (o == null || !m.get("market_id").equals(o.get("market_id")) || !NEW.equals(o.get("status")))
                return fail("20000", "订单不存在或已处理");
            o.put("status", "1".equals(o.get("selfDistribution")) ? SELF : ACCEPTED);
            o.put("jiedan", Store.now());
            return ok("");
        }));
        route(MIB + "/UpdateMatketLocation", q -> ok(""));
        route(MIB + "/OrderProcess/refuse", q -> withShop(q, m -> {
            Map<String, Object> o = own(m, q.get("orderid"));
            if (q.get("reason").trim().isEmpty()) return fail("20000", "请填写拒单原因");
            if (o == null || !(NEW.equals(o.get("status")) || "1".equals(card(o).get("yes_no"))))
                return fail("20000", "订单不存在或不能拒单");
            o.put("status", REFUSED);
            o.put("refund_note", q.get("reason"));
            o.put("jujue_time", Store.now());
            return ok("");
        }));
        route(MIB + "/OrderManager/Processing", q -> withShop(q, m -> {
            List<String> states = "1".equals(q.get("type")) ? Arrays.asList(DONE) : "2".equals(q.get("type")) ? Arrays.asList(REFUSED) : RUNNING;
            List<Map<String, Object>> out = new ArrayList<>();
            int done = 0;
            for (Map<String, Object> o : Store.orders()) {
                if (!m.get("market_id").equals(o.get("market_id")) || !String.valueOf(o.get("add_time")).startsWith(q.get("time"))) continue;
                if (DONE.equals(o.get("status"))) done++;
                if (states.contains(o.get("status")) && ((String) o.get("mobile")).contains(q.get("mobile"))) out.add(card(o));
            }
            return ok(Store.rec("order", out, "market_screenshot", Misc.shot(m, "0"), "wancheng",
                    Store.rec("xcount_id", String.valueOf(done), "order_sum", String.valueOf(done), "order_sum_num", String.valueOf(done))));
        }));
        route(MIB + "/OrderManager/odel", q -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (o != null) for (Map<String, Object> g : goods(o))
                out.add(Store.rec("itemId", g.get("title"), "title", g.get("title"), "img", g.get("img"), "price", g.get("price"), "quantity", g.get("quantity")));
            return ok(out);
        });
        route(MIB + "/OrderManager/details", q -> withShop(q, m -> {
            Map<String, Object> o = own(m, q.get("orderId"));
            return o == null ? fail("20000", "订单不存在") : ok(details(m, o));
        }));
        route(MIB + "/HcMarket/chucan", q -> withShop(q, m -> {
            Map<String, Object> o = own(m, q.get("orderId"));
            if (o == null || !"0".equals(card(o).get("chucan"))) return fail("20000", "订单不存在或已出餐");
            o.put("out_time", Store.now());
            return ok(Store.rec("dataTime", o.get("out_time")));
        }));
        route("/marketnormalbusiness/normalBusiness/OrderFinishController/Order", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "id", q.get("uid"));
            Map<String, Object> o = m == null ? null : own(m, q.get("orderid"));
            if (o == null || !SELF.equals(o.get("status"))) return fail("20000", "订单不能完成");
            o.put("status", DONE);
            o.put("wancheng_time", Store.now());
            return ok("");
        });
        route("/marketnormalbusiness/NormalBusiness/PrintController/getCompleteList", q -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderid"));
            if (o == null) return fail("20000", "订单不存在");
            o.put("print", q.get("print"));
            return ok("");
        });
        Php.PHP.put("replace_order", q -> withShop(q, m -> budan(m, q)));
        Php.PHP.put("replace_order_show", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : Store.list("budan"))
                if (m.get("market_id").equals(b.get("shops_id")) && q.get("stauts").equals(b.get("replace_status"))) out.add(b);
            return ok(out);
        }));
    }

    static Object budan(Map<String, Object> m, StubServer.Req q) {
        for (String k : new String[]{"user", "mobile", "address", "price", "remark"})
            if (q.get(k).trim().isEmpty()) return fail("20000", "请填写完整的补单信息");
        if (q.get("mobile").length() != 11) return fail("20000", "手机号码长度不正确");
        Store.list("budan").add(Store.rec("orderId", String.valueOf(Store.nextId()), "shops_id", m.get("market_id"),
                "replace_time", Store.now(), "userName", q.get("user"), "address_name", q.get("user"), "mobile", q.get("mobile"),
                "address", q.get("address"), "price", q.get("price"), "note", q.get("remark"), "replace_status", "0",
                "order_type", "1", "reason", ""));
        return ok("");
    }

    static Map<String, Object> own(Map<String, Object> m, String orderId) {
        Map<String, Object> o = Store.find(Store.orders(), "orderId", orderId);
        return o != null && m.get("market_id").equals(o.get("market_id")) ? o : null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> goods(Map<String, Object> o) { return (List<Map<String, Object>>) o.get("ding"); }

    static String s(Map<String, Object> o, String k) { Object v = o.get(k); return v == null ? "" : String.valueOf(v); }

    /** A delivery-order card (DdgloneBean.Order / DdgltherrBean.Order). */
    static Map<String, Object> card(Map<String, Object> o) {
        String st = s(o, "status");
        boolean waiting = ACCEPTED.equals(st) || SELF.equals(st);
        return Store.rec("orderId", o.get("orderId"), "order_on", o.get("order_on"), "status", st,
                "address", o.get("address"), "address_name", o.get("address_name"), "address_mobile", o.get("mobile"),
                "note", o.get("note"), "songtime", o.get("songtime"), "xia_add_time", o.get("add_time"),
                "order_sumPrice", o.get("order_sumPrice"), "qi_name", s(o, "qi_name"), "qi_mobile", s(o, "qi_mobile"),
                "qi_wancheng_time", s(o, DONE.equals(st) ? "wancheng_time" : "qi_time"), "chucan", s(o, "out_time").isEmpty() ? "0" : "1", "out_time", s(o, "out_time"),
                "yes_no", waiting ? "1" : "0", "jujue_time", s(o, "jujue_time"), "refund_note", s(o, "refund_note"),
                "market_pt_pay", s(o, "market_pt_pay"), "order_source", s(o, "order_source"), "turnover", o.get("zongjia"));
    }

    /** The fee breakdown of one order (DdglxqBean): the shop's commissions on its goods at their original prices, gifts
     *  (send "1") and packing left out, at the shop's two rates. */
    static Map<String, Object> details(Map<String, Object> shop, Map<String, Object> o) {
        double goods = 0, charged = 0;
        for (Map<String, Object> g : goods(o)) {
            double line = Double.parseDouble(s(g, "price")) * Double.parseDouble(s(g, "quantity"));
            goods += line;
            if (!"1".equals(s(g, "send"))) charged += line;
        }
        Map<String, Object> d = Store.rec("orderId", o.get("orderId"), "status", o.get("status"), "title", o.get("title"),
                "add_time", o.get("add_time"), "jiedan", s(o, "qi_time"), "paidan", s(o, s(o, "paidan").isEmpty() ? "jiedan" : "paidan"), "fahuo_time", s(o, "fahuo_time"),
                "wancheng_time", s(o, "wancheng_time"), "note", o.get("note"), "songtime", o.get("songtime"), "order", goods(o),
                "goods_sumPrice", money(goods), "yuanjia", o.get("yuanjia"), "packing", o.get("packing"), "freeprice", o.get("freeprice"),
                "order_sumPrice", o.get("order_sumPrice"), "shiFu_price", o.get("order_sumPrice"), "selfDistribution", s(o, "selfDistribution").isEmpty() ? "0" : o.get("selfDistribution"),
                "marketIsSelfDistribution", s(o, "selfDistribution"), "turnRunLeg", s(o, "turnRunLeg").isEmpty() ? "3" : o.get("turnRunLeg"), "ptorderid", s(o, "ptorderid"), "points", "0");
        for (String k : new String[]{"youhui", "reduce", "shop_muchv", "muchv", "discount", "full"}) d.put(k, o.get(k));
        String platform = String.valueOf(shop.getOrDefault("platform_point", "0")), agent = String.valueOf(shop.getOrDefault("agent_point", "0"));
        d.putAll(Store.rec("platform_point", platform, "agent_point", agent, "platform_charge", money(charged * Double.parseDouble(platform)),
                "agent_charges", money(charged * Double.parseDouble(agent))));
        for (String k : new String[]{"platform_subsidies", "agent_subsidies", "redpack_threshold", "platCouponSubsidy", "marketCouponSubsidy",
                "agentCouponSubsidy"}) d.put(k, "0");
        d.put("pei", Store.rec("address_name", o.get("address_name"), "mobile", o.get("mobile"), "address", o.get("address"),
                "qi_name", s(o, "qi_name"), "qi_mobile", s(o, "qi_mobile"), "photo", "", "shouhuo_time", s(o, "wancheng_time"),
                "r_xx", s(o, "r_xx"), "r_yy", s(o, "r_yy"), "xx", s(shop, "xx").isEmpty() ? "38.04" : shop.get("xx"),
                "yy", s(shop, "yy").isEmpty() ? "114.51" : shop.get("yy")));
        return d;
    }

    /** What the rider app does: a rider takes an accepted order, at lat/lng. */
    public static void riderAccepts(String orderId, String name, String mobile, String lat, String lng) {
        Map<String, Object> o = Store.find(Store.orders(), "orderId", orderId);
        o.putAll(Store.rec("status", RIDER, "qi_name", name, "qi_mobile", mobile, "qi_time", Store.now(), "r_xx", lat, "r_yy", lng));
    }

    /** What the rider app does: the rider picks the order up at the shop. */
    public static void riderPicksUp(String orderId) {
        Map<String, Object> o = Store.find(Store.orders(), "orderId", orderId);
        o.put("status", PICKED);
        o.put("fahuo_time", Store.now());
    }

    /** What the rider app does: the rider hands the order to the customer. */
    public static void riderDelivers(String orderId) {
        Map<String, Object> o = Store.find(Store.orders(), "orderId", orderId);
        o.put("status", DONE);
        o.put("wancheng_time", Store.now());
    }

    interface ShopCall { Object handle(Map<String, Object> merchant) throws Exception; }

    /** Runs the call for the token's merchant; an unknown token gets 10086 (signed in elsewhere). */
    static Object withShop(StubServer.Req q, ShopCall c) throws Exception {
        Map<String, Object> m = Store.byToken(q.get("token"));
        return m == null ? fail("10086", "您的账号已在其他设备登录，请您重新登录") : c.handle(m);
    }

    /** What the customer app does: orders qty x goodsTitle at price from the seeded shop; returns the orderId. The shop's
     *  满减 in force gives its highest tier that the goods reach (full -1 and reduce 0 where none does). */
    @SuppressWarnings("unchecked")
    public static String placeOrder(String customerName, String customerPhone, String address, String goodsTitle, int qty, String price) {
        Map<String, Object> shop = Store.merchant();
        double goods = Double.parseDouble(price) * qty, packing = 1, fee = 3, full = -1, reduce = 0;
        for (Map<String, Object> a : Store.list("manjian"))
            if (shop.get("market_id").equals(a.get("market_id")) && "2".equals(Marketing.status(a)))
                for (Map<String, String> tier : (List<Map<String, String>>) a.get("rows")) {
                    double f = Marketing.num(tier.get("full"));
                    if (f <= goods && f > full) {
                        full = f;
                        reduce = Marketing.num(tier.get("reduce"));
                    }
                }
        String id = String.valueOf(Store.nextId());
        long no = Store.orders().stream().filter(o -> shop.get("market_id").equals(o.get("market_id"))).count() + 1;
        List<Map<String, Object>> ding = new ArrayList<>();
        ding.add(Store.rec("title", goodsTitle, "img", "", "price", price, "active_price", price,
                "active_discount", "0", "quantity", String.valueOf(qty), "send", "0"));
        Store.orders().add(Store.rec("orderId", id, "order_on", String.valueOf(no), "market_id", shop.get("market_id"),
                "status", NEW, "add_time", Store.now(), "address_name", customerName, "mobile", customerPhone,
                "address", address, "note", "", "songtime", "", "title", shop.get("title"), "ding", ding,
                "yuanjia", money(goods + packing), "packing", money(packing), "freeprice", money(fee),
                "youhui", money(0), "full", full < 0 ? "-1" : money(full), "reduce", money(reduce), "shop_muchv", money(0), "muchv", money(0),
                "discount", money(0), "zongjia", money(goods + packing - reduce), "order_sumPrice", money(goods + packing + fee - reduce),
                "selfDistribution", String.valueOf(shop.getOrDefault("selfDistribution", "0")),
                "order_source", "2".equals(shop.get("zhuanpaotui")) ? "2" : "1", "market_pt_pay", "0"));
        return id;
    }

    /** What the platform does when no rider takes an accepted order: it waits for the shop to dispatch it (等待派单). */
    public static void noRiderTakes(String orderId) {
        Store.find(Store.orders(), "orderId", orderId).put("status", SELF);
    }

    /** What the platform does when it has reviewed a make-up order and passes it (已通过). */
    public static void approveMakeUpOrder(String orderId) {
        Store.find(Store.list("budan"), "orderId", orderId).put("replace_status", "1");
    }

    static String money(double d) { return String.format("%.2f", d); }
}
