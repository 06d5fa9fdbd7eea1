package com.norbero.wmq.school;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class ProbeTest {
    AppDriver app;

    void step(String name, Runnable r) {
        System.out.println("##### " + name);
        try {
            r.run();
        } catch (Throwable t) {
            System.out.println("##### FAILED " + t);
            t.printStackTrace(System.out);
        }
        System.out.println(app.screen());
    }

    static String web(String path) {
        try (java.io.InputStream in = new java.net.URL(StubbedApp.server.baseUrl() + path).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return e.toString();
        }
    }

    @Test
    public void probe() throws Exception {
        AppDriver.putPicture("idcard");
        app = Accounts.registerJobSeeker("13810000911");
        if (app.dialog() != null) app.back();
        app.tap("tabGrowUp").settle(1500);
        step("to lecturer", () -> app.tap("tvToLecturer").settle(1000));
        step("face", () -> app.tap("rlHeadIcon").tap("tv_default_icon").tap("iv_icon1").settle(500));
        step("name", () -> app.tap("llName").type("et_content", "王明").tap("right").settle(500));
        step("intro", () -> app.tap("llIntro").type("et_content", "十年外贸经验").tap("right").settle(500));
        step("card1", () -> app.tap("tvAddCard01").tap("tvGallery").settle(1500));
        step("card2", () -> app.tap("tvAddCard02").tap("tvGallery").settle(1500));
        step("submit", () -> app.tap("cbAccept").tap("btnSubmit").settle(1000).tap("知道了").settle(500));
        step("admin", () -> System.out.println(web("web/reviewLecturer?mobile=13810000911&pass=1")));
        step("mycourse", () -> app.tap("tvToLecturer").settle(1500));
        step("edit", () -> app.tap("rlEditInfo").settle(1500));
        step("edit name", () -> app.tap("llName").type("et_content", "王明老师").tap("right").settle(500));
        step("edit save", () -> app.tap("btnSubmit").settle(1500));
        step("course", () -> app.pick("listview", 1).settle(1500));
        step("collect", () -> app.tap("btnCollect").settle(1500));
        step("back", () -> app.back());
        step("comments", () -> app.tap("btnComment").settle(1500));
        step("back", () -> app.back());
        step("reward", () -> app.tap("btnRewardManage").settle(1500));
        step("withdraw", () -> app.tap("right").settle(1500));
        step("back", () -> app.back().back());
        step("share", () -> app.tap("rlShareFriend").settle(1500));
        step("back", () -> { if (app.dialog() != null) app.back(); });
        step("revoke", () -> app.tap("right_text").settle(1500));
    }
}
