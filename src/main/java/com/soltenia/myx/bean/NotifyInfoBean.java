/*
 * Read-only pair of title and add_time strings, both null when unset.
 */
package com.soltenia.myx.bean;

public class NotifyInfoBean {
    private String title;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }
}
