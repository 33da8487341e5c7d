/*
 * Read-only user record with a second int, follow_state, beside all_follow_state; unset ints read
 * as 0 and strings as null.
 */
package com.soltenia.myx.bean;

public class SearchPersonalData {
    private String id;
    private String name;
    private String headimg;
    private int all_follow_state;
    private int follow_state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }

    public int getFollow_state() {
        return follow_state;
    }
}
