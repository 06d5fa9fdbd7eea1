package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the app's own server (not part of the app): serves the app's API on 127.0.0.1 with
 * the JDK's HttpServer, keeps all data in memory, and answers in the envelope the app parses
 * ({code, message, totalCount, data}). What only an administrator would put on a server (app values,
 * the latest version, banners, dictionaries) comes from stub-data.json; everything else is what
 * requests stored. Outside services it stands in for (SMS codes) print what they generate.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One API call: the path's "module/method", the request fields and the signed-in user. */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final JsonObject user;

        Call(String path, JsonObject body, JsonObject user) {
            this.path = path;
            this.body = body;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int def) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply other than plain success. */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        final int totalCount;

        public Reply(int code, String message, Object data, int totalCount) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.totalCount = totalCount;
        }
    }

    /** A reply sent as it is, not in the envelope: a web page, a picture. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static Reply fail(String message) {
        return new Reply(1, message, null, 0);
    }

    public static Reply page(JsonArray rows) {
        return new Reply(0, "成功", rows, rows.size());
    }

    final HttpServer http;
    public final JsonObject data;
    final Map<String, Function<Call, Object>> routes = new LinkedHashMap<>();
    /** Users by user name (the mobile number). */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Signed-in users by session token. */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** SMS codes sent, by mobile number. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Notification stop settings, by user id or (not signed in) mobile number. */
    final Map<String, JsonObject> notifyStops = new ConcurrentHashMap<>();
    /** Uploaded and administrator files, by name. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Random random = new Random();
    /** The outside H5 scene service's stand-in and the proxy the runner points its hosts at. */
    final SceneService scenes;
    /** The AMap web service's stand-in (geocoding, POI search, input tips). */
    final MapService map;
    public ExampleHostsProxy proxy;
    int nextId = 1000;
    /** When the last request came in or was answered (System.nanoTime), so a client can wait for quiet. */
    public volatile long lastActivity = System.nanoTime();
    /** Requests being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    public StubServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(resource("stub-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement f : data.getAsJsonArray("files")) {
            try (InputStream in = resource("files/" + f.getAsString())) {
                files.put(f.getAsString(), readAll(in));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Routes.register(this);
        scenes = new SceneService(this);
        map = new MapService();
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        server.proxy = new ExampleHostsProxy(server.http.getAddress().getPort());
        System.out.println("[stub-server] listening at " + server.baseUrl());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The value the app's "base_ip" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    /** The last SMS code sent to a mobile number, as the user reads it off their phone. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A registered user's record (what requests stored for them), for a test to set up or read. */
    public JsonObject user(String mobile) {
        return users.get(mobile);
    }

    /** The notification stop setting stored for a user id or mobile number. */
    public JsonObject notifyStop(String key) {
        return notifyStops.get(key);
    }

    void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    String newCode() {
        String code = String.valueOf(100000 + random.nextInt(900000));
        return code;
    }

    int newId() {
        synchronized (this) {
            return ++nextId;
        }
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private void handle(HttpExchange ex) throws IOException {
        lastActivity = System.nanoTime();
        inFlight.incrementAndGet();
        try {
            String uri = ex.getRequestURI().getPath();
            if (SceneService.serves(ex.getRequestHeaders().getFirst("Host"))) {
                scenes.handle(ex, parseBody(ex));
                return;
            }
            if (MapService.serves(ex.getRequestHeaders().getFirst("Host"))) {
                map.handle(ex, parseBody(ex));
                return;
            }
            if (uri.startsWith("/files/")) {
                byte[] bytes = files.get(uri.substring("/files/".length()));
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/png");
                return;
            }
            String path = uri.startsWith("/api/") ? uri.substring("/api/".length()) : uri.substring(1);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("multipart/") ? parseUpload(ex, type) : parseBody(ex);
            JsonObject user = sessionUser(ex, body);
            Function<Call, Object> handler = routes.get(path);
            // 网页路径带编号，如 h5/activityView/12：按 "h5/activityView/" 找
            if (handler == null) handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            Object result;
            if (handler == null) {
                result = new Reply(404, "接口不存在：" + path, null, 0);
            } else {
                result = handler.apply(new Call(path, body, user));
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).bytes, ((Raw) result).type);
                return;
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(0, "成功", result, result == null ? 0 : 1);
            JsonObject env = new JsonObject();
            env.addProperty("code", reply.code);
            env.addProperty("message", reply.message);
            env.addProperty("totalCount", reply.totalCount);
            env.add("data", GSON.toJsonTree(reply.data));
            if (reply.data instanceof JsonObject && ((JsonObject) reply.data).has("token")
                    && path.startsWith("member/")) {
                ex.getResponseHeaders().add("Set-Cookie", "SESSION="
                        + ((JsonObject) reply.data).get("token").getAsString() + "; Path=/");
            }
            System.out.println("[stub-server] " + path + " -> " + reply.code + " " + reply.message);
            send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            lastActivity = System.nanoTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        } finally {
            lastActivity = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private JsonObject sessionUser(HttpExchange ex, JsonObject body) {
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
        if (token == null || !sessions.containsKey(token)) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    if (part.trim().startsWith("SESSION=")) token = part.trim().substring(8);
                }
            }
        }
        return token == null ? null : sessions.get(token);
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String query = ex.getRequestURI().getRawQuery();
        JsonObject body = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // 与真实服务端一样：JSON 正文只在未声明类型或声明为 JSON 时按 JSON 读
        if (text.startsWith("{") && (type == null || type.contains("application/json"))) {
            body = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            query = query == null ? text : query + "&" + text;
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    body.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return body;
    }

    /** Keeps each uploaded file part under a new name; the request fields get the file names. */
    private JsonObject parseUpload(HttpExchange ex, String type) throws IOException {
        byte[] all = readAll(ex.getRequestBody());
        String text = new String(all, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        JsonObject body = new JsonObject();
        JsonArray names = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                String original = file.group(1);
                String name = UUID.randomUUID().toString().replace("-", "")
                        + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                names.add(name);
            } else if (field.find()) {
                body.addProperty(field.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        body.add("uploaded", names);
        return body;
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    static InputStream resource(String name) {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing stub data: " + name);
        return in;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }
}
