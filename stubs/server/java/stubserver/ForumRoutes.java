/*
 * Answers the app's growth and community requests from the in-memory user records on StubServer.
 * It covers boards and feeds, reading articles with praise, collect and comment marks, following
 * authors, author applications, drafting articles through their review states, complaints and
 * appeals, tip orders, share info and article web pages. Each route reads and changes those JSON
 * records in place, while boards, author tags and complaint types are read from s.data. An
 * approved author (author review 1) is needed to save an article, and the admin routes move
 * applications from 0 to 1 or 2 and articles from 1 to 2 or 3. Several routes first fetch the
 * handler already registered under the same path and hand it the cases this file does not answer,
 * so register must run after those other areas have registered.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.page;
import static stubserver.HomeRoutes.str;

/**
 * 成长：社区板块与文章、作者申请、订阅、文章投诉和申诉、打赏订单，以及文章网页（h5/）。
 * Data on the user records (see HomeRoutes): "author" (review -1 未申请 / 0 审核中 / 1 通过 / 2 被拒绝, reason,
 * name, face, descs, type = 标签 id, idCard); "articles" (review 0 未发布 / 1 待审核 / 2 已发布 / 3 未通过,
 * reason; "praises" and "collects" as {userId, createTime}, "comments", "complaints", viewNum); a reader's
 * "followAuths" (user ids of the authors followed; a lecturer's vname,
 * vface and vdescs on "author"); a payer's "tips" (打赏订单, state 0 unpaid, 1 paid); "complaints" (one against the user's
 * article, as the system messages list it, type 3). Boards, author tags
 * and article complaint types come from stub-data.json. The website's administrator decides author
 * applications and article reviews: admin/authorReview?mobile=&pass=1|0&reason=, and
 * admin/articleReview?id=&pass=1|0&reason= (without id, the article waiting longest).
 */
final class ForumRoutes {
    private ForumRoutes() {
    }

    static void register(StubServer s) {
        // 成长首页和社区
        s.route("auths/growupInformation", c -> {
            if (c.user == null) return login();
            JsonObject info = c.user.getAsJsonObject("info");
            JsonObject result = new JsonObject();
            result.addProperty("name", str(info, "truename"));
            result.addProperty("face", str(info, "face"));
            result.addProperty("message", str(info, "intro"));
            result.addProperty("isAuth", num(author(c.user), "review") == 1);
            return result;
        });
        s.route("auths/getActicleRecommendList", c -> c.user == null ? login() : recommends(s));
        s.route("forum/getBoradV2", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("boards")) {
                if (num(e.getAsJsonObject(), "parentId") == c.num("parentId", 0)) rows.add(e);
            }
            return StubServer.page(rows);
        });
        s.route("forum/getAllListNewPage", c -> feed(s, c, true));
        s.route("forum/getAllListPage", c -> feed(s, c, false));
        s.route("forum/searchArticlePage", c -> search(s, c));
        java.util.function.Function<StubServer.Call, Object> otherSearches = s.routes.get("common/getSearchList");
        s.route("common/getSearchList", c -> c.num("type", 0) != 2 && otherSearches != null ? otherSearches.apply(c) : hotSearch(s));

        // 读文章：点赞、收藏、评论
        s.route("forum/getArticlePraiseAndComment", c -> {
            JsonObject article = readable(s, c, c.num("articleId", 0));
            if (article == null) return StubServer.fail("该内容已被删除或不存在");
            article.addProperty("viewNum", num(article, "viewNum") + 1);
            JsonObject result = new JsonObject();
            result.addProperty("id", num(article, "id"));
            result.addProperty("userid", num(article, "userId"));
            result.addProperty("praisecount", list(article, "praises").size());
            result.addProperty("praiseState", has(list(article, "praises"), c.user) ? 1 : 0);
            result.addProperty("collectState", has(list(article, "collects"), c.user) ? 1 : 0);
            return result;
        });
        s.route("forum/praiseArticle", c -> mark(s, c, "praises", true, "点赞成功", "您已经点赞过了"));
        s.route("forum/collectArticle", c -> mark(s, c, "collects", true, "收藏成功", "已经收藏过了"));
        s.route("forum/cancelCollectArticle", c -> mark(s, c, "collects", false, "取消收藏成功", "还没有收藏"));
        s.route("forum/getCommentsPage", c -> {
            JsonObject article = readable(s, c, c.num("articleId", 0));
            return article == null ? StubServer.fail("该内容已被删除或不存在") : page(comments(s, article), c.num("toPage", 1));
        });
        s.route("forum/addArticleCommentNew", c -> addComment(s, c));
        s.route("forum/deleteComment", c -> {
            if (c.user == null) return login();
            for (JsonObject article : mine(c.user)) {
                JsonArray comments = list(article, "comments");
                for (int i = 0; i < comments.size(); i++) {
                    if (num(comments.get(i).getAsJsonObject(), "id") == c.num("id", 0)) {
                        comments.remove(i);
                        return new StubServer.Reply(0, "删除成功", null, 0);
                    }
                }
            }
            return StubServer.fail("评论不存在");
        });

        // 作者：关注（订阅）、热门作者、作者主页
        s.route("forum/isFollow", c -> c.user == null ? login() : ids(c.user, "followAuths").contains(c.num("authId", 0)));
        s.route("forum/addAuthFollow", c -> follow(s, c, "followAuths", true));
        s.route("forum/removeAuthFollow", c -> follow(s, c, "followAuths", false));
        s.route("forum/getHotAuthPage", c -> c.user == null ? login() : hotAuthors(s, c));
        s.route("forum/getAuthFollowInfo", c -> {
            JsonObject owner = userById(s, c.num("authId", 0));
            if (c.user == null) return login();
            return owner == null || num(author(owner), "review") != 1 ? StubServer.fail("作者不存在") : authorRow(s, owner, c.user);
        });
        s.route("forum/getAuthFollowArticlePage", c -> {
            JsonObject owner = userById(s, c.num("authId", 0));
            JsonArray rows = new JsonArray();
            for (JsonObject article : owner == null ? new ArrayList<JsonObject>() : mine(owner)) {
                if (num(article, "review") == 2) rows.add(articleRow(s, article));
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("forum/getFollowAuthPage", c -> c.user == null ? login() : followed(s, c, "followAuths", 1));
        s.route("forum/getJoinArticlePage", c -> c.user == null ? login() : joined(s, c, "comments"));
        s.route("forum/getCollectArticlePage", c -> c.user == null ? login() : joined(s, c, "collects"));
        s.route("forum/getPraiseArticlePage", c -> c.user == null ? login() : joined(s, c, "praises"));

        // 作者申请（审核由管理员在网站上决定）
        s.route("auths/saveAuthInfo", c -> {
            if (c.user == null) return login();
            author(c.user);
            return new StubServer.Reply(0, "成功", null, 0);
        });
        s.route("auths/getAuthInfo", c -> {
            if (c.user == null) return login();
            JsonObject result = CourseRoutes.author(s, c.user).deepCopy();
            result.addProperty("userId", num(c.user, "id"));
            result.addProperty("fans", fans(s, c.user));
            result.addProperty("articles", released(mine(c.user)).size());
            return result;
        });
        s.route("auths/listAuthTag", c -> s.data.getAsJsonArray("authorTags"));
        s.route("auths/saveAuth", c -> {
            if (c.user == null) return login();
            JsonObject author = author(c.user);
            if (num(author, "review") == 0 || num(author, "review") == 1) return StubServer.fail("已提交过申请");
            if (c.str("idCard") == null || c.str("idCard").split(",").length != 2) return StubServer.fail("请上传身份证");
            return saveAuthor(author, c, "申请已提交，请等待审核");
        });
        s.route("auths/updateAuth", c -> {
            if (c.user == null) return login();
            JsonObject author = author(c.user);
            if (num(author, "review") == 2 && c.str("idCard") != null) return saveAuthor(author, c, "已重新提交，请等待审核");
            if (num(author, "review") != 1) return StubServer.fail("作者资料审核中，不能修改");
            for (String key : new String[]{"type", "face", "name", "descs"}) author.addProperty(key, c.str(key));
            return new StubServer.Reply(0, "修改成功", null, 0);
        });
        s.route("admin/authorReview", c -> {
            JsonObject user = s.users.get(String.valueOf(c.str("mobile")));
            if (user == null || num(author(user), "review") != 0) return StubServer.fail("没有待审核的作者申请");
            author(user).addProperty("review", c.num("pass", 0) == 1 ? 1 : 2);
            author(user).addProperty("reason", c.str("reason"));
            return c.num("pass", 0) == 1 ? "已通过" : "已拒绝";
        });

        // 写文章和文章管理（作者本人）
        s.route("forum/getMyBorad", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("boards")) {
                JsonObject board = e.getAsJsonObject();
                if (num(board, "parentId") != 1 || num(board, "id") == 103) continue; // 103 是活动
                JsonObject row = new JsonObject();
                row.addProperty("id", num(board, "id"));
                row.addProperty("title", str(board, "title"));
                int count = 0;
                for (JsonObject article : c.user == null ? new ArrayList<JsonObject>() : mine(c.user)) {
                    if (num(article, "boradId") == num(board, "id")) count++;
                }
                row.addProperty("articleCount", count);
                row.addProperty("sortId", rows.size());
                rows.add(row);
            }
            return StubServer.page(rows);
        });
        s.route("forum/getForumDetails", c -> {
            JsonObject article = own(c);
            if (article == null) return StubServer.fail("文章不存在");
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "boradId", "cover", "title", "content", "present", "forumAbstract"}) {
                bean.add(key, article.get(key));
            }
            return bean;
        });
        s.route("forum/saveArticle", c -> saveArticle(s, c, 0, "保存成功"));
        s.route("forum/releaseArticle", c -> saveArticle(s, c, 1, "提交成功，等待审核"));
        s.route("forum/getArticleInfo", c -> {
            JsonObject article = own(c);
            return article == null ? StubServer.fail("文章不存在") : manageRow(article);
        });
        s.route("forum/immediatelyRelease", c -> review(c, new int[]{0, 3}, 1, "已提交审核"));
        s.route("forum/revokeRelease", c -> review(c, new int[]{1}, 0, "已撤销发布"));
        s.route("forum/deleteArticle", c -> {
            JsonObject article = own(c);
            if (article == null) return StubServer.fail("文章不存在");
            list(c.user, "articles").remove(article);
            return new StubServer.Reply(0, "删除成功", null, 0);
        });
        s.route("forum/getAuthInfo", c -> {
            if (c.user == null) return login();
            JsonObject author = author(c.user);
            JsonObject result = new JsonObject();
            result.addProperty("id", num(c.user, "id"));
            result.addProperty("face", str(author, "face"));
            result.addProperty("name", str(author, "name"));
            result.addProperty("forumNumber", mine(c.user).size());
            result.addProperty("fansNumber", fans(s, c.user));
            result.addProperty("descs", str(author, "descs"));
            return result;
        });
        s.route("forum/getMyForumListPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonObject article : mine(c.user)) {
                if (c.str("key") == null || str(article, "title").contains(c.str("key"))) rows.add(manageRow(article));
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("forum/getCommentForumUser", c -> {
            JsonObject article = own(c);
            if (article == null) return StubServer.fail("文章不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(article, "collects")) {
                JsonObject user = userById(s, num(e.getAsJsonObject(), "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", rows.size() + 1);
                row.addProperty("userId", num(user, "id"));
                row.addProperty("face", str(user.getAsJsonObject("info"), "face"));
                row.addProperty("trueName", str(user.getAsJsonObject("info"), "truename"));
                row.addProperty("createTime", e.getAsJsonObject().get("createTime").getAsLong());
                row.addProperty("time", time(e.getAsJsonObject().get("createTime").getAsLong()));
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("forum/getRewardRecord", c -> {
            JsonObject article = own(c);
            if (article == null) return StubServer.fail("文章不存在");
            JsonArray rows = new JsonArray();
            double sum = 0;
            for (JsonObject payer : s.users.values()) {
                for (JsonElement e : list(payer, "tips")) {
                    JsonObject order = e.getAsJsonObject();
                    if (num(order, "state") != 1 || num(order, "articleId") != num(article, "id")) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(order, "id"));
                    row.addProperty("objId", num(article, "id"));
                    row.addProperty("toUserId", num(c.user, "id"));
                    row.addProperty("face", str(payer.getAsJsonObject("info"), "face"));
                    row.addProperty("trueName", str(payer.getAsJsonObject("info"), "truename"));
                    row.addProperty("createTime", order.get("createTime").getAsLong());
                    row.addProperty("money", order.get("money").getAsDouble());
                    sum += order.get("money").getAsDouble();
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", Math.round(sum * 100) / 100.0);
            result.add("RewardRecordList", (JsonArray) page(rows, c.num("toPage", 1)).data);
            return result;
        });
        s.route("admin/articleReview", c -> {
            JsonObject article = article(s, c.num("id", 0));
            for (JsonObject user : article == null ? s.users.values() : new ArrayList<JsonObject>()) {
                for (JsonObject a : mine(user)) {
                    if (num(a, "review") == 1 && (article == null || num(a, "id") < num(article, "id"))) article = a;
                }
            }
            if (article == null || num(article, "review") != 1) return StubServer.fail("没有待审核的文章");
            article.addProperty("review", c.num("pass", 0) == 1 ? 2 : 3);
            article.addProperty("reason", c.str("reason"));
            return c.num("pass", 0) == 1 ? "已发布" : "未通过";
        });

        // 文章投诉与申诉
        s.route("common/getArticleComplainData", c -> s.data.getAsJsonArray("articleComplainTypes"));
        s.route("complain/addComplain", c -> complain(s, c));
        s.route("forum/getForumComplaint", c -> {
            JsonObject article = own(c);
            if (article == null) return StubServer.fail("文章不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(article, "complaints")) rows.add(e);
            return page(rows, c.num("toPage", 1));
        });
        // 投诉详情（complain/getArticleComplainInfo）由消息的路由从作者的 "complaints" 答出；申诉也在那里记下
        Function<StubServer.Call, Object> appealNotice = s.routes.get("complain/addAppeal");
        s.route("complain/addAppeal", c -> {
            JsonObject complaint = complaint(s, c);
            if (complaint == null) return earlier(appealNotice, c, "投诉不存在");
            if (num(complaint, "state") != 0) return StubServer.fail("已经申诉过了");
            if (c.str("content") == null || c.str("content").trim().isEmpty()) return StubServer.fail("请填写申诉内容");
            complaint.addProperty("state", 1);
            complaint.addProperty("stateStr", "申诉中");
            complaint.addProperty("type", 1);
            complaint.addProperty("appeal", c.str("content"));
            complaint.addProperty("appealPics", c.str("pics"));
            return appealNotice == null ? new StubServer.Reply(0, "申诉已提交", null, 0) : appealNotice.apply(c);
        });

        // 打赏：下单后等支付（微信、支付宝的替身不付款）；文章之外（type 10 讲师）交给先注册的那个
        java.util.function.Function<StubServer.Call, Object> otherAlipayTips = s.routes.get("bank/addAlipayPresentOrder");
        java.util.function.Function<StubServer.Call, Object> otherWxTips = s.routes.get("bank/addWxPresentOrder");
        s.route("bank/addAlipayPresentOrder", c -> {
            if (c.num("type", 2) != 2 && otherAlipayTips != null) return otherAlipayTips.apply(c);
            JsonObject order = tipOrder(s, c, "alipay");
            if (order == null) return StubServer.fail("打赏信息有误");
            JsonObject result = new JsonObject();
            // Alipay's app payment takes an order string that the merchant's server builds and
            // signs. Here the string is only "order_no=" plus the stub's order id, with no
            // signing, so the Alipay SDK could not pay with it.
            result.addProperty("order", "order_no=" + num(order, "id"));
            result.addProperty("title", "文章打赏");
            result.addProperty("money", order.get("money").getAsString());
            return result;
        });
        s.route("bank/addWxPresentOrder", c -> {
            if (c.num("type", 2) != 2 && otherWxTips != null) return otherWxTips.apply(c);
            JsonObject order = tipOrder(s, c, "wxpay");
            if (order == null) return StubServer.fail("打赏信息有误");
            JsonObject result = new JsonObject();
            // In WeChat Pay's app flow, appid and partnerid come from the merchant's registered
            // account, prepayid comes from WeChat's prepay order, and sign is computed over these
            // fields. In this stub, appid, partnerid and sign are fixed strings, and prepayid and
            // noncestr both reuse the stub's own order id, so the WeChat SDK could not pay with
            // them.
            result.addProperty("appid", "wx-stub");
            result.addProperty("partnerid", "stub");
            result.addProperty("prepayid", String.valueOf(num(order, "id")));
            result.addProperty("package", "Sign=WXPay");
            result.addProperty("noncestr", String.valueOf(num(order, "id")));
            result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.addProperty("sign", "stub");
            return result;
        });

        // 分享信息和文章网页
        Function<StubServer.Call, Object> otherShares = s.routes.get("common/getShareInfo");
        s.route("common/getShareInfo", c -> {
            JsonObject result = new JsonObject();
            int id = c.num("objId", 0);
            if (c.num("type", 0) == 15 && article(s, id) != null) {
                result.addProperty("cover", str(article(s, id), "cover"));
                result.addProperty("title", str(article(s, id), "title"));
                result.addProperty("descs", str(article(s, id), "forumAbstract"));
                result.addProperty("link", s.baseUrl() + "h5/article/" + id);
            } else if (c.num("type", 0) == 3 && userById(s, id) != null) {
                result.addProperty("cover", str(author(userById(s, id)), "face"));
                result.addProperty("title", str(author(userById(s, id)), "name"));
                result.addProperty("descs", str(author(userById(s, id)), "descs"));
                result.addProperty("link", s.baseUrl() + "h5/followAuthor/" + id);
            } else {
                return earlier(otherShares, c, "没有可分享的内容");
            }
            return result;
        });
        s.route("h5/articleHtml/", c -> articlePage(s, c, false));
        s.route("h5/article/", c -> articlePage(s, c, false));
        s.route("h5/forumPreview/", c -> articlePage(s, c, true));
    }

    /** What another area's route registered earlier under the path answers (its own cases), or the failure. */
    static Object earlier(Function<StubServer.Call, Object> handler, StubServer.Call c, String failure) {
        return handler == null ? StubServer.fail(failure) : handler.apply(c);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** A key's array on the object, added when missing. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The user's author record; review and vreview -1 until applied for. */
    static JsonObject author(JsonObject user) {
        if (!user.has("author")) {
            JsonObject author = new JsonObject();
            author.addProperty("review", -1);
            author.addProperty("vreview", -1);
            user.add("author", author);
        }
        return user.getAsJsonObject("author");
    }

    static StubServer.Reply saveAuthor(JsonObject author, StubServer.Call c, String message) {
        for (String key : new String[]{"type", "face", "name", "descs", "idCard"}) author.addProperty(key, c.str(key));
        author.addProperty("typeId", c.str("type"));
        author.addProperty("review", 0);
        author.addProperty("reason", "");
        author.addProperty("createTime", time(System.currentTimeMillis()));
        return new StubServer.Reply(0, message, null, 0);
    }

    static JsonObject userById(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            if (num(user, "id") == id) return user;
        }
        return null;
    }

    /** The name and face an author shows under: the pen name and picture of the application, else the profile's. */
    static String authorName(JsonObject user) {
        String name = str(author(user), "name");
        return name.isEmpty() ? str(user.getAsJsonObject("info"), "truename") : name;
    }

    static String authorFace(JsonObject user) {
        String face = str(author(user), "face");
        return face.isEmpty() ? str(user.getAsJsonObject("info"), "face") : face;
    }

    static List<JsonObject> mine(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(user, "articles")) rows.add(e.getAsJsonObject());
        return rows;
    }

    static List<JsonObject> released(List<JsonObject> articles) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : articles) {
            if (num(article, "review") == 2) rows.add(article);
        }
        return rows;
    }

    /** All released articles, newest first. */
    static List<JsonObject> releasedAll(StubServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : s.users.values()) rows.addAll(released(mine(user)));
        rows.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
        return rows;
    }

    static JsonObject article(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            for (JsonObject article : mine(user)) {
                if (num(article, "id") == id) return article;
            }
        }
        return null;
    }

    /** An article the caller may read: released, or the caller's own. */
    static JsonObject readable(StubServer s, StubServer.Call c, int id) {
        JsonObject article = article(s, id);
        if (article == null) return null;
        return num(article, "review") == 2 || (c.user != null && num(c.user, "id") == num(article, "userId")) ? article : null;
    }

    /** The caller's own article named by "id". */
    static JsonObject own(StubServer.Call c) {
        if (c.user == null) return null;
        for (JsonObject article : mine(c.user)) {
            if (num(article, "id") == c.num("id", 0)) return article;
        }
        return null;
    }

    static boolean has(JsonArray marks, JsonObject user) {
        if (user == null) return false;
        for (JsonElement e : marks) {
            if (num(e.getAsJsonObject(), "userId") == num(user, "id")) return true;
        }
        return false;
    }

    static List<Integer> ids(JsonObject user, String key) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : list(user, key)) ids.add(e.getAsInt());
        return ids;
    }

    static int fans(StubServer s, JsonObject author) {
        int fans = 0;
        for (JsonObject user : s.users.values()) {
            if (ids(user, "followAuths").contains(num(author, "id"))) fans++;
        }
        return fans;
    }

    /** Adds or removes the caller's mark (praise, collect) on a readable article. */
    static Object mark(StubServer s, StubServer.Call c, String key, boolean add, String done, String already) {
        if (c.user == null) return login();
        JsonObject article = readable(s, c, c.num("articleId", 0));
        if (article == null) return StubServer.fail("该内容已被删除或不存在");
        JsonArray marks = array(article, key);
        if (has(marks, c.user) == add) return StubServer.fail(already);
        if (add) {
            JsonObject mark = new JsonObject();
            mark.addProperty("userId", num(c.user, "id"));
            mark.addProperty("createTime", System.currentTimeMillis());
            marks.add(mark);
        } else {
            for (int i = marks.size() - 1; i >= 0; i--) {
                if (num(marks.get(i).getAsJsonObject(), "userId") == num(c.user, "id")) marks.remove(i);
            }
        }
        return new StubServer.Reply(0, done, null, 0);
    }

    static JsonArray comments(StubServer s, JsonObject article) {
        JsonArray rows = new JsonArray();
        JsonArray comments = list(article, "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            JsonObject writer = userById(s, num(comment, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", num(comment, "id"));
            row.addProperty("face", str(writer.getAsJsonObject("info"), "face"));
            row.addProperty("truename", str(writer.getAsJsonObject("info"), "truename"));
            int replies = 0;
            String callUserName = "";
            for (JsonElement e : comments) {
                if (num(e.getAsJsonObject(), "parentId") == num(comment, "id")) replies++;
                if (num(e.getAsJsonObject(), "id") == num(comment, "parentId")) {
                    callUserName = str(userById(s, num(e.getAsJsonObject(), "userId")).getAsJsonObject("info"), "truename");
                }
            }
            row.addProperty("commentNum", replies);
            row.addProperty("callUserName", callUserName);
            row.addProperty("createTime", time(comment.get("createTime").getAsLong()));
            row.addProperty("content", str(comment, "content"));
            row.addProperty("type", num(comment, "type"));
            row.addProperty("time", num(comment, "time"));
            rows.add(row);
        }
        return rows;
    }

    /** A text comment, or a voice comment sent as "url;seconds"; parentId names the comment replied to. */
    static Object addComment(StubServer s, StubServer.Call c) {
        if (c.user == null) return login();
        JsonObject article = readable(s, c, c.num("articleId", 0));
        if (article == null) return StubServer.fail("该内容已被删除或不存在");
        String content = c.str("content") == null ? "" : c.str("content").trim();
        if (content.isEmpty()) return StubServer.fail("评论内容不能为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.newId());
        comment.addProperty("userId", num(c.user, "id"));
        comment.addProperty("parentId", c.num("parentId", 0));
        comment.addProperty("type", c.num("type", 0));
        if (c.num("type", 0) == 1) {
            String[] voice = content.split(";");
            content = voice[0];
            comment.addProperty("time", voice.length > 1 ? Integer.parseInt(voice[1]) : 0);
        }
        comment.addProperty("content", content);
        comment.addProperty("createTime", System.currentTimeMillis());
        array(article, "comments").add(comment);
        return new StubServer.Reply(0, "评论成功", null, 0);
    }

    static Object follow(StubServer s, StubServer.Call c, String key, boolean add) {
        if (c.user == null) return login();
        int id = c.num("authId", 0);
        if (id == num(c.user, "id")) return StubServer.fail("不能订阅自己");
        if (userById(s, id) == null) return StubServer.fail("作者不存在");
        JsonArray follows = array(c.user, key);
        boolean following = ids(c.user, key).contains(id);
        if (add && !following) follows.add(id);
        if (!add && following) follows.remove(ids(c.user, key).indexOf(id));
        return new StubServer.Reply(0, add ? "订阅成功" : "取消订阅成功", null, 0);
    }

    static JsonObject authorRow(StubServer s, JsonObject owner, JsonObject reader) {
        JsonObject row = new JsonObject();
        row.addProperty("isFollow", ids(reader, "followAuths").contains(num(owner, "id")));
        row.addProperty("id", num(owner, "id"));
        row.addProperty("face", authorFace(owner));
        row.addProperty("remark", str(author(owner), "descs"));
        row.addProperty("truename", authorName(owner));
        row.addProperty("subscriberId", fans(s, owner));
        return row;
    }

    /** Authors with released articles in the board, most followed first. */
    static StubServer.Reply hotAuthors(StubServer s, StubServer.Call c) {
        List<JsonObject> authors = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            if (user == c.user || num(author(user), "review") != 1) continue;
            for (JsonObject article : released(mine(user))) {
                if (num(article, "boradId") == c.num("boardId", 0)) {
                    authors.add(user);
                    break;
                }
            }
        }
        authors.sort((a, b) -> Integer.compare(fans(s, b), fans(s, a)));
        JsonArray rows = new JsonArray();
        for (JsonObject user : authors) rows.add(authorRow(s, user, c.user));
        return page(rows, c.num("toPage", 1));
    }

    static StubServer.Reply followed(StubServer s, StubServer.Call c, String key, int type) {
        JsonArray rows = new JsonArray();
        for (int id : ids(c.user, key)) {
            JsonObject owner = userById(s, id);
            if (owner == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("type", type);
            boolean lecturer = type == 2 && !str(author(owner), "vname").isEmpty();
            row.addProperty("face", lecturer ? str(author(owner), "vface") : authorFace(owner));
            row.addProperty("truename", lecturer ? str(author(owner), "vname") : authorName(owner));
            row.addProperty("remark", str(author(owner), type == 1 ? "descs" : "vdescs"));
            row.addProperty("createTime", str(author(owner), "createTime"));
            rows.add(row);
        }
        return page(rows, c.num("toPage", 1));
    }

    /** Released articles the caller commented on, collected or praised. */
    static StubServer.Reply joined(StubServer s, StubServer.Call c, String key) {
        JsonArray rows = new JsonArray();
        for (JsonObject article : releasedAll(s)) {
            if (has(list(article, key), c.user)) rows.add(articleRow(s, article));
        }
        return page(rows, c.num("toPage", 1));
    }

    /** The fields the article lists share (ArticlePage, AuthFollowArticlePage, the feeds). */
    static JsonObject articleRow(StubServer s, JsonObject article) {
        JsonObject owner = userById(s, num(article, "userId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", num(article, "id"));
        row.addProperty("cover", str(article, "cover"));
        row.addProperty("title", str(article, "title"));
        row.addProperty("truename", authorName(owner));
        row.addProperty("face", authorFace(owner));
        row.addProperty("createTime", time(article.get("createTime").getAsLong()));
        row.addProperty("viewNum", num(article, "viewNum"));
        row.addProperty("commenNum", list(article, "comments").size());
        row.addProperty("commentNum", list(article, "comments").size());
        row.addProperty("praiseNum", list(article, "praises").size());
        row.addProperty("boradId", num(article, "boradId"));
        return row;
    }

    /** Released articles of a board (all boards for 0): the community feed, or the by-board list. */
    static StubServer.Reply feed(StubServer s, StubServer.Call c, boolean community) {
        JsonArray rows = new JsonArray();
        for (JsonObject article : releasedAll(s)) {
            if (c.num("boradId", 0) != 0 && num(article, "boradId") != c.num("boradId", 0)) continue;
            JsonObject row = articleRow(s, article);
            JsonObject board = board(s, num(article, "boradId"));
            if (community) {
                row.addProperty("type", num(board, "type"));
            } else {
                row.addProperty("name", str(board, "title"));
            }
            rows.add(row);
        }
        return page(rows, c.num("toPage", 1));
    }

    static JsonObject board(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("boards")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** 推荐：已发布的文章（type 1）和课程（type 2） */
    static JsonArray recommends(StubServer s) {
        JsonArray rows = new JsonArray();
        for (JsonObject article : releasedAll(s)) {
            JsonObject row = articleRow(s, article);
            row.addProperty("type", 1);
            row.addProperty("name", row.get("truename").getAsString());
            rows.add(row);
        }
        for (JsonObject course : HomeRoutes.released(s, "courses")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(course, "id"));
            row.addProperty("type", 2);
            row.addProperty("title", str(course, "title"));
            row.addProperty("cover", str(course, "cover"));
            row.addProperty("name", str(course, "truename"));
            row.addProperty("createTime", str(course, "createTime"));
            rows.add(row);
        }
        return rows;
    }

    /** Released articles whose title, abstract or author has the key. */
    static StubServer.Reply search(StubServer s, StubServer.Call c) {
        String key = c.str("key") == null ? "" : c.str("key").trim();
        JsonArray rows = new JsonArray();
        for (JsonObject article : releasedAll(s)) {
            JsonObject owner = userById(s, num(article, "userId"));
            if (key.isEmpty() || !(str(article, "title").contains(key) || str(article, "forumAbstract").contains(key)
                    || authorName(owner).contains(key))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", num(article, "id"));
            row.addProperty("key", key);
            row.addProperty("value", str(article, "title"));
            row.addProperty("name", authorName(owner));
            row.addProperty("contents", str(article, "forumAbstract").isEmpty()
                    ? authorName(owner) : str(article, "forumAbstract"));
            row.addProperty("userId", num(owner, "id"));
            rows.add(row);
        }
        return page(rows, c.num("toPage", 1));
    }

    /** 热门作者：有已发布文章的作者，订阅多的在前 */
    static JsonObject hotSearch(StubServer s) {
        List<JsonObject> authors = new ArrayList<>();
        for (JsonObject article : releasedAll(s)) {
            JsonObject owner = userById(s, num(article, "userId"));
            if (!authors.contains(owner)) authors.add(owner);
        }
        authors.sort((a, b) -> Integer.compare(fans(s, b), fans(s, a)));
        JsonArray names = new JsonArray();
        for (JsonObject owner : authors) names.add(authorName(owner));
        JsonObject result = new JsonObject();
        result.addProperty("hotSearch", "");
        result.add("hotAuthers", names);
        return result;
    }

    /** Saves (review 0) or sends for review (review 1) an article of an approved author: new for id 0. */
    static Object saveArticle(StubServer s, StubServer.Call c, int review, String message) {
        if (c.user == null) return login();
        if (num(author(c.user), "review") != 1) return StubServer.fail("请先申请成为作者");
        if (c.str("title") == null || c.str("title").trim().isEmpty()) return StubServer.fail("请填写文章标题");
        JsonObject article = c.num("id", 0) == 0 ? null : own(c);
        if (c.num("id", 0) != 0 && article == null) return StubServer.fail("文章不存在");
        if (article != null && (num(article, "review") == 1 || num(article, "review") == 2)) {
            return StubServer.fail("文章审核中或已发布，不可编辑");
        }
        if (article == null) {
            article = new JsonObject();
            article.addProperty("id", s.newId());
            article.addProperty("userId", num(c.user, "id"));
            article.addProperty("createTime", System.currentTimeMillis());
            array(c.user, "articles").add(article);
        }
        article.addProperty("boradId", c.num("boradId", 0));
        article.addProperty("present", c.num("present", 0));
        for (String key : new String[]{"cover", "title", "content", "forumAbstract"}) article.addProperty(key, c.str(key));
        article.addProperty("review", review);
        article.addProperty("reason", "");
        return new StubServer.Reply(0, message, manageRow(article), 1);
    }

    /** What the article's manage screens show (SaveOrReleaseArticle, GetMyForumListPage). */
    static JsonObject manageRow(JsonObject article) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "cover", "title", "review", "forumAbstract", "reason", "createTime"}) {
            row.add(key, article.get(key));
        }
        int open = 0;
        for (JsonElement e : list(article, "complaints")) {
            if (num(e.getAsJsonObject(), "state") <= 1) open++;
        }
        row.addProperty("complaintStatus", open > 0 ? 1 : 0);
        row.addProperty("complainCount", list(article, "complaints").size());
        row.addProperty("viewNum", num(article, "viewNum"));
        row.addProperty("commentNum", list(article, "comments").size());
        row.addProperty("shareNum", num(article, "shareNum"));
        return row;
    }

    /** Moves the caller's article from one of the review states to another. */
    static Object review(StubServer.Call c, int[] from, int to, String message) {
        JsonObject article = own(c);
        if (article == null) return StubServer.fail("文章不存在");
        for (int state : from) {
            if (num(article, "review") == state) {
                article.addProperty("review", to);
                return new StubServer.Reply(0, message, null, 0);
            }
        }
        return StubServer.fail("文章当前状态不能这样操作");
    }

    /** A complaint about a released article (objType 0); its author's system messages list it (type 3). */
    static Object complain(StubServer s, StubServer.Call c) {
        if (c.user == null) return login();
        JsonObject article = c.num("objType", -1) == 0 ? readable(s, c, c.num("objId", 0)) : null;
        if (article == null) return StubServer.fail("投诉的内容不存在");
        String typeStr = null;
        for (JsonElement e : s.data.getAsJsonArray("articleComplainTypes")) {
            if (num(e.getAsJsonObject(), "code") == c.num("type", -1)) typeStr = str(e.getAsJsonObject(), "value");
        }
        if (typeStr == null) return StubServer.fail("请选择投诉原因");
        JsonObject complaint = new JsonObject();
        long now = System.currentTimeMillis();
        complaint.addProperty("id", s.newId());
        complaint.addProperty("articleId", num(article, "id"));
        complaint.addProperty("userId", num(c.user, "id"));
        complaint.addProperty("content", c.str("content"));
        complaint.addProperty("type", 0);
        complaint.addProperty("typeStr", typeStr);
        complaint.addProperty("state", 0);
        complaint.addProperty("stateStr", "待处理");
        complaint.addProperty("time", time(now));
        complaint.addProperty("createTime", now);
        array(article, "complaints").add(complaint);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", num(complaint, "id"));
        notice.addProperty("articleId", num(article, "id"));
        notice.addProperty("title", str(article, "title"));
        notice.addProperty("type", typeStr);
        notice.addProperty("content", c.str("content"));
        array(userById(s, num(article, "userId")), "complaints").add(notice);
        return new StubServer.Reply(0, "投诉成功", null, 0);
    }

    /** A complaint (by "complainId") against one of the caller's articles. */
    static JsonObject complaint(StubServer s, StubServer.Call c) {
        if (c.user == null) return null;
        for (JsonObject article : mine(c.user)) {
            for (JsonElement e : list(article, "complaints")) {
                if (num(e.getAsJsonObject(), "id") == c.num("complainId", 0)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A tip to the author of a released article: an unpaid order of the payer. */
    static JsonObject tipOrder(StubServer s, StubServer.Call c, String payType) {
        if (c.user == null) return null;
        JsonObject article = readable(s, c, c.num("articleId", 0));
        double money = c.str("money") == null ? 0 : Double.parseDouble(c.str("money"));
        if (article == null || money < 1 || num(article, "userId") != c.num("toUserId", 0)
                || num(article, "userId") == num(c.user, "id")) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", s.newId());
        order.addProperty("kind", "articleTip");
        order.addProperty("payType", payType);
        order.addProperty("toUserId", num(article, "userId"));
        order.addProperty("articleId", num(article, "id"));
        order.addProperty("money", money);
        order.addProperty("state", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        array(c.user, "tips").add(order);
        return order;
    }

    /** The article as a web page: title, author, body, and the links that call the app's clientJS. */
    static Object articlePage(StubServer s, StubServer.Call c, boolean preview) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1); // h5/页面/编号
        JsonObject article = id.matches("\\d+") ? article(s, Integer.parseInt(id)) : null;
        if (article == null || (!preview && num(article, "review") != 2 && num(article, "userId") != c.num("userId", 0))) {
            return html("<html><body><p>该内容已被删除或不存在</p></body></html>");
        }
        JsonObject owner = userById(s, num(article, "userId"));
        JsonObject reader = userById(s, c.num("userId", 0));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        html.append("<h1>").append(escape(str(article, "title"))).append("</h1>");
        html.append("<p>").append(escape(authorName(owner))).append(" ")
                .append(time(article.get("createTime").getAsLong())).append(" 阅读 ").append(num(article, "viewNum")).append("</p>");
        html.append("<div>").append(str(article, "content")).append("</div>");
        if (!preview) {
            boolean following = reader != null && ids(reader, "followAuths").contains(num(owner, "id"));
            html.append("<p>").append(following ? "<a onclick=\"clientJS.delJSAuthFollow()\">取消关注</a>"
                    : "<a onclick=\"clientJS.addJSAuthFollow()\">关注作者</a>");
            if (num(article, "present") == 0) html.append(" <a onclick=\"clientJS.rewardArticle()\">打赏</a>");
            html.append(" <a onclick=\"clientJS.openShare(0)\">分享</a> <a onclick=\"clientJS.addJSComplain()\">投诉</a></p>");
            JsonArray comments = comments(s, article);
            html.append("<h3>评论 ").append(comments.size()).append("</h3>");
            for (int i = 0; i < Math.min(3, comments.size()); i++) {
                JsonObject comment = comments.get(i).getAsJsonObject();
                html.append("<p>").append(escape(str(comment, "truename"))).append("：")
                        .append(num(comment, "type") == 1 ? "[语音]" : escape(str(comment, "content")))
                        .append(" <a onclick=\"clientJS.replyArticleComment('").append(escape(str(comment, "truename")))
                        .append("',").append(num(comment, "id")).append(",").append(num(article, "id")).append(")\">回复</a></p>");
            }
            html.append("<p><a onclick=\"clientJS.showMoreComment()\">查看更多评论</a></p>");
            html.append("<p><a onclick=\"clientJS.openAuther()\">我也要写文章</a></p>");
        }
        return html(html.append("</body></html>").toString());
    }

    static StubServer.Raw html(String page) {
        return new StubServer.Raw(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
