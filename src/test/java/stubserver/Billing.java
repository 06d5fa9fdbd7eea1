package stubserver;

import com.google.gson.JsonElement;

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

    public static void payOrders(StubServer s, String mobile) {
        for (JsonElement e : HomeRoutes.list(s.users.get(mobile), "orders")) e.getAsJsonObject().addProperty("state", 1);
    }
}
