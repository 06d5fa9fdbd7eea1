package com.norbero.wmq.growup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/**
 * What other people do meanwhile, as other clients of the stand-in server: another user on their own
 * phone (signing up, becoming an author, writing and reading articles) and the website's administrator
 * (deciding author applications and article reviews).
 */
final class Forum {
    static final String PASSWORD = "abc123";
    static final String TITLE = "外贸新人如何找到第一个客户";

    private Forum() {
    }

    /** A request with the query's values encoded; the token, when given, signs it in. */
    static JsonObject call(String token, String path, String... keyValues) throws IOException {
        StringBuilder url = new StringBuilder(StubbedApp.server.baseUrl()).append(path).append('?');
        for (int i = 0; i < keyValues.length; i += 2) {
            url.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
        }
        url.append("token=").append(token == null ? "" : token);
        try (Scanner in = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A view (also one scrolled out of sight) or the web page shows the text. */
    static void shows(AppDriver app, String text) {
        String screen = app.screen();
        assertTrue(screen, app.find(text) != null || screen.contains(text));
    }

    /** What the server holds for the user of the mobile number. */
    @SuppressWarnings("unchecked")
    static JsonObject stored(String mobile) throws ReflectiveOperationException {
        java.lang.reflect.Field users = StubbedApp.server.getClass().getDeclaredField("users");
        users.setAccessible(true);
        return ((java.util.Map<String, JsonObject>) users.get(StubbedApp.server)).get(mobile);
    }

    /** A job seeker signed up with an SMS code on their own phone (the password as the app sends it); the session token. */
    static String signUp(String mobile, String name) throws IOException {
        call(null, "common/sendSms", "mobile", mobile);
        call(null, "member/loginCode", "mobile", mobile, "code", StubbedApp.server.lastSmsCode(mobile));
        return call(null, "member/register", "mobile", mobile, "truename", name, "face", "face.png",
                "workClass", "101", "workCity", "1", "password", com.tool.util.StringUtil.encryptPassword(PASSWORD))
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** An approved author (pen name `name`); the session token. */
    static String author(String mobile, String name) throws IOException {
        String token = signUp(mobile, name);
        call(token, "auths/saveAuth", "name", name, "face", "face.png", "descs", name + "的专栏",
                "type", "1", "idCard", "front.png,back.png");
        call(null, "admin/authorReview", "mobile", mobile, "pass", "1");
        return token;
    }

    /** An article the author released and the administrator passed; its id. */
    static int release(String token, String title, String content) throws IOException {
        int id = call(token, "forum/releaseArticle", "title", title, "content", "<p>" + content + "</p>",
                "boradId", "13", "cover", "cover.png", "present", "0", "forumAbstract", content)
                .getAsJsonObject("data").get("id").getAsInt();
        call(null, "admin/articleReview", "id", String.valueOf(id), "pass", "1");
        return id;
    }
}
