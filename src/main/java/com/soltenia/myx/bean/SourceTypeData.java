package com.soltenia.myx.bean;

/**
 * A material type; its title is what the tab strip shows.
 */
public class SourceTypeData extends SourceTabData {
    private String id;

    public String getId() {
        return id;
    }
}
