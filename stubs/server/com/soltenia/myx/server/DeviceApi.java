package com.soltenia.myx.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The printer connection log: api/home/bluetooth_log keeps which user connected which printer.
 */
public class DeviceApi {
    public final List<Map<String, String>> log = new ArrayList<>();

    DeviceApi(AppServer server) {
        server.on("api/home/bluetooth_log", request -> {
            Users.User user = server.users.auth(request);
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("uid", user.id);
            entry.put("name", request.str("name"));
            entry.put("mac", request.str("mac"));
            synchronized (log) {
                log.add(entry);
            }
            return null;
        });
    }
}
