package com.norbero.wmq.home;

import com.norbero.wmq.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Main screen, reached by the saved login at the next launch: the first back press only hints, a second one leaves the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class DoubleBackExitTest {
    @Test
    public void secondBackPressExits() {
        Accounts.registerJobSeeker("13800000041");
        AppDriver app = Accounts.launch().settle(4000);
        assertTrue(app.current() instanceof MainActivity);

        app.back();
        assertTrue(app.toasts.contains("再次按下退出微名企!"));
        assertTrue(app.current() instanceof MainActivity);

        app.back();
        assertNull(app.current());
    }
}
