package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's TImage (com.jph.takephoto, not served): the path of a picked image. The
 * stand-in compresses nothing, so the compressed path stays null.
 */
public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
