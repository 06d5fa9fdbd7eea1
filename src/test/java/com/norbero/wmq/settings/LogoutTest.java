/*
 * Registers a job seeker, keeps its session token and logs out. The test then checks three things:
 * the login screen is current, the stored token and saved login rows are empty, and the server
 * refuses the old token.
 */
package com.norbero.wmq.settings;

import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/** Job 14: logging out from the settings screen ends the server session and forgets the stored login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class LogoutTest {
    @Test
    public void logoutEndsSessionAndOpensLoginScreen() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13800000014");
        // Read before logout, because logout empties the stored token and the old value is needed
        // afterwards.
        String token = PrefsHelper.getString("token");

        Accounts.logout(app);
        assertTrue(app.current() instanceof LoginRegisterActivity);
        assertTrue(EmptyChecker.isEmpty(PrefsHelper.getString("token")));
        assertTrue(EmptyChecker.isEmpty(DbManager.findAllOrdered(LoginDbEntity.class)));
        // A direct request with the old token must get the server's please-log-in reply. This
        // shows the session ended on the server, not only in the app.
        String reply = new Scanner(new URL(StubbedApp.server.baseUrl() + "user/getWorkState?token=" + token)
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(reply.contains("请先登录"));
    }
}
