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
import static stubserver.WorkplaceRoutes.mark;
import static stubserver.WorkplaceRoutes.name;
import static stubserver.WorkplaceRoutes.ok;
import static stubserver.WorkplaceRoutes.userById;

/**
 * 职场：求职者的简历（基本资料、我的优势、工作/项目/教育经历、视频、隐藏简历）和企业看简历、收藏、搜索。
 * 求职者的 "workList"、"projectList"、"educationList" 每条为 App 发来的字段加 id；"video" 为
 * {videoUrl, videoThum, videoId, videoState}（1 待审核）；"hideRecruit" 为 1 时简历不给企业看。
 */
final class ResumeRoutes {
    private ResumeRoutes() {
    }

    /** 经历的三种：列表键、App 的增删改查路径 */
    private static final String[][] RECORDS = {
            {"workList", "user/getWork", "user/addResumeWorkExp", "user/editResumeWorkExp", "user/delResumeWork"},
            {"projectList", "user/getProject", "user/addResumePoject", "user/editResumePoject", "user/delResumePoject"},
            {"educationList", "user/getEdu", "user/AddResumeEducation", "user/EditResumeEducation", "user/delResumeEducation"},
    };

    static void register(StubServer s) {
        // 工作、项目、教育经历：新增答 {id}，按 id 读、改、删
        for (String[] r : RECORDS) {
            String key = r[0];
            s.route(r[1], c -> {
                if (c.user == null) return login();
                int i = indexOf(list(c.user, key), "id", c.num("id", 0));
                return i < 0 ? StubServer.fail("该经历不存在") : record(s, key, list(c.user, key).get(i).getAsJsonObject());
            });
            s.route(r[2], c -> {
                if (c.user == null) return login();
                JsonObject row = c.body.deepCopy();
                row.remove("token");
                row.addProperty("id", s.newId());
                JsonArray rows = list(c.user, key);
                rows.add(row);
                c.user.add(key, rows);
                JsonObject id = new JsonObject();
                id.addProperty("id", num(row, "id"));
                return new StubServer.Reply(0, "保存成功", id, 1);
            });
            s.route(r[3], c -> {
                if (c.user == null) return login();
                int i = indexOf(list(c.user, key), "id", c.num("id", 0));
                if (i < 0) return StubServer.fail("该经历不存在");
                for (String field : c.body.keySet()) {
                    if (!field.equals("token")) list(c.user, key).get(i).getAsJsonObject().add(field, c.body.get(field));
                }
                return ok("保存成功");
            });
            s.route(r[4], c -> {
                if (c.user == null) return login();
                int i = indexOf(list(c.user, key), "id", c.num("id", 0));
                if (i >= 0) list(c.user, key).remove(i);
                return ok("删除成功");
            });
        }

        // 简历总览、隐藏简历
        s.route("user/getCompleteResumeData", c -> c.user == null ? login() : completeResume(s, c.user));
        s.route("user/hideRecruit", c -> {
            if (c.user == null) return login();
            c.user.addProperty("hideRecruit", c.num("isdelete", 0));
            return ok(c.num("isdelete", 0) == 1 ? "简历已隐藏" : "简历已公开");
        });
        s.route("user/getMyResumeInfo", c -> c.user == null ? login() : resume(s, c.user, 0, null));

        // 基本资料：key 0 姓名、1 性别、2 参加工作年份、3 微信
        s.route("user/quickEditUser", c -> {
            if (c.user == null) return login();
            String[] fields = {"truename", "gender", "workYear", "weixin"};
            int key = c.num("key", -1);
            if (key < 0 || key >= fields.length) return StubServer.fail("修改的资料有误");
            JsonObject info = c.user.getAsJsonObject("info");
            if (key == 1 || key == 2) {
                info.addProperty(fields[key], c.num("value", 0));
            } else {
                info.addProperty(fields[key], c.str("value"));
            }
            return ok("修改成功");
        });
        s.route("user/editUserFace", c -> {
            if (c.user == null) return login();
            c.user.getAsJsonObject("info").addProperty("face", c.str("face"));
            return ok("头像已更新");
        });
        // 我的优势，最多 140 字
        s.route("user/editResumeIntro", c -> {
            if (c.user == null) return login();
            String intro = c.str("intro") == null ? "" : c.str("intro");
            if (intro.length() > 140) return StubServer.fail("我的优势最多140字");
            c.user.getAsJsonObject("info").addProperty("intro", intro);
            return ok("保存成功");
        });
        s.route("recruit/getMyAdvantage", c -> {
            JsonObject user = c.num("userid", 0) > 0 ? userById(s, c.num("userid", 0)) : c.user;
            return user == null ? StubServer.fail("用户不存在") : str(user.getAsJsonObject("info"), "intro");
        });

        // 视频：个人（type 0）存在自己的 "video"，企业（type 1）存在公司资料；上传后待审核
        s.route("user/uploadVideo", c -> {
            if (c.user == null) return login();
            JsonObject video = c.num("type", 0) == 1 ? WorkplaceRoutes.company(s, c.user) : video(c.user);
            video.addProperty("videoUrl", c.str("videoUrl"));
            video.addProperty("videoThum", c.str("videoThum"));
            video.addProperty("videoId", c.str("videoId"));
            video.addProperty("videoState", 1);
            video.addProperty("isShowVideo", 0);
            if (c.num("type", 0) == 0) c.user.add("video", video);
            return ok("上传成功，等待审核");
        });
        s.route("user/deleteVideo", c -> {
            if (c.user == null) return login();
            if (c.num("type", 0) == 1) {
                for (String key : new String[]{"videoUrl", "videoThum", "videoId", "videoState", "isShowVideo"}) {
                    obj(c.user, "company").remove(key);
                }
            } else {
                c.user.remove("video");
            }
            return ok("视频已删除");
        });

        // 企业资料：公司信息、HR 信息、简介、标签、LOGO
        s.route("user/getCompleteCompanyData", c -> c.user == null || !c.user.has("company") ? login() : completeCompany(s, c.user));
        s.route("user/saveCompleteCompanyInfo", c -> {
            if (c.user == null || !c.user.has("company")) return login();
            JsonObject company = WorkplaceRoutes.company(s, c.user);
            String[][] fields = {{"fullname", "fullName"}, {"name", "title"}, {"website", "webSite"}, {"address", "address"},
                    {"longitude", "longitude"}, {"latitude", "latitude"}, {"bussId", "companyBuss"}, {"staffNum", "staffNum"}};
            for (String[] f : fields) {
                if (c.body.has(f[0]) && !c.body.get(f[0]).isJsonNull()) company.add(f[1], c.body.get(f[0]));
            }
            return ok("公司信息已保存");
        });
        s.route("user/saveCompleteCompanyUserInfo", c -> {
            if (c.user == null) return login();
            JsonObject info = c.user.getAsJsonObject("info");
            String[][] fields = {{"face", "face"}, {"truename", "truename"}, {"gender", "gender"}, {"position", "position"},
                    {"weixin", "companyWeixin"}, {"email", "email"}};
            for (String[] f : fields) {
                if (c.body.has(f[0]) && !c.body.get(f[0]).isJsonNull()) info.add(f[1], c.body.get(f[0]));
            }
            return ok("个人信息已保存");
        });
        s.route("user/editCompanyContent", c -> {
            if (c.user == null || !c.user.has("company")) return login();
            c.user.getAsJsonObject("company").addProperty("intro", c.str("content"));
            return ok("公司简介已保存");
        });
        s.route("user/editCompanyStarText", c -> {
            if (c.user == null || !c.user.has("company")) return login();
            c.user.getAsJsonObject("company").addProperty("companyTag", c.str("starText"));
            return ok("公司标签已保存");
        });
        s.route("user/editCompanyFace", c -> {
            if (c.user == null) return login();
            c.user.getAsJsonObject("info").addProperty("companyFace", c.str("companyFace"));
            return ok("公司LOGO已更新");
        });

        // 企业认证：上传营业执照后审核中（authState 2）；认证要付费，审核通过只由管理员设置
        s.route("auth/getAuthInfo", c -> {
            if (c.user == null || !c.user.has("company")) return login();
            JsonObject company = c.user.getAsJsonObject("company");
            JsonObject r = new JsonObject();
            r.addProperty("companyId", String.valueOf(num(company, "companyId")));
            r.addProperty("licenseImg", str(company, "licenseImg"));
            r.addProperty("authState", num(company, "authState"));
            r.addProperty("authUserId", num(c.user, "id"));
            return r;
        });
        s.route("auth/updateLicenseImg", c -> {
            if (c.user == null || !c.user.has("company")) return login();
            if (c.str("licenseImg") == null || c.str("licenseImg").isEmpty()) return StubServer.fail("请上传营业执照");
            JsonObject company = c.user.getAsJsonObject("company");
            company.addProperty("licenseImg", c.str("licenseImg"));
            if (num(company, "authState") != 4) company.addProperty("authState", 2);
            return ok("营业执照已提交，等待审核");
        });

        // 企业看简历：记下看过，收藏、取消收藏
        s.route("recruit/getResumeInfo", c -> {
            if (c.user == null) return login();
            JsonObject[] found = findFilter(s, c.num("jobFilterId", 0));
            if (found == null || num(found[0], "hideRecruit") == 1) return StubServer.fail("该简历已隐藏");
            JsonObject seeker = found[0];
            if (seeker != c.user) {
                mark(c.user, "viewed", "userId", num(seeker, "id")).addProperty("filterId", num(found[1], "id"));
                WorkplaceListRoutes.notify(s, seeker, c.user, 2, firstJob(c.user), num(found[1], "id"));
            }
            return resume(s, seeker, num(found[1], "id"), c.user);
        });
        s.route("recruit/isCollectResume", c -> c.user != null && indexOf(list(c.user, "collects"), "userId", c.num("resumeUserId", 0)) >= 0);
        s.route("recruit/collectResume", c -> {
            if (c.user == null) return login();
            JsonObject seeker = userById(s, c.num("resumeUserId", 0));
            if (seeker == null) return StubServer.fail("该简历不存在");
            mark(c.user, "collects", "userId", c.num("resumeUserId", 0)).addProperty("filterId", c.num("jobFilterId", 0));
            WorkplaceListRoutes.notify(s, seeker, c.user, 3, firstJob(c.user), c.num("jobFilterId", 0));
            return ok("收藏成功");
        });
        // 搜索简历：关键字匹配姓名、期望职位、我的优势，可按城市
        s.route("recruit/searchResumeInfosPage", c -> {
            if (c.user == null) return login();
            String key = c.str("key") == null ? "" : c.str("key").trim();
            if (key.isEmpty()) return StubServer.fail("请输入搜索关键字");
            JsonArray rows = new JsonArray();
            for (JsonObject seeker : s.users.values()) {
                if (seeker == c.user || !seeker.has("workWant") || !shownTo(seeker, c.user)) continue;
                for (JsonElement e : HomeRoutes.jobFilters(s, seeker)) {
                    JsonObject filter = e.getAsJsonObject();
                    if (c.num("cityId", 0) > 0 && num(filter, "cityId") != c.num("cityId", 0)) continue;
                    String text = str(seeker.getAsJsonObject("info"), "truename") + str(filter, "title") + str(seeker.getAsJsonObject("info"), "intro");
                    if (text.contains(key)) rows.add(resumeRow(s, seeker, filter));
                }
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("recruit/cancelCollectResume", c -> {
            if (c.user == null) return login();
            int i = indexOf(list(c.user, "collects"), "userId", c.num("resumeUserId", 0));
            if (i >= 0) list(c.user, "collects").remove(i);
            return ok("已取消收藏");
        });
    }

    /** 简历给这家企业看：没有隐藏，也没有屏蔽这家公司 */
    static boolean shownTo(JsonObject seeker, JsonObject company) {
        if (num(seeker, "hideRecruit") == 1) return false;
        String name = str(obj(company, "company"), "fullName");
        for (JsonElement e : list(seeker, "hideCompanys")) {
            if (!name.isEmpty() && name.contains(str(e.getAsJsonObject(), "name"))) return false;
        }
        return true;
    }

    /** 简历列表的一行（企业看到的） */
    static JsonObject resumeRow(StubServer s, JsonObject seeker, JsonObject filter) {
        JsonObject info = seeker.getAsJsonObject("info");
        JsonObject row = new JsonObject();
        row.addProperty("id", num(info, "id"));
        row.addProperty("filterId", num(filter, "id"));
        row.addProperty("name", str(info, "truename"));
        row.addProperty("face", str(info, "face"));
        row.addProperty("gender", num(info, "gender"));
        row.addProperty("askposition", str(filter, "title"));
        row.addProperty("workcity", str(filter, "workCity"));
        row.addProperty("workPayStart", num(filter, "workPayStart"));
        row.addProperty("workPayEnd", num(filter, "workPayEnd"));
        row.addProperty("education", education(s, seeker));
        row.addProperty("startext", str(info, "intro"));
        row.addProperty("state", HomeRoutes.workState(s, seeker));
        row.addProperty("isVideoShow", num(video(seeker), "isShowVideo"));
        return row;
    }

    /** 完善企业信息页的公司和 HR 资料 */
    static JsonObject completeCompany(StubServer s, JsonObject user) {
        JsonObject company = WorkplaceRoutes.company(s, user);
        JsonObject info = user.getAsJsonObject("info");
        JsonObject r = new JsonObject();
        r.addProperty("id", num(company, "companyId"));
        r.addProperty("comName", str(company, "title"));
        r.addProperty("comFullname", str(company, "fullName"));
        r.addProperty("bussId", str(company, "companyBuss"));
        r.addProperty("bussName", str(company, "companyBussTxt"));
        r.addProperty("staffNum", num(company, "staffNum"));
        r.addProperty("comAddress", str(company, "address"));
        r.addProperty("longitude", str(company, "longitude"));
        r.addProperty("latitude", str(company, "latitude"));
        r.addProperty("comWebsite", str(company, "webSite"));
        r.addProperty("comContent", str(company, "intro"));
        r.addProperty("comStarText", str(company, "companyTag"));
        r.addProperty("comFace", WorkplaceRoutes.face(user));
        r.addProperty("truename", str(info, "truename"));
        r.addProperty("gender", num(info, "gender"));
        r.addProperty("position", str(info, "position"));
        r.addProperty("comWeixin", str(info, "companyWeixin"));
        r.addProperty("comEmail", str(info, "email"));
        r.addProperty("videoState", num(company, "videoState"));
        return r;
    }

    /** 企业的第一个职位 id，没有时为 0 */
    static int firstJob(JsonObject company) {
        JsonArray jobs = list(company, "jobs");
        return jobs.size() == 0 ? 0 : num(jobs.get(0).getAsJsonObject(), "id");
    }

    static JsonObject video(JsonObject user) {
        return user.has("video") ? user.getAsJsonObject("video") : new JsonObject();
    }

    /** 求职意向及其主人：{求职者, 意向} */
    static JsonObject[] findFilter(StubServer s, int filterId) {
        for (JsonObject user : s.users.values()) {
            if (!user.has("workWant")) continue;
            int i = indexOf(HomeRoutes.jobFilters(s, user), "id", filterId);
            if (i >= 0) return new JsonObject[]{user, HomeRoutes.jobFilters(s, user).get(i).getAsJsonObject()};
        }
        return null;
    }

    /** 一条经历，按 App 读取时的字段 */
    static JsonObject record(StubServer s, String key, JsonObject row) {
        JsonObject r = row.deepCopy();
        if (key.equals("workList")) {
            r.addProperty("workClassName", name(s, "jobClasses", num(row, "workClass")));
            r.addProperty("companyBussName", name(s, "businessTypes", num(row, "companyBuss")));
        } else if (key.equals("projectList")) {
            r.addProperty("cotent", str(row, "projectCotent"));
        } else {
            r.addProperty("educationName", WorkplaceRoutes.level(s, "educations", num(row, "education")));
        }
        return r;
    }

    static String date(JsonObject row, String key) {
        String d = str(row, key);
        return d.length() >= 7 ? d.substring(0, 7).replace('-', '.') : d;
    }

    /** 简历总览：经历只列标题和时间（与简历详情的行相同） */
    static JsonObject completeResume(StubServer s, JsonObject user) {
        JsonObject full = resume(s, user, 0, null);
        JsonObject r = new JsonObject();
        r.add("jobFilters", HomeRoutes.jobFilters(s, user));
        r.add("workList", full.get("resumeWork"));
        r.add("projectList", full.get("resumeProject"));
        r.add("educationList", full.get("resumeEducation"));
        r.addProperty("videoState", num(video(user), "videoState"));
        r.addProperty("isDelete", num(user, "hideRecruit"));
        r.addProperty("education", education(s, user));
        r.addProperty("sceneUrl", str(user, "senceUrl"));
        return r;
    }

    /** 最高学历（最后一条教育经历），没有时为 "" */
    static String education(StubServer s, JsonObject user) {
        JsonArray list = list(user, "educationList");
        return list.size() == 0 ? "" : WorkplaceRoutes.level(s, "educations", num(list.get(list.size() - 1).getAsJsonObject(), "education"));
    }

    /** 简历详情；viewer 为查看的企业（看自己的时为 null） */
    static JsonObject resume(StubServer s, JsonObject seeker, int filterId, JsonObject viewer) {
        JsonObject info = seeker.getAsJsonObject("info");
        JsonObject filter = WorkplaceRoutes.filter(s, seeker, filterId);
        JsonObject video = video(seeker);
        JsonObject r = new JsonObject();
        int id = num(seeker, "id");
        r.addProperty("userid", id);
        r.addProperty("truename", str(info, "truename"));
        r.addProperty("face", str(info, "face"));
        r.addProperty("gender", num(info, "gender"));
        r.addProperty("startWorkYear", num(info, "workYear"));
        r.addProperty("startext", str(info, "intro"));
        r.addProperty("state", HomeRoutes.workState(s, seeker));
        r.addProperty("classTitle", str(filter, "title"));
        r.addProperty("livePlace", str(filter, "workCity"));
        r.addProperty("businessId", str(filter, "businessName"));
        r.addProperty("workPayStart", num(filter, "workPayStart"));
        r.addProperty("workPayEnd", num(filter, "workPayEnd"));
        r.addProperty("educationTxt", education(s, seeker));
        r.addProperty("isDelete", num(seeker, "hideRecruit"));
        r.addProperty("viewResumeNum", count(s, "viewed", id));
        r.addProperty("collectResumeNum", count(s, "collects", id));
        r.addProperty("videoUrl", str(video, "videoUrl"));
        r.addProperty("videoThum", str(video, "videoThum"));
        r.addProperty("videoState", num(video, "videoState"));
        r.addProperty("isShowVideo", num(video, "isShowVideo"));
        r.addProperty("senceUrl", str(seeker, "senceUrl"));
        if (viewer != null) {
            r.addProperty("chatState", indexOf(list(viewer, "chats"), "userId", id) >= 0 ? 1 : 0);
        }
        JsonArray works = new JsonArray(), projects = new JsonArray(), educations = new JsonArray();
        for (JsonElement e : list(seeker, "workList")) {
            JsonObject w = record(s, "workList", e.getAsJsonObject()), row = new JsonObject();
            row.addProperty("resumeWorkId", num(w, "id"));
            row.addProperty("company", num(w, "hideMyResume") == 1 && viewer != null ? "" : str(w, "companyName"));
            row.addProperty("companyBussId", num(w, "companyBuss"));
            row.addProperty("companyBussTxt", str(w, "companyBussName"));
            row.addProperty("position", str(w, "workTitle"));
            row.addProperty("workTag", str(w, "workTag"));
            row.addProperty("content", str(w, "workContent"));
            row.addProperty("beginTime", date(w, "begDate"));
            row.addProperty("endTime", date(w, "endDate"));
            works.add(row);
        }
        for (JsonElement e : list(seeker, "projectList")) {
            JsonObject p = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("projectId", num(p, "id"));
            row.addProperty("project", str(p, "project"));
            row.addProperty("workRole", str(p, "workRole"));
            row.addProperty("cotent", str(p, "projectCotent"));
            row.addProperty("projectURL", str(p, "projectURL"));
            row.addProperty("projetResult", str(p, "projectResult"));
            row.addProperty("beginTime", date(p, "begDate"));
            row.addProperty("endTime", date(p, "endDate"));
            projects.add(row);
        }
        for (JsonElement e : list(seeker, "educationList")) {
            JsonObject d = record(s, "educationList", e.getAsJsonObject()), row = new JsonObject();
            row.addProperty("resumeEductationId", num(d, "id"));
            row.addProperty("college", str(d, "college"));
            row.addProperty("major", str(d, "major"));
            row.addProperty("educationId", num(d, "education"));
            row.addProperty("educationTxt", str(d, "educationName"));
            row.addProperty("beginTime", date(d, "begDate"));
            row.addProperty("endTime", date(d, "endDate"));
            educations.add(row);
        }
        r.add("resumeWork", works);
        r.add("resumeProject", projects);
        r.add("resumeEducation", educations);
        r.add("resumeCertificate", new JsonArray());
        return r;
    }

    /** 看过或收藏了这份简历的企业数 */
    static int count(StubServer s, String key, int seekerId) {
        int n = 0;
        for (JsonObject user : s.users.values()) {
            if (user.has("company") && indexOf(list(user, key), "userId", seekerId) >= 0) n++;
        }
        return n;
    }
}
