package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.str;

/**
 * 职场：企业的职位（发布、编辑、开关、删除、付费发布），求职者看职位、收藏、搜索，以及字典。
 * 企业用户的 "jobs" 每条为一个职位：id、classId、classTitle、title、jobHot、payStart、payEnd、
 * workYearint、educationint（-1 为不限）、workCity（城市 id）、workCityName、businessId、jobInfo、
 * displayState（0 开放，1 关闭）、isExpress（1 为待付费发布）、createTime。求职者的 "collects"
 * 为收藏的职位 {jobId, time}，"viewed" 为看过的职位 {jobId, time}；企业的 "collects"/"viewed"
 * 为简历 {userId, filterId, time}。"orders" 为付费订单（state 0 未付）。
 */
final class WorkplaceRoutes {
    private WorkplaceRoutes() {
    }

    static void register(StubServer s) {
        // 字典：行业、技能标签（两级，按上级 id），公司标签，省份和城市
        s.route("common/getBussData", c -> children(s, "businessTypes", c.num("parentId", 0)));
        s.route("common/getJobTagData", c -> children(s, "jobTags", c.num("parentId", 0)));
        s.route("common/getCompanyTagData", c -> s.data.getAsJsonArray("companyTags"));
        s.route("common/getProvinceData", c -> cities(s, 0));
        s.route("common/getCityData", c -> cities(s, c.num("provinceId", c.num("id", 0))));
        s.route("common/getCityId", c -> {
            for (JsonElement e : s.data.getAsJsonArray("cities")) {
                String title = str(e.getAsJsonObject(), "title");
                if (!title.isEmpty() && c.str("cityName") != null && c.str("cityName").startsWith(title)) {
                    return num(e.getAsJsonObject(), "id");
                }
            }
            return StubServer.fail("未找到城市");
        });

        // 职位类别的默认职位描述（后台为部分类别填写）
        s.route("recruit/getJobDefInfo", c -> {
            for (JsonElement e : s.data.getAsJsonArray("jobClasses")) {
                if (num(e.getAsJsonObject(), "id") == c.num("jobId", 0)) return str(e.getAsJsonObject(), "info");
            }
            return "";
        });

        // 企业：我的职位
        s.route("recruit/getMyJobPage", c -> c.user == null ? login() : myJobs(s, c.user));
        s.route("recruit/addJobNew", c -> c.user == null ? login() : saveJob(s, c, new JsonObject()));
        s.route("recruit/editJobNew", c -> {
            if (c.user == null) return login();
            JsonObject job = ownJob(c.user, c.num("jobId", 0));
            return job == null ? StubServer.fail("职位不存在") : saveJob(s, c, job);
        });
        s.route("recruit/getMyJobInfo", c -> {
            if (c.user == null) return login();
            JsonObject job = ownJob(c.user, c.num("jobId", 0));
            return job == null ? StubServer.fail("职位不存在") : jobInfo(s, c.user, job, null);
        });
        s.route("recruit/updateBaseDisplayState", c -> {
            if (c.user == null) return login();
            JsonObject job = ownJob(c.user, c.num("jobId", 0));
            if (job == null) return StubServer.fail("职位不存在");
            if (c.num("displayState", 0) == 0 && num(job, "isExpress") == 1) return StubServer.fail("超出免费发布数量，请付费发布");
            job.addProperty("displayState", c.num("displayState", 0));
            return ok("设置成功");
        });
        // 开放（0）、关闭（1）、删除（2）；待付费的职位付费后才能开放
        s.route("recruit/setJobStateNew", c -> {
            if (c.user == null) return login();
            JsonObject job = ownJob(c.user, c.num("jobId", 0));
            if (job == null) return StubServer.fail("职位不存在");
            int state = c.num("state", 0);
            if (state == 2) {
                list(c.user, "jobs").remove(job);
                return ok("删除成功");
            }
            if (state == 0 && num(job, "isExpress") == 1) return payInfo(s, job);
            job.addProperty("displayState", state);
            return ok("操作成功");
        });
        // 付费发布职位的订单：微信、支付宝，都是未付
        s.route("bank/addWxJobBaseOrder", c -> c.user == null ? login() : jobOrder(s, c, "wx"));
        s.route("bank/addAlpayJobBaseOrder", c -> c.user == null ? login() : jobOrder(s, c, "alipay"));

        // 求职者：职位详情、收藏
        s.route("recruit/getJobInfo", c -> {
            if (c.user == null) return login();
            JsonObject[] found = findJob(s, c.num("jobId", 0));
            if (found == null) return StubServer.fail("该职位已关闭");
            if (found[0] != c.user) {
                mark(c.user, "viewed", "jobId", num(found[1], "id"));
                WorkplaceListRoutes.notify(s, found[0], c.user, 2, num(found[1], "id"), num(filter(s, c.user, 0), "id"));
            }
            return jobInfo(s, found[0], found[1], c.user);
        });
        s.route("recruit/isCollectJob", c -> c.user != null && indexOf(list(c.user, "collects"), "jobId", c.num("jobId", 0)) >= 0);
        s.route("recruit/collectJob", c -> {
            if (c.user == null) return login();
            JsonObject[] job = findJob(s, c.num("jobId", 0));
            if (job == null) return StubServer.fail("该职位已关闭");
            mark(c.user, "collects", "jobId", c.num("jobId", 0));
            WorkplaceListRoutes.notify(s, job[0], c.user, 3, c.num("jobId", 0), num(filter(s, c.user, 0), "id"));
            return ok("收藏成功");
        });
        s.route("recruit/cancelCollectJob", c -> {
            if (c.user == null) return login();
            int i = indexOf(list(c.user, "collects"), "jobId", c.num("jobId", 0));
            if (i >= 0) list(c.user, "collects").remove(i);
            return ok("已取消收藏");
        });

        // 搜索职位：关键字匹配职位名称、类别、公司名，可按城市；记下关键字作为热门搜索
        JsonObject searches = new JsonObject();
        s.route("recruit/searchJobInfosPage", c -> {
            if (c.user == null) return login();
            String key = c.str("key") == null ? "" : c.str("key").trim();
            if (key.isEmpty()) return StubServer.fail("请输入搜索关键字");
            searches.addProperty(key, num(searches, key) + 1);
            JsonArray rows = new JsonArray();
            for (JsonObject owner : s.users.values()) {
                JsonObject company = obj(owner, "company");
                for (JsonElement e : list(owner, "jobs")) {
                    JsonObject job = e.getAsJsonObject();
                    if (num(job, "displayState") != 0) continue;
                    if (c.num("cityId", 0) > 0 && num(job, "workCity") != c.num("cityId", 0)) continue;
                    String text = str(job, "title") + str(job, "classTitle") + str(company, "title") + str(company, "fullName");
                    if (!text.contains(key)) continue;
                    JsonObject row = jobRow(s, owner, job);
                    // 屏蔽公司时按搜到的公司全称屏蔽
                    row.addProperty("position", str(company, "fullName"));
                    rows.add(row);
                }
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("common/getSearchList", c -> {
            java.util.List<String> keys = new java.util.ArrayList<>(searches.keySet());
            keys.sort((a, b) -> num(searches, b) - num(searches, a));
            JsonObject hot = new JsonObject();
            hot.addProperty("hotSearch", keys.isEmpty() ? "" : keys.get(0));
            hot.add("hotJobs", StubServer.GSON.toJsonTree(keys.subList(0, Math.min(8, keys.size()))));
            hot.add("hotCompanys", new JsonArray());
            hot.add("hotAuthers", new JsonArray());
            return hot;
        });

        // 聊天：开聊记在双方的 "chats"（对方 userId、职位 jobId、意向 filterId）；聊天卡片
        s.route("recruit/openChatting", c -> {
            if (c.user == null) return login();
            JsonObject other = userById(s, c.num("otherUserId", 0));
            if (other == null) return StubServer.fail("对方不存在");
            int role = c.num("openRole", 0);
            // 未认证企业可沟通的人数为 App 参数 allowChatNum（-1 不限）
            int allow = appValue(s, "allowChatNum");
            if (role == 1 && allow != -1 && num(obj(c.user, "company"), "authState") != 4
                    && indexOf(list(c.user, "chats"), "userId", num(other, "id")) < 0 && list(c.user, "chats").size() >= allow) {
                return StubServer.fail("未认证企业只允许在线与" + allow + "位大牛沟通");
            }
            int jobId = role == 0 ? c.num("objId", 0) : 0;
            int filterId = role == 1 ? c.num("objId", 0) : 0;
            chat(c.user, num(other, "id"), jobId, filterId);
            chat(other, num(c.user, "id"), jobId, filterId);
            return ok("已发起沟通");
        });
        s.route("user/getChatCard", c -> {
            if (c.user == null) return login();
            JsonObject card = new JsonObject();
            JsonObject[] job = findJob(s, c.num("jobId", 0));
            JsonObject seeker = c.num("resumeId", 0) > 0 ? userById(s, c.num("resumeId", 0)) : c.user;
            if (job != null) card.add("jobInfo", jobCard(s, job[0], job[1]));
            if (seeker != null && seeker.has("workWant")) card.add("resumeInfo", resumeCard(s, seeker, c.num("filterId", 0)));
            return card;
        });
    }

    /** 分享信息（分享接口的最小版本：职位 8，简历 9、10），由 common/getShareInfo 调用 */
    static Object share(StubServer s, StubServer.Call c) {
        if (c.user == null) return login();
        JsonObject share = new JsonObject();
        int type = c.num("type", 0);
        JsonObject who = type == 8 ? userById(s, c.num("toUserId", 0)) : type == 10 ? userById(s, c.num("objId", 0)) : c.user;
        if (who == null) return StubServer.fail("分享的内容不存在");
        String name = str(who.getAsJsonObject("info"), "truename");
        share.addProperty("title", type == 8 ? str(obj(who, "company"), "title") + "正在招聘" + name(s, "jobClasses", c.num("objId", 0))
                : type == 9 || type == 10 ? name + "的简历" : "微名企");
        share.addProperty("descs", "微名企，外贸人的职场");
        share.addProperty("cover", face(who));
        share.addProperty("link", "");
        return share;
    }

    static StubServer.Reply ok(String message) {
        return new StubServer.Reply(0, message, message, 1);
    }

    static void chat(JsonObject user, int otherId, int jobId, int filterId) {
        JsonObject row = mark(user, "chats", "userId", otherId);
        if (jobId > 0) row.addProperty("jobId", jobId);
        if (filterId > 0) row.addProperty("filterId", filterId);
    }

    static JsonObject jobCard(StubServer s, JsonObject owner, JsonObject job) {
        JsonObject info = owner.getAsJsonObject("info");
        JsonObject company = company(s, owner);
        JsonObject r = new JsonObject();
        r.addProperty("id", num(job, "id"));
        r.addProperty("jobId", num(job, "id"));
        r.addProperty("userId", num(owner, "id"));
        r.addProperty("hrId", num(owner, "id"));
        r.addProperty("pname", str(job, "title"));
        r.addProperty("paystart", num(job, "payStart"));
        r.addProperty("payend", num(job, "payEnd"));
        r.addProperty("city", str(job, "workCityName"));
        r.addProperty("workyear", level(s, "workYears", num(job, "workYearint")));
        r.addProperty("education", level(s, "educations", num(job, "educationint")));
        r.addProperty("com", str(company, "title"));
        r.addProperty("truename", str(info, "truename"));
        r.addProperty("position", str(info, "position"));
        r.addProperty("face", face(owner));
        r.addProperty("hrSex", num(info, "gender"));
        r.addProperty("authstate", num(company, "authState"));
        return r;
    }

    /** 求职者的意向（filterId 为 0 时取第一个） */
    static JsonObject filter(StubServer s, JsonObject seeker, int filterId) {
        JsonArray filters = HomeRoutes.jobFilters(s, seeker);
        int i = indexOf(filters, "id", filterId);
        return i >= 0 ? filters.get(i).getAsJsonObject() : filters.size() > 0 ? filters.get(0).getAsJsonObject() : new JsonObject();
    }

    static JsonObject resumeCard(StubServer s, JsonObject seeker, int filterId) {
        JsonObject info = seeker.getAsJsonObject("info");
        JsonObject filter = filter(s, seeker, filterId);
        JsonObject r = new JsonObject();
        r.addProperty("userId", num(seeker, "id"));
        r.addProperty("filterId", num(filter, "id"));
        r.addProperty("truename", str(info, "truename"));
        r.addProperty("face", str(info, "face"));
        r.addProperty("gender", num(info, "gender"));
        r.addProperty("workTitle", str(filter, "title"));
        r.addProperty("workClassId", num(filter, "workClassId"));
        r.addProperty("workCity", num(filter, "cityId"));
        r.addProperty("workCityName", str(filter, "workCity"));
        r.addProperty("workPayStart", num(filter, "workPayStart"));
        r.addProperty("workPayEnd", num(filter, "workPayEnd"));
        r.addProperty("state", HomeRoutes.workState(s, seeker));
        r.addProperty("intro", str(info, "intro"));
        r.addProperty("education", ResumeRoutes.education(s, seeker));
        return r;
    }

    // ---- 字典 ----

    static JsonArray children(StubServer s, String dictionary, int parentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(dictionary)) {
            if (num(e.getAsJsonObject(), "parentId") == parentId) rows.add(e);
        }
        return rows;
    }

    static JsonArray cities(StubServer s, int parentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : children(s, "cities", parentId)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(e.getAsJsonObject(), "id"));
            row.addProperty("name", str(e.getAsJsonObject(), "title"));
            row.addProperty("fullname", str(e.getAsJsonObject(), "title"));
            rows.add(row);
        }
        return rows;
    }

    /** 字典里 id 对应的名称（name 或 title），没有时为 "" */
    static String name(StubServer s, String dictionary, int id) {
        for (JsonElement e : s.data.getAsJsonArray(dictionary)) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "id") == id) return o.has("name") ? str(o, "name") : str(o, "title");
        }
        return "";
    }

    /** 工作年限、学历：-1 为不限 */
    static String level(StubServer s, String dictionary, int index) {
        JsonArray names = s.data.getAsJsonArray(dictionary);
        return index >= 0 && index < names.size() ? names.get(index).getAsString() : "不限";
    }

    // ---- 用户、公司 ----

    static JsonObject userById(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            if (num(user, "id") == id) return user;
        }
        return null;
    }

    /** 公司资料，行业没选时为 "0" */
    static JsonObject company(StubServer s, JsonObject user) {
        JsonObject company = obj(user, "company");
        if (!company.has("companyBuss")) company.addProperty("companyBuss", "0");
        company.addProperty("companyBussTxt", name(s, "businessTypes", num(company, "companyBuss")));
        return company;
    }

    static String face(JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        return str(info, str(info, "face").isEmpty() ? "companyFace" : "face");
    }

    // ---- 职位 ----

    static JsonObject ownJob(JsonObject user, int jobId) {
        int i = indexOf(list(user, "jobs"), "id", jobId);
        return i < 0 ? null : list(user, "jobs").get(i).getAsJsonObject();
    }

    /** 职位及其发布人：{发布人, 职位}，没有时为 null */
    static JsonObject[] findJob(StubServer s, int jobId) {
        for (JsonObject owner : s.users.values()) {
            JsonObject job = ownJob(owner, jobId);
            if (job != null) return new JsonObject[]{owner, job};
        }
        return null;
    }

    static int indexOf(JsonArray rows, String key, int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (num(rows.get(i).getAsJsonObject(), key) == id) return i;
        }
        return -1;
    }

    /** 在用户的列表里记下一条（已有则移到最后、更新时间） */
    static JsonObject mark(JsonObject user, String key, String idKey, int id) {
        JsonArray rows = list(user, key);
        int i = indexOf(rows, idKey, id);
        JsonObject row = i >= 0 ? rows.remove(i).getAsJsonObject() : new JsonObject();
        row.addProperty(idKey, id);
        row.addProperty("time", System.currentTimeMillis());
        rows.add(row);
        user.add(key, rows);
        return row;
    }

    /** 看过或收藏了这个职位的求职者 */
    static int countMarks(StubServer s, String key, int jobId) {
        int n = 0;
        for (JsonObject user : s.users.values()) {
            if (indexOf(list(user, key), "jobId", jobId) >= 0) n++;
        }
        return n;
    }

    /**
     * 未认证（authState 不为 4）的企业可免费发布 App 参数 allowJobNum 个职位（-1 不限），删掉的也算；
     * 超出的职位付费后才开放
     */
    static boolean freeToPost(StubServer s, JsonObject user) {
        int allow = appValue(s, "allowJobNum");
        return allow == -1 || num(obj(user, "company"), "authState") == 4 || num(user, "postedJobs") < allow;
    }

    /** 后台配置的 App 参数（数字），没有时为 -1 */
    static int appValue(StubServer s, String code) {
        for (JsonElement e : s.data.getAsJsonArray("appValues")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return Integer.parseInt(str(e.getAsJsonObject(), "value"));
        }
        return -1;
    }

    static StubServer.Reply payInfo(StubServer s, JsonObject job) {
        JsonObject pay = new JsonObject();
        pay.addProperty("jobId", num(job, "id"));
        pay.addProperty("title", "发布职位：" + str(job, "title"));
        pay.addProperty("money", s.data.getAsJsonObject("prices").get("jobBase").getAsDouble());
        return new StubServer.Reply(2, "超出免费发布数量，请付费发布", pay, 1);
    }

    /** 发布或修改职位；超出免费数量的新职位先不开放，答 2 和付费信息（修改待付费的职位也一样） */
    static Object saveJob(StubServer s, StubServer.Call c, JsonObject job) {
        if (c.num("jobClass", 0) <= 0 || c.str("jobTitle") == null || c.str("jobTitle").isEmpty()) {
            return StubServer.fail("请选择职位");
        }
        boolean isNew = !job.has("id");
        if (isNew) {
            job.addProperty("id", s.newId());
            job.addProperty("displayState", 0);
            job.addProperty("createTime", System.currentTimeMillis());
        }
        job.addProperty("classId", c.num("jobClass", 0));
        job.addProperty("classTitle", name(s, "jobClasses", c.num("jobClass", 0)));
        job.addProperty("title", c.str("jobTitle"));
        job.addProperty("jobHot", c.str("jobHot") == null ? "" : c.str("jobHot"));
        job.addProperty("payStart", c.num("payStart", 0));
        job.addProperty("payEnd", c.num("payEnd", 0));
        job.addProperty("workYearint", c.num("workYear", -1));
        job.addProperty("educationint", c.num("education", -1));
        job.addProperty("workCity", c.num("cityId", 0));
        job.addProperty("workCityName", name(s, "cities", c.num("cityId", 0)));
        job.addProperty("businessId", c.num("businessId", 0));
        job.addProperty("jobInfo", c.str("jobInfo") == null ? "" : c.str("jobInfo"));
        if (isNew) {
            if (!freeToPost(s, c.user)) {
                job.addProperty("displayState", 1);
                job.addProperty("isExpress", 1);
            }
            c.user.addProperty("postedJobs", num(c.user, "postedJobs") + 1);
            JsonArray jobs = list(c.user, "jobs");
            jobs.add(job);
            c.user.add("jobs", jobs);
        }
        return num(job, "isExpress") == 1 ? payInfo(s, job) : ok("保存成功");
    }

    static StubServer.Reply myJobs(StubServer s, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(user, "jobs")) {
            JsonObject job = e.getAsJsonObject();
            JsonObject row = job.deepCopy();
            row.addProperty("workYear", level(s, "workYears", num(job, "workYearint")));
            row.addProperty("education", level(s, "educations", num(job, "educationint")));
            row.addProperty("viewNum", countMarks(s, "viewed", num(job, "id")));
            row.addProperty("collectNum", countMarks(s, "collects", num(job, "id")));
            rows.add(row);
        }
        return StubServer.page(rows);
    }

    /** 公司规模的文字（企业资料里存的是序号，与 App 的 StaffNum 数组同序） */
    static final String[] STAFF_NUM = {"0-20人", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上"};

    /** 职位列表的一行（求职者看到的） */
    static JsonObject jobRow(StubServer s, JsonObject owner, JsonObject job) {
        JsonObject info = owner.getAsJsonObject("info");
        JsonObject company = company(s, owner);
        JsonObject row = new JsonObject();
        row.addProperty("jobId", num(job, "id"));
        row.addProperty("title", str(job, "title"));
        row.addProperty("workCity", str(job, "workCityName"));
        row.addProperty("workYear", level(s, "workYears", num(job, "workYearint")));
        row.addProperty("education", level(s, "educations", num(job, "educationint")));
        row.addProperty("jobHot", str(job, "jobHot"));
        row.addProperty("payStart", num(job, "payStart"));
        row.addProperty("payEnd", num(job, "payEnd"));
        row.addProperty("hrName", str(info, "truename"));
        row.addProperty("hrFace", face(owner));
        row.addProperty("hrSex", num(info, "gender"));
        row.addProperty("hrPosition", str(info, "position"));
        row.addProperty("hrCompany", str(company, "title"));
        row.addProperty("companyStaffNum", STAFF_NUM[num(company, "staffNum")]);
        row.addProperty("companyTag", str(company, "companyTag"));
        row.addProperty("isAuth", num(company, "authState") == 4 ? 1 : 0);
        return row;
    }

    /** 职位详情；viewer 为查看的求职者（企业看自己的职位时为 null） */
    static JsonObject jobInfo(StubServer s, JsonObject owner, JsonObject job, JsonObject viewer) {
        JsonObject info = owner.getAsJsonObject("info");
        JsonObject company = company(s, owner);
        JsonObject r = new JsonObject();
        int jobId = num(job, "id");
        r.addProperty("title", str(job, "title"));
        r.addProperty("classTitle", str(job, "classTitle"));
        r.addProperty("classId", num(job, "classId"));
        r.addProperty("payStart", num(job, "payStart"));
        r.addProperty("payEnd", num(job, "payEnd"));
        r.addProperty("workCity", str(job, "workCityName"));
        r.addProperty("workCityId", num(job, "workCity"));
        r.addProperty("workYear", level(s, "workYears", num(job, "workYearint")));
        r.addProperty("workYearintId", num(job, "workYearint"));
        r.addProperty("education", level(s, "educations", num(job, "educationint")));
        r.addProperty("educationintId", num(job, "educationint"));
        r.addProperty("jobHot", str(job, "jobHot"));
        r.addProperty("jobInfo", str(job, "jobInfo"));
        r.addProperty("businessId", num(job, "businessId"));
        r.addProperty("businessTitle", name(s, "businessTypes", num(job, "businessId")));
        r.addProperty("displayState", num(job, "displayState"));
        r.addProperty("isExpress", num(job, "isExpress"));
        r.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(job.get("createTime").getAsLong())));
        r.addProperty("hruserid", num(owner, "id"));
        r.addProperty("face", face(owner));
        r.addProperty("truename", str(info, "truename"));
        r.addProperty("position", str(info, "position"));
        r.addProperty("hrSex", num(info, "gender"));
        r.addProperty("companytitle", str(company, "title"));
        r.addProperty("fullName", str(company, "fullName"));
        r.addProperty("business", str(company, "companyBuss"));
        r.addProperty("businessStr", str(company, "companyBussTxt"));
        r.addProperty("content", str(company, "intro"));
        r.addProperty("address", str(company, "address"));
        r.addProperty("website", str(company, "webSite"));
        r.addProperty("starText", str(company, "companyTag"));
        r.addProperty("sceneurl", str(company, "senceUrl"));
        r.addProperty("authLicense", num(company, "authState") == 4 ? 1 : 0);
        r.addProperty("viewNum", countMarks(s, "viewed", jobId));
        r.addProperty("collectNum", countMarks(s, "collects", jobId));
        r.addProperty("jobviewcount", countMarks(s, "viewed", jobId));
        r.addProperty("jobcollectcount", countMarks(s, "collects", jobId));
        r.addProperty("isShowVideo", num(company, "isShowVideo"));
        r.addProperty("videoUrl", str(company, "videoUrl"));
        r.addProperty("videoThum", str(company, "videoThum"));
        r.addProperty("videoState", num(company, "videoState"));
        if (viewer != null) {
            r.addProperty("chatState", indexOf(list(viewer, "chats"), "userId", num(owner, "id")) >= 0 ? 1 : 0);
        }
        return r;
    }

    /** 付费订单：记在用户的 "orders"，未付 */
    static JsonObject order(StubServer s, JsonObject user, String type, String way, double money, String title) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "WMQ" + s.newId() + System.currentTimeMillis());
        order.addProperty("type", type);
        order.addProperty("way", way);
        order.addProperty("money", money);
        order.addProperty("title", title);
        order.addProperty("state", 0);
        JsonArray orders = list(user, "orders");
        orders.add(order);
        user.add("orders", orders);
        return order;
    }

    /** 职位付费发布的订单；支付宝答 {order, title, money}，微信答预支付参数 */
    static Object jobOrder(StubServer s, StubServer.Call c, String way) {
        JsonObject job = ownJob(c.user, c.num("jobBaseId", 0));
        if (job == null) return StubServer.fail("职位不存在");
        JsonObject order = order(s, c.user, "jobBase", way, s.data.getAsJsonObject("prices").get("jobBase").getAsDouble(),
                "发布职位：" + str(job, "title"));
        order.addProperty("jobId", num(job, "id"));
        return payRequest(order, way);
    }

    static JsonObject payRequest(JsonObject order, String way) {
        JsonObject r = new JsonObject();
        if (way.equals("alipay")) {
            r.addProperty("order", str(order, "orderNo"));
            r.addProperty("title", str(order, "title"));
            r.addProperty("money", order.get("money").getAsDouble());
        } else {
            // A real WeChat Pay app-payment answer carries the merchant's own appid and partnerid,
            // a prepayid issued by WeChat, and a sign computed with the merchant key, all of which
            // WeChat checks when the App starts payment. Here appid, partnerid and sign are fixed
            // strings, and the prepayid is the local orderNo, so only the shape of the answer
            // matches. Nothing in this code marks the order as paid or opens the job.
            r.addProperty("appid", "YOUR_WECHAT_APP_ID");
            r.addProperty("partnerid", "stub");
            r.addProperty("prepayid", str(order, "orderNo"));
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("sign", "unsigned");
        }
        return r;
    }
}
