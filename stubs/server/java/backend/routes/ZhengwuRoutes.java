// Stand-in for the app's backend: government routes, 政务 (data/zhengwu.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Images;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 政务: the banner, 通告 (typeid 1 政务通告, 2 政策文件, 3 政策解读), 常见问题 and their search, 我要问政
 * (list, picture upload, asking) and 社保取号. State "zhengwu": flash [{notice (id), pic}]; notices [{id,
 * typeid, title, createTime, content}]; faqs [{id, title, createTime, content}]; wenzheng [{id, uid, title,
 * content, createTime, pics:[url], reply ("" = not yet), replyTime}], newest first; ticket {time,
 * weekly [total per weekday, Sunday first], taken [{date, num}]}.
 * <p>
 * Every newsurl is this server's page www.newsportal.example/govview/&lt;notice|faq|wenzheng&gt;/&lt;id&gt;.html.
 */
public final class ZhengwuRoutes {

    private static final String VIEW = "govview/";
    private static final String VIEW_BASE = "http://www.newsportal.example/" + VIEW;
    /** Rows of the marquee (最新公告). */
    private static final int LAST_SIZE = 5;

    private ZhengwuRoutes() {
    }

    public static void register(Router r) {
        r.register("index.php?s=/Api/Gover/getFlashList", ZhengwuRoutes::flash);
        r.register("index.php?s=/Api/Gover/getList", ZhengwuRoutes::notices);
        r.register("index.php?s=/Api/Gover/getLastList", ZhengwuRoutes::lastNotices);
        r.register("index.php?s=/Api/Gover/getMesList", ZhengwuRoutes::faqs);
        r.register("index.php?s=/Api/Gover/searchFaq", ZhengwuRoutes::searchFaq);
        r.register("index.php?s=/Api/Goveronline/getList", ZhengwuRoutes::wenzhengList);
        r.register("index.php?s=/Api/Goveronline/addImg", ZhengwuRoutes::addImg);
        r.register("index.php?s=/Api/Goveronline/send", ZhengwuRoutes::send);
        r.register("jhxt/api.php?s=/Ticket/getList", ZhengwuRoutes::ticket);
        r.register(VIEW + "*", ZhengwuRoutes::view);
    }

    private static Map<String, Object> state() {
        return Backend.state("zhengwu");
    }

    private static List<Map<String, Object>> rows(String key) {
        return Data.list(state(), key);
    }

    /** 轮播图: the banner's notices, title from the notice. */
    static Reply flash(Request req) {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> f : rows("flash")) {
            Map<String, Object> n = Data.find(rows("notices"), "id", (String) f.get("notice"));
            if (n != null) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("title", n.get("title"));
                b.put("pic", f.get("pic"));
                b.put("newsurl", VIEW_BASE + "notice/" + n.get("id") + ".html");
                banners.add(b);
            }
        }
        return Reply.list(banners);
    }

    /** 通告 of typeid, newest first, one page. */
    static Reply notices(Request req) {
        return more(items(ofType(req.param("typeid", "")), "notice"), req);
    }

    /** 最新公告 (marquee): the latest notices of typeid. */
    static Reply lastNotices(Request req) {
        List<Map<String, Object>> latest = items(ofType(req.param("typeid", "1")), "notice");
        return Reply.list(new ArrayList<>(latest.subList(0, Math.min(LAST_SIZE, latest.size()))));
    }

    /** 常见问题, one page. The screen reads data[0] on "200", so an empty page is "209". */
    static Reply faqs(Request req) {
        return Reply.list(Reply.slice(items(sorted(rows("faqs")), "faq"), req));
    }

    /** 搜索常见问题: the questions whose title holds the words typed; "209" with msg when none. */
    static Reply searchFaq(Request req) {
        String words = req.param("title", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> q : sorted(rows("faqs"))) {
            if (!words.isEmpty() && ((String) q.get("title")).contains(words)) {
                found.add(q);
            }
        }
        List<Map<String, Object>> page = Reply.slice(items(found, "faq"), req);
        return page.isEmpty() ? Reply.entity("209", "没有找到相关问题", page) : Reply.ok(page);
    }

    /** 全部问政, newest first, one page; isMy "1" for the questions of uid, status "1" once replied. */
    static Reply wenzhengList(Request req) {
        String uid = req.param("uid", "");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> w : rows("wenzheng")) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", w.get("id"));
            b.put("title", w.get("title"));
            b.put("content", w.get("content"));
            b.put("createTime", w.get("createTime"));
            b.put("isMy", !uid.isEmpty() && uid.equals(w.get("uid")) ? "1" : "0");
            b.put("status", str(w.get("reply")).isEmpty() ? "0" : "1");
            b.put("newsurl", VIEW_BASE + "wenzheng/" + w.get("id") + ".html");
            b.put("imgs", new ArrayList<>(Data.list(w, "pics")));
            questions.add(b);
        }
        return more(questions, req);
    }

    /**
     * 问政图片: bpic holds the pictures as Base64, joined with ","; each is stored and data is their URLs
     * joined with "," ("" when bpic is empty).
     */
    static Reply addImg(Request req) {
        List<String> urls = new ArrayList<>();
        for (String part : req.param("bpic", "").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(part.trim());
            } catch (IllegalArgumentException e) {
                return Reply.fail("201", "图片格式错误");
            }
            if (image.length == 0) {
                return Reply.fail("201", "图片格式错误");
            }
            urls.add(Images.save(image, "jpg"));
        }
        return Reply.ok("上传成功", String.join(",", urls));
    }

    /** 提问: stores the question of uid with the picture URLs of pic (comma-separated); it waits for a reply. */
    static Reply send(Request req) {
        String uid = req.param("uid", "");
        String title = req.param("title", "").trim();
        String content = req.param("content", "").trim();
        if (uid.isEmpty()) {
            return Reply.fail("201", "请先登录");
        }
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.fail("201", "标题和内容不能为空");
        }
        List<String> pics = new ArrayList<>();
        for (String p : req.param("pic", "").split(",")) {
            if (!p.trim().isEmpty()) {
                pics.add(p.trim());
            }
        }
        List<Map<String, Object>> all = rows("wenzheng");
        int id = 0;
        for (Map<String, Object> w : all) {
            id = Math.max(id, Integer.parseInt((String) w.get("id")));
        }
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", String.valueOf(id + 1));
        w.put("uid", uid);
        w.put("title", title);
        w.put("content", content);
        w.put("createTime", today());
        w.put("pics", pics);
        w.put("reply", "");
        w.put("replyTime", "");
        all.add(0, w);
        return Reply.ok("提交成功，请耐心等待回复", null);
    }

    /** 社保取号: today's total from the weekly plan, minus the numbers already taken today. */
    static Reply ticket(Request req) {
        Map<String, Object> ticket = Data.map(state(), "ticket");
        List<String> weekly = Data.list(ticket, "weekly");
        int total = Integer.parseInt(weekly.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1));
        int taken = 0;
        String date = today();
        for (Map<String, Object> d : Data.<Map<String, Object>>list(ticket, "taken")) {
            if (date.equals(d.get("date"))) {
                taken += Integer.parseInt((String) d.get("num"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalnum", String.valueOf(total));
        data.put("surplusnum", String.valueOf(Math.max(0, total - taken)));
        data.put("time", ticket.get("time"));
        return Reply.ok(data);
    }

    /** The page of a notice, question or 问政 at govview/&lt;kind&gt;/&lt;id&gt;.html. */
    static Reply view(Request req) {
        String[] parts = req.path.substring(req.path.indexOf(VIEW) + VIEW.length()).replace(".html", "").split("/");
        String list = parts.length != 2 ? "" : "notice".equals(parts[0]) ? "notices"
                : "faq".equals(parts[0]) ? "faqs" : "wenzheng".equals(parts[0]) ? "wenzheng" : "";
        Map<String, Object> row = list.isEmpty() ? null : Data.find(rows(list), "id", parts[1]);
        if (row == null) {
            return Reply.notFound("no page " + req.path);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(row.get("title")))
                .append("</title></head><body style=\"padding:0 12px\"><h3>").append(esc(row.get("title")))
                .append("</h3><p style=\"color:#999\">").append(esc(row.get("createTime"))).append("</p><p>")
                .append(esc(row.get("content"))).append("</p>");
        for (Object pic : Data.list(row, "pics")) {
            html.append("<img style=\"width:100%\" src=\"").append(esc(pic)).append("\"/>");
        }
        if (!str(row.get("reply")).isEmpty()) {
            html.append("<h4>回复（").append(esc(row.get("replyTime"))).append("）</h4><p>")
                    .append(esc(row.get("reply"))).append("</p>");
        } else if ("wenzheng".equals(list)) {
            html.append("<p style=\"color:#999\">等待回复</p>");
        }
        html.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page of a list whose screen appends on "200" and clears on "209": an empty first page is
     * "209", an empty later page "200" with [] (the list stays and load-more ends).
     */
    private static Reply more(List<Map<String, Object>> all, Request req) {
        List<Map<String, Object>> page = Reply.slice(all, req);
        return page.isEmpty() && req.intParam("Page", 1) > 1 ? Reply.ok(page) : Reply.list(page);
    }

    private static List<Map<String, Object>> ofType(String typeid) {
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> n : sorted(rows("notices"))) {
            if (typeid.equals(n.get("typeid"))) {
                matching.add(n);
            }
        }
        return matching;
    }

    /** Newest first (createTime, then id). */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows) {
        List<Map<String, Object>> newest = new ArrayList<>(rows);
        newest.sort((a, b) -> {
            int c = str(b.get("createTime")).compareTo(str(a.get("createTime")));
            return c != 0 ? c : Integer.compare(Integer.parseInt(str(b.get("id"))), Integer.parseInt(str(a.get("id"))));
        });
        return newest;
    }

    /** The list fields of notices or questions: {id, title, createTime, newsurl}. */
    private static List<Map<String, Object>> items(List<Map<String, Object>> rows, String kind) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> n : rows) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", n.get("id"));
            b.put("title", n.get("title"));
            b.put("createTime", n.get("createTime"));
            b.put("newsurl", VIEW_BASE + kind + "/" + n.get("id") + ".html");
            result.add(b);
        }
        return result;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
