/*
 * JUnit tests that send plain HttpURLConnection requests to app URLs and check the answers against
 * the backend replacement's stored state. startBackend runs once before the tests; it sets the
 * JVM's proxy properties so these hosts reach the local server. call prepares a connection and,
 * given a form, writes it as the body; json asserts the status and parses the body as a JSON
 * object.
 */
package com.belvaren.bjchangping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The backend replacement answers the start's requests from its data, through the proxy. */
public class BackendTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void testingAnswersTheStoredCode() throws IOException {
        // The response code must equal the code stored for id 2 under the app area's testing
        // entry, and that code must not be 200.
        JsonObject o = json(call("GET", TestBackend.PROBE + "&v=1&id=2&token=000000", null), 200);
        Map<?, ?> stored = (Map<?, ?>) ((Map<?, ?>) TestBackend.state("app").get("testing")).get("2");
        assertEquals(stored.get("code"), o.get("code").getAsString());
        assertNotEquals("200", o.get("code").getAsString());
    }

    @Test
    public void welcomeAdListsServedImages() throws IOException {
        // An empty form string still makes call write a body, so this goes out as a POST with zero
        // bytes.
        JsonObject o = json(call("POST", "http://api.news.example/jhxt/api.php?s=/Version/getAdCache", ""), 200);
        JsonArray urls = o.getAsJsonObject("data").getAsJsonArray("imgurl");
        List<?> stored = (List<?>) TestBackend.state("app").get("ads");
        assertEquals(stored.size(), urls.size());
        assertEquals(stored.get(0), urls.get(0).getAsString());
        // The image URL taken from the answer is fetched as well, through the same proxy, to show
        // that listed images are actually served.
        HttpURLConnection img = call("GET", urls.get(0).getAsString(), null);
        assertEquals(200, img.getResponseCode());
        assertEquals("image/png", img.getContentType());
    }

    @Test
    public void channelsComeFromTheData() throws IOException {
        JsonObject o = json(call("POST", "http://api.news.example/jhxt/api.php?s=/Type/getTypeListCache", "siteid=1&flag=1"), 200);
        assertEquals("200", o.get("code").getAsString());
        JsonArray common = o.getAsJsonObject("data").getAsJsonArray("common");
        List<?> stored = (List<?>) TestBackend.state("news").get("channels");
        assertEquals(stored.size(), common.size());
        assertTrue(common.toString().contains("{\"tid\":\"141\",\"cnname\":\"昌平号\"}"));
        assertTrue(common.toString().contains("{\"tid\":\"153\",\"cnname\":\"昌平报\"}"));
    }

    @Test
    public void unknownRouteIs404WithMessage() throws IOException {
        // A route the server does not know must answer 404 with a JSON message, which json reads
        // from the error stream.
        JsonObject o = json(call("GET", "http://203.0.113.70:81/jhxt/api.php?s=/No/such", null), 404);
        assertTrue(o.get("message").getAsString().startsWith("no route"));
    }

    private static HttpURLConnection call(String method, String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        // With no form the request has no body, and the connection opens only when the response
        // code is first read.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static JsonObject json(HttpURLConnection c, int status) throws IOException {
        assertEquals(status, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for a status of 400 or more, so an error answer's body is read
        // from getErrorStream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(body);
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }
}
