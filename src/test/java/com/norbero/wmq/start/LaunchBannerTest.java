/*
 * Uses two launches in one test. The first lets the background fetch store one banner row and its
 * image file in the banner directory. The second finds them and shows the load screen with a
 * countdown button, and tapping it leaves that screen.
 */
package com.norbero.wmq.start;

import com.norbero.wmq.activity.LoadActivity;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.constant.AppConstants;
import com.tool.util.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: the launch banners are fetched in the background and shown at the next launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class LaunchBannerTest {
    @Test
    public void bannersAreStoredAndShownAtNextLaunch() {
        new AppDriver().launch().settle(1000);
        assertEquals(1, DbManager.findAllOrdered(BannersBean.class).size());
        assertTrue(new File(AppConstants.BANNER_DIR, "launch-1.png").exists());

        // This second launch has no settle, so the load screen and its button are checked straight
        // after launch.
        AppDriver next = new AppDriver().launch();
        assertTrue(next.current() instanceof LoadActivity);
        assertTrue(next.find("btnCountDown").isShown());
        next.tap("btnCountDown").settle(1000);
        assertTrue(!(next.current() instanceof LoadActivity));
    }
}
