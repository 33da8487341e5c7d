package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's TResult (com.jph.takephoto, not served): the one image a pick gives.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
