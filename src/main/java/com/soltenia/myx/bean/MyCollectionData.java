/*
 * Read-only holder of one image string, which reads as null when unset.
 */
package com.soltenia.myx.bean;

public class MyCollectionData {
    private String image;

    public String getImage() {
        return image;
    }
}
