package com.norbero.wmq.common;

import com.norbero.wmq.activity.brocher.SceneActivity;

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
        website("https://h5.scenes.example/user/savescene.json", false, "user", mobile, "password", Accounts.PASSWORD,
                "name", "我的外贸简历", "description", "三年外贸经验");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBadgeScene").settle(500);
        assertTrue(app.current() instanceof SceneActivity);
        assertNotNull(app.find("我的外贸简历"));
        assertNotNull(app.find("外贸业务员个人简历"));
    }

    /** What another client (the scene service's website, a visitor of a scene page) sends to the service. */
    static String website(String url, boolean post, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
        if (post) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
