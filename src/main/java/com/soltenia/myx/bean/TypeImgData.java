/*
 * Read-only holder of a single img string, null when unset.
 */
package com.soltenia.myx.bean;

public class TypeImgData {
    private String img;

    public String getImg() {
        return img;
    }
}
