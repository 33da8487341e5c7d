/*
 * Six strings, from id and token to signature, with getters only; with no setters or constructor,
 * any field left unset reads as null.
 */
package com.soltenia.myx.bean;

/**
 * The logged-in user, as api/user/login returns it.
 */
public class LoginData {
    private String id;
    private String token;
    private String name;
    private String headimg;
    /**
     * Kept as a String, so no range or fixed set of values is enforced here.
     */
    private String sex;
    private String signature;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }
}
