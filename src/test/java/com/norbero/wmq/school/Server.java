package com.norbero.wmq.school;

import android.widget.TextView;

import com.tool.util.PrefsHelper;

import java.net.URL;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

/** What the tests read back: a shown text, and the stand-in server's answer to another client. */
final class Server {
    private Server() {
    }

    /** A new job seeker on the main screen's grow-up tab (its online school page first). */
    static AppDriver growUp(String mobile) {
        AppDriver app = Accounts.registerJobSeeker(mobile);
        if (app.dialog() != null) app.back();
        return app.tap("tabGrowUp").settle(1500);
    }

    /** A request with the signed-in user's session, as another client of the account sends it. */
    static String get(String path) throws Exception {
        return web(path + (path.contains("?") ? "&" : "?") + "token=" + PrefsHelper.getString("token"));
    }

    /** A request of the website (the administrator's pages), without a session. */
    static String web(String path) throws Exception {
        return new Scanner(new URL(StubbedApp.server.baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The texts of row `index` of a list or grid, as its adapter shows them. */
    static String row(AppDriver app, String id, int index) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) app.find(id);
        StringBuilder sb = new StringBuilder();
        collect(list.getAdapter().getView(index, null, list), sb);
        return sb.toString();
    }

    static int rows(AppDriver app, String id) {
        android.view.View v = app.find(id);
        return v instanceof android.support.v7.widget.RecyclerView
                ? ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount()
                : ((android.widget.AdapterView<?>) v).getAdapter().getCount();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Lets real time pass until a dialog shows (the app opens some after a real-time timer). */
    static void awaitDialog(AppDriver app) throws InterruptedException {
        for (int i = 0; i < 30 && app.dialog() == null; i++) {
            Thread.sleep(100);
            app.settle(50);
        }
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
