package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.str;
import static stubserver.WorkplaceRoutes.indexOf;
import static stubserver.WorkplaceRoutes.ok;

/**
 * 职场的意向、求职状态、屏蔽公司，以及由双方的动作生成的列表和职场通知：谁看过/收藏了我的简历或职位、
 * 沟通过的、收藏的，速配和新职位/新人才。职场通知存在对方的 "news"（types 2 看过，3 收藏）。
 */
final class WorkplaceListRoutes {
    private WorkplaceListRoutes() {
    }

    static void register(StubServer s) {
        // 求职意向：新增、修改、删除（至少保留一个）
        s.route("recruit/addJobFilter", c -> {
            if (c.user == null) return login();
            JsonObject filter = new JsonObject();
            filter.addProperty("id", s.newId());
            HomeRoutes.jobFilters(s, c.user).add(setFilter(s, filter, c.num("workClass", 0), c.num("companyBuss", 0),
                    c.num("workCity", 0), c.num("workPayStart", 1), c.num("workPayEnd", 1)));
            return ok("添加成功");
        });
        s.route("recruit/editJobFilter", c -> {
            if (c.user == null) return login();
            int i = indexOf(HomeRoutes.jobFilters(s, c.user), "id", c.num("id", 0));
            if (i < 0) return StubServer.fail("求职意向不存在");
            setFilter(s, HomeRoutes.jobFilters(s, c.user).get(i).getAsJsonObject(), c.num("workClass", 0), c.num("companyBuss", 0),
                    c.num("workCity", 0), c.num("workPayStart", 1), c.num("workPayEnd", 1));
            return ok("修改成功");
        });
        s.route("recruit/delJobFilter", c -> {
            if (c.user == null) return login();
            JsonArray filters = HomeRoutes.jobFilters(s, c.user);
            int i = indexOf(filters, "id", c.num("filterId", 0));
            if (i < 0) return StubServer.fail("求职意向不存在");
            if (filters.size() == 1) return StubServer.fail("至少保留一个求职意向");
            filters.remove(i);
            return ok("删除成功");
        });
        s.route("user/editWorkState", c -> {
            if (c.user == null) return login();
            if (c.num("state", -1) < 0 || c.num("state", -1) >= s.data.getAsJsonArray("workStates").size()) return StubServer.fail("求职状态有误");
            c.user.addProperty("workState", c.num("state", 0));
            return ok("求职状态已更新");
        });

        // 屏蔽公司：按公司名，不给这些公司看简历
        s.route("setting/getHideCompanys", c -> c.user == null ? login() : StubServer.page(list(c.user, "hideCompanys")));
        s.route("setting/addHideCompany", c -> {
            if (c.user == null) return login();
            String name = c.str("companyName") == null ? "" : c.str("companyName").trim();
            if (name.isEmpty()) return StubServer.fail("请输入公司名称");
            JsonObject row = new JsonObject();
            row.addProperty("id", s.newId());
            row.addProperty("companyName", name);
            JsonArray rows = list(c.user, "hideCompanys");
            rows.add(row);
            c.user.add("hideCompanys", rows);
            JsonObject id = new JsonObject();
            id.addProperty("id", num(row, "id"));
            return new StubServer.Reply(0, "已屏蔽", id, 1);
        });
        s.route("setting/delHideCompany", c -> {
            if (c.user == null) return login();
            int i = indexOf(list(c.user, "hideCompanys"), "id", c.num("id", 0));
            if (i >= 0) list(c.user, "hideCompanys").remove(i);
            return ok("已取消屏蔽");
        });

        // 求职者的列表：看过我的、收藏我的企业，沟通过的老板，收藏的职位
        s.route("user/getScanedMeJobPage", c -> c.user == null ? login() : page(c, companiesWith(s, "viewed", c.user)));
        s.route("user/getCollectedMeJobPage", c -> c.user == null ? login() : page(c, companiesWith(s, "collects", c.user)));
        s.route("user/getChatJobPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(c.user, "chats")) {
                JsonObject hr = WorkplaceRoutes.userById(s, num(e.getAsJsonObject(), "userId"));
                if (hr != null && hr.has("company")) rows.add(companyCard(s, hr, num(e.getAsJsonObject(), "jobId")));
            }
            return page(c, rows);
        });
        s.route("user/getJobCollectPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(c.user, "collects")) {
                JsonObject[] job = WorkplaceRoutes.findJob(s, num(e.getAsJsonObject(), "jobId"));
                if (job != null) rows.add(WorkplaceRoutes.jobCard(s, job[0], job[1]));
            }
            return page(c, rows);
        });

        // 企业的列表：看过、收藏我这个职位的人，我收藏的简历，沟通过的人才
        s.route("recruit/getScanMyJobResumePage", c -> c.user == null ? login() : resumePage(c, seekersWith(s, "viewed", c.num("jobId", 0))));
        s.route("recruit/getCollectMyJobResumePage", c -> c.user == null ? login() : resumePage(c, seekersWith(s, "collects", c.num("jobId", 0))));
        s.route("recruit/getCompanyResumeCollectPage", c -> c.user == null ? login() : page(c, resumeCards(s, list(c.user, "collects"))));
        s.route("user/getChatResumePage", c -> c.user == null ? login() : resumePage(c, resumeCards(s, list(c.user, "chats"))));

        // 速配：一次一张，求职者看职位，企业看简历；翻完一轮后为空
        s.route("recruit/getAdapterForDay", c -> {
            if (c.user == null) return login();
            JsonArray cards = num(c.user.getAsJsonObject("info"), "role") == 1 ? resumeNews(s, c.user) : jobNews(s, c.user);
            int i = c.num("toPage", 1) - 1;
            return i >= 0 && i < cards.size() ? cards.get(i) : new StubServer.Reply(0, "没有更多了", null, 0);
        });
        // 聊聊新职位（求职者）/新人才（企业），新的在前
        s.route("recruit/getNews", c -> {
            if (c.user == null) return login();
            return HomeRoutes.page(num(c.user.getAsJsonObject("info"), "role") == 1 ? resumeNews(s, c.user) : jobNews(s, c.user),
                    c.num("toPage", 1));
        });
    }

    /** 求职意向的各字段（行业 id 为字符串，薪资 1-1 为面议） */
    static JsonObject setFilter(StubServer s, JsonObject filter, int classId, int buss, int cityId, int payStart, int payEnd) {
        String title = WorkplaceRoutes.name(s, "jobClasses", classId);
        filter.addProperty("title", title);
        filter.addProperty("classTitle", title);
        filter.addProperty("workClassId", classId);
        filter.addProperty("workClassName", title);
        filter.addProperty("businessId", String.valueOf(buss));
        filter.addProperty("businessName", WorkplaceRoutes.name(s, "businessTypes", buss));
        filter.addProperty("cityId", cityId);
        filter.addProperty("workCity", WorkplaceRoutes.name(s, "cities", cityId));
        filter.addProperty("workPayStart", payStart);
        filter.addProperty("workPayEnd", payEnd);
        return filter;
    }

    static StubServer.Reply page(StubServer.Call c, JsonArray rows) {
        return HomeRoutes.page(rows, c.num("toPage", 1));
    }

    /** 列表套在 {totalCount, data} 里的一页 */
    static JsonObject resumePage(StubServer.Call c, JsonArray rows) {
        JsonObject r = new JsonObject();
        r.addProperty("totalCount", rows.size());
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (c.num("toPage", 1) - 1) * 10); i < rows.size() && data.size() < 10; i++) data.add(rows.get(i));
        r.add("data", data);
        return r;
    }

    /** 企业的卡片：聊过的职位，或它的第一个职位 */
    static JsonObject companyCard(StubServer s, JsonObject hr, int jobId) {
        JsonObject job = WorkplaceRoutes.ownJob(hr, jobId);
        if (job == null && list(hr, "jobs").size() > 0) job = list(hr, "jobs").get(0).getAsJsonObject();
        return WorkplaceRoutes.jobCard(s, hr, job == null ? new JsonObject() : job);
    }

    /** 在 key（"viewed"/"collects"）里有我这份简历的企业 */
    static JsonArray companiesWith(StubServer s, String key, JsonObject seeker) {
        JsonArray rows = new JsonArray();
        for (JsonObject user : s.users.values()) {
            if (user.has("company") && indexOf(list(user, key), "userId", num(seeker, "id")) >= 0) rows.add(companyCard(s, user, 0));
        }
        return rows;
    }

    /** 在 key 里有这个职位的求职者 */
    static JsonArray seekersWith(StubServer s, String key, int jobId) {
        JsonArray rows = new JsonArray();
        for (JsonObject user : s.users.values()) {
            if (user.has("workWant") && indexOf(list(user, key), "jobId", jobId) >= 0) rows.add(WorkplaceRoutes.resumeCard(s, user, 0));
        }
        return rows;
    }

    /** 一组 {userId, filterId} 对应的简历卡片 */
    static JsonArray resumeCards(StubServer s, JsonArray marks) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : marks) {
            JsonObject seeker = WorkplaceRoutes.userById(s, num(e.getAsJsonObject(), "userId"));
            if (seeker != null && seeker.has("workWant")) rows.add(WorkplaceRoutes.resumeCard(s, seeker, num(e.getAsJsonObject(), "filterId")));
        }
        return rows;
    }

    /** 开放中的职位（新的在前），每条带发布人的信息 */
    static JsonArray jobNews(StubServer s, JsonObject viewer) {
        JsonArray rows = new JsonArray();
        for (JsonObject owner : s.users.values()) {
            if (owner == viewer) continue;
            JsonObject info = owner.getAsJsonObject("info");
            for (JsonElement e : list(owner, "jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (num(job, "displayState") != 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("role", 0);
                row.addProperty("jobId", num(job, "id"));
                row.addProperty("workTitle", str(job, "title"));
                row.addProperty("name", str(info, "truename"));
                row.addProperty("face", WorkplaceRoutes.face(owner));
                row.addProperty("bossPos", str(info, "position"));
                row.addProperty("companyName", str(obj(owner, "company"), "title"));
                row.addProperty("staffNum", WorkplaceRoutes.STAFF_NUM[num(obj(owner, "company"), "staffNum")]);
                row.addProperty("intro", str(job, "jobInfo"));
                row.addProperty("tag", str(job, "jobHot"));
                row.addProperty("workPayStart", num(job, "payStart"));
                row.addProperty("workPayEnd", num(job, "payEnd"));
                row.addProperty("workCity", str(job, "workCityName"));
                row.addProperty("workYear", WorkplaceRoutes.level(s, "workYears", num(job, "workYearint")));
                row.addProperty("education", WorkplaceRoutes.level(s, "educations", num(job, "educationint")));
                row.addProperty("time", job.get("createTime").getAsLong());
                rows.add(row);
            }
        }
        return newestFirst(rows);
    }

    /** 给这家企业看的简历（新注册的在前） */
    static JsonArray resumeNews(StubServer s, JsonObject company) {
        JsonArray rows = new JsonArray();
        for (JsonObject seeker : s.users.values()) {
            if (seeker == company || !seeker.has("workWant") || !ResumeRoutes.shownTo(seeker, company)) continue;
            JsonObject info = seeker.getAsJsonObject("info");
            JsonObject filter = WorkplaceRoutes.filter(s, seeker, 0);
            JsonObject row = new JsonObject();
            row.addProperty("role", 1);
            row.addProperty("filterId", num(filter, "id"));
            row.addProperty("workTitle", str(filter, "title"));
            row.addProperty("name", str(info, "truename"));
            row.addProperty("face", str(info, "face"));
            row.addProperty("sex", num(info, "gender") == 1 ? "男" : "女");
            row.addProperty("intro", str(info, "intro"));
            row.addProperty("workStatus", HomeRoutes.workState(s, seeker));
            row.addProperty("workPayStart", num(filter, "workPayStart"));
            row.addProperty("workPayEnd", num(filter, "workPayEnd"));
            row.addProperty("workCity", str(filter, "workCity"));
            row.addProperty("education", ResumeRoutes.education(s, seeker));
            row.addProperty("time", info.get("registerTime").getAsLong());
            rows.add(row);
        }
        return newestFirst(rows);
    }

    static JsonArray newestFirst(JsonArray rows) {
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("time").getAsLong(), a.getAsJsonObject().get("time").getAsLong()));
        JsonArray r = new JsonArray();
        sorted.forEach(r::add);
        return r;
    }

    /**
     * 职场通知：记在对方的 "news"。from 为做这件事的用户，types 2 看过、3 收藏；
     * jobId/filterId 为通知打开的职位和简历
     */
    static void notify(StubServer s, JsonObject to, JsonObject from, int types, int jobId, int filterId) {
        JsonObject info = from.getAsJsonObject("info");
        JsonObject row = new JsonObject();
        row.addProperty("id", s.newId());
        row.addProperty("types", types);
        row.addProperty("isNew", 1);
        row.addProperty("jobBaseId", jobId);
        row.addProperty("filterId", filterId);
        row.addProperty("name", str(info, "truename"));
        row.addProperty("face", WorkplaceRoutes.face(from));
        row.addProperty("companyName", str(obj(from, "company"), "title"));
        JsonObject[] job = WorkplaceRoutes.findJob(s, jobId);
        if (job != null) {
            row.addProperty("className", str(job[1], "title"));
            row.addProperty("payStart", String.valueOf(num(job[1], "payStart")));
            row.addProperty("payEnd", String.valueOf(num(job[1], "payEnd")));
            row.addProperty("workCity", str(job[1], "workCityName"));
        }
        row.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        JsonArray news = list(to, "news");
        for (int i = news.size() - 1; i >= 0; i--) {
            JsonObject old = news.get(i).getAsJsonObject();
            if (num(old, "types") == types && num(old, "jobBaseId") == jobId && num(old, "filterId") == filterId) news.remove(i);
        }
        news.add(row);
        to.add("news", news);
    }
}
