package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's CropOptions (com.jph.takephoto, not served): only the builder and the
 * own-crop switch that the label editor sets. The stand-in always crops with the system cropper.
 */
public class CropOptions {
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
