// Stand-in for the app's backend: one parsed request.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A request as the handlers see it: host, path, the query params and the merged params
 * (query string, then the form body, then the ThinkPHP /key/value segments after the action).
 */
public final class Request {

    private static final Pattern KEY = Pattern.compile("[A-Za-z0-9_.\\-\\[\\]%]+");

    public final String method;
    /** Host without port, e.g. "203.0.113.70" or "v.juhe.cn". */
    public final String host;
    /** Host with its port unless it is 80, e.g. "203.0.113.70:81". */
    public final String hostPort;
    /** The URI path without slashes at either end, e.g. "jhxt/api.php". */
    public final String path;
    /** Params of the query string only. */
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Query, form body and extra path segments merged. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    /** The matched route key. */
    public String route;
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String h = uri.getHost();
        int port = uri.getPort();
        if (h == null) {
            String header = exchange.getRequestHeaders().getFirst("Host");
            h = header == null ? "" : header;
            int colon = h.lastIndexOf(':');
            if (colon > 0 && h.indexOf(']') < colon) {
                port = Integer.parseInt(h.substring(colon + 1));
                h = h.substring(0, colon);
            }
        }
        host = h.toLowerCase();
        hostPort = port > 0 && port != 80 ? host + ":" + port : host;
        path = uri.getPath() == null ? "" : Router.trim(uri.getPath());
        body = exchange.getRequestBody().readAllBytes();
        parseForm(uri.getRawQuery(), query);
        params.putAll(query);
        String type = header("Content-Type");
        if (body.length > 0 && (type == null || type.toLowerCase().contains("form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Parses k=v&k=v leniently: the app also sends unencoded UTF-8 values (Retrofit's encoded
     * FieldMap), which may hold spaces, '&' or '='. A piece without a plausible "key=" belongs to the
     * value before it. Values that are not valid percent-encoding are kept as sent.
     */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        String lastKey = null;
        for (String piece : text.split("&", -1)) {
            int eq = piece.indexOf('=');
            String key = eq > 0 ? piece.substring(0, eq) : null;
            if (key != null && KEY.matcher(key).matches()) {
                lastKey = decode(key);
                into.put(lastKey, decode(piece.substring(eq + 1)));
            } else if (lastKey != null) {
                into.put(lastKey, into.get(lastKey) + "&" + decode(piece));
            } else if (!piece.isEmpty()) {
                into.put(decode(piece), "");
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
