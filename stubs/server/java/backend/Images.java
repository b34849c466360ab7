// Stand-in for the app's backend: images (placeholders from data/img and uploads kept in memory).
package backend;

import java.util.Map;

/**
 * Serves img/&lt;name&gt; on any host: an uploaded image first, else stubs/server/data/img/&lt;name&gt;.
 * Seed data names images by full URL, e.g. http://api.news.example/img/thumb.png.
 */
public final class Images {

    public static final String BASE = "http://api.news.example/img/";

    private Images() {
    }

    static void register(Router router) {
        router.register("img/*", Images::serve);
    }

    /** Keeps an uploaded image in memory and returns the URL it is served at. */
    public static String save(byte[] image, String ext) {
        Map<String, Object> uploads = Backend.state("img");
        String name = "up/" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, image);
        return BASE + name;
    }

    static Reply serve(Request req) {
        String name = req.path.substring(req.path.indexOf("img/") + 4);
        byte[] b = (byte[]) Backend.state("img").get(name);
        if (b == null && !name.contains("..")) {
            b = Data.bytes("data/img/" + name);
        }
        if (b == null) {
            return Reply.notFound("no image " + name);
        }
        return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }
}
