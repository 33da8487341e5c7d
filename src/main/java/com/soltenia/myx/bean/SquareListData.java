/*
 * Holder of one post: userid, content, a pic list, datetime, the collection, comments and collple
 * strings, follow states and a nested UserDataBean. Only follow_state can be changed after the
 * object is built; the rest have getters alone.
 */
package com.soltenia.myx.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A square post; Serializable so the post-detail screen can be handed one.
 */
public class SquareListData implements Serializable {
    private String id;
    private String userid;
    private String content;
    /**
     * getPic hands out this same list, not a copy, so changes a caller makes show up in the post.
     */
    private ArrayList<String> pic;
    private String datetime;
    private String collection;
    private String comments;
    private String collple;
    private int follow_state;
    /**
     * Boxed Integer list, also returned as the live list rather than a copy.
     */
    private ArrayList<Integer> single_follow_state;
    private UserDataBean user_data;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getCollection() {
        return collection;
    }

    public String getComments() {
        return comments;
    }

    public String getCollple() {
        return collple;
    }

    public int getFollow_state() {
        return follow_state;
    }

    /**
     * The one setter in the class, so follow_state can be updated in place.
     */
    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public ArrayList<Integer> getSingle_follow_state() {
        return single_follow_state;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    /**
     * Must stay Serializable: writing a SquareListData also writes user_data, and a field of a
     * non-serializable type would make that throw NotSerializableException.
     */
    public static class UserDataBean implements Serializable {
        private String name;
        private String headimg;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
