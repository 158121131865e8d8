package com.alvito.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The backend stand-in: a small HTTPS server on 127.0.0.1 that is also an HTTP proxy.
 *
 * The app keeps its hosts (https://m.shop.example ...). {@link #start()} sets the JVM's proxy
 * settings (https.proxyHost/https.proxyPort, http.proxyHost/http.proxyPort) to this server and the
 * trust settings (javax.net.ssl.trustStore*, SSLContext default) to a store holding the server's
 * own certificate authority. A client then sends "CONNECT m.shop.example:443"; the server answers
 * it itself, ends TLS with a certificate for that host issued by its authority, and serves the
 * HTTP/1.1 requests inside from the route registry. Plain-HTTP proxy requests and direct requests
 * are served the same way. {@link #stop()} closes it and puts the proxy settings back.
 */
public final class BackendServer implements AutoCloseable {
    private static final String[] PROXY_KEYS = {"https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort"};

    private final Store store;
    private final Routes routes = new Routes();
    private final Certificates certificates;
    private final ServerSocket serverSocket;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> savedProperties = new LinkedHashMap<>();
    private volatile boolean running = true;

    private BackendServer(Store store, Path workDir) throws Exception {
        this.store = store;
        this.certificates = new Certificates(workDir);
        for (Endpoints e : discoverEndpoints()) {
            routes.owner(e.getClass().getSimpleName());
            e.register(routes);
        }
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "backend-accept-" + port());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server with the shipped data and points this JVM's HTTPS and HTTP traffic at it. */
    public static BackendServer start() throws Exception {
        return start(Store.load());
    }

    /** Starts a server over the given store and points this JVM's HTTPS and HTTP traffic at it. */
    public static BackendServer start(Store store) throws Exception {
        BackendServer server = new BackendServer(store, workDir());
        server.pointJvmHere();
        forgetAppHttpClients(BackendServer.class.getClassLoader());
        return server;
    }

    /**
     * The app keeps one OkHttpClient per process (lib/nethard OKHttpFactory) and one Retrofit per
     * base URL (RetrofitFactory); a client built before the trust settings were made would not
     * trust the server. Both caches are emptied (by reflection: the app does not know this class)
     * so the app's next request builds its client with the settings above.
     */
    static void forgetAppHttpClients(ClassLoader loader) {
        try {
            Class<?> okFactory = Class.forName("com.alvito.maxstore.lib.nethard.factory.OKHttpFactory", true, loader);
            java.lang.reflect.Field client = okFactory.getDeclaredField("mSingleClient");
            client.setAccessible(true);
            synchronized (okFactory.getField("INSTANCE").get(null)) {
                client.set(null, null);
            }
            Class<?> retrofitFactory = Class.forName("com.alvito.maxstore.lib.nethard.factory.RetrofitFactory", true, loader);
            java.lang.reflect.Field retrofits = retrofitFactory.getDeclaredField("retrofits");
            retrofits.setAccessible(true);
            synchronized (retrofitFactory.getField("INSTANCE").get(null)) {
                ((Map<?, ?>) retrofits.get(null)).clear();
            }
        } catch (ClassNotFoundException | LinkageError notInBuild) {
            // the app's network layer is not in this build
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("[backend] could not reset the app's HTTP clients: " + e);
        }
    }

    /** Runs a server until the process is ended; prints how to reach it. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start();
        System.out.println("[backend] proxy 127.0.0.1:" + server.port() + ", CA " + server.certificates.authorityPem()
                + ", routes " + server.routes.keys().size());
        Thread.currentThread().join();
    }

    /** Where the certificate authority and trust store are kept: -Dbackend.dir, else target/backend. */
    static Path workDir() {
        String dir = System.getProperty("backend.dir");
        return Path.of(dir != null ? dir : "target" + File.separator + "backend").toAbsolutePath();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public Store store() {
        return store;
    }

    public Routes routes() {
        return routes;
    }

    /** The requests served so far, as "METHOD https://host/path?query". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The trust store holding the server's authority (PKCS12, password {@link #trustStorePassword()}). */
    public Path trustStore() {
        return certificates.trustStore();
    }

    public String trustStorePassword() {
        return new String(Certificates.PASSWORD);
    }

    /** A TLS context trusting the server (for clients that are given one explicitly). */
    public SSLContext clientSslContext() throws Exception {
        return certificates.clientContext();
    }

    private void pointJvmHere() throws Exception {
        for (String k : PROXY_KEYS) savedProperties.put(k, System.getProperty(k));
        String port = String.valueOf(port());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        // OkHttp (JVM platform and Conscrypt platform) builds its trust manager from the default
        // TrustManagerFactory, which reads these properties.
        System.setProperty("javax.net.ssl.trustStore", certificates.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // HttpsURLConnection users (e.g. downloads) take the default context.
        try {
            SSLContext ctx = certificates.clientContext();
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        } catch (Exception | Error e) {
            System.err.println("[backend] default TLS context not replaced: " + e);
        }
    }

    /** Stops the server and restores the proxy settings it changed. */
    public void stop() {
        if (!running) return;
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        String port = String.valueOf(port());
        if (port.equals(System.getProperty("https.proxyPort"))) {
            for (Map.Entry<String, String> e : savedProperties.entrySet()) {
                if (e.getValue() == null) System.clearProperty(e.getKey());
                else System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void close() {
        stop();
    }

    // ---- endpoint discovery ----

    /** Every class of this package implementing {@link Endpoints}, in name order. */
    private static List<Endpoints> discoverEndpoints() throws Exception {
        String pkg = BackendServer.class.getPackageName();
        String pkgPath = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        URL url = BackendServer.class.getResource(BackendServer.class.getSimpleName() + ".class");
        if (url != null && "file".equals(url.getProtocol())) {
            Path dir = Path.of(url.toURI()).getParent();
            try (Stream<Path> files = Files.list(dir)) {
                files.map(p -> p.getFileName().toString())
                        .filter(n -> n.endsWith(".class") && !n.contains("$"))
                        .forEach(n -> names.add(pkg + "." + n.substring(0, n.length() - 6)));
            }
        } else if (url != null && "jar".equals(url.getProtocol())) {
            String jarPath = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
            try (JarFile jar = new JarFile(URI.create("file:" + jarPath).getPath())) {
                jar.stream().map(e -> e.getName())
                        .filter(n -> n.startsWith(pkgPath + "/") && n.endsWith(".class") && !n.contains("$")
                                && n.indexOf('/', pkgPath.length() + 1) < 0)
                        .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
            }
        }
        Collections.sort(names);
        List<Endpoints> out = new ArrayList<>();
        ClassLoader loader = BackendServer.class.getClassLoader();
        for (String n : names) {
            Class<?> c = Class.forName(n, false, loader);
            if (Endpoints.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                out.add((Endpoints) c.getDeclaredConstructor().newInstance());
            }
        }
        return out;
    }

    // ---- connections ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                open.add(s);
                Thread t = new Thread(() -> serveConnection(s), "backend-conn-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serveConnection(Socket socket) {
        Socket current = socket;
        try {
            socket.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            RawRequest first = readRequest(in);
            if (first == null) return;
            if ("CONNECT".equals(first.method)) {
                String authority = first.target;
                int colon = authority.lastIndexOf(':');
                String host = colon > 0 ? authority.substring(0, colon) : authority;
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLContext ctx = certificates.contextFor(host);
                // the client waits for the answer to CONNECT, so nothing of its handshake is buffered yet
                SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                current = tls;
                open.add(tls);
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                OutputStream tout = new BufferedOutputStream(tls.getOutputStream());
                RawRequest r;
                while (running && (r = readRequest(tin)) != null) {
                    if (!exchange(r, host, true, tout)) break;
                }
            } else {
                RawRequest r = first;
                do {
                    String host;
                    boolean secure = false;
                    if (r.target.startsWith("http://") || r.target.startsWith("https://")) {
                        URI uri = URI.create(r.target);
                        host = uri.getHost();
                        secure = r.target.startsWith("https://");
                        r.target = (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                                + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                    } else {
                        String h = r.headers.getOrDefault("host", "localhost");
                        host = h.contains(":") ? h.substring(0, h.lastIndexOf(':')) : h;
                    }
                    if (!exchange(r, host, secure, out)) break;
                } while (running && (r = readRequest(in)) != null);
            }
        } catch (SocketException | EOFException ignored) {
            // client went away
        } catch (Exception e) {
            if (running) System.err.println("[backend] connection failed: " + e);
        } finally {
            try {
                current.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            open.remove(socket);
            open.remove(current);
        }
    }

    /** Serves one request; false when the connection is to be closed afterwards. */
    private boolean exchange(RawRequest raw, String host, boolean secure, OutputStream out) throws IOException {
        HttpRequest req = new HttpRequest(raw.method, host, raw.target, raw.headers, raw.body, secure);
        log.add(req.toString());
        HttpResponse resp = dispatch(req);
        boolean close = "close".equalsIgnoreCase(raw.headers.get("connection"));
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(resp.status).append(' ').append(HttpResponse.reason(resp.status)).append("\r\n");
        for (String[] h : resp.headers) head.append(h[0]).append(": ").append(h[1]).append("\r\n");
        boolean headOnly = "HEAD".equals(raw.method);
        head.append("Content-Length: ").append(resp.body.length).append("\r\n");
        head.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!headOnly) out.write(resp.body);
        out.flush();
        return !close;
    }

    /** Finds the route and runs it under the store's lock; business failures become envelopes. */
    HttpResponse dispatch(HttpRequest req) {
        Handler h = routes.find(req.method, req.path);
        if (h == null) {
            if (routes.hasPath(req.path)) return envelopeResponse(405, "405", "method not allowed", null);
            return envelopeResponse(404, "404", "no such endpoint: " + req.path, null);
        }
        try {
            Object result;
            synchronized (store) {
                Exchange ex = new Exchange(req, store);
                refuseGuest(ex);
                result = h.handle(ex);
            }
            if (result instanceof HttpResponse) return (HttpResponse) result;
            return HttpResponse.json(200, success(result));
        } catch (ApiError e) {
            return envelopeResponse(200, e.code, e.getMessage(), null);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return envelopeResponse(500, "500", "server error: " + e, null);
        }
    }

    /**
     * What needs an account, where the app itself asks a guest to log in: welfare cards, receiving a coupon, the
     * settings' account items and the switch of shop.
     */
    private static final List<String> ACCOUNT_ONLY = List.of(
            "/df-gw/user/card/h5frontpagequery", "/df-gw/user/card/frontaggdetail", "/df-gw/user/card/geno2ocardqrcode",
            "/df-gw/user/card/frontlockcard", "/gw/app/bfd/cms/market/front/receive/max",
            "/gw/app/user/info/external/update", "/gw/app/user/info/external/mobile/update",
            "/df-gw/user/info/dfPasswordUpdate", "/df-gw/user/info/updatePayPassword", "/df-gw/user/info/logoff",
            "/df-gw/user/login/switch");

    /** A traveler's (guest's) or experience user's call to what needs an account is refused with the code of its mode. */
    private static void refuseGuest(Exchange ex) {
        Store.Session s = ex.optionalSession();
        if (s == null || ACCOUNT_ONLY.stream().noneMatch(ex.request.path::endsWith)) return;
        if ("traveler".equals(s.kind)) throw new ApiError(ApiError.GUEST_MODE, "游客模式暂不支持该操作，请登录");
        if ("experience".equals(s.kind)) throw new ApiError(ApiError.EXPERIENCE_MODE, "体验模式暂不支持该操作，请登录");
    }

    private static final Gson GSON = new Gson();

    /** The app's ResponseX envelope for a success: code "200", success true, the payload in data. */
    public static JsonObject success(Object data) {
        JsonObject env = envelope("200", "success");
        env.addProperty("success", true);
        env.add("data", toJson(data));
        return env;
    }

    static JsonObject envelope(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.addProperty("errMsg", "200".equals(code) ? "" : message);
        env.addProperty("msg", message);
        env.addProperty("success", false);
        env.add("data", JsonNull.INSTANCE);
        return env;
    }

    private static HttpResponse envelopeResponse(int status, String code, String message, Object data) {
        JsonObject env = envelope(code, message);
        if (data != null) env.add("data", toJson(data));
        return HttpResponse.json(status, env);
    }

    static JsonElement toJson(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) return new JsonPrimitive((String) data);
        if (data instanceof Number) return new JsonPrimitive((Number) data);
        if (data instanceof Boolean) return new JsonPrimitive((Boolean) data);
        return GSON.toJsonTree(data);
    }

    // ---- HTTP/1.1 reading ----

    private static final class RawRequest {
        String method;
        String target;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
    }

    /** One request from the stream, or null at a clean end of stream. */
    private static RawRequest readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) line = readLine(in);
        if (line == null) return null;
        String[] parts = line.split(" ");
        if (parts.length < 2) throw new IOException("bad request line: " + line);
        RawRequest r = new RawRequest();
        r.method = parts[0];
        r.target = parts[1];
        String h;
        while ((h = readLine(in)) != null && !h.isEmpty()) {
            int colon = h.indexOf(':');
            if (colon > 0) r.headers.put(HttpRequest.lower(h.substring(0, colon).trim()), h.substring(colon + 1).trim());
        }
        if ("CONNECT".equals(r.method)) return r;
        String te = r.headers.get("transfer-encoding");
        if (te != null && te.toLowerCase().contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) throw new EOFException();
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
                if (n == 0) {
                    while ((h = readLine(in)) != null && !h.isEmpty()) {
                        // trailers ignored
                    }
                    break;
                }
                body.write(readFully(in, n));
                readLine(in);
            }
            r.body = body.toByteArray();
        } else {
            String len = r.headers.get("content-length");
            if (len != null) r.body = readFully(in, Integer.parseInt(len.trim()));
        }
        return r;
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = in.readNBytes(n);
        if (b.length < n) throw new EOFException();
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') buf.write(c);
        }
        if (c == -1 && buf.size() == 0) return null;
        return buf.toString(StandardCharsets.UTF_8);
    }
}
