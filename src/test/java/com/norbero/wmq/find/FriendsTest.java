package com.norbero.wmq.find;

import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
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
     * Jobs 73, 74, 75, 79, 80, 84: the Find tab's extra menu opens its page; my QR code is made by
     * the server; another account scans it, sees the profile and asks to be friends; the first
     * account sees the red dot and the request, accepts it, and both then list each other.
     */
    @Test
    public void scannedProfileRequestIsAcceptedAndBothListEachOther() throws Exception {
        AppDriver app = home(Accounts.registerJobSeeker("13808000011"));
        app.tap("tabFind").tap("外贸工具箱");
        assertTrue(app.current() instanceof WebViewActivity);
        app.back().tap("llScanCode");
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
        android.graphics.Rect entry = new android.graphics.Rect(), dot = new android.graphics.Rect();
        assertTrue(app.find("llMyFriend").getGlobalVisibleRect(entry) && app.find("redPointMyFriend").getGlobalVisibleRect(dot));
        assertTrue(entry.contains(dot) && dot.width() < entry.width() / 10);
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

    /**
     * Jobs 74, 75: requests from three other users; two are accepted, one deleted with a long
     * press; my friends are searched by name, and a deleted friend sees that I deleted them; the
     * friend listed below them still opens their own profile.
     */
    @Test
    public void requestsAreAcceptedOrDeletedAndFriendsSearchedAndDeleted() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000021"));
        People.seeker("13808000024", "赵六").call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);
        People li = People.seeker("13808000022", "李四");
        People wang = People.seeker("13808000023", "王五");
        li.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);
        wang.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);

        app.tap("tabFind").tap("llMyFriend").tap("rlNewFriend");
        app.tap("接受");
        assertNotNull(app.find("已添加"));
        app.longPress("李四").tap("tvConfirm");
        assertNull(app.find("李四"));
        app.back().tap("rlNewFriend");
        assertNull(app.find("李四"));
        app.tap("接受").back();

        app.tap("llSearch").type("etContent", "王");
        assertNotNull(app.find("王五"));
        app.type("etContent", "李").tap("tvCancel");
        app.tap("tvDel").tap("tvConfirm");
        assertNull(app.find("王五"));
        app.tap("赵六");
        assertTrue(app.current() instanceof FriendInfoActivity);
        assertNotNull(app.find("赵六"));
        assertTrue(wang.call("friends/getMyFriendsList").toString().contains("对方已将你从好友中删除"));
    }

    /** Job 76: people who are not yet friends are listed to extend one's contacts, and a request goes to them. */
    @Test
    public void extendContactsListsOthersAndSendsRequests() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000031"));
        People li = People.seeker("13808000032", "李四");
        app.tap("tabFind").tap("llExtendContacts");
        assertNotNull(app.find("李四"));
        app.tap("加为好友");
        assertNotNull(app.find("等待同意"));
        assertTrue(li.call("friends/getNewFriendsPage").toString().contains("\"type\":1"));
    }

    /**
     * Job 77: without contacts on the phone the app asks for the address book; then members among
     * the contacts can be added as friends and the others are invited by SMS.
     */
    @Test
    public void phoneContactsFindMembersAndInviteOthersBySms() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000041"));
        People.seeker("13808000042", "李四");
        app.tap("tabFind").tap("llExtendContacts").tap("tvAddContacts").tap("btnBegin").settle(1000);
        assertNotNull(app.find("您没有授权使用通讯录\n请在前往设置中授权"));
        app.tap("tvCancel");

        AppDriver.contact("李四", "138 0800 0042");
        AppDriver.contact("王五", "+86 139-0000-0009");
        app.tap("tvAddContacts").settle(1000);
        assertNotNull(app.find("有1位联系人还不是好友"));
        app.tap("加好友");
        assertNotNull(app.find("已申请"));
        app.tap("一键邀请");
        assertEquals("smsto:13900000009", app.others.get(0).getData().toString());
    }

    /**
     * Job 78: without a position the app asks for location access; with the phone's GPS position the
     * list shows me and the users whose last position is near it, not those far away.
     */
    @Test
    public void peopleNearbyAreThoseNearTheGpsPosition() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000051"));
        People.seeker("13808000052", "李四").call("friends/getNearbyUserCount", "latitude", 31.24, "longitude", 121.48);
        People.seeker("13808000053", "王五").call("friends/getNearbyUserCount", "latitude", 39.90, "longitude", 116.40);
        app.tap("tabFind").tap("llNearby");
        assertNotNull(app.find("您没有授权定位权限\n请在前往设置中授权"));
        app.tap("tvCancel");

        app.gps(31.23, 121.47).tap("llNearby");
        assertEquals(2, ((android.support.v7.widget.RecyclerView) app.find("rvlist")).getAdapter().getItemCount());
        assertNotNull(app.find("李四"));
        assertNull(app.find("王五"));
    }

    /**
     * Jobs 79, 83, 85: a company friend's profile shows the company card, the friend we have in
     * common and the friend's posts.
     */
    @Test
    public void companyProfileShowsCommonFriendsAndPosts() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000061"));
        People li = People.company("13808000062", "李四", "义乌外贸有限公司");
        People wang = People.seeker("13808000063", "王五");
        wang.call("friends/addFriends", "bUserId", li.id, "bUserRole", 1);
        li.call("friends/saveAcceptFriends", "applyId", firstId(li.call("friends/getNewFriendsPage")));
        li.call("trend/saveTrend", "objType", 0, "content", "招聘外贸业务员");
        li.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);
        wang.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);

        app.tap("tabFind").tap("llMyFriend").tap("rlNewFriend").tap("接受").tap("接受").back();
        app.tap("李四");
        assertTrue(app.current() instanceof FriendInfoActivity);
        assertEquals("义乌外贸有限公司", text(app, "tvCompany"));
        app.tap("1个共同好友");
        assertNotNull(app.find("王五"));
        app.back().tap("TA的动态（1）");
        assertNotNull(app.find("李四的动态"));
        assertNotNull(app.find("招聘外贸业务员"));
    }

    /**
     * Jobs 81, 94: posts of a friend are not shown once I stop following them from their profile,
     * and show again when I resume there or restore them in my circle's list.
     */
    @Test
    public void stoppedUsersPostsAreHiddenUntilResumed() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000071"));
        People li = friendWhoPosted(app, "13808000072", "今天去广交会");
        app.tap("llMyFriend").tap("李四").tap("right").tap("tvStopConcern");
        app.tap("right").tap("tvRecoverConcern");
        app.tap("right").tap("tvStopConcern").back().back();
        app.tap("llCircle");
        assertNull(app.find("今天去广交会"));
        app.back();

        app.tap("tabMine").tap("llMyCircle").tap("llStopConcernUser");
        assertNotNull(app.find("李四"));
        app.tap("tvStatus").tap("tvConfirm");
        assertNull(app.find("李四"));
        assertTrue(li.call("trend/getFriendsDetails", "friendId", 1001).toString().contains("\"isUserBlack\":0"));
    }

    /**
     * Job 76 (friend limit): three open requests use up the free places; the fourth offers the paid
     * upgrade, whose order stays unpaid, so the limit still holds.
     */
    @Test
    public void friendLimitOffersAnUpgradeThatStaysUnpaid() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000091"));
        for (int i = 2; i <= 5; i++) People.seeker("1380800009" + i, "用户" + i);
        app.tap("tabFind").tap("llExtendContacts");
        for (int row = 1; row <= 4; row++) app.scroll("rvlist", row).tap("加为好友");
        assertEquals("你最多可以添加3位好友，开通商务会员可再添加10位", text(app, "tvDesc"));
        app.tap("btnOpen").tap("支付宝支付").tap("ivClose");
        assertNull(app.dialog());
        app.tap("加为好友");
        assertNotNull(app.find("tvDesc"));
    }

    /** Job 82: a report names its reason; without one the app asks for it. */
    @Test
    public void reportingAUserNeedsAReason() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000081"));
        People.seeker("13808000082", "李四");
        app.tap("tabFind").tap("llExtendContacts").tap("李四").tap("right").tap("tvReport");
        app.tap("btnSubmit");
        assertTrue(app.toasts.contains("请选择举报原因"));
        app.tap("发布虚假信息").type("etContent", "冒充招聘").tap("btnSubmit");
        assertNotNull(app.find("投诉成功\n平台会在3-5个工作日内完成处理!"));
    }

    static int firstId(com.google.gson.JsonObject page) {
        return page.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** 李四 signs up, asks to be my friend and posts; I accept on the new friends page and come back to Find. */
    static People friendWhoPosted(AppDriver app, String mobile, String content) {
        People li = People.seeker(mobile, "李四");
        li.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);
        li.call("trend/saveTrend", "objType", 0, "content", content);
        app.tap("tabFind").tap("llMyFriend").tap("rlNewFriend").tap("接受").back().back();
        return li;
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
