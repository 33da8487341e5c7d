package com.soltenia.myx.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's versions: api/version/checkversion answers the newest one, with the link of its package,
 * which the server serves. Seeded from data/versions.json; publish adds a newer one.
 */
public class VersionApi {
    private final AppServer server;
    private final List<Map<String, String>> versions = new ArrayList<>();

    VersionApi(AppServer server) throws IOException {
        this.server = server;
        File seed = new File(AppServer.DATA, "versions.json");
        List<Map<String, String>> list = server.gson.fromJson(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        versions.addAll(list);
        server.on("api/version/checkversion", request -> {
            Map<String, String> newest;
            synchronized (versions) {
                newest = versions.get(versions.size() - 1);
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("version", newest.get("version"));
            data.put("log", newest.get("log"));
            data.put("link", newest.get("package").isEmpty() ? "" : newest.get("link"));
            return data;
        });
    }

    /** Takes a published version back. */
    public void withdraw(String version) {
        synchronized (versions) {
            versions.removeIf(entry -> entry.get("version").equals(version));
        }
    }

    /** Publishes a newer version whose package is the given file content. */
    public void publish(String version, String log, byte[] apk) throws IOException {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("version", version);
        entry.put("log", log);
        entry.put("package", "myx-" + version + ".apk");
        entry.put("link", server.store(entry.get("package"), apk));
        synchronized (versions) {
            versions.add(entry);
        }
    }
}
