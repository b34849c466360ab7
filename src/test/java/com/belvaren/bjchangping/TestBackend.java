package com.belvaren.bjchangping;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import backend.Backend;

/**
 * The one place where tests and the start reach the backend replacement: starts it once per JVM
 * and points the JVM's http proxy at it, then checks that an app URL is routed there.
 */
public final class TestBackend {

    /** An address the app calls (MainActivity's Testing/index). */
    public static final String PROBE = "http://203.0.113.70:81/jhxt/api.php?s=/Testing/index/";

    private static SSLContext trust;

    private TestBackend() {
    }

    /** Starts the server (once), sets the proxy and guards it; returns the server's port. */
    public static synchronized int start() {
        int port = Backend.startOnce();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // https too: a tunnel ends at this machine, in TLS with a certificate for the juhe hosts, which the
        // JVM trusts as a test device trusts its own CA; for other hosts (the map SDK's searches) it fails there
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(Backend.tlsPort()));
        if (trust == null) {
            trust = Backend.clientContext();
            SSLContext.setDefault(trust);
            HttpsURLConnection.setDefaultSSLSocketFactory(trust.getSocketFactory());
        }
        System.clearProperty("http.nonProxyHosts");
        List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(PROBE));
        Proxy proxy = proxies.isEmpty() ? Proxy.NO_PROXY : proxies.get(0);
        InetSocketAddress to = proxy.address() instanceof InetSocketAddress ? (InetSocketAddress) proxy.address() : null;
        if (proxy.type() != Proxy.Type.HTTP || to == null || to.getPort() != port
                || !"127.0.0.1".equals(to.getHostString())) {
            throw new IllegalStateException("the app's requests would not reach the backend replacement: "
                    + PROBE + " -> " + proxies);
        }
        return port;
    }

    /** Puts every area of the server back to its seed data. */
    public static void reset() {
        start();
        Backend.reset();
    }

    /** Until the next reset, requests whose URI contains uriPart fail (HTTP 500), as on a network or server error. */
    public static void fail(String uriPart) {
        start();
        Backend.fail(uriPart);
    }

    /** The requests that {@link #fail} broke are answered again. */
    public static void heal(String uriPart) {
        start();
        Backend.heal(uriPart);
    }

    /** The server's live state of one area (e.g. "news"), to check what was stored. */
    public static Map<String, Object> state(String area) {
        start();
        return Backend.state(area);
    }
}
