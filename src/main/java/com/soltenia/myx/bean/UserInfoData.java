/*
 * Read-only record of id, name, headimg and signature strings; with no setters or constructor,
 * each stays null unless filled in from outside.
 */
package com.soltenia.myx.bean;

public class UserInfoData {
    private String id;
    private String name;
    private String headimg;
    private String signature;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSignature() {
        return signature;
    }
}
