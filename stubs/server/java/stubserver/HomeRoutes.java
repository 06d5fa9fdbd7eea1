package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the main screen's tabs load when they open (workplace feeds, messages, find, grow-up, mine).
 * Lists answer from what users stored under their own record: a seeker's "jobFilters" (求职意向,
 * the first one made from the registration's workWant), "workList", "educationList"; a company's
 * "jobs" (rows in the shape of the job list beans, displayState 0 = shown); anyone's "news"
 * (workplace notices), "sessions" (chat list), "friendApplies" and "friends" (isNew 1 = unread),
 * "trends", "articles" (see ForumRoutes) and "courses" (state 1 = released), "collects", "author" (review, vreview);
 * "location" is the last position a request sent.
 */
final class HomeRoutes {
    private static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // 职场（个人）：求职意向、简历完整度、职位列表
        s.route("recruit/getJobFilterPage", c -> c.user == null ? login() : StubServer.page(jobFilters(s, c.user)));
        s.route("user/checkResume", c -> c.user == null ? login() : checkBool(resumeChecks(s, c.user)));
        s.route("user/checkPersonal", c -> c.user == null ? login() : incomplete(resumeChecks(s, c.user)));
        s.route("recruit/getAllJobPage", c -> c.user == null ? login() : allJobs(s, c));

        // 职场（企业）：我的职位、公司资料完整度、简历列表
        s.route("recruit/getMyJobList", c -> c.user == null ? login() : StubServer.page(list(c.user, "jobs")));
        s.route("user/checkCompany", c -> c.user == null ? login() : checkBool(companyChecks(c.user)));
        s.route("user/checkCompanys", c -> c.user == null ? login() : incomplete(companyChecks(c.user)));
        s.route("recruit/getAllResumePage", c -> c.user == null ? login() : allResumes(s, c));

        // 消息：职场通知（type 0 为全部）；会话列表在 MessageRoutes
        s.route("message/listPersonalNews", c -> c.user == null ? login() : news(c));
        s.route("message/listCompanyNews", c -> c.user == null ? login() : news(c));

        // 我的：个人端和企业端的个人中心
        s.route("user/getRecruitUserInfo", c -> c.user == null ? login() : recruitUserInfo(s, c.user));
        s.route("user/getHrRecruitUserInfo", c -> c.user == null ? login() : hrUserInfo(c.user));
    }

    static StubServer.Reply login() {
        return StubServer.fail("请先登录");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray list(JsonObject user, String key) {
        return user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
    }

    /** One page (1-based) of the rows; totalCount is the number of all rows. */
    static StubServer.Reply page(JsonArray rows, int toPage) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (toPage - 1) * PAGE_SIZE); i < rows.size() && page.size() < PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        return new StubServer.Reply(0, "成功", page, rows.size());
    }

    /** The title of a dictionary entry (job class, city) by id, "" when not listed. */
    static String title(StubServer s, String dictionary, int id) {
        if (s.data.has(dictionary)) {
            for (JsonElement e : s.data.getAsJsonArray(dictionary)) {
                if (num(e.getAsJsonObject(), "id") == id) return str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    /** 求职意向：还没有时由注册时填的期望职位和城市生成第一个 */
    static JsonArray jobFilters(StubServer s, JsonObject user) {
        if (!user.has("jobFilters")) {
            JsonArray filters = new JsonArray();
            if (user.has("workWant")) {
                int classId = num(obj(user, "workWant"), "workClass");
                int cityId = num(obj(user, "workWant"), "workCity");
                JsonObject filter = new JsonObject();
                filter.addProperty("id", s.newId());
                filters.add(WorkplaceListRoutes.setFilter(s, filter, classId, 0, cityId, 1, 1));
            }
            user.add("jobFilters", filters);
        }
        return user.getAsJsonArray("jobFilters");
    }

    static JsonObject check(String title, boolean done) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("state", done ? 1 : 0);
        item.addProperty("stateStr", done ? "已完善" : "未完善");
        return item;
    }

    static JsonArray resumeChecks(StubServer s, JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        JsonArray checks = new JsonArray();
        checks.add(check("基本信息", !str(info, "truename").isEmpty() && !str(info, "face").isEmpty()));
        checks.add(check("求职意向", jobFilters(s, user).size() > 0));
        checks.add(check("工作经历", list(user, "workList").size() > 0));
        checks.add(check("教育经历", list(user, "educationList").size() > 0));
        return checks;
    }

    static JsonArray companyChecks(JsonObject user) {
        JsonObject company = obj(user, "company");
        JsonArray checks = new JsonArray();
        checks.add(check("公司名称", !str(company, "fullName").isEmpty() && !str(company, "title").isEmpty()));
        checks.add(check("公司LOGO", !str(user.getAsJsonObject("info"), "companyFace").isEmpty()));
        checks.add(check("公司简介", !str(company, "intro").isEmpty()));
        checks.add(check("公司地址", !str(company, "address").isEmpty()));
        return checks;
    }

    static int completeRate(JsonArray checks) {
        int done = 0;
        for (JsonElement e : checks) done += num(e.getAsJsonObject(), "state");
        return done * 100 / checks.size();
    }

    /** checkBool 为 true：资料还没完善 */
    static JsonObject checkBool(JsonArray checks) {
        JsonObject result = new JsonObject();
        result.addProperty("checkBool", completeRate(checks) < 100);
        return result;
    }

    /** 资料都完善时为空列表，否则列出每一项及其状态 */
    static JsonArray incomplete(JsonArray checks) {
        return completeRate(checks) < 100 ? checks : new JsonArray();
    }

    /** 公司发布并显示中的职位，带上发布人和公司；按职位类别、城市、发布人（hrId）筛选 */
    static StubServer.Reply allJobs(StubServer s, StubServer.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject owner : s.users.values()) {
            if (c.num("hrId", 0) > 0 && num(owner, "id") != c.num("hrId", 0)) continue;
            for (JsonElement e : list(owner, "jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (num(job, "displayState") != 0) continue;
                if (c.num("classId", 0) > 0 && num(job, "classId") != c.num("classId", 0)) continue;
                if (c.num("cityId", 0) > 0 && num(job, "workCity") != c.num("cityId", 0)) continue;
                JsonObject row = WorkplaceRoutes.jobRow(s, owner, job);
                rows.add(row);
            }
        }
        return page(rows, c.num("toPage", 1));
    }

    /** 求职者的简历：每个求职意向一条（filterId 为意向 id），按职位类别、城市筛选 */
    static StubServer.Reply allResumes(StubServer s, StubServer.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject seeker : s.users.values()) {
            if (seeker == c.user || !ResumeRoutes.shownTo(seeker, c.user)) continue;
            for (JsonElement e : jobFilters(s, seeker)) {
                JsonObject filter = e.getAsJsonObject();
                if (c.num("classId", 0) > 0 && num(filter, "workClassId") != c.num("classId", 0)) continue;
                if (c.num("cityId", 0) > 0 && num(filter, "cityId") != c.num("cityId", 0)) continue;
                rows.add(ResumeRoutes.resumeRow(s, seeker, filter));
            }
        }
        return page(rows, c.num("toPage", 1));
    }

    static String workState(StubServer s, JsonObject user) {
        JsonArray states = s.data.getAsJsonArray("workStates");
        int state = user.has("workState") ? num(user, "workState") : -1;
        return state >= 0 && state < states.size() ? states.get(state).getAsString() : "";
    }

    static JsonArray news(StubServer.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(c.user, "news")) {
            if (c.num("type", 0) == 0 || num(e.getAsJsonObject(), "types") == c.num("type", 0)) rows.add(e);
        }
        return rows;
    }

    /** 用户们已发布（state 1）的文章或课程 */
    static List<JsonObject> released(StubServer s, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, key)) {
                if (num(e.getAsJsonObject(), "state") == 1) rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject recruitUserInfo(StubServer s, JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        JsonObject result = new JsonObject();
        result.addProperty("userId", num(info, "id"));
        result.addProperty("face", str(info, "face"));
        result.addProperty("truename", str(info, "truename"));
        result.addProperty("workState", workState(s, user));
        result.addProperty("integral", num(user, "points"));
        result.addProperty("resumeCompleteRate", completeRate(resumeChecks(s, user)));
        result.addProperty("chatJobNum", list(user, "chats").size());
        result.addProperty("collectJobNum", list(user, "collects").size());
        addBase(user, result);
        return result;
    }

    static JsonObject hrUserInfo(JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        JsonObject company = obj(user, "company");
        JsonArray jobs = list(user, "jobs");
        JsonObject result = new JsonObject();
        result.addProperty("userId", num(info, "id"));
        result.addProperty("companyId", num(company, "companyId"));
        result.addProperty("face", str(info, str(info, "face").isEmpty() ? "companyFace" : "face"));
        result.addProperty("truename", str(info, "truename"));
        result.addProperty("position", str(info, "position"));
        result.addProperty("companyName", str(company, "title"));
        result.addProperty("companyFullName", str(company, "fullName"));
        result.addProperty("authState", num(company, "authState"));
        result.addProperty("integral", num(user, "points"));
        result.addProperty("postJobNum", jobs.size());
        result.addProperty("newJobId", jobs.size() == 0 ? 0 : num(jobs.get(jobs.size() - 1).getAsJsonObject(), "id"));
        result.addProperty("chatResumeNum", list(user, "chats").size());
        result.addProperty("collectResumeNum", list(user, "collects").size());
        result.addProperty("authVip", num(user, "vip"));
        result.addProperty("expireState", -1);
        result.addProperty("perfectNum", completeRate(companyChecks(user)));
        addBase(user, result);
        return result;
    }

    /** 两端共有的钱包余额、作者/讲师认证和视频状态 */
    static void addBase(JsonObject user, JsonObject result) {
        result.addProperty("money", WalletRoutes.balance(user));
        result.addProperty("isAuth", num(obj(user, "author"), "review"));
        result.addProperty("isTeach", num(obj(user, "author"), "vreview"));
        result.addProperty("isVideo", num(user, "videoState"));
        result.addProperty("showUrl", SceneRoutes.showUrl(user));
    }
}
