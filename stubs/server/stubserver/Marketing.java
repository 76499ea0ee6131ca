// Stands in for the platform's marketing service, part I: flash sales on goods, first-order
// flash sales (the platform's, firstOrderFlashSale), discounts, 满减 and 满赠 offers.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Orders.withShop;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Marketing {
    static final String MIB = Orders.MIB, ACT = MIB + "/ActiveController", DZ = MIB + "/HcMarketDiscountController",
            MJ = MIB + "/MarketManJianController", MZ = MIB + "/MarketManZengController";
    static final String[] USERS = {"新老客通用", "新客用", "老客用"};

    static void routes() {
        if (Store.list("activetypes").isEmpty()) {
            Store.list("activetypes").add(Store.rec("id", "1", "active_name", "限时秒杀", "is_active", "1", "active_pic", "",
                    "add_time", Store.now(), "description", "每日整点场次秒杀"));
            Store.list("activetypes").add(Store.rec("id", "2", "active_name", "天天特价", "is_active", "1", "active_pic", "",
                    "add_time", Store.now(), "description", "按时间段特价"));
        }
        route(ACT + "/ctrl", q -> withShop(q, m -> ok(Store.list("activetypes"))));
        route(ACT + "/editGoods", q -> withShop(q, m -> {
            Map<String, Object> g = goods(m, q.get("goods_id"));
            if (g == null) return fail("20000", "商品不存在");
            Map<String, Object> s = Store.find(Store.list("flashsales"), "goods_id", q.get("goods_id"));
            return ok(Store.rec("goods_name", g.get("title"), "original_price", g.get("price"), "repertory", g.get("repertory"),
                    "lbpic", g.get("lbpic"), "canbuy_num", s == null ? "1" : s.get("canbuy_num"),
                    "active_starttime", s == null ? "" : s.get("active_starttime"), "active_endtime", s == null ? "" : s.get("active_endtime"),
                    "user_limit", s == null ? "6" : s.get("user_limit")));
        }));
        route("/backstageimportant/MarketFlashSaleController/selectSpecifications", q -> {
            Map<String, Object> g = Store.find(Products.products(), "id", q.get("goodsId"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (g != null) for (Object o : (List<?>) g.get("specifications")) { // those of the product form, at the product's price
                Map<?, ?> s = (Map<?, ?>) o;
                out.add(Store.rec("id", s.get("id"), "pid", "0", "name", s.get("name"), "price", g.get("price"),
                        "goods_id", g.get("id"), "market_id", g.get("market_id"), "city", Store.merchant().get("city")));
            }
            return out.isEmpty() ? fail("20000", "该商品暂无规格") : ok(out);
        });
        route(ACT + "/add", q -> withShop(q, m -> {
            Map<String, Object> g = goods(m, q.get("goods_id"));
            if (g == null) return fail("20000", "商品不存在");
            boolean byTime = "2".equals(q.get("active_standard"));
            long start = byTime ? secs(q.get("active_starttime")) : 0, end = byTime ? secs(q.get("active_endtime")) : 0;
            if (byTime && (start < 0 || end <= start)) return fail("20000", "活动时间不正确");
            Store.list("flashsales").remove(Store.find(Store.list("flashsales"), "goods_id", g.get("id")));
            Store.list("flashsales").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "goods_id", g.get("id"), "active_id", q.get("active_id"), "canbuy_num", q.get("canbuy_num"),
                    "active_standard", q.get("active_standard"), "active_starttime", byTime ? String.valueOf(start) : "",
                    "active_endtime", byTime ? String.valueOf(end) : "", "user_limit", q.get("user_limit"), "price", q.get("price"),
                    "original_price", q.get("original_price"), "specifications_id", q.get("specifications_id")));
            g.put("is_active", "1");
            return ok("");
        }));
        route(ACT + "/updown", q -> withShop(q, m -> {
            Map<String, Object> g = goods(m, q.get("goods_id"));
            if (g == null || Store.find(Store.list("flashsales"), "goods_id", g.get("id")) == null) return fail("20000", "活动不存在");
            g.put("is_active", "1".equals(g.get("is_active")) ? "2" : "1");
            return ok("");
        }));
        route(ACT + "/del", q -> withShop(q, m -> {
            Map<String, Object> g = goods(m, q.get("goods_id"));
            if (g == null || !Store.list("flashsales").remove(Store.find(Store.list("flashsales"), "goods_id", g.get("id"))))
                return fail("20000", "活动不存在");
            g.put("is_active", "0");
            return ok("");
        }));
        route(MIB + "/MarketShouDanMiaoShaController/ctrl", q -> withShop(q, m -> ok(tab(m, "shoudan", q.get("type")))));

        route(DZ + "/goodsList", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : shopGoods(m))
                out.add(Store.rec("id", g.get("id"), "title", g.get("title"), "price", g.get("price"), "lbpic", g.get("lbpic"),
                        "sales_number", g.getOrDefault("sales_number", "0")));
            List<Object> erji = List.of(Store.rec("name", "全部商品", "goods", out));
            return ok(Store.rec("goods", List.of(Store.rec("name", "全部商品", "erji", erji))));
        }));
        route(DZ + "/add", q -> withShop(q, m -> {
            Map<String, Object> g = goods(m, q.get("goods_id"));
            double d = num(q.get("discount"));
            int user = (int) num(q.get("user"));
            String open = q.get("open_time"), over = q.get("over_time");
            if (g == null) return fail("20000", "请选择商品");
            if (d < 3.0 || d > 9.9) return fail("20000", "折扣只能在3.0折到9.9折之间");
            if (user < 1 || user > 3 || !day(open) || !day(over) || over.compareTo(open) < 0) return fail("20000", "活动时间不正确");
            for (Map<String, Object> o : Store.list("discounts"))
                if (g.get("id").equals(o.get("goods_id")) && !"3".equals(status(o)) && overlaps(o, open, over))
                    return fail("20000", "该商品在此时间段已有折扣活动");
            Store.list("discounts").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "goods_id", g.get("id"), "title", g.get("title"), "price", q.get("price"), "discount", q.get("discount"),
                    "discount_fraction", q.get("discount") + "折", "purchasing_num", q.get("purchasing_num"), "user", USERS[user - 1],
                    "open_time", open, "over_time", over, "start", open + " 00:00:00", "end", over + " 23:59:59",
                    "activity_time", open + "至" + over, "creation_time", Store.now(), "city", q.get("city"), "state", "1"));
            return ok("");
        }));
        route(DZ + "/ctrl", q -> withShop(q, m -> ok(tab(m, "discounts", q.get("type")))));
        route(DZ + "/end", q -> withShop(q, m -> end(m, "discounts", "id", q.get("id"))));

        route(MJ + "/add", q -> withShop(q, m -> {
            String open = q.get("open_time"), over = q.get("over_time");
            Map<String, List<Map<String, String>>> json = GSON.fromJson(q.get("marketorder_json"),
                    new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
            List<Map<String, String>> rows = json == null ? null : json.get("manjian");
            if (rows == null || rows.isEmpty() || rows.size() > 5 || over.compareTo(open) < 0) return fail("20001", "验证失败");
            StringBuilder titles = new StringBuilder();
            for (Map<String, String> r : rows) {
                double full = num(r.get("full")), reduce = num(r.get("reduce"));
                if (!(reduce > 0 && reduce < full)) return fail("20001", "验证失败");
                titles.append(titles.length() == 0 ? "" : "，").append("满").append(r.get("full")).append("减").append(r.get("reduce"));
            }
            List<Map<String, Object>> clash = new ArrayList<>();
            for (Map<String, Object> o : Store.list("manjian"))
                if (m.get("market_id").equals(o.get("market_id")) && !"3".equals(status(o)) && overlaps(o, open, over)) clash.add(o);
            if (!clash.isEmpty() && !"1".equals(q.get("commit")))
                return fail("20000", "该时间段已有满减活动（" + clash.get(0).get("titles") + "），发布后原活动将结束，是否继续？");
            for (Map<String, Object> o : clash) o.put("ended", Store.now());
            Store.list("manjian").add(Store.rec("redu_id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "titles", titles.toString(), "rows", rows, "start", open, "end", over,
                    "activity_time", open.substring(0, Math.min(10, open.length())) + "至" + over.substring(0, Math.min(10, over.length())),
                    "creation_time", Store.now(), "day_time", Store.now().substring(0, 10)));
            return ok("");
        }));
        route(MJ + "/ctrl", q -> withShop(q, m -> ok(tab(m, "manjian", q.get("type")))));
        route(MJ + "/end", q -> withShop(q, m -> end(m, "manjian", "redu_id", q.get("id"))));

        route(MZ + "/zenpin", q -> withShop(q, m -> ok(goodsPicks(m))));
        Php.PHP.put("goods_lb", q -> withShop(q, m -> ok(goodsPicks(m))));
        route(MZ + "/add", q -> withShop(q, m -> {
            // shuju comes URLEncoder-encoded, so a '+' in it stands for a space
            Map<String, Object> s = GSON.fromJson(q.get("shuju").replace('+', ' '), new TypeToken<Map<String, Object>>() { }.getType());
            if (s == null || String.valueOf(s.get("name")).trim().isEmpty()) return fail("20000", "请填写活动名称");
            String open = String.valueOf(s.get("kssj")), over = String.valueOf(s.get("jssj")), rules = String.valueOf(s.get("zslx"));
            if (!day(open) || over.compareTo(open) <= 0) return fail("20000", "活动时间不正确");
            List<Map<String, Object>> gifts = picks(m, s.get("zsspproduct"), "zsid", "zsnumber", true), chosen = null;
            if (gifts == null || gifts.isEmpty()) return fail("20000", "请选择赠送商品");
            if ("2".equals(rules)) {
                chosen = picks(m, s.get("qbspproduct"), "zdid", "zdnumber", false);
                if (chosen == null || chosen.isEmpty() || chosen.size() > 3) return fail("20000", "请选择指定商品");
            } else if (!"1".equals(rules) || num(String.valueOf(s.get("mansongs"))) <= 0) return fail("20000", "请输入满多少元赠送");
            Store.list("manzeng").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "title", s.get("name"), "rules", rules, "shared", String.valueOf(s.get("txgz")),
                    "full", "1".equals(rules) ? s.get("mansongs") : "", "open_time", open, "over_time", over, "start", open, "end", over,
                    "manzeng", gifts, "zhiding", chosen == null ? new ArrayList<>() : chosen, "creation_time", Store.now()));
            return ok("");
        }));
        route(MZ + "/ctrl", q -> withShop(q, m -> ok(tab(m, "manzeng", q.get("type")))));
        route(MZ + "/end", q -> withShop(q, m -> end(m, "manzeng", "id", q.get("id"))));
    }

    /** The platform sets up a first-order flash sale (首单秒杀) on one of the shop's goods; times "yyyy-MM-dd HH:mm:ss". */
    public static Map<String, Object> firstOrderFlashSale(String title, String goodsTitle, String price, String start, String end) {
        Map<String, Object> r = Store.rec("id", String.valueOf(Store.nextId()), "market_id", Store.merchant().get("market_id"),
                "title", title, "good_name", goodsTitle, "activity_price", "首单价¥" + price, "start", start, "end", end,
                "activity_time", start + "至" + end, "day_time", start.substring(0, 10));
        Store.list("shoudan").add(r);
        return r;
    }

    /** 1 to start, 2 running, 3 ended (by its end or by an end call). */
    static String status(Map<String, Object> r) {
        String now = Store.now();
        if (r.get("ended") != null || String.valueOf(r.get("end")).compareTo(now) < 0) return "3";
        return String.valueOf(r.get("start")).compareTo(now) > 0 ? "1" : "2";
    }

    static List<Map<String, Object>> tab(Map<String, Object> m, String list, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.list(list))
            if (m.get("market_id").equals(r.get("market_id")) && status(r).equals(type)) out.add(0, r);
        return out;
    }

    static Object end(Map<String, Object> m, String list, String key, String id) {
        Map<String, Object> r = Store.find(Store.list(list), key, id);
        if (r == null || !m.get("market_id").equals(r.get("market_id")) || "3".equals(status(r))) return fail("20000", "活动不存在或已结束");
        r.put("ended", Store.now());
        return ok("");
    }

    static boolean overlaps(Map<String, Object> r, String open, String over) {
        String s = String.valueOf(r.get("start")), e = String.valueOf(r.get("end"));
        return s.compareTo(over.length() == 10 ? over + " 23:59:59" : over) <= 0 && e.compareTo(open) >= 0;
    }

    /** The products the shop published, newest first. */
    static List<Map<String, Object>> shopGoods(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : Products.products())
            if (m.get("market_id").equals(g.get("market_id"))) out.add(0, g);
        return out;
    }

    static Map<String, Object> goods(Map<String, Object> m, String id) { return Store.find(shopGoods(m), "id", id); }

    static List<Map<String, Object>> goodsPicks(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : shopGoods(m)) out.add(Store.rec("id", g.get("id"), "title", g.get("title"), "lbpic", g.get("lbpic")));
        return out;
    }

    /** The chosen goods of a 满赠 offer, as the detail screen reads them; null if one is not the shop's. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> picks(Map<String, Object> m, Object items, String idKey, String numKey, boolean titled) {
        if (!(items instanceof List)) return null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : (List<Map<String, Object>>) items) {
            Map<String, Object> g = goods(m, String.valueOf(it.get(idKey)));
            if (g == null) return null;
            Map<String, Object> r = Store.rec("goods_id", g.get("id"), "goods_number", String.valueOf(it.get(numKey)), "lbpic", g.get("lbpic"));
            if (titled) r.put("title", g.get("title"));
            out.add(r);
        }
        return out;
    }

    static long secs(String t) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime() / 1000; } catch (Exception e) { return -1; }
    }

    static boolean day(String t) { return t.matches("\\d{4}-\\d{2}-\\d{2}.*"); }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return -1; }
    }
}
