/*
 * Base holder of one title string, which SourceTypeData inherits and adds an id to.
 */
package com.soltenia.myx.bean;

public class SourceTabData {
    private String title;

    public String getTitle() {
        return title;
    }
}
