package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltenia.myx.server.AppServer;

import java.util.function.BooleanSupplier;

/**
 * The server stand-in, started once in-process on a free port, and the app pointed at it.
 */
public final class TestServer {
    private static AppServer server;

    private TestServer() {
    }

    public static synchronized AppServer get() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("myx.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Registers a user through the server's endpoints, logs in and saves the login as the app does
     * (mid, token, login); gives the user's id.
     */
    public static String loggedIn(String phone) throws Exception {
        AppServer server = get();
        post("api/user/verification", "{\"phone\":\"" + phone + "\"}");
        post("api/user/reg", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.users.codeFor(phone)
                + "\",\"password\":\"secret1\"}");
        com.google.gson.JsonObject user = com.google.gson.JsonParser.parseString(post("api/user/login",
                "{\"phone\":\"" + phone + "\",\"code\":\"\",\"password\":\"secret1\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        com.soltenia.myx.util.SharedPreUtils prefs = com.soltenia.myx.util.SharedPreUtils.getInstance();
        prefs.setValue("mid", user.get("id").getAsString());
        prefs.setValue("token", user.get("token").getAsString());
        prefs.setValue("login", true);
        return user.get("id").getAsString();
    }

    private static String post(String path, String json) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(get().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Clicks a view and runs the main looper, as a tap does: ButterKnife's listeners ignore the
     * next click until a posted task re-enables them.
     */
    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
