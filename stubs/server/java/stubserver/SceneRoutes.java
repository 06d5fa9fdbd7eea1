package stubserver;

import com.google.gson.JsonObject;

/**
 * The app's own endpoints for scenes (H5 micro-sites of the outside scene service, SceneService):
 * the share data of a scene page, and the scene bound to the user's résumé ("senceUrl" on the
 * user) or to the company's page ("senceUrl" on "company", which user/getCompany hands back).
 * The personal centre's showUrl is the bound scene's page at the service's show host.
 */
final class SceneRoutes {
    private SceneRoutes() {
    }

    static void register(StubServer s) {
        s.route("common/getSceneData", c -> {
            JsonObject scene = s.scenes.sceneByUrl(c.str("url"));
            if (scene == null) return StubServer.fail("场景不存在");
            JsonObject data = new JsonObject();
            data.addProperty("title", HomeRoutes.str(scene, "name"));
            data.addProperty("desc", HomeRoutes.str(scene, "description"));
            data.addProperty("cover", HomeRoutes.str(scene, "picurl").isEmpty() ? "" : "http://cdn.example/" + HomeRoutes.str(scene, "picurl"));
            return data;
        });
        s.route("user/editResumeSenceUrl", c -> bind(s, c, c.user, c.str("senceUrl")));
        s.route("user/editCompanySenceUrl", c -> c.user == null ? HomeRoutes.login()
                : bind(s, c, HomeRoutes.obj(c.user, "company"), c.str("senceUrl")));
        s.route("user/removeSenceUrl", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject owner = HomeRoutes.num(c.user.getAsJsonObject("info"), "role") == 1 ? HomeRoutes.obj(c.user, "company") : c.user;
            owner.addProperty("senceUrl", "");
            return new StubServer.Reply(0, "已解除绑定", null, 0);
        });
    }

    private static Object bind(StubServer s, StubServer.Call c, JsonObject owner, String url) {
        if (c.user == null) return HomeRoutes.login();
        if (s.scenes.sceneByUrl(url) == null) return StubServer.fail("场景不存在");
        if (!c.user.has("company") && owner != c.user) return StubServer.fail("未找到公司信息");
        owner.addProperty("senceUrl", url);
        return new StubServer.Reply(0, "绑定成功", null, 0);
    }

    /** The page of the scene bound to the résumé (role 0) or the company (role 1), at the show host. */
    static String showUrl(JsonObject user) {
        JsonObject owner = HomeRoutes.num(user.getAsJsonObject("info"), "role") == 1 ? HomeRoutes.obj(user, "company") : user;
        String url = HomeRoutes.str(owner, "senceUrl");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/show/([^/?#]+\\.html)").matcher(url);
        return m.find() ? "https://h5.showcase.example/show/" + m.group(1) : "";
    }
}
