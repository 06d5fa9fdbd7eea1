package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.str;

/**
 * 商务活动（active/*）和活动的网页（h5/activityView 等）。
 * An organiser's events live on their user under "events", in the shape of the app's GetActiveBean
 * (dates in epoch milliseconds, money in fen, "state" 1 = sign-up closed by the organiser); each
 * event keeps its "books" (sign-ups: bookId, mobile, money, paid, ticket key, checked),
 * "collectors", "comments", "admins" (ticket checkers added by mobile) and "exports" (export-by-mail
 * requests). Previews live under the user's "eventPreviews"; WeChat Pay / Alipay orders under
 * "orders", unpaid. The wallet pays from the user's "balance" (yuan) with "payPassword" and
 * records it in "bankRecords" (WalletRoutes).
 */
final class EventRoutes {
    /** ForumListFragment takes fewer than 20 rows as the last page of events */
    private static final int EVENT_PAGE_SIZE = 20;
    private static final String TICKET_URL = "http://www.ticket.example/activebook/";

    private EventRoutes() {
    }

    static void register(StubServer s) {
        // 发布：预览（返回预览编号）、发布、修改
        s.route("active/addActivePreview", c -> c.user == null ? login() : addPreview(s, c));
        s.route("active/editActivePreview", c -> {
            JsonObject preview = find(list(c.user == null ? new JsonObject() : c.user, "eventPreviews"), "id", c.num("previewId", 0));
            if (preview == null) return StubServer.fail("预览不存在");
            fill(preview, c);
            return preview.get("id").getAsInt();
        });
        s.route("active/addActive", c -> {
            if (c.user == null) return login();
            JsonObject event = new JsonObject();
            event.addProperty("id", s.newId());
            event.addProperty("mobile", str(c.user.getAsJsonObject("info"), "tel"));
            event.addProperty("createtime", System.currentTimeMillis());
            event.addProperty("discount", 100);
            fill(event, c);
            if (!c.user.has("events")) c.user.add("events", new JsonArray());
            c.user.getAsJsonArray("events").add(event);
            return new StubServer.Reply(0, "发布成功", event.get("id").getAsInt(), 1);
        });
        s.route("active/editActive", c -> {
            JsonObject event = event(s, c.num("activeId", 0));
            if (event == null || !isOwner(event, c.user)) return StubServer.fail("活动不存在");
            fill(event, c);
            return new StubServer.Reply(0, "修改成功", null, 0);
        });

        // 列表：全部活动、我发布的、我参与的（1 报名 2 收藏 3 评论）
        s.route("active/getActivePage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject e : events(s)) {
                JsonObject row = new JsonObject();
                row.add("id", e.get("id"));
                row.addProperty("action", true);
                row.add("cover", e.get("cover"));
                row.add("title", e.get("title"));
                row.addProperty("name", str(info(s, str(e, "mobile")), "truename"));
                row.addProperty("begDate", date(e.get("begdate").getAsLong()));
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1), EVENT_PAGE_SIZE);
        });
        s.route("active/getMyActivePage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonObject e : events(s)) {
                if (!isOwner(e, c.user)) continue;
                JsonObject row = summary(s, e);
                row.addProperty("createtime", e.get("createtime").getAsLong());
                row.addProperty("commentNum", list(e, "comments").size());
                row.addProperty("viewNum", num(e, "viewnum"));
                row.addProperty("shareNum", num(e, "sharenum"));
                row.addProperty("curNum", paid(e).size());
                row.addProperty("limitNum", num(e, "limitnum"));
                row.addProperty("isLine", num(e, "isline"));
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1), 10);
        });
        s.route("active/getMyPartake", c -> {
            if (c.user == null) return login();
            String mobile = mobile(c.user);
            int type = c.num("type", 1);
            JsonArray rows = new JsonArray();
            for (JsonObject e : events(s)) {
                JsonObject mine = type == 1 ? findBook(paid(e), "mobile", mobile)
                        : find(list(e, type == 2 ? "collectors" : "comments"), "mobile", mobile);
                if (mine == null) continue;
                JsonObject row = summary(s, e);
                row.addProperty("partakeId", type == 1 ? str(mine, "bookId") : "");
                row.addProperty("address", address(e));
                row.addProperty("endDate", date(e.get("enddate").getAsLong()));
                row.addProperty("curNum", String.valueOf(paid(e).size()));
                row.addProperty("viewNum", String.valueOf(num(e, "viewnum")));
                row.addProperty("shareNum", String.valueOf(num(e, "sharenum")));
                rows.add(row);
            }
            return StubServer.page(rows);
        });

        // 详情：简要信息（浏览数加一）、完整信息（编辑用）、收藏、分享数
        s.route("active/getShortActive", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null) return StubServer.fail("活动不存在");
            if (!isAdmin(e, c.user)) e.addProperty("viewnum", num(e, "viewnum") + 1);
            JsonObject row = full(e);
            row.remove("content");
            row.addProperty("createtime", date(e.get("createtime").getAsLong()));
            JsonObject book = c.user == null ? null : findBook(paid(e), "mobile", mobile(c.user));
            row.addProperty("bookId", book == null ? "" : str(book, "bookId"));
            row.addProperty("isAdmin", isAdmin(e, c.user) ? 1 : 0);
            return row;
        });
        s.route("active/getActive", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            return e == null || !isOwner(e, c.user) ? StubServer.fail("活动不存在") : full(e);
        });
        s.route("active/isCollect", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || c.user == null) return StubServer.fail("活动不存在");
            return find(list(e, "collectors"), "mobile", mobile(c.user)) == null ? 0 : 1;
        });
        s.route("active/addCollect", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || c.user == null) return StubServer.fail("收藏失败");
            if (find(list(e, "collectors"), "mobile", mobile(c.user)) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("mobile", mobile(c.user));
                row.addProperty("createTime", date(System.currentTimeMillis()));
                add(e, "collectors", row);
            }
            return new StubServer.Reply(0, "收藏成功", null, 0);
        });
        s.route("active/delCollect", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || c.user == null) return StubServer.fail("取消收藏失败");
            JsonObject row = find(list(e, "collectors"), "mobile", mobile(c.user));
            if (row != null) list(e, "collectors").remove(row);
            return new StubServer.Reply(0, "已取消收藏", null, 0);
        });
        s.route("active/updateShareNum", c -> {
            JsonObject e = event(s, c.num("activeId", c.num("id", 0)));
            if (e == null) return StubServer.fail("活动不存在");
            e.addProperty("sharenum", num(e, "sharenum") + 1);
            return null;
        });

        // 评论：列表、发表（回复带 parentId）、删除
        s.route("active/getCommentPage", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null) return StubServer.fail("活动不存在");
            JsonArray rows = new JsonArray();
            JsonArray comments = list(e, "comments");
            for (int i = comments.size() - 1; i >= 0; i--) rows.add(comment(s, e, comments.get(i).getAsJsonObject()));
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("active/addComment", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || c.user == null) return StubServer.fail("评论失败");
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) return StubServer.fail("评论内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("id", s.newId());
            row.addProperty("mobile", mobile(c.user));
            row.addProperty("content", content);
            row.addProperty("type", c.num("type", 0));
            row.addProperty("parentId", c.num("parentId", 0));
            row.addProperty("createTime", date(System.currentTimeMillis()));
            add(e, "comments", row);
            return new StubServer.Reply(0, "评论成功", null, 0);
        });
        s.route("active/delComment", c -> {
            for (JsonObject e : events(s)) {
                JsonObject row = find(list(e, "comments"), "id", c.num("id", 0));
                if (row != null && c.user != null && (isOwner(e, c.user) || mobile(c.user).equals(str(row, "mobile")))) {
                    list(e, "comments").remove(row);
                    return new StubServer.Reply(0, "删除成功", null, 0);
                }
            }
            return StubServer.fail("评论不存在");
        });

        // 报名和支付：免费的报名即有效；收费的先得报名号，付款后才有效
        s.route("active/bookActive", c -> c.user == null ? login() : book(s, c));
        s.route("active/getAlipayBookOrder", c -> {
            JsonObject book = myUnpaidBook(s, c);
            if (book == null) return StubServer.fail("报名不存在或已支付");
            JsonObject result = new JsonObject();
            result.addProperty("order", order(s, c.user, book, "alipay"));
            result.addProperty("title", str(event(s, num(book, "activeId")), "title"));
            result.addProperty("money", String.format("%.2f", price(event(s, num(book, "activeId")))));
            return result;
        });
        s.route("active/getWxpayBookOrder", c -> {
            JsonObject book = myUnpaidBook(s, c);
            if (book == null) return StubServer.fail("报名不存在或已支付");
            JsonObject req = new JsonObject();
            req.addProperty("appid", "wx-stub");
            req.addProperty("partnerid", "stub-partner");
            req.addProperty("prepayid", order(s, c.user, book, "wxpay"));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The prepay request is built from fixed placeholder values ("wx-stub",
            // "stub-partner", "unsigned") and a local order number in place of a prepay id. In
            // WeChat Pay, the prepay id comes from WeChat's unified order, and "sign" is a
            // signature over these fields made with the merchant key. A real WeChat SDK therefore
            // cannot complete a payment with this request.
            req.addProperty("sign", "unsigned");
            return req;
        });
        s.route("active/bankPay", c -> {
            JsonObject book = myUnpaidBook(s, c);
            if (book == null) return StubServer.fail("报名不存在或已支付");
            if (!c.user.has("payPassword")) return StubServer.fail("请先设置交易密码");
            if (!WalletRoutes.payPasswordOk(c)) return StubServer.fail("交易密码错误");
            double price = price(event(s, num(book, "activeId")));
            if (WalletRoutes.balance(c.user) < price) return StubServer.fail("余额不足");
            c.user.addProperty("balance", WalletRoutes.round(WalletRoutes.balance(c.user) - price));
            JsonObject record = new JsonObject();
            record.addProperty("money", String.valueOf(price));
            record.addProperty("io", 0);
            record.addProperty("typeName", "活动报名");
            record.addProperty("createTime", WalletRoutes.now());
            WalletRoutes.listOf(c.user, "bankRecords").add(record);
            book.addProperty("paid", true);
            return new StubServer.Reply(0, "支付成功", null, 0);
        });

        // 管理：开启/关闭报名、收藏和报名名单、导出、验票人数、验票、验票管理员
        s.route("active/setBookState", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isOwner(e, c.user)) return StubServer.fail("活动不存在");
            e.addProperty("state", c.num("state", 0) == 1 ? 1 : 0);
            return new StubServer.Reply(0, c.num("state", 0) == 1 ? "已关闭报名" : "已开启报名", null, 0);
        });
        s.route("active/getCollectedUserPage", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isAdmin(e, c.user)) return StubServer.fail("活动不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement row : list(e, "collectors")) rows.add(person(s, row.getAsJsonObject()));
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("active/getBookUserPage", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isAdmin(e, c.user)) return StubServer.fail("活动不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject book : paid(e)) {
                JsonObject row = person(s, book);
                row.add("mobile", book.get("mobile"));
                row.add("money", book.get("money"));
                row.addProperty("state", book.get("checked").getAsBoolean() ? 1 : 0);
                rows.add(row);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("active/exportEmail", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isAdmin(e, c.user)) return StubServer.fail("活动不存在");
            JsonObject row = new JsonObject();
            row.addProperty("email", c.str("email"));
            row.addProperty("rows", paid(e).size());
            row.addProperty("createTime", date(System.currentTimeMillis()));
            add(e, "exports", row);
            return new StubServer.Reply(0, "报名表已发送到 " + c.str("email"), null, 0);
        });
        s.route("active/getBookData", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isAdmin(e, c.user)) return StubServer.fail("您不是本活动的管理员");
            return bookData(s, e, c.user);
        });
        s.route("active/checkTicket", c -> c.user == null ? login() : checkTicket(s, c));
        s.route("active/addActiveSys", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isOwner(e, c.user)) return StubServer.fail("活动不存在");
            String mobile = c.str("mobile");
            if (mobile == null || !s.users.containsKey(mobile)) return StubServer.fail("该手机号未注册外贸圈");
            if (isAdmin(e, s.users.get(mobile))) return StubServer.fail("该用户已是管理员");
            JsonObject row = new JsonObject();
            row.addProperty("id", s.newId());
            row.addProperty("mobile", mobile);
            row.addProperty("createTime", date(System.currentTimeMillis()));
            add(e, "admins", row);
            return new StubServer.Reply(0, "添加成功", null, 0);
        });
        s.route("active/getActiveSys", c -> {
            JsonObject e = event(s, c.num("activeId", 0));
            if (e == null || !isOwner(e, c.user)) return StubServer.fail("活动不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement row : list(e, "admins")) {
                JsonObject admin = person(s, row.getAsJsonObject());
                admin.add("id", row.getAsJsonObject().get("id"));
                rows.add(admin);
            }
            return HomeRoutes.page(rows, c.num("toPage", 1));
        });
        s.route("active/delActiveSys", c -> {
            for (JsonObject e : events(s)) {
                JsonObject row = find(list(e, "admins"), "id", c.num("id", 0));
                if (row != null && isOwner(e, c.user)) {
                    list(e, "admins").remove(row);
                    return null;
                }
            }
            return StubServer.fail("管理员不存在");
        });

        // 活动的网页：详情、预览、门票、邀请函
        s.route("h5/activityView/", c -> {
            JsonObject e = event(s, tail(c));
            return e == null ? page("活动不存在", "") : page(str(e, "title"), eventHtml(s, e, true));
        });
        s.route("h5/activityPreview/", c -> {
            for (JsonObject user : s.users.values()) {
                JsonObject p = find(list(user, "eventPreviews"), "id", tail(c));
                if (p != null) return page("预览：" + str(p, "title"), eventHtml(s, p, false));
            }
            return page("预览不存在", "");
        });
        s.route("h5/activityTicket/", c -> ticketPage(s, c.path.substring(c.path.lastIndexOf('/') + 1)));
        s.route("h5/activityInvitation/", c -> {
            JsonObject e = event(s, tail(c));
            if (e == null) return page("活动不存在", "");
            String signUp = s.baseUrl() + "h5/wxPayActive/" + num(e, "id");
            return page("邀请函", "<h1>" + esc(str(e, "title")) + "</h1><p>" + esc(str(info(s, str(e, "mobile")), "truename"))
                    + " 诚邀您参加</p><p>时间：" + date(e.get("begdate").getAsLong()) + " 至 " + date(e.get("enddate").getAsLong())
                    + "</p><p>地点：" + esc(address(e)) + "</p><img src=\"" + qrUrl(s, signUp) + "\" alt=\"扫码报名\"><p>扫码报名</p>");
        });

        // 其他模块的接口，活动页面要用的最小版本（二维码在 FriendRoutes）
        // 其他类型（如小秘书消息）交给先注册的那个版本
        java.util.function.Function<StubServer.Call, Object> otherShares = s.routes.get("common/getShareInfo");
        s.route("common/getShareInfo", c -> {
            if (c.num("type", 0) != 5 && otherShares != null) return otherShares.apply(c);
            JsonObject e = c.num("type", 0) == 5 ? event(s, c.num("objId", 0)) : null;
            if (e == null) return StubServer.fail("分享内容不存在");
            JsonObject share = new JsonObject();
            share.add("cover", e.get("cover"));
            share.add("title", e.get("title"));
            String text = str(e, "content").replaceAll("<[^>]*>", "");
            share.addProperty("descs", text.length() > 50 ? text.substring(0, 50) : text);
            share.addProperty("link", s.baseUrl() + "h5/wxPayActive/" + num(e, "id"));
            return share;
        });
    }

    // ---- 发布 ----

    static Object addPreview(StubServer s, StubServer.Call c) {
        JsonObject preview = new JsonObject();
        preview.addProperty("id", s.newId());
        preview.addProperty("mobile", mobile(c.user));
        fill(preview, c);
        add(c.user, "eventPreviews", preview);
        return preview.get("id").getAsInt();
    }

    /** The fields of the app's ActiveBean, stored under GetActiveBean's names. */
    static void fill(JsonObject e, StubServer.Call c) {
        for (String key : new String[]{"cover", "title", "province", "city", "address", "latitude", "longitude", "content", "phone"}) {
            e.addProperty(key, c.str(key) == null ? "" : c.str(key));
        }
        e.addProperty("isline", c.num("isLine", 0));
        e.addProperty("money", c.num("money", 0));
        e.addProperty("limitnum", c.num("limitNum", -1));
        e.addProperty("begdate", time(c.str("begDate")));
        e.addProperty("enddate", time(c.str("endDate")));
        e.addProperty("closedate", time(c.str("closeDate")));
    }

    // ---- 报名、支付、验票 ----

    static Object book(StubServer s, StubServer.Call c) {
        JsonObject e = event(s, c.num("activeId", 0));
        if (e == null) return StubServer.fail("活动不存在");
        if (state(e) != 0) return StubServer.fail("该活动现在不能报名");
        String mobile = mobile(c.user);
        if (findBook(paid(e), "mobile", mobile) != null) return StubServer.fail("您已报名该活动");
        if (num(e, "limitnum") > 0 && paid(e).size() >= num(e, "limitnum")) return StubServer.fail("报名人数已满");
        JsonObject book = find(list(e, "books"), "mobile", mobile);
        if (book == null) {
            book = new JsonObject();
            book.addProperty("bookId", String.valueOf(s.newId()));
            book.addProperty("activeId", num(e, "id"));
            book.addProperty("mobile", mobile);
            book.addProperty("money", num(e, "money"));
            book.addProperty("key", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            book.addProperty("checked", false);
            book.addProperty("paid", num(e, "money") <= 0);
            book.addProperty("createTime", date(System.currentTimeMillis()));
            add(e, "books", book);
        }
        JsonObject result = new JsonObject();
        result.add("bookId", book.get("bookId"));
        result.addProperty("free", num(e, "money") <= 0 ? 1 : 0);
        return new StubServer.Reply(0, num(e, "money") <= 0 ? "报名成功" : "请支付报名费", result, 1);
    }

    static JsonObject myUnpaidBook(StubServer s, StubServer.Call c) {
        JsonObject book = c.user == null ? null : findBook(s, c.str("bookId"));
        return book == null || book.get("paid").getAsBoolean() || !mobile(c.user).equals(str(book, "mobile")) ? null : book;
    }

    /** An order for the sign-up fee, kept unpaid: nothing here ever pays it. */
    static String order(StubServer s, JsonObject user, JsonObject book, String channel) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "A" + s.newId());
        order.addProperty("type", "active");
        order.add("bookId", book.get("bookId"));
        order.addProperty("channel", channel);
        order.addProperty("money", price(event(s, num(book, "activeId"))));
        order.addProperty("state", 0);
        add(user, "orders", order);
        return order.get("orderNo").getAsString();
    }

    /** A ticket checked by its code (the QR's key) or by the holder's name and mobile. */
    static Object checkTicket(StubServer s, StubServer.Call c) {
        JsonObject e = event(s, c.num("activeId", 0));
        if (e == null || !isAdmin(e, c.user)) return StubServer.fail("您不是本活动的验票管理员");
        JsonObject book;
        if (c.str("key") != null) {
            book = find(list(e, "books"), "key", c.str("key"));
            if (book == null) {
                for (JsonObject other : events(s)) {
                    if (find(list(other, "books"), "key", c.str("key")) != null) return StubServer.fail("不是本活动的门票");
                }
                return StubServer.fail("门票不存在");
            }
        } else {
            book = find(list(e, "books"), "mobile", c.str("mobile"));
            if (book == null || !str(info(s, str(book, "mobile")), "truename").equals(c.str("truename"))) {
                return StubServer.fail("没有该姓名和手机号的报名");
            }
        }
        if (!book.get("paid").getAsBoolean()) return StubServer.fail("该报名未支付");
        if (book.get("checked").getAsBoolean()) return StubServer.fail("该门票已验过");
        book.addProperty("checked", true);
        JsonObject result = bookData(s, e, c.user);
        result.addProperty("truename", str(info(s, str(book, "mobile")), "truename"));
        return new StubServer.Reply(0, "验票成功", result, 1);
    }

    static JsonObject bookData(StubServer s, JsonObject e, JsonObject user) {
        int checked = 0;
        for (JsonObject book : paid(e)) if (book.get("checked").getAsBoolean()) checked++;
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", paid(e).size());
        data.addProperty("checkedNum", checked);
        data.addProperty("isHostAdmin", isOwner(e, user) ? 1 : 0);
        data.addProperty("truename", str(user.getAsJsonObject("info"), "truename"));
        return data;
    }

    // ---- 网页 ----

    static Object ticketPage(StubServer s, String bookId) {
        JsonObject book = findBook(s, bookId);
        if (book == null || !book.get("paid").getAsBoolean()) return page("门票不存在", "");
        JsonObject e = event(s, num(book, "activeId"));
        JsonObject holder = info(s, str(book, "mobile"));
        String code = TICKET_URL + str(book, "key");
        return page("活动门票", "<h1>" + esc(str(e, "title")) + "</h1><p>持票人：" + esc(str(holder, "truename")) + " "
                + esc(str(book, "mobile")) + "</p><p>时间：" + date(e.get("begdate").getAsLong()) + "</p><p>地点："
                + esc(address(e)) + "</p><img src=\"" + qrUrl(s, code) + "\" alt=\"门票二维码\"><p>门票码：" + code
                + "</p><p>" + (book.get("checked").getAsBoolean() ? "已验票" : "未验票") + "</p>"
                + "<a href=\"#\" onclick=\"clientJS.locationMap('" + str(e, "latitude") + "','" + str(e, "longitude") + "','"
                + esc(str(e, "address")) + "')\">查看地图</a>"
                + "<a href=\"#\" onclick=\"clientJS.callTel('" + esc(str(e, "phone")) + "')\">联系主办方</a>");
    }

    static String eventHtml(StubServer s, JsonObject e, boolean withCounts) {
        StringBuilder html = new StringBuilder("<h1>").append(esc(str(e, "title"))).append("</h1><p>主办方：")
                .append(esc(str(info(s, str(e, "mobile")), "truename"))).append("</p><p>时间：")
                .append(date(e.get("begdate").getAsLong())).append(" 至 ").append(date(e.get("enddate").getAsLong()))
                .append("</p><p>地点：").append(esc(address(e))).append("</p><p>费用：")
                .append(num(e, "money") <= 0 ? "免费" : String.format("¥%.2f", price(e))).append("</p><p>名额：")
                .append(num(e, "limitnum") <= 0 ? "不限" : String.valueOf(num(e, "limitnum"))).append("</p><p>咨询电话：")
                .append(esc(str(e, "phone"))).append("</p>");
        if (withCounts) {
            html.append("<p>已报名 ").append(paid(e).size()).append(" 人 · 浏览 ").append(num(e, "viewnum"))
                    .append(" · 分享 ").append(num(e, "sharenum")).append(" · 评论 ").append(list(e, "comments").size()).append("</p>");
        }
        // 正文里的引号是 App 转义过后发来的
        html.append("<div>").append(str(e, "content").replace("\\\"", "\"")).append("</div>");
        if (withCounts) {
            html.append("<h2>评论</h2>");
            for (JsonElement row : list(e, "comments")) {
                JsonObject comment = comment(s, e, row.getAsJsonObject());
                html.append("<p>").append(esc(str(comment, "truename"))).append(str(comment, "callUserName").isEmpty() ? "" : " @"
                        + esc(str(comment, "callUserName"))).append("：").append(num(comment, "type") == 1 ? "[语音]" : esc(str(comment, "content"))).append("</p>");
            }
        }
        return html.toString();
    }

    static StubServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    static String qrUrl(StubServer s, String content) {
        try {
            return s.baseUrl() + "common/getQRCode?url=" + java.net.URLEncoder.encode(content, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- 数据 ----

    /** All published events, newest first. */
    static List<JsonObject> events(StubServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "events")) rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
        return rows;
    }

    static JsonObject event(StubServer s, int id) {
        for (JsonObject e : events(s)) if (num(e, "id") == id) return e;
        return null;
    }

    static JsonObject findBook(StubServer s, String bookId) {
        for (JsonObject e : events(s)) {
            JsonObject book = find(list(e, "books"), "bookId", bookId);
            if (book != null) return book;
        }
        return null;
    }

    static JsonObject findBook(List<JsonObject> books, String key, String value) {
        for (JsonObject book : books) if (value != null && value.equals(str(book, key))) return book;
        return null;
    }

    static JsonObject find(JsonArray rows, String key, Object value) {
        for (JsonElement row : rows) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(key) && String.valueOf(value).equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    static List<JsonObject> paid(JsonObject e) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : list(e, "books")) if (b.getAsJsonObject().get("paid").getAsBoolean()) rows.add(b.getAsJsonObject());
        return rows;
    }

    static void add(JsonObject owner, String key, JsonObject row) {
        if (!owner.has(key)) owner.add(key, new JsonArray());
        owner.getAsJsonArray(key).add(row);
    }

    static String mobile(JsonObject user) {
        return str(user.getAsJsonObject("info"), "tel");
    }

    static JsonObject info(StubServer s, String mobile) {
        JsonObject user = s.users.get(mobile);
        return user == null ? new JsonObject() : user.getAsJsonObject("info");
    }

    static boolean isOwner(JsonObject e, JsonObject user) {
        return user != null && mobile(user).equals(str(e, "mobile"));
    }

    /** The organiser and the ticket checkers they added. */
    static boolean isAdmin(JsonObject e, JsonObject user) {
        return isOwner(e, user) || user != null && find(list(e, "admins"), "mobile", mobile(user)) != null;
    }

    /** 0 报名中, 1 报名截止（主办方关闭或过了截止时间）, 2 已开始, 3 已结束 */
    static int state(JsonObject e) {
        long now = System.currentTimeMillis();
        if (now > e.get("enddate").getAsLong()) return 3;
        if (now >= e.get("begdate").getAsLong()) return 2;
        return num(e, "state") == 1 || now > e.get("closedate").getAsLong() ? 1 : 0;
    }

    /** The fee in yuan after the discount (per cent). */
    static double price(JsonObject e) {
        return num(e, "money") / 100.0 * (e.has("discount") ? num(e, "discount") : 100) / 100.0;
    }

    static String address(JsonObject e) {
        return num(e, "isline") == 0 ? "线上活动" : (str(e, "province") + str(e, "city") + str(e, "address"));
    }

    static JsonObject full(JsonObject e) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "cover", "isline", "province", "city", "address", "latitude", "longitude",
                "begdate", "enddate", "closedate", "money", "content", "limitnum", "phone", "discount", "createtime"}) {
            row.add(key, e.get(key));
        }
        row.addProperty("mdkey", "");
        row.addProperty("state", state(e));
        row.addProperty("viewnum", num(e, "viewnum"));
        row.addProperty("sharenum", num(e, "sharenum"));
        row.addProperty("commentnum", list(e, "comments").size());
        row.addProperty("curnum", paid(e).size());
        return row;
    }

    /** The fields my-events and my-partake rows share. */
    static JsonObject summary(StubServer s, JsonObject e) {
        JsonObject row = new JsonObject();
        JsonObject owner = info(s, str(e, "mobile"));
        row.add("id", e.get("id"));
        row.add("title", e.get("title"));
        row.add("cover", e.get("cover"));
        row.add("province", e.get("province"));
        row.add("city", e.get("city"));
        row.addProperty("state", state(e));
        row.addProperty("begDate", date(e.get("begdate").getAsLong()));
        row.addProperty("name", str(owner, "truename"));
        row.addProperty("face", str(owner, "face"));
        row.addProperty("userId", num(owner, "id"));
        return row;
    }

    static JsonObject comment(StubServer s, JsonObject e, JsonObject row) {
        JsonObject comment = person(s, row);
        JsonObject author = info(s, str(row, "mobile"));
        comment.add("id", row.get("id"));
        comment.add("activeId", e.get("id"));
        comment.addProperty("userId", num(author, "id"));
        comment.add("content", row.get("content"));
        comment.add("type", row.get("type"));
        String content = str(row, "content");
        comment.addProperty("time", num(row, "type") == 1 && content.contains(";")
                ? (int) Double.parseDouble(content.substring(content.lastIndexOf(';') + 1)) : 0);
        JsonObject parent = find(list(e, "comments"), "id", num(row, "parentId"));
        comment.addProperty("callUserName", parent == null ? "" : str(info(s, str(parent, "mobile")), "truename"));
        return comment;
    }

    /** truename, face and createTime of a row that names a user by mobile. */
    static JsonObject person(StubServer s, JsonObject row) {
        JsonObject info = info(s, str(row, "mobile"));
        JsonObject person = new JsonObject();
        person.addProperty("truename", str(info, "truename"));
        person.addProperty("face", str(info, "face"));
        person.add("createTime", row.get("createTime"));
        return person;
    }

    static StubServer.Reply page(JsonArray rows, int toPage, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (toPage - 1) * size); i < rows.size() && page.size() < size; i++) page.add(rows.get(i));
        return new StubServer.Reply(0, "成功", page, rows.size());
    }

    static int tail(StubServer.Call c) {
        try {
            return Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long time(String text) {
        try {
            return text == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
