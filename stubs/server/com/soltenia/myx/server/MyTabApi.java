package com.soltenia.myx.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The "my" tab's side of the server: the profile (save, avatar upload, information), the account
 * (change phone and password, delete), friends and follows (kept by SquareApi, which answers
 * follow_post), people search, letters between users with their unread counts, my posts and
 * collected pictures (kept by SquareApi), and notices: comments on my posts, my pictures
 * collected, and the system's (data/notices.txt), each counted until listed.
 */
public class MyTabApi {
    private final AppServer server;
    private final List<Letter> letters = new ArrayList<>();
    /** System notices (data/notices.txt): date and text. */
    private final List<String[]> systemNotices = new ArrayList<>();
    /** user id + ":" + notice type -> the notices of that type the user has listed */
    private final Map<String, Set<String>> seen = new HashMap<>();

    static class Letter {
        String uid;
        String yid;
        String content;
        String image;
        String time;
        boolean read;
    }

    MyTabApi(AppServer server) throws IOException {
        this.server = server;
        final Users users = server.users;
        for (String line : Files.readAllLines(new File(AppServer.DATA, "notices.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && line.contains("|")) {
                systemNotices.add(line.split("\\|", 2));
            }
        }
        server.on("api/user/my_getlists", request -> {
            Users.User user = users.auth(request);
            return server.square.feed(user, user.id);
        });
        server.on("api/user/my_collection", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String url : server.square.collections(users.auth(request).id)) {
                list.add(Collections.singletonMap("image", url));
            }
            return list;
        });
        // The counts of the notices of each type that the user has not listed yet.
        server.on("api/circle/notice_count", request -> {
            Users.User user = users.auth(request);
            Map<String, Object> counts = new LinkedHashMap<>();
            String[] keys = {"comment_count", "fabulous_count", "system_count"};
            for (int type = 0; type < 3; type++) {
                int unread = 0;
                for (Map<String, Object> notice : notices(user, type)) {
                    unread += seen(user, type).contains(notice.get("title")) ? 0 : 1;
                }
                counts.put(keys[type], String.valueOf(unread));
            }
            return counts;
        });
        server.on("api/circle/notice_list", request -> {
            Users.User user = users.auth(request);
            int type = request.str("type").equals("0") ? 0 : request.str("type").equals("1") ? 1 : 2;
            List<Map<String, Object>> list = notices(user, type);
            for (Map<String, Object> notice : list) {
                seen(user, type).add((String) notice.get("title"));
            }
            return list;
        });
        server.on("api/user/upload", request -> upload(request));
        server.on("api/letter/upload", request -> upload(request));
        server.on("api/user/user_save", request -> {
            Users.User user = users.auth(request);
            if (request.str("name").trim().isEmpty()) {
                throw new AppServer.ApiError("昵称不能为空");
            }
            user.name = request.str("name").trim();
            user.signature = request.str("signature");
            if (!request.str("headimg").isEmpty()) {
                user.headimg = request.str("headimg");
            }
            return user;
        });
        server.on("api/user/user_information", request -> {
            Users.User user = users.auth(request);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", user.id);
            info.put("name", user.name);
            info.put("headimg", user.headimg);
            info.put("signature", user.signature);
            return info;
        });
        server.on("api/user/cancellation", request -> {
            Users.User user = users.auth(request);
            users.remove(user);
            server.square.following(user.id).clear();
            return null;
        });
        server.on("api/user/switch_phone", request -> {
            Users.User user = users.auth(request);
            String phone = request.str("phone");
            users.useCode(phone, request.str("code"));
            users.changePhone(user, phone);
            return null;
        });
        server.on("api/user/change_password", request -> {
            String phone = request.str("phone");
            Users.User user = users.byPhone(phone);
            if (user == null) {
                throw new AppServer.ApiError("该手机号未注册");
            }
            if (request.str("password").length() < 6) {
                throw new AppServer.ApiError("密码不能低于6位数");
            }
            users.useCode(phone, request.str("code"));
            user.password = request.str("password");
            return null;
        });
        // Everyone I follow or who follows me: all_follow_state 0 I follow them, 1 both, 2 they follow me.
        server.on("api/user/friends", request -> {
            Users.User user = users.auth(request);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.User other : users.all()) {
                int state = follows(user.id, other.id) ? (follows(other.id, user.id) ? 1 : 0) : (follows(other.id, user.id) ? 2 : -1);
                if (state >= 0) {
                    Map<String, Object> row = person(other);
                    row.put("all_follow_state", state);
                    list.add(row);
                }
            }
            return list;
        });
        // type 0: whom I follow (mid me, yid them); type 1: who follows me (mid them, yid me).
        server.on("api/circle/my_follow", request -> {
            Users.User user = users.auth(request);
            boolean fans = "1".equals(request.str("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.User other : users.all()) {
                if (fans ? follows(other.id, user.id) : follows(user.id, other.id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("mid", fans ? other.id : user.id);
                    row.put("yid", fans ? user.id : other.id);
                    row.put("follow_state", follows(fans ? user.id : other.id, fans ? other.id : user.id) ? 1 : (fans ? 2 : 0));
                    row.put("user_data", person(other));
                    list.add(row);
                }
            }
            return list;
        });
        server.on("api/circle/searchFriend", request -> {
            Users.User user = users.auth(request);
            String name = request.str("name").trim();
            if (name.isEmpty()) {
                throw new AppServer.ApiError("请输入昵称");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.User other : users.all()) {
                if (other != user && (other.name.contains(name) || other.id.equals(name))) {
                    Map<String, Object> row = person(other);
                    row.put("follow_state", follows(user.id, other.id) ? 1 : 0);
                    row.put("all_follow_state", follows(user.id, other.id) && follows(other.id, user.id) ? 1 : 0);
                    list.add(row);
                }
            }
            return list;
        });
        server.on("api/letter/send_post", request -> {
            Users.User user = users.auth(request);
            Users.User other = users.byId(request.str("yid"));
            if (!exists(other) || other == user) {
                throw new AppServer.ApiError("收信人不存在");
            }
            if (request.str("content").trim().isEmpty() && request.str("image").isEmpty()) {
                throw new AppServer.ApiError("内容不能为空");
            }
            Letter letter = new Letter();
            letter.uid = user.id;
            letter.yid = other.id;
            letter.content = request.str("content");
            letter.image = request.str("image");
            letter.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            synchronized (this) {
                letters.add(letter);
            }
            return null;
        });
        server.on("api/letter/is_letter", request -> {
            Users.User user = users.auth(request);
            int count = 0;
            synchronized (this) {
                for (Letter letter : letters) {
                    if (letter.yid.equals(user.id) && !letter.read) {
                        count++;
                    }
                }
            }
            return Collections.singletonMap("count", String.valueOf(count));
        });
        // One row per correspondent, from the newest letter: uid its sender, uuser the sender, yuser the receiver.
        server.on("api/letter/lists", request -> {
            Users.User user = users.auth(request);
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            synchronized (this) {
                for (int i = letters.size() - 1; i >= 0; i--) {
                    Letter letter = letters.get(i);
                    String other = letter.uid.equals(user.id) ? letter.yid : letter.yid.equals(user.id) ? letter.uid : null;
                    if (other == null) {
                        continue;
                    }
                    Map<String, Object> row = rows.get(other);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("uid", letter.uid);
                        row.put("yid", letter.yid);
                        row.put("add_time", letter.time);
                        row.put("uuser", sender(users.byId(letter.uid)));
                        row.put("yuser", sender(users.byId(letter.yid)));
                        row.put("unread_count", 0);
                        rows.put(other, row);
                    }
                    if (letter.yid.equals(user.id) && !letter.read) {
                        row.put("unread_count", (Integer) row.get("unread_count") + 1);
                    }
                }
            }
            for (Map<String, Object> row : rows.values()) {
                row.put("unread_count", String.valueOf(row.get("unread_count")));
            }
            return new ArrayList<>(rows.values());
        });
        // The letters between me and yid, oldest first; reading them marks those to me as read.
        server.on("api/letter/record", request -> {
            Users.User user = users.auth(request);
            String other = request.str("yid");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (Letter letter : letters) {
                    if (letter.uid.equals(user.id) && letter.yid.equals(other) || letter.uid.equals(other) && letter.yid.equals(user.id)) {
                        if (letter.yid.equals(user.id)) {
                            letter.read = true;
                        }
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", letter.uid);
                        row.put("content", letter.content);
                        row.put("image", letter.image);
                        row.put("add_time", letter.time);
                        row.put("uuser", sender(users.byId(letter.uid)));
                        list.add(row);
                    }
                }
            }
            return list;
        });
    }

    /** Whether the user with id mid follows the one with id yid (the square keeps the follows). */
    public boolean follows(String mid, String yid) {
        return server.square.following(mid).contains(yid);
    }

    /**
     * A user's notices of one type, newest first: 0 the comments on my posts, 1 my posts' pictures
     * collected by others (likes), 2 the system notices.
     */
    private List<Map<String, Object>> notices(Users.User user, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 2) {
            for (String[] notice : systemNotices) {
                list.add(0, notice(notice[0], notice[1]));
            }
            return list;
        }
        for (Map<String, Object> post : server.square.feed(user, user.id)) {
            String count = String.valueOf(post.get(type == 0 ? "comments" : "collection"));
            if (!"0".equals(count)) {
                list.add(notice((String) post.get("datetime"), "你的资讯「" + post.get("content") + "」"
                        + (type == 0 ? "有" + count + "条评论" : "被收藏了" + count + "次")));
            }
        }
        return list;
    }

    private static Map<String, Object> notice(String time, String title) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("add_time", time);
        notice.put("title", title);
        return notice;
    }

    private synchronized Set<String> seen(Users.User user, int type) {
        return seen.computeIfAbsent(user.id + ":" + type, k -> new HashSet<>());
    }

    private boolean exists(Users.User user) {
        return user != null && server.users.byPhone(user.phone) == user;
    }

    private Object upload(AppServer.Request request) throws AppServer.ApiError {
        byte[] image = request.files.get("image");
        if (image == null || !SquareApi.isImage(image)) {
            throw new AppServer.ApiError("上传失败，请选择图片");
        }
        try {
            return server.store(new File(request.fileNames.get("image")).getName(), image);
        } catch (IOException e) {
            throw new AppServer.ApiError("上传失败");
        }
    }

    private static Map<String, Object> person(Users.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("name", user.name);
        row.put("headimg", user.headimg);
        return row;
    }

    private static Map<String, Object> sender(Users.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", user.name);
        row.put("getheadimg", user.headimg);
        return row;
    }
}
