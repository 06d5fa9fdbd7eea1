package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.str;

/**
 * 在线学院：课程和讲师由管理员放在 stub-data.json（"courses"、"lecturers"；讲师的 mobile 是其 App 账号，
 * 用该号码注册的用户就是这位讲师）。用户自己的请求存在其记录上："studyPlan"（加入学习的课程 id）、
 * "studyRecords"（学习记录：courseId、学过的节 learned、秒数 second、viewTime）、"courseViews"、
 * "courseComments"、"subscriptions"（订阅讲师）、"orders"（微信/支付宝订单，state 0 未付；只有测试自己的
 * 请求能改成已付）、"boughtCourses"（钱包或积分买下的课程）、"courseShares"、"revokedCourses"（讲师撤回的）、
 * "author"（v 开头的是讲师资料，vreview -1 未申请 0 审核中 1 通过 2 拒绝，由管理员 web/reviewLecturer 决定）。
 * 钱包："balance"（元）和 "payPassword"（App 发来的交易密码）；积分："points"。
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StubServer s) {
        s.route("course/listHotCourseAndTeach", c -> hotCourses(s));
        s.route("course/listCourse", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject course : courses(s)) {
                if (c.num("ft", 0) == 0 || num(course, "ft") == c.num("ft", 0)) rows.add(row(s, course));
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("course/searchCourse", c -> {
            JsonArray rows = new JsonArray();
            String key = c.str("key") == null ? "" : c.str("key");
            if (c.user != null && !key.isEmpty()) {
                JsonObject search = new JsonObject();
                search.addProperty("type", 3);
                search.addProperty("key", key);
                add(c.user, "searches", search);
            }
            for (JsonObject course : courses(s)) {
                JsonObject teacher = lecturer(s, num(course, "lecturer"));
                if (!str(course, "title").contains(key) && !str(teacher, "vname").contains(key)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", num(course, "id"));
                row.addProperty("authId", teacherId(s, teacher));
                row.addProperty("authName", str(teacher, "vname"));
                row.addProperty("title", str(course, "title"));
                row.addProperty("desc", str(course, "descs"));
                row.addProperty("countNode", nodes(course).size());
                row.addProperty("students", learners(s, num(course, "id")).size());
                row.addProperty("cover", s.fileUrl(str(course, "cover")));
                row.addProperty("freeStatus", num(course, "freeStatus"));
                rows.add(row);
            }
            return StubServer.page(rows);
        });
        // 热搜：用户们按这一类（3 为课程）搜得最多的词
        java.util.function.Function<StubServer.Call, Object> otherSearches = s.routes.get("common/getSearchList");
        s.route("common/getSearchList", c -> {
            if (c.num("type", 0) != 3 && otherSearches != null) return otherSearches.apply(c);
            java.util.Map<String, Integer> counts = new java.util.HashMap<>();
            for (JsonObject user : s.users.values()) {
                for (JsonElement e : list(user, "searches")) {
                    if (num(e.getAsJsonObject(), "type") == c.num("type", 0)) counts.merge(str(e.getAsJsonObject(), "key"), 1, Integer::sum);
                }
            }
            JsonObject result = new JsonObject();
            counts.entrySet().stream().max(java.util.Map.Entry.comparingByValue())
                    .ifPresent(top -> result.addProperty("hotSearch", top.getKey()));
            for (String key : new String[]{"hotCompanys", "hotJobs", "hotAuthers"}) result.add(key, new JsonArray());
            return result;
        });
        // 分享内容：课程（type 1 讲师主讲的课程、4 课程）的标题、简介和封面，考试成绩（type 11，objId 为参加考试的编号）；
        // 其他类型交给先注册的那个
        java.util.function.Function<StubServer.Call, Object> otherShares = s.routes.get("common/getShareInfo");
        s.route("common/getShareInfo", c -> {
            int type = c.num("type", 0);
            if (type != 1 && type != 4 && type != 11 && otherShares != null) return otherShares.apply(c);
            JsonObject share = new JsonObject();
            if (c.num("type", 0) == 11) {
                JsonObject join = c.user == null ? null : ExamRoutes.join(c.user, c.num("objId", -1));
                if (join == null || !join.has("score")) return StubServer.fail("分享内容不存在");
                share.addProperty("title", str(ExamRoutes.paperById(s, num(join, "paperId")), "title") + "：" + num(join, "score") + "分");
                share.addProperty("descs", "来外贸圈答题，看看你能得几分");
                share.addProperty("cover", "");
                share.addProperty("link", "");
                return share;
            }
            JsonObject course = c.num("type", 0) == 1 || c.num("type", 0) == 4 ? course(s, c.num("objId", -1)) : null;
            if (course == null) return StubServer.fail("分享内容不存在");
            share.addProperty("title", str(course, "title"));
            share.addProperty("descs", str(course, "descs"));
            share.addProperty("cover", s.fileUrl(str(course, "cover")));
            share.addProperty("link", "");
            return share;
        });
        s.route("course/getCourseInfo", c -> {
            JsonObject course = course(s, c.num("courseId", -1));
            return course == null ? StubServer.fail("课程不存在") : courseInfo(s, course, c.user);
        });
        s.route("course/getShareAttr", c -> {
            JsonObject course = course(s, c.num("courseId", -1));
            if (course == null) return StubServer.fail("课程不存在");
            JsonObject attr = new JsonObject();
            attr.addProperty("free", num(course, "shareFree"));
            attr.addProperty("integral", num(course, "shareIntegral"));
            return attr;
        });
        s.route("course/updateShare", c -> {
            if (c.user == null) return login();
            JsonObject share = new JsonObject();
            share.addProperty("courseId", c.num("courseId", -1));
            share.addProperty("channel", c.str("channel"));
            add(c.user, "courseShares", share);
            c.user.addProperty("points", num(c.user, "points") + c.num("integral", 0));
            JsonObject result = new JsonObject();
            result.addProperty("totalIntegral", num(c.user, "points"));
            return result;
        });
        s.route("course/saveJoinStudyPlan", c -> {
            if (c.user == null) return login();
            JsonObject course = course(s, c.num("courseId", -1));
            if (course == null) return StubServer.fail("课程不存在");
            int id = num(course, "id");
            if (num(course, "freeStatus") != 0 && !bought(c.user, id)) return StubServer.fail("请先购买该课程");
            if (!contains(list(c.user, "studyPlan"), id)) add(c.user, "studyPlan", new com.google.gson.JsonPrimitive(id));
            studyRecord(c.user, id);
            return new StubServer.Reply(0, "已加入学习计划", null, 0);
        });
        s.route("course/saveStudyRecord", c -> {
            if (c.user == null) return login();
            if (course(s, c.num("courseId", -1)) == null) return StubServer.fail("课程不存在");
            JsonObject record = studyRecord(c.user, c.num("courseId", -1));
            JsonArray learned = record.getAsJsonArray("learned");
            if (!contains(learned, c.num("node", 0))) learned.add(c.num("node", 0));
            record.addProperty("second", c.num("second", 0));
            record.addProperty("viewTime", String.valueOf(System.currentTimeMillis()));
            return new StubServer.Reply(0, "已保存", null, 0);
        });
        s.route("statistics/courseView", c -> {
            if (c.user == null) return login();
            JsonObject view = new JsonObject();
            view.addProperty("videoId", c.num("videoId", -1));
            view.addProperty("time", c.num("time", 0));
            add(c.user, "courseViews", view);
            return new StubServer.Reply(0, "成功", null, 0);
        });
        s.route("course/listStudyRecord", c -> c.user == null ? login() : StubServer.page(studyRecords(s, c.user, "")));
        s.route("course/searchStudyRecord", c -> c.user == null ? login()
                : StubServer.page(studyRecords(s, c.user, c.str("key") == null ? "" : c.str("key"))));
        s.route("course/delStudyRecord", c -> {
            if (c.user == null) return login();
            // 多条时 id 以逗号分隔
            boolean removed = false;
            for (String id : String.valueOf(c.str("id")).split(",")) {
                removed |= id.trim().matches("\\d+") && remove(list(c.user, "studyRecords"), Integer.parseInt(id.trim()));
            }
            return removed ? new StubServer.Reply(0, "删除成功", null, 0) : StubServer.fail("记录不存在");
        });

        // 评论：课程评论带星级（type 0），回复可以是语音（type 1，内容为 地址;秒数）
        s.route("course/listCourseCommont", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject comment : comments(s, c.num("courseId", -1))) rows.add(commentRow(s, comment));
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("course/saveCourseCommentNew", c -> {
            if (c.user == null) return login();
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) return StubServer.fail("请输入评论内容");
            if (course(s, c.num("courseId", -1)) == null) return StubServer.fail("课程不存在");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            comment.addProperty("courseId", c.num("courseId", -1));
            comment.addProperty("userId", c.user.get("id").getAsInt());
            comment.addProperty("content", content);
            comment.addProperty("star", c.num("star", 0));
            comment.addProperty("type", c.num("type", 0));
            comment.addProperty("parentId", c.num("parentId", 0));
            comment.addProperty("createTime", now());
            add(c.user, "courseComments", comment);
            return new StubServer.Reply(0, "评论成功", null, 0);
        });
        s.route("course/deleteComment", c -> {
            if (c.user == null) return login();
            for (JsonObject user : s.users.values()) {
                for (JsonElement e : list(user, "courseComments")) {
                    JsonObject comment = e.getAsJsonObject();
                    if (num(comment, "id") != c.num("id", -1)) continue;
                    JsonObject course = course(s, num(comment, "courseId"));
                    if (user != c.user && (course == null || owner(s, course) != c.user)) return StubServer.fail("无权删除该评论");
                    list(user, "courseComments").remove(e);
                    return new StubServer.Reply(0, "删除成功", null, 0);
                }
            }
            return StubServer.fail("评论不存在");
        });

        // 订阅讲师
        s.route("course/subscriberTeach", c -> {
            if (c.user == null) return login();
            int authId = c.num("authId", -1);
            if (lecturerById(s, authId) == null) return StubServer.fail("讲师不存在");
            if (subscription(c.user, authId) != null) return StubServer.fail("已订阅该讲师");
            JsonObject sub = new JsonObject();
            sub.addProperty("id", s.newId());
            sub.addProperty("authId", authId);
            sub.addProperty("createTime", now());
            add(c.user, "subscriptions", sub);
            JsonObject result = new JsonObject();
            result.addProperty("id", num(sub, "id"));
            return new StubServer.Reply(0, "订阅成功", result, 1);
        });
        s.route("course/deleteSubscriberTeach", c -> {
            if (c.user == null) return login();
            return remove(list(c.user, "subscriptions"), c.num("id", -1)) ? new StubServer.Reply(0, "已取消订阅", null, 0)
                    : StubServer.fail("未订阅该讲师");
        });
        s.route("course/listTeachCourse", c -> {
            JsonObject teacher = lecturerById(s, c.num("authId", -1));
            if (teacher == null) return StubServer.fail("此讲师不存在");
            JsonObject result = new JsonObject();
            result.add("auth", auth(s, teacher));
            JsonObject sub = c.user == null ? null : subscription(c.user, teacherId(s, teacher));
            result.addProperty("subscriberId", sub == null ? -1 : num(sub, "id"));
            JsonArray rows = new JsonArray();
            int studys = 0;
            for (JsonObject course : courses(s)) {
                if (num(course, "lecturer") != num(teacher, "id")) continue;
                rows.add(row(s, course));
                studys += learners(s, num(course, "id")).size();
            }
            result.addProperty("courses", rows.size());
            result.addProperty("studys", studys);
            result.add("courseVidos", rows);
            return result;
        });
        s.route("course/listVidoTeach", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("lecturers")) {
                JsonObject teacher = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("userId", teacherId(s, teacher));
                row.addProperty("vname", str(teacher, "vname"));
                row.addProperty("vface", s.fileUrl(str(teacher, "vface")));
                row.addProperty("vdescs", str(teacher, "vdescs"));
                int courses = 0, students = 0, stars = 0;
                for (JsonObject course : courses(s)) {
                    if (num(course, "lecturer") != num(teacher, "id")) continue;
                    courses++;
                    students += learners(s, num(course, "id")).size();
                    for (JsonObject comment : comments(s, num(course, "id"))) stars += num(comment, "star");
                }
                row.addProperty("countTeachCourse", courses);
                row.addProperty("countTeachStudent", students);
                row.addProperty("sumTeachStar", stars);
                rows.add(row);
            }
            // order：2 按课程数，3 按学员数，其他为全部（按讲师编号）
            int order = c.num("order", 1);
            if (order == 2 || order == 3) {
                String key = order == 2 ? "countTeachCourse" : "countTeachStudent";
                rows.sort((a, b) -> Integer.compare(num(b, key), num(a, key)));
            }
            JsonArray result = new JsonArray();
            rows.forEach(result::add);
            return StubServer.page(result);
        });
        s.route("forum/getHotTeachPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("lecturers")) {
                JsonObject teacher = e.getAsJsonObject();
                JsonObject sub = c.user == null ? null : subscription(c.user, teacherId(s, teacher));
                JsonObject row = new JsonObject();
                row.addProperty("id", teacherId(s, teacher));
                row.addProperty("face", s.fileUrl(str(teacher, "vface")));
                row.addProperty("truename", str(teacher, "vname"));
                row.addProperty("remark", str(teacher, "vdescs"));
                row.addProperty("isFollow", sub != null);
                row.addProperty("subscriberId", sub == null ? -1 : num(sub, "id"));
                rows.add(row);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("forum/getFollowTeachPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(c.user, "subscriptions")) {
                JsonObject sub = e.getAsJsonObject();
                JsonObject teacher = lecturerById(s, num(sub, "authId"));
                if (teacher == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", num(sub, "authId"));
                row.addProperty("type", 2);
                row.addProperty("face", s.fileUrl(str(teacher, "vface")));
                row.addProperty("truename", str(teacher, "vname"));
                row.addProperty("remark", str(teacher, "vdescs"));
                row.addProperty("createTime", str(sub, "createTime"));
                rows.add(row);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });

        payments(s);
        lecturers(s);
    }

    /** 购买课程和打赏讲师：微信、支付宝只生成未付订单；钱包从余额付并核对交易密码；积分兑换从积分扣 */
    private static void payments(StubServer s) {
        for (String path : new String[]{"bank/addWxCourseOrder", "bank/addAlpayCourseOrder"}) {
            s.route(path, c -> {
                if (c.user == null) return login();
                JsonObject course = course(s, c.num("courseId", -1));
                if (course == null) return StubServer.fail("课程不存在");
                if (bought(c.user, num(course, "id"))) return StubServer.fail("您已购买该课程");
                double price = cashPrice(course, c.num("integralRate", 0));
                if (price <= 0) return StubServer.fail("该课程不能用现金购买");
                return order(s, c, "course", num(course, "id"), price, "购买课程《" + str(course, "title") + "》");
            });
        }
        s.route("bank/courseBankPay", c -> {
            if (c.user == null) return login();
            JsonObject course = course(s, c.num("courseId", -1));
            if (course == null) return StubServer.fail("课程不存在");
            int id = num(course, "id");
            if (bought(c.user, id)) return StubServer.fail("您已购买该课程");
            int rate = c.num("integralRate", 0);
            boolean pointsOnly = num(course, "blendIntegral") > 0 && Double.parseDouble(str(course, "blendPirce")) == 0;
            int points = rate == 1 || pointsOnly ? num(course, "blendIntegral") : 0;
            double price = pointsOnly ? 0 : cashPrice(course, rate);
            if (num(c.user, "points") < points) return StubServer.fail("积分不足");
            if (price > 0) {
                if (!c.user.has("payPassword")) return StubServer.fail("请先设置交易密码");
                if (!WalletRoutes.payPasswordOk(c)) return StubServer.fail("交易密码错误");
                if (WalletRoutes.balance(c.user) < price) return StubServer.fail("余额不足");
                c.user.addProperty("balance", WalletRoutes.round(WalletRoutes.balance(c.user) - price));
                WalletRoutes.listOf(c.user, "bankRecords").add(record(price, 0, "购买课程"));
                commission(s, c, course, price);
            }
            c.user.addProperty("points", num(c.user, "points") - points);
            add(c.user, "boughtCourses", new com.google.gson.JsonPrimitive(id));
            return new StubServer.Reply(0, "购买成功", null, 0);
        });
        for (String path : new String[]{"bank/addWxPresentOrder", "bank/addAlipayPresentOrder"}) {
            s.route(path, c -> {
                if (c.user == null) return login();
                double money = Double.parseDouble(c.str("money") == null ? "0" : c.str("money"));
                if (money < 1) return StubServer.fail("打赏金额不能小于1元");
                JsonObject toUser = userById(s, c.num("toUserId", -1));
                JsonObject teacher = lecturerById(s, c.num("toUserId", -1));
                if (toUser == null && teacher == null) return StubServer.fail("打赏对象不存在");
                return order(s, c, "present" + c.num("type", 2), c.num("articleId", -1), money, "打赏给"
                        + (teacher != null ? str(teacher, "vname") : str(toUser.getAsJsonObject("info"), "truename")));
            });
        }
    }

    /** 申请讲师（管理员审核）、讲师自己的课程、学员、评论和打赏记录 */
    private static void lecturers(StubServer s) {
        s.route("course/saveAuthInfo", c -> {
            if (c.user == null) return login();
            author(s, c.user);
            return new StubServer.Reply(0, "成功", null, 0);
        });
        s.route("course/saveCourseAuth", c -> c.user == null ? login() : saveLecturer(s, c, true));
        s.route("course/updateCourseAuth", c -> c.user == null ? login() : saveLecturer(s, c, false));
        // 管理员在后台审核讲师申请：web/reviewLecturer?mobile=...&pass=1（通过）或 0（拒绝）
        s.route("web/reviewLecturer", c -> {
            JsonObject user = s.users.get(String.valueOf(c.str("mobile")));
            if (user == null || num(author(s, user), "vreview") != 0) return StubServer.fail("没有待审核的讲师申请");
            author(s, user).addProperty("vreview", c.num("pass", 0) == 1 ? 1 : 2);
            return author(s, user);
        });
        s.route("course/getAuthInfo", c -> {
            if (c.user == null) return login();
            JsonObject author = author(s, c.user);
            JsonObject result = new JsonObject();
            result.addProperty("id", c.user.get("id").getAsInt());
            result.addProperty("face", str(author, "vface"));
            result.addProperty("name", str(author, "vname"));
            result.addProperty("descs", str(author, "vdescs"));
            result.addProperty("forumNumber", myCourses(s, c.user).size());
            int fans = 0;
            for (JsonObject user : s.users.values()) {
                if (subscription(user, c.user.get("id").getAsInt()) != null) fans++;
            }
            result.addProperty("fansNumber", fans);
            return result;
        });
        s.route("course/getMyCoursePage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            String key = c.str("key") == null ? "" : c.str("key");
            for (JsonObject course : myCourses(s, c.user)) {
                if (str(course, "title").contains(key)) rows.add(myCourse(s, course));
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("course/getCourseInfoNew", c -> {
            JsonObject course = c.user == null ? null : myCourse(s, c.user, c.num("id", -1));
            return course == null ? StubServer.fail("课程不存在") : myCourse(s, course);
        });
        s.route("course/revokeRelease", c -> {
            JsonObject course = c.user == null ? null : myCourse(s, c.user, c.num("id", -1));
            if (course == null) return StubServer.fail("课程不存在");
            if (review(s, course) != 1) return StubServer.fail("只能撤销待审核的课程");
            add(c.user, "revokedCourses", new com.google.gson.JsonPrimitive(num(course, "id")));
            return new StubServer.Reply(0, "课程已撤回", null, 0);
        });
        s.route("course/getCommentCourseUser", c -> {
            JsonObject course = c.user == null ? null : myCourse(s, c.user, c.num("id", -1));
            if (course == null) return StubServer.fail("课程不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject user : learners(s, num(course, "id"))) {
                JsonObject info = user.getAsJsonObject("info");
                JsonObject record = studyRecord(user, num(course, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", num(record, "id"));
                row.addProperty("userId", user.get("id").getAsInt());
                row.addProperty("face", str(info, "face"));
                row.addProperty("trueName", str(info, "truename"));
                row.addProperty("createTime", Long.parseLong(str(record, "joinTime")));
                row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(str(record, "joinTime")))));
                rows.add(row);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("course/getCourseRewardRecord", c -> {
            JsonObject course = c.user == null ? null : myCourse(s, c.user, c.num("id", -1));
            if (course == null) return StubServer.fail("课程不存在");
            JsonArray rows = new JsonArray();
            double count = 0;
            for (JsonObject user : s.users.values()) {
                for (JsonElement e : list(user, "orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (!"present10".equals(str(order, "kind")) || num(order, "objId") != num(course, "id")
                            || num(order, "state") != 1) continue;
                    JsonObject info = user.getAsJsonObject("info");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(order, "id"));
                    row.addProperty("objId", num(order, "objId"));
                    row.addProperty("toUserId", c.user.get("id").getAsInt());
                    row.addProperty("face", str(info, "face"));
                    row.addProperty("trueName", str(info, "truename"));
                    row.addProperty("createTime", order.get("createTime").getAsLong());
                    row.addProperty("money", order.get("money").getAsDouble());
                    row.addProperty("shopingType", 10);
                    row.addProperty("typeName", "课程打赏");
                    rows.add(row);
                    count += order.get("money").getAsDouble();
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            result.add("RewardRecordList", rows);
            return result;
        });
    }

    /** 已发布（review 2）的课程 */
    static List<JsonObject> courses(StubServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("courses")) {
            if (review(s, e.getAsJsonObject()) == 2) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** 课程状态：0 未发布（讲师撤回了待审核的课程），1 待审核，2 已发布；后台没写时为已发布 */
    static int review(StubServer s, JsonObject course) {
        JsonObject teacher = owner(s, course);
        if (teacher != null && contains(list(teacher, "revokedCourses"), num(course, "id"))) return 0;
        return course.has("review") ? num(course, "review") : 2;
    }

    static JsonObject course(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("courses")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject lecturer(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("lecturers")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** 讲师的用户编号：用其手机号注册的账号，没注册时为后台编号 */
    static int teacherId(StubServer s, JsonObject teacher) {
        JsonObject user = s.users.get(str(teacher, "mobile"));
        return user == null ? num(teacher, "id") : user.get("id").getAsInt();
    }

    static JsonObject lecturerById(StubServer s, int userId) {
        for (JsonElement e : s.data.getAsJsonArray("lecturers")) {
            if (teacherId(s, e.getAsJsonObject()) == userId) return e.getAsJsonObject();
        }
        return null;
    }

    /** 课程所属讲师的账号（讲师还没注册时为 null） */
    static JsonObject owner(StubServer s, JsonObject course) {
        return s.users.get(str(lecturer(s, num(course, "lecturer")), "mobile"));
    }

    static List<JsonObject> myCourses(StubServer s, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (owner(s, course) == user && num(author(s, user), "vreview") == 1) rows.add(course);
        }
        return rows;
    }

    static JsonObject myCourse(StubServer s, JsonObject user, int id) {
        for (JsonObject course : myCourses(s, user)) {
            if (num(course, "id") == id) return course;
        }
        return null;
    }

    static JsonObject myCourse(StubServer s, JsonObject course) {
        int id = num(course, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("cover", s.fileUrl(str(course, "cover")));
        row.addProperty("title", str(course, "title"));
        row.addProperty("descs", str(course, "descs"));
        int views = 0, shares = 0;
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "courseViews")) {
                for (JsonElement n : nodes(course)) {
                    if (num(n.getAsJsonObject(), "id") == num(e.getAsJsonObject(), "videoId")) views++;
                }
            }
            for (JsonElement e : list(user, "courseShares")) {
                if (num(e.getAsJsonObject(), "courseId") == id) shares++;
            }
        }
        row.addProperty("viewNum", views);
        row.addProperty("commentNum", comments(s, id).size());
        row.addProperty("shareNum", shares);
        row.addProperty("review", review(s, course));
        row.addProperty("createTime", java.sql.Date.valueOf(str(course, "createTime")).getTime());
        return row;
    }

    static JsonArray nodes(JsonObject course) {
        JsonArray nodes = new JsonArray();
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            nodes.addAll(chapter.getAsJsonObject().getAsJsonArray("nodes"));
        }
        return nodes;
    }

    /** 列表里的一门课：免费课的价格显示为“免费” */
    static JsonObject row(StubServer s, JsonObject course) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(course, "id"));
        row.addProperty("userId", teacherId(s, lecturer(s, num(course, "lecturer"))));
        row.addProperty("cover", s.fileUrl(str(course, "cover")));
        row.addProperty("title", str(course, "title"));
        row.addProperty("nodes", nodes(course).size() + "节");
        row.addProperty("price", num(course, "freeStatus") == 0 ? "免费" : str(course, "price"));
        row.addProperty("blendPirce", str(course, "blendPirce"));
        row.addProperty("blendIntegral", num(course, "blendIntegral"));
        row.addProperty("integral", num(course, "blendIntegral"));
        return row;
    }

    /** 热门课程（学习人数多的在前）和讲师，各取 4 个 */
    static JsonObject hotCourses(StubServer s) {
        List<JsonObject> courses = courses(s);
        courses.sort((a, b) -> Integer.compare(learners(s, num(b, "id")).size(), learners(s, num(a, "id")).size()));
        JsonArray course = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject row = row(s, c);
            row.addProperty("price", str(c, "price"));
            if (course.size() < 4) course.add(row);
        }
        JsonArray teach = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("lecturers")) {
            JsonObject teacher = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("userId", teacherId(s, teacher));
            row.addProperty("title", str(teacher, "vname"));
            row.addProperty("cover", s.fileUrl(str(teacher, "vface")));
            if (teach.size() < 4) teach.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("course", course);
        result.add("teach", teach);
        return result;
    }

    static JsonObject auth(StubServer s, JsonObject teacher) {
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", teacherId(s, teacher));
        auth.addProperty("vname", str(teacher, "vname"));
        auth.addProperty("vface", s.fileUrl(str(teacher, "vface")));
        auth.addProperty("vdescs", str(teacher, "vdescs"));
        auth.addProperty("vtype", str(teacher, "vtype"));
        auth.addProperty("vLv", str(teacher, "vLv"));
        auth.addProperty("vreview", 1);
        return auth;
    }

    /** 课程详情：是否购买、加入、订阅，本人积分，章节（视频由本服务器提供），打赏和推荐 */
    static JsonObject courseInfo(StubServer s, JsonObject course, JsonObject user) {
        int id = num(course, "id");
        JsonObject teacher = lecturer(s, num(course, "lecturer"));
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "title", "descs", "price", "originalPrice", "rate", "freeStatus",
                "blendIntegral", "blendPirce", "lookState", "createTime"}) {
            bean.add(key, course.get(key));
        }
        bean.addProperty("userId", teacherId(s, teacher));
        bean.addProperty("cover", s.fileUrl(str(course, "cover")));
        bean.addProperty("nodes", nodes(course).size() + "节");
        boolean bought = user != null && bought(user, id);
        bean.addProperty("buy", bought ? 1 : 0);
        bean.addProperty("join", user != null && contains(list(user, "studyPlan"), id) ? 1 : 0);
        bean.addProperty("countStudys", learners(s, id).size());
        JsonObject info = new JsonObject();
        info.add("course", bean);
        info.add("auth", auth(s, teacher));
        JsonArray chapters = new JsonArray();
        int chapterNum = 0;
        for (JsonElement e : course.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            chapter.addProperty("chapterNum", ++chapterNum);
            for (JsonElement n : chapter.getAsJsonArray("nodes")) {
                JsonObject node = n.getAsJsonObject();
                node.addProperty("vidoUrl", s.fileUrl(str(node, "vido")));
                node.addProperty("chapterNum", chapterNum);
                node.remove("vido");
            }
            chapters.add(chapter);
        }
        info.add("chapters", chapters);
        JsonObject sub = user == null ? null : subscription(user, teacherId(s, teacher));
        info.addProperty("subscriberId", sub == null ? -1 : num(sub, "id"));
        info.addProperty("buyStatus", bought ? 1 : 0);
        info.addProperty("integral", user == null ? 0 : num(user, "points"));
        JsonArray presents = new JsonArray();
        for (JsonObject u : s.users.values()) {
            for (JsonElement e : list(u, "orders")) {
                JsonObject order = e.getAsJsonObject();
                if ("present10".equals(str(order, "kind")) && num(order, "objId") == id && num(order, "state") == 1) {
                    JsonObject present = new JsonObject();
                    present.addProperty("userId", u.get("id").getAsInt());
                    present.addProperty("userName", str(u.getAsJsonObject("info"), "truename"));
                    present.addProperty("face", str(u.getAsJsonObject("info"), "face"));
                    presents.add(present);
                }
            }
        }
        info.add("presents", presents);
        JsonArray others = new JsonArray();
        for (JsonObject other : courses(s)) {
            if (num(other, "id") == id || others.size() >= 3) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", num(other, "id"));
            row.addProperty("cover", s.fileUrl(str(other, "cover")));
            row.addProperty("title", str(other, "title"));
            row.addProperty("price", str(other, "price"));
            row.addProperty("nodes", nodes(other).size());
            row.addProperty("viewNum", learners(s, num(other, "id")).size());
            others.add(row);
        }
        info.add("maxPriceCourses", others);
        return info;
    }

    static List<JsonObject> learners(StubServer s, int courseId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            if (contains(list(user, "studyPlan"), courseId)) users.add(user);
        }
        return users;
    }

    /** 用钱包或积分买下，或微信/支付宝订单已付 */
    static boolean bought(JsonObject user, int courseId) {
        for (JsonElement e : list(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("course".equals(str(order, "kind")) && num(order, "objId") == courseId && num(order, "state") == 1) return true;
        }
        return contains(list(user, "boughtCourses"), courseId);
    }

    /** 本人对一门课的学习记录，没有时新建 */
    static JsonObject studyRecord(JsonObject user, int courseId) {
        for (JsonElement e : list(user, "studyRecords")) {
            if (num(e.getAsJsonObject(), "courseId") == courseId) return e.getAsJsonObject();
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", courseId * 100000 + user.get("id").getAsInt());
        record.addProperty("courseId", courseId);
        record.add("learned", new JsonArray());
        record.addProperty("second", 0);
        record.addProperty("joinTime", String.valueOf(System.currentTimeMillis()));
        record.addProperty("viewTime", String.valueOf(System.currentTimeMillis()));
        add(user, "studyRecords", record);
        return record;
    }

    static JsonArray studyRecords(StubServer s, JsonObject user, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(user, "studyRecords")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject course = course(s, num(record, "courseId"));
            if (course == null || !str(course, "title").contains(key)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", num(record, "id"));
            row.addProperty("userId", user.get("id").getAsInt());
            row.addProperty("courseId", num(course, "id"));
            row.addProperty("couseTeach", str(lecturer(s, num(course, "lecturer")), "vname"));
            row.addProperty("courseImg", s.fileUrl(str(course, "cover")));
            row.addProperty("courseTitle", str(course, "title"));
            row.addProperty("nodes", nodes(course).size());
            row.addProperty("schedule", record.getAsJsonArray("learned").size());
            row.addProperty("viewTime", str(record, "viewTime"));
            row.addProperty("buyStatus", bought(user, num(course, "id")) ? 1 : 0);
            row.addProperty("second", num(record, "second"));
            rows.add(row);
        }
        return rows;
    }

    /** 一门课的全部评论（新的在前），来自各用户 */
    static List<JsonObject> comments(StubServer s, int courseId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "courseComments")) {
                if (num(e.getAsJsonObject(), "courseId") == courseId) rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
        return rows;
    }

    static JsonObject commentRow(StubServer s, JsonObject comment) {
        JsonObject info = userById(s, num(comment, "userId")).getAsJsonObject("info");
        JsonObject row = new JsonObject();
        row.addProperty("id", num(comment, "id"));
        String content = str(comment, "content");
        // 语音回复：地址;秒数
        if (num(comment, "type") == 1 && content.matches(".*;\\d+")) {
            row.addProperty("time", Integer.parseInt(content.substring(content.lastIndexOf(';') + 1)));
            content = content.substring(0, content.lastIndexOf(';'));
        }
        row.addProperty("content", content);
        row.addProperty("star", num(comment, "star"));
        row.addProperty("userId", num(comment, "userId"));
        row.addProperty("userName", str(info, "truename"));
        row.addProperty("userFace", str(info, "face"));
        row.addProperty("createTime", str(comment, "createTime"));
        row.addProperty("type", num(comment, "type"));
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "courseComments")) {
                if (num(comment, "parentId") != 0 && num(e.getAsJsonObject(), "id") == num(comment, "parentId")) {
                    row.addProperty("callUserName", str(user.getAsJsonObject("info"), "truename"));
                }
            }
        }
        return row;
    }

    static JsonObject subscription(JsonObject user, int authId) {
        for (JsonElement e : list(user, "subscriptions")) {
            if (num(e.getAsJsonObject(), "authId") == authId) return e.getAsJsonObject();
        }
        return null;
    }

    /** 本人的作者/讲师资料，没有时新建：后台登记过的讲师账号已是讲师，其他人未申请 */
    static JsonObject author(StubServer s, JsonObject user) {
        if (!user.has("author")) user.add("author", new JsonObject());
        JsonObject author = user.getAsJsonObject("author");
        JsonObject teacher = lecturerById(s, user.get("id").getAsInt());
        if (teacher != null && !author.has("vname")) {
            for (String key : new String[]{"vname", "vdescs", "vtype"}) author.add(key, teacher.get(key));
            author.addProperty("vface", s.fileUrl(str(teacher, "vface")));
            String[] idCard = str(teacher, "idCard").split(",");
            author.addProperty("idCard", s.fileUrl(idCard[0]) + "," + s.fileUrl(idCard[idCard.length - 1]));
            author.addProperty("vreview", 1);
        }
        author.addProperty("userId", user.get("id").getAsInt());
        if (!author.has("review")) author.addProperty("review", -1);
        if (!author.has("vreview")) author.addProperty("vreview", -1);
        return author;
    }

    /** 提交或修改讲师资料：提交（或被拒后重交）进入审核 */
    static Object saveLecturer(StubServer s, StubServer.Call c, boolean submit) {
        JsonObject author = author(s, c.user);
        String name = c.str("name") == null ? "" : c.str("name").trim();
        if (name.isEmpty() || c.str("face") == null || c.str("face").isEmpty()) return StubServer.fail("请填写完整的讲师资料");
        if (submit && num(author, "vreview") == 0) return StubServer.fail("资料审核中，请耐心等待");
        if (submit && num(author, "vreview") == 1) return StubServer.fail("您已是讲师");
        author.addProperty("vname", name);
        author.addProperty("vface", c.str("face"));
        author.addProperty("vdescs", c.str("descs"));
        if (c.str("idCard") != null) author.addProperty("idCard", c.str("idCard"));
        if (submit || num(author, "vreview") == 2) author.addProperty("vreview", 0);
        return new StubServer.Reply(0, submit ? "提交成功，请等待审核" : "修改成功", null, 0);
    }

    /** 未付的微信/支付宝订单；返回两种支付需要的字段 */
    static JsonObject order(StubServer s, StubServer.Call c, String kind, int objId, double money, String title) {
        JsonObject order = new JsonObject();
        int id = s.newId();
        order.addProperty("id", id);
        order.addProperty("kind", kind);
        order.addProperty("objId", objId);
        order.addProperty("toUserId", c.num("toUserId", 0));
        order.addProperty("money", money);
        order.addProperty("channel", c.path.contains("Wx") ? "weixin" : "alipay");
        order.addProperty("state", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        add(c.user, "orders", order);
        String orderNo = "WMQ" + id;
        JsonObject result = new JsonObject();
        result.addProperty("order", orderNo);
        result.addProperty("title", title);
        result.addProperty("money", String.format("%.2f", money));
        result.addProperty("appid", "YOUR_WECHAT_APP_ID");
        // Here partnerid and sign are fixed text, and prepayid is only the local order number, so
        // nothing is ever sent to WeChat Pay or Alipay. Alipay orders get the same WeChat-style
        // fields. A real WeChat APP payment needs a prepayid returned by WeChat's unified order
        // call and a sign computed with the merchant key. Alipay's App SDK instead expects a
        // signed order string.
        result.addProperty("partnerid", "stub");
        result.addProperty("prepayid", orderNo);
        result.addProperty("package", "Sign=WXPay");
        result.addProperty("noncestr", Integer.toHexString(s.random.nextInt()));
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("sign", "stub");
        return result;
    }

    /** 现金价：用积分抵扣（integralRate 1）时减去可抵的部分 */
    static double cashPrice(JsonObject course, int integralRate) {
        double price = Double.parseDouble(str(course, "price"));
        return integralRate == 1 ? price - Double.parseDouble(str(course, "blendPirce")) : price;
    }

    /** 经分享链接（shareUserId、channel）买下课程：分享人得到分销收益（stub-data 的 spreadRate），进入其钱包 */
    static void commission(StubServer s, StubServer.Call c, JsonObject course, double price) {
        JsonObject sharer = userById(s, c.num("shareUserId", -1));
        if (sharer == null || sharer == c.user) return;
        double income = WalletRoutes.round(price * s.data.get("spreadRate").getAsDouble());
        JsonObject row = new JsonObject();
        row.addProperty("courseId", num(course, "id"));
        row.addProperty("title", str(course, "title"));
        row.addProperty("cover", s.fileUrl(str(course, "cover")));
        row.addProperty("price", str(course, "price"));
        row.addProperty("chanel", c.str("channel"));
        row.addProperty("income", String.valueOf(income));
        row.addProperty("time", WalletRoutes.now());
        WalletRoutes.listOf(sharer, "commissions").add(row);
        sharer.addProperty("balance", WalletRoutes.round(WalletRoutes.balance(sharer) + income));
        WalletRoutes.listOf(sharer, "bankRecords").add(record(income, 1, "课程分销收益"));
    }

    /** 钱包收支记录（io 1 收入、0 支出） */
    static JsonObject record(double money, int io, String typeName) {
        JsonObject record = new JsonObject();
        record.addProperty("money", String.valueOf(money));
        record.addProperty("io", io);
        record.addProperty("typeName", typeName);
        record.addProperty("createTime", WalletRoutes.now());
        return record;
    }

    static JsonObject userById(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            if (user.get("id").getAsInt() == id) return user;
        }
        return null;
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }

    static boolean remove(JsonArray rows, int id) {
        for (JsonElement e : rows) {
            if (num(e.getAsJsonObject(), "id") == id) return rows.remove(e);
        }
        return false;
    }

    static void add(JsonObject user, String key, JsonElement item) {
        if (!user.has(key)) user.add(key, new JsonArray());
        user.getAsJsonArray(key).add(item);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
