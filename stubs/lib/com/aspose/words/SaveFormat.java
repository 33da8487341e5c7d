package com.aspose.words;

/**
 * Stand-in for Aspose.Words' SaveFormat: the output formats the app names.
 */
public final class SaveFormat {
    public static final int PDF = 40;
    public static final int PNG = 101;

    private SaveFormat() {
    }
}
