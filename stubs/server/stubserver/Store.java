// Stands in for the platform's database: the stub server's state in memory, seeded with one merchant
// (phone 13800000000, password 123456). Records are plain maps of JDK types, so one state serves the whole JVM.
package stubserver;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    static final Map<String, Object> ROOT = root();

    /** A copy of this class in another class loader (Robolectric's) shares the system class loader's state. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> root() {
        try {
            Class<?> home = Class.forName(Store.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (home != Store.class) {
                Field f = home.getDeclaredField("ROOT");
                f.setAccessible(true);
                return (Map<String, Object>) f.get(null);
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        Map<String, Object> m = new ConcurrentHashMap<>();
        seed(m);
        return m;
    }

    /** Forgets everything but the seeded merchant (a fresh platform, as each test wants it). */
    static void reset() {
        ROOT.clear();
        seed(ROOT);
    }

    private static void seed(Map<String, Object> m) {
        m.put("seq", new AtomicLong(1000));
        List<Map<String, Object>> merchants = new CopyOnWriteArrayList<>();
        merchants.add(rec("id", "1001", "market_id", "2001", "mobile", "13800000000", "password", "123456",
                "title", "速达小店", "mobile_service", "4008001234", "sex", "1", "sheng", "河北省", "shi", "石家庄市",
                "qu", "长安区", "unionid", "", "address", "长安区建设北大街1号", "city", "130100", "qfyz", "1",
                "small_program", "0", "individual", "0", "platform_point", "0.05", "agent_point", "0.03"));
        m.put("merchants", merchants);
    }

    /** A named list of records (merchants, orders, ...), created empty on first use. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) ROOT.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    public static List<Map<String, Object>> orders() { return list("orders"); }

    /** The seeded merchant account. */
    public static Map<String, Object> merchant() { return list("merchants").get(0); }

    /** Issued login tokens: token -> merchant id. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> tokens() { return (Map<String, String>) ROOT.computeIfAbsent("tokens", k -> new ConcurrentHashMap<>()); }

    /** Uploaded files by name, served at http://api.example/upload/&lt;name&gt;. */
    @SuppressWarnings("unchecked")
    public static Map<String, byte[]> uploads() { return (Map<String, byte[]>) ROOT.computeIfAbsent("uploads", k -> new ConcurrentHashMap<>()); }

    public static String upload(String fileName, byte[] data) {
        String name = nextId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "");
        uploads().put(name, data);
        return "http://api.example/upload/" + name;
    }

    public static long nextId() { return ((AtomicLong) ROOT.get("seq")).incrementAndGet(); }

    /** The merchant a token was issued to, or null. */
    public static Map<String, Object> byToken(String token) {
        String id = tokens().get(token);
        return id == null ? null : find(list("merchants"), "id", id);
    }

    public static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> r : list) if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    /** A record from key, value pairs. */
    public static Map<String, Object> rec(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** MD5 in lower-case hex, as the app's LogUtils.MD5 computes it. */
    public static String md5(String s) {
        try {
            byte[] in = new byte[s.length()];
            for (int i = 0; i < in.length; i++) in[i] = (byte) s.charAt(i);
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(in)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
