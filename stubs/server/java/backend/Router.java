// Stand-in for the app's backend: maps a request to its handler.
package backend;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Route keys are written as the app's URLs write them; slashes at either end of the path and of
 * {@code s} do not count:
 * <ul>
 * <li>{@code jhxt/api.php?s=/Testing/index}, {@code index.php?s=/Api/Gover/getMesList},
 * {@code changping_activity/api.php?s=/...}: any host. Extra ThinkPHP segments after the action
 * ({@code .../AboutUs/index/version/1.2}) become params ({@code version=1.2}).</li>
 * <li>{@code api.php?m=store&a=storeList} (o2o): any host.</li>
 * <li>{@code v.juhe.cn/wz/query}, {@code 203.0.113.10:10102/some/path}: host[:port] and path.</li>
 * <li>{@code img/*}: every path under {@code img/}, any host.</li>
 * </ul>
 */
public final class Router {

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    public void register(String key, Handler handler) {
        String k = normalize(key);
        Map<String, Handler> into = routes;
        if (k.endsWith("/*")) {
            k = k.substring(0, k.length() - 1);
            into = prefixes;
        }
        if (into.put(k, handler) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    /** The handler for the request, or null; sets {@link Request#route}. */
    Handler find(Request req) {
        String s = req.query.get("s");
        if (s != null && !trim(s).isEmpty()) {
            String[] segs = trim(s).split("/+");
            for (int n = segs.length; n > 0; n--) {
                String k = req.path + "?s=/" + String.join("/", Arrays.copyOf(segs, n));
                Handler h = routes.get(k);
                if (h != null) {
                    for (int i = n; i + 1 < segs.length; i += 2) {
                        req.params.putIfAbsent(segs[i], segs[i + 1]);
                    }
                    return found(req, k, h);
                }
            }
            return null;
        }
        String m = req.query.get("m");
        String a = req.query.get("a");
        if (m != null && a != null) {
            String k = req.path + "?m=" + m + "&a=" + a;
            return found(req, k, routes.get(k));
        }
        for (String k : new String[]{req.hostPort + "/" + req.path, req.host + "/" + req.path, req.path}) {
            Handler h = routes.get(k);
            if (h != null) {
                return found(req, k, h);
            }
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            String p = e.getKey();
            if (req.path.startsWith(p) || (req.hostPort + "/" + req.path).startsWith(p)) {
                return found(req, p + "*", e.getValue());
            }
        }
        return null;
    }

    private static Handler found(Request req, String key, Handler h) {
        req.route = key;
        return h;
    }

    static String normalize(String key) {
        int q = key.indexOf('?');
        if (q < 0) {
            return trim(key);
        }
        String query = key.substring(q + 1);
        if (query.startsWith("s=")) {
            query = "s=/" + trim(query.substring(2));
        }
        return trim(key.substring(0, q)) + "?" + query;
    }

    static String trim(String s) {
        int b = 0;
        int e = s.length();
        while (b < e && s.charAt(b) == '/') {
            b++;
        }
        while (e > b && s.charAt(e - 1) == '/') {
            e--;
        }
        return s.substring(b, e);
    }
}
