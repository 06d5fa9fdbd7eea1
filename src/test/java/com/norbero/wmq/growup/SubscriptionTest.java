package com.norbero.wmq.growup;

import com.norbero.wmq.activity.community.SubscriberdetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.growup.Forum.TITLE;
import static com.norbero.wmq.growup.Forum.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Subscriptions to authors, from "my growth". */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class SubscriptionTest {
    /**
     * Jobs 117, 115, 116: subscribe to a board's hot author; the author's page lists the articles; unsubscribe
     * and again; the subscriptions list shows the author; the lecturers' list opens beside it.
     */
    @Test
    public void subscribeToAHotAuthorAndFromTheAuthorPage() throws Exception {
        Forum.release(Forum.author("13809000301", "王老师"), TITLE, "先从展会和平台询盘做起。");
        AppDriver app = Accounts.registerJobSeeker("13809000302");
        app.back().tap("tabMine").tap("llGrowup").pick("rv_growth", 0).tap("添加订阅").pick("list_board", 2);
        shows(app, "王老师");
        app.tap("订阅");
        assertEquals(1, Forum.stored("13809000302").getAsJsonArray("followAuths").size());
        shows(app, "取消订阅");

        app.pick("list_content", 1);
        assertTrue(app.current() instanceof SubscriberdetailsActivity);
        app.pick("sub_details_list", 1);
        shows(app, "先从展会和平台询盘做起");
        app.back().tap("取消订阅");
        shows(app, "订阅");
        assertEquals(0, Forum.stored("13809000302").getAsJsonArray("followAuths").size());
        app.tap("订阅").back().back();
        shows(app, "王老师的专栏");
        app.back().pick("rv_growth", 1);
        shows(app, "添加订阅");
    }
}
