// Stand-in for the app's backend: the virtual-card server at 203.0.113.10:10102.
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The card server's one call the app makes: ILogService's log/update, a plain JSON body (HttpUtil's
 * commonService leaves requests as they are). Answers CommonResponse {retCode ("0000" = success),
 * retMsg}. State "virtualcard": logs [{appId, appVersion, osType, osVersion, deviceId, deviceName,
 * message, userId, dateline}].
 */
public final class VirtualCardRoutes {

    private static final String[] LOG_FIELDS = {"appId", "appVersion", "osType", "osVersion", "deviceId",
            "deviceName", "message", "userId"};

    private VirtualCardRoutes() {
    }

    public static void register(Router r) {
        r.register("203.0.113.10:10102/log/update", VirtualCardRoutes::updateLog);
    }

    /** 日志上传: stores the log entry. */
    static Reply updateLog(Request req) {
        JsonObject body;
        try {
            JsonElement e = new JsonParser().parse(req.bodyText());
            body = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            body = null;
        }
        if (body == null) {
            return answer("9999", "请求格式错误");
        }
        Map<String, Object> log = new LinkedHashMap<>();
        for (String k : LOG_FIELDS) {
            JsonElement v = body.get(k);
            log.put(k, v == null || v.isJsonNull() ? "" : v.getAsString());
        }
        log.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        List<Map<String, Object>> logs = Data.list(Backend.state("virtualcard"), "logs");
        logs.add(log);
        return answer("0000", "日志上传成功");
    }

    private static Reply answer(String retCode, String retMsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", retCode);
        m.put("retMsg", retMsg);
        return Reply.json(200, m);
    }
}
