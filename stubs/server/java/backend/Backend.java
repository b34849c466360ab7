// Stand-in for the app's backend: the replacement server that answers every request the app makes.
package backend;

import backend.routes.AppRoutes;
import backend.routes.JuheRoutes;
import backend.routes.LifeListRoutes;
import backend.routes.LifeRoutes;
import backend.routes.NewsRoutes;
import backend.routes.SubscribeRoutes;
import backend.routes.UserRoutes;
import backend.routes.VideoActivesRoutes;
import backend.routes.VirtualCardRoutes;
import backend.routes.ZhengwuRoutes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. It gets absolute request URIs (the JVM's http proxy points here), routes them with
 * {@link Router} and answers from the in-memory state, seeded per area from data/&lt;area&gt;.json.
 * <p>
 * One server per JVM: Robolectric loads test classes (and so this class) again in each sandbox
 * class loader, so the static entry points hand over to the copy in the system class loader
 * when there is one. State is made of plain java.util maps and lists, which every loader can read.
 */
public final class Backend {

    private static HttpServer server;
    private static int port;
    private static int tlsPort;
    private static ExecutorService worker;
    private static final Map<String, Map<String, Object>> STATE = new ConcurrentHashMap<>();
    private static volatile long lastAnswered;
    /** Parts of request URIs that a test has broken: such a request is answered 500, as by a failing server. */
    private static final java.util.Set<String> BROKEN = ConcurrentHashMap.newKeySet();

    private Backend() {
    }

    /** Adds every area's routes. A new area adds one line here. */
    static Router routes() {
        Router router = new Router();
        Images.register(router);
        AppRoutes.register(router);
        JuheRoutes.register(router);
        LifeListRoutes.register(router);
        LifeRoutes.register(router);
        NewsRoutes.register(router);
        SubscribeRoutes.register(router);
        UserRoutes.register(router);
        VideoActivesRoutes.register(router);
        VirtualCardRoutes.register(router);
        ZhengwuRoutes.register(router);
        return router;
    }

    /** Starts the server on a free port of 127.0.0.1 the first time in this JVM; returns its port. */
    public static int startOnce() {
        Class<?> home = home();
        if (home != Backend.class) {
            return (Integer) call(home, "startOnce", new Class<?>[0]);
        }
        synchronized (Backend.class) {
            if (server == null) {
                start(0);
            }
            return port;
        }
    }

    /** The port where the app's https tunnels end (the https proxy setting); see {@link Tls}. */
    public static int tlsPort() {
        Class<?> home = home();
        if (home != Backend.class) {
            return (Integer) call(home, "tlsPort", new Class<?>[0]);
        }
        startOnce();
        return tlsPort;
    }

    /** A TLS context that trusts the certificate the https tunnels end with. */
    public static javax.net.ssl.SSLContext clientContext() {
        Class<?> home = home();
        if (home != Backend.class) {
            return (javax.net.ssl.SSLContext) call(home, "clientContext", new Class<?>[0]);
        }
        startOnce();
        try {
            return Tls.clientContext();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The live state of one area (seeded from data/&lt;area&gt;.json on first use): what the handlers
     * read and change, and what tests check.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> state(String area) {
        Class<?> home = home();
        if (home != Backend.class) {
            return (Map<String, Object>) call(home, "state", new Class<?>[]{String.class}, area);
        }
        return STATE.computeIfAbsent(area, Data::load);
    }

    /**
     * Puts every area back to its seed: each is read again from data/&lt;area&gt;.json on its next use,
     * as on a fresh start. Done on the server's worker (after {@link #startOnce}), between two requests.
     */
    public static void reset() {
        Class<?> home = home();
        if (home != Backend.class) {
            call(home, "reset", new Class<?>[0]);
            return;
        }
        try {
            worker.submit(() -> {
                STATE.clear();
                BROKEN.clear();
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits at least quietMs (a request just sent reaches the server), then until the worker has answered
     * every request handed to it and none in the last quietMs, at most maxMs: by then the callers have had
     * their answers. Returns at once while the server has not been started.
     */
    public static void awaitQuiet(long quietMs, long maxMs) {
        Class<?> home = home();
        if (home != Backend.class) {
            call(home, "awaitQuiet", new Class<?>[]{long.class, long.class}, quietMs, maxMs);
            return;
        }
        if (worker == null) {
            return;
        }
        long start = System.currentTimeMillis();
        long end = start + maxMs;
        try {
            do {
                Thread.sleep(10);
                worker.submit(() -> { }).get();
            } while (System.currentTimeMillis() < end
                    && System.currentTimeMillis() - Math.max(start, lastAnswered) < quietMs);
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Until the next {@link #reset}, every request whose URI contains uriPart is answered HTTP 500: the
     * app's failed-request path (a network or server error).
     */
    public static void fail(String uriPart) {
        Class<?> home = home();
        if (home != Backend.class) {
            call(home, "fail", new Class<?>[]{String.class}, uriPart);
            return;
        }
        BROKEN.add(uriPart);
    }

    /** Takes back {@link #fail}: the requests are answered again. */
    public static void heal(String uriPart) {
        Class<?> home = home();
        if (home != Backend.class) {
            call(home, "heal", new Class<?>[]{String.class}, uriPart);
            return;
        }
        BROKEN.remove(uriPart);
    }

    private static void start(int wanted) {
        try {
            final Router router = routes();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wanted), 0);
            s.createContext("/", exchange -> serve(router, exchange));
            // One worker thread: handlers change the state one request at a time.
            ExecutorService w = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(w);
            // Started from a daemon thread, so that the dispatcher thread it makes is a daemon too
            // and the in-process server never holds the JVM open.
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            worker = w;
            port = s.getAddress().getPort();
            tlsPort = Tls.start(port);
            System.setProperty("backend.port", String.valueOf(port));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend: cannot start on port " + wanted, e);
        }
    }

    private static void serve(Router router, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request req = new Request(exchange);
            Handler handler = router.find(req);
            String uri = exchange.getRequestURI().toString();
            if (BROKEN.stream().anyMatch(uri::contains)) {
                reply = Reply.error(500, "failed for a test: " + uri);
            } else if (handler == null) {
                reply = Reply.notFound("no route " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                System.err.println("backend: 404 " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            } else {
                reply = handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
        lastAnswered = System.currentTimeMillis();
    }

    private static Class<?> home() {
        try {
            return Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return Backend.class;
        }
    }

    private static Object call(Class<?> home, String name, Class<?>[] types, Object... args) {
        try {
            return home.getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone: {@code java backend.Backend [port]} (default: a free port). */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on 127.0.0.1:" + port + " (https tunnels: " + tlsPort + ")");
        Thread.currentThread().join();
    }
}
