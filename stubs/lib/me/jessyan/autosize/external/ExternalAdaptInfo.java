package me.jessyan.autosize.external;

/**
 * Stand-in for AndroidAutoSize's ExternalAdaptInfo (not served): whether an outside activity is
 * sized by its width, and the size in dp it is designed for.
 */
public class ExternalAdaptInfo {
    private final boolean isBaseOnWidth;
    private final float sizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }
}
