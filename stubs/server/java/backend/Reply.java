// Stand-in for the app's backend: the answers, in the envelopes the app's models read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP answer. BaseEntity: {"status","code","msg","data"}, code "200" success, "209" an empty
 * list. Juhe: {"resultcode","reason","error_code","result"}. Errors: HTTP status + {"message"}.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** BaseEntity with any code; data is left out when null. */
    public static Reply entity(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", code);
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return json(200, m);
    }

    public static Reply ok(Object data) {
        return entity("200", "请求成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return entity("200", msg, data);
    }

    public static Reply fail(String code, String msg) {
        return entity(code, msg, null);
    }

    /** A list as data: "200", or "209" with [] when it is empty. */
    public static Reply list(List<?> list) {
        return list.isEmpty() ? entity("209", "暂无数据", list) : ok(list);
    }

    /** One page of the list (Page 1-based, PageSize default 15) as data. */
    public static Reply page(List<?> list, Request req) {
        return list(slice(list, req));
    }

    /** One page of the list by the request's Page and PageSize. */
    public static <T> List<T> slice(List<T> list, Request req) {
        int size = Math.max(1, req.intParam("PageSize", 15));
        int from = (Math.max(1, req.intParam("Page", 1)) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Juhe success: resultcode "200", error_code 0. */
    public static Reply juhe(Object result) {
        return juhe("200", "查询成功", "0", result);
    }

    public static Reply juhe(String resultcode, String reason, String errorCode, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultcode", resultcode);
        m.put("reason", reason);
        m.put("error_code", Integer.valueOf(errorCode));
        if (result != null) {
            m.put("result", result);
        }
        return json(200, m);
    }

    public static Reply notFound(String message) {
        return error(404, message);
    }

    public static Reply error(int status, String message) {
        return json(status, Collections.singletonMap("message", message));
    }
}
