/*
 * Closes the startup dialogs and presses back once, expecting a hint toast while MainActivity
 * stays open. Then it installs a SecurityManager that turns System.exit into an ExitRefused
 * carrying the exit status. This way the second back press shows up as an exception with status 0
 * instead of ending the test JVM. The manager is removed in finally, so later tests run without
 * it.
 */
package com.norbero.wmq.home;

import com.norbero.wmq.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.Permission;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Main screen: the first back press only hints, a second one right after ends the app's process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class DoubleBackExitTest {
    /** Refuses the process exit, so the test sees it instead of the test VM ending. */
    static class ExitRefused extends SecurityException {
        /**
         * The status the app passed to System.exit, which the test checks.
         */
        final int status;

        ExitRefused(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void secondBackPressExits() {
        AppDriver app = Accounts.registerJobSeeker("13800000041");
        while (app.dialog() != null) app.back();

        app.back();
        assertTrue(app.toasts.contains("再次按下退出微名企!"));
        assertTrue(app.current() instanceof MainActivity);

        // checkPermission is overridden to allow everything, so only exit is blocked while this
        // manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRefused(status);
            }
        });
        try {
            app.back();
            // fail throws an AssertionError, which is not an ExitRefused, so a missing exit still
            // fails the test.
            fail("the app did not exit");
        } catch (ExitRefused e) {
            assertEquals(0, e.status);
        } finally {
            // Without this reset, every later exit in the same JVM would throw.
            System.setSecurityManager(null);
        }
    }
}
