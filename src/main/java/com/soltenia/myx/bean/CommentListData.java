/*
 * Read-only record of one comment on a post (post_id) with its replies in sons. The outer comment
 * carries id, time and an image. Each entry in sons carries both uid and to_uid, so a reply names
 * its writer and the user it answers.
 */
package com.soltenia.myx.bean;

import java.util.List;

public class CommentListData {
    private String id;
    private String post_id;
    private String uid;
    private String full_name;
    private String to_headimg;
    private String createtime;
    private String content;
    private List<SonsBean> sons;

    public String getId() {
        return id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getTo_headimg() {
        return to_headimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public List<SonsBean> getSons() {
        return sons;
    }

    /**
     * One reply. Unlike the outer comment it has no id, time or image, only the two users, the
     * recipient's name and the text.
     */
    public static class SonsBean {
        private String uid;
        private String to_uid;
        private String full_name;
        private String to_uname;
        private String content;

        public String getUid() {
            return uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getTo_uname() {
            return to_uname;
        }

        public String getContent() {
            return content;
        }
    }
}
