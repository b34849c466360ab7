// Stand-in for the app's backend: juhe's traffic APIs, 违章查询 and 尾号限行 (data/juhe.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * v.juhe.cn/wz/citys, wz/query, xianxing/citys, xianxing/index. State "juhe": wzCitys [{province,
 * province_code, citys:[{city_name, city_code, abbr, engine/classa ("1" = the engine/frame number is
 * checked), engineno/classno (how many last characters are compared, "0" = all)}]}]; vehicles [{hphm,
 * city (city_code), engineno, classno, lists:[{date, area, act, fen, money, handled, archiveno}]}];
 * xxCitys [{city, cityname}]; xianxing {city: {start (a Monday), weeks, pairs (tail numbers Monday..Friday
 * in the first period; each period moves them one weekday on), fine, remarks, des:[{time, place}]}};
 * holidays [{from, to (MM-dd), name}] (no restriction on those days and at weekends); keys [the app keys juhe knows].
 */
public final class JuheRoutes {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private JuheRoutes() {
    }

    public static void register(Router r) {
        r.register("v.juhe.cn/wz/citys", JuheRoutes::wzCitys);
        r.register("v.juhe.cn/wz/query", JuheRoutes::wzQuery);
        r.register("v.juhe.cn/xianxing/citys", JuheRoutes::xxCitys);
        r.register("v.juhe.cn/xianxing/index", JuheRoutes::xianxing);
    }

    private static Map<String, Object> state() {
        return Backend.state("juhe");
    }

    /** 违章查询支持的城市: provinces with their cities (format 2: a list). */
    static Reply wzCitys(Request req) {
        if (refused(req)) {
            return badKey();
        }
        return Reply.juhe(Data.list(state(), "wzCitys"));
    }

    /**
     * 违章查询: the records of the plate hphm in city, once the engine/frame numbers match as far as
     * the city asks for them. A plate the city has no record of is an error with its reason.
     */
    static Reply wzQuery(Request req) {
        if (refused(req)) {
            return badKey();
        }
        String code = req.param("city", "");
        String hphm = req.param("hphm", "").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> province = null;
        Map<String, Object> city = null;
        for (Map<String, Object> p : Data.<Map<String, Object>>list(state(), "wzCitys")) {
            Map<String, Object> c = Data.find(Data.list(p, "citys"), "city_code", code);
            if (c != null) {
                province = p;
                city = c;
            }
        }
        if (city == null) {
            return Reply.juhe("201", "查询城市不存在或暂不支持", "203601", null);
        }
        if (hphm.isEmpty()) {
            return Reply.juhe("201", "车牌号码不能为空", "203602", null);
        }
        Map<String, Object> car = null;
        for (Map<String, Object> v : Data.<Map<String, Object>>list(state(), "vehicles")) {
            if (hphm.equals(v.get("hphm")) && code.equals(v.get("city"))) {
                car = v;
            }
        }
        if (car == null) {
            return Reply.juhe("201", "未查询到该车辆的违章记录", "203603", null);
        }
        if (!matches(city, "engine", "engineno", req.param("engineno", ""), car)) {
            return Reply.juhe("201", "发动机号错误", "203604", null);
        }
        if (!matches(city, "classa", "classno", req.param("classno", ""), car)) {
            return Reply.juhe("201", "车架号错误", "203605", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("province", province.get("province_code"));
        result.put("city", code);
        result.put("hphm", car.get("hphm"));
        result.put("lists", Data.list(car, "lists"));
        return Reply.juhe(result);
    }

    /** Whether the number sent matches the car's, on the last characters the city compares. */
    private static boolean matches(Map<String, Object> city, String flag, String lengthKey, String sent, Map<String, Object> car) {
        if (!"1".equals(city.get(flag))) {
            return true;
        }
        String stored = ((String) car.get(lengthKey)).toUpperCase(Locale.ROOT);
        String given = sent.trim().toUpperCase(Locale.ROOT);
        int n = Integer.parseInt((String) city.get(lengthKey));
        if (n == 0) {
            return given.equals(stored);
        }
        return given.endsWith(stored.substring(Math.max(0, stored.length() - n)));
    }

    /** 限行城市. */
    static Reply xxCitys(Request req) {
        if (refused(req)) {
            return badKey();
        }
        return Reply.juhe(Data.list(state(), "xxCitys"));
    }

    /**
     * 尾号限行 of city on the day type - 1 days from today (type 1 = today): weekday and the tail
     * numbers of the stored rotation; none (xxweihao left out) at weekends and on holidays.
     */
    static Reply xianxing(Request req) {
        if (refused(req)) {
            return badKey();
        }
        String code = req.param("city", "");
        @SuppressWarnings("unchecked")
        Map<String, Object> rule = (Map<String, Object>) Data.map(state(), "xianxing").get(code);
        Map<String, Object> named = Data.find(Data.list(state(), "xxCitys"), "city", code);
        if (rule == null || named == null) {
            return Reply.juhe("201", "暂不支持该城市", "207301", null);
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, Math.max(1, req.intParam("type", 1)) - 1);
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        String holiday = holiday(new SimpleDateFormat("MM-dd", Locale.ROOT).format(day.getTime()));

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("city", code);
        result.put("cityname", named.get("cityname"));
        result.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()));
        result.put("week", WEEK[weekday - 1]);
        result.put("holiday", holiday);
        if (holiday.isEmpty() && weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
            List<List<String>> pairs = Data.list(rule, "pairs");
            long period = Math.floorDiv(daysFrom((String) rule.get("start"), day), 7L * Integer.parseInt((String) rule.get("weeks")));
            int index = (int) Math.floorMod(weekday - Calendar.MONDAY - period, (long) pairs.size());
            result.put("xxweihao", new ArrayList<>(pairs.get(index)));
        }
        result.put("fine", rule.get("fine"));
        result.put("remarks", rule.get("remarks"));
        result.put("des", Data.list(rule, "des"));
        return Reply.juhe(result);
    }

    /** The holiday's name for MM-dd, or "". */
    private static String holiday(String monthDay) {
        for (Map<String, Object> h : Data.<Map<String, Object>>list(state(), "holidays")) {
            if (monthDay.compareTo((String) h.get("from")) >= 0 && monthDay.compareTo((String) h.get("to")) <= 0) {
                return (String) h.get("name");
            }
        }
        return "";
    }

    private static long daysFrom(String start, Calendar day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            long from = f.parse(start).getTime();
            long to = f.parse(f.format(day.getTime())).getTime();
            return Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            throw new IllegalStateException("bad rotation start " + start, e);
        }
    }

    /** A key juhe does not know (not in the state's keys, which a test may change) is refused. */
    private static boolean refused(Request req) {
        return !Data.<String>list(state(), "keys").contains(req.param("key", ""));
    }

    private static Reply badKey() {
        return Reply.juhe("101", "错误的请求KEY", "10001", null);
    }
}
