/*
 * Launches with nothing stored, so the guide pages come first. The guide's login link opens the
 * login screen, and the agreement link there opens the web view, whose intent extras carry the
 * user agreement URL.
 */
package com.norbero.wmq.start;

import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.other.GuideViewActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.constant.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 9: the guide pages lead to the login screen, whose agreement link opens the agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class GuideAndAgreementTest {
    @Test
    public void guidePagesLeadToLoginAndAgreementOpens() {
        AppDriver app = new AppDriver().launch().settle(1000);
        assertTrue(app.current() instanceof GuideViewActivity);
        app.tap("tV_tologin");
        assertTrue(app.current() instanceof LoginRegisterActivity);
        app.tap("tv_agreement");
        assertTrue(app.current() instanceof WebViewActivity);
        // The extras are compared as one string, so the URL may sit under any key.
        assertTrue(app.current().getIntent().getExtras().toString().contains(AppConstants.USER_AGREEMENT_URL));
    }
}
