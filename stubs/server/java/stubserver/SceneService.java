package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside H5 scene service (micro-sites a user makes on its website), not part of
 * the app: answers the service's paths at its fixed *.example hosts, reached through
 * ExampleHostsProxy. The service signs in with the app's own accounts. What requests stored lives
 * on the user (key "scenes"): each scene with its visits ("views": day, from) and the entries its
 * form received ("entries"). The example account's scenes (stub-data.json "sceneDemo") are what
 * the service's operator put there. Answers carry the service's own code 200 for success.
 *
 * API (apih5 hosts): token/main.json, {token}/user/scene.json (my scenes), {token}/user/scenetpl.json
 * ?classid=ACCOUNT (that account's scenes), {token}/user/sceneopen.json?sceneid, {dm}/user/scenedata/
 * day.json?sceneid&time=today|7|30|yyyy-MM-dd, {dm}/user/sceneform.json?sceneid. Website (h5 hosts):
 * user/apilogin.json, user/savescene.json (a signed-in user makes a scene), show/ALIAS.html (a visit,
 * from=timeline|groupmessage|singlemessage as WeChat marks shared links; a POST is a form entry).
 */
class SceneService {
    static final Set<String> HOSTS = new HashSet<>(Arrays.asList("h5.app.example", "apih5.app.example",
            "api.app.example", "apih5.example", "h5.service.example", "apih5.service.example",
            "h5.scenes.example", "h5.showcase.example", "cdn.example"));

    private final StubServer s;
    /** Accounts the service's operator made (the example scenes), by mobile. */
    private final Map<String, JsonObject> operatorAccounts = new ConcurrentHashMap<>();
    /** Signed-in service users by access token. */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    SceneService(StubServer s) {
        this.s = s;
        JsonObject demo = s.data.getAsJsonObject("sceneDemo");
        if (demo != null) operatorAccounts.put(demo.get("mobile").getAsString(), demo);
    }

    static boolean serves(String host) {
        return host != null && HOSTS.contains(host.replaceAll(":\\d+$", ""));
    }

    void handle(HttpExchange ex, JsonObject query) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        String[] p = path.split("/");
        JsonObject answer;
        if (path.equals("token/main.json")) {
            answer = token(query);
        } else if (path.equals("user/apilogin.json")) {
            answer = account(query) == null ? error(401, "用户名或密码错误") : ok("登录成功");
        } else if (path.equals("user/savescene.json")) {
            answer = saveScene(query);
        } else if (p.length == 2 && p[0].equals("show") && p[1].endsWith(".html")) {
            page(ex, p[1].substring(0, p[1].length() - 5), query);
            return;
        } else if (p.length >= 3 && p[1].equals("user")) {
            answer = api(p[0], path.substring(p[0].length() + "/user/".length()), query);
        } else {
            send(ex, 404, "text/plain", "");
            return;
        }
        System.out.println("[scene-service] " + path + " -> " + answer.get("code") + " " + answer.get("message"));
        send(ex, 200, "application/json;charset=utf-8", StubServer.GSON.toJson(answer));
    }

    private JsonObject api(String token, String call, JsonObject q) {
        JsonObject user = tokens.get(token);
        switch (call) {
            case "scene.json": {
                if (user == null) return error(401, "请重新登录");
                JsonObject result = list(user);
                JsonObject info = user.getAsJsonObject("info");
                JsonObject owner = new JsonObject();
                for (String key : new String[]{"id", "mobile", "truename", "face", "username"}) {
                    if (info.has(key)) owner.add(key, info.get(key));
                }
                result.add("user", owner);
                return result;
            }
            case "scenetpl.json": {
                if (user == null) return error(401, "请重新登录");
                JsonObject account = user(str(q, "classid"));
                JsonObject result = account == null ? list(new JsonObject()) : list(account);
                result.addProperty("classid", str(q, "classid"));
                return result;
            }
            case "sceneopen.json": {
                JsonObject scene = scene(str(q, "sceneid"));
                if (user == null) return error(401, "请重新登录");
                if (scene == null) return error(404, "场景不存在");
                scene.addProperty("switch", "0");
                return ok("场景已开启");
            }
            case "scenedata/day.json": {
                JsonObject scene = scene(str(q, "sceneid"));
                if (scene == null) return error(404, "场景不存在");
                JsonObject result = ok("成功");
                result.add("obj", dayData(scene, str(q, "time")));
                return result;
            }
            case "sceneform.json": {
                JsonObject scene = scene(str(q, "sceneid"));
                if (scene == null) return error(404, "场景不存在");
                JsonObject result = ok("成功");
                Map<String, JsonObject> projects = new LinkedHashMap<>();
                for (JsonElement e : array(scene, "entries")) {
                    String page = str(e.getAsJsonObject(), "pageid");
                    JsonObject project = projects.computeIfAbsent(page, k -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("pageid", k);
                        o.addProperty("name", str(scene, "name") + " 第" + k + "页表单");
                        o.addProperty("count", 0);
                        return o;
                    });
                    project.addProperty("count", project.get("count").getAsInt() + 1);
                }
                JsonArray rows = new JsonArray();
                projects.values().forEach(rows::add);
                // 没有提交过的表单: project 为空
                if (rows.size() > 0) result.add("project", rows);
                return result;
            }
            default:
                return error(404, "接口不存在");
        }
    }

    /** Visits of the period (today, the last 7 or 30 days, or one day yyyy-MM-dd) by where they came from. */
    private static JsonObject dayData(JsonObject scene, String time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        Set<String> days = new HashSet<>();
        if (time.matches("\\d+")) {
            for (int i = 0; i < Integer.parseInt(time); i++) days.add(day.format(new Date(now - i * 86_400_000L)));
        } else {
            days.add("today".equals(time) ? day.format(new Date(now)) : time);
        }
        int circle = 0, group = 0, wei = 0, app = 0;
        for (JsonElement e : array(scene, "views")) {
            JsonObject view = e.getAsJsonObject();
            if (!days.contains(str(view, "day"))) continue;
            switch (str(view, "from")) {
                case "timeline": circle++; break;
                case "groupmessage": group++; break;
                case "singlemessage": wei++; break;
                default: app++; break;
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("circle_browse", circle);
        obj.addProperty("group_browse", group);
        obj.addProperty("wei_browse", wei);
        obj.addProperty("app_browse", app);
        obj.addProperty("browse", circle + group + wei + app);
        return obj;
    }

    private JsonObject token(JsonObject q) {
        JsonObject user = account(q);
        if (user == null) return error(401, "用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject result = ok("成功");
        result.addProperty("access_token", token);
        result.addProperty("userid", user.getAsJsonObject("info").get("id").getAsString());
        return result;
    }

    /** The website's "new scene" form of a signed-in user: name, description, cover picture. */
    private JsonObject saveScene(JsonObject q) {
        JsonObject user = account(q);
        if (user == null) return error(401, "请先登录");
        if (str(q, "name").isEmpty()) return error(400, "请填写场景名称");
        int id = s.newId();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject scene = new JsonObject();
        scene.addProperty("id", String.valueOf(id));
        scene.addProperty("alias", "s" + id);
        scene.addProperty("name", str(q, "name"));
        scene.addProperty("description", str(q, "description"));
        scene.addProperty("picurl", str(q, "picurl"));
        scene.addProperty("switch", "0");
        scene.addProperty("isrelease", "1");
        scene.addProperty("time", now);
        scene.addProperty("updatetime", now);
        synchronized (user) {
            if (!user.has("scenes")) user.add("scenes", new JsonArray());
            user.getAsJsonArray("scenes").add(scene);
        }
        JsonObject result = ok("场景已创建");
        result.add("scene", scene);
        return result;
    }

    /** A scene page: a visit is counted; a POST is an entry of the page's form. */
    private void page(HttpExchange ex, String alias, JsonObject q) throws IOException {
        JsonObject scene = sceneByAlias(alias);
        if (scene == null) {
            send(ex, 404, "text/html;charset=utf-8", "<html><body>场景不存在</body></html>");
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String message;
        synchronized (scene) {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", String.valueOf(s.newId()));
                entry.addProperty("pageid", q.has("pageid") ? str(q, "pageid") : "1");
                entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                JsonObject fields = q.deepCopy();
                fields.remove("pageid");
                entry.add("json", fields);
                add(scene, "entries", entry);
                message = "提交成功";
            } else {
                JsonObject view = new JsonObject();
                view.addProperty("day", day);
                view.addProperty("from", str(q, "from"));
                view.addProperty("shared", q.has("u"));
                add(scene, "views", view);
                message = "";
            }
        }
        System.out.println("[scene-service] show/" + alias + ".html " + ex.getRequestMethod() + " " + message);
        send(ex, 200, "text/html;charset=utf-8", "<html><head><title>" + str(scene, "name") + "</title></head><body><h1>"
                + str(scene, "name") + "</h1><p>" + str(scene, "description") + "</p><p>" + message + "</p></body></html>");
    }

    /** The scene with a show URL's alias (https://HOST/show/ALIAS.html), for the app's own server. */
    JsonObject sceneByUrl(String url) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/show/([^/?#]+)\\.html").matcher(url == null ? "" : url);
        return m.find() ? sceneByAlias(m.group(1)) : null;
    }

    private JsonObject sceneByAlias(String alias) {
        for (JsonObject user : accounts()) {
            for (JsonElement e : array(user, "scenes")) {
                if (alias.equals(str(e.getAsJsonObject(), "alias"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject scene(String id) {
        for (JsonObject user : accounts()) {
            for (JsonElement e : array(user, "scenes")) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Iterable<JsonObject> accounts() {
        java.util.List<JsonObject> all = new java.util.ArrayList<>(s.users.values());
        all.addAll(operatorAccounts.values());
        return all;
    }

    private JsonObject user(String mobile) {
        return s.users.containsKey(mobile) ? s.users.get(mobile) : operatorAccounts.get(mobile);
    }

    /** The app account the request signs in with (user, password as the app sends it, or as typed on the website). */
    private JsonObject account(JsonObject q) {
        JsonObject user = s.users.get(str(q, "user"));
        String password = user == null ? null : str(user, "password");
        return user != null && (password.equals(str(q, "password")) || password.equals(md5(str(q, "password")))) ? user : null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of scenes as the service lists them, with the counts of visits and shared visits. */
    private static JsonObject list(JsonObject account) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(account, "scenes")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            int shared = 0;
            for (JsonElement v : array(row, "views")) if (v.getAsJsonObject().get("shared").getAsBoolean()) shared++;
            row.addProperty("browse", String.valueOf(array(row, "views").size()));
            row.addProperty("share", String.valueOf(shared));
            row.addProperty("form", String.valueOf(array(row, "entries").size()));
            row.remove("views");
            row.remove("entries");
            rows.add(row);
        }
        JsonObject result = ok("成功");
        result.addProperty("PageIndex", 1);
        result.addProperty("PageSize", Math.max(rows.size(), 1));
        result.addProperty("PageCount", 1);
        result.addProperty("total", rows.size());
        result.add("list", rows);
        return result;
    }

    private static void add(JsonObject o, String key, JsonObject row) {
        if (!o.has(key)) o.add(key, new JsonArray());
        o.getAsJsonArray(key).add(row);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        StubServer.send(ex, status, text.getBytes(StandardCharsets.UTF_8), type);
    }
}
