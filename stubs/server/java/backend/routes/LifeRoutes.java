// Stand-in for the app's backend: life routes (data/life.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 生活: the o2o banner, 生小孩 guides, 要结婚 list, 我的家 types and houses, the changping_activity
 * activities with their details, and juhe's exchange rates and movie-ticket page. State "life":
 * focus, babies, marries, homeTypes, homes ({typeId, title, houseurl}), activities (list fields
 * plus the detail fields of StoreDetialBean), rates ({name, mid} per 100 units), movie.
 */
public final class LifeRoutes {

    private static final List<String> ACTIVITY_LIST_FIELDS = Arrays.asList("id", "title", "headpic", "pic", "activity_name");

    private LifeRoutes() {
    }

    public static void register(Router r) {
        r.register("api.php?m=activity&a=focus", LifeRoutes::focus);
        r.register("jhxt/api.php?s=/ChildBirth/getList", req -> Reply.list(rows("babies")));
        r.register("jhxt/api.php?s=/Married/getList", req -> Reply.list(rows("marries")));
        r.register("jhxt/api.php?s=/MyHouse/getTypes", req -> Reply.list(rows("homeTypes")));
        r.register("jhxt/api.php?s=/MyHouse/getList", LifeRoutes::homes);
        r.register("changping_activity/api.php?s=/Activity/getActivitys", LifeRoutes::activities);
        r.register("changping_activity/api.php?s=/Activity/getTheActivity", LifeRoutes::activity);
        r.register("op.juhe.cn/onebox/exchange/query", LifeRoutes::exchange);
        r.register("v.juhe.cn/wepiao/query", LifeRoutes::movie);
    }

    private static List<Map<String, Object>> rows(String key) {
        return Data.list(Backend.state("life"), key);
    }

    /** o2o 轮播图: the app reads data without a code check, so data is always a list. */
    static Reply focus(Request req) {
        return Reply.ok(rows("focus"));
    }

    /** 我的家: one page of the houses of typeId. */
    static Reply homes(Request req) {
        String typeId = req.param("typeId", "");
        List<Map<String, Object>> ofType = new ArrayList<>();
        for (Map<String, Object> h : rows("homes")) {
            if (typeId.equals(h.get("typeId"))) {
                ofType.add(h);
            }
        }
        // a copy: Reply.slice answers an empty page with Collections.emptyList(), which Gson 2.8.5 cannot write on JDK 17
        return Reply.list(new ArrayList<>(Reply.slice(ofType, req)));
    }

    /** 活动列表: one page, list fields only. */
    static Reply activities(Request req) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> a : Reply.slice(rows("activities"), req)) {
            Map<String, Object> b = new LinkedHashMap<>();
            for (String f : ACTIVITY_LIST_FIELDS) {
                b.put(f, a.get(f));
            }
            items.add(b);
        }
        return Reply.list(items);
    }

    /** 活动详情 by id, as StoreDetialBean (store_name = the activity's name, store_pic = its picture). */
    static Reply activity(Request req) {
        Map<String, Object> a = Data.find(rows("activities"), "id", req.param("id"));
        if (a == null) {
            return Reply.fail("209", "活动不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("store_name", a.get("activity_name"));
        d.put("store_label", a.get("store_label"));
        d.put("store_pic", a.get("pic"));
        d.put("address", a.get("address"));
        d.put("telephone", a.get("telephone"));
        d.put("class_name", a.get("class_name"));
        d.put("description", a.get("description"));
        d.put("lat", a.get("lat"));
        d.put("lng", a.get("lng"));
        return Reply.ok(d);
    }

    /**
     * 货币汇率: rows [name, unit, 现汇买入, 现钞买入, 卖出价, 中间价] per 100 units, computed from the
     * stored middle rates.
     */
    static Reply exchange(Request req) {
        if (req.param("key", "").isEmpty()) {
            return badKey();
        }
        List<List<String>> list = new ArrayList<>();
        for (Map<String, Object> r : rows("rates")) {
            double mid = Double.parseDouble((String) r.get("mid"));
            list.add(Arrays.asList((String) r.get("name"), "100", money(mid * 0.9965), money(mid * 0.9915),
                    money(mid * 1.0035), money(mid)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("update", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        result.put("list", list);
        return Reply.juhe(result);
    }

    /** 在线电影票: the stored h5 ticket pages. */
    static Reply movie(Request req) {
        if (req.param("key", "").isEmpty()) {
            return badKey();
        }
        return Reply.juhe(Backend.state("life").get("movie"));
    }

    private static Reply badKey() {
        return Reply.juhe("101", "错误的请求KEY", "10001", null);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, v < 10 ? "%.4f" : "%.2f", v);
    }
}
