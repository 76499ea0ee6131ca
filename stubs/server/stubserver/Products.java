// Stands in for the platform's product service: categories, picture uploads, publishing and editing
// products, the picture library, sorting and distribution commission, and the
// category page's part (addCategory) and the platform's picture library (addLibraryPicture).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static stubserver.Orders.withShop;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/**
 * Keeps categories, products and library pictures as in-memory Store lists and answers the shop
 * app's product routes from them. Shop-scoped routes go through withShop, and category and product
 * return null for a record of another market_id, so those routes only reach the shop's own
 * records. Publishing needs title, price, lbpic and pic plus one of the shop's categories; it
 * copies FIELDS from the request, and update then fills the category names, turns /' back into '
 * in the title and rebuilds specifications from URL-encoded JSON. Ordering lives in each record's
 * numeric sort string: sorted filters one group and orders by it, and move swaps sort with a
 * neighbour in that group. Uploaded pictures are stored per form part and joined into
 * comma-separated URL lists.
 */
public final class Products {
    static final String SP = Orders.MIB + "/ShangPinController";
    static final String[] FIELDS = {"title", "price", "original_price", "packing", "repertory", "is_putaway", "recommend",
            "malatang", "accumulate_shop", "group_meals", "lbpic", "pic", "pics", "xcxprice"};

    public static List<Map<String, Object>> products() { return Store.list("products"); }

    public static List<Map<String, Object>> categories() { return Store.list("categories"); }

    static void routes() {
        route(SP + "/ClassList", q -> withShop(q, m -> ok(tree(m, false))));
        // products send lbpic, pic0-2 and pics1-3; the shop's logo and storefront send pic
        route(Orders.MIB + "/ImageUpload/upload", q -> {
            if (q.files.isEmpty()) return fail("20000", "请选择图片");
            return ok(Store.rec("lbpic", uploads(q, "lbpic"), "pic", uploads(q, "pic", "pic0", "pic1", "pic2"), "pics", uploads(q, "pics1", "pics2", "pics3")));
        });
        route(SP + "/fabu", q -> withShop(q, m -> {
            if (q.get("title").isEmpty() || q.get("price").isEmpty() || q.get("lbpic").isEmpty() || q.get("pic").isEmpty())
                return fail("20000", "商品信息不完整");
            Map<String, Object> c = category(m, q.get("erjiId"));
            if (c == null) return fail("20000", "请选择宝贝分类");
            Map<String, Object> p = Store.rec("id", String.valueOf(Store.nextId()), "market_id", m.get("market_id"),
                    "sales_number", "0", "content", "", "created_date", Store.now(), "sort", String.valueOf(Store.nextId()),
                    "one_distribution_cost", "", "two_distribution_cost", "", "specifications", new ArrayList<>());
            for (String f : FIELDS) p.put(f, q.get(f));
            update(p, q, c);
            products().add(p);
            return ok("");
        }));
        route(SP + "/Update", q -> withShop(q, m -> {
            Map<String, Object> p = product(m, q.get("product_id"));
            if (p == null) return fail("20000", "商品不存在");
            Map<String, Object> c = q.get("erjiId").isEmpty() ? null : category(m, q.get("erjiId"));
            for (String f : FIELDS) if (q.p.containsKey(f)) p.put(f, q.get(f));
            update(p, q, c);
            return ok("");
        }));
        route(SP + "/details", q -> {
            Map<String, Object> p = Store.find(products(), "id", q.get("product_id"));
            return p == null ? fail("20000", "商品不存在") : ok(p);
        });
        route("/marketnormalbusiness/NormalBusiness/TuKu/Search", q -> withShop(q, m -> ok(Store.list("tuku").stream()
                .filter(t -> ((String) t.get("title")).contains(q.get("title"))).collect(Collectors.toList()))));
        Php.PHP.put("market_selurlp", q -> withShop(q, m -> ok(Store.list("tuku").stream()
                .filter(t -> q.get("typeid").equals(t.get("categoryId"))).collect(Collectors.toList()))));
        Php.PHP.put("type_sort", q -> withShop(q, m -> ok(tree(m, true))));
        Php.PHP.put("market_type_move", q -> withShop(q, m -> {
            Map<String, Object> c = category(m, q.get("id"));
            return c == null ? fail("20000", "分类不存在") : move(categories(), c, "pid", q.get("move"));
        }));
        Php.PHP.put("market_goods_class", q -> withShop(q, m -> ok(sorted(products(), "categoryId", q.get("type_id")).stream()
                .filter(p -> m.get("market_id").equals(p.get("market_id")))
                .map(p -> Store.rec("id", p.get("id"), "title", p.get("title"), "pic", p.get("lbpic"))).collect(Collectors.toList()))));
        Php.PHP.put("market_goods_srot", q -> withShop(q, m -> {
            Map<String, Object> p = product(m, q.get("id"));
            return p == null ? fail("20000", "商品不存在") : move(products(), p, "categoryId", q.get("move"));
        }));
        Php.PHP.put("distribution_cost", q -> withShop(q, m -> {
            Map<String, Object> p = product(m, q.get("goods_id"));
            return p == null ? fail("20000", "商品不存在") : ok(Store.rec("one_distribution_cost", p.get("one_distribution_cost"),
                    "two_distribution_cost", p.get("two_distribution_cost")));
        }));
        Php.PHP.put("market_goods_distribution", q -> withShop(q, m -> {
            Map<String, Object> p = product(m, q.get("goods_id"));
            if (p == null) return fail("20000", "商品不存在");
            double one = num(q.get("one_distribution_cost")), two = num(q.get("two_distribution_cost"));
            if (one > num((String) p.get("price"))) return fail("20000", "分销的金额不能大于商品金额！");
            if (two > one) return fail("20000", "二级分销的金额不能大于一级分销！");
            p.put("one_distribution_cost", q.get("one_distribution_cost"));
            p.put("two_distribution_cost", q.get("two_distribution_cost"));
            return ok("");
        }));
    }

    /** What the category page (NewClassified) does: adds a category under parentId ("0" for a level-1 one); returns its id. */
    public static String addCategory(String name, String parentId) {
        String id = String.valueOf(Store.nextId());
        categories().add(Store.rec("id", id, "type_id", id, "market_id", Store.merchant().get("market_id"), "pid", parentId,
                "level", "0".equals(parentId) ? "1" : "2", "name", name, "sort", id));
        return id;
    }

    /** The platform's picture library: a picture titled title for the level-2 category erjiId. */
    public static void addLibraryPicture(String erjiId, String title) throws Exception {
        Map<String, Object> c = Store.find(categories(), "id", erjiId), parent = Store.find(categories(), "id", c.get("pid"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = Store.upload("tuku.png", png.toByteArray());
        Store.list("tuku").add(Store.rec("title", title, "lbpic", url, "pic", url, "typeid", parent.get("id"), "categoryId", erjiId,
                "parent_name", parent.get("name"), "child_name", c.get("name")));
    }

    static List<Map<String, Object>> tree(Map<String, Object> m, boolean all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : sorted(categories(), "pid", "0")) {
            if (!m.get("market_id").equals(c.get("market_id"))) continue;
            Map<String, Object> r = all ? Store.rec() : Store.rec("id", c.get("id"), "type_id", c.get("type_id"), "name", c.get("name"));
            if (all) r.putAll(c);
            r.put("erji", sorted(categories(), "pid", c.get("id")).stream().map(e -> all ? e
                    : Store.rec("id", e.get("id"), "type_id", e.get("type_id"), "name", e.get("name"))).collect(Collectors.toList()));
            out.add(r);
        }
        return out;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> list, String key, Object value) {
        return list.stream().filter(r -> String.valueOf(value).equals(r.get(key)))
                .sorted(Comparator.comparingLong(r -> Long.parseLong((String) r.get("sort")))).collect(Collectors.toList());
    }

    /** Swaps r's sort with its previous (move=1) or next (move=2) sibling among those with the same group key. */
    static Object move(List<Map<String, Object>> list, Map<String, Object> r, String group, String move) {
        List<Map<String, Object>> s = sorted(list, group, r.get(group));
        int i = s.indexOf(r), j = "1".equals(move) ? i - 1 : i + 1;
        if (j < 0) return fail("20000", "已经是第一个了");
        if (j >= s.size()) return fail("20000", "已经是最后一个了");
        Object sort = r.get("sort");
        r.put("sort", s.get(j).get("sort"));
        s.get(j).put("sort", sort);
        return ok("");
    }

    static Map<String, Object> category(Map<String, Object> m, String id) {
        Map<String, Object> c = Store.find(categories(), "id", id);
        return c != null && m.get("market_id").equals(c.get("market_id")) ? c : null;
    }

    static Map<String, Object> product(Map<String, Object> m, String id) {
        Map<String, Object> p = Store.find(products(), "id", id);
        return p != null && m.get("market_id").equals(p.get("market_id")) ? p : null;
    }

    /** Category, title, price range and specifications of a published or edited product. */
    static void update(Map<String, Object> p, StubServer.Req q, Map<String, Object> c) throws Exception {
        if (c != null) {
            Map<String, Object> parent = Store.find(categories(), "id", c.get("pid"));
            p.put("typeid", parent.get("id"));
            p.put("yiname", parent.get("name"));
            p.put("categoryId", c.get("id"));
            p.put("ername", c.get("name"));
        }
        p.put("title", ((String) p.get("title")).replace("/'", "'"));
        if (q.p.containsKey("jiagequjian")) p.put("jiageStr", q.get("jiagequjian"));
        String spec = URLDecoder.decode(q.get("specifications"), StandardCharsets.UTF_8);
        if (spec.isEmpty()) return;
        Map<String, List<Map<String, String>>> g = StubServer.GSON.fromJson(spec, new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        List<Map<String, Object>> specs = new ArrayList<>();
        if (g.get("guiges") != null) for (Map<String, String> s : g.get("guiges")) {
            String id = s.get("id");
            specs.add(Store.rec("id", id == null || id.isEmpty() ? String.valueOf(Store.nextId()) : id, "name", s.get("guiGeName")));
        }
        p.put("specifications", specs);
    }

    static String uploads(StubServer.Req q, String... parts) {
        List<String> urls = new ArrayList<>();
        for (String part : parts) if (q.files.containsKey(part)) urls.add(Store.upload(q.fileNames.get(part), q.files.get(part)));
        return String.join(",", urls);
    }

    static double num(String s) { return s.isEmpty() ? 0 : Double.parseDouble(s); }
}
