/*
 * Seeds square posts and comments on the server as whichever user SharedPreUtils currently holds,
 * so a logged-in account must be set up first; otherwise mid and token are sent empty. Each call
 * merges user() with its own fields, posts the map as JSON, and throws when the reply's status is
 * not AppServer.OK.
 */
package com.soltenia.myx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.util.SharedPreUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Square content made through the server's endpoints as the user logged in on the app, for tests
 * whose screens show what others wrote.
 */
public final class SquareSeed {
    private SquareSeed() {
    }

    /** Publishes a post with two stored pictures; gives the pictures' URLs. */
    public static String[] publish(String content) throws Exception {
        AppServer server = TestServer.get();
        byte[] png = Files.readAllBytes(new File(AppServer.DATA, "material/frame_blue.png").toPath());
        // The same PNG bytes are stored twice under two names. store gives back the URL each copy
        // is served from, and the pair goes out as the photo JSON array.
        String[] urls = {server.store("a.png", png), server.store("b.png", png)};
        Map<String, Object> map = user();
        map.put("content", content);
        map.put("photo", urls);
        post("api/circle/ciradd_post", map);
        return urls;
    }

    /** Comments on a post (parentid "0") or replies under a comment. */
    public static void comment(String postId, String parentId, String toUid, String content) throws Exception {
        Map<String, Object> map = user();
        map.put("qid", postId);
        map.put("parentid", parentId);
        map.put("to_uid", toUid);
        map.put("content", content);
        post("api/circle/commentpost", map);
    }

    /**
     * Reads the credentials on every call, so a later logIn changes who authors the next content;
     * both default to empty strings when nothing is saved.
     */
    private static Map<String, Object> user() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SharedPreUtils.getInstance().getValue("mid", ""));
        map.put("token", SharedPreUtils.getInstance().getValue("token", ""));
        return map;
    }

    /**
     * HTTP errors throw from getInputStream. A 2xx reply whose status is not OK throws
     * IllegalStateException carrying the server's info text, so a refused seed fails at the
     * seeding call rather than later on screen.
     */
    private static void post(String path, Map<String, Object> map) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // Gson writes the String[] as a JSON array of strings and the other values as plain
            // fields.
            out.write(new Gson().toJson(map).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            if (answer.get("status").getAsInt() != AppServer.OK) {
                throw new IllegalStateException(answer.get("info").getAsString());
            }
        }
    }
}
