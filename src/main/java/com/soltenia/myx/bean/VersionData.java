/*
 * Read-only triple of version, link and log strings; version is text, so nothing here compares
 * versions numerically.
 */
package com.soltenia.myx.bean;

public class VersionData {
    private String version;
    private String link;
    private String log;

    public String getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }

    public String getLog() {
        return log;
    }
}
