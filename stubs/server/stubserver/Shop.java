// Stands in for the platform's merchant account and shop-settings services: captcha and SMS codes, register,
// password reset, cancellation, shop profile and documents, shop settings, licences, business hours, push check.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;
import javax.imageio.ImageIO;

import static stubserver.StubServer.env;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Shop {
    static final String CIB = "/center-important-business/centerimportant", MIB = "/marketimportantbusiness/ImportantBusiness",
            MNB = "/marketnormalbusiness/NormalBusiness";
    static final Random RND = new Random();

    static void routes() {
        if (Store.list("cities").isEmpty()) {
            Store.list("cities").add(Store.rec("id", "130100", "name", "石家庄市", "lat", 38.04, "lng", 114.51));
            Store.list("cities").add(Store.rec("id", "130600", "name", "保定市", "lat", 38.87, "lng", 115.46));
            Store.list("cities").add(Store.rec("id", "110100", "name", "北京市", "lat", 39.90, "lng", 116.40));
            for (String[] c : new String[][]{{"153", "美食外卖"}, {"154", "超市便利"}, {"155", "生鲜果蔬"}, {"156", "鲜花蛋糕"}})
                Store.list("classifies").add(Store.rec("id", c[0], "name", c[1]));
        }
        route("/center-important-business/important-service/HcAuthenticationController/verification", Shop::captcha);
        route(CIB + "/SendMsg/sendMsg", Shop::sendMsg);
        route(CIB + "/Market/PreRegister", q -> {
            Map<String, Object> m = merchant(q.get("mobile"));
            boolean done = m != null && m.get("step") == null;
            return ok(Store.rec("status", done ? "1" : "0", "msg", done ? "该手机号已注册，请直接登录" : ""));
        });
        route(CIB + "/Market/Register", Shop::register);
        route(CIB + "/ResetPwdController/restPwd", q -> {
            Map<String, Object> m = merchant(q.get("mobile"));
            if (m == null) return fail("20000", "手机号未注册");
            if (!smsOk(q.get("mobile"), q.get("getcode"))) return fail("20000", "验证码不正确");
            m.remove("password");
            m.put("passwd", q.get("password"));
            return ok("");
        });
        route(MIB + "/MarketCancelController/zhuxiao", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "id", q.get("uid"));
            if (m == null || q.get("shzh").length() != 18) return fail("20000", "注销失败");
            Store.list("merchants").remove(m);
            Store.tokens().values().removeIf(id -> id.equals(m.get("id")));
            return ok("");
        });
        route(MNB + "/YanZhengController/getXxYy", q -> {
            Map<String, Object> best = Store.list("cities").get(0);
            if (!q.get("xx").isEmpty()) {
                double x = Double.parseDouble(q.get("xx")), y = Double.parseDouble(q.get("yy")), d = Double.MAX_VALUE;
                for (Map<String, Object> c : Store.list("cities")) {
                    double e = Math.pow((Double) c.get("lat") - x, 2) + Math.pow((Double) c.get("lng") - y, 2);
                    if (e < d) { d = e; best = c; }
                }
            }
            return ok(Store.rec("id", best.get("id"), "name", best.get("name")));
        });
        route(CIB + "/GetOrOpenCity/getCity", q -> ok(pick(Store.list("cities"), "id", "name")));
        route(MNB + "/YanZhengController/getList", q -> ok(pick(Store.list("classifies"), "id", "name")));
        route(MNB + "/ImageUpload/upload", q -> {
            Map<String, Object> r = Store.rec();
            for (String k : new String[]{"identity_z", "identity_f", "pic", "wsxkpic"})
                r.put(k, q.files.containsKey(k) ? Store.upload(q.fileNames.get(k), q.files.get(k)) : "");
            return ok(r);
        });
        route(MNB + "/MarketRegister/Generate", Shop::generate);
        route(MNB + "/YanZhengController/update", q -> {
            Map<String, Object> m = merchant(q.get("mobile"));
            if (m == null) return fail("20000", "手机号未注册");
            for (String k : new String[]{"pic", "identity_z", "identity_f", "wsxkpic"}) m.put("doc_" + k, q.get(k));
            m.put("step", "3");
            return ok("");
        });
        route(MIB + "/RuKouController/rukou", q -> withShop(q, (m, t) -> ok(Store.rec("id", m.get("market_id"),
                "title", m.get("title"), "logo", str(m.get("logo")), "bglogo", str(m.get("bglogo")), "mobile", m.get("mobile_service"),
                "notice", str(m.get("notice")), "delivery", m.getOrDefault("delivery", "20"), "postage", m.getOrDefault("postage", "3"),
                "switch_m", m.getOrDefault("switch_m", "1"), "jind", String.valueOf(Store.orders().stream().filter(o -> String.valueOf(o.get("market_id")).equals(m.get("market_id"))
                        && String.valueOf(o.get("add_time")).startsWith(Store.now().substring(0, 10))).count()),
                "reminder_mobile", m.getOrDefault("reminder_mobile", "0"), "own_postage", m.getOrDefault("own_postage", "0"),
                "individual", m.getOrDefault("individual", "0"), "small_program", m.getOrDefault("small_program", "0"),
                "hasBusinessTime", times(m).isEmpty() ? "1" : "0"))));
        route(MIB + "/HcMarket/zhuanhuan", q -> withShop(q, (m, t) -> {
            m.put("switch_m", "1".equals(q.get("switch_m")) ? "1" : "0");
            return ok("");
        }));
        route(MIB + "/RuKouController/update", q -> withShop(q, (m, t) -> {
            // the texts come URLEncoder-encoded: '+' is a space
            String[][] keys = {{"notice", "notice"}, {"title", "title"}, {"mobile_service", "mobile_service"}, {"pic", "logo"}};
            boolean any = false;
            for (String[] k : keys) if (q.p.containsKey(k[0])) { any = true; m.put(k[1], q.get(k[0]).replace('+', ' ')); }
            return any ? env("10000", "修改成功", "") : fail("20000", "没有要修改的内容");
        }));
        route(MIB + "/HcMarket/cuidan", q -> withShop(q, (m, t) -> {
            m.put("reminder_mobile", "1".equals(q.get("reminder_mobile")) ? "1" : "0");
            return ok(m.get("reminder_mobile"));
        }));
        route(MIB + "/ZiZhiController/ctrl", q -> withShop(q, (m, t) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> z : Store.list("licences"))
                if (z.get("market_id").equals(m.get("market_id"))) out.add(Store.rec("id", z.get("id"), "title", z.get("title"), "pic", z.get("pic"), "pics", z.get("pic")));
            return ok(out);
        }));
        route(MIB + "/ZiZhiController/add", q -> withShop(q, (m, t) -> {
            if (q.get("pic").isEmpty() || q.get("type").isEmpty()) return fail("20000", "请添加资质图");
            Store.list("licences").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "type", q.get("type"), "title", q.get("title"), "pic", q.get("pic")));
            return env("10000", "添加成功", "");
        }));
        route(MIB + "/ZiZhiController/del", q -> withShop(q, (m, t) ->
                Store.list("licences").removeIf(z -> z.get("id").equals(q.get("pic_id")) && z.get("market_id").equals(m.get("market_id")))
                        ? env("10000", "删除成功", "") : fail("20000", "删除失败")));
        route(MIB + "/MarketTimeController/ctrl", q -> withShop(q, (m, t) -> ok(times(m))));
        route(MIB + "/MarketTimeController/add", q -> withShop(q, (m, t) -> {
            if (!validTimes(q)) return fail("20000", "时间格式不正确");
            Store.list("times").add(Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "time_open", q.get("time_open"), "time_over", q.get("time_over"), "state", "1"));
            return env("10000", "添加成功", "");
        }));
        route(MIB + "/MarketTimeController/update", q -> withTime(q, (m, t) -> {
            if (!validTimes(q)) return fail("20000", "时间格式不正确");
            t.put("time_open", q.get("time_open"));
            t.put("time_over", q.get("time_over"));
            return env("10000", "修改成功", "");
        }));
        route(MIB + "/MarketTimeController/state", q -> withTime(q, (m, t) -> {
            t.put("state", "1".equals(q.get("state")) ? "1" : "0");
            return env("10000", "修改成功", "");
        }));
        route(MIB + "/MarketTimeController/del", q -> withTime(q, (m, t) -> {
            Store.list("times").remove(t);
            return env("10000", "删除成功", "");
        }));
        route(MNB + "/HcMarketController/selectStatus", q -> withMarket(q, m -> ok(Store.rec("status", m.getOrDefault("self_status", "1")))));
        route(MNB + "/HcMarketController/GetIsSelfDistribution", q -> withMarket(q, m -> ok(m.getOrDefault("selfDistribution", "0"))));
        route(MNB + "/HcMarketController/insert", q -> withMarket(q, m -> {
            m.put("self_status", "0");
            m.put("self_type", q.get("type"));
            return ok("");
        }));
        // normal while the device's push token is the one it last uploaded with its vendor token (setputpush)
        route(MNB + "/CheckPushISNormalController/checkPush", q -> withShop(q, (m, t) -> ok(q.get("umengtoken").equals(m.get("umengtoken")) ? "1" : "0")));
        route("/MiniProgram/home.php/GetMinappInfo/getShopQrCode", q -> {
            Map<String, Object> m = Store.find(Store.list("merchants"), "market_id", q.get("marketId"));
            if (m == null) return fail("20000", "店铺不存在");
            Map<String, Object> r = ok("");
            r.put("result", Store.rec("imgUrl", Store.upload("qr" + m.get("market_id") + ".png", png(q.get("path")))));
            return r;
        });
    }

    /** The image captcha for a phone: a new 4-character code each time the image is fetched. */
    static Object captcha(StubServer.Req q) {
        String code = String.valueOf(1000 + RND.nextInt(9000));
        Store.list("captchas").removeIf(c -> c.get("mobile").equals(q.get("mobile")));
        Store.list("captchas").add(Store.rec("mobile", q.get("mobile"), "code", code));
        return png(code);
    }

    static Object sendMsg(StubServer.Req q) {
        Map<String, Object> c = Store.find(Store.list("captchas"), "mobile", q.get("mobile"));
        if (c == null || !c.get("code").equals(q.get("code"))) return fail("20000", "图形验证码不正确");
        Store.list("captchas").remove(c);
        String sms = String.valueOf(100000 + RND.nextInt(900000));
        Store.list("sms").removeIf(s -> s.get("mobile").equals(q.get("mobile")));
        Store.list("sms").add(Store.rec("mobile", q.get("mobile"), "code", sms));
        return ok(sms + "c" + System.currentTimeMillis());
    }

    static boolean smsOk(String mobile, String code) {
        Map<String, Object> s = Store.find(Store.list("sms"), "mobile", mobile);
        return s != null && s.get("code").equals(code) && Store.list("sms").remove(s);
    }

    static Object register(StubServer.Req q) {
        Map<String, Object> m = merchant(q.get("mobile"));
        if (m != null && m.get("step") != null)
            return env("20001", "请继续完善店铺资料", Store.rec("step", m.get("step"), "rence", str(m.get("rence"))));
        if (m != null) return fail("20000", "该手机号已注册");
        if (q.get("mobile").length() != 11 || q.get("password").length() != 32) return fail("20000", "手机号或密码不正确");
        if (!smsOk(q.get("mobile"), q.get("getCode"))) return fail("20000", "验证码不正确");
        Store.list("merchants").add(Store.rec("id", freeId(), "market_id", freeId(),
                "mobile", q.get("mobile"), "passwd", q.get("password"), "title", "", "mobile_service", q.get("mobile"),
                "sex", "1", "sheng", "", "shi", "", "qu", "", "unionid", "", "address", "", "city", "", "qfyz", "1", "step", "1"));
        return ok("");
    }

    static Object generate(StubServer.Req q) {
        Map<String, Object> m = merchant(q.get("mobile"));
        if (m == null || !Accounts.passwd(m).equals(q.get("passwd"))) return fail("20000", "账号信息有误，请重新注册");
        if (q.get("title").isEmpty() || q.get("address").isEmpty()) return fail("20000", "店铺信息不完整");
        Map<String, Object> c = Store.find(Store.list("cities"), "name", q.get("city_str"));
        if (c == null) return fail("20000", "该城市暂未开通");
        m.put("title", q.get("title"));
        m.put("city", c.get("id"));
        m.put("shi", c.get("name"));
        m.put("qu", q.get("street"));
        m.put("address", q.get("address"));
        m.put("classify", q.get("classify"));
        m.put("logo", q.get("logo"));
        m.put("lat", q.get("xx"));
        m.put("lng", q.get("yy"));
        m.put("step", "2");
        return ok("");
    }

    /** A new merchant or shop id that no seeded record uses. */
    public static String freeId() {
        String id;
        do id = String.valueOf(Store.nextId());
        while (Store.find(Store.list("merchants"), "id", id) != null || Store.find(Store.list("merchants"), "market_id", id) != null);
        return id;
    }

    static Map<String, Object> merchant(String mobile) { return Store.find(Store.list("merchants"), "mobile", mobile); }

    static Object withShop(StubServer.Req q, BiFunction<Map<String, Object>, Map<String, Object>, Object> f) {
        Map<String, Object> m = Store.byToken(q.get("token"));
        return m == null ? fail("10086", "您的账号已在其他设备登录，请您重新登录") : f.apply(m, null);
    }

    static Object withMarket(StubServer.Req q, java.util.function.Function<Map<String, Object>, Object> f) {
        Map<String, Object> m = Store.find(Store.list("merchants"), "market_id", q.get("marketId"));
        return m == null ? fail("20000", "店铺不存在") : f.apply(m);
    }

    static Object withTime(StubServer.Req q, BiFunction<Map<String, Object>, Map<String, Object>, Object> f) {
        return withShop(q, (m, x) -> {
            Map<String, Object> t = Store.find(Store.list("times"), "id", q.get("id"));
            return t == null || !t.get("market_id").equals(m.get("market_id")) ? fail("20000", "营业时间不存在") : f.apply(m, t);
        });
    }

    static List<Object> times(Map<String, Object> m) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Store.list("times"))
            if (t.get("market_id").equals(m.get("market_id")))
                out.add(Store.rec("id", t.get("id"), "time_open", t.get("time_open"), "time_over", t.get("time_over"), "state", t.get("state")));
        return out;
    }

    static boolean validTimes(StubServer.Req q) {
        return q.get("time_open").matches("\\d\\d:\\d\\d") && q.get("time_over").matches("\\d\\d:\\d\\d")
                && q.get("time_open").compareTo(q.get("time_over")) < 0;
    }

    static List<Object> pick(List<Map<String, Object>> list, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list) {
            Map<String, Object> o = Store.rec();
            for (String k : keys) o.put(k, r.get(k));
            out.add(o);
        }
        return out;
    }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    /** A small PNG showing the text (the captcha, or the page a QR code leads to). */
    public static byte[] png(String text) {
        try {
            BufferedImage b = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = b.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 100, 36);
            g.setColor(Color.BLACK);
            try { g.drawString(text, 8, 24); } catch (Exception | Error noFonts) { g.fillRect(8, 8, 84, 20); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(b, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
