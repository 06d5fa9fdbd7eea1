package com.norbero.wmq.event;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.util.PrefsHelper;

import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

/**
 * Steps the event tests share: the organiser (a company user, 李四) and an attendee (a job seeker,
 * 张三) registered through the app, the organiser's event, and the attendee's way to it.
 */
final class EventSteps {
    static final String ORGANISER = "13813000001";
    static final String ATTENDEE = "13813000002";
    static final long DAY = 24 * 3600 * 1000L;

    private EventSteps() {
    }

    /** A company user registered through the app, its notices closed, on the main screen. */
    static AppDriver organiser(AppDriver app) {
        app = app == null ? Accounts.registerCompany(ORGANISER, "宁波远洋贸易有限公司")
                : Accounts.fillCompany(Accounts.enterWithSmsCode(app, ORGANISER).tap("tv_zw"), "宁波远洋贸易有限公司");
        return closeNotices(app);
    }

    /** From the main screen: logs out and registers the attendee through the app. */
    static AppDriver attendee(AppDriver app) {
        app = Accounts.logout(app);
        return closeNotices(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, ATTENDEE).tap("tv_qz")));
    }

    /** From the main screen: logs out and logs in again with the password the register screen set. */
    static AppDriver login(AppDriver app, String mobile) {
        return closeNotices(Accounts.loginWithPassword(Accounts.logout(app), mobile, Accounts.PASSWORD));
    }

    static AppDriver closeNotices(AppDriver app) {
        while (app.dialog() != null) app.back();
        return app;
    }

    /**
     * The signed-in user publishes an online event starting in three days, as their app does
     * (fee in fen, 0 = free); the organiser's mobile is its phone. Returns the event's id.
     */
    static int publish(String title, int fen) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long begin = System.currentTimeMillis() + 3 * DAY;
        String query = "title=" + URLEncoder.encode(title, "UTF-8") + "&cover=" + URLEncoder.encode(
                StubbedApp.server.fileUrl("banner-1.png"), "UTF-8") + "&isLine=0&money=" + fen + "&limitNum=-1"
                + "&phone=" + ORGANISER + "&content=" + URLEncoder.encode("<p>本期沙龙邀请资深外贸人分享开发客户的经验</p>", "UTF-8")
                + "&begDate=" + URLEncoder.encode(format.format(new Date(begin)), "UTF-8")
                + "&endDate=" + URLEncoder.encode(format.format(new Date(begin + DAY / 4)), "UTF-8")
                + "&closeDate=" + URLEncoder.encode(format.format(new Date(begin)), "UTF-8");
        return json(server("active/addActive?" + query)).get("data").getAsInt();
    }

    /** From the main screen: grow-up, more, the 活动 board, its first row (the newest event): its detail page. */
    static AppDriver openEvent(AppDriver app) {
        return app.tap("tabGrowUp").tap("tvMore").tap("活动").pick("lv_forum", 1);
    }

    /** From the main screen: mine, event management, the first of my events: its management page. */
    static AppDriver manage(AppDriver app) {
        return app.tap("tabMine").tap("tvActionManage").pick("map_listview", 1);
    }

    /** The attendee's ticket code, as the ticket page shows it. */
    static String ticketCode(AppDriver app) {
        String screen = app.screen();
        int at = screen.indexOf("门票码：");
        return screen.substring(at + 4, screen.indexOf('\n', at)).trim();
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A request with the signed-in user's session, as their app sends it. */
    static String server(String path) throws Exception {
        String url = StubbedApp.server.baseUrl() + path + (path.contains("?") ? "&" : "?")
                + "token=" + PrefsHelper.getString("token");
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The event as the server stored it on the organiser. */
    static JsonObject stored(int id) {
        for (com.google.gson.JsonElement e : StubbedApp.server.user(ORGANISER).getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
