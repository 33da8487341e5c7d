package com.printf.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the printer SDK's ESCPrinterModel: one bitmap of a batch, its left offset in dots
 * and its number of copies.
 */
public class ESCPrinterModel {
    private Bitmap bitmap;
    private int left;
    private int number;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
