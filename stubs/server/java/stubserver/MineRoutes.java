package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.obj;
import static stubserver.HomeRoutes.str;
import static stubserver.WalletRoutes.listOf;
import static stubserver.WalletRoutes.now;
import static stubserver.WalletRoutes.round;

/**
 * 我的: VIP (vip/*), points (integral/*), income (spread/*, the invite income lists), statistics,
 * and the web pages of the invitation (h5/commonExtension/ID) and the points lottery (h5/lottery/ID).
 * On the user: "vip" (level, 0 none), "vipOpenTime", "vipExpireTime" (yyyy-MM-dd), "orders"
 * {id, vip, upgrade, payWay, money, state 0 unpaid / 1 paid}; "points" (int), "pointsAdded"
 * {taskId, descs, integral, createTime}, "pointsSpent", "goods" {goods id: count}; "commissions"
 * {courseId, title, cover, price, chanel, income, time} earned by sharing courses; "inviterId" on
 * users that another user invited; "statistics" (page-time rows); "notifyStop". VIP levels and
 * prices, points tasks and goods, the commission rate and the withdrawal rule come from
 * stub-data.json.
 */
final class MineRoutes {
    /** 抽奖一次的积分（LuckdrawActivity 的抽奖规则） */
    static final int LOTTERY_COST = 30;

    private MineRoutes() {
    }

    static void register(StubServer s) {
        // 会员：现状、价格与权益、升级差价、订单（微信、支付宝订单都未支付）
        s.route("vip/myvip", c -> c.user == null ? HomeRoutes.login() : myVip(s, c.user));
        s.route("vip/purchaseVip", c -> c.user == null ? HomeRoutes.login() : buyVip(s, c.user, c.num("vip", 1)));
        s.route("vip/getUpgradeVipMoneyNew", c -> {
            if (c.user == null) return HomeRoutes.login();
            StringBuilder money = new StringBuilder();
            for (int vip = 1; vip <= s.data.getAsJsonArray("vipLevels").size(); vip++) {
                money.append(vip == 1 ? "" : ",").append(Math.max(0, upgradeMoney(s, c.user, vip)));
            }
            return money.toString();
        });
        s.route("vip/getUpgradeVipMoney", c -> {
            if (c.user == null) return HomeRoutes.login();
            int money = upgradeMoney(s, c.user, c.num("vip", 0));
            return money > 0 ? money : StubServer.fail("请选择更高等级的会员");
        });
        s.route("vip/addVipOrder", c -> order(s, c, false, "alipay"));
        s.route("vip/addWeixinVipOrder", c -> order(s, c, false, "weixin"));
        s.route("vip/addUpgradeVipOrder", c -> order(s, c, true, "alipay"));
        s.route("vip/addUpgradeVipWeiXinOrder", c -> order(s, c, true, "weixin"));

        // 积分：任务、商城、排行、兑换、记录
        s.route("integral/listIntegralTask", c -> c.user == null ? HomeRoutes.login() : tasks(s, c.user));
        s.route("integral/listIntegralShoping", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("integralGoods")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("exist", num(obj(c.user, "goods"), str(row, "id")));
                rows.add(row);
            }
            return rows;
        });
        s.route("integral/listIntegralTops", c -> c.user == null ? HomeRoutes.login() : tops(s, c.user));
        s.route("integral/buyVidoCard", c -> c.user == null ? HomeRoutes.login() : redeem(s, c));
        s.route("integral/listIntegralAddInfos", c -> c.user == null ? HomeRoutes.login()
                : HomeRoutes.page(WalletRoutes.newestFirst(list(c.user, "pointsAdded")), c.num("toPage", 1)));
        s.route("integral/listIntegralCashInfos", c -> c.user == null ? HomeRoutes.login()
                : HomeRoutes.page(WalletRoutes.newestFirst(list(c.user, "pointsSpent")), c.num("toPage", 1)));
        // 分享 App 的积分：只在分享完成后请求，每天一次
        s.route("integral/shareIntegral", c -> {
            if (c.user == null) return HomeRoutes.login();
            if (today(c.user, 6) > 0) return StubServer.fail("今天已获得分享积分");
            addPoints(c.user, 6, "分享APP", 10);
            return new StubServer.Reply(0, "分享成功，获得10积分", null, 0);
        });

        // 天天赚：可分销的课程和我的分销收益
        s.route("spread/listDayDayIncome", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject course : CourseRoutes.courses(s)) {
                double price = course.has("price") ? course.get("price").getAsDouble() : 0;
                if (price <= 0) continue;
                JsonObject teacher = CourseRoutes.lecturer(s, num(course, "lecturer"));
                JsonObject row = new JsonObject();
                row.addProperty("id", num(course, "id"));
                row.addProperty("userId", CourseRoutes.teacherId(s, teacher));
                row.addProperty("title", str(course, "title"));
                row.addProperty("cover", s.fileUrl(str(course, "cover")));
                row.addProperty("price", str(course, "price"));
                row.addProperty("income", String.valueOf(round(price * s.data.get("spreadRate").getAsDouble())));
                row.addProperty("nodes", CourseRoutes.nodes(course).size());
                row.addProperty("authName", str(teacher, "vname"));
                row.addProperty("desc", str(course, "descs"));
                rows.add(row);
            }
            return rows;
        });
        s.route("spread/getUserIncome", c -> c.user == null ? HomeRoutes.login() : income(s, c));

        // 邀请收益：我邀请注册的个人、企业用户
        s.route("common/countInviteIncome", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject count = new JsonObject();
            int integral = 0;
            for (JsonElement e : list(c.user, "pointsAdded")) {
                if (num(e.getAsJsonObject(), "taskId") == 1) integral += num(e.getAsJsonObject(), "integral");
            }
            count.addProperty("integralIncome", integral);
            count.addProperty("personalCount", invited(s, c.user, 0).size());
            count.addProperty("companyCount", invited(s, c.user, 1).size());
            return count;
        });
        // 推广页（网页）上的注册：被邀请的人注册后，邀请人得到邀请任务的积分
        s.route("web/extensionRegister", c -> {
            JsonObject inviter = null;
            for (JsonObject user : s.users.values()) {
                if (num(user, "id") == c.num("inviterId", 0)) inviter = user;
            }
            String mobile = c.str("mobile");
            if (inviter == null) return StubServer.fail("邀请人不存在");
            if (mobile == null || mobile.isEmpty()) return StubServer.fail("请输入手机号");
            if (s.users.containsKey(mobile)) return StubServer.fail("该手机号已注册");
            JsonObject user = AccountRoutes.newUser(s, mobile, "");
            user.getAsJsonObject("info").addProperty("truename", c.str("truename"));
            user.getAsJsonObject("info").addProperty("role", c.num("role", 0));
            user.addProperty("inviterId", num(inviter, "id"));
            user.addProperty("inviteTime", now());
            user.addProperty("inviteChannel", "推广页");
            addPoints(inviter, 1, "邀请好友注册", inviteIntegral(s));
            return new StubServer.Reply(0, "注册成功", null, 0);
        });
        // 推广页（网页，接邀请人 id）：邀请人和好友填的注册表单，表单交给 web/extensionRegister
        s.route("h5/commonExtension/", c -> {
            JsonObject inviter = WorkplaceRoutes.userById(s, EventRoutes.tail(c));
            if (inviter == null) return EventRoutes.page("邀请好友", "<p>邀请人不存在</p>");
            return EventRoutes.page("邀请好友", "<h1>" + EventRoutes.esc(str(inviter.getAsJsonObject("info"), "truename"))
                    + " 邀请您注册</h1><form method=\"post\" action=\"" + s.baseUrl() + "web/extensionRegister\">"
                    + "<input type=\"hidden\" name=\"inviterId\" value=\"" + num(inviter, "id") + "\">"
                    + "<p>手机号 <input name=\"mobile\"></p><p>姓名 <input name=\"truename\"></p><p>身份 <select name=\"role\">"
                    + "<option value=\"0\">个人</option><option value=\"1\">企业</option></select></p>"
                    + "<button type=\"submit\">注册</button></form>");
        });
        // 积分抽奖页（网页，接用户 id）：表单每次抽奖花 30 积分，奖品是一件积分商品，在积分商城显示为已有
        s.route("h5/lottery/", c -> {
            JsonObject user = WorkplaceRoutes.userById(s, EventRoutes.tail(c));
            if (user == null) return EventRoutes.page("积分抽奖", "<p>用户不存在</p>");
            String result = c.str("draw") == null ? "" : "<h2>" + EventRoutes.esc(draw(s, user)) + "</h2>";
            return EventRoutes.page("积分抽奖", result + "<p>我的积分：" + points(user) + "</p><p>每次抽奖消耗"
                    + LOTTERY_COST + "积分，奖品券在积分商城显示</p><form method=\"post\"><input type=\"hidden\" "
                    + "name=\"draw\" value=\"1\"><button type=\"submit\">抽奖</button></form>");
        });
        s.route("common/listInviteIncome", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray rows = new JsonArray();
            for (JsonObject friend : invited(s, c.user, c.num("type", 0))) {
                JsonObject info = friend.getAsJsonObject("info");
                JsonObject row = new JsonObject();
                row.addProperty("id", num(info, "id"));
                row.addProperty("createTime", str(friend, "inviteTime"));
                row.addProperty("channel", str(friend, "inviteChannel"));
                row.addProperty("mobile", str(info, "tel"));
                row.addProperty("userName", str(info, "truename"));
                row.addProperty("userFace", str(info, "face"));
                row.addProperty("integral", String.valueOf(inviteIntegral(s)));
                rows.add(row);
            }
            return rows;
        });

        // 统计：各页面停留时间 "类型,开始,结束;"；通知停止设置（未登录时按手机号）
        s.route("statistics/bottom", c -> {
            if (c.user == null) return HomeRoutes.login();
            for (String row : str(c.body, "opt").split(";")) {
                String[] p = row.split(",");
                if (p.length < 3) continue;
                JsonObject stat = new JsonObject();
                stat.addProperty("type", Integer.parseInt(p[0]));
                stat.addProperty("begTime", p[1]);
                stat.addProperty("endTime", p[2]);
                listOf(c.user, "statistics").add(stat);
            }
            return null;
        });
        s.route("statistics/selectRole", c -> {
            JsonObject stop = new JsonObject();
            stop.addProperty("code", c.num("code", 0));
            stop.addProperty("stop", c.num("stop", 0));
            stop.addProperty("stopTo", c.num("stopTo", 0));
            String key = c.str("userid") != null ? c.str("userid") : c.str("mobile");
            if (key == null) return StubServer.fail("缺少用户");
            s.notifyStops.put(key, stop);
            return null;
        });
    }

    static JsonArray levels(StubServer s) {
        return s.data.getAsJsonArray("vipLevels");
    }

    static JsonObject level(StubServer s, int vip) {
        return vip >= 1 && vip <= levels(s).size() ? levels(s).get(vip - 1).getAsJsonObject() : new JsonObject();
    }

    static int price(StubServer s, int vip) {
        return num(level(s, vip), "money");
    }

    /** -1 从未开通, 0 有效, 1 已过期 */
    static int expireState(JsonObject user) {
        if (num(user, "vip") == 0) return -1;
        return LocalDate.parse(str(user, "vipExpireTime")).isBefore(LocalDate.now()) ? 1 : 0;
    }

    /** 有效会员升到 vip 级要补的差价；不是有效会员时为 0 */
    static int upgradeMoney(StubServer s, JsonObject user, int vip) {
        if (expireState(user) != 0) return 0;
        return price(s, vip) - price(s, num(user, "vip"));
    }

    static JsonObject myVip(StubServer s, JsonObject user) {
        int vip = num(user, "vip");
        JsonObject result = new JsonObject();
        result.addProperty("vip", vip);
        result.addProperty("money", price(s, vip));
        result.addProperty("openTime", str(user, "vipOpenTime"));
        result.addProperty("expireTime", str(user, "vipExpireTime"));
        result.addProperty("expireState", expireState(user));
        result.addProperty("invitationNum", 0);
        result.addProperty("surplusInvitationNum", num(level(s, vip), "invitations"));
        JsonArray privileges = new JsonArray();
        if (expireState(user) == 0) {
            for (JsonElement e : level(s, vip).getAsJsonArray("privileges")) {
                JsonObject p = new JsonObject();
                p.addProperty("icon", "");
                p.addProperty("title", str(e.getAsJsonObject(), "title"));
                p.addProperty("describe", str(e.getAsJsonObject(), "desc"));
                p.addProperty("state", 0);
                privileges.add(p);
            }
        }
        result.add("myPrivilegeList", privileges);
        return result;
    }

    /** state: 0 可开通(续费), 1 可升级, -1 已是最高等级 */
    static JsonObject buyVip(StubServer s, JsonObject user, int vip) {
        JsonObject result = new JsonObject();
        JsonArray prices = new JsonArray();
        for (JsonElement e : levels(s)) {
            JsonObject price = new JsonObject();
            price.addProperty("vip", str(e.getAsJsonObject(), "vip"));
            price.addProperty("money", str(e.getAsJsonObject(), "money"));
            prices.add(price);
        }
        result.add("vipPriceList", prices);
        int expireState = expireState(user);
        result.addProperty("state", expireState != 0 ? 0 : num(user, "vip") < levels(s).size() ? 1 : -1);
        result.addProperty("vip", Math.max(1, Math.min(vip, levels(s).size())));
        result.addProperty("expireState", expireState);
        JsonArray privileges = new JsonArray();
        for (JsonElement e : level(s, Math.max(1, Math.min(vip, levels(s).size()))).getAsJsonArray("privileges")) {
            JsonObject p = new JsonObject();
            p.addProperty("icon", "");
            p.addProperty("desc", str(e.getAsJsonObject(), "title"));
            privileges.add(p);
        }
        result.add("myPrivilegeDescList", privileges);
        return result;
    }

    /** 开通或升级的订单，金额由服务器定；微信订单答支付参数，支付宝订单答订单信息 */
    static Object order(StubServer s, StubServer.Call c, boolean upgrade, String payWay) {
        if (c.user == null) return HomeRoutes.login();
        int vip = c.num("vip", 0);
        if (vip < 1 || vip > levels(s).size()) return StubServer.fail("会员等级有误");
        int money = upgrade ? upgradeMoney(s, c.user, vip) : price(s, vip);
        if (upgrade && money <= 0) return StubServer.fail("请选择更高等级的会员");
        if (!upgrade && expireState(c.user) == 0) return StubServer.fail("您已是会员，请选择升级");
        JsonObject order = new JsonObject();
        order.addProperty("id", s.newId());
        order.addProperty("vip", vip);
        order.addProperty("upgrade", upgrade);
        order.addProperty("payWay", payWay);
        order.addProperty("money", money);
        order.addProperty("state", 0);
        order.addProperty("createTime", now());
        listOf(c.user, "orders").add(order);
        JsonObject result = new JsonObject();
        if (payWay.equals("weixin")) {
            // The WeChat reply only has the shape of WeChat Pay's app payment parameters: appid
            // and partnerid are fixed, and sign is empty. WeChat Pay needs these fields signed
            // with the merchant key, so no real payment can start from this reply. The order stays
            // unpaid (state 0) until paid(s, id) is called with its id.
            result.addProperty("appid", "wx-stub");
            result.addProperty("partnerid", "stub");
            result.addProperty("prepayid", "wx" + num(order, "id"));
            result.addProperty("package", "Sign=WXPay");
            result.addProperty("noncestr", Integer.toHexString(s.random.nextInt()));
            result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.addProperty("sign", "");
        } else {
            result.addProperty("id", num(order, "id"));
            result.addProperty("subject", (upgrade ? "升级" : "开通") + "VIP" + vip + "会员");
            result.addProperty("money", String.valueOf(money));
        }
        return result;
    }

    /** 支付平台的到账通知：会员订单已付，开通或升级会员（只有测试自己的调用 Billing 会发） */
    static Object paid(StubServer s, int orderId) {
        for (JsonObject user : s.users.values()) {
            for (JsonElement e : list(user, "orders")) {
                JsonObject order = e.getAsJsonObject();
                if (num(order, "id") != orderId || num(order, "state") == 1) continue;
                order.addProperty("state", 1);
                if (!order.get("upgrade").getAsBoolean()) {
                    user.addProperty("vipOpenTime", LocalDate.now().toString());
                    user.addProperty("vipExpireTime", LocalDate.now().plusYears(1).toString());
                }
                user.addProperty("vip", num(order, "vip"));
                return new StubServer.Reply(0, "支付成功", null, 0);
            }
        }
        return StubServer.fail("订单不存在或已支付");
    }

    /** 邀请任务（第一个任务）每邀请一人的积分 */
    static int inviteIntegral(StubServer s) {
        return num(s.data.getAsJsonArray("integralTasks").get(0).getAsJsonObject(), "integral");
    }

    static int points(JsonObject user) {
        return num(user, "points");
    }

    static void addPoints(JsonObject user, int taskId, String descs, int integral) {
        JsonObject row = new JsonObject();
        row.addProperty("taskId", taskId);
        row.addProperty("descs", descs);
        row.addProperty("integral", integral);
        row.addProperty("createTime", now());
        listOf(user, "pointsAdded").add(row);
        user.addProperty("points", points(user) + integral);
    }

    /** 今天由某个任务得到积分的次数 */
    static int today(JsonObject user, int taskId) {
        int n = 0;
        for (JsonElement e : list(user, "pointsAdded")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "taskId") == taskId && str(row, "createTime").startsWith(LocalDate.now().toString())) n++;
        }
        return n;
    }

    /** 任务的今日完成次数来自积分记录；邀请、登录两项显示累计次数 */
    static JsonArray tasks(StubServer s, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("integralTasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            int id = num(task, "id");
            task.addProperty("times", Math.min(today(user, id), num(task, "allTimes")));
            if (id <= 2) {
                int total = 0;
                for (JsonElement r : list(user, "pointsAdded")) total += num(r.getAsJsonObject(), "taskId") == id ? 1 : 0;
                task.addProperty("allTimes", total);
            }
            rows.add(task);
        }
        return rows;
    }

    /** 积分排行：按积分从高到低，前 10 名和我的名次、今天得到的积分 */
    static JsonObject tops(StubServer s, JsonObject user) {
        List<JsonObject> users = new ArrayList<>(s.users.values());
        users.sort((a, b) -> Integer.compare(points(b), points(a)));
        JsonArray tops = new JsonArray();
        for (int i = 0; i < users.size() && i < 10; i++) {
            JsonObject info = users.get(i).getAsJsonObject("info");
            JsonObject row = new JsonObject();
            row.addProperty("top", i + 1);
            row.addProperty("face", str(info, "face"));
            row.addProperty("userName", str(info, "truename"));
            row.addProperty("companyName", str(obj(users.get(i), "company"), "title"));
            row.addProperty("post", str(info, "position"));
            row.addProperty("integral", points(users.get(i)));
            tops.add(row);
        }
        int today = 0;
        for (JsonElement e : list(user, "pointsAdded")) {
            if (str(e.getAsJsonObject(), "createTime").startsWith(LocalDate.now().toString())) today += num(e.getAsJsonObject(), "integral");
        }
        JsonObject result = new JsonObject();
        result.addProperty("myIntegral", points(user));
        result.addProperty("myTop", String.valueOf(users.indexOf(user) + 1));
        result.addProperty("myTodayIntegral", today);
        result.add("tops", tops);
        return result;
    }

    /** 用积分兑换商品：积分不够时不兑换 */
    static Object redeem(StubServer s, StubServer.Call c) {
        for (JsonElement e : s.data.getAsJsonArray("integralGoods")) {
            JsonObject goods = e.getAsJsonObject();
            if (num(goods, "id") != c.num("shoppingId", 0)) continue;
            int cost = num(goods, "integral");
            if (points(c.user) < cost) return StubServer.fail("积分不足");
            take(c.user, goods, cost, "兑换" + str(goods, "name"));
            return new StubServer.Reply(0, "兑换成功", null, 0);
        }
        return StubServer.fail("商品不存在");
    }

    /** 抽奖：积分够时随机抽中一件积分商品 */
    static String draw(StubServer s, JsonObject user) {
        if (points(user) < LOTTERY_COST) return "积分不足";
        JsonArray goods = s.data.getAsJsonArray("integralGoods");
        JsonObject prize = goods.get(s.random.nextInt(goods.size())).getAsJsonObject();
        take(user, prize, LOTTERY_COST, "抽奖获得" + str(prize, "name"));
        return "恭喜您抽中" + str(prize, "name");
    }

    /** 花积分得到一件积分商品：记一条使用记录，商城里的已有数加一 */
    static void take(JsonObject user, JsonObject goods, int cost, String descs) {
        user.addProperty("points", points(user) - cost);
        JsonObject row = new JsonObject();
        row.addProperty("descs", descs);
        row.addProperty("integral", cost);
        row.addProperty("createTime", now());
        listOf(user, "pointsSpent").add(row);
        if (!user.has("goods")) user.add("goods", new JsonObject());
        JsonObject owned = user.getAsJsonObject("goods");
        owned.addProperty(str(goods, "id"), num(owned, str(goods, "id")) + 1);
    }

    /** 我的分销收益：累计、所选月份（yyyy-MM）的收益和明细，可提现的是钱包余额 */
    static JsonObject income(StubServer s, StubServer.Call c) {
        String month = c.str("month") == null ? "" : c.str("month");
        double all = 0, monthIncome = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(c.user, "commissions")) {
            JsonObject row = e.getAsJsonObject();
            double income = Double.parseDouble(str(row, "income"));
            all += income;
            if (str(row, "time").startsWith(month)) {
                monthIncome += income;
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", rows);
        result.addProperty("allIncome", round(all));
        result.addProperty("monthIncome", round(monthIncome));
        result.addProperty("drawCash", WalletRoutes.balance(c.user));
        result.addProperty("drawCashDesc", str(s.data, "withdrawRule"));
        return result;
    }

    /** 由我邀请注册的某个角色的用户 */
    static List<JsonObject> invited(StubServer s, JsonObject user, int role) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject other : s.users.values()) {
            if (num(other, "inviterId") == num(user, "id") && num(other.getAsJsonObject("info"), "role") == role) rows.add(other);
        }
        return rows;
    }
}
