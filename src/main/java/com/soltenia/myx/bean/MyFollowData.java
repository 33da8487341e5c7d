/*
 * Read-only record pairing mid and yid strings with an int follow_state and a nested UserDataBean;
 * without setters, unset strings read as null and the int as 0.
 */
package com.soltenia.myx.bean;

public class MyFollowData {
    private String mid;
    private String yid;
    private int follow_state;
    private UserDataBean user_data;

    public String getMid() {
        return mid;
    }

    public String getYid() {
        return yid;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    /**
     * Static nested holder of a name and headimg string.
     */
    public static class UserDataBean {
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
