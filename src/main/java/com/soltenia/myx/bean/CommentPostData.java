/*
 * Mutable comment record with a getter and a setter for every field, unlike the read-only comment
 * beans. It is Serializable and every field is a String, so the whole object can be put into an
 * Intent extra or a Bundle and read back with all five values.
 */
package com.soltenia.myx.bean;

import java.io.Serializable;

public class CommentPostData implements Serializable {
    private String content;
    private String hendImg;
    private String time;
    private String nikeName;
    private String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHendImg() {
        return hendImg;
    }

    public void setHendImg(String hendImg) {
        this.hendImg = hendImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
