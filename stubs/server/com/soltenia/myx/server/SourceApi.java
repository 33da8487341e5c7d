package com.soltenia.myx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The material library: types and their pictures from data/materials.json (the pictures beside it
 * in data/material/, served by URL), collections (kept with the square's) and prints.
 */
public class SourceApi {
    private final List<Map<String, Object>> types = new ArrayList<>();
    /** type id -> its materials ({id, smeta}) */
    private final Map<String, List<Map<String, Object>>> materials = new LinkedHashMap<>();
    /** material id -> picture URL */
    private final Map<String, String> urls = new HashMap<>();
    /** material id -> times printed */
    private final Map<String, Integer> prints = new HashMap<>();

    SourceApi(AppServer server) throws IOException {
        JsonArray catalogue = JsonParser.parseString(new String(Files.readAllBytes(
                new File(AppServer.DATA, "materials.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        int id = 1;
        for (JsonElement element : catalogue) {
            JsonObject type = element.getAsJsonObject();
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", type.get("id").getAsString());
            tab.put("title", type.get("title").getAsString());
            types.add(tab);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement image : type.getAsJsonArray("images")) {
                File file = new File(AppServer.DATA, "material/" + image.getAsString());
                String url = server.store(file.getName(), Files.readAllBytes(file.toPath()));
                Map<String, Object> material = new LinkedHashMap<>();
                material.put("id", String.valueOf(id));
                material.put("smeta", url);
                urls.put(String.valueOf(id++), url);
                list.add(material);
            }
            materials.put(type.get("id").getAsString(), list);
        }
        server.on("api/home/material_term", request -> types);
        server.on("api/home/material_list", request -> {
            List<Map<String, Object>> list = materials.get(request.str("id"));
            if (list == null) {
                throw new AppServer.ApiError("分类不存在");
            }
            return list;
        });
        server.on("api/home/material_post", request -> {
            Users.User user = server.users.auth(request);
            if (!server.square.collect(user.id, url(request))) {
                throw new AppServer.ApiError("已收藏");
            }
            return null;
        });
        server.on("api/home/material_coll_post", request -> {
            server.users.auth(request);
            url(request);
            synchronized (prints) {
                prints.merge(request.str("id"), 1, Integer::sum);
            }
            return null;
        });
    }

    private String url(AppServer.Request request) throws AppServer.ApiError {
        String url = urls.get(request.str("id"));
        if (url == null) {
            throw new AppServer.ApiError("素材不存在");
        }
        return url;
    }

    /** How often a material was printed. */
    public int printed(String id) {
        synchronized (prints) {
            return prints.getOrDefault(id, 0);
        }
    }
}
