package com.soltenia.myx.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The square: posts with their uploaded pictures, comments and replies, follows, collected pictures
 * and prints. Every answer is computed from what is kept here.
 */
public class SquareApi {
    private final AppServer server;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    /** user id -> ids of the users followed */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** user id -> URLs of the pictures collected (posts' and materials') */
    private final Map<String, Set<String>> collected = new HashMap<>();
    private int nextId = 1;

    static class Post {
        String id, userid, content, datetime;
        List<String> pic = new ArrayList<>();
        int prints;
    }

    static class Comment {
        String id, postId, parentId, uid, toUid, content, createtime;
    }

    SquareApi(AppServer server) {
        this.server = server;
        server.on("api/circle/cirupload", request -> {
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                if (!isImage(file.getValue())) {
                    throw new AppServer.ApiError("上传失败，请选择图片");
                }
                try {
                    return server.store(request.fileNames.getOrDefault(file.getKey(), "image.jpg"), file.getValue());
                } catch (IOException e) {
                    throw new AppServer.ApiError("上传失败");
                }
            }
            throw new AppServer.ApiError("上传失败");
        });
        server.on("api/circle/ciradd_post", request -> {
            Users.User user = server.users.auth(request);
            if (request.str("content").trim().isEmpty()) {
                throw new AppServer.ApiError("说点什么再发布吧");
            }
            JsonElement photo = request.json("photo");
            if (photo == null || !photo.isJsonArray() || photo.getAsJsonArray().size() == 0) {
                throw new AppServer.ApiError("请上传图片");
            }
            synchronized (this) {
                Post post = new Post();
                post.id = String.valueOf(nextId++);
                post.userid = user.id;
                post.content = request.str("content").trim();
                post.datetime = now();
                for (JsonElement url : photo.getAsJsonArray()) {
                    post.pic.add(url.getAsString());
                }
                posts.put(post.id, post);
            }
            return null;
        });
        server.on("api/circle/getlists", request -> feed(viewer(request), null));
        server.on("api/circle/follow_post", request -> follow(request, true));
        server.on("api/circle/un_follow_post", request -> follow(request, false));
        server.on("api/circle/circle_del", request -> {
            Users.User user = server.users.auth(request);
            synchronized (this) {
                Post post = mine(request.str("id"), user);
                posts.remove(post.id);
                comments.removeIf(c -> c.postId.equals(post.id));
            }
            return null;
        });
        server.on("api/circle/circle_collection_post", request -> collectPicture(request, true));
        server.on("api/circle/circle_un_collection_post", request -> collectPicture(request, false));
        server.on("api/circle/circle_coll_post", request -> {
            server.users.auth(request);
            synchronized (this) {
                post(request.str("id")).prints++;
            }
            return null;
        });
        server.on("api/circle/comindex", request -> {
            viewer(request);
            return commentsOf(post(request.str("qid")).id);
        });
        server.on("api/circle/getcomment", request -> {
            viewer(request);
            return replies(request.str("qid"), request.str("parentid"));
        });
        server.on("api/circle/commentpost", request -> {
            Users.User user = server.users.auth(request);
            if (request.str("content").trim().isEmpty()) {
                throw new AppServer.ApiError("请输入内容");
            }
            synchronized (this) {
                Post post = post(request.str("qid"));
                String parent = request.str("parentid");
                if (!parent.isEmpty() && !parent.equals("0") && comments.stream().noneMatch(c ->
                        c.id.equals(parent) && c.postId.equals(post.id) && c.parentId.equals("0"))) {
                    throw new AppServer.ApiError("评论不存在");
                }
                Comment comment = new Comment();
                comment.id = String.valueOf(nextId++);
                comment.postId = post.id;
                comment.parentId = parent.isEmpty() ? "0" : parent;
                comment.uid = user.id;
                comment.toUid = request.str("to_uid").isEmpty() ? post.userid : request.str("to_uid");
                comment.content = request.str("content");
                comment.createtime = now();
                comments.add(comment);
            }
            return null;
        });
        server.on("api/circle/comments_del", request -> {
            Users.User user = server.users.auth(request);
            synchronized (this) {
                Comment comment = comments.stream().filter(c -> c.id.equals(request.str("id"))).findFirst()
                        .orElseThrow(() -> new AppServer.ApiError("评论不存在"));
                if (!comment.uid.equals(user.id)) {
                    throw new AppServer.ApiError("只能删除自己的评论");
                }
                comments.removeIf(c -> c == comment || c.parentId.equals(comment.id));
            }
            return null;
        });
    }

    /** The posts, newest first, as the viewer (null: nobody logged in) sees them; authorId null: everyone's. */
    public synchronized List<Map<String, Object>> feed(Users.User viewer, String authorId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (authorId != null && !authorId.equals(post.userid)) {
                continue;
            }
            Users.User author = server.users.byId(post.userid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", post.id);
            item.put("userid", post.userid);
            item.put("content", post.content);
            item.put("pic", post.pic);
            item.put("datetime", post.datetime);
            int collections = 0;
            for (Set<String> urls : collected.values()) {
                for (String url : post.pic) {
                    collections += urls.contains(url) ? 1 : 0;
                }
            }
            item.put("collection", String.valueOf(collections));
            item.put("comments", String.valueOf(comments.stream().filter(c -> c.postId.equals(post.id)).count()));
            item.put("collple", String.valueOf(post.prints));
            item.put("follow_state", viewer != null && following(viewer.id).contains(post.userid) ? 1 : 0);
            List<Integer> states = new ArrayList<>();
            for (String url : post.pic) {
                states.add(viewer != null && collections(viewer.id).contains(url) ? 1 : 0);
            }
            item.put("single_follow_state", states);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("name", author.name);
            user.put("headimg", author.headimg);
            item.put("user_data", user);
            list.add(0, item);
        }
        return list;
    }

    /** The ids of the users that a user follows. */
    public synchronized Set<String> following(String userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The pictures a user collected, oldest first. */
    public synchronized Set<String> collections(String userId) {
        return collected.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Collects a picture for a user; false when it was collected already. */
    public synchronized boolean collect(String userId, String url) {
        return collections(userId).add(url);
    }

    private synchronized Object follow(AppServer.Request request, boolean on) throws AppServer.ApiError {
        Users.User user = server.users.auth(request);
        String yid = request.str("yid");
        if (server.users.byId(yid) == null) {
            throw new AppServer.ApiError("用户不存在");
        }
        if (yid.equals(user.id)) {
            throw new AppServer.ApiError("不能关注自己");
        }
        if (on ? !following(user.id).add(yid) : !following(user.id).remove(yid)) {
            throw new AppServer.ApiError(on ? "已关注" : "未关注");
        }
        return null;
    }

    private synchronized Object collectPicture(AppServer.Request request, boolean on) throws AppServer.ApiError {
        Users.User user = server.users.auth(request);
        String url = request.str("image");
        if (!post(request.str("id")).pic.contains(url)) {
            throw new AppServer.ApiError("图片不存在");
        }
        if (on ? !collections(user.id).add(url) : !collections(user.id).remove(url)) {
            throw new AppServer.ApiError(on ? "已收藏" : "未收藏");
        }
        return null;
    }

    private synchronized List<Map<String, Object>> commentsOf(String postId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (!comment.postId.equals(postId) || !comment.parentId.equals("0")) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", comment.id);
            item.put("post_id", comment.postId);
            item.put("uid", comment.uid);
            item.put("full_name", server.users.byId(comment.uid).name);
            item.put("to_headimg", server.users.byId(comment.uid).headimg);
            item.put("createtime", comment.createtime);
            item.put("content", comment.content);
            List<Map<String, Object>> sons = new ArrayList<>();
            for (Map<String, Object> reply : replies(postId, comment.id)) {
                Map<String, Object> son = new LinkedHashMap<>(reply);
                son.keySet().retainAll(java.util.Arrays.asList("uid", "to_uid", "full_name", "to_uname", "content"));
                sons.add(son);
            }
            item.put("sons", sons);
            list.add(item);
        }
        return list;
    }

    private synchronized List<Map<String, Object>> replies(String postId, String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.postId.equals(postId) && comment.parentId.equals(parentId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("parentid", comment.parentId);
                item.put("uid", comment.uid);
                item.put("to_uid", comment.toUid);
                item.put("full_name", server.users.byId(comment.uid).name);
                item.put("to_uname", server.users.byId(comment.toUid).name);
                item.put("to_headimg", server.users.byId(comment.uid).headimg);
                item.put("createtime", comment.createtime);
                item.put("content", comment.content);
                list.add(item);
            }
        }
        return list;
    }

    private Users.User viewer(AppServer.Request request) throws AppServer.ApiError {
        return request.str("mid").isEmpty() && request.str("uid").isEmpty() ? null : server.users.auth(request);
    }

    private synchronized Post post(String id) throws AppServer.ApiError {
        Post post = posts.get(id);
        if (post == null) {
            throw new AppServer.ApiError("资讯不存在");
        }
        return post;
    }

    private Post mine(String id, Users.User user) throws AppServer.ApiError {
        Post post = post(id);
        if (!post.userid.equals(user.id)) {
            throw new AppServer.ApiError("只能删除自己的资讯");
        }
        return post;
    }

    static boolean isImage(byte[] data) {
        return data.length > 4 && ((data[0] & 0xff) == 0x89 && data[1] == 'P'
                || (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8
                || data[0] == 'G' && data[1] == 'I' && data[2] == 'F');
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
