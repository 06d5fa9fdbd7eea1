package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's endpoints, by the app's "module/method" paths.
 */
final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        // 顺序有关：common/getShareInfo、common/getSearchList 和打赏订单按类型分给各模块，
        // 后注册的路由只接自己的类型，其余交给先注册的同一路径（s.routes.get 取到的前一路由）
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        SettingsRoutes.register(s);
        WorkplaceRoutes.register(s);
        ResumeRoutes.register(s);
        WorkplaceListRoutes.register(s);
        FriendRoutes.register(s);
        CircleRoutes.register(s);
        MessageRoutes.register(s);
        CourseRoutes.register(s);
        ExamRoutes.register(s);
        WalletRoutes.register(s);
        MineRoutes.register(s);
        SceneRoutes.register(s);
        EventRoutes.register(s);
        ForumRoutes.register(s);
        // 后台配置：App 参数、最新版本、启动广告
        s.route("common/getAppValue", c -> s.data.getAsJsonArray("appValues"));
        s.route("common/checkUpdate", c -> checkUpdate(s, c));
        s.route("common/getBanners", c -> banners(s, c));

        // 上传：返回文件地址，多个以逗号分隔
        s.route("common/upload", c -> {
            StringBuilder urls = new StringBuilder();
            if (!c.body.has("uploaded")) return StubServer.fail("没有上传文件");
            for (JsonElement name : c.body.getAsJsonArray("uploaded")) {
                urls.append(urls.length() == 0 ? "" : ",").append(s.fileUrl(name.getAsString()));
            }
            return urls.length() == 0 ? StubServer.fail("没有上传文件") : urls.toString();
        });

        // 账号
        s.route("member/login", c -> login(s, c));
        s.route("user/getWorkState", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            JsonObject state = new JsonObject();
            // 未完成求职者资料的用户没有工作状态
            if (c.user.has("workState")) state.add("state", c.user.get("workState"));
            return state;
        });
        s.route("user/getCompany", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            return c.user.has("company") ? WorkplaceRoutes.company(s, c.user) : StubServer.fail("未找到公司信息");
        });
    }

    /** A newer version than the one the app sends: one row (totalCount 1), else none. */
    static Object checkUpdate(StubServer s, StubServer.Call c) {
        JsonObject latest = s.data.getAsJsonObject("latestVersion");
        String ver = c.str("ver");
        if (ver == null || compareVersions(latest.get("version").getAsString(), ver) <= 0) {
            return new StubServer.Reply(0, "已是最新版本", null, 0);
        }
        JsonObject update = latest.deepCopy();
        update.addProperty("url", s.fileUrl(latest.get("file").getAsString()));
        update.remove("file");
        return new StubServer.Reply(0, "发现新版本", update, 1);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The banners of the section asked for, with their pictures served by this server. */
    static Object banners(StubServer s, StubServer.Call c) {
        int section = c.num("section", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("section").getAsInt() == section) {
                JsonObject row = b.deepCopy();
                row.addProperty("pic", s.fileUrl(b.get("pic").getAsString()));
                rows.add(row);
            }
        }
        return StubServer.page(rows);
    }

    /** Checks the user name and password against the users registered here. */
    static Object login(StubServer s, StubServer.Call c) {
        String username = c.str("username");
        JsonObject user = username == null ? null : s.users.get(username);
        if (user == null) return StubServer.fail("账号不存在，请先注册");
        if (!user.get("password").getAsString().equals(c.str("password"))) {
            return StubServer.fail("密码错误");
        }
        return loginResult(s, user);
    }

    static JsonObject loginResult(StubServer s, JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("token", s.newToken(user));
        result.addProperty("userId", user.get("id").getAsInt());
        result.add("userInfo", user.getAsJsonObject("info"));
        result.addProperty("expires_in", 7 * 24 * 3600);
        return result;
    }
}
