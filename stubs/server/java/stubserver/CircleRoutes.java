package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.FriendRoutes.add;
import static stubserver.FriendRoutes.byId;
import static stubserver.FriendRoutes.card;
import static stubserver.FriendRoutes.common;
import static stubserver.FriendRoutes.isFriend;
import static stubserver.FriendRoutes.ok;
import static stubserver.FriendRoutes.stopped;
import static stubserver.FriendRoutes.userById;
import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.page;
import static stubserver.HomeRoutes.str;

/**
 * The circle (职场圈): posts with pictures or voice clips, likes, collections, comments (text or
 * voice, replies, likes on comments), shares, hiding a post, not following a user's posts, reports,
 * and a user's profile page. A post lives in its author's "trends" with its "praises" and "shares"
 * (user ids) and "comments"; a user keeps "trendCollects" and "hiddenTrends" (post ids),
 * "stopFollows" (user ids) and "trendReports".
 */
final class CircleRoutes {
    private static final int PAGE_SIZE = 10;

    private CircleRoutes() {
    }

    static void register(StubServer s) {
        // 圈子：自己和好友的动态（隐藏的、不再关注的除外），按 lastId 往前翻页；首页带推荐内容
        s.route("trend/getTrendList", c -> {
            if (c.user == null) return login();
            List<JsonObject[]> posts = new ArrayList<>();
            for (JsonObject[] post : all(s)) {
                JsonObject author = post[0];
                if ((author == c.user || isFriend(c.user, author)) && !stopped(c.user, num(author, "id"))
                        && !has(list(c.user, "hiddenTrends"), num(post[1], "id"))) posts.add(post);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject[] post : before(posts, c.num("lastId", 0))) rows.add(news(s, c.user, post[0], post[1], true));
            JsonObject result = new JsonObject();
            result.add("recommendList", c.num("lastId", 0) == 0 ? recommends(s) : new JsonArray());
            result.add("list", rows);
            return result;
        });
        // 发现页红点：好友发了比 firstTrendId 新的动态时 totalCount 为 1，data 为最新一条的发布人头像
        s.route("trend/judgeNewTrend", c -> {
            if (c.user == null) return login();
            int newest = c.num("firstTrendId", 0);
            String face = null;
            for (JsonObject[] post : all(s)) {
                if (num(post[1], "id") > newest && isFriend(c.user, post[0]) && !stopped(c.user, num(post[0], "id"))) {
                    newest = num(post[1], "id");
                    face = str(card(post[0]), "face");
                }
            }
            return face == null ? new StubServer.Reply(0, "没有新动态", null, 0) : new StubServer.Reply(0, "有新动态", face, 1);
        });

        // 发布：文字，图片地址或 "地址;秒数" 的语音，以逗号分隔
        s.route("trend/saveTrend", c -> {
            if (c.user == null) return login();
            int objType = c.num("objType", 0);
            String objs = c.str(objType == 0 ? "image" : "audio");
            if (str(c.body, "content").isEmpty() && (objs == null || objs.isEmpty())) return StubServer.fail("请输入动态内容");
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.addProperty("userId", num(c.user, "id"));
            post.addProperty("userRole", num(c.user.getAsJsonObject("info"), "role"));
            post.addProperty("content", str(c.body, "content"));
            post.addProperty("objType", objType);
            JsonArray objMap = new JsonArray();
            for (String url : objs == null || objs.isEmpty() ? new String[0] : objs.split(",")) {
                JsonObject obj = new JsonObject();
                obj.addProperty("id", s.newId());
                obj.addProperty("type", objType);
                obj.addProperty("url", url);
                objMap.add(obj);
            }
            if (objMap.size() > (objType == 0 ? 9 : 4)) return StubServer.fail(objType == 0 ? "最多发布9张图片" : "最多发布4段语音");
            post.add("objMap", objMap);
            post.addProperty("objNum", objMap.size());
            for (String key : new String[]{"mapAddress", "mapX", "mapY", "linkObjType", "linkObjPic", "linkObjTitle", "linkObjValue"}) {
                if (c.body.has(key)) post.add(key, c.body.get(key));
            }
            post.addProperty("showMap", c.body.has("mapAddress") ? 1 : 0);
            post.addProperty("time", System.currentTimeMillis());
            add(c.user, "trends", post);
            return ok("发布成功");
        });

        // 详情和评论
        s.route("trend/getTrendInfo", c -> {
            if (c.user == null) return login();
            JsonObject[] post = find(s, c.num("id", 0));
            return post == null ? StubServer.fail("该动态已被删除") : news(s, c.user, post[0], post[1], false);
        });
        s.route("trend/getTrendCommentPage", c -> {
            if (c.user == null) return login();
            JsonObject[] post = find(s, c.num("id", 0));
            if (post == null) return StubServer.fail("该动态已被删除");
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(post[1], "comments")) rows.add(comment(s, c.user, e.getAsJsonObject()));
            return page(rows, c.num("toPage", 1));
        });
        s.route("trend/saveTrendComment", c -> {
            if (c.user == null) return login();
            JsonObject[] post = find(s, c.num("trendId", 0));
            if (post == null) return StubServer.fail("该动态已被删除");
            if (str(c.body, "content").isEmpty()) return StubServer.fail("请输入评论内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            comment.addProperty("trendId", num(post[1], "id"));
            comment.addProperty("userId", num(c.user, "id"));
            comment.addProperty("userRole", num(c.user.getAsJsonObject("info"), "role"));
            comment.addProperty("content", str(c.body, "content"));
            comment.addProperty("type", c.num("type", 0));
            JsonObject parent = byId(list(post[1], "comments"), c.num("parentId", 0));
            if (parent != null) {
                comment.addProperty("reUserId", num(parent, "userId"));
                comment.addProperty("reUserRole", num(parent, "userRole"));
            }
            comment.addProperty("time", System.currentTimeMillis());
            add(post[1], "comments", comment);
            return ok("评论成功");
        });
        s.route("trend/deleteComment", c -> {
            if (c.user == null) return login();
            for (JsonObject[] post : all(s)) {
                JsonObject comment = byId(list(post[1], "comments"), c.num("commentId", 0));
                if (comment == null) continue;
                if (num(comment, "userId") != num(c.user, "id") && post[0] != c.user) return StubServer.fail("只能删除自己的评论");
                list(post[1], "comments").remove(comment);
                return ok("删除成功");
            }
            return StubServer.fail("该评论已被删除");
        });
        s.route("trend/saveCommentPraise", c -> {
            if (c.user == null) return login();
            for (JsonObject[] post : all(s)) {
                JsonObject comment = byId(list(post[1], "comments"), c.num("commentId", 0));
                if (comment != null) return toggle(comment, "praises", num(c.user, "id")) ? ok("点赞成功") : ok("已取消点赞");
            }
            return StubServer.fail("该评论已被删除");
        });

        // 点赞（再点一次取消）、分享、收藏
        s.route("trend/saveTrendPraise", c -> {
            if (c.user == null) return login();
            JsonObject[] post = find(s, c.num("trendId", 0));
            if (post == null) return StubServer.fail("该动态已被删除");
            return toggle(post[1], "praises", num(c.user, "id")) ? ok("点赞成功") : ok("已取消点赞");
        });
        s.route("trend/trendShare", c -> {
            if (c.user == null) return login();
            JsonObject[] post = find(s, c.num("trendId", 0));
            if (post == null) return StubServer.fail("该动态已被删除");
            add(post[1], "shares", new com.google.gson.JsonPrimitive(num(c.user, "id")));
            return ok("分享成功");
        });
        s.route("trend/saveCollection", c -> mark(s, c, "trendCollects", true, "收藏成功"));
        s.route("trend/deleteCollection", c -> mark(s, c, "trendCollects", false, "已取消收藏"));
        s.route("trend/hideTrend", c -> mark(s, c, "hiddenTrends", true, "该动态已隐藏"));
        s.route("trend/cancelTrendHide", c -> mark(s, c, "hiddenTrends", false, "已撤销隐藏"));
        s.route("trend/deleteTrend", c -> {
            if (c.user == null) return login();
            JsonObject post = byId(list(c.user, "trends"), c.num("trendId", 0));
            if (post == null) return StubServer.fail("只能删除自己的动态");
            list(c.user, "trends").remove(post);
            return ok("删除成功");
        });

        // 不再关注某人的动态、恢复关注、不再关注的人
        s.route("trend/cancelFollow", c -> {
            if (c.user == null) return login();
            if (userById(s, c.num("bUserId", 0)) == null) return StubServer.fail("该用户不存在");
            if (!stopped(c.user, c.num("bUserId", 0))) add(c.user, "stopFollows", new com.google.gson.JsonPrimitive(c.num("bUserId", 0)));
            return ok("已不再关注TA的动态");
        });
        s.route("trend/revokeCancelFollow", c -> {
            if (c.user == null) return login();
            list(c.user, "stopFollows").remove(new com.google.gson.JsonPrimitive(c.num("bUserId", 0)));
            return ok("已恢复关注TA的动态");
        });
        s.route("trend/getStopFollowUserPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(c.user, "stopFollows")) {
                JsonObject other = userById(s, e.getAsInt());
                if (other == null) continue;
                JsonObject row = card(other);
                row.addProperty("bUserId", num(row, "userId"));
                row.addProperty("bUserRole", num(row, "role"));
                row.addProperty("company", str(row, "fullName"));
                row.addProperty("userId", num(c.user, "id"));
                row.addProperty("userRole", c.num("role", 0));
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1));
        });

        // 举报动态：类型由后台配置
        s.route("trend/getReportTypeList", c -> StubServer.page(s.data.getAsJsonArray("trendReportTypes")));
        s.route("trend/reportTrend", c -> {
            if (c.user == null) return login();
            if (find(s, c.num("trendId", 0)) == null) return StubServer.fail("该动态已被删除");
            add(c.user, "trendReports", c.body.deepCopy());
            return ok("举报成功，我们会尽快处理");
        });

        // 分享过、赞过的人
        s.route("trend/getShareList", c -> c.user == null ? login() : people(s, c, "shares"));
        s.route("trend/getPraiseList", c -> c.user == null ? login() : people(s, c, "praises"));

        // 我的动态、好友的动态
        s.route("trend/getMyTrend", c -> c.user == null ? login() : released(s, c.user, c.num("lastId", 0)));
        s.route("trend/getFriendsTrend", c -> {
            if (c.user == null) return login();
            JsonObject other = userById(s, c.num("friendsId", 0));
            return other == null ? StubServer.fail("该用户不存在") : released(s, other, c.num("lastId", 0));
        });

        // 我参与的：评论过、收藏过、赞过的动态
        s.route("trend/getMyCommentTrend", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonObject[] post : all(s)) {
                for (JsonElement e : list(post[1], "comments")) {
                    JsonObject comment = e.getAsJsonObject();
                    if (num(comment, "userId") != num(c.user, "id")) continue;
                    JsonObject row = taken(post[1], num(comment, "id"), comment.get("time").getAsLong());
                    row.addProperty("commentId", num(comment, "id"));
                    row.addProperty("commentType", num(comment, "type"));
                    row.addProperty("commentContent", str(comment, "content"));
                    rows.add(row);
                }
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("trend/getMyCollectTrend", c -> c.user == null ? login() : taken(s, c, list(c.user, "trendCollects")));
        s.route("trend/getMyPraiseTrend", c -> {
            if (c.user == null) return login();
            JsonArray ids = new JsonArray();
            for (JsonObject[] post : all(s)) {
                if (has(list(post[1], "praises"), num(c.user, "id"))) ids.add(num(post[1], "id"));
            }
            return taken(s, c, ids);
        });

        // 个人主页：名片、人脉关系、共同好友、最近的动态、职场信息
        s.route("trend/getFriendsDetails", c -> {
            if (c.user == null) return login();
            JsonObject other = userById(s, c.num("friendId", 0));
            return other == null ? StubServer.fail("该用户不存在") : details(s, c.user, other);
        });

        // 发动态、评论前的资料检查：还没有公司或职位时 totalCount 为 1，带上头像和姓名去完善
        s.route("common/judgeUserDefaultInfo", c -> {
            if (c.user == null) return login();
            JsonObject card = card(c.user);
            if (!str(card, "fullName").isEmpty() && !str(card, "position").isEmpty()) return new StubServer.Reply(0, "资料已完善", null, 0);
            JsonObject result = new JsonObject();
            result.addProperty("face", str(card, "face"));
            result.addProperty("trueName", str(card, "name"));
            return new StubServer.Reply(0, "请先完善个人信息", result, 1);
        });
        s.route("user/savePerfectUserInfo", c -> {
            if (c.user == null) return login();
            if (str(c.body, "face").isEmpty() || str(c.body, "trueName").isEmpty()) return StubServer.fail("请填写头像和姓名");
            JsonObject info = c.user.getAsJsonObject("info");
            info.addProperty(num(info, "role") == 0 ? "face" : "companyFace", str(c.body, "face"));
            info.addProperty("truename", str(c.body, "trueName"));
            info.addProperty("fullName", str(c.body, "fullName"));
            info.addProperty("position", str(c.body, "position"));
            return ok("保存成功");
        });
    }

    /** 分享信息（common/getShareInfo 的最小版本，由 MessageRoutes 的路由转来：动态 17，个人主页 18，邀请好友 19） */
    static Object shareInfo(StubServer s, StubServer.Call c) {
        if (c.user == null) return login();
        JsonObject[] post = c.num("type", 0) == 17 ? find(s, c.num("objId", 0)) : null;
        JsonObject who = post != null ? post[0] : c.user;
        JsonObject share = new JsonObject();
        share.addProperty("title", str(card(who), "name") + (post != null ? "的动态" : "邀请你加入外贸圈"));
        share.addProperty("descs", post != null ? str(post[1], "content") : "外贸人的职场圈子");
        share.addProperty("cover", str(card(who), "face"));
        share.addProperty("link", "");
        return share;
    }

    /** Every post as {author, post}, newest first. */
    static List<JsonObject[]> all(StubServer s) {
        List<JsonObject[]> posts = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "trends")) posts.add(new JsonObject[]{user, e.getAsJsonObject()});
        }
        posts.sort((a, b) -> Integer.compare(num(b[1], "id"), num(a[1], "id")));
        return posts;
    }

    static JsonObject[] find(StubServer s, int id) {
        for (JsonObject[] post : all(s)) {
            if (num(post[1], "id") == id) return post;
        }
        return null;
    }

    /** One page of the posts older than lastId (all when 0). */
    static List<JsonObject[]> before(List<JsonObject[]> posts, int lastId) {
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject[] post : posts) {
            if ((lastId == 0 || num(post[1], "id") < lastId) && rows.size() < PAGE_SIZE) rows.add(post);
        }
        return rows;
    }

    static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }

    /** Adds the id to the list or takes it out again; true when added. */
    static boolean toggle(JsonObject owner, String key, int id) {
        if (has(list(owner, key), id)) {
            list(owner, key).remove(new com.google.gson.JsonPrimitive(id));
            return false;
        }
        add(owner, key, new com.google.gson.JsonPrimitive(id));
        return true;
    }

    /** Puts the post into the user's list (collected, hidden) or takes it out. */
    static Object mark(StubServer s, StubServer.Call c, String key, boolean on, String message) {
        if (c.user == null) return login();
        int id = c.num("trendId", 0);
        if (on && find(s, id) == null) return StubServer.fail("该动态已被删除");
        if (has(list(c.user, key), id) != on) toggle(c.user, key, id);
        return ok(message);
    }

    static String timeStr(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前"
                : new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    /** A post as the feed and the detail page show it to the viewer. */
    static JsonObject news(StubServer s, JsonObject viewer, JsonObject author, JsonObject post, boolean latestComments) {
        JsonObject row = post.deepCopy();
        row.remove("praises");
        row.remove("shares");
        row.remove("comments");
        JsonObject card = card(author);
        for (String key : new String[]{"name", "face", "fullName", "position"}) row.add(key, card.get(key));
        long time = post.get("time").getAsLong();
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        row.addProperty("timeStr", timeStr(time));
        row.addProperty("praiseNum", list(post, "praises").size());
        row.addProperty("shareNum", list(post, "shares").size());
        row.addProperty("commentNum", list(post, "comments").size());
        row.addProperty("isPraise", has(list(post, "praises"), num(viewer, "id")) ? 1 : 0);
        row.addProperty("isCollect", has(list(viewer, "trendCollects"), num(post, "id")) ? 1 : 0);
        row.addProperty("isUser", author == viewer ? 1 : 0);
        row.addProperty("status", has(list(viewer, "hiddenTrends"), num(post, "id")) ? 1 : stopped(viewer, num(author, "id")) ? 2 : 0);
        JsonArray comments = new JsonArray();
        JsonArray all = list(post, "comments");
        for (int i = latestComments ? Math.max(0, all.size() - 3) : 0; latestComments && i < all.size(); i++) {
            comments.add(comment(s, viewer, all.get(i).getAsJsonObject()));
        }
        row.add("commentList", comments);
        return row;
    }

    static JsonObject comment(StubServer s, JsonObject viewer, JsonObject comment) {
        JsonObject row = comment.deepCopy();
        row.remove("praises");
        JsonObject author = userById(s, num(comment, "userId"));
        JsonObject card = author == null ? new JsonObject() : card(author);
        row.addProperty("userName", str(card, "name"));
        row.addProperty("face", str(card, "face"));
        row.addProperty("fullName", str(card, "fullName"));
        row.addProperty("position", str(card, "position"));
        JsonObject replied = userById(s, num(comment, "reUserId"));
        if (replied != null) row.addProperty("reUserName", str(card(replied), "name"));
        row.addProperty("praiseNum", list(comment, "praises").size());
        row.addProperty("isPraise", has(list(comment, "praises"), num(viewer, "id")) ? 1 : 0);
        return row;
    }

    /** Released content recommended at the top of the feed: articles (type 0) and courses (type 1). */
    static JsonArray recommends(StubServer s) {
        JsonArray rows = new JsonArray();
        String[] keys = {"articles", "courses"};
        for (int type = 0; type < keys.length; type++) {
            for (JsonObject item : HomeRoutes.released(s, keys[type])) {
                if (rows.size() == 3) return rows;
                JsonObject row = new JsonObject();
                row.addProperty("id", num(item, "id"));
                row.addProperty("type", type);
                row.addProperty("title", str(item, "title"));
                row.addProperty("cover", str(item, "cover"));
                row.addProperty("viewNum", num(item, "viewNum"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The users (by id in the post's list) with their cards. */
    static StubServer.Reply people(StubServer s, StubServer.Call c, String key) {
        JsonObject[] post = find(s, c.num("id", 0));
        if (post == null) return StubServer.fail("该动态已被删除");
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(post[1], key)) {
            JsonObject user = userById(s, e.getAsInt());
            if (user == null) continue;
            JsonObject row = card(user);
            row.addProperty("id", rows.size() + 1);
            row.addProperty("commpanyName", str(row, "fullName"));
            rows.add(row);
        }
        return page(rows, c.num("toPage", 1));
    }

    /** A user's own posts, newest first, with the day each was released. */
    static JsonArray released(StubServer s, JsonObject user, int lastId) {
        List<JsonObject[]> posts = new ArrayList<>();
        for (JsonObject[] post : all(s)) {
            if (post[0] == user) posts.add(post);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject[] post : before(posts, lastId)) {
            JsonObject row = post[1].deepCopy();
            row.remove("praises");
            row.remove("shares");
            row.remove("comments");
            row.addProperty("dateFormat", new SimpleDateFormat("yyyy-MM-dd").format(new Date(post[1].get("time").getAsLong())));
            rows.add(row);
        }
        return rows;
    }

    /** A post the user took part in, as "my participation" lists show it. */
    static JsonObject taken(JsonObject post, int id, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("trendId", num(post, "id"));
        for (String key : new String[]{"content", "linkObjType", "linkObjPic", "linkObjTitle", "linkObjValue"}) {
            if (post.has(key)) row.add(key, post.get(key));
        }
        row.addProperty("type", num(post, "objType"));
        JsonArray objMap = list(post, "objMap");
        if (objMap.size() > 0) row.addProperty("objContent", str(objMap.get(0).getAsJsonObject(), "url"));
        row.addProperty("createTime", time);
        row.addProperty("timeStr", timeStr(time));
        return row;
    }

    static StubServer.Reply taken(StubServer s, StubServer.Call c, JsonArray ids) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject[] post = find(s, e.getAsInt());
            if (post != null) rows.add(taken(post[1], num(post[1], "id"), post[1].get("time").getAsLong()));
        }
        return page(rows, c.num("toPage", 1));
    }

    /** A user's profile page as the viewer sees it. */
    static JsonObject details(StubServer s, JsonObject viewer, JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        JsonObject card = card(user);
        JsonObject company = obj(user, "company");
        JsonObject result = new JsonObject();
        result.addProperty("userId", num(user, "id"));
        result.addProperty("role", num(info, "role"));
        result.addProperty("trueName", str(card, "name"));
        result.addProperty("face", str(card, "face"));
        result.addProperty("fullName", str(card, "fullName"));
        result.addProperty("position", str(card, "position"));
        result.addProperty("dimension", FriendRoutes.dimension(s, viewer, user));
        result.addProperty("isUserBlack", stopped(viewer, num(user, "id")) ? 1 : 0);
        JsonArray commons = new JsonArray();
        for (JsonObject friend : common(s, viewer, user)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", num(friend, "id"));
            row.addProperty("userRole", num(friend.getAsJsonObject("info"), "role"));
            row.addProperty("name", str(card(friend), "name"));
            row.addProperty("face", str(card(friend), "face"));
            commons.add(row);
        }
        result.addProperty("commonFriendsNum", commons.size());
        result.add("commonFriendsList", commons);
        JsonArray trends = released(s, user, 0);
        result.addProperty("trendNum", list(user, "trends").size());
        JsonArray latest = new JsonArray();
        for (int i = 0; i < Math.min(3, trends.size()); i++) latest.add(trends.get(i));
        result.add("trendList", latest);
        JsonArray filters = list(user, "jobFilters");
        result.addProperty("jobFilterNum", filters.size());
        result.addProperty("jobFilterId", filters.size() == 0 ? 0 : num(filters.get(0).getAsJsonObject(), "id"));
        result.addProperty("city", filters.size() == 0 ? "" : str(filters.get(0).getAsJsonObject(), "workCity"));
        result.add("workList", list(user, "workList"));
        result.addProperty("jobBaseNum", list(user, "jobs").size());
        for (String key : new String[]{"business", "staffNum", "website", "address"}) result.addProperty(key, str(company, key));
        result.addProperty("content", str(company, "intro"));
        // 好友关系：1 好友，2 TA 发来的申请待我通过，3 我的申请待 TA 通过，4 TA 已删除我，0 其他
        JsonObject friend = FriendRoutes.row(list(viewer, "friends"), num(user, "id"));
        JsonObject apply = FriendRoutes.row(list(viewer, "friendApplies"), num(user, "id"));
        int state = friend != null ? (num(friend, "isDelete") == 1 ? 4 : 1) : 0;
        if (state == 0 && apply != null && num(apply, "state") == 0) {
            state = num(apply, "type") == 1 ? 2 : num(apply, "timeState") == 0 ? 3 : 0;
            result.addProperty("applyId", num(apply, "id"));
        }
        result.addProperty("isFriends", state);
        return result;
    }
}
