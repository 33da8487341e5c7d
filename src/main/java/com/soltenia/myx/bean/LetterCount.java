/*
 * Holds a single count, kept as a String rather than a number.
 */
package com.soltenia.myx.bean;

public class LetterCount {
    private String count;

    public String getCount() {
        return count;
    }
}
