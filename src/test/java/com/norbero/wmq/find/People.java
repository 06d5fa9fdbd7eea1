package com.norbero.wmq.find;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubrunner.StubbedApp;

/**
 * Other users of the service, doing through their own phones (here: requests to the stand-in
 * server) what a test needs of them: signing up, asking to be friends, posting, commenting.
 */
final class People {
    final String token;
    final int id;

    private People(JsonObject login) {
        token = login.get("token").getAsString();
        id = login.get("userId").getAsInt();
    }

    /** A job seeker signed up with an SMS code. */
    static People seeker(String mobile, String name) {
        return new People(signUp(mobile, "member/register", "truename", name, "workClass", 101, "workCity", 1));
    }

    /** A company user (HR) signed up with an SMS code. */
    static People company(String mobile, String name, String fullName) {
        return new People(signUp(mobile, "member/registerBuss", "truename", name, "fullName", fullName, "title", fullName));
    }

    private static JsonObject signUp(String mobile, String path, Object... fields) {
        post(null, "common/sendSms", "mobile", mobile);
        post(null, "member/loginCode", "mobile", mobile, "code", StubbedApp.server.lastSmsCode(mobile));
        Object[] all = new Object[fields.length + 4];
        System.arraycopy(fields, 0, all, 0, fields.length);
        all[fields.length] = "mobile";
        all[fields.length + 1] = mobile;
        all[fields.length + 2] = "face";
        all[fields.length + 3] = StubbedApp.server.fileUrl("banner-1.png");
        return post(null, path, all).getAsJsonObject("data");
    }

    /** A request of this user: "module/method" and its fields, name then value; the reply's envelope. */
    JsonObject call(String path, Object... fields) {
        return post(token, path, fields);
    }

    private static JsonObject post(String token, String path, Object... fields) {
        JsonObject body = new JsonObject();
        if (token != null) body.addProperty("token", token);
        for (int i = 0; i < fields.length; i += 2) body.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(StubbedApp.server.baseUrl() + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
                return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
