package com.norbero.wmq.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.util.StringUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.StubbedApp;

/**
 * An account signed in on another phone: what that user does there reaches the stand-in server as
 * the app's own requests would (a chat message as the chat submits it, a complaint).
 */
final class OtherPhone {
    final String token;
    final int userId;

    private OtherPhone(JsonObject login) {
        token = login.get("token").getAsString();
        userId = login.get("userId").getAsInt();
    }

    static OtherPhone login(String mobile) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", mobile);
        body.addProperty("password", StringUtil.encodePassword(Accounts.PASSWORD));
        return new OtherPhone(post("member/login", body).getAsJsonObject("data"));
    }

    /** A text message from this user's account "<userId>_<role>" to the peer's, as the chat submits it. */
    void sendText(int role, String peer, String text, long time) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", "m" + time);
        body.addProperty("myUserId", userId + "_" + role);
        body.addProperty("toUserId", peer);
        body.addProperty("target", 0);
        body.addProperty("time", time);
        body.addProperty("type", "txt");
        body.addProperty("message", text);
        body.addProperty("bodies", "{\\\"type\\\":\\\"txt\\\",\\\"msg\\\":\\\"" + text + "\\\"}");
        body.addProperty("ext", "{\\\"imType\\\":0}");
        call("imdb/submitMessage", body);
    }

    JsonObject call(String path, JsonObject body) throws Exception {
        body.addProperty("token", token);
        return post(path, body);
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(StubbedApp.server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }
}
