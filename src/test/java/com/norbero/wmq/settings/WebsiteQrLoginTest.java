/*
 * Plays both sides of a QR login. The website side is plain requests to the server, and the app
 * scans the website's code from the Mine tab and confirms it. The key pc18 links the login
 * request, the scanned link and the final state query.
 */
package com.norbero.wmq.settings;

import com.norbero.wmq.constant.AppSession;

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

/** Job 18: the website asks for a QR login; the user scans its code from the Mine tab and confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class WebsiteQrLoginTest {
    @Test
    public void scannedWebsiteCodeIsConfirmed() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13800000018");
        website("web/qrLogin?type=login&key=pc18");
        if (app.dialog() != null) app.back();
        // The scanned URL ends in the same key, pc18, that the website request registered above.
        app.tap("tabMine").tap("ivScanCode").qr("http://www.portal.example/login/pc18");
        assertTrue(app.find("您确认扫码操作？") != null);
        app.tap("确定").settle(500);
        assertTrue(app.toasts.contains("扫码成功，请在电脑上继续操作"));
        // The state for pc18 must name the signed-in user's id, so the confirmation reached the
        // server under that key.
        assertTrue(website("web/qrLoginState?key=pc18").contains("\"userId\":" + AppSession.getUserInfo().getId()));
    }

    /** What the website's page asks the server. */
    private static String website(String path) throws Exception {
        // No token is added here, unlike the app user's requests; the \A delimiter returns the
        // whole body as one token.
        return new Scanner(new URL(StubbedApp.server.baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
