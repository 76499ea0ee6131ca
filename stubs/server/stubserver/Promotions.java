// Stands in for the platform's marketing service, part II: red packs, coupons, bargains,
// alliance red packs and platform 满减 event sign-ups; plus the platform's own part (alliance campaigns,
// events, rejecting a sign-up) and the mini-program QR image.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/**
 * Keeps red packs, coupons, bargains, alliance campaigns and enrolments, and 满减 events with their
 * sign-ups as in-memory Store lists, and answers the merchant app's marketing routes from them,
 * while the public static methods let the platform side create campaigns and events or reject a
 * sign-up. Status is never stored: status derives 1, 2 or 3 by comparing the record's start and
 * end strings with Store.now() and by checking its ended flag, and end only sets that flag. A 满减
 * sign-up takes two calls: AddRegistrationActivities stores it unconfirmed, replacing any earlier
 * one for the same event and market, and UpdateSignUpInfo confirms it. Only confirmed sign-ups
 * count in ActiveState, GetSignUpInfo and checkReduce. Times are compared as strings, so all of
 * them must share one sortable format. The mini-program code image is a 64x64 black-and-white
 * pattern built from bits of the path's hash code.
 */
public final class Promotions {
    static final String RP = "/marketimportantbusiness/Important/HcMarketRedPackController";
    static final String YHQ = "/marketimportantbusiness/ImportantBusiness/YouHuiQuanController";
    static final String BG = "/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController";
    static final String AL = "/marketimportantbusiness/marketimportantbusiness/AllianceRedPack";
    static final String HS = "/marketimportantbusiness/ImportantBusiness/HcSubController";

    public static List<Map<String, Object>> redPacks() { return Store.list("redpacks"); }
    public static List<Map<String, Object>> coupons() { return Store.list("coupons"); }
    public static List<Map<String, Object>> bargains() { return Store.list("bargains"); }
    public static List<Map<String, Object>> alliances() { return Store.list("alliances"); }
    public static List<Map<String, Object>> allianceEnrolls() { return Store.list("alliance_enrolls"); }
    public static List<Map<String, Object>> events() { return Store.list("events"); }
    public static List<Map<String, Object>> signUps() { return Store.list("event_signups"); }

    static void routes() {
        route(RP + "/getLimitGoods", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : Products.products())
                if (q.get("market_id").equals(g.get("market_id")) && String.valueOf(g.get("title")).contains(q.get("keywords")))
                    out.add(Store.rec("id", g.get("id"), "market_id", g.get("market_id"), "title", g.get("title"), "price", g.get("price"),
                            "pic", g.get("pic"), "pics", g.get("pics"), "lbpic", g.get("lbpic"), "sales_number", g.get("sales_number"),
                            "repertory", g.get("repertory"), "is_active", g.getOrDefault("is_active", "0")));
            return ok(Store.rec("total", String.valueOf(out.size()), "list", out));
        });
        route(RP + "/redPackAdd", q -> {
            if (!market(q.get("market_id"))) return fail("20000", "商家不存在");
            if (q.get("end_time").compareTo(q.get("start_time")) <= 0) return fail("20000", "结束时间要大于开始时间");
            String id = String.valueOf(Store.nextId());
            redPacks().add(Store.rec("red_pack_id", id, "market_id", q.get("market_id"), "start_time", q.get("start_time"),
                    "end_time", q.get("end_time"), "people_num", q.get("people_num"), "city", q.get("city"), "ended", false,
                    "hcCouponModels", new ArrayList<Map<String, Object>>()));
            return ok(id);
        });
        route(RP + "/couponAdd", q -> {
            Map<String, Object> r = Store.find(redPacks(), "red_pack_id", q.get("red_pack_id"));
            if (r == null || !q.get("market_id").equals(r.get("market_id"))) return fail("20000", "红包活动不存在");
            String bad = couponCheck(q);
            if (bad != null) return fail("20000", bad);
            @SuppressWarnings("unchecked") List<Map<String, Object>> cs = (List<Map<String, Object>>) r.get("hcCouponModels");
            cs.add(Store.rec("coupon_id", String.valueOf(Store.nextId()), "consumption", Integer.parseInt(q.get("consumption")),
                    "muchv", Integer.parseInt(q.get("muchv")), "numb", Integer.parseInt(q.get("numb")), "l_unmb", 0,
                    "youxiaoqi", q.get("youxiaoqi"), "points_type", q.get("points_type"), "goods_id", goodsIds(q)));
            return ok("红包创建成功");
        });
        route(RP + "/selectActiveStatus", q -> ok(byStatus(redPacks(), "market_id", q.get("market_id"), q.get("status"), "start_time", "end_time")));
        route(RP + "/closeActive", q -> end(redPacks(), "red_pack_id", q.get("red_pack_id")));

        route(YHQ + "/add", q -> Orders.withShop(q, m -> {
            String bad = q.get("title").isEmpty() ? "请填写活动名称" : q.get("over_time").compareTo(q.get("open_time")) <= 0
                    ? "过期时间要大于开始时间" : couponCheck(q);
            if (bad != null) return fail("20000", bad);
            coupons().add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"), "notice", q.get("title"),
                    "typeid", q.get("typeid"), "open_time", q.get("open_time"), "over_time", q.get("over_time"), "numb", q.get("numb"),
                    "m_unmb", q.get("m_unmb"), "consumption", q.get("consumption"), "muchv", q.get("muchv"), "shared", q.get("shared"),
                    "youxiaoqi", q.get("youxiaoqi"), "points_type", q.get("points_type"), "goods_id", goodsIds(q), "ended", false));
            return ok("");
        }));
        route(YHQ + "/ctrl", q -> Orders.withShop(q, m -> ok(byStatus(coupons(), "market_id", m.get("market_id"), q.get("type"), "open_time", "over_time"))));
        route(YHQ + "/end", q -> Orders.withShop(q, m -> end(coupons(), "id", q.get("id"))));

        route(BG + "/BargainCouponAdd", q -> {
            if (!market(q.get("market_id"))) return fail("20000", "商家不存在");
            String bad = couponCheck(q);
            if (bad != null) return fail("20000", bad);
            String id = String.valueOf(Store.nextId());
            Store.list("bargain_coupons").add(Store.rec("id", id, "market_id", q.get("market_id"), "start_time", q.get("start_time"),
                    "end_time", q.get("end_time"), "consumption", q.get("consumption"), "muchv", q.get("muchv"), "numb", q.get("numb"),
                    "l_numb", "0", "youxiaoqi", q.get("youxiaoqi"), "points_type", q.get("points_type"), "goods_id", goodsIds(q)));
            return ok(id);
        });
        route(BG + "/BargainingActivitiesAdd", q -> {
            Map<String, Object> g = Store.find(Products.products(), "id", q.get("goods_id"));
            if (g == null || !q.get("market_id").equals(g.get("market_id"))) return fail("20000", "商品不存在");
            double floor = Double.parseDouble(q.get("floor_price")), price = Double.parseDouble(String.valueOf(g.get("price")));
            if (floor < 0.01 || floor >= price) return fail("20000", "砍价后最低的价格不能大于等于原价");
            Map<String, Object> c = "1".equals(q.get("whether_grant")) ? Store.find(Store.list("bargain_coupons"), "id", q.get("coupon_id")) : null;
            if ("1".equals(q.get("whether_grant")) && c == null) return fail("20000", "给帮砍人发放优惠券必须设置优惠券!");
            String id = String.valueOf(Store.nextId());
            Map<String, Object> b = Store.rec("id", id, "market_id", q.get("market_id"), "goods_id", g.get("id"), "goods_name", g.get("title"),
                    "goods_logo", String.valueOf(g.get("pic")).split(",")[0], "price", g.get("price"), "original_price", g.get("price"),
                    "floor_price", q.get("floor_price"), "people_number", q.get("people_number"), "open_time", q.get("open_time"),
                    "over_time", q.get("over_time"), "whether_grant", q.get("whether_grant"), "condition", q.get("condition"),
                    "city", q.get("city"), "ended", false);
            if (c != null) for (String k : new String[]{"consumption", "muchv", "numb", "l_numb", "points_type"}) b.put(k, c.get(k));
            if (c != null) b.put("coupon_id", c.get("id"));
            bargains().add(b);
            return ok(id);
        });
        route(BG + "/SelectBargainingActivities", q -> ok(byStatus(bargains(), "market_id", q.get("market_id"), q.get("status"), "open_time", "over_time")));
        route(BG + "/closeActive", q -> end(bargains(), "id", q.get("bargain_id")));

        route(AL + "/AllianceActive", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : alliances()) {
                Map<String, Object> r = Store.rec("id", a.get("id"), "title", a.get("title"), "sign", a.get("sign"),
                        "redpack_threshold", a.get("redpack_threshold"), "start_time", a.get("start_time"), "end_time", a.get("end_time"),
                        "gb_time", String.valueOf(days(String.valueOf(a.get("gb_date")))),
                        "state", enroll(a.get("id"), q.get("marketId")) == null ? "0" : "1", "update_time", "");
                out.add(r);
            }
            return ok(out);
        });
        route(AL + "/AddSelectAllianceActive", q -> {
            Map<String, Object> m = byUid(q), a = Store.find(alliances(), "id", q.get("relationId"));
            if (m == null || a == null) return fail("20000", "活动不存在");
            return enroll(a.get("id"), m.get("market_id")) != null ? fail("20000", "您已报名该活动") : ok("");
        });
        route(AL + "/AddAllianceActive", q -> {
            Map<String, Object> m = byUid(q), a = Store.find(alliances(), "id", q.get("relationId"));
            if (m == null || a == null) return fail("20000", "活动不存在");
            if (enroll(a.get("id"), m.get("market_id")) != null) return fail("20000", "您已报名该活动");
            int sub = Integer.parseInt(q.get("market_subsidy"));
            if (sub < 1 || sub > Integer.parseInt(String.valueOf(a.get("redpack_threshold")))) return fail("20000", "不能超过最大金额");
            allianceEnrolls().add(Store.rec("id", String.valueOf(Store.nextId()), "relation_id", a.get("id"), "market_id", m.get("market_id"),
                    "title", a.get("title"), "sign", a.get("sign"), "redpack_threshold", a.get("redpack_threshold"),
                    "market_subsidy_pro", String.valueOf(sub), "city", q.get("city"), "start_time", a.get("start_time"),
                    "end_time", a.get("end_time"), "ended", false));
            return ok("");
        });
        route(AL + "/GetEnrollList", q -> ok(byStatus(allianceEnrolls(), "market_id", q.get("marketId"), q.get("status"), "start_time", "end_time")));
        route(AL + "/CloseActive", q -> end(allianceEnrolls(), "id", q.get("relationId")));

        route(HS + "/ActiveState", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : events())
                out.add(Store.rec("id", e.get("id"), "title", e.get("title"), "content", e.get("content"),
                        "start_time", e.get("start_time"), "end_time", e.get("end_time"), "gb_time", e.get("gb_time"),
                        "over_time", days(String.valueOf(e.get("gb_time"))) + "天",
                        "state", signUp(e.get("id"), q.get("marketId"), true) == null ? "0" : "1"));
            return ok(out);
        });
        route(HS + "/AddSelectActivities", q -> {
            Map<String, Object> e = Store.find(events(), "id", q.get("active_id"));
            return e == null ? fail("20000", "活动不存在") : ok(e.get("tiers"));
        });
        route(HS + "/checkReduce", q -> {
            String bad = signUpCheck(q);
            if (bad != null) return fail("20001", bad);
            for (Map<String, Object> s : signUps())
                if (q.get("marketId").equals(s.get("market_id")) && Boolean.TRUE.equals(s.get("confirmed")) && !"3".equals(status(s, "start_time", "end_time"))
                        && q.get("start_time").compareTo(String.valueOf(s.get("end_time"))) < 0 && String.valueOf(s.get("start_time")).compareTo(q.get("end_time")) < 0)
                    return fail("20000", "该时间段已报名「" + s.get("title") + "」，是否继续报名？");
            return ok("");
        });
        route(HS + "/AddRegistrationActivities", q -> {
            String bad = signUpCheck(q);
            if (bad != null) return fail("20001", bad);
            Map<String, Object> e = Store.find(events(), "id", q.get("activeId"));
            String[] full = list(q.get("full")), reduce = list(q.get("reduce")), agent = list(q.get("agent_subsidy")), plat = list(q.get("platform_subsidy"));
            List<Map<String, Object>> reduces = new ArrayList<>();
            for (int i = 0; i < full.length && i < reduce.length; i++)
                reduces.add(Store.rec("full", full[i], "reduce", reduce[i], "agent_subsidy", i < agent.length ? agent[i] : "0.0",
                        "subsidies", i < plat.length ? plat[i] : "0"));
            Map<String, Object> old = signUp(e.get("id"), q.get("marketId"), false);
            if (old != null) signUps().remove(old);
            signUps().add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", q.get("marketId"), "active_id", e.get("id"),
                    "title", e.get("title"), "start_time", q.get("start_time"), "end_time", q.get("end_time"), "reduces", reduces,
                    "sharing", q.get("sharing"), "confirmed", false, "rejected", false, "reject_time", "", "reject_reason", "", "ended", false));
            return ok("");
        });
        route(HS + "/UpdateSignUpInfo", q -> {
            Map<String, Object> s = signUp(q.get("activeId"), q.get("marketId"), false);
            if (s == null) return fail("20000", "未找到报名信息");
            s.put("confirmed", true);
            return ok("");
        });
        route(HS + "/GetSignUpInfo", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : signUps()) {
                if (!q.get("marketId").equals(s.get("market_id")) || !Boolean.TRUE.equals(s.get("confirmed"))) continue;
                boolean rejected = Boolean.TRUE.equals(s.get("rejected"));
                String st = status(s, "start_time", "end_time");
                if ("4".equals(q.get("status")) ? rejected : !rejected && ("0".equals(q.get("status")) || st.equals(q.get("status")))) {
                    Map<String, Object> r = Store.rec("status", rejected ? "4" : st);
                    for (String k : new String[]{"id", "title", "start_time", "end_time", "reject_time", "reject_reason", "reduces"}) r.put(k, s.get(k));
                    out.add(r);
                }
            }
            return ok(out);
        });
        route(HS + "/CloseActive", q -> end(signUps(), "id", q.get("relation_id")));

        route("/MiniProgram/home.php/GetToken/get_authorizer_info", q -> ok(""));
        route("/marketnormalbusiness/NormalBusiness/GetMiniappErCodeController/getErcode", q -> {
            Store.list("qrcodes").add(Store.rec("path", q.get("path")));
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, (q.get("path").hashCode() >> (i % 31) & 1) == 0 ? 0xFFFFFF : 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        });
    }

    /** The platform starts an alliance red-pack campaign; sign-up closes at gbDate. Returns its id. */
    public static String alliance(String title, String sign, String threshold, String start, String end, String gbDate) {
        String id = String.valueOf(Store.nextId());
        alliances().add(Store.rec("id", id, "title", title, "sign", sign, "redpack_threshold", threshold,
                "start_time", start, "end_time", end, "gb_date", gbDate));
        return id;
    }

    /** The platform publishes a 满减 event with tiers {full, reduce, agent_subsidy, platform_subsidy, money} in cents. */
    public static String event(String title, String content, String start, String end, String gbTime, int[]... tiers) {
        String id = String.valueOf(Store.nextId());
        List<Map<String, Object>> ts = new ArrayList<>();
        for (int[] t : tiers)
            ts.add(Store.rec("id", String.valueOf(Store.nextId()), "active_id", id, "full", String.valueOf(t[0]), "reduce", String.valueOf(t[1]),
                    "agent_subsidy", String.valueOf(t[2]), "platform_subsidy", String.valueOf(t[3]), "money", String.valueOf(t[4]),
                    "city", Store.merchant().get("city"), "sharing", "1", "businessReduction", "0"));
        events().add(Store.rec("id", id, "title", title, "content", content, "start_time", start, "end_time", end, "gb_time", gbTime, "tiers", ts));
        return id;
    }

    /** The platform rejects a sign-up. */
    public static void reject(String signUpId, String reason) {
        Map<String, Object> s = Store.find(signUps(), "id", signUpId);
        s.put("rejected", true);
        s.put("reject_time", Store.now());
        s.put("reject_reason", reason);
    }

    static String couponCheck(StubServer.Req q) {
        try {
            double much = Double.parseDouble(q.get("muchv")), cons = Double.parseDouble(q.get("consumption"));
            if (much < 1) return "面值金额不能低于1元";
            if (much >= cons) return "满送金额需大于面值金额";
            if (Integer.parseInt(q.get("numb")) < 1) return "库存量不能小于1";
            if (Integer.parseInt(q.get("youxiaoqi")) < 1) return "有效期天数不能小于1天";
        } catch (NumberFormatException e) {
            return "参数错误";
        }
        return "3".equals(q.get("points_type")) && q.get("goods_id[]").isEmpty() ? "指定商品必选一个商品" : null;
    }

    /** Every goods_id[] the app sent (the chosen goods of a 指定商品 coupon). */
    static List<String> goodsIds(StubServer.Req q) { return List.of(list(q.get("goods_id[]"))); }

    static String signUpCheck(StubServer.Req q) {
        Map<String, Object> e = Store.find(events(), "id", q.get("activeId"));
        if (e == null || !market(q.get("marketId"))) return "活动不存在";
        String[] full = list(q.get("full")), reduce = list(q.get("reduce"));
        if (full.length == 0 || full.length != reduce.length) return "至少选中一个档位噢!";
        for (int i = 0; i < full.length; i++)
            if (Float.parseFloat(reduce[i]) <= 0 || Float.parseFloat(full[i]) <= Float.parseFloat(reduce[i])) return "满送金额需大于减去的价格!";
        return null;
    }

    static String[] list(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty() && !"null".equals(s.trim())) out.add(s.trim());
        return out.toArray(new String[0]);
    }

    static boolean market(String id) { return Store.find(Store.list("merchants"), "market_id", id) != null; }

    static Map<String, Object> byUid(StubServer.Req q) { return Store.find(Store.list("merchants"), "id", q.get("uid")); }

    static Map<String, Object> enroll(Object relationId, Object marketId) {
        for (Map<String, Object> r : allianceEnrolls())
            if (String.valueOf(relationId).equals(r.get("relation_id")) && String.valueOf(marketId).equals(r.get("market_id"))) return r;
        return null;
    }

    static Map<String, Object> signUp(Object activeId, Object marketId, boolean confirmed) {
        for (Map<String, Object> s : signUps())
            if (String.valueOf(activeId).equals(s.get("active_id")) && String.valueOf(marketId).equals(s.get("market_id"))
                    && (!confirmed || Boolean.TRUE.equals(s.get("confirmed")))) return s;
        return null;
    }

    /** "1" not started (待开始), "2" running, "3" ended: by the record's times and whether it was ended. */
    static String status(Map<String, Object> r, String start, String end) {
        String now = Store.now();
        if (Boolean.TRUE.equals(r.get("ended")) || String.valueOf(r.get(end)).compareTo(now) < 0) return "3";
        return String.valueOf(r.get(start)).compareTo(now) > 0 ? "1" : "2";
    }

    /** The market's records in one status ("0" or "": all), newest first, each with its status under "state". */
    static List<Map<String, Object>> byStatus(List<Map<String, Object>> all, String key, Object market, String status, String start, String end) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> r = all.get(i);
            String st = status(r, start, end);
            if (String.valueOf(market).equals(r.get(key)) && (status.isEmpty() || "0".equals(status) || st.equals(status))) {
                Map<String, Object> c = Store.rec("state", st);
                c.putAll(r);
                out.add(c);
            }
        }
        return out;
    }

    static Object end(List<Map<String, Object>> all, String key, String id) {
        Map<String, Object> r = Store.find(all, key, id);
        if (r == null || Boolean.TRUE.equals(r.get("ended"))) return fail("20000", "活动不存在或已结束");
        r.put("ended", true);
        return ok("");
    }

    static long days(String date) {
        try {
            long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() - new Date().getTime();
            return Math.max(0, ms / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }
}
