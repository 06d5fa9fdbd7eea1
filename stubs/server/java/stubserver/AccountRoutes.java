/*
 * Account endpoints of the stub server, with all state held in memory: the server's smsCodes and
 * users maps and a local set of verified numbers. common/sendSms keeps one random code per number
 * and prints it on standard output, where a real SMS service would text it. member/loginCode logs
 * a known number in, or else adds the number to the verified set, as a valid invite code also
 * does. registerMobile, register and registerBuss then create the account and remove the number
 * from that set, so each verification yields at most one new account.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account endpoints: registration, SMS codes, login by code, roles, profiles, account settings.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // 已用短信验证码或邀请码验证过、尚未注册的手机号
        Set<String> verified = ConcurrentHashMap.newKeySet();

        // 短信服务：生成随机验证码，保存并打印
        s.route("common/sendSms", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || mobile.isEmpty()) return StubServer.fail("请输入手机号");
            String code = s.newCode();
            s.smsCodes.put(mobile, code);
            System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
            return null;
        });

        // 验证码登录：已注册则登录，新号码答 "register" 进入身份选择
        s.route("member/loginCode", c -> {
            String mobile = c.str("mobile");
            if (!checkCode(s, mobile, c.str("code"))) return StubServer.fail("验证码错误");
            JsonObject user = s.users.get(mobile);
            if (user != null) return Routes.loginResult(s, user);
            verified.add(mobile);
            return new StubServer.Reply(0, "该手机号尚未注册，请选择身份完成注册", "register", 1);
        });

        // 邀请码：后台发放的邀请码通过后可以注册
        s.route("common/verificationInvitecode", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || s.users.containsKey(mobile)) return StubServer.fail("该手机号已注册，请直接登录");
            for (JsonElement code : s.data.getAsJsonArray("inviteCodes")) {
                if (code.getAsString().equalsIgnoreCase(c.str("code"))) {
                    verified.add(mobile);
                    return new StubServer.Reply(0, "邀请码验证成功", null, 0);
                }
            }
            return StubServer.fail("邀请码无效");
        });

        // 跳过身份选择：以个人身份注册（资料未完善）或登录
        s.route("member/registerMobile", c -> {
            String mobile = c.str("mobile");
            JsonObject user = s.users.get(mobile);
            if (user == null) {
                if (!verified.remove(mobile)) return StubServer.fail("请先验证手机号");
                user = newUser(s, mobile, "");
            }
            return Routes.loginResult(s, user);
        });

        // 注册求职者：姓名、头像、期望职位和工作城市
        s.route("member/register", c -> {
            Object found = account(s, c, verified, "workWant");
            if (found instanceof StubServer.Reply) return found;
            JsonObject user = (JsonObject) found;
            JsonObject info = profile(user, c);
            info.addProperty("face", c.str("face"));
            info.addProperty("role", 0);
            JsonObject want = new JsonObject();
            want.addProperty("workClass", c.num("workClass", 0));
            want.addProperty("workCity", c.num("workCity", 0));
            user.add("workWant", want);
            if (!user.has("workState")) user.addProperty("workState", 0);
            return Routes.loginResult(s, user);
        });

        // 注册企业/HR：姓名、头像、公司全称和简称
        s.route("member/registerBuss", c -> {
            Object found = account(s, c, verified, "company");
            if (found instanceof StubServer.Reply) return found;
            JsonObject user = (JsonObject) found;
            JsonObject info = profile(user, c);
            JsonObject company = user.has("company") ? user.getAsJsonObject("company") : new JsonObject();
            if (!company.has("companyId")) company.addProperty("companyId", s.newId());
            company.addProperty("userId", user.get("id").getAsInt());
            company.addProperty("fullName", c.str("fullName"));
            company.addProperty("title", c.str("title"));
            user.add("company", company);
            info.addProperty("companyFace", c.str("face"));
            info.addProperty("companyId", company.get("companyId").getAsInt());
            info.addProperty("role", 1);
            return Routes.loginResult(s, user);
        });

        // 切换身份：只能切到已有资料的身份
        s.route("user/editRole", c -> {
            if (c.user == null) return StubServer.fail("请先登录");
            int role = c.num("role", -1);
            if (role == 0 ? !c.user.has("workWant") : role != 1 || !c.user.has("company")) {
                return StubServer.fail("请先完善该身份的资料");
            }
            c.user.getAsJsonObject("info").addProperty("role", role);
            return "切换成功";
        });

        // 职位类别字典：按上级 id 取下级
        s.route("common/getJobClassData", c -> {
            int parentId = c.num("parentId", 0);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("jobClasses")) {
                JsonObject jobClass = e.getAsJsonObject();
                if (jobClass.get("parentId").getAsInt() == parentId) {
                    JsonObject row = new JsonObject();
                    row.add("id", jobClass.get("id"));
                    row.add("title", jobClass.get("title"));
                    rows.add(row);
                }
            }
            return StubServer.page(rows);
        });
    }

    static boolean checkCode(StubServer s, String mobile, String code) {
        return mobile != null && code != null && code.equals(s.smsCodes.get(mobile));
    }

    static JsonObject newUser(StubServer s, String mobile, String password) {
        JsonObject user = new JsonObject();
        int id = s.newId();
        user.addProperty("id", id);
        user.addProperty("password", password);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("username", mobile);
        info.addProperty("tel", mobile);
        info.addProperty("password", password);
        info.addProperty("role", 0);
        info.addProperty("registerTime", System.currentTimeMillis());
        user.add("info", info);
        s.users.put(mobile, user);
        return user;
    }

    /**
     * The account a registration form is for: the signed-in user's, an account of that number
     * without this role's profile yet (registration unfinished), or a new one for a verified number.
     */
    static Object account(StubServer s, StubServer.Call c, Set<String> verified, String profile) {
        String mobile = c.str("mobile");
        JsonObject user = mobile == null ? null : s.users.get(mobile);
        if (user != null) {
            return user == c.user || !user.has(profile) ? user : StubServer.fail("该手机号已注册，请直接登录");
        }
        if (mobile == null || !verified.remove(mobile)) return StubServer.fail("请先验证手机号");
        return newUser(s, mobile, "");
    }

    /** Stores the name, gender and (if one is set) password the form sends; returns the user info. */
    static JsonObject profile(JsonObject user, StubServer.Call c) {
        JsonObject info = user.getAsJsonObject("info");
        info.addProperty("truename", c.str("truename"));
        info.addProperty("gender", c.num("gender", 0));
        String password = c.str("password");
        if (password != null && !password.isEmpty()) {
            user.addProperty("password", password);
            info.addProperty("password", password);
        }
        return info;
    }
}
