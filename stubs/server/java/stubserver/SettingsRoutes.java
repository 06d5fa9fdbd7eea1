package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account settings endpoints: logout, password and mobile changes, third-party binding, website QR login.
 */
final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(StubServer s) {
        // 电脑网页的扫码登录请求，按二维码里的 key 存放：{type, key, userId}
        Map<String, JsonObject> websiteLogins = new ConcurrentHashMap<>();

        // 退出登录：本次会话的 token 作废
        s.route("member/logout", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            if (c.str("token") != null) s.sessions.remove(c.str("token"));
            return "退出成功";
        });

        // 修改密码：验证码是发给当前账号手机号的那一个
        s.route("setting/changePwd", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            String mobile = c.user.getAsJsonObject("info").get("username").getAsString();
            if (!takeCode(s, mobile, c.str("code"))) return StubServer.fail("验证码错误");
            String password = c.str("newPwd");
            if (password == null || password.isEmpty()) return StubServer.fail("新密码不能为空");
            c.user.addProperty("password", password);
            c.user.getAsJsonObject("info").addProperty("password", password);
            return new StubServer.Reply(0, "密码修改成功", null, 0);
        });

        // 修改手机号：验证码发给新号码，账号改用新号码登录
        s.route("setting/changeMobile", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            String newMobile = c.str("newMobile");
            if (newMobile == null || newMobile.trim().isEmpty()) return StubServer.fail("新手机号不能为空");
            newMobile = newMobile.trim();
            if (s.users.containsKey(newMobile)) return StubServer.fail("该手机号已注册");
            if (!takeCode(s, newMobile, c.str("code"))) return StubServer.fail("验证码错误");
            JsonObject info = c.user.getAsJsonObject("info");
            s.users.remove(info.get("username").getAsString());
            info.addProperty("username", newMobile);
            info.addProperty("tel", newMobile);
            s.users.put(newMobile, c.user);
            return new StubServer.Reply(0, "手机号修改成功", null, 0);
        });

        // 第三方账号绑定：user.thirdBind = {平台: openId}
        s.route("member/getThirdBind", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            JsonObject bound = thirdBind(c.user);
            JsonObject result = new JsonObject();
            for (String type : new String[]{"weixin", "qq", "weibo"}) {
                result.addProperty(type, bound.has(type));
            }
            return result;
        });
        s.route("member/onThirdBind", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            String type = c.str("type"), openId = c.str("openId");
            if (!"weixin".equals(type) && !"qq".equals(type)) return StubServer.fail("不支持的绑定类型");
            if (openId == null || openId.isEmpty()) return StubServer.fail("获取第三方账号信息失败");
            for (JsonObject other : s.users.values()) {
                JsonElement id = thirdBind(other).get(type);
                if (other != c.user && id != null && id.getAsString().equals(openId)) {
                    return StubServer.fail("该账号已绑定其他用户");
                }
            }
            thirdBind(c.user).addProperty(type, openId);
            return new StubServer.Reply(0, "绑定成功", null, 0);
        });
        s.route("member/offThirdBind", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            if (thirdBind(c.user).remove(String.valueOf(c.str("type"))) == null) return StubServer.fail("尚未绑定");
            return new StubServer.Reply(0, "解绑成功", null, 0);
        });

        // 电脑网页扫码登录：网页请求一个二维码（key 可由网页给出），App 扫码确认，网页查询结果
        s.route("web/qrLogin", c -> {
            String type = c.str("type") == null ? "login" : c.str("type");
            String key = c.str("key") == null ? UUID.randomUUID().toString().replace("-", "") : c.str("key");
            JsonObject request = new JsonObject();
            request.addProperty("type", type);
            request.addProperty("key", key);
            websiteLogins.put(key, request);
            System.out.println("[stub-server] website QR login request: " + type + "/" + key);
            return request;
        });
        s.route("web/qrLoginState", c -> {
            JsonObject request = websiteLogins.get(String.valueOf(c.str("key")));
            if (request == null) return StubServer.fail("二维码已失效");
            return request;
        });
        s.route("member/scanCode", c -> {
            JsonObject request = websiteLogins.get(String.valueOf(c.str("key")));
            if (request == null || !request.get("type").getAsString().equals(c.str("type"))) {
                return StubServer.fail("二维码已失效，请刷新网页后重新扫码");
            }
            JsonObject user = c.user != null ? c.user : userById(s, c.num("userId", -1));
            if (user == null) return StubServer.fail("请先登录");
            if (request.has("userId")) return StubServer.fail("二维码已被使用，请刷新网页后重新扫码");
            request.addProperty("userId", user.get("id").getAsInt());
            return new StubServer.Reply(0, "扫码成功，请在电脑上继续操作", null, 0);
        });
    }

    /** 验证码对上时用掉它 */
    private static boolean takeCode(StubServer s, String mobile, String code) {
        String sent = mobile == null ? null : s.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        s.smsCodes.remove(mobile);
        return true;
    }

    private static JsonObject thirdBind(JsonObject user) {
        if (!user.has("thirdBind")) user.add("thirdBind", new JsonObject());
        return user.getAsJsonObject("thirdBind");
    }

    private static JsonObject userById(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            if (user.get("id").getAsInt() == id) return user;
        }
        return null;
    }
}
