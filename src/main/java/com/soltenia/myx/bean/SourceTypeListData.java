/*
 * Read-only pair of id and smeta strings, both null when unset.
 */
package com.soltenia.myx.bean;

public class SourceTypeListData {
    private String id;
    private String smeta;

    public String getId() {
        return id;
    }

    public String getSmeta() {
        return smeta;
    }
}
