/*
 * Starts with the guide marked as seen and a saved login for a number the server does not know.
 * The launch's automatic login is refused, and the test checks the toast, that the saved login
 * rows are gone and that the login screen is current.
 */
package com.norbero.wmq.start;

import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/** Job 1: a saved login the server refuses is dropped and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class AutoLoginTest {
    @Test
    public void refusedSavedLoginIsDroppedAndLoginScreenOpens() {
        // Setting this flag skips the guide pages, so the launch reaches the saved login at once.
        PrefsHelper.putBoolean("WelcomeGuide", true);
        DbManager.saveOrUpdate(new LoginDbEntity("13900000000", "secret"));
        AppDriver app = new AppDriver().launch().settle(1000);
        assertTrue(app.toasts.contains("账号不存在，请先注册"));
        assertTrue(EmptyChecker.isEmpty(DbManager.findAllOrdered(LoginDbEntity.class)));
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }
}
