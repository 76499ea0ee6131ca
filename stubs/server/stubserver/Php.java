// Stands in for the platform's legacy PHP service (the login's Sp:service base): /service/index.php
// dispatches on the `controller` parameter to the handlers that the areas put into PHP.
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.route;

/**
 * Dispatches on controller to handlers in PHP; unknown controllers give null.
 */
public final class Php {
    public static final Map<String, StubServer.Handler> PHP = new ConcurrentHashMap<>();

    static void routes() {
        route("/service/index.php", q -> {
            StubServer.Handler h = PHP.get(q.get("controller"));
            return h == null ? null : h.handle(q);
        });
    }
}
