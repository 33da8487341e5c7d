package com.soltenia.myx.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (http://app.example/pinter/index.php/), which can't be had: a
 * small HTTP server on this machine that answers the endpoints the app calls from state that it
 * keeps in memory. Every answer is {"status":101,"info":"...","data":...}; 101 is success, 102 an
 * error that the app shows. Uploaded files are stored in a folder and served back by URL.
 *
 * Run alone: see README ("The server"); tests start it in-process on a free port.
 */
public class AppServer {
    public static final String PREFIX = "/pinter/index.php/";
    public static final int OK = 101;
    public static final int FAIL = 102;
    /** The seed data files, beside the server's sources. */
    public static final File DATA = new File(System.getProperty("myx.serverData", "stubs/server/data"));

    /** One endpoint: computes the data of a success answer, or throws ApiError. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal that the app shows: its message goes to "info". */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    /** A request: the JSON body's fields, or a multipart form's fields and files. */
    public static class Request {
        public final Map<String, JsonElement> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String str(String key) {
            JsonElement value = fields.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        public JsonElement json(String key) {
            return fields.get(key);
        }
    }

    final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final HttpServer http;
    private final File storage;
    public final Users users;
    public final MyTabApi myTab;
    public final VersionApi versions;
    public final SquareApi square;
    public final SourceApi source;
    public final DeviceApi devices;
    public final WrongBook wrongBook;

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        storage = Files.createTempDirectory("myx-server").toFile();
        users = new Users(this);
        myTab = new MyTabApi(this);
        versions = new VersionApi(this);
        square = new SquareApi(this);
        source = new SourceApi(this);
        devices = new DeviceApi(this);
        wrongBook = new WrongBook(this);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL that the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Stores an uploaded file and gives the URL it is served back at. */
    public String store(String name, byte[] data) throws IOException {
        String safe = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(storage, safe).toPath(), data);
        return baseUrl() + "files/" + safe;
    }

    static void log(String text) {
        System.out.println("[server] " + text);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(PREFIX)) {
                path = path.substring(PREFIX.length());
            }
            if (path.startsWith("files/")) {
                File file = new File(storage, new File(path.substring(6)).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data = endpoint.handle(read(exchange));
                answer.put("status", OK);
                answer.put("info", "成功");
                answer.put("data", data);
            } catch (ApiError error) {
                answer.put("status", FAIL);
                answer.put("info", error.getMessage());
            }
            log(path + " -> " + answer.get("status") + " " + answer.get("info"));
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            // The boundary is taken as everything after "boundary=" in the header, so quotes,
            // which RFC 2046 allows around it, or any parameter after it are kept as part of it.
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    request.fields.put(e.getKey(), e.getValue());
                }
            }
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("port", args.length > 0 ? args[0] : "8080"));
        AppServer server = start(port);
        log("listening at " + server.baseUrl());
    }
}
