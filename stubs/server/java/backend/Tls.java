// Stand-in for the app's backend: the end of the app's https tunnels, answered by the same routes.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The JVM's https proxy setting points here: each CONNECT gets "200", then TLS with a certificate made
 * at start (JDK keytool) for the hosts the app reaches by https, and the decrypted requests go on to the
 * plain server. {@link #clientContext()} trusts that certificate, as a test device trusts its own CA.
 */
final class Tls {

    /** The names the certificate holds: the juhe data APIs. */
    private static final String HOSTS = "dns:v.juhe.cn,dns:op.juhe.cn";
    private static final char[] PASSWORD = "backend".toCharArray();

    private static KeyStore keys;

    private Tls() {
    }

    /** Starts the tunnel end on a free port of 127.0.0.1, passing requests to plainPort; returns its port. */
    static int start(int plainPort) throws IOException {
        try {
            File store = File.createTempFile("backend", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "backend", "-keyalg", "EC", "-keysize", "256", "-validity", "30",
                    "-dname", "CN=backend", "-ext", "san=" + HOSTS, "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);
            // The provider's handshake tables are made now: a test host may put its own provider first later on.
            server.createSSLEngine();
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon("backend-tls", () -> {
                while (true) {
                    Socket client = socket.accept();
                    daemon("backend-tunnel", () -> tunnel(client, server, plainPort));
                }
            });
            return socket.getLocalPort();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A TLS context that trusts the certificate of this tunnel end. */
    static SSLContext clientContext() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        Certificate cert = keys.getCertificate("backend");
        trusted.setCertificateEntry("backend", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    private static void tunnel(Socket client, SSLContext server, int plainPort) throws IOException {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tls = (SSLSocket) server.getSocketFactory().createSocket(c, null, c.getPort(), false);
            tls.setUseClientMode(false);
            try (Socket plain = new Socket(InetAddress.getByName("127.0.0.1"), plainPort)) {
                daemon("backend-tunnel-up", () -> pipe(tls.getInputStream(), plain.getOutputStream(), plain));
                pipe(plain.getInputStream(), tls.getOutputStream(), tls);
            }
        }
    }

    /** The proxy request's lines up to the empty one; nothing of the TLS bytes behind them. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            if (head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString("ISO-8859-1");
    }

    /** Copies until the end of in, then ends the output of the other side. */
    private static void pipe(InputStream in, OutputStream out, Socket to) throws IOException {
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed: the tunnel ends
        } finally {
            if (!to.isClosed() && !(to instanceof SSLSocket)) {
                to.shutdownOutput();
            } else {
                to.close();
            }
        }
    }

    private interface Work {
        void run() throws IOException;
    }

    private static void daemon(String name, Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                // a tunnel broken off by its client
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }
}
