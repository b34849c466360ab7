// Stand-in for the app's backend: app and config routes (data/app.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.util.LinkedHashMap;
import java.util.Map;

/** 版本检测 and the welcome ad. State "app": testing (app id -> {code, msg}), ads (image URLs). */
public final class AppRoutes {

    private AppRoutes() {
    }

    public static void register(Router r) {
        r.register("jhxt/api.php?s=/Testing/index", AppRoutes::testing);
        r.register("jhxt/api.php?s=/Version/getAdCache", AppRoutes::adCache);
    }

    /** The code stored for the app id; the app shows its full UI for any code but "200". */
    static Reply testing(Request req) {
        Object app = Data.map(Backend.state("app"), "testing").get(req.param("id", ""));
        if (app == null) {
            return Reply.fail("404", "未知应用");
        }
        Map<?, ?> m = (Map<?, ?>) app;
        return Reply.fail((String) m.get("code"), (String) m.get("msg"));
    }

    /** 欢迎页: data.imgurl = the stored ad image URLs. */
    static Reply adCache(Request req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgurl", Data.list(Backend.state("app"), "ads"));
        return Reply.ok(data);
    }
}
