// Stands in for the platform's account service: server time and merchant login.
package stubserver;

import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

public final class Accounts {
    static void routes() {
        route("/center-important-business/important-service/MemeberLoginController/getTime",
                q -> ok(String.valueOf(System.currentTimeMillis())));
        route("/marketimportantbusiness/ImportantBusiness/Market/Login", Accounts::login);
    }

    /** MD5 of the merchant's password: kept as sent by register/reset, or made from the seeded plain one. */
    static String passwd(Map<String, Object> m) {
        return m.containsKey("passwd") ? (String) m.get("passwd") : Store.md5((String) m.get("password"));
    }

    /** passwd = MD5(password), autograph = MD5(uname + time + MD5(password)), as LogUtils.login sends them. */
    static Object login(StubServer.Req q) {
        Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", q.get("uname"));
        String pw = m == null ? null : passwd(m);
        if (pw == null || !pw.equals(q.get("passwd")) || !Store.md5(q.get("uname") + q.get("time") + pw).equals(q.get("autograph")))
            return fail("20000", "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.tokens().put(token, (String) m.get("id"));
        return ok(Store.rec("id", m.get("id"), "mobile", m.get("mobile"), "mobile_service", m.get("mobile_service"),
                "sex", m.get("sex"), "sheng", m.get("sheng"), "shi", m.get("shi"), "qu", m.get("qu"),
                "unionid", m.get("unionid"), "market_id", m.get("market_id"), "token", token,
                "city", m.get("city"), "qfyz", m.get("qfyz"), "service", "http://api.example", "serviceimg", "http://api.example/upload/"));
    }
}
