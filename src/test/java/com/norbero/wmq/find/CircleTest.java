package com.norbero.wmq.find;

import android.view.View;
import android.widget.AdapterView;

import com.norbero.wmq.activity.find.circle.CircleActivity;
import com.norbero.wmq.activity.find.circle.NewsInfoActivity;
import com.norbero.wmq.activity.workplace.PerfectInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static com.norbero.wmq.find.FriendsTest.home;
import static com.norbero.wmq.find.FriendsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The circle (jobs 85-94): publishing, the friends' feed, likes, comments, collections, reports, my circle. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CircleTest {
    /**
     * Jobs 73, 86, 87, 88, 89, 91: a post one account publishes (after completing its profile) shows
     * in its friend's feed, with a red dot on the Find tab; the friend's like and comment show on the
     * post, and the likers are listed.
     */
    @Test
    public void postReachesFriendsFeedAndTheirLikeAndCommentShowOnIt() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000111"));
        app.tap("tabFind").tap("llCircle");
        publish(app, "第一条动态");
        assertNotNull(app.find("第一条动态"));
        assertEquals("义乌外贸 · 业务员", text(app, "tvInfo"));
        app.back();

        Accounts.logout(app);
        home(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, "13808000112").tap("tv_qz")));
        app.tap("tabFind").tap("llExtendContacts").tap("加为好友").back();
        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000111", Accounts.PASSWORD));
        app.tap("tabFind").tap("llMyFriend").tap("rlNewFriend").tap("接受").back().back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000112", Accounts.PASSWORD)).tap("tabFind").settle(6000);
        assertEquals(View.VISIBLE, app.find("civFace").getVisibility());
        app.tap("llCircle");
        assertNotNull(app.find("第一条动态"));
        app.tap("cbLike").tap("tvComment").type("etComment", "恭喜").tap("tvSend");
        perfectInfo(app);
        assertNotNull(app.find("恭喜"));
        app.back().back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000111", Accounts.PASSWORD)).tap("tabFind").tap("llCircle");
        app.tap("第一条动态");
        assertTrue(app.current() instanceof NewsInfoActivity);
        assertEquals("1人赞", text(app, "tvLike"));
        assertNotNull(app.find("恭喜"));
        app.tap("tvLike");
        assertEquals(1, ((AdapterView<?>) app.find("listview")).getCount());
    }

    /** Opens the new post screen from the feed, types the text and publishes, completing the profile if asked. */
    static AppDriver publish(AppDriver app, String text) {
        app.tap("right").type("etCotent", text).tap("btnRelease");
        return perfectInfo(app);
    }

    /** On the profile check's screen: company and position, then submit (which goes on to publish). */
    static AppDriver perfectInfo(AppDriver app) {
        if (app.current() instanceof PerfectInfoActivity) {
            app.type("etCompanyName", "义乌外贸").type("etJobName", "业务员").tap("btnSubmit");
        }
        return app;
    }
}
