// Stand-in for the app's backend: user, sign-in, messages, favourites list, history, feedback (data/user.json).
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 个人中心. State "user": users [{uid, mobile, password, nickname, avatar_path, status, ulevel, score (points
 * besides the counted actions), toonNo, toonCertNo (the real-name account of the unified login), third,
 * thirdid}]; creditrule [{name, score, cycle}]; notices [{title, content, dateline}]; signs [{uid, date}];
 * feedback [{Email, content, dateline}]; visits [seeded reading history, as state "news" visits];
 * toonCodes [{code, uid}] (codes the unified-login page handed out, each good for one codeLogin).
 * <p>
 * Read from state "news" (written by NewsRoutes): comments (my comments, replies to me, dynamics),
 * favorites [{uid, typeid, type, dateline}] (the favourites list; deleted here), visits [{nid, uid, device,
 * dateline}] (the history) and news (the rows shown for them).
 * <p>
 * Points: score + 5 per sign-in + 2 per comment + 1 per favourite; level = points / 100 + 1.
 */
public final class UserRoutes {

    private static final int SIGN_SCORE = 5;
    private static final int COMMENT_SCORE = 2;
    private static final int FAVORITE_SCORE = 1;
    private static final int LEVEL_SCORE = 100;
    private static final String DEFAULT_AVATAR = Images.BASE + "avatar.png";

    private UserRoutes() {
    }

    public static void register(Router r) {
        r.register("jhxt/api.php?s=/User/cmsLogin", UserRoutes::login);
        r.register("jhxt/api.php?s=/User/codeLogin", UserRoutes::codeLogin);
        r.register("jhxt/api.php?s=/User/thirdLogin", UserRoutes::thirdLogin);
        r.register("jhxt/api.php?s=/User/cmsReg", UserRoutes::register);
        r.register("jhxt/api.php?s=/User/cmsResetPwd", UserRoutes::resetPassword);
        r.register("jhxt/api.php?s=/User/commonInfo", UserRoutes::userInfo);
        r.register("jhxt/api.php?s=/User/cmsChangeUser", UserRoutes::changeUser);
        r.register("jhxt/api.php?s=/User/userissign", UserRoutes::isSign);
        r.register("jhxt/api.php?s=/User/usersign", UserRoutes::sign);
        r.register("jhxt/api.php?s=/User/myLevel", UserRoutes::level);
        r.register("jhxt/api.php?s=/User/mymessages", UserRoutes::messages);
        r.register("jhxt/api.php?s=/User/systemnotice", UserRoutes::notices);
        r.register("jhxt/api.php?s=/User/friendDynamics", UserRoutes::dynamics);
        r.register("jhxt/api.php?s=/Comment/getMyComments", UserRoutes::myComments);
        r.register("jhxt/api.php?s=/Favorite/getFavoriteList", UserRoutes::favorites);
        r.register("jhxt/api.php?s=/Favorite/setFavoriteDel", UserRoutes::deleteFavorite);
        r.register("jhxt/api.php?s=/Stat/getHistoryListCache", UserRoutes::history);
        r.register("jhxt/api.php?s=/Configs/setFeedback", UserRoutes::feedback);
        r.register("jhxt/api.php?s=/User/toonLogin", UserRoutes::toonPage);
        r.register("jhxt/api.php?s=/AboutUs/index", UserRoutes::aboutPage);
        r.register("jhxt/api.php?s=/AboutUs/agreement", UserRoutes::agreementPage);
    }

    // ---------------------------------------------------------------- state

    private static Map<String, Object> state() {
        return Backend.state("user");
    }

    private static List<Map<String, Object>> users() {
        return Data.list(state(), "users");
    }

    private static Map<String, Object> news() {
        return Backend.state("news");
    }

    private static Map<String, Object> user(String uid) {
        return Data.find(users(), "uid", uid);
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static int num(Object o) {
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The user as UserBean (no password); ulevel follows the points. */
    private static Map<String, Object> bean(Map<String, Object> u) {
        u.put("ulevel", "Lv" + level(points(u)));
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "nickname", "avatar_path", "mobile", "status", "ulevel", "toonNo",
                "toonCertNo"}) {
            b.put(k, str(u.get(k)));
        }
        return b;
    }

    private static Map<String, Object> newUser() {
        int max = 0;
        for (Map<String, Object> u : users()) {
            max = Math.max(max, num(u.get("uid")));
        }
        String uid = String.valueOf(max + 1);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", uid);
        u.put("mobile", "");
        u.put("password", "");
        u.put("nickname", "昌平网友" + uid);
        u.put("avatar_path", DEFAULT_AVATAR);
        u.put("status", "1");
        u.put("ulevel", "Lv1");
        u.put("score", "0");
        u.put("toonNo", "");
        u.put("toonCertNo", "");
        u.put("third", "");
        u.put("thirdid", "");
        users().add(u);
        return u;
    }

    private static Map<String, Object> byMobile(String mobile) {
        return mobile.isEmpty() ? null : Data.find(users(), "mobile", mobile);
    }

    // ---------------------------------------------------------------- account

    /** 登录: mobile + password, checked against the stored password. */
    static Reply login(Request req) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail("400", "请输入手机号和密码");
        }
        Map<String, Object> u = byMobile(mobile);
        if (u == null || !password.equals(u.get("password"))) {
            return Reply.fail("201", "手机号或密码错误");
        }
        return Reply.ok("登录成功", bean(u));
    }

    /**
     * 快速登录: the code was checked by the SMS service, or was handed out by the unified-login page.
     * With mobile: that user, added when new. Without: the user the page's code stands for (used up).
     */
    static Reply codeLogin(Request req) {
        String code = req.param("code", "").trim();
        String mobile = req.param("mobile", "").trim();
        if (code.isEmpty()) {
            return Reply.fail("400", "验证码不能为空");
        }
        Map<String, Object> u;
        if (!mobile.isEmpty()) {
            u = byMobile(mobile);
            if (u == null) {
                u = newUser();
                u.put("mobile", mobile);
            }
        } else {
            List<Map<String, Object>> codes = Data.list(state(), "toonCodes");
            Map<String, Object> c = Data.find(codes, "code", code);
            u = c == null ? null : user(str(c.get("uid")));
            if (u == null) {
                return Reply.fail("201", "授权码无效");
            }
            codes.remove(c);
        }
        return Reply.ok("登录成功", bean(u));
    }

    /** 第三方登录: the user of third + userid, added with the platform's nickname and photo when new. */
    static Reply thirdLogin(Request req) {
        String third = req.param("third", "").trim();
        String userid = req.param("userid", "").trim();
        if (third.isEmpty() || userid.isEmpty()) {
            return Reply.fail("400", "第三方账号信息不完整");
        }
        for (Map<String, Object> u : users()) {
            if (third.equals(u.get("third")) && userid.equals(u.get("thirdid"))) {
                return Reply.ok("登录成功", bean(u));
            }
        }
        Map<String, Object> u = newUser();
        u.put("third", third);
        u.put("thirdid", userid);
        if (!req.param("nickname", "").isEmpty()) {
            u.put("nickname", req.param("nickname"));
        }
        if (!req.param("photo", "").isEmpty()) {
            u.put("avatar_path", req.param("photo"));
        }
        return Reply.ok("登录成功", bean(u));
    }

    /** 注册: a new user; the mobile must be unused. */
    static Reply register(Request req) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail("400", "请输入手机号和密码");
        }
        if (byMobile(mobile) != null) {
            return Reply.fail("201", "该手机号已注册");
        }
        Map<String, Object> u = newUser();
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("nickname", "昌平网友" + mobile.substring(Math.max(0, mobile.length() - 4)));
        return Reply.ok("注册成功", bean(u));
    }

    /** 找回密码: the mobile's password is replaced. */
    static Reply resetPassword(Request req) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        if (password.isEmpty()) {
            return Reply.fail("400", "请输入新密码");
        }
        Map<String, Object> u = byMobile(mobile);
        if (u == null) {
            return Reply.fail("201", "该手机号未注册");
        }
        u.put("password", password);
        return Reply.ok("密码已重置", null);
    }

    static Reply userInfo(Request req) {
        Map<String, Object> u = user(req.param("uid", ""));
        return u == null ? Reply.fail("404", "用户不存在") : Reply.ok(bean(u));
    }

    /** 更改资料: nickname, and/or avatar (a Base64 JPEG, stored and served as an image). */
    static Reply changeUser(Request req) {
        Map<String, Object> u = user(req.param("uid", ""));
        if (u == null) {
            return Reply.fail("404", "用户不存在");
        }
        String nickname = req.param("nickname", "").trim();
        if (!nickname.isEmpty()) {
            u.put("nickname", nickname);
        }
        String avatar = req.param("avatar", "");
        if (!avatar.isEmpty()) {
            byte[] image;
            try {
                // the app's Base64.DEFAULT has line breaks; a form may turn '+' into ' '
                image = Base64.getMimeDecoder().decode(avatar.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                return Reply.fail("400", "图片格式错误");
            }
            u.put("avatar_path", Images.save(image, "jpg"));
        }
        return Reply.ok("修改成功", bean(u));
    }

    // ---------------------------------------------------------------- sign-in and level

    private static boolean signedToday(String uid) {
        for (Map<String, Object> s : Data.<Map<String, Object>>list(state(), "signs")) {
            if (uid.equals(s.get("uid")) && today().equals(s.get("date"))) {
                return true;
            }
        }
        return false;
    }

    static Reply isSign(Request req) {
        String uid = req.param("uid", "");
        if (user(uid) == null) {
            return Reply.fail("401", "请先登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("issign", signedToday(uid) ? "1" : "0");
        return Reply.ok(data);
    }

    /** 签到: once per user per day. */
    static Reply sign(Request req) {
        String uid = req.param("uid", "");
        if (user(uid) == null) {
            return Reply.fail("401", "请先登录");
        }
        if (signedToday(uid)) {
            return Reply.fail("201", "今天已经签到过了");
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("uid", uid);
        s.put("date", today());
        Data.<Map<String, Object>>list(state(), "signs").add(s);
        return Reply.ok("签到成功，积分+" + SIGN_SCORE, null);
    }

    private static int count(List<Map<String, Object>> rows, String uid) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (uid.equals(row.get("uid"))) {
                n++;
            }
        }
        return n;
    }

    private static int points(Map<String, Object> u) {
        String uid = str(u.get("uid"));
        return num(u.get("score"))
                + SIGN_SCORE * count(Data.list(state(), "signs"), uid)
                + COMMENT_SCORE * count(Data.list(news(), "comments"), uid)
                + FAVORITE_SCORE * count(Data.list(news(), "favorites"), uid);
    }

    private static int level(int points) {
        return points / LEVEL_SCORE + 1;
    }

    /** 我的等级: the rules, and the level with the points in it (exp1) and to the next (needscore). */
    static Reply level(Request req) {
        Map<String, Object> u = user(req.param("uid", ""));
        if (u == null) {
            return Reply.fail("404", "用户不存在");
        }
        int points = points(u);
        int level = level(points);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", String.valueOf(level));
        info.put("exp1", String.valueOf(points - (level - 1) * LEVEL_SCORE));
        info.put("needscore", String.valueOf(level * LEVEL_SCORE - points));
        info.put("avatar_path", str(u.get("avatar_path")));
        u.put("ulevel", "Lv" + level);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("creditrule", Data.list(state(), "creditrule"));
        data.put("userinfo", info);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- comments

    private static List<Map<String, Object>> comments() {
        return Data.list(news(), "comments");
    }

    private static Map<String, Object> newsItem(Object nid) {
        return Data.find(Data.list(news(), "news"), "nid", str(nid));
    }

    /** MessageBean of one comment; replyto = the item it was made on, with the quoted text. */
    private static Map<String, Object> message(Map<String, Object> c, String quoted) {
        Map<String, Object> it = newsItem(c.get("nid"));
        Map<String, Object> author = user(str(c.get("uid")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cid", c.get("cid"));
        m.put("nickname", c.get("nickname"));
        m.put("avatar_path", author != null ? str(author.get("avatar_path")) : DEFAULT_AVATAR);
        m.put("content", c.get("content"));
        m.put("dateline", c.get("dateline"));
        Map<String, Object> replyto = new LinkedHashMap<>();
        replyto.put("nid", c.get("nid"));
        replyto.put("title", it != null ? str(it.get("title")) : str(c.get("title")));
        replyto.put("content", quoted);
        replyto.put("rtype", it != null ? str(it.get("rtype")) : "1");
        replyto.put("type", str(c.get("type")).isEmpty() ? "NEWS" : c.get("type"));
        replyto.put("imgs", it != null && it.get("imgs") instanceof List ? it.get("imgs") : new ArrayList<>());
        m.put("replyto", replyto);
        return m;
    }

    /** 我的评论: the user's comments, newest first. */
    static Reply myComments(Request req) {
        String uid = req.param("uid", "");
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = comments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            if (!uid.isEmpty() && uid.equals(c.get("uid"))) {
                Map<String, Object> quoted = Data.find(all, "cid", str(c.get("replyto")));
                mine.add(message(c, quoted != null ? str(quoted.get("content")) : ""));
            }
        }
        return Reply.page(mine, req);
    }

    /**
     * 我的消息: others' replies to the user's comments, newest first (cid = the reply, which the user
     * can answer). An empty page is "200" with [] (the screen reads only 200).
     */
    static Reply messages(Request req) {
        String uid = req.param("uid", "");
        List<Map<String, Object>> replies = new ArrayList<>();
        List<Map<String, Object>> all = comments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            Map<String, Object> quoted = Data.find(all, "cid", str(c.get("replyto")));
            if (!uid.isEmpty() && quoted != null && uid.equals(quoted.get("uid")) && !uid.equals(c.get("uid"))) {
                replies.add(message(c, str(quoted.get("content"))));
            }
        }
        return Reply.ok(Reply.slice(replies, req));
    }

    /** 用户动态: the user's comments as comment threads (CommBean), newest first. */
    static Reply dynamics(Request req) {
        String uid = req.param("uid", "");
        List<Map<String, Object>> threads = new ArrayList<>();
        List<Map<String, Object>> all = comments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            if (uid.isEmpty() || !uid.equals(c.get("uid"))) {
                continue;
            }
            Map<String, Object> child = new LinkedHashMap<>();
            for (String k : new String[]{"cid", "nickname", "ulevel", "praise", "mediatype", "content", "dateline"}) {
                child.put(k, str(c.get(k)));
            }
            child.put("ispraise", "0");
            Map<String, Object> replyto = new LinkedHashMap<>();
            Map<String, Object> quoted = Data.find(all, "cid", str(c.get("replyto")));
            if (quoted != null) {
                replyto.put("nickname", quoted.get("nickname"));
                replyto.put("content", quoted.get("content"));
            }
            child.put("replyto", replyto);
            List<Map<String, Object>> children = new ArrayList<>();
            children.add(child);
            Map<String, Object> thread = new LinkedHashMap<>();
            thread.put("cid", c.get("cid"));
            thread.put("children", children);
            threads.add(thread);
        }
        return Reply.page(threads, req);
    }

    /** 系统通知: newest first; an empty page is "200" with []. */
    static Reply notices(Request req) {
        List<Map<String, Object>> all = Data.list(state(), "notices");
        List<Map<String, Object>> newest = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            newest.add(all.get(i));
        }
        return Reply.ok(Reply.slice(newest, req));
    }

    // ---------------------------------------------------------------- favourites and history

    /** A news row (NewsBean) of an item of state "news". */
    private static Map<String, Object> newsBean(Map<String, Object> it) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"nid", "tid", "title", "copyfrom", "comcount", "newsflag", "rtype", "rvalue",
                "newsurl", "listtype", "imgs"}) {
            b.put(k, it.get(k));
        }
        return b;
    }

    /** 收藏列表: the user's favourites (set by Favorite/setFavorite), newest first, as news rows. */
    static Reply favorites(Request req) {
        String uid = req.param("uid", "");
        if (uid.isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        List<Map<String, Object>> all = Data.list(news(), "favorites");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> f = all.get(i);
            Map<String, Object> it = newsItem(f.get("typeid"));
            if (uid.equals(f.get("uid")) && it != null) {
                rows.add(newsBean(it));
            }
        }
        return Reply.page(rows, req);
    }

    /** 删除收藏: the user's favourite of typeid (of type, when sent). */
    static Reply deleteFavorite(Request req) {
        String uid = req.param("uid", "");
        String typeid = req.param("typeid", "");
        String type = req.param("type", "");
        if (uid.isEmpty()) {
            return Reply.fail("401", "请先登录");
        }
        boolean removed = Data.<Map<String, Object>>list(news(), "favorites").removeIf(f -> uid.equals(f.get("uid"))
                && typeid.equals(f.get("typeid")) && (type.isEmpty() || type.equals(f.get("type"))));
        return removed ? Reply.ok("已取消收藏", null) : Reply.fail("404", "收藏不存在");
    }

    /**
     * 阅读历史: the items this user (or, logged out, this device) opened, one entry per day, newest first,
     * each item once a day. Page 1 without any is "209"; a later empty page "200" with [].
     */
    static Reply history(Request req) {
        String uid = req.param("uid", "");
        String device = req.param("device", "");
        List<Map<String, Object>> visits = new ArrayList<>(Data.<Map<String, Object>>list(state(), "visits"));
        visits.addAll(Data.list(news(), "visits"));
        visits.sort((a, b) -> str(b.get("dateline")).compareTo(str(a.get("dateline"))));
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> v : visits) {
            boolean mine = !uid.isEmpty() ? uid.equals(v.get("uid"))
                    : !device.isEmpty() && device.equals(v.get("device"));
            Map<String, Object> it = newsItem(v.get("nid"));
            if (!mine || it == null) {
                continue;
            }
            String day = str(v.get("dateline"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            List<Map<String, Object>> list = days.computeIfAbsent(day, k -> new ArrayList<>());
            if (Data.find(list, "nid", str(it.get("nid"))) == null) {
                list.add(newsBean(it));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", e.getKey());
            d.put("list", e.getValue());
            rows.add(d);
        }
        List<Map<String, Object>> page = Reply.slice(rows, req);
        return page.isEmpty() && req.intParam("Page", 1) <= 1 ? Reply.list(page) : Reply.ok(page);
    }

    // ---------------------------------------------------------------- feedback and pages

    /** 用户反馈: stored with the contact. */
    static Reply feedback(Request req) {
        String email = req.param("Email", "").trim();
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("400", "请输入反馈内容");
        }
        if (email.isEmpty()) {
            return Reply.fail("400", "请输入联系方式");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Email", email);
        f.put("content", content);
        f.put("dateline", now());
        Data.<Map<String, Object>>list(state(), "feedback").add(f);
        return Reply.ok("感谢您的反馈", null);
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body style=\"padding:0 12px\"><h3>" + title + "</h3>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 统一认证登录页: the unified (real-name) account and its password; when they match, "同意授权" leads back
     * here with code=...&amp;state=..., which the login screen reads from the address and sends to
     * User/codeLogin.
     */
    static Reply toonPage(Request req) {
        if (!req.param("code", "").isEmpty()) {
            return html("授权成功", "<p>正在登录…</p>");
        }
        String toonNo = req.param("toonNo", "").trim();
        String password = req.param("password", "");
        Map<String, Object> u = toonNo.isEmpty() ? null : Data.find(users(), "toonNo", toonNo);
        if (u != null && password.equals(u.get("password"))) {
            String code = Long.toHexString(System.nanoTime());
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("code", code);
            c.put("uid", u.get("uid"));
            Data.<Map<String, Object>>list(state(), "toonCodes").add(c);
            return html("统一认证登录", "<p>掌上昌平申请使用您的账号登录。</p><p><a href=\"/jhxt/api.php?s=/User/toonLogin&code="
                    + code + "&state=toon\">同意授权</a></p>");
        }
        return html("统一认证登录", (toonNo.isEmpty() ? "" : "<p>账号或密码错误</p>")
                + "<form action=\"/jhxt/api.php\" method=\"get\"><input type=\"hidden\" name=\"s\" value=\"/User/toonLogin\">"
                + "<p>账号 <input name=\"toonNo\"></p><p>密码 <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">登录</button></p></form>");
    }

    static Reply aboutPage(Request req) {
        return html("关于我们", "<p>掌上昌平：昌平本地新闻、政务与生活服务。</p><p>版本 "
                + req.param("version", "").replace("<", "&lt;") + "</p>");
    }

    static Reply agreementPage(Request req) {
        return html("用户协议", "<p>一、用户注册时应提供真实的手机号，并妥善保管账号和密码。</p>"
                + "<p>二、用户发表的评论应遵守法律法规，不得发布违法、侵权或不实信息。</p>"
                + "<p>三、本应用依法保护用户的个人信息，未经用户同意不向第三方提供。</p>");
    }
}
