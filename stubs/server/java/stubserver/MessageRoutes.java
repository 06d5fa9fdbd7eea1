package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages and chat. A chat account is "<userId>_<role>"; "1_1" is the assistant's (help and
 * feedback). A message an app submits is kept on both users: each user's "chatMessages" rows are
 * seen from that user (myUserId is the user's own account, toUserId the peer, target 0 = sent,
 * state 0 = unread), and "sessions" has one row per own account and peer with the last message.
 * A complaint against a user is kept in that user's "complaints", the user's appeals in "appeals",
 * the notification settings in "msgSetting"; assistant messages come from stub-data.json.
 */
final class MessageRoutes {
    static final String ASSISTANT = "1_1";
    /** imdb/getMessages 每页条数（WMQService 按 20 条一页补拉） */
    static final int CHAT_PAGE_SIZE = 20;

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        // 聊天：提交发出的消息、会话列表、聊天记录、已读、删除
        s.route("imdb/submitMessage", c -> c.user == null ? HomeRoutes.login() : submit(s, c));
        s.route("imdb/getSessions", c -> c.user == null ? HomeRoutes.login() : sessions(s, c));
        s.route("imdb/getMessages", c -> {
            if (c.user == null) return HomeRoutes.login();
            List<JsonObject> rows = chat(c.user, c.str("myUserId"), c.str("toUserId"));
            JsonArray page = new JsonArray();
            // 第 1 页为最新的 20 条
            int end = rows.size() - (c.num("toPage", 1) - 1) * CHAT_PAGE_SIZE;
            for (int i = Math.max(0, end - CHAT_PAGE_SIZE); i < end; i++) page.add(rows.get(i));
            return new StubServer.Reply(0, "成功", page, rows.size());
        });
        s.route("imdb/messageRead", c -> {
            if (c.user == null) return HomeRoutes.login();
            for (JsonObject row : chat(c.user, key(c.user), c.str("toUserId"))) row.addProperty("state", 1);
            return null;
        });
        s.route("imdb/delOneMessage", c -> {
            if (c.user == null) return HomeRoutes.login();
            removeIf(HomeRoutes.list(c.user, "chatMessages"), "messageId", c.str("messageId"));
            return null;
        });
        s.route("imdb/delMessage", c -> {
            if (c.user == null) return HomeRoutes.login();
            for (JsonObject row : chat(c.user, key(c.user), c.str("toUserId"))) {
                HomeRoutes.list(c.user, "chatMessages").remove(row);
            }
            session(c.user, key(c.user), c.str("toUserId"), false);
            return "删除成功";
        });
        s.route("user/getChatCardNew", c -> c.user == null ? HomeRoutes.login() : card(s, c));
        s.route("exam/isCreate", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject result = new JsonObject();
            result.addProperty("isCreate", HomeRoutes.jobFilters(s, c.user).size() > 0);
            return result;
        });

        // 聊天里交换简历：简历发到企业的接收简历邮箱；回复聊天记录
        s.route("user/sendResumeEmail", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject company = user(s, c.num("toId", 0));
            if (company == null) return StubServer.fail("企业不存在");
            if (HomeRoutes.str(company.getAsJsonObject("info"), "email").isEmpty()) return StubServer.fail("企业未填写接收简历邮箱");
            JsonObject sent = new JsonObject();
            sent.addProperty("userId", c.num("fromId", 0));
            sent.addProperty("time", System.currentTimeMillis());
            add(company, "resumeEmails", sent);
            return "发送成功";
        });
        s.route("recruit/replyChatting", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject reply = new JsonObject();
            reply.addProperty("otherUserId", c.num("otherUserId", 0));
            reply.addProperty("objId", c.num("objId", 0));
            reply.addProperty("replyRole", c.num("replyRole", 0));
            add(c.user, "chatReplies", reply);
            return null;
        });

        // 职场通知的未读数
        s.route("message/countPersonalNews", c -> c.user == null ? HomeRoutes.login() : newsCount(c.user));
        s.route("message/countCompanyNews", c -> c.user == null ? HomeRoutes.login() : newsCount(c.user));

        // 系统消息：对本人的投诉（可查看、申诉）和本人提交的申诉
        s.route("message/getSysMsgPage", c -> c.user == null ? HomeRoutes.login() : sysMessages(c));
        s.route("complain/addUserComplaint", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject target = user(s, c.num("bUserId", 0));
            if (target == null) return StubServer.fail("用户不存在");
            JsonObject complaint = new JsonObject();
            complaint.addProperty("id", s.newId());
            complaint.addProperty("fromUserId", HomeRoutes.num(c.user, "id"));
            for (JsonElement e : s.data.getAsJsonArray("userComplaintTypes")) {
                if (HomeRoutes.num(e.getAsJsonObject(), "code") == c.num("type", 0)) complaint.add("type", e.getAsJsonObject().get("value"));
            }
            complaint.addProperty("content", c.str("content") == null ? "" : c.str("content"));
            add(target, "complaints", complaint);
            return new StubServer.Reply(0, "投诉成功，我们会尽快处理", null, 0);
        });
        s.route("complain/getArticleComplainInfo", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject complaint = find(HomeRoutes.list(c.user, "complaints"), "id", c.num("complainId", 0));
            if (complaint == null) return StubServer.fail("投诉不存在");
            JsonObject info = new JsonObject();
            info.addProperty("articleId", HomeRoutes.num(complaint, "articleId"));
            info.addProperty("title", HomeRoutes.str(complaint, "title").isEmpty() ? "对您的投诉" : HomeRoutes.str(complaint, "title"));
            info.addProperty("type", HomeRoutes.str(complaint, "type"));
            info.addProperty("content", HomeRoutes.str(complaint, "content"));
            return info;
        });
        s.route("complain/addAppeal", c -> {
            if (c.user == null) return HomeRoutes.login();
            if (find(HomeRoutes.list(c.user, "complaints"), "id", c.num("complainId", 0)) == null) {
                return StubServer.fail("投诉不存在");
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("id", s.newId());
            appeal.addProperty("complainId", c.num("complainId", 0));
            appeal.addProperty("content", c.str("content"));
            appeal.addProperty("pics", c.str("pics"));
            add(c.user, "appeals", appeal);
            return new StubServer.Reply(0, "申诉已提交", null, 0);
        });

        // 消息通知设置：type 6-8 个人端、9-11 企业端的提醒周期，101-103 打招呼语
        s.route("message/getMsgSetting", c -> c.user == null ? HomeRoutes.login() : setting(c.user));
        s.route("message/settingMsg", c -> {
            if (c.user == null) return HomeRoutes.login();
            String[] fields = {"pFocusRingCyc", "pLookMeRingCyc", "pNewJobRingCyc", "cFocusRingCyc", "cLookJobRingCyc",
                    "cNewResumeRingCyc"};
            int type = c.num("type", 0);
            String field = type >= 6 && type <= 11 ? fields[type - 6]
                    : type == 101 ? "toUserState" : type == 102 ? "toBossState" : type == 103 ? "toFriendState" : null;
            if (field == null) return StubServer.fail("设置类型有误");
            setting(c.user).addProperty(field, c.num("value", 0));
            return "设置成功";
        });

        // 小秘书：后台发的消息（第 1 页为最新的），最新一条的标题，分享图片后的回调
        s.route("secretary/getMessages", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray all = secretaryMessages(s);
            if (c.num("isRead", 0) == 1) c.user.addProperty("secretaryRead", all.size());
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) newest.add(all.get(i));
            return HomeRoutes.page(newest, c.num("toPage", 1));
        });
        s.route("secretary/getSecretaryNewRecordNew", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray all = secretaryMessages(s);
            if (all.size() == 0) return new StubServer.Reply(0, "暂无消息", null, 0);
            JsonObject last = all.get(all.size() - 1).getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("title", HomeRoutes.str(last, "title").isEmpty() ? "[图片]" : HomeRoutes.str(last, "title"));
            record.add("createTime", last.get("createTime"));
            return record;
        });
        // 分享信息（w14 的 common/getShareInfo 的最小版本）：只有小秘书图片 (type 16, objId 为消息的 objId)
        s.route("common/getShareInfo", c -> {
            int type = c.num("type", 0);
            if (type >= 8 && type <= 10) return WorkplaceRoutes.share(s, c);
            if (c.num("type", 0) != 16) return CircleRoutes.shareInfo(s, c);
            JsonObject message = find(secretaryMessages(s), "objId", c.num("objId", 0));
            if (message == null) return StubServer.fail("分享内容不存在");
            JsonObject share = new JsonObject();
            share.addProperty("title", "微名企小秘书");
            share.addProperty("descs", HomeRoutes.str(message, "title"));
            share.addProperty("cover", HomeRoutes.str(message, "cover"));
            share.addProperty("link", "");
            return share;
        });
        s.route("secretary/updateSecretaryCallback", c -> {
            if (c.user == null) return HomeRoutes.login();
            c.user.addProperty("secretaryShares", HomeRoutes.num(c.user, "secretaryShares") + 1);
            return null;
        });
    }

    static String key(JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        return HomeRoutes.num(info, "id") + "_" + HomeRoutes.num(info, "role");
    }

    /** The user of a chat account or user id, null when none is registered here. */
    static JsonObject user(StubServer s, Object account) {
        String id = String.valueOf(account).split("_")[0];
        for (JsonObject user : s.users.values()) {
            if (String.valueOf(HomeRoutes.num(user, "id")).equals(id)) return user;
        }
        return null;
    }

    static void add(JsonObject user, String key, JsonElement row) {
        if (!user.has(key)) user.add(key, new JsonArray());
        user.getAsJsonArray(key).add(row);
    }

    static JsonObject find(JsonArray rows, String key, int id) {
        for (JsonElement e : rows) {
            if (HomeRoutes.num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static void removeIf(JsonArray rows, String key, String value) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (HomeRoutes.str(rows.get(i).getAsJsonObject(), key).equals(value)) rows.remove(i);
        }
    }

    /** The user's messages between the account and the peer, oldest first. */
    static List<JsonObject> chat(JsonObject user, String me, String peer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : HomeRoutes.list(user, "chatMessages")) {
            JsonObject row = e.getAsJsonObject();
            if (HomeRoutes.str(row, "myUserId").equals(me) && HomeRoutes.str(row, "toUserId").equals(peer)) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(a.get("timestamp").getAsLong(), b.get("timestamp").getAsLong()));
        return rows;
    }

    /** The session row of the account with the peer, made when create is set; removed when not. */
    static JsonObject session(JsonObject user, String me, String peer, boolean create) {
        JsonArray sessions = HomeRoutes.list(user, "sessions");
        for (int i = 0; i < sessions.size(); i++) {
            JsonObject row = sessions.get(i).getAsJsonObject();
            if (HomeRoutes.str(row, "myUserId").equals(me) && HomeRoutes.str(row, "toUserId").equals(peer)) {
                if (!create) sessions.remove(i);
                return row;
            }
        }
        if (!create) return null;
        JsonObject row = new JsonObject();
        row.addProperty("myUserId", me);
        row.addProperty("toUserId", peer);
        add(user, "sessions", row);
        return row;
    }

    /** 存下发出的消息（消息体和扩展字段由转义的 JSON 还原），对方收到一条未读的 */
    static Object submit(StubServer s, StubServer.Call c) {
        String me = c.str("myUserId"), peer = c.str("toUserId"), messageId = c.str("messageId");
        if (!key(c.user).equals(me) || peer == null || messageId == null) return StubServer.fail("消息有误");
        JsonObject row = new JsonObject();
        row.addProperty("messageId", messageId);
        row.addProperty("myUserId", me);
        row.addProperty("toUserId", peer);
        row.addProperty("target", c.num("target", 0));
        row.addProperty("timestamp", c.body.get("time").getAsLong());
        row.addProperty("type", c.str("type"));
        row.addProperty("message", c.str("message"));
        row.add("bodies", unescape(c.str("bodies")));
        row.add("ext", unescape(c.str("ext")));
        row.addProperty("state", 1);
        JsonObject peerUser = user(s, peer);
        List<JsonObject> owners = new ArrayList<>();
        owners.add(c.user);
        if (c.num("target", 0) == 0 && peerUser != null) owners.add(peerUser);
        for (JsonObject owner : owners) {
            boolean mine = owner == c.user;
            JsonObject copy = row.deepCopy();
            if (!mine) {
                copy.addProperty("myUserId", peer);
                copy.addProperty("toUserId", me);
                copy.addProperty("target", 1);
                copy.addProperty("state", 0);
            }
            removeIf(HomeRoutes.list(owner, "chatMessages"), "messageId", messageId);
            add(owner, "chatMessages", copy);
            if (!ASSISTANT.equals(peer)) {
                JsonObject session = session(owner, mine ? me : peer, mine ? peer : me, true);
                session.addProperty("messageId", messageId);
                session.addProperty("content", c.str("message"));
                session.add("lastTime", row.get("timestamp"));
            }
        }
        return null;
    }

    static JsonElement unescape(String json) {
        if (json == null || json.isEmpty()) return new JsonObject();
        return JsonParser.parseString(json.replace("\\\"", "\""));
    }

    /** 本人当前身份的会话，新的在前，带对方的头像姓名和未读数 */
    static StubServer.Reply sessions(StubServer s, StubServer.Call c) {
        String me = key(c.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : HomeRoutes.list(c.user, "sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (!HomeRoutes.str(session, "myUserId").equals(me)) continue;
            String peer = HomeRoutes.str(session, "toUserId");
            JsonObject row = session.deepCopy();
            JsonObject peerUser = user(s, peer);
            JsonObject info = peerUser == null ? new JsonObject() : peerUser.getAsJsonObject("info");
            boolean company = peer.endsWith("_1");
            row.addProperty("name", HomeRoutes.str(info, "truename"));
            row.addProperty("face", HomeRoutes.str(info, company && HomeRoutes.str(info, "face").isEmpty() ? "companyFace" : "face"));
            int unread = 0;
            for (JsonObject message : chat(c.user, me, peer)) unread += HomeRoutes.num(message, "state") == 0 ? 1 : 0;
            row.addProperty("notReadNum", unread);
            row.addProperty("type", 0);
            row.addProperty("isStick", false);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("lastTime").getAsLong(), a.get("lastTime").getAsLong()));
        // 每页 20 个（会话列表多于 15 个时才加载更多）
        JsonArray page = new JsonArray();
        for (int i = (c.num("toPage", 1) - 1) * CHAT_PAGE_SIZE; i >= 0 && i < rows.size() && page.size() < CHAT_PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        return new StubServer.Reply(0, "成功", page, rows.size());
    }

    /** 聊天卡片：双方中求职者的简历（第一个求职意向）和企业的最新职位 */
    static Object card(StubServer s, StubServer.Call c) {
        String me = c.str("myUserId"), peer = c.str("toUserId");
        if (me == null || peer == null) return StubServer.fail("参数有误");
        String seekerKey = me.endsWith("_0") ? me : peer, companyKey = me.endsWith("_0") ? peer : me;
        JsonObject seeker = user(s, seekerKey), company = user(s, companyKey);
        JsonObject card = new JsonObject();
        if (seeker != null && seekerKey.endsWith("_0") && HomeRoutes.jobFilters(s, seeker).size() > 0) {
            JsonObject info = seeker.getAsJsonObject("info");
            JsonObject filter = HomeRoutes.jobFilters(s, seeker).get(0).getAsJsonObject();
            JsonObject resume = new JsonObject();
            resume.addProperty("userId", HomeRoutes.num(info, "id"));
            resume.addProperty("filterId", HomeRoutes.num(filter, "id"));
            resume.addProperty("truename", HomeRoutes.str(info, "truename"));
            resume.addProperty("face", HomeRoutes.str(info, "face"));
            resume.addProperty("gender", HomeRoutes.num(info, "gender"));
            resume.addProperty("intro", HomeRoutes.str(info, "intro"));
            resume.addProperty("workTitle", HomeRoutes.str(filter, "title"));
            resume.addProperty("workClassId", HomeRoutes.num(filter, "workClassId"));
            resume.addProperty("workCity", HomeRoutes.num(filter, "cityId"));
            resume.addProperty("workCityName", HomeRoutes.str(filter, "workCity"));
            resume.addProperty("state", HomeRoutes.workState(s, seeker));
            card.add("resumeInfo", resume);
        }
        JsonArray jobs = company == null || !companyKey.endsWith("_1") ? new JsonArray() : HomeRoutes.list(company, "jobs");
        for (int i = jobs.size() - 1; i >= 0; i--) {
            JsonObject job = jobs.get(i).getAsJsonObject();
            if (HomeRoutes.num(job, "displayState") != 0) continue;
            JsonObject info = company.getAsJsonObject("info");
            JsonObject firm = HomeRoutes.obj(company, "company");
            JsonObject jobInfo = new JsonObject();
            jobInfo.addProperty("id", HomeRoutes.num(job, "id"));
            jobInfo.addProperty("jobId", HomeRoutes.num(job, "id"));
            jobInfo.addProperty("pname", HomeRoutes.str(job, "title"));
            jobInfo.addProperty("paystart", HomeRoutes.num(job, "payStart"));
            jobInfo.addProperty("payend", HomeRoutes.num(job, "payEnd"));
            jobInfo.addProperty("city", HomeRoutes.str(job, "workCityName"));
            jobInfo.addProperty("workyear", HomeRoutes.str(job, "workYear"));
            jobInfo.addProperty("education", HomeRoutes.str(job, "education"));
            jobInfo.addProperty("com", HomeRoutes.str(firm, "title"));
            jobInfo.addProperty("authstate", HomeRoutes.num(firm, "authState"));
            jobInfo.addProperty("hrId", HomeRoutes.num(info, "id"));
            jobInfo.addProperty("userId", HomeRoutes.num(info, "id"));
            jobInfo.addProperty("truename", HomeRoutes.str(info, "truename"));
            jobInfo.addProperty("position", HomeRoutes.str(info, "position"));
            jobInfo.addProperty("face", HomeRoutes.str(info, HomeRoutes.str(info, "face").isEmpty() ? "companyFace" : "face"));
            card.add("jobInfo", jobInfo);
            break;
        }
        return card.size() == 0 ? StubServer.fail("暂无名片") : card;
    }

    static JsonObject newsCount(JsonObject user) {
        int count = 0;
        for (JsonElement e : HomeRoutes.list(user, "news")) count += HomeRoutes.num(e.getAsJsonObject(), "isNew") == 1 ? 1 : 0;
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return result;
    }

    /** 投诉（type 3，可查看、申诉）和申诉的通知，新的在前 */
    static StubServer.Reply sysMessages(StubServer.Call c) {
        JsonArray rows = new JsonArray();
        JsonArray complaints = HomeRoutes.list(c.user, "complaints"), appeals = HomeRoutes.list(c.user, "appeals");
        for (int i = appeals.size() - 1; i >= 0; i--) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 0);
            row.addProperty("targetId", HomeRoutes.num(appeals.get(i).getAsJsonObject(), "complainId"));
            row.addProperty("title", "申诉通知");
            row.addProperty("content", "您的申诉已提交，我们将尽快处理：" + HomeRoutes.str(appeals.get(i).getAsJsonObject(), "content"));
            rows.add(row);
        }
        for (int i = complaints.size() - 1; i >= 0; i--) {
            JsonObject complaint = complaints.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("type", 3);
            row.addProperty("targetId", HomeRoutes.num(complaint, "id"));
            row.addProperty("title", "投诉通知");
            row.addProperty("content", "您被投诉：" + HomeRoutes.str(complaint, "content"));
            rows.add(row);
        }
        return HomeRoutes.page(rows, c.num("toPage", 1));
    }

    static JsonObject setting(JsonObject user) {
        if (!user.has("msgSetting")) {
            JsonObject setting = new JsonObject();
            setting.addProperty("id", HomeRoutes.num(user, "id"));
            setting.addProperty("userId", HomeRoutes.num(user, "id"));
            setting.addProperty("msgOpen", 1);
            user.add("msgSetting", setting);
        }
        return user.getAsJsonObject("msgSetting");
    }

    /** 后台发的小秘书消息，封面和网页为本服务器上的文件 */
    static JsonArray secretaryMessages(StubServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("secretaryMessages")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("cover", s.fileUrl(HomeRoutes.str(row, "cover")));
            if (HomeRoutes.num(row, "objType") == 0) row.addProperty("objValue", s.fileUrl(HomeRoutes.str(row, "objValue")));
            rows.add(row);
        }
        return rows;
    }
}
