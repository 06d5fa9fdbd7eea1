package com.norbero.wmq.common;

import android.content.Intent;

import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.grow_up.GrowUpActivity;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.ImagePagerActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What many screens share: the promo bubble, web pages and their script bridge, pictures full screen, links and pushes. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class SharedScreensTest {

    /** Jobs 210, 205, 202, 212: the main screen's bubble opens its web page with the user's id; the page's script asks for the user id, pays by WeChat (unpaid: no WeChat here), opens the dialer on a number and shows pictures full screen, one saved to the phone's gallery. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bubbleOpensWebPageWhoseScriptCallsTheApp() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13914000010");
        while (app.dialog() != null) app.back();
        app.tap("ivBubble");
        assertTrue(app.current() instanceof WebViewActivity);
        int id = AppSession.getUserInfo().getId();
        String page = shadowOf(((WebViewActivity) app.current()).webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://h5.app.example/show/demo-company.html?u=" + id + "&face="));
        assertEquals(id, app.js("clientJS", "getUserId"));

        app.js("clientJS", "openWXPay", "wxapp", "p1", "prepay1", "Sign=WXPay", "n1", "1500000000", "sign", "payDone");
        assertTrue(app.toasts.contains("你的手机不支持微信支付，请您更新版本或下载微信"));
        app.js("clientJS", "callTel", "4001234567");
        Intent dial = app.others.get(app.others.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getData().toString());

        app.js("clientJS", "showPics", "1", StubbedApp.server.fileUrl("launch-1.png") + "," + StubbedApp.server.fileUrl("banner-1.png"));
        assertTrue(app.current() instanceof ImagePagerActivity);
        assertNotNull(app.find("2/2"));
        app.tap("pic_save").settle(500);
        assertTrue(app.toasts.contains("保存成功"));
        File[] saved = new File(AppConstants.SAVE_IMAGE_DIR).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        File gallery = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        assertTrue(new File(gallery, saved[0].getName()).length() > 0);
    }

    /** Job 201: a face picked from the phone's gallery, then one taken with its camera, each cropped and uploaded; the last one is the new user's face. */
    @Test
    public void facesFromTheGalleryAndTheCameraAreUploaded() throws Exception {
        File picture = AppDriver.putPicture("me");
        AppDriver app = Accounts.enterWithSmsCode(Accounts.launch(), "13914000012").tap("tv_qz");
        app.tap("rlFace").tap("tv_dialogPicture_album").gallery("me");
        assertNotNull(app.find("头像上传成功"));
        app.tap("rlFace").tap("tv_dialogPicture_camera").settle(500);
        app.type("etName", "张三").tap("ll_position").settle(300).pick("lv_work_class", 0).settle(300).tap("cb1");
        app.tap("ll_work_place").tap("tv_dialogDate_submit");
        if (app.find("etPassword") != null) app.type("etPassword", Accounts.PASSWORD);
        app.tap("btnFinish").settle(1000);
        assertTrue(app.current() instanceof MainActivity);
        String face = StubbedApp.server.user("13914000012").getAsJsonObject("info").get("face").getAsString();
        assertTrue(face, face.startsWith(StubbedApp.server.fileUrl("")));
        String uploaded = new java.util.Scanner(new java.net.URL(face).openStream(), "ISO-8859-1").useDelimiter("\\A").next();
        assertTrue("the camera's photo, not the gallery's picture",
                !uploaded.equals(new String(java.nio.file.Files.readAllBytes(picture.toPath()), "ISO-8859-1")));
    }

    /** Jobs 209, 208: links open the page they name when the user's role fits; a push shows as a card in the app, and from the background as a notification whose tap opens the app at the pushed page (an exam, a course). */
    @Test
    public void linksAndPushesOpenTheirPages() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13914000011");
        while (app.dialog() != null) app.back();
        app.link("wmq://openResume?fId=1&rId=1");
        assertTrue(app.current() instanceof MainActivity);
        app.link("wmq://openExam");
        assertTrue(app.current() instanceof GrowUpActivity);
        // 没有分享人的课程链接也打开课程
        app.back().link("wmq://openCourse?id=101");
        assertTrue(app.current() instanceof ActivityCourseInfo);

        app.back().push("openExam", "1", "外贸考试本周开始");
        assertTrue(app.current() instanceof MainActivity);
        assertNotNull(app.find("外贸考试本周开始"));

        app.home().push("openExam", "2", "考试提醒").tapNotification().settle(5000);
        assertTrue(app.current() instanceof GrowUpActivity);
        app.home().push("openCourse", "101", "新课上线").tapNotification().settle(5000);
        assertTrue(app.current() instanceof ActivityCourseInfo);
    }
}
