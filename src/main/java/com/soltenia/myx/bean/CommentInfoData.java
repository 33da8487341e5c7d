/*
 * Read-only record of one comment entry: its text, time, the writer's uid and name, the parent id,
 * and the to_uname and to_headimg fields. No method here sets any of them.
 */
package com.soltenia.myx.bean;

public class CommentInfoData {
    private String parentid;
    private String full_name;
    private String uid;
    private String to_headimg;
    private String createtime;
    private String to_uname;
    private String content;

    public String getParentid() {
        return parentid;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getUid() {
        return uid;
    }

    public String getTo_headimg() {
        return to_headimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getContent() {
        return content;
    }
}
