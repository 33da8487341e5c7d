/*
 * Read-only record with uid, yid, add_time and unread_count strings plus two UserBean records,
 * yuser and uuser; no setters exist, so unset fields read as null.
 */
package com.soltenia.myx.bean;

public class NotificationData {
    private String uid;
    private String yid;
    private String add_time;
    /**
     * Kept as text, so it has to be parsed before any arithmetic on it.
     */
    private String unread_count;
    private UserBean yuser;
    private UserBean uuser;

    public String getUid() {
        return uid;
    }

    public String getYid() {
        return yid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public UserBean getYuser() {
        return yuser;
    }

    public UserBean getUuser() {
        return uuser;
    }

    /**
     * One nested type serves both yuser and uuser.
     */
    public static class UserBean {
        private String name;
        private String getheadimg;

        public String getName() {
            return name;
        }

        public String getGetheadimg() {
            return getheadimg;
        }
    }
}
