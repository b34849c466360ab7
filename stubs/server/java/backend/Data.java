// Stand-in for the app's backend: seed data and state helpers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads stubs/server/data (on the test class path as data/, else from the working directory) and
 * turns JSON into plain maps, lists and strings (every scalar becomes its text: "141", "1").
 */
public final class Data {

    private Data() {
    }

    /** data/&lt;area&gt;.json as a map; an empty map when there is no file. */
    static Map<String, Object> load(String area) {
        byte[] b = bytes("data/" + area + ".json");
        if (b == null) {
            return new LinkedHashMap<>();
        }
        JsonElement root = new JsonParser().parse(new String(b, StandardCharsets.UTF_8));
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) plain(root);
        return map;
    }

    /** A file under stubs/server (e.g. "data/img/ad.png"), or null. */
    public static byte[] bytes(String path) {
        try (InputStream in = Data.class.getResourceAsStream("/" + path)) {
            if (in != null) {
                return in.readAllBytes();
            }
            File f = new File("stubs/server", path);
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The list under key, created empty if missing. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> list(Map<String, Object> m, String key) {
        return (List<T>) m.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The map under key, created empty if missing. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Map<String, Object> m, String key) {
        return (Map<String, Object>) m.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The first map in the list whose field equals value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> row : list) {
            if (value != null && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                m.put(f.getKey(), plain(f.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                items.add(plain(x));
            }
            return items;
        }
        return e.isJsonNull() ? null : e.getAsString();
    }
}
