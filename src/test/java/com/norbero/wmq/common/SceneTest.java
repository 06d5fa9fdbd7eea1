/*
 * Tests the scene screens against a stub scene service. The helper website sends form fields by
 * GET or POST as a second client, so it can create scenes, record page visits and post form
 * entries. The app is then driven to list, bind, unbind and share scenes, and to show visit counts
 * and form entries, and each outcome is checked on screen or in the server's stored user JSON.
 * Each test registers its own phone number.
 */
package com.norbero.wmq.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norbero.wmq.activity.brocher.EnterPromotionDetails;
import com.norbero.wmq.activity.brocher.QtSheetFirstDataDetailsActivity;
import com.norbero.wmq.activity.brocher.SceneActivity;
import com.norbero.wmq.activity.brocher.SenceInfo2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Scenes: the H5 scene service's micro-sites of a user, bound to the résumé or the company page, their visits and form entries. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class SceneTest {

    /** Job 196: the scenes the user made on the service's website, and the service's example scenes. */
    @Test
    public void myScenesAndExampleScenesAreListed() throws Exception {
        String mobile = "13914000001";
        AppDriver app = Accounts.registerJobSeeker(mobile);
        // GET with the fields in the query string; this makes a scene owned by the new user
        // through the service, not the app.
        website("https://h5.scenes.example/user/savescene.json", false, "user", mobile, "password", Accounts.PASSWORD,
                "name", "我的外贸简历", "description", "三年外贸经验");
        // Closes a dialog that may be showing on the main screen after sign-up, before the tabs
        // are tapped.
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBadgeScene").settle(500);
        assertTrue(app.current() instanceof SceneActivity);
        // Both the user's own scene and an example scene are found by their visible text.
        assertNotNull(app.find("我的外贸简历"));
        assertNotNull(app.find("外贸业务员个人简历"));
    }

    /** Jobs 198, 197, 207: a scene of mine bound to my résumé, which then shows it bound; its page shared: the link with my id copied, WhatsApp reports cancelled. */
    @Test
    public void mySceneIsBoundToTheResumeAndItsPageShared() throws Exception {
        String mobile = "13914000002";
        AppDriver app = Accounts.registerJobSeeker(mobile);
        // The save call's JSON reply gives the scene's alias, which the bound page URL is built
        // from.
        String alias = new JsonParser().parse(website("https://h5.scenes.example/user/savescene.json", false, "user", mobile,
                "password", Accounts.PASSWORD, "name", "我的外贸简历")).getAsJsonObject().getAsJsonObject("scene").get("alias").getAsString();
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBadgeScene").settle(500);
        // Choosing a scene and confirming binds it; the server then holds the matching page URL
        // under senceUrl.
        app.tap("选择").tap("确定").settle(500);
        String url = "https://h5.app.example/show/" + alias + ".html";
        assertEquals(url, StubbedApp.server.user(mobile).get("senceUrl").getAsString());
        app.back().tap("rlJianLi").settle(500);
        // The résumé screen must show the binding just made.
        assertEquals("已绑定", ((TextView) app.find("tv_scene_state")).getText().toString());
        app.back().tap("tvBadgeScene").settle(500);

        app.pick("gv_myCreate", 0);
        assertTrue(app.current() instanceof SenceInfo2Activity);
        app.tap("right").tap("btnLink");
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link must end with the alias page plus a numeric u parameter and
        // channel=link; the link is the failure message.
        assertTrue(link, link.matches(".*/show/" + alias + "\\.html\\?u=\\d+&channel=link"));
        app.tap("right").tap("btnWhatsapp");
        // The share is expected to report cancellation through a toast.
        assertTrue(app.toasts.contains("分享取消"));
    }

    /** Job 198: a company binds its scene to the company page, then unbinds it on the scene's page. */
    @Test
    public void companyBindsItsSceneThenUnbindsIt() throws Exception {
        String mobile = "13914000004";
        AppDriver app = Accounts.registerCompany(mobile, "宁波外贸有限公司");
        website("https://h5.scenes.example/user/savescene.json", false, "user", mobile, "password", Accounts.PASSWORD, "name", "公司招聘海报");
        while (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBadgeScene").settle(500);
        app.tap("选择").tap("确定").settle(500);
        // For a company the URL is stored under the company object, not on the user.
        assertTrue(StubbedApp.server.user(mobile).getAsJsonObject("company").get("senceUrl").getAsString().endsWith(".html"));

        app.back().tap("tabWorkplace").tap("tabMine").settle(500).tap("tvBadgeScene").settle(500);
        // Reopening the scene list must mark the bound scene as already chosen.
        assertNotNull(app.find("已选择"));
        app.pick("gv_myCreate", 0).tap("right_text").tap("确定").settle(500);
        assertTrue(app.toasts.contains("已解除绑定"));
        // Unbinding leaves an empty string, not a missing key.
        assertEquals("", StubbedApp.server.user(mobile).getAsJsonObject("company").get("senceUrl").getAsString());
    }

    /** Jobs 199, 200: an example scene's visits of today by where they came from, and its form entries by page. */
    @Test
    public void visitsOfTodayAndFormEntriesOfAScene() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13914000003");
        String page = "https://h5.app.example/show/demo-resume.html";
        // Two visits come from one source and one from another, so the details screen should show
        // 2, 1 and a total of 3.
        website(page, false, "from", "timeline");
        website(page, false, "from", "timeline");
        website(page, false, "from", "singlemessage", "u", "1");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBadgeScene").settle(500);
        app.tap("ep_itme_two").settle(500);
        // Before any form entry has been posted, opening form records only gives a toast.
        assertTrue(app.toasts.contains("暂无表单项目记录"));
        app.back();

        app.tap("ep_itme_view").settle(500);
        assertTrue(app.current() instanceof EnterPromotionDetails);
        assertEquals("2", ((TextView) app.find("circle_browse")).getText().toString());
        assertEquals("1", ((TextView) app.find("wei_browse")).getText().toString());
        assertEquals("3", ((TextView) app.find("all_browse")).getText().toString());
        app.back();

        // POSTs form entries for pages 1 and 2 of the same page, as a visitor would.
        website(page, true, "pageid", "1", "name", "李四", "mobile", "13914000099");
        website(page, true, "pageid", "2", "name", "王五");
        app.tap("ep_itme_two").settle(500);
        assertTrue(app.current() instanceof QtSheetFirstDataDetailsActivity);
        // The entries screen lists the form by its page number.
        assertNotNull(app.find("外贸业务员个人简历 第2页表单"));
    }

    /** What another client (the scene service's website, a visitor of a scene page) sends to the service. */
    static String website(String url, boolean post, String... fields) throws Exception {
        // fields alternates name, value, so it must have an even length. Only values are
        // URL-encoded: ("from","timeline","u","1") gives from=timeline&u=1.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // For GET the form is appended after "?"; with no fields the URL ends in a bare "?".
        HttpURLConnection c = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
        if (post) {
            // Enabling output turns the request into a POST, with the form as its body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an error status here, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            // With "\A" as the delimiter, the whole body comes back as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
