package com.soltenia.myx.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accounts: SMS codes (the gateway's stand-in prints each code to the log), registration and
 * login by password or by code.
 */
public class Users {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byId = new LinkedHashMap<>();

    public static class User {
        public String id;
        public String phone;
        public transient String password;
        public String token;
        public String name;
        public String headimg = "";
        public String sex = "0";
        public String signature = "";
    }

    Users(AppServer server) {
        server.on("api/user/verification", request -> {
            String phone = request.str("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new AppServer.ApiError("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, code);
            AppServer.log("SMS to " + phone + ": your code is " + code);
            return null;
        });
        server.on("api/user/reg", request -> {
            String phone = request.str("phone");
            checkCode(phone, request.str("code"));
            String password = request.str("password");
            if (password.length() < 6) {
                throw new AppServer.ApiError("密码不能低于6位数");
            }
            synchronized (this) {
                if (byPhone.containsKey(phone)) {
                    throw new AppServer.ApiError("该手机号已注册");
                }
                User user = new User();
                user.id = String.valueOf(byId.size() + 1);
                user.phone = phone;
                user.password = password;
                user.name = "用户" + phone.substring(phone.length() - 4);
                byPhone.put(phone, user);
                byId.put(user.id, user);
            }
            codes.remove(phone);
            return null;
        });
        server.on("api/user/login", request -> {
            String phone = request.str("phone");
            User user;
            synchronized (this) {
                user = byPhone.get(phone);
            }
            if (user == null) {
                throw new AppServer.ApiError("该手机号未注册");
            }
            if (!request.str("code").isEmpty()) {
                checkCode(phone, request.str("code"));
                codes.remove(phone);
            } else if (!user.password.equals(request.str("password"))) {
                throw new AppServer.ApiError("密码错误");
            }
            user.token = UUID.randomUUID().toString().replace("-", "");
            return user;
        });
    }

    private void checkCode(String phone, String code) throws AppServer.ApiError {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new AppServer.ApiError("验证码错误");
        }
    }

    /** Checks the code sent to a phone and uses it up. */
    void useCode(String phone, String code) throws AppServer.ApiError {
        checkCode(phone, code);
        codes.remove(phone);
    }

    /** The last code sent to a phone (what the SMS would carry); null when none is pending. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The user that a request names by mid (or uid) and token; refused when they don't match. */
    public synchronized User auth(AppServer.Request request) throws AppServer.ApiError {
        String id = request.str("mid").isEmpty() ? request.str("uid") : request.str("mid");
        User user = byId.get(id);
        if (user == null || user.token == null || !user.token.equals(request.str("token"))) {
            throw new AppServer.ApiError("请先登录");
        }
        return user;
    }

    public synchronized User byId(String id) {
        return byId.get(id);
    }

    public synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** The accounts that still exist (a deleted one keeps its id, so ids are never reused). */
    public synchronized List<User> all() {
        return new ArrayList<>(byPhone.values());
    }

    /** Deletes an account: its session ends and its phone can no longer log in. */
    public synchronized void remove(User user) {
        byPhone.remove(user.phone);
        user.token = null;
    }

    public synchronized void changePhone(User user, String phone) throws AppServer.ApiError {
        if (byPhone.containsKey(phone)) {
            throw new AppServer.ApiError("该手机号已注册");
        }
        byPhone.remove(user.phone);
        user.phone = phone;
        byPhone.put(phone, user);
    }
}
