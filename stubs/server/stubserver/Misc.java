// Stands in for the platform's printing, push, feedback, version and info services, and the platform's
// part of publishing a new app version (release).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Orders.withShop;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Misc {
    static final String MNB = "/marketnormalbusiness/NormalBusiness", MIB = Orders.MIB;

    static void routes() {
        if (Store.list("otherinfo").isEmpty()) {
            Store.list("otherinfo").add(Store.rec("id", "27", "content", "速达商家版为本地生活平台的商家提供接单、配送与店铺管理服务。"));
            Store.list("otherinfo").add(Store.rec("id", "28", "content", "常见问题：新订单请在待处理中及时接单；打印机在店铺-打印设置中连接。"));
            Store.list("releases").add(Store.rec("banben", "1", "downloadUrl", ""));
        }
        route(MNB + "/PrintController/getList", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Store.orders())
                if (m.get("market_id").equals(o.get("market_id")) && q.get("print").equals(o.getOrDefault("print", "0")))
                    out.add(ticket(o, m));
            return ok(out);
        }));
        route(MIB + "/HcMarketKeywords/setputpush", q -> {
            Store.list("pushtokens").removeIf(t -> q.get("marketId").equals(t.get("marketId")) && q.get("model").equals(t.get("model")));
            Store.list("pushtokens").add(Store.rec("umengtoken", q.get("umengtoken"), "token", q.get("token"),
                    "marketId", q.get("marketId"), "model", q.get("model")));
            Map<String, Object> m = Store.find(Store.list("merchants"), "market_id", q.get("marketId"));
            if (m != null) m.put("umengtoken", q.get("umengtoken"));
            return ok("");
        });
        route(MNB + "/ActionLogController/AddRecords", q -> {
            Store.list("actionlogs").add(Store.rec("mobile", q.get("mobile"), "action", q.get("action"),
                    "details", q.get("details"), "marketId", q.get("marketId"), "add_time", Store.now()));
            return ok("");
        });
        route(MNB + "/ActionLogController/OtherInfo", q -> {
            Map<String, Object> i = Store.find(Store.list("otherinfo"), "id", q.get("id"));
            return i == null ? fail("20000", "内容不存在") : ok(i);
        });
        route("/center-general-business/general-business/VersionController/getVersion", q -> {
            List<Map<String, Object>> r = Store.list("releases");
            return ok(r.get(r.size() - 1));
        });
        route(MIB + "/HcMessageController/ctrl", q -> withShop(q, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : Store.list("feedback"))
                if (m.get("market_id").equals(f.get("market_id"))) out.add(0, f);
            return ok(out);
        }));
        route(MIB + "/HcMessageController/add", q -> withShop(q, m -> {
            if (q.get("content").trim().isEmpty()) return fail("20001", "请输入您的建议");
            Store.list("feedback").add(Store.rec("market_id", m.get("market_id"), "content", q.get("content"), "add_time", Store.now()));
            return ok("");
        }));
        route(MIB + "/ImageUpload/upload2", q -> {
            byte[] file = q.files.get("file");
            if (file == null) return fail("20001", "没有文件");
            String url = Store.upload(q.fileNames.get("file"), file);
            Store.list(q.get("foldername")).add(Store.rec("marketId", q.get("marketId"), "url", url, "add_time", Store.now()));
            return ok(url);
        });
    }

    /** What the platform does when it publishes app version banben: the apk is served for download. */
    public static void release(int banben, byte[] apk) {
        Store.list("releases").add(Store.rec("banben", String.valueOf(banben), "downloadUrl", Store.upload("Jkdshangjia.apk", apk)));
    }

    /** The platform asks the shop's app for a screenshot: the next pending-orders or order-list answer carries the flag. */
    public static void askScreenshot(String marketId) {
        Store.find(Store.list("merchants"), "market_id", marketId).put("screenshot", "1");
    }

    static String shot(Map<String, Object> m, String otherwise) {
        return m.remove("screenshot") != null ? "1" : otherwise;
    }

    /** An order as the print service sends it (BlueethBean). */
    static Map<String, Object> ticket(Map<String, Object> o, Map<String, Object> shop) {
        List<Map<String, Object>> shoper = new ArrayList<>();
        for (Object d : (List<?>) o.get("ding")) {
            Map<?, ?> g = (Map<?, ?>) d;
            shoper.add(Store.rec("shoper", g.get("title"), "onename", g.get("price"), "count", g.get("quantity"),
                    "send", g.get("send"), "active_price", g.get("active_price")));
        }
        Map<String, Object> t = Store.rec("shopname", shop.get("title"), "goods_sumPrice", o.get("yuanjia"), "shoper", shoper);
        for (String k : new String[]{"orderId", "order_on", "add_time", "address_name", "address", "mobile", "note", "songtime",
                "freeprice", "packing", "reduce", "shop_muchv", "muchv", "discount", "order_sumPrice"})
            t.put(k, o.get(k));
        return t;
    }
}
