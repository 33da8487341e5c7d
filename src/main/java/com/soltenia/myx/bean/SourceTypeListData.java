package com.soltenia.myx.bean;

public class SourceTypeListData {
    private String smeta;

    public String getSmeta() {
        return smeta;
    }
}
