package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static stubserver.HomeRoutes.list;
import static stubserver.HomeRoutes.num;
import static stubserver.HomeRoutes.str;

/**
 * 钱包 (bank/*): balance, records, bank cards, trade password, tax and withdrawals. On the user:
 * "balance" (yuan; absent = 0) and "payPassword" (as the app sends it), shared with other areas'
 * wallet payments; "bankCards", "cardHolder" {name, idCards} from the first card, "lastCardId",
 * "bankRecords" {money, io (1 in, 0 out), typeName, createTime} and "cashes" (withdrawals). Banks
 * come from stub-data.json "banks".
 */
final class WalletRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        // 钱包首页：是否设置了交易密码、余额
        s.route("bank/index", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray rows = new JsonArray();
            rows.add(entry("payPassword", c.user.has("payPassword") ? "1" : "0"));
            rows.add(entry("balance", String.valueOf(balance(c.user))));
            return rows;
        });
        s.route("bank/listBankRecords", c -> c.user == null ? HomeRoutes.login()
                : HomeRoutes.page(newestFirst(list(c.user, "bankRecords")), c.num("toPage", 1)));

        // 交易密码：短信验证码是发给本账号手机号的；已有密码时原密码要对上
        s.route("bank/setPayPass", c -> {
            if (c.user == null) return HomeRoutes.login();
            String mobile = str(c.user.getAsJsonObject("info"), "tel");
            if (!AccountRoutes.checkCode(s, mobile, c.str("code"))) return StubServer.fail("验证码错误");
            if (c.user.has("payPassword") && !str(c.user, "payPassword").equals(c.str("oldPassword"))) {
                return StubServer.fail("原交易密码错误");
            }
            if (c.str("password") == null || c.str("password").isEmpty()) return StubServer.fail("交易密码不能为空");
            s.smsCodes.remove(mobile);
            c.user.addProperty("payPassword", c.str("password"));
            return new StubServer.Reply(0, "交易密码设置成功", null, 0);
        });
        s.route("bank/validatePassword", c -> c.user == null ? HomeRoutes.login()
                : payPasswordOk(c) ? new StubServer.Reply(0, "验证通过", null, 0) : StubServer.fail("交易密码错误"));

        // 银行卡
        s.route("bank/listBank", c -> s.data.getAsJsonArray("banks"));
        s.route("bank/listBankCard", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonObject result = new JsonObject();
            result.add("card", list(c.user, "bankCards"));
            JsonArray info = new JsonArray();
            info.add(entry("balance", balance(c.user)));
            info.add(entry("cardId", num(c.user, "lastCardId")));
            result.add("info", info);
            return result;
        });
        s.route("bank/getBankBaseInfo", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray rows = new JsonArray();
            if (!c.user.has("cardHolder")) return rows;
            String idCards = str(c.user.getAsJsonObject("cardHolder"), "idCards");
            rows.add(entry("idCards", idCards.substring(0, 4) + "**********" + idCards.substring(idCards.length() - 4)));
            rows.add(entry("name", str(c.user.getAsJsonObject("cardHolder"), "name")));
            return rows;
        });
        s.route("bank/addBankCard", c -> c.user == null ? HomeRoutes.login() : addCard(s, c));
        s.route("bank/delBankCard", c -> {
            if (c.user == null) return HomeRoutes.login();
            JsonArray cards = list(c.user, "bankCards");
            for (int i = 0; i < cards.size(); i++) {
                if (num(cards.get(i).getAsJsonObject(), "id") == c.num("cardId", 0)) {
                    cards.remove(i);
                    return new StubServer.Reply(0, "解绑成功", null, 0);
                }
            }
            return StubServer.fail("银行卡不存在");
        });

        // 提现：税费、申请、进度
        s.route("bank/getTaxes", c -> {
            double money = Double.parseDouble(c.str("money"));
            JsonObject taxes = new JsonObject();
            taxes.addProperty("all", money);
            taxes.addProperty("taxe", tax(money));
            taxes.addProperty("to", round(money - tax(money)));
            return taxes;
        });
        s.route("bank/cash", c -> c.user == null ? HomeRoutes.login() : withdraw(c));
        s.route("bank/listCash", c -> c.user == null ? HomeRoutes.login() : newestFirst(list(c.user, "cashes")));
    }

    static JsonObject entry(String name, Object value) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        if (value instanceof Number) e.addProperty("value", (Number) value);
        else e.addProperty("value", String.valueOf(value));
        return e;
    }

    static double balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsDouble() : 0;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    static JsonArray listOf(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    static boolean payPasswordOk(StubServer.Call c) {
        return c.user.has("payPassword") && str(c.user, "payPassword").equals(c.str("password"));
    }

    /** 劳务报酬个人所得税：800 元以下免税，4000 元以下减 800 后按 20%，以上减 20% 后按 20% */
    static double tax(double money) {
        return round(money <= 800 ? 0 : money <= 4000 ? (money - 800) * 0.2 : money * 0.8 * 0.2);
    }

    static JsonObject bank(StubServer s, int bankId) {
        for (JsonElement e : s.data.getAsJsonArray("banks")) {
            if (num(e.getAsJsonObject(), "bankId") == bankId) return e.getAsJsonObject();
        }
        return null;
    }

    /** 第一张卡要填持卡人姓名和身份证，之后的卡都是这位持卡人的 */
    static Object addCard(StubServer s, StubServer.Call c) {
        if (!payPasswordOk(c)) return StubServer.fail("交易密码错误");
        JsonObject bank = bank(s, c.num("bankType", 0));
        String cardNum = c.str("cardNum") == null ? "" : c.str("cardNum").trim();
        if (bank == null) return StubServer.fail("请选择归属银行");
        if (!cardNum.matches("\\d{15,18}")) return StubServer.fail("卡号无效");
        for (JsonElement e : list(c.user, "bankCards")) {
            if (str(e.getAsJsonObject(), "cardNum").equals(cardNum)) return StubServer.fail("该银行卡已绑定");
        }
        if (!c.user.has("cardHolder")) {
            if (str(c.body, "name").isEmpty() || str(c.body, "idCards").length() < 15) return StubServer.fail("请填写持卡人姓名和身份证号");
            JsonObject holder = new JsonObject();
            holder.addProperty("name", c.str("name"));
            holder.addProperty("idCards", c.str("idCards"));
            c.user.add("cardHolder", holder);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", s.newId());
        card.addProperty("userId", num(c.user, "id"));
        card.addProperty("bankType", str(bank, "bankName"));
        card.addProperty("cardNum", cardNum);
        card.addProperty("createTime", now());
        card.addProperty("bankLogo", "");
        listOf(c.user, "bankCards").add(card);
        return new StubServer.Reply(0, "绑定成功", null, 0);
    }

    /** 提现：交易密码、本人的卡、满 100 元、不超过余额；余额扣下，记一条审核中的提现 */
    static Object withdraw(StubServer.Call c) {
        if (!payPasswordOk(c)) return StubServer.fail("交易密码错误");
        JsonObject card = null;
        for (JsonElement e : list(c.user, "bankCards")) {
            if (num(e.getAsJsonObject(), "id") == c.num("cardId", 0)) card = e.getAsJsonObject();
        }
        if (card == null) return StubServer.fail("请选择银行卡");
        double money = Double.parseDouble(c.str("money"));
        if (money < 100) return StubServer.fail("最低提现金额不少于100元");
        if (money > balance(c.user)) return StubServer.fail("余额不足");
        c.user.addProperty("balance", round(balance(c.user) - money));
        c.user.addProperty("lastCardId", num(card, "id"));
        String cardNum = str(card, "cardNum");
        JsonObject cash = new JsonObject();
        cash.addProperty("state", "审核中");
        cash.addProperty("createTime", now());
        cash.addProperty("money", String.valueOf(money));
        cash.addProperty("bankCardName", str(card, "bankType") + "(尾号" + cardNum.substring(cardNum.length() - 4) + ")");
        listOf(c.user, "cashes").add(cash);
        JsonObject record = new JsonObject();
        record.addProperty("money", String.valueOf(money));
        record.addProperty("io", 0);
        record.addProperty("typeName", "提现");
        record.addProperty("createTime", now());
        listOf(c.user, "bankRecords").add(record);
        return new StubServer.Reply(0, "提现申请已提交", null, 0);
    }
}
