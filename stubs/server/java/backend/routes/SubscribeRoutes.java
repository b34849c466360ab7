// Stand-in for the app's backend: 昌平号 (subscribe) routes (data/subscribe.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 昌平号: categories, accounts, following and the accounts' articles.
 * <p>
 * State "subscribe": types [{id, name}]; accounts [{id, name, pic, typeid, typename, fans, describe}];
 * follows [{uid, accountid}] where uid is the user's uid, or "device:" + device for a caller that sent
 * no uid; articles [{accountid, nid}] (newest first), nid naming an item of state "news".
 */
public final class SubscribeRoutes {

    private SubscribeRoutes() {
    }

    public static void register(Router r) {
        r.register("jhxt/api.php?s=/WxNews/myNewslist", SubscribeRoutes::myNewsList);
        r.register("jhxt/api.php?s=/WxNews/getFocusList", SubscribeRoutes::focusList);
        r.register("jhxt/api.php?s=/WxNews/types", SubscribeRoutes::types);
        r.register("jhxt/api.php?s=/WxNews/items", SubscribeRoutes::items);
        r.register("jhxt/api.php?s=/WxNews/subscribe", SubscribeRoutes::subscribe);
        r.register("jhxt/api.php?s=/WxNews/isFocus", SubscribeRoutes::isFocus);
        r.register("jhxt/api.php?s=/WxNews/detail", SubscribeRoutes::detail);
        r.register("jhxt/api.php?s=/WxNews/getNewslist", SubscribeRoutes::writerNews);
    }

    private static Map<String, Object> state() {
        return Backend.state("subscribe");
    }

    private static List<Map<String, Object>> accounts() {
        return Data.list(state(), "accounts");
    }

    private static List<Map<String, Object>> follows() {
        return Data.list(state(), "follows");
    }

    /** Who is asking: the uid, else the device; "" when the request has neither. */
    private static String who(Request req) {
        String uid = req.param("uid", "");
        if (!uid.isEmpty()) {
            return uid;
        }
        String device = req.param("device", "");
        return device.isEmpty() ? "" : "device:" + device;
    }

    private static boolean follows(String who, Object accountid) {
        if (who.isEmpty()) {
            return false;
        }
        for (Map<String, Object> f : follows()) {
            if (who.equals(f.get("uid")) && String.valueOf(accountid).equals(f.get("accountid"))) {
                return true;
            }
        }
        return false;
    }

    /** {list: [...]} as data: these screens read data.list without looking at the code. */
    private static Reply listData(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The articles of the accounts accepted by the filter, newest first, as NewsBeans. */
    private static List<Map<String, Object>> articles(Predicate<String> account) {
        List<Map<String, Object>> news = Data.list(Backend.state("news"), "news");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : Data.<Map<String, Object>>list(state(), "articles")) {
            if (!account.test(String.valueOf(a.get("accountid")))) {
                continue;
            }
            Map<String, Object> it = Data.find(news, "nid", String.valueOf(a.get("nid")));
            if (it != null) {
                found.add(bean(it));
            }
        }
        return found;
    }

    /** The NewsBean fields of a news item. */
    private static Map<String, Object> bean(Map<String, Object> it) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"nid", "tid", "title", "copyfrom", "comcount", "newsflag", "rtype", "rvalue",
                "newsurl", "listtype"}) {
            b.put(k, it.get(k) == null ? "" : it.get(k));
        }
        b.put("imgs", it.get("imgs") == null ? new ArrayList<>() : it.get("imgs"));
        return b;
    }

    /** 我的订阅: the articles of the accounts the caller follows, one page. */
    static Reply myNewsList(Request req) {
        final String who = who(req);
        return listData(new ArrayList<>(Reply.slice(articles(id -> follows(who, id)), req)));
    }

    /** 我订阅的号: the followed accounts, one page. */
    static Reply focusList(Request req) {
        String who = who(req);
        List<Map<String, Object>> followed = new ArrayList<>();
        for (Map<String, Object> a : accounts()) {
            if (follows(who, a.get("id"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", a.get("id"));
                b.put("name", a.get("name"));
                b.put("pic", a.get("pic"));
                b.put("typename", a.get("typename"));
                followed.add(b);
            }
        }
        return listData(new ArrayList<>(Reply.slice(followed, req)));
    }

    /** 订阅分类. */
    static Reply types(Request req) {
        return Reply.list(Data.list(state(), "types"));
    }

    /** 分类下的号, one page, subscribe "1" for the ones the caller follows. */
    static Reply items(Request req) {
        String typeid = req.param("typeid", "");
        String who = who(req);
        List<Map<String, Object>> ofType = new ArrayList<>();
        for (Map<String, Object> a : accounts()) {
            if (typeid.equals(a.get("typeid"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", a.get("id"));
                b.put("name", a.get("name"));
                b.put("pic", a.get("pic"));
                b.put("subscribe", follows(who, a.get("id")) ? "1" : "0");
                ofType.add(b);
            }
        }
        return page(ofType, req);
    }

    /**
     * 订阅 / 取消订阅: the app calls the same route for both (the account as accountid or focusid),
     * so it toggles; fans follow the change.
     */
    static Reply subscribe(Request req) {
        String who = who(req);
        String id = req.param("accountid", req.param("focusid", ""));
        if (who.isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        Map<String, Object> account = Data.find(accounts(), "id", id);
        if (account == null) {
            return Reply.fail("404", "该号不存在");
        }
        int fans = parse(account.get("fans"));
        for (Iterator<Map<String, Object>> it = follows().iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (who.equals(f.get("uid")) && id.equals(f.get("accountid"))) {
                it.remove();
                account.put("fans", String.valueOf(Math.max(0, fans - 1)));
                return Reply.entity("200", "取消订阅成功", null);
            }
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", who);
        f.put("accountid", id);
        follows().add(f);
        account.put("fans", String.valueOf(fans + 1));
        return Reply.entity("200", "订阅成功", null);
    }

    /** 是否订阅: status "1" followed, "0" not. */
    static Reply isFocus(Request req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", follows(who(req), req.param("focusid", "")) ? "1" : "0");
        return Reply.ok(data);
    }

    /** 号的详情. */
    static Reply detail(Request req) {
        Map<String, Object> a = Data.find(accounts(), "id", req.param("id", ""));
        if (a == null) {
            return Reply.fail("404", "该号不存在");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "pic", "typename", "typeid", "fans"}) {
            b.put(k, a.get(k));
        }
        return Reply.ok(b);
    }

    /** 号的文章, one page. */
    static Reply writerNews(Request req) {
        final String id = req.param("id", "");
        return listData(new ArrayList<>(Reply.slice(articles(id::equals), req)));
    }

    private static int parse(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reply.page on a copy of the slice: Gson 2.8.5 cannot write the JDK's empty-list singleton on a
     * JDK that does not open java.util (it answers 500 then).
     */
    private static Reply page(List<?> list, Request req) {
        return Reply.list(new ArrayList<>(Reply.slice(list, req)));
    }
}
