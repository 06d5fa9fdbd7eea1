package com.norbero.wmq.find;

import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.constant.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Find hub and friends (jobs 73-84): requests, lists, contacts, people nearby, profiles, reports. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class FriendsTest {
    /**
     * Jobs 73, 74, 75, 79, 80, 84: my QR code is made by the server; another account scans it, sees
     * the profile and asks to be friends; the first account sees the red dot and the request, accepts
     * it, and both then list each other.
     */
    @Test
    public void scannedProfileRequestIsAcceptedAndBothListEachOther() throws Exception {
        AppDriver app = home(Accounts.registerJobSeeker("13808000011"));
        app.tap("tabFind").tap("llScanCode");
        String myCode = decode(new File(AppConstants.qrCodeDir + "1001_0.jpg"));
        assertEquals(StubbedApp.server.baseUrl() + "h5/popSignup/1001?role=0", myCode);
        app.back();

        Accounts.logout(app);
        home(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, "13808000012").tap("tv_qz")));
        app.tap("tabFind").tap("llScanCode").qr(myCode);
        assertTrue(app.current() instanceof FriendInfoActivity);
        assertEquals("加为好友", text(app, "btnAllOrChat"));
        app.tap("btnAllOrChat");
        assertEquals("等待同意", text(app, "btnAllOrChat"));
        app.back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000011", Accounts.PASSWORD)).tap("tabFind");
        assertEquals(View.VISIBLE, app.find("redPointMyFriend").getVisibility());
        app.tap("llMyFriend");
        assertEquals("张三请求添加你为好友", text(app, "tvContent"));
        app.tap("rlNewFriend").tap("接受");
        assertNotNull(app.find("已添加"));
        app.back();
        assertNotNull(app.find("tvName"));
        app.back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000012", Accounts.PASSWORD)).tap("tabFind");
        assertEquals(View.VISIBLE, app.find("redPointMyFriend").getVisibility());
        app.tap("llMyFriend");
        assertNotNull(app.find("tvName"));
        app.tap("tvName");
        assertEquals("发消息", text(app, "btnAllOrChat"));
    }

    static AppDriver home(AppDriver app) {
        while (app.dialog() != null) app.back();
        return app;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Reads a QR code picture as a phone's camera would. */
    static String decode(File picture) throws Exception {
        BufferedImage image = ImageIO.read(picture);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
