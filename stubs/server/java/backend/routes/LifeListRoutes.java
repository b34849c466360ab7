// Stand-in for the app's backend: the life list screens (data/life_list.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活列表: state "life_list".
 * <ul>
 * <li>o2o 本地商家 (stores: section "hot"/"activity"), paged by page/limit; detail by store_id.</li>
 * <li>养老机构 (nursing, StoreBean rows) on changping_activity; detail by uid.</li>
 * <li>jhxt lists paged by Page/PageSize: oldage, secure, jobs, companies, locks (by typeId), doctors
 * (by typeId), incubators and chapters (by id = typeId), places (by typeId: a destination type,
 * a drop-down child, or a drop-down root meaning any of its children).</li>
 * <li>Types: locktypes, playtypes, playhigh, jksick, jpsick.</li>
 * <li>{@code jhxt/lifeview/<list>/<id>.html}: the detail page the rows' URLs point at.</li>
 * </ul>
 */
public final class LifeListRoutes {

    private static final String VIEW = "jhxt/lifeview/";

    private LifeListRoutes() {
    }

    public static void register(Router r) {
        r.register("api.php?m=store&a=storeList", LifeListRoutes::storeList);
        r.register("api.php?m=store&a=storeDetail", LifeListRoutes::storeDetail);
        r.register("changping_activity/api.php?s=/Activity/getNursingList", req -> Reply.page(rows("nursing"), req));
        r.register("changping_activity/api.php?s=/Activity/getNursingDetail", LifeListRoutes::nursingDetail);
        r.register("jhxt/api.php?s=/EnjoyOld/getList", LifeListRoutes::oldAge);
        r.register("jhxt/api.php?s=/Lock/getTypes", req -> Reply.list(rows("locktypes")));
        r.register("jhxt/api.php?s=/Lock/getList", req -> Reply.page(byType(rows("locks"), req.param("typeId")), req));
        r.register("jhxt/api.php?s=/Secure/getList", req -> Reply.page(rows("secure"), req));
        r.register("jhxt/api.php?s=/Job/getList", req -> Reply.page(rows("jobs"), req));
        r.register("jhxt/api.php?s=/OpenCompany/getList", req -> Reply.page(rows("companies"), req));
        r.register("jhxt/api.php?s=/Play/getDestTypes", req -> Reply.list(rows("playtypes")));
        r.register("jhxt/api.php?s=/Play/getHighTypes", req -> Reply.list(rows("playhigh")));
        r.register("jhxt/api.php?s=/Play/getList", LifeListRoutes::playList);
        r.register("jhxt/api.php?s=/Play/getInfo", LifeListRoutes::playInfo);
        r.register("jhxt/api.php?s=/Ill/getHealthTypes", req -> Reply.list(rows("jksick")));
        r.register("jhxt/api.php?s=/Ill/getHighTypes", req -> Reply.list(rows("jpsick")));
        r.register("jhxt/api.php?s=/Ill/getList", req -> Reply.page(byType(rows("doctors"), req.param("typeId")), req));
        r.register("jhxt/api.php?s=/Incubator/getList", req -> Reply.page(byType(rows("incubators"), req.param("id")), req));
        r.register("jhxt/api.php?s=/Chapter/getList", req -> Reply.page(byType(rows("chapters"), req.param("id")), req));
        r.register(VIEW + "*", LifeListRoutes::view);
    }

    private static List<Map<String, Object>> rows(String key) {
        return Data.list(Backend.state("life_list"), key);
    }

    /** The rows whose typeId is the given one; all rows when none is given. */
    private static List<Map<String, Object>> byType(List<Map<String, Object>> all, String typeId) {
        if (typeId == null || typeId.isEmpty()) {
            return all;
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> row : all) {
            if (typeId.equals(row.get("typeId"))) {
                matching.add(row);
            }
        }
        return matching;
    }

    /** 本地商家: {hot, activity}, each paged by page (1-based) and limit (default 15); no code check in the app. */
    static Reply storeList(Request req) {
        int limit = Math.max(1, req.intParam("limit", 15));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * limit;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activity", storePage("activity", from, limit));
        data.put("hot", storePage("hot", from, limit));
        return Reply.ok(data);
    }

    private static List<Map<String, Object>> storePage(String section, int from, int limit) {
        List<Map<String, Object>> inSection = new ArrayList<>();
        for (Map<String, Object> s : rows("stores")) {
            if (section.equals(s.get("section"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"store_id", "store_name", "store_pic", "class_name"}) {
                    b.put(k, s.get(k));
                }
                inSection.add(b);
            }
        }
        return from >= inSection.size() ? new ArrayList<Map<String, Object>>() : new ArrayList<>(inSection.subList(from, Math.min(inSection.size(), from + limit)));
    }

    /** 商家详情 by store_id, as StoreDetialBean. */
    static Reply storeDetail(Request req) {
        Map<String, Object> s = Data.find(rows("stores"), "store_id", req.param("store_id"));
        if (s == null) {
            return Reply.fail("209", "商家不存在");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"store_name", "store_label", "store_pic", "address", "telephone", "class_name",
                "description", "lat", "lng"}) {
            b.put(k, s.get(k));
        }
        return Reply.ok(b);
    }

    /** 养老机构详情: NursingEntity, so a list holding the home with that uid (or id). */
    static Reply nursingDetail(Request req) {
        List<Map<String, Object>> homes = new ArrayList<>();
        Map<String, Object> n = Data.find(rows("nursing"), "uid", req.param("uid", req.param("id")));
        if (n != null) {
            homes.add(n);
        }
        return Reply.list(homes);
    }

    /** 享晚年: the screen toasts "message" on any code but 200, so an empty page says why. */
    static Reply oldAge(Request req) {
        List<Map<String, Object>> page = Reply.slice(rows("oldage"), req);
        if (!page.isEmpty()) {
            return Reply.ok(page);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "209");
        m.put("code", "209");
        m.put("msg", "暂无更多数据");
        m.put("message", "暂无更多数据");
        m.put("data", page);
        return Reply.json(200, m);
    }

    /**
     * 去哪玩列表 as OrderBean {id, title, subtitle, thumb, addr}. typeId is a destination type or a
     * drop-down child (a place lists both in "types"), or a drop-down root: any of its children.
     */
    static Reply playList(Request req) {
        String typeId = req.param("typeId", "");
        List<String> ids = new ArrayList<>();
        ids.add(typeId);
        Map<String, Object> root = Data.find(rows("playhigh"), "id", typeId);
        if (root != null) {
            for (Map<String, Object> c : Data.<Map<String, Object>>list(root, "childs")) {
                ids.add((String) c.get("id"));
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : rows("places")) {
            if (!typeId.isEmpty() && Collections.disjoint(ids, Data.<String>list(p, "types"))) {
                continue;
            }
            List<String> pics = Data.list(p, "pics");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", p.get("id"));
            b.put("title", p.get("title"));
            b.put("subtitle", p.get("subtitle"));
            b.put("thumb", pics.isEmpty() ? "" : pics.get(0));
            b.put("addr", p.get("addr"));
            found.add(b);
        }
        return Reply.page(found, req);
    }

    /** 去哪玩详情 by nid, as PlayDetialBean (thumb = the pictures, never null). */
    static Reply playInfo(Request req) {
        Map<String, Object> p = Data.find(rows("places"), "id", req.param("nid"));
        if (p == null) {
            return Reply.fail("209", "地点不存在");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"title", "h5", "addr", "content", "route", "tel", "link"}) {
            b.put(k, p.get(k));
        }
        b.put("thumb", Data.list(p, "pics"));
        return Reply.ok(b);
    }

    /** The page at jhxt/lifeview/&lt;list&gt;/&lt;id&gt;.html: the row's texts. */
    static Reply view(Request req) {
        String[] parts = req.path.substring(VIEW.length()).replace(".html", "").split("/");
        Map<String, Object> row = parts.length == 2 ? Data.find(rows(parts[0]), "id", parts[1]) : null;
        if (row == null) {
            return Reply.notFound("no page " + req.path);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"padding:0 12px\">");
        Object title = row.containsKey("title") ? row.get("title") : row.get("name");
        html.append("<h3>").append(esc(title)).append("</h3>");
        for (String k : new String[]{"subtitle", "subname", "typeName", "company", "salary", "content", "addr", "route", "tel"}) {
            Object v = row.get(k);
            if (v instanceof String && !((String) v).isEmpty()) {
                html.append("<p>").append(esc(v)).append("</p>");
            }
        }
        html.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
