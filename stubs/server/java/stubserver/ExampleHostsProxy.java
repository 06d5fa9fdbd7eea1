package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The phone's network proxy for the fixed outside hosts the app names (the H5 scene service's
 * *.example hosts, see SceneService.HOSTS), not part of the app: a plain HTTP proxy on 127.0.0.1
 * that hands each request to the stand-in server. An https request (CONNECT) is answered with the
 * certificate in example-hosts.p12, made for those host names, which the runner has the phone
 * trust. The runner sets selector() as the phone's proxy setting; other hosts go direct.
 */
public class ExampleHostsProxy {
    static final String KEYSTORE = "example-hosts.p12";
    static final char[] KEYSTORE_PASSWORD = "stand-in".toCharArray();

    private final ServerSocket socket;
    private final int target;
    private final SSLContext tls;

    ExampleHostsProxy(int target) throws IOException {
        this.target = target;
        try (InputStream in = StubServer.resource(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** The proxy setting for the hosts the stand-ins serve. */
    public ProxySelector selector() {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", socket.getLocalPort()));
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return SceneService.HOSTS.contains(uri.getHost()) ? Collections.singletonList(proxy)
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    /** A trust store file holding the certificate the proxy answers https with. */
    public static String trustStore() throws IOException {
        java.io.File file = java.io.File.createTempFile("example-hosts", ".p12");
        file.deleteOnExit();
        try (InputStream in = StubServer.resource(KEYSTORE)) {
            java.nio.file.Files.write(file.toPath(), StubServer.readAll(in));
        }
        return file.getPath();
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            if (first.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
                secure.setUseClientMode(false);
                pipe(secure, secure.getInputStream(), new byte[0]);
            } else {
                pipe(client, in, head);
            }
        } catch (IOException e) {
            close(client);
        }
    }

    /** Passes the request (what was read of it first) to the stand-in server and its answers back. */
    private void pipe(Socket client, InputStream in, byte[] start) throws IOException {
        Socket server = new Socket("127.0.0.1", target);
        OutputStream toServer = server.getOutputStream();
        toServer.write(start);
        toServer.flush();
        daemon(() -> copy(in, toServer, server, client));
        copy(server.getInputStream(), client.getOutputStream(), server, client);
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
            byte[] bytes = out.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') break;
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, Socket a, Socket b) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            close(a);
            close(b);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task, "example-hosts-proxy");
        t.setDaemon(true);
        t.start();
    }
}
