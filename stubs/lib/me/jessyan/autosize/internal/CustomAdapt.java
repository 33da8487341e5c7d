package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt (not served): a screen that names the dimension and
 * size in dp its layout is scaled to. Nothing here scales; the screens keep their own sizes.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
