// Stands in for the platform's wallet, payment, rider and delivery services: 快点 credits,
// recharge and run-leg payments (always left unpaid: no wallet app pays them), bank cards, statements, riders
// and their contracts, dispatch, delivery range, fee tiers and the automatic hand-over to the run-leg; and the
// rider app's and the platform's part (addRider, riderApplies, settle, giveKuaidian, approveSelfDistribution).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/**
 * Holds all of its state in shared Store lists and merchant maps, so every route reads and changes
 * the same records that the public helpers at the end seed. Recharges and run-leg payments are
 * only recorded, with an unsigned payment payload. The 快点 balance is the merchant's "kuaidian"
 * entry, and addRunleg takes one from it per order. A rider contract goes invite→apply→1→2 through
 * ruZhu, riderApplies, tongYi and jieYue, and ruZhu may reopen it once it is 2. Delivery fee tiers
 * are chained, so each new tier starts at the previous tier's end, and a shop can have at most
 * five.
 */
public final class Wallet {
    static final String MIB = "/marketimportantbusiness/ImportantBusiness", MNB = "/marketnormalbusiness/NormalBusiness",
            CI = "/center-important-business", PHP = "/service/index.php";
    static final Random RND = new Random();
    /** 3x5 pixel digits 0-9 for the captcha image, one bit a pixel, row by row. */

    static void routes() {
        route(CI + "/centerimportant/KdController/recharge", q -> {
            if (!(num(q.get("money")) > 0)) return fail("20001", "充值金额不正确");
            String id = String.valueOf(Store.nextId());
            Store.list("recharges").add(Store.rec("id", id, "mobile", q.get("mobile"), "money", q.get("money"),
                    "type", q.get("type"), "status", "unpaid", "add_time", Store.now()));
            return "1".equals(q.get("type")) ? ok(wxPay(id)) : ok("app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + q.get("money") + "&sign_type=RSA2&sign=unsigned");
        });
        route(MNB + "/YanZhengController/yhk", q -> {
            if (!Shop.smsOk(q.get("mobile"), q.get("code"))) return fail("20001", "短信验证码不正确");
            Store.list("bank_cards").add(Store.rec("mobile", q.get("mobile"), "y_name", q.get("y_name"),
                    "bank_num", q.get("bank_num"), "bank", q.get("bank"), "add_time", Store.now()));
            return ok("");
        });
        php("market_detail", q -> withShop(q, m -> {
            double zonge = 0, dakuan = 0, jinri = 0;
            List<Map<String, Object>> today = new ArrayList<>();
            for (Map<String, Object> r : records(m)) {
                double t = num((String) r.get("turnover"));
                zonge += t;
                if ("1".equals(r.get("paragraph"))) dakuan += t;
                if (Store.now().substring(0, 10).equals(r.get("add_time"))) { jinri += t; today.add(r); }
            }
            return ok(Store.rec("zonge", money(zonge), "dakuan", money(dakuan), "jinri", money(jinri), "jilu", today));
        }));
        php("market_detail_x", q -> withShop(q, m -> ok(Store.rec("jilu", records(m)))));
        route("/runleg-business/runleg-business/PtWalletController/walletInfo", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", q.get("mobile"));
            return m == null ? fail("20001", "账号不存在") : ok(Store.rec("kuaidian", kuaidian(m) + ""));
        });
        route(CI + "/centerimportant/ZhuanPaoTuiController/tishi", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", q.get("mobile"));
            int k = m == null ? 0 : kuaidian(m);
            return ok(k < 0 && m != null && !"2".equals(m.get("zhuanpaotui")) ? Store.rec("type", "3", "msg", "欠费期间自动转跑腿已关闭")
                    : k < 0 ? Store.rec("type", "2", "msg", "您的快点已欠费，请及时充值")
                    : k < 5 ? Store.rec("type", "1", "msg", "您的可用快点不足，请前往充值") : Store.rec("type", "0", "msg", ""));
        });
        route(MNB + "/ZhuanPaoTuiController/reminder", q -> ok(runLeg(shop(q))));
        route(MNB + "/ZhuanPaoTuiController/status", q -> {
            if (!q.get("type").matches("[02]")) return fail("20001", "参数错误");
            Map<String, Object> m = shop(q);
            if ("2".equals(q.get("type")) && kuaidian(m) < 0) return fail("20001", "您的快点已欠费，请充值后开启");
            m.put("zhuanpaotui", q.get("type"));
            return ok(runLeg(m));
        });
        route(MIB + "/MarketOneKeyTurnRunlegController/addRunleg", q -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            if (o == null) return fail("20001", "订单不存在");
            Map<String, Object> m = Store.find(Store.list("merchants"), "market_id", o.get("market_id"));
            if (kuaidian(m) < 1) return fail("20000", "您的可用快点不足");
            m.put("kuaidian", kuaidian(m) - 1);
            o.put("turnRunLeg", "1");
            o.put("ptorderid", String.valueOf(Store.nextId()));
            return ok("");
        });
        php("pt_order", q -> withShop(q, m -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            if (o == null || !m.get("market_id").equals(o.get("market_id"))) return fail("20001", "订单不存在");
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Object g : (List<?>) o.get("ding")) {
                Map<?, ?> d = (Map<?, ?>) g;
                detail.add(Store.rec("title", d.get("title"), "quantity", d.get("quantity"), "img", d.get("img"), "orderId", o.get("orderId")));
            }
            String fee = (String) o.get("freeprice");
            return ok(Store.rec("orderId", o.get("orderId"), "marketName", m.get("title"), "totalPrice", fee, "yhPrict", "0.00",
                    "prict", fee, "address", Store.rec("name", o.get("address_name"), "mobile", o.get("mobile"), "address", o.get("address")),
                    "orderDetail", detail));
        }));
        php("Pt_orderYz", q -> withShop(q, m -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            if (o == null) return fail("20001", "订单不存在");
            String id = String.valueOf(Store.nextId());
            Store.list("pt_payments").add(Store.rec("id", id, "orderId", o.get("orderId"), "money", o.get("freeprice"), "status", "unpaid"));
            return ok(wxPay(id));
        }));
        route(MNB + "/ShopInRider/qiShou", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : contracts(q.get("marketId"), "1")) {
                Map<String, Object> r = rider(c.get("riderid"));
                out.add(Store.rec("riderId", r.get("riderid"), "name", r.get("name"), "phone", r.get("Riderphone"),
                        "city", r.get("city"), "orderCount", riderOrders(r.get("riderid")).size() + ""));
            }
            return ok(out);
        });
        route(MIB + "/HcMarket/paidan", q -> {
            Map<String, Object> o = Store.find(Store.orders(), "orderId", q.get("orderId"));
            Map<String, Object> m = Store.find(Store.list("merchants"), "id", q.get("uid"));
            if (o == null || m == null || !m.get("market_id").equals(o.get("market_id"))) return fail("20001", "订单不存在");
            if (contracts((String) o.get("market_id"), "1").stream().noneMatch(c -> c.get("riderid").equals(q.get("riderId"))))
                return fail("20001", "该骑手未入驻本店");
            if (!"5".equals(o.get("status")) && !"6".equals(o.get("status"))) return fail("20001", "订单状态已变化");
            o.put("riderId", q.get("riderId"));
            o.put("status", "5");
            o.put("paidan", Store.now());
            return ok("");
        });
        route(MNB + "/StationedRiderController/ctrlwweq", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : contracts(q.get("marketId"), null))
                if ("1".equals(c.get("status")) || "2".equals(c.get("status"))) out.add(riderBean(c));
            return ok(out);
        });
        route(MIB + "/HcMarket/fjqishou", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.list("riders")) {
                Map<String, Object> c = contract(q.get("marketId"), r.get("riderid"));
                String s = c == null ? "0" : (String) c.get("status");
                if ("0".equals(s) || "invite".equals(s)) out.add(riderBean(Store.rec("riderid", r.get("riderid"),
                        "marketid", q.get("marketId"), "status", "invite".equals(s) ? "1" : "0")));
            }
            return ok(out);
        });
        route(MIB + "/HcMarket/sqqishou", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : contracts(q.get("marketId"), "apply")) out.add(riderBean(Store.rec("riderid", c.get("riderid"),
                    "marketid", c.get("marketid"), "status", "0")));
            return ok(out);
        });
        route(MNB + "/ShopInRider/ruZhu", q -> {
            if (rider(q.get("riderId")) == null) return fail("20001", "骑手不存在");
            Map<String, Object> c = contract(q.get("marketId"), q.get("riderId"));
            if (c != null && !"2".equals(c.get("status"))) return fail("20001", "已申请");
            if (c != null) Store.list("rider_contracts").remove(c);
            Store.list("rider_contracts").add(Store.rec("riderid", q.get("riderId"), "marketid", q.get("marketId"), "status", "invite"));
            return ok("");
        });
        route(MNB + "/ShopInRider/tongYi", q -> setContract(q, "apply", "1"));
        route(MNB + "/ShopInRider/jieYue", q -> setContract(q, "1", "2"));
        route(MIB + "/HcMarket/qiangdanoff", q -> ok(Store.rec("RushOrders", shop(q).getOrDefault("RushOrders", "0"))));
        route(MIB + "/HcMarket/qiangdanswitch", q -> {
            if (!q.get("RushOrders").matches("[01]")) return fail("20001", "参数错误");
            shop(q).put("RushOrders", q.get("RushOrders"));
            return StubServer.env("10000", "1".equals(q.get("RushOrders")) ? "抢单已开启" : "抢单已关闭", "");
        });
        route(MNB + "/RiderCheckOrderController/ctrl", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int today = 0, comp = 0;
            for (Map<String, Object> o : riderOrders(q.get("riderId"))) {
                if (!o.get("market_id").equals(q.get("marketId"))) continue;
                if (String.valueOf(o.get("paidan")).startsWith(Store.now().substring(0, 10))) today++;
                if ("4".equals(o.get("status"))) comp++;
                list.add(Store.rec("marketTitle", Store.merchant().get("title"), "marketAddress", Store.merchant().get("address"),
                        "sh_address", o.get("address"), "orderId", o.get("orderId"), "order_on", o.get("order_on"),
                        "delay", "0", "shouhuo_time", o.getOrDefault("shouhuo_time", "")));
            }
            return ok(Store.rec("today", today + "", "comp", comp + "", "delay", "0", "orderList", list));
        });
        route(MNB + "/YanZhengController/getRange", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", q.get("mobile"));
            return m == null ? fail("20001", "店铺不存在") : ok(Store.rec("range", m.getOrDefault("range", "3"),
                    "marketXx", m.getOrDefault("marketXx", "38.0428"), "marketYy", m.getOrDefault("marketYy", "114.5149")));
        });
        route(MNB + "/YanZhengController/range", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", q.get("mobile"));
            if (m == null || !(num(q.get("range")) > 0)) return fail("20001", "配送范围不正确");
            m.put("range", q.get("range"));
            return ok("");
        });
        route(MNB + "/DeliveryRules/ctrl", q -> ok(rules(q.get("marketId"), q.get("type"))));
        route(MNB + "/DeliveryRules/add", q -> {
            List<Map<String, Object>> tiers = rules(q.get("marketId"), q.get("type"));
            String start = tiers.isEmpty() ? "0" : (String) tiers.get(tiers.size() - 1).get("end");
            if (tiers.size() >= 5) return fail("20001", "最多能添加5个区间");
            if (!(num(q.get("large")) > num(start))) return fail("20001", "公里数须大于" + start);
            if (!(num(q.get("price")) >= 0)) return fail("20001", "价格不正确");
            Map<String, Object> r = Store.rec("id", String.valueOf(Store.nextId()), "marketId", q.get("marketId"), "qfyz", q.get("qfyz"),
                    "start", start, "end", q.get("large"), "price", q.get("price"), "type", q.get("type"));
            Store.list("delivery_rules").add(r);
            return ok(r);
        });
        route(MNB + "/DeliveryRules/del", q -> {
            Map<String, Object> r = Store.find(Store.list("delivery_rules"), "id", q.get("id"));
            if (r == null || !r.get("marketId").equals(q.get("marketId"))) return fail("20001", "区间不存在");
            Store.list("delivery_rules").remove(r);
            return ok("");
        });
    }

    static void php(String controller, StubServer.Handler h) {
        Php.PHP.put(controller, h);
    }

    static Object withShop(StubServer.Req q, Orders.ShopCall c) throws Exception { return Orders.withShop(q, c); }

    /** The shop a call names by token, market id, mobile or user id. */
    static Map<String, Object> shop(StubServer.Req q) {
        Map<String, Object> m = Store.byToken(q.get("token"));
        for (String k : new String[]{"marketId", "market_id"})
            if (m == null && !q.get(k).isEmpty()) m = Store.find(Store.list("merchants"), "market_id", q.get(k));
        if (m == null && !q.get("mobile").isEmpty()) m = Store.find(Store.list("merchants"), "mobile", q.get("mobile"));
        if (m == null) m = Store.find(Store.list("merchants"), "id", q.get("uid"));
        return m == null ? Store.rec() : m;
    }

    /** SelfDistributionBean: whether the shop delivers itself, and whether its orders go to the run-leg automatically (2). */
    static Map<String, Object> runLeg(Map<String, Object> m) {
        boolean on = "2".equals(m.get("zhuanpaotui"));
        return Store.rec("selfDistribution", m.getOrDefault("selfDistribution", "0"), "status", on ? "2" : "0",
                "msg", on ? "来单将由系统自动转为平台跑腿订单" : "自动转跑腿已关闭");
    }

    static Map<String, Object> wxPay(String id) {
        return Store.rec("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + id,
                "noncestr", Long.toHexString(RND.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned");
    }

    static List<Map<String, Object>> records(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.list("wallet_records")) if (m.get("market_id").equals(r.get("market_id"))) out.add(r);
        return out;
    }

    static int kuaidian(Map<String, Object> m) { return Integer.parseInt(String.valueOf(m.getOrDefault("kuaidian", "0"))); }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static String money(double v) { return String.format("%.2f", v); }

    static Map<String, Object> rider(Object id) { return Store.find(Store.list("riders"), "riderid", id); }

    static Map<String, Object> contract(Object marketId, Object riderId) {
        for (Map<String, Object> c : Store.list("rider_contracts"))
            if (c.get("marketid").equals(marketId) && c.get("riderid").equals(riderId)) return c;
        return null;
    }

    static List<Map<String, Object>> contracts(String marketId, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.list("rider_contracts"))
            if (c.get("marketid").equals(marketId) && (status == null || status.equals(c.get("status")))) out.add(c);
        return out;
    }

    static Object setContract(StubServer.Req q, String from, String to) {
        Map<String, Object> c = contract(q.get("marketId"), q.get("riderId"));
        if (c == null || !from.equals(c.get("status"))) return fail("20001", "骑手状态已变化");
        c.put("status", to);
        return ok("");
    }

    static Map<String, Object> riderBean(Map<String, Object> c) {
        Map<String, Object> r = rider(c.get("riderid"));
        return Store.rec("riderid", r.get("riderid"), "marketid", c.get("marketid"), "name", r.get("name"), "status", c.get("status"),
                "logo", "", "Riderphone", r.get("Riderphone"), "ridersize", riderOrders(r.get("riderid")).size() + "单");
    }

    static List<Map<String, Object>> riderOrders(Object riderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.orders()) if (riderId.equals(o.get("riderId"))) out.add(o);
        return out;
    }

    static List<Map<String, Object>> rules(String marketId, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.list("delivery_rules"))
            if (r.get("marketId").equals(marketId) && r.get("type").equals(type)) out.add(r);
        return out;
    }

    // ---- what the rider app and the platform do ----

    /** A rider signs up in the rider app (city of the seeded shop); returns the riderid. */
    public static String addRider(String name, String phone) {
        String id = String.valueOf(Store.nextId());
        Store.list("riders").add(Store.rec("riderid", id, "name", name, "Riderphone", phone, "city", Store.merchant().get("city")));
        return id;
    }

    /** A rider applies in the rider app to join the seeded shop. */
    public static void riderApplies(String riderId) {
        Store.list("rider_contracts").add(Store.rec("riderid", riderId, "marketid", Store.merchant().get("market_id"), "status", "apply"));
    }

    /** The platform settles a day's turnover of the seeded shop into its wallet (paragraph "1" once paid out). */
    public static void settle(String day, String turnover, int orders, boolean paidOut) {
        Store.list("wallet_records").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", Store.merchant().get("market_id"),
                "turnover", turnover, "number_bi", String.valueOf(orders), "add_time", day, "turnover_add", Store.now(),
                "paragraph", paidOut ? "1" : "0"));
    }

    /** The platform approves the seeded shop's pending self-delivery application (HcMarketController/insert type 3 open, 1 close). */
    public static void approveSelfDistribution() {
        Map<String, Object> m = Store.merchant();
        m.put("selfDistribution", "3".equals(m.get("self_type")) ? "1" : "0");
        m.put("self_status", "1");
    }

    /** The platform credits 快点 to the seeded shop (e.g. after a recharge paid elsewhere). */
    public static void giveKuaidian(int n) { Store.merchant().put("kuaidian", kuaidian(Store.merchant()) + n); }
}
