/*
 * Serves the stub's friend routes by reading and rewriting JSON arrays kept on each user object in
 * s.users, and looks up other users by their numeric "id". A friend request is written to both
 * users under one id from s.newId(). Accepting it marks both copies as accepted and adds a friend
 * row on each side that shares a second new id. The nearby routes save the coordinates sent with
 * the request as the caller's "location", and later distance checks use that saved value. The
 * friend limit is the configured free count plus one step per paid order, and QR codes are drawn
 * with ZXing into a PNG reply.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.login;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.page;
import static stubserver.HomeRoutes.str;

/**
 * Friends (发现 / 人脉): requests, friends, people nearby and from the phone's contacts, the limit on
 * friends and its paid upgrade, complaint types (complaints themselves: MessageRoutes), the QR code
 * of a profile. Each user keeps
 * "friendApplies" (one row per request, on both sides with the same id: type 1 received, 0 sent;
 * state 0 pending, 2 accepted; timeState 1 = the other side refused, it may be sent again; isNew 1
 * = not yet seen), "friends" (id of the friendship, userId, role, isNew; isDelete 1 = the other
 * side deleted it), "stopFollows" (user ids whose posts are not shown), "friendOrders" (upgrades,
 * state 1 = paid).
 */
final class FriendRoutes {
    private FriendRoutes() {
    }

    static void register(StubServer s) {
        // 发现页：附近的人数、新的好友申请、新加的好友
        s.route("friends/getNearbyUserCount", c -> c.user == null ? login() : nearby(s, c).size() + "人");
        s.route("friends/isNewFriendsRed", c -> c.user == null ? login() : anyNew(list(c.user, "friendApplies")));
        s.route("friends/isMyFriendsRed", c -> c.user == null ? login() : anyNew(list(c.user, "friends")));

        // 附近的人：本人（距离 0）和 10 公里内留有位置的用户，近的在前
        s.route("friends/getNearbyUserPage", c -> {
            if (c.user == null) return login();
            List<JsonObject> users = nearby(s, c);
            if (c.user.has("location") && c.str("latitude") != null) users.add(0, c.user);
            JsonArray rows = new JsonArray();
            for (JsonObject other : users) {
                JsonObject row = card(other);
                row.addProperty("company", str(row, "fullName"));
                row.addProperty("distance", (int) (distanceKm(c.user.getAsJsonObject("location"),
                        other.getAsJsonObject("location")) * 1000));
                row.addProperty("time", "刚刚");
                row.addProperty("dimension", dimension(s, c.user, other));
                row.addProperty("state", applied(c.user, other) ? 1 : 0);
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1));
        });

        // 我的好友：列表（看过即不再是新好友）、最新的好友申请、删除
        s.route("friends/getMyFriendsList", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(c.user, "friends")) {
                JsonObject f = e.getAsJsonObject();
                f.addProperty("isNew", 0);
                JsonObject other = userById(s, num(f, "userId"));
                if (other == null) continue;
                JsonObject row = card(other);
                row.addProperty("id", num(f, "id"));
                row.addProperty("isDelete", num(f, "isDelete"));
                row.addProperty("message", num(f, "isDelete") == 1 ? "对方已将你从好友中删除" : "");
                row.addProperty("isUserBlack", stopped(c.user, num(f, "userId")) ? 1 : 0);
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("friends/getNewFriendsApply", c -> {
            if (c.user == null) return login();
            String message = "";
            for (JsonElement e : list(c.user, "friendApplies")) {
                JsonObject apply = e.getAsJsonObject();
                JsonObject other = userById(s, num(apply, "userId"));
                if (num(apply, "isNew") == 1 && other != null) {
                    message = str(other.getAsJsonObject("info"), "truename") + "请求添加你为好友";
                }
            }
            return message;
        });
        s.route("friends/deleteFriends", c -> {
            if (c.user == null) return login();
            JsonObject mine = byId(list(c.user, "friends"), c.num("id", 0));
            if (mine == null) return StubServer.fail("该好友不存在");
            list(c.user, "friends").remove(mine);
            JsonObject other = userById(s, num(mine, "userId"));
            JsonObject theirs = other == null ? null : row(list(other, "friends"), num(c.user, "id"));
            if (theirs != null) theirs.addProperty("isDelete", 1);
            return ok("删除成功");
        });

        // 新的朋友：收到和发出的申请（看过即不再是新的），接受、拒绝、删除
        s.route("friends/getNewFriendsPage", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            JsonArray applies = list(c.user, "friendApplies");
            for (int i = applies.size() - 1; i >= 0; i--) {
                JsonObject apply = applies.get(i).getAsJsonObject();
                JsonObject other = userById(s, num(apply, "userId"));
                if (other == null) continue;
                JsonObject row = card(other);
                row.addProperty("company", str(row, "fullName"));
                for (String key : new String[]{"id", "type", "state", "timeState"}) row.add(key, apply.get(key));
                apply.addProperty("isNew", 0);
                rows.add(row);
            }
            return page(rows, c.num("toPage", 1));
        });
        s.route("friends/saveAcceptFriends", c -> c.user == null ? login() : accept(s, c.user, c.num("applyId", 0)));
        s.route("friends/saveRefuseFriends", c -> {
            if (c.user == null) return login();
            JsonObject apply = byId(list(c.user, "friendApplies"), c.num("applyId", 0));
            if (apply == null || num(apply, "type") != 1 || num(apply, "state") != 0) return StubServer.fail("该申请已处理");
            list(c.user, "friendApplies").remove(apply);
            JsonObject other = userById(s, num(apply, "userId"));
            JsonObject sent = other == null ? null : byId(list(other, "friendApplies"), num(apply, "id"));
            if (sent != null) sent.addProperty("timeState", 1);
            return ok("已拒绝");
        });
        s.route("friends/deleteFriendsApply", c -> {
            if (c.user == null) return login();
            JsonObject apply = byId(list(c.user, "friendApplies"), c.num("applyId", 0));
            if (apply == null) return StubServer.fail("该申请不存在");
            list(c.user, "friendApplies").remove(apply);
            return ok("删除成功");
        });

        // 加好友：好友和待通过的申请数不超过上限；上限随已支付的扩容订单提高
        s.route("friends/isWhetherAddFriends", c -> {
            if (c.user == null) return login();
            JsonObject limit = s.data.getAsJsonObject("friendLimit");
            int paid = 0;
            for (JsonElement e : list(c.user, "friendOrders")) paid += num(e.getAsJsonObject(), "state");
            int used = 0;
            for (JsonElement e : list(c.user, "friends")) used += num(e.getAsJsonObject(), "isDelete") == 0 ? 1 : 0;
            for (JsonElement e : list(c.user, "friendApplies")) {
                JsonObject apply = e.getAsJsonObject();
                used += num(apply, "type") == 0 && num(apply, "state") == 0 && num(apply, "timeState") == 0 ? 1 : 0;
            }
            int max = num(limit, "free") + num(limit, "step") * paid;
            if (used < max) return new StubServer.Reply(0, "可以添加", max - used, 1);
            return new StubServer.Reply(2, "你最多可以添加" + max + "位好友，开通商务会员可再添加"
                    + num(limit, "step") + "位", limit.get("price").getAsDouble(), paid);
        });
        s.route("friends/addFriends", c -> {
            if (c.user == null) return login();
            JsonObject other = userById(s, c.num("bUserId", 0));
            if (other == null || other == c.user) return StubServer.fail("该用户不存在");
            JsonObject friend = row(list(c.user, "friends"), num(other, "id"));
            if (friend != null && num(friend, "isDelete") == 0) return StubServer.fail("你们已经是好友了");
            JsonObject theirs = row(list(c.user, "friendApplies"), num(other, "id"));
            if (theirs != null && num(theirs, "type") == 1 && num(theirs, "state") == 0) {
                return accept(s, c.user, num(theirs, "id"));
            }
            removeRows(c.user, "friendApplies", num(other, "id"));
            removeRows(other, "friendApplies", num(c.user, "id"));
            int id = s.newId();
            add(c.user, "friendApplies", apply(id, other, 0));
            add(other, "friendApplies", apply(id, c.user, 1));
            return ok("已发送好友申请");
        });
        s.route("bank/addWxFriendsOrder", c -> c.user == null ? login() : friendOrder(s, c.user, "wechat"));
        s.route("bank/addAlpayFriendsOrder", c -> c.user == null ? login() : friendOrder(s, c.user, "alipay"));

        // 拓展人脉：还不是好友的其他用户，有共同好友的在前
        s.route("friends/getInterestUser", c -> {
            if (c.user == null) return login();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : s.users.values()) {
                if (other != c.user && !isFriend(c.user, other) && other.getAsJsonObject("info").has("truename")) others.add(other);
            }
            others.sort((a, b) -> Integer.compare(common(s, c.user, b).size(), common(s, c.user, a).size()));
            JsonArray rows = new JsonArray();
            for (JsonObject other : others) {
                JsonObject row = card(other);
                int common = common(s, c.user, other).size();
                row.addProperty("companyName", str(row, "fullName"));
                row.addProperty("dimension", dimension(s, c.user, other));
                row.addProperty("message", common > 0 ? common + "位共同好友" : "");
                row.addProperty("state", applied(c.user, other) ? 1 : 0);
                rows.add(row);
            }
            return StubServer.page(rows);
        });
        s.route("friends/getCommonFriends", c -> {
            if (c.user == null) return login();
            JsonObject other = userById(s, c.num("bUserId", 0));
            JsonArray rows = new JsonArray();
            for (JsonObject friend : other == null ? Collections.<JsonObject>emptyList() : common(s, c.user, other)) {
                JsonObject row = card(friend);
                row.addProperty("userRole", num(row, "role"));
                row.addProperty("company", str(row, "fullName"));
                rows.add(row);
            }
            return StubServer.page(rows);
        });

        // 手机通讯录：平台上的手机号，其中还不是好友的用户
        s.route("common/getMobileAllContacts", c -> c.user == null ? login() : String.join(",", s.users.keySet()));
        s.route("common/getMailImages", c -> s.fileUrl(s.data.get("contactGuide").getAsString()));
        s.route("friends/isMobileMyFriends", c -> {
            if (c.user == null) return login();
            JsonArray rows = new JsonArray();
            for (String mobile : c.str("mobiles") == null ? new String[0] : c.str("mobiles").split(",")) {
                JsonObject other = s.users.get(mobile.trim());
                if (other == null || (other != c.user && isFriend(c.user, other))) continue;
                JsonObject row = card(other);
                row.addProperty("mobile", mobile.trim());
                row.addProperty("isFriends", applied(c.user, other) ? 3 : 0);
                rows.add(row);
            }
            return StubServer.page(rows);
        });

        // 我的二维码：内容为请求里的 url
        s.route("common/getQRCode", c -> qrCode(c.str("url")));

        // 投诉用户：类型由后台配置
        s.route("complain/getUserComplaintType", c -> StubServer.page(s.data.getAsJsonArray("userComplaintTypes")));
    }

    /** Success with the message the app shows. */
    static StubServer.Reply ok(String message) {
        return new StubServer.Reply(0, message, message, 1);
    }

    static JsonObject userById(StubServer s, int id) {
        for (JsonObject user : s.users.values()) {
            if (num(user, "id") == id) return user;
        }
        return null;
    }

    /** What lists show of a user: id, role, name, face, company and position. */
    static JsonObject card(JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("role", num(info, "role"));
        row.addProperty("name", str(info, "truename"));
        row.addProperty("face", str(info, str(info, "face").isEmpty() ? "companyFace" : "face"));
        row.addProperty("fullName", str(info, "fullName").isEmpty() ? str(obj(user, "company"), "fullName") : str(info, "fullName"));
        row.addProperty("position", str(info, "position"));
        return row;
    }

    static JsonObject byId(JsonArray rows, int id) {
        for (JsonElement e : rows) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The row about another user (by "userId"). */
    static JsonObject row(JsonArray rows, int userId) {
        for (JsonElement e : rows) {
            if (num(e.getAsJsonObject(), "userId") == userId) return e.getAsJsonObject();
        }
        return null;
    }

    static void removeRows(JsonObject user, String key, int userId) {
        for (JsonObject r; (r = row(list(user, key), userId)) != null; ) list(user, key).remove(r);
    }

    static void add(JsonObject user, String key, JsonElement row) {
        if (!user.has(key)) user.add(key, new JsonArray());
        user.getAsJsonArray(key).add(row);
    }

    static boolean anyNew(JsonArray rows) {
        for (JsonElement e : rows) {
            if (num(e.getAsJsonObject(), "isNew") == 1) return true;
        }
        return false;
    }

    static boolean isFriend(JsonObject user, JsonObject other) {
        JsonObject f = row(list(user, "friends"), num(other, "id"));
        return f != null && num(f, "isDelete") == 0;
    }

    /** A request from the user to the other one waits for an answer. */
    static boolean applied(JsonObject user, JsonObject other) {
        JsonObject apply = row(list(user, "friendApplies"), num(other, "id"));
        return apply != null && num(apply, "type") == 0 && num(apply, "state") == 0 && num(apply, "timeState") == 0;
    }

    static boolean stopped(JsonObject user, int otherId) {
        for (JsonElement e : list(user, "stopFollows")) {
            if (e.getAsInt() == otherId) return true;
        }
        return false;
    }

    /** The friends both users have. */
    static List<JsonObject> common(StubServer s, JsonObject user, JsonObject other) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(user, "friends")) {
            JsonObject friend = userById(s, num(e.getAsJsonObject(), "userId"));
            if (friend != null && friend != other && isFriend(user, friend) && isFriend(other, friend)) rows.add(friend);
        }
        return rows;
    }

    /** 人脉度数：好友 1 度，有共同好友 2 度，其他不显示（0） */
    static int dimension(StubServer s, JsonObject user, JsonObject other) {
        return isFriend(user, other) ? 1 : common(s, user, other).isEmpty() ? 0 : 2;
    }

    /** Other users whose last position is within 10 km of the one this request sent (kept as the user's "location"). */
    static List<JsonObject> nearby(StubServer s, StubServer.Call c) {
        List<JsonObject> users = new ArrayList<>();
        if (c.str("latitude") == null || c.str("longitude") == null) return users;
        JsonObject here = new JsonObject();
        here.addProperty("latitude", Double.parseDouble(c.str("latitude")));
        here.addProperty("longitude", Double.parseDouble(c.str("longitude")));
        c.user.add("location", here);
        for (JsonObject other : s.users.values()) {
            if (other != c.user && other.has("location") && distanceKm(here, other.getAsJsonObject("location")) <= 10) {
                users.add(other);
            }
        }
        users.sort((a, b) -> Double.compare(distanceKm(here, a.getAsJsonObject("location")),
                distanceKm(here, b.getAsJsonObject("location"))));
        return users;
    }

    static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.min(1, cos));
    }

    static JsonObject apply(int id, JsonObject other, int type) {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", id);
        apply.addProperty("userId", num(other, "id"));
        apply.addProperty("role", num(other.getAsJsonObject("info"), "role"));
        apply.addProperty("type", type);
        apply.addProperty("state", 0);
        apply.addProperty("timeState", 0);
        apply.addProperty("isNew", type);
        return apply;
    }

    /** Accepts a request the user received: both sides become friends, the requester sees a new friend. */
    static Object accept(StubServer s, JsonObject user, int applyId) {
        JsonObject apply = byId(list(user, "friendApplies"), applyId);
        if (apply == null || num(apply, "type") != 1 || num(apply, "state") != 0) return StubServer.fail("该申请已处理");
        JsonObject other = userById(s, num(apply, "userId"));
        if (other == null) return StubServer.fail("该用户不存在");
        apply.addProperty("state", 2);
        JsonObject sent = byId(list(other, "friendApplies"), applyId);
        if (sent != null) sent.addProperty("state", 2);
        int id = s.newId();
        removeRows(user, "friends", num(other, "id"));
        removeRows(other, "friends", num(user, "id"));
        add(user, "friends", friend(id, other, 0));
        add(other, "friends", friend(id, user, 1));
        return ok("已添加为好友");
    }

    static JsonObject friend(int id, JsonObject other, int isNew) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("userId", num(other, "id"));
        f.addProperty("role", num(other.getAsJsonObject("info"), "role"));
        f.addProperty("isNew", isNew);
        f.addProperty("isDelete", 0);
        return f;
    }

    /** An upgrade order, stored unpaid; what the payment app needs to show it. */
    static JsonObject friendOrder(StubServer s, JsonObject user, String channel) {
        double price = s.data.getAsJsonObject("friendLimit").get("price").getAsDouble();
        JsonObject order = new JsonObject();
        order.addProperty("order", "FR" + s.newId());
        order.addProperty("channel", channel);
        order.addProperty("money", String.valueOf(price));
        order.addProperty("title", "商务会员好友扩容");
        order.addProperty("state", 0);
        add(user, "friendOrders", order);
        JsonObject pay = order.deepCopy();
        if (channel.equals("wechat")) {
            pay.addProperty("prepayid", str(order, "order"));
            pay.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
        }
        return pay;
    }

    static Object qrCode(String text) {
        if (text == null || text.isEmpty()) return StubServer.fail("缺少二维码内容");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StubServer.Raw(out.toByteArray(), "image/png");
        } catch (WriterException | IOException e) {
            return StubServer.fail("二维码生成失败");
        }
    }
}
