// Stand-in for the app's backend: news routes (data/news.json; writer search reads data/subscribe.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * News: channels, lists, banner, detail and its web page, albums, videos, subjects, search, "not
 * interested", visits, comments with replies and praise, favourites.
 * <p>
 * State "news": channels [{tid, cnname}]; news [NewsBean fields + voteflag, comflag, flash ("1" = in the
 * banner of its tid), views, body (paragraphs)]; albums [{nid, list:[{pic, content}]}]; subjects [{sid,
 * photo, columns:[{cid, name, nids}]}]; tags [{id, name}]; hot [{content}]; comments [{cid, nid, uid,
 * nickname, ulevel, mediatype, content, dateline, type, title, thread (cid of the thread's top comment),
 * replyto (cid quoted, "" for none), praise, praisers:[uid]}]; favorites [{uid, typeid, type, dateline}];
 * notlike [{nid, uid, device, tagid}]; visits [{nid, tid, uid, device, dateline}] (the reading history).
 * State "subscribe": accounts [{id, name, pic, ...}], follows [{uid, accountid}].
 * Nicknames of commenters come from state "user" users [{uid, nickname, ulevel}] when present.
 */
public final class NewsRoutes {

    /** Web page of an article: newsurl of the seed items. */
    private static final String PAGE_PREFIX = "jhxt/newsview/";

    private NewsRoutes() {
    }

    public static void register(Router r) {
        r.register("jhxt/api.php?s=/Type/getTypeListCache", NewsRoutes::typeList);
        r.register("jhxt/api.php?s=/News/getNewsListCache", NewsRoutes::newsList);
        r.register("jhxt/api.php?s=/Flash/getFlashCache", NewsRoutes::flash);
        r.register("jhxt/api.php?s=/News/newsinfo", NewsRoutes::newsInfo);
        r.register("jhxt/api.php?s=/News/getRelateNews", NewsRoutes::relate);
        r.register("jhxt/api.php?s=/Stat/addView", NewsRoutes::addView);
        r.register("jhxt/api.php?s=/Stat/setView", NewsRoutes::setView);
        r.register("jhxt/api.php?s=/NewsRecommend/doNotLike", NewsRoutes::doNotLike);
        r.register("jhxt/api.php?s=/News/getNewsTags", NewsRoutes::newsTags);
        r.register("jhxt/api.php?s=/Album/getAlbumInfo", NewsRoutes::albumInfo);
        r.register("jhxt/api.php?s=/Video/getVideoInfo", NewsRoutes::videoInfo);
        r.register("jhxt/api.php?s=/Subject/getSubjectTypes", NewsRoutes::subjectTypes);
        r.register("jhxt/api.php?s=/Subject/getColumnNews", NewsRoutes::columnNews);
        r.register("jhxt/api.php?s=/Search/getHot", NewsRoutes::hot);
        r.register("jhxt/api.php?s=/Search/getSearch", NewsRoutes::search);
        r.register("jhxt/api.php?s=/WxNews/search", NewsRoutes::writerSearch);
        r.register("jhxt/api.php?s=/Comment/setCommentv2", NewsRoutes::addComment);
        r.register("jhxt/api.php?s=/Comment/getCommentList", NewsRoutes::commentList);
        r.register("jhxt/api.php?s=/Praise/praiseOnComment", NewsRoutes::praiseComment);
        r.register("jhxt/api.php?s=/Favorite/isMyFavorite", NewsRoutes::isFavorite);
        r.register("jhxt/api.php?s=/Favorite/setFavorite", NewsRoutes::setFavorite);
        r.register(PAGE_PREFIX + "*", NewsRoutes::page);
        r.register("jhxt/index.php?s=/Public/newsview", NewsRoutes::page);
    }

    private static Map<String, Object> state() {
        return Backend.state("news");
    }

    private static List<Map<String, Object>> news() {
        return Data.list(state(), "news");
    }

    private static Map<String, Object> item(String nid) {
        return Data.find(news(), "nid", nid);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** A news row as the lists send it (NewsBean). */
    private static Map<String, Object> bean(Map<String, Object> it) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"nid", "tid", "title", "copyfrom", "comcount", "newsflag", "rtype", "rvalue",
                "newsurl", "listtype", "imgs"}) {
            b.put(k, it.get(k));
        }
        return b;
    }

    private static List<Map<String, Object>> beans(List<Map<String, Object>> items) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> it : items) {
            rows.add(bean(it));
        }
        return rows;
    }

    /** NewsDetailBean of one item. */
    private static Map<String, Object> detailOf(Map<String, Object> it) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"nid", "tid", "title", "newsurl", "comcount", "comflag", "voteflag", "rtype",
                "rvalue", "imgs"}) {
            d.put(k, it.get(k));
        }
        return d;
    }

    private static boolean notLiked(String nid, Request req) {
        String device = req.param("device", "");
        String uid = req.param("uid", "");
        for (Map<String, Object> n : Data.<Map<String, Object>>list(state(), "notlike")) {
            if (nid.equals(n.get("nid")) && ((!device.isEmpty() && device.equals(n.get("device")))
                    || (!uid.isEmpty() && uid.equals(n.get("uid"))))) {
                return true;
            }
        }
        return false;
    }

    /** 新闻栏目: data.common = the stored channels, in order. */
    static Reply typeList(Request req) {
        List<Map<String, Object>> channels = Data.list(state(), "channels");
        if (channels.isEmpty()) {
            return Reply.fail("209", "暂无栏目");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("common", channels);
        return Reply.ok(data);
    }

    /**
     * 新闻列表: the channel's items in order, less those this device or user marked "not interested",
     * one page by Page/PageSize. An empty page is still "200" with [] (the list screens read only 200).
     */
    static Reply newsList(Request req) {
        String tid = req.param("tid", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> it : news()) {
            if (tid.equals(it.get("tid")) && !notLiked(str(it.get("nid")), req)) {
                items.add(it);
            }
        }
        return Reply.ok(beans(Reply.slice(items, req)));
    }

    /** 快讯: data.flash = the channel's items marked flash; "209" when it has none. */
    static Reply flash(Request req) {
        String tid = req.param("tid", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> it : news()) {
            if (tid.equals(it.get("tid")) && "1".equals(it.get("flash"))) {
                rows.add(bean(it));
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("209", "暂无快讯");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flash", rows);
        return Reply.ok(data);
    }

    static Reply newsInfo(Request req) {
        Map<String, Object> it = item(req.param("nid"));
        return it == null ? Reply.fail("404", "新闻不存在") : Reply.ok(detailOf(it));
    }

    /** 相关阅读: up to 5 other items of the same channel. */
    static Reply relate(Request req) {
        String nid = req.param("nid", "");
        Map<String, Object> it = item(nid);
        List<Map<String, Object>> related = new ArrayList<>();
        if (it != null) {
            for (Map<String, Object> o : news()) {
                if (related.size() < 5 && !nid.equals(o.get("nid")) && str(it.get("tid")).equals(o.get("tid"))) {
                    related.add(bean(o));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", related);
        return Reply.ok(data);
    }

    private static void countView(Map<String, Object> it) {
        int views = 0;
        try {
            views = Integer.parseInt(str(it.get("views")));
        } catch (NumberFormatException ignored) {
            // a seed without a count starts at 0
        }
        it.put("views", String.valueOf(views + 1));
    }

    /** 列表点击: the item's view count goes up. */
    static Reply addView(Request req) {
        Map<String, Object> it = item(req.param("nid"));
        if (it == null) {
            return Reply.fail("404", "新闻不存在");
        }
        countView(it);
        return Reply.ok("操作成功", null);
    }

    /** 详情页统计: counts the view and records it as reading history (uid and/or device). */
    static Reply setView(Request req) {
        Map<String, Object> it = item(req.param("nid"));
        if (it == null) {
            return Reply.fail("404", "新闻不存在");
        }
        countView(it);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("nid", it.get("nid"));
        v.put("tid", it.get("tid"));
        v.put("uid", req.param("uid", ""));
        v.put("device", req.param("device", ""));
        v.put("dateline", now());
        Data.<Map<String, Object>>list(state(), "visits").add(v);
        return Reply.ok("操作成功", null);
    }

    /** 不感兴趣: stored; the item leaves this device's (and user's) lists. */
    static Reply doNotLike(Request req) {
        String nid = req.param("nid", "");
        if (item(nid) == null) {
            return Reply.fail("404", "新闻不存在");
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("nid", nid);
        n.put("uid", req.param("uid", ""));
        n.put("device", req.param("device", ""));
        n.put("tagid", req.param("tagid", ""));
        Data.<Map<String, Object>>list(state(), "notlike").add(n);
        return Reply.ok("将减少此类内容推荐", null);
    }

    /** 不感兴趣的理由: the stored reasons plus the item's source. */
    static Reply newsTags(Request req) {
        List<Map<String, Object>> tags = new ArrayList<>(Data.<Map<String, Object>>list(state(), "tags"));
        Map<String, Object> it = item(req.param("nid"));
        if (it != null && !str(it.get("copyfrom")).isEmpty()) {
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("id", "source");
            source.put("name", "来源：" + it.get("copyfrom"));
            tags.add(source);
        }
        return Reply.ok(tags);
    }

    /** 图集: the item's title, counts and its pictures with captions. */
    static Reply albumInfo(Request req) {
        String nid = req.param("nid", "");
        Map<String, Object> it = item(nid);
        Map<String, Object> album = Data.find(Data.list(state(), "albums"), "nid", nid);
        if (it == null || album == null) {
            return Reply.fail("404", "图集不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : new String[]{"nid", "tid", "title", "comcount", "comflag", "newsurl"}) {
            data.put(k, it.get(k));
        }
        data.put("list", album.get("list"));
        return Reply.ok(data);
    }

    /** 视频详情: the video item's NewsDetailBean (newsurl = the video). */
    static Reply videoInfo(Request req) {
        Map<String, Object> it = item(req.param("nid"));
        if (it == null || !"6".equals(it.get("rtype"))) {
            return Reply.fail("404", "视频不存在");
        }
        return Reply.ok(detailOf(it));
    }

    /** 专题栏目: head picture and the columns of subject sid. */
    static Reply subjectTypes(Request req) {
        Map<String, Object> s = Data.find(Data.list(state(), "subjects"), "sid", req.param("sid"));
        if (s == null) {
            return Reply.fail("404", "专题不存在");
        }
        List<Map<String, Object>> columns = new ArrayList<>();
        for (Object o : (List<?>) s.get("columns")) {
            Map<?, ?> c = (Map<?, ?>) o;
            Map<String, Object> col = new LinkedHashMap<>();
            col.put("cid", c.get("cid"));
            col.put("name", c.get("name"));
            columns.add(col);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("photo", s.get("photo"));
        data.put("columns", columns);
        return Reply.ok(data);
    }

    /** 专题栏目新闻: the column's items, one page. */
    static Reply columnNews(Request req) {
        String cid = req.param("cid", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : Data.<Map<String, Object>>list(state(), "subjects")) {
            for (Object o : (List<?>) s.get("columns")) {
                Map<?, ?> c = (Map<?, ?>) o;
                if (cid.equals(c.get("cid"))) {
                    for (Object nid : (List<?>) c.get("nids")) {
                        Map<String, Object> it = item(str(nid));
                        if (it != null) {
                            items.add(it);
                        }
                    }
                }
            }
        }
        return Reply.ok(beans(Reply.slice(items, req)));
    }

    static Reply hot(Request req) {
        return Reply.list(Data.list(state(), "hot"));
    }

    /** 新闻搜索: items whose title holds the keyword, one page ("200" with [] when none). */
    static Reply search(Request req) {
        String key = req.param("content", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map<String, Object> it : news()) {
                if (str(it.get("title")).toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(it);
                }
            }
        }
        return Reply.ok(beans(Reply.slice(found, req)));
    }

    /** 昌平号搜索: accounts whose name holds the keyword; subscribe "1" when uid follows it. */
    static Reply writerSearch(Request req) {
        Map<String, Object> sub = Backend.state("subscribe");
        String key = req.param("content", "").trim().toLowerCase(Locale.ROOT);
        String uid = req.param("uid", "");
        List<Map<String, Object>> accounts = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map<String, Object> a : Data.<Map<String, Object>>list(sub, "accounts")) {
                if (!str(a.get("name")).toLowerCase(Locale.ROOT).contains(key)) {
                    continue;
                }
                boolean followed = false;
                for (Map<String, Object> f : Data.<Map<String, Object>>list(sub, "follows")) {
                    followed |= !uid.isEmpty() && uid.equals(f.get("uid")) && str(a.get("id")).equals(f.get("accountid"));
                }
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", a.get("id"));
                b.put("name", a.get("name"));
                b.put("pic", a.get("pic"));
                b.put("subscribe", followed ? "1" : "0");
                accounts.add(b);
            }
        }
        return Reply.ok(Reply.slice(accounts, req));
    }

    // ---------------------------------------------------------------- comments

    private static List<Map<String, Object>> comments() {
        return Data.list(state(), "comments");
    }

    /** The user's nickname and level from state "user" when it has the user. */
    private static Map<?, ?> user(String uid) {
        Object users = Backend.state("user").get("users");
        if (users instanceof List) {
            for (Object o : (List<?>) users) {
                if (o instanceof Map && uid.equals(((Map<?, ?>) o).get("uid"))) {
                    return (Map<?, ?>) o;
                }
            }
        }
        return null;
    }

    /**
     * 评论: stored under nid; with cid it is a reply in that comment's thread, quoting it. The item's
     * comcount goes up and is answered.
     */
    static Reply addComment(Request req) {
        String uid = req.param("uid", "");
        String content = req.param("content", "").trim();
        Map<String, Object> it = item(req.param("nid"));
        if (uid.isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        if (it == null) {
            return Reply.fail("404", "新闻不存在");
        }
        if ("0".equals(it.get("comflag"))) {
            return Reply.fail("403", "该条新闻不可评论");
        }
        if (content.isEmpty()) {
            return Reply.fail("400", "请输入内容");
        }
        List<Map<String, Object>> all = comments();
        int max = 0;
        for (Map<String, Object> c : all) {
            max = Math.max(max, Integer.parseInt(str(c.get("cid"))));
        }
        String cid = String.valueOf(max + 1);
        Map<String, Object> quoted = Data.find(all, "cid", req.param("cid"));
        Map<?, ?> u = user(uid);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cid", cid);
        c.put("nid", it.get("nid"));
        c.put("uid", uid);
        c.put("nickname", u != null && u.get("nickname") != null ? u.get("nickname") : "用户" + uid);
        c.put("ulevel", u != null && u.get("ulevel") != null ? u.get("ulevel") : "Lv1");
        c.put("mediatype", "0");
        c.put("content", content);
        c.put("dateline", now());
        c.put("type", req.param("type", "NEWS"));
        c.put("title", it.get("title"));
        c.put("thread", quoted != null ? quoted.get("thread") : cid);
        c.put("replyto", quoted != null ? quoted.get("cid") : "");
        c.put("praise", "0");
        c.put("praisers", new ArrayList<>());
        all.add(c);
        int count = Integer.parseInt(str(it.get("comcount")).isEmpty() ? "0" : str(it.get("comcount"))) + 1;
        it.put("comcount", String.valueOf(count));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comcount", String.valueOf(count));
        return Reply.ok("评论成功", data);
    }

    /** 评论列表: nid's threads, newest first, one page; each thread's comments oldest first. */
    static Reply commentList(Request req) {
        String nid = req.param("nid", "");
        String uid = req.param("uid", "");
        List<Map<String, Object>> threads = new ArrayList<>();
        List<Map<String, Object>> all = comments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> top = all.get(i);
            if (!nid.equals(top.get("nid")) || !str(top.get("cid")).equals(top.get("thread"))) {
                continue;
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> c : all) {
                if (top.get("cid").equals(c.get("thread"))) {
                    children.add(child(c, uid));
                }
            }
            Map<String, Object> thread = new LinkedHashMap<>();
            thread.put("cid", top.get("cid"));
            thread.put("children", children);
            threads.add(thread);
        }
        return Reply.ok(Reply.slice(threads, req));
    }

    private static Map<String, Object> child(Map<String, Object> c, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"cid", "nickname", "ulevel", "praise", "mediatype", "content", "dateline"}) {
            m.put(k, c.get(k));
        }
        m.put("ispraise", !uid.isEmpty() && ((List<?>) Data.list(c, "praisers")).contains(uid) ? "1" : "0");
        Map<String, Object> replyto = new LinkedHashMap<>();
        Map<String, Object> quoted = Data.find(comments(), "cid", str(c.get("replyto")));
        if (quoted != null) {
            replyto.put("nickname", quoted.get("nickname"));
            replyto.put("content", quoted.get("content"));
        }
        m.put("replyto", replyto);
        return m;
    }

    /** 评论点赞: once per user; answers the new count. */
    static Reply praiseComment(Request req) {
        String uid = req.param("uid", "");
        Map<String, Object> c = Data.find(comments(), "cid", req.param("cid"));
        if (uid.isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        if (c == null) {
            return Reply.fail("404", "评论不存在");
        }
        List<Object> praisers = Data.list(c, "praisers");
        if (praisers.contains(uid)) {
            return Reply.fail("201", "您已经赞过了");
        }
        praisers.add(uid);
        int praise = Integer.parseInt(str(c.get("praise")).isEmpty() ? "0" : str(c.get("praise"))) + 1;
        c.put("praise", String.valueOf(praise));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("praisenum", String.valueOf(praise));
        return Reply.ok("点赞成功", data);
    }

    // ---------------------------------------------------------------- favourites

    private static Map<String, Object> favorite(Request req) {
        String uid = req.param("uid", "");
        String typeid = req.param("typeid", "");
        String type = req.param("type", "1");
        for (Map<String, Object> f : Data.<Map<String, Object>>list(state(), "favorites")) {
            if (uid.equals(f.get("uid")) && typeid.equals(f.get("typeid")) && type.equals(f.get("type"))) {
                return f;
            }
        }
        return null;
    }

    private static Reply status(boolean on, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", on ? "1" : "0");
        return Reply.ok(msg, data);
    }

    static Reply isFavorite(Request req) {
        if (req.param("uid", "").isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        return status(favorite(req) != null, "请求成功");
    }

    /** 收藏: toggles uid's favourite of typeid/type; status "1" = now collected. */
    static Reply setFavorite(Request req) {
        if (req.param("uid", "").isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        if (req.param("typeid", "").isEmpty()) {
            return Reply.fail("400", "缺少收藏对象");
        }
        List<Map<String, Object>> favorites = Data.list(state(), "favorites");
        Map<String, Object> f = favorite(req);
        if (f != null) {
            favorites.remove(f);
            return status(false, "收藏取消");
        }
        f = new LinkedHashMap<>();
        f.put("uid", req.param("uid"));
        f.put("typeid", req.param("typeid"));
        f.put("type", req.param("type", "1"));
        f.put("dateline", now());
        favorites.add(f);
        return status(true, "收藏成功");
    }

    // ---------------------------------------------------------------- web page

    /**
     * The article page shown in the detail screen's WebView (newsurl, or the Public/newsview page):
     * title, source, paragraphs and pictures.
     */
    static Reply page(Request req) {
        String nid = req.param("nid", "");
        if (req.path.startsWith(PAGE_PREFIX)) {
            nid = req.path.substring(PAGE_PREFIX.length()).replace(".html", "");
        }
        Map<String, Object> it = item(nid);
        if (it == null) {
            return Reply.notFound("no news " + nid);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(it.get("title"))).append("</title></head><body style=\"padding:0 12px\"><h2>")
                .append(esc(it.get("title"))).append("</h2><p style=\"color:#999\">").append(esc(it.get("copyfrom")))
                .append("</p>");
        List<?> body = it.get("body") instanceof List ? (List<?>) it.get("body") : new ArrayList<>();
        List<?> imgs = it.get("imgs") instanceof List ? (List<?>) it.get("imgs") : new ArrayList<>();
        for (int i = 0; i < Math.max(body.size(), imgs.size()); i++) {
            if (i < body.size()) {
                html.append("<p>").append(esc(body.get(i))).append("</p>");
            }
            if (i < imgs.size()) {
                html.append("<img style=\"width:100%\" src=\"").append(esc(imgs.get(i))).append("\"/>");
            }
        }
        html.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
