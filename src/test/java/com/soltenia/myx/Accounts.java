/*
 * Creates test users by driving the server's verification, registration and login endpoints over
 * HTTP, then reads the resulting user back from the server's in-process store. logIn builds on
 * create and copies the user's id, token and name into SharedPreUtils along with login=true, so
 * app code sees a signed-in user. A shared counter gives every call a new phone number, so users
 * made in one run do not collide.
 */
package com.soltenia.myx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.server.Users;
import com.soltenia.myx.util.SharedPreUtils;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test users: registered and logged in through the server's endpoints; logIn also writes the
 * app's saved login (mid, token, name) as LoginActivity does.
 */
public final class Accounts {
    /**
     * Shared across threads; incrementAndGet hands each call a different number, which keeps each
     * phone distinct within the process.
     */
    private static final AtomicInteger next = new AtomicInteger();

    private Accounts() {
    }

    /** A new user, registered through the server, not logged in on the app. */
    public static Users.User create() throws Exception {
        AppServer server = TestServer.get();
        // %07d pads to seven digits, so the first call gives 13700000001, an 11-digit number.
        String phone = String.format("1370%07d", next.incrementAndGet());
        // Verification must come first: codeFor reads the code the server stored for this phone,
        // and registration has to echo that code back.
        post(server, "api/user/verification", "{\"phone\":\"" + phone + "\"}");
        String code = server.users.codeFor(phone);
        post(server, "api/user/reg", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\",\"password\":\"secret1\"}");
        // The login call is needed only to learn the new user's id from the response's data
        // object.
        JsonObject data = post(server, "api/user/login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}")
                .getAsJsonObject("data");
        return server.users.byId(data.get("id").getAsString());
    }

    /** A new user, logged in on the app. */
    public static Users.User logIn() throws Exception {
        Users.User user = create();
        SharedPreUtils.getInstance().setValue("mid", user.id);
        // The token is read from the server's store after the login call, so it is the one the
        // server will accept on the app's requests.
        SharedPreUtils.getInstance().setValue("token", user.token);
        SharedPreUtils.getInstance().setValue("name", user.name);
        SharedPreUtils.getInstance().setValue("login", true);
        return user;
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the JSON body. A non-2xx reply makes
     * getInputStream throw, so a failing endpoint fails the calling test. The reply's status field
     * is not checked here.
     */
    private static JsonObject post(AppServer server, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
