/*
 * Sets the server's latest version before each launch and checks for an update dialog. With 2.79
 * no dialog shows; with 2.80 the load screen offers to update, and putting it off leads on to the
 * login screen.
 */
package com.norbero.wmq.start;

import com.norbero.wmq.activity.LoadActivity;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the same version shows no update dialog; a newer one on the server does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class UpdateCheckTest {
    @Test
    public void sameVersionShowsNoDialog() {
        // The guide flag is left unset here, so only the missing dialog is checked, not where the
        // launch ends.
        StubbedApp.server.data.getAsJsonObject("latestVersion").addProperty("version", "2.79");
        AppDriver app = new AppDriver().launch();
        assertNull(app.dialog());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatCanBePutOff() {
        PrefsHelper.putBoolean("WelcomeGuide", true);
        StubbedApp.server.data.getAsJsonObject("latestVersion").addProperty("version", "2.80");
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof LoadActivity);
        assertNotNull(app.find("立即更新"));
        // Putting the update off lets the launch continue, and with the guide flag set it ends on
        // the login screen.
        app.tap("以后再说").settle(1000);
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }
}
