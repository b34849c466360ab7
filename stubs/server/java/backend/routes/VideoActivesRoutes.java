// Stand-in for the app's backend: the video list and the activity list (data/actives.json; videos from data/news.json).
package backend.routes;

import backend.Backend;
import backend.Data;
import backend.Reply;
import backend.Request;
import backend.Router;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表: the video items (rtype "6") of state "news", as VideoItemBean {title, mainpic, videourl}.
 * 活动列表: state "actives": activities [{id, title, headpic, pic, activity_name}].
 */
public final class VideoActivesRoutes {

    private VideoActivesRoutes() {
    }

    public static void register(Router r) {
        r.register("jhxt/api.php?s=/Video/getVideoListCache", VideoActivesRoutes::videoList);
        r.register("jhxt/api.php?s=/Activity/getactivitys", VideoActivesRoutes::activityList);
    }

    /** One page of the videos, in the order of the news list. */
    static Reply videoList(Request req) {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> it : Data.<Map<String, Object>>list(Backend.state("news"), "news")) {
            if (!"6".equals(it.get("rtype"))) {
                continue;
            }
            Object imgs = it.get("imgs");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", it.get("title"));
            b.put("mainpic", imgs instanceof List && !((List<?>) imgs).isEmpty() ? ((List<?>) imgs).get(0) : "");
            b.put("videourl", it.get("newsurl"));
            videos.add(b);
        }
        return page(videos, req);
    }

    /** One page of the activities. */
    static Reply activityList(Request req) {
        return page(Data.list(Backend.state("actives"), "activities"), req);
    }

    /**
     * Reply.page on a copy of the slice: Gson 2.8.5 cannot write the JDK's empty-list singleton on a
     * JDK that does not open java.util (it answers 500 then).
     */
    private static Reply page(List<?> list, Request req) {
        return Reply.list(new ArrayList<>(Reply.slice(list, req)));
    }
}
