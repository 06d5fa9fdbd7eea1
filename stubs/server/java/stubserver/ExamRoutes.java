/*
 * Serves the exam endpoints from the admin data in s.data and from lists kept on each user record.
 * joinTestExam and joinExam take the first paper of type 2 or 3, append a new entry to the user's
 * examJoins and return the paper with its subjects. submitExam stores the posted answers as a map
 * from subject id to answer, scores them against each subject's answer, and marks the join as
 * submitted by adding score and submitTime. The result, history, statistics and ranking routes
 * read only joins that carry a score, and grade and getRankList compare against every user in
 * s.users.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.CourseRoutes.add;
import static stubserver.CourseRoutes.now;
import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.str;

/**
 * 竞赛答题：题库（"examSubjects"）、试卷（"examPapers"：type 2 模拟、3 正式，open 为正式考试是否开放）和
 * 相关课程（"examCourses"）由管理员放在 stub-data.json。用户的请求存在其记录上："examJoins"（参加的考试：
 * joinId、paperId、开始/结束时间，交卷后有 answers、score、submitTime）和 "examComments"（对题目的评论）。
 * 成绩由服务器按提交的答案和标准答案计算。
 */
final class ExamRoutes {
    private ExamRoutes() {
    }

    static void register(StubServer s) {
        s.route("common/getTime", c -> System.currentTimeMillis());
        s.route("exam/getAllSubjects", c -> s.data.getAsJsonArray("examSubjects"));
        s.route("exam/getCourses", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement id : s.data.getAsJsonArray("examCourses")) {
                JsonObject course = CourseRoutes.course(s, id.getAsInt());
                if (course == null) continue;
                JsonObject row = CourseRoutes.row(s, course);
                row.addProperty("price", Double.parseDouble(str(course, "price")));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("course", rows);
            return result;
        });
        // 正式考试是否开放（show 1）及距其结束的毫秒数
        s.route("exam/getJingmaoTime", c -> {
            JsonObject formal = paper(s, 3);
            JsonObject result = new JsonObject();
            result.addProperty("show", num(formal, "open"));
            result.addProperty("leftTime", 0);
            return result;
        });
        s.route("exam/joinTestExam", c -> c.user == null ? login() : join(s, c.user, paper(s, 2)));
        s.route("exam/joinExam", c -> {
            if (c.user == null) return login();
            JsonObject paper = paper(s, 3);
            if (num(paper, "open") != 1) return StubServer.fail("正式考试尚未开始");
            for (JsonObject join : joins(c.user, 3)) {
                if (join.has("score")) return StubServer.fail("您已参加过本次考试");
            }
            return join(s, c.user, paper);
        });
        s.route("exam/submitExam", c -> {
            JsonObject join = c.user == null ? null : join(c.user, c.num("joinId", -1));
            if (join == null) return StubServer.fail("没有找到相关考试");
            if (join.has("score")) return StubServer.fail("该试卷已提交");
            JsonObject answers = new JsonObject();
            if (c.body.has("answers") && c.body.get("answers").isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray("answers")) {
                    answers.addProperty(str(e.getAsJsonObject(), "subjectId"), str(e.getAsJsonObject(), "answer"));
                }
            }
            join.add("answers", answers);
            join.addProperty("score", score(s, join));
            join.addProperty("submitTime", System.currentTimeMillis());
            return grade(s, c.user, join);
        });
        s.route("exam/getExamInfo", c -> {
            JsonObject join = c.user == null ? null : join(c.user, c.num("joinId", -1));
            if (join == null || !join.has("score")) return StubServer.fail("没有找到相关考试");
            JsonObject paper = paperById(s, num(join, "paperId"));
            JsonObject info = new JsonObject();
            info.addProperty("id", num(join, "joinId"));
            info.addProperty("paperId", num(paper, "id"));
            info.addProperty("paperTitle", str(paper, "title"));
            info.addProperty("type", num(paper, "type"));
            info.addProperty("userId", c.user.get("id").getAsInt());
            info.addProperty("score", num(join, "score"));
            info.addProperty("totalScore", total(s, paper));
            info.addProperty("startTime", join.get("startTime").getAsLong());
            info.addProperty("endTime", join.get("submitTime").getAsLong());
            for (int t = 0; t < 3; t++) info.addProperty("scoreType" + t, num(paper, "scoretype" + t));
            JsonArray subjects = new JsonArray();
            int errors = 0;
            for (JsonObject subject : subjects(s, paper)) {
                JsonObject row = subject.deepCopy();
                String answer = str(join.getAsJsonObject("answers"), str(subject, "id"));
                row.addProperty("userAnswer", answer);
                row.addProperty("isError", answer.equals(str(subject, "answer")) ? 0 : 1);
                errors += num(row, "isError");
                subjects.add(row);
            }
            info.addProperty("errorNum", errors);
            JsonObject result = new JsonObject();
            result.add("examInfo", info);
            result.add("subjects", subjects);
            return result;
        });
        s.route("exam/getMyExams", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonObject join : submitted(c.user, 0)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(join, "joinId"));
                row.addProperty("score", num(join, "score"));
                row.addProperty("title", str(paperById(s, num(join, "paperId")), "title"));
                row.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(join.get("startTime").getAsLong())));
                row.addProperty("remark", "用时" + longTime(join));
                rows.add(row);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("exam/getMyExamStat", c -> {
            if (c.user == null) return login();
            List<JsonObject> joins = submitted(c.user, 0);
            JsonObject info = c.user.getAsJsonObject("info");
            JsonObject stat = new JsonObject();
            stat.addProperty("truename", str(info, "truename"));
            stat.addProperty("face", str(info, "face"));
            stat.addProperty("count", joins.size());
            stat.addProperty("avgScore", joins.stream().mapToInt(j -> num(j, "score")).average().orElse(0));
            stat.addProperty("maxScore", joins.stream().mapToInt(j -> num(j, "score")).max().orElse(0));
            return stat;
        });
        // 排行：每人在这类考试中的最好成绩，高分在前、同分用时少的在前
        s.route("exam/getRankList", c -> {
            if (c.user == null) return login();
            int type = c.num("type", 2);
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject user : s.users.values()) {
                submitted(user, type).stream().max((a, b) -> Integer.compare(num(a, "score"), num(b, "score")))
                        .ifPresent(join -> {
                            JsonObject item = new JsonObject();
                            item.addProperty("userId", user.get("id").getAsInt());
                            item.addProperty("truename", str(user.getAsJsonObject("info"), "truename"));
                            item.addProperty("face", str(user.getAsJsonObject("info"), "face"));
                            item.addProperty("score", num(join, "score"));
                            item.addProperty("seconds", seconds(join));
                            item.addProperty("avgTime", longTime(join));
                            best.add(item);
                        });
            }
            best.sort((a, b) -> num(a, "score") != num(b, "score") ? Integer.compare(num(b, "score"), num(a, "score"))
                    : Integer.compare(num(a, "seconds"), num(b, "seconds")));
            JsonArray items = new JsonArray();
            JsonObject result = new JsonObject();
            for (int i = 0; i < best.size(); i++) {
                JsonObject item = best.get(i);
                item.addProperty("rank", i + 1);
                item.remove("seconds");
                items.add(item);
                if (num(item, "userId") == c.user.get("id").getAsInt()) result.addProperty("rank", i + 1);
            }
            List<JsonObject> mine = submitted(c.user, type);
            JsonObject info = c.user.getAsJsonObject("info");
            result.addProperty("truename", str(info, "truename"));
            result.addProperty("face", str(info, "face"));
            result.addProperty("school", "");
            if (!mine.isEmpty()) {
                JsonObject last = mine.get(0);
                result.addProperty("joinId", num(last, "joinId"));
                result.addProperty("lastScore", num(last, "score"));
                result.addProperty("lastTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(last.get("submitTime").getAsLong())));
                result.addProperty("avgScore", (int) mine.stream().mapToInt(j -> num(j, "score")).average().orElse(0));
                int avgSeconds = (int) mine.stream().mapToInt(ExamRoutes::seconds).average().orElse(0);
                result.addProperty("avgTime", avgSeconds / 60 + "分" + avgSeconds % 60 + "秒");
            }
            result.add("items", items);
            return result;
        });
        s.route("exam/getComments", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : s.users.values()) {
                for (JsonElement e : list(user, "examComments")) {
                    JsonObject comment = e.getAsJsonObject();
                    if (num(comment, "subjectId") != c.num("subjectId", -1)) continue;
                    JsonObject row = comment.deepCopy();
                    row.addProperty("truename", str(user.getAsJsonObject("info"), "truename"));
                    row.addProperty("face", str(user.getAsJsonObject("info"), "face"));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
            JsonArray result = new JsonArray();
            rows.forEach(result::add);
            return HomeRoutes.page(result, c.num("toPage", 1));
        });
        s.route("exam/submitComment", c -> {
            if (c.user == null) return login();
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) return StubServer.fail("请输入评论内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            comment.addProperty("subjectId", c.num("subjectId", -1));
            comment.addProperty("content", content);
            comment.addProperty("createTime", now());
            add(c.user, "examComments", comment);
            return new StubServer.Reply(0, "评论成功", null, 0);
        });
    }

    static JsonObject paper(StubServer s, int type) {
        for (JsonElement e : s.data.getAsJsonArray("examPapers")) {
            if (num(e.getAsJsonObject(), "type") == type) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    static JsonObject paperById(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("examPapers")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    static List<JsonObject> subjects(StubServer s, JsonObject paper) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("subjects")) {
            for (JsonElement e : s.data.getAsJsonArray("examSubjects")) {
                if (num(e.getAsJsonObject(), "id") == id.getAsInt()) rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static int total(StubServer s, JsonObject paper) {
        int total = 0;
        for (JsonObject subject : subjects(s, paper)) total += num(paper, "scoretype" + num(subject, "type"));
        return total;
    }

    /** 按标准答案计分：每答对一题得该题型的分 */
    static int score(StubServer s, JsonObject join) {
        JsonObject paper = paperById(s, num(join, "paperId"));
        int score = 0;
        for (JsonObject subject : subjects(s, paper)) {
            if (str(subject, "answer").equals(str(join.getAsJsonObject("answers"), str(subject, "id")))) {
                score += num(paper, "scoretype" + num(subject, "type"));
            }
        }
        return score;
    }

    /** 开始一场考试：试卷、题目，限时 longtime 分钟 */
    static Object join(StubServer s, JsonObject user, JsonObject paper) {
        if (!paper.has("id")) return StubServer.fail("暂无考试");
        long start = System.currentTimeMillis();
        JsonObject join = new JsonObject();
        join.addProperty("joinId", s.newId());
        join.addProperty("paperId", num(paper, "id"));
        join.addProperty("type", num(paper, "type"));
        join.addProperty("startTime", start);
        join.addProperty("endTime", start + num(paper, "longtime") * 60_000L);
        add(user, "examJoins", join);
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "title", "desc", "scoretype0", "scoretype1", "scoretype2", "type", "longtime"}) {
            bean.add(key, paper.get(key));
        }
        bean.addProperty("totalscore", total(s, paper));
        bean.addProperty("createtime", start);
        bean.addProperty("starttime", start);
        bean.addProperty("endtime", join.get("endTime").getAsLong());
        bean.addProperty("userid", user.get("id").getAsInt());
        JsonArray subjects = new JsonArray();
        subjects(s, paper).forEach(subjects::add);
        JsonObject result = new JsonObject();
        result.addProperty("joinId", num(join, "joinId"));
        result.add("paper", bean);
        result.add("subjects", subjects);
        return result;
    }

    static JsonObject join(JsonObject user, int joinId) {
        for (JsonElement e : list(user, "examJoins")) {
            if (num(e.getAsJsonObject(), "joinId") == joinId) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> joins(JsonObject user, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(user, "examJoins")) {
            if (type == 0 || num(e.getAsJsonObject(), "type") == type) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** 交过卷的考试，新的在前；type 0 为全部 */
    static List<JsonObject> submitted(JsonObject user, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject join : joins(user, type)) {
            if (join.has("score")) rows.add(0, join);
        }
        return rows;
    }

    static int seconds(JsonObject join) {
        return (int) ((join.get("submitTime").getAsLong() - join.get("startTime").getAsLong()) / 1000);
    }

    static String longTime(JsonObject join) {
        return seconds(join) / 60 + "分" + seconds(join) % 60 + "秒";
    }

    /** 交卷结果：得分、第几次考这类试、超过了多少考生、用时 */
    static JsonObject grade(StubServer s, JsonObject user, JsonObject join) {
        int beaten = 0, others = 0;
        for (JsonObject other : s.users.values()) {
            if (other == user) continue;
            List<JsonObject> joins = submitted(other, num(join, "type"));
            if (joins.isEmpty()) continue;
            others++;
            if (joins.stream().mapToInt(j -> num(j, "score")).max().getAsInt() < num(join, "score")) beaten++;
        }
        JsonObject info = user.getAsJsonObject("info");
        JsonObject result = new JsonObject();
        result.addProperty("truename", str(info, "truename"));
        result.addProperty("face", str(info, "face"));
        result.addProperty("score", num(join, "score"));
        result.addProperty("examCount", submitted(user, num(join, "type")).size());
        // 千分比：875 即 87.5%
        result.addProperty("beatRate", String.valueOf(others == 0 ? 1000 : beaten * 1000 / others));
        result.addProperty("longTime", longTime(join));
        return result;
    }
}
