package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The payment provider confirming a user's WeChat/Alipay orders as paid. Only a test does this: the
 * billing stand-ins answer unpaid.
 */
public final class Billing {
    private Billing() {
    }

    /** The user's orders as the server keeps them (kind, objId, money, channel, state 0 unpaid / 1 paid). */
    public static String orders(StubServer s, String mobile) {
        return HomeRoutes.list(s.users.get(mobile), "orders").toString();
    }

    /** Marks the user's orders paid; a VIP order paid opens or upgrades the membership. */
    public static void payOrders(StubServer s, String mobile) {
        for (JsonElement e : HomeRoutes.list(s.users.get(mobile), "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("upgrade")) MineRoutes.paid(s, order.get("id").getAsInt());
            else order.addProperty("state", 1);
        }
    }
}
