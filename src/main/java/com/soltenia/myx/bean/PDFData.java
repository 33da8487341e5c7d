/*
 * Mutable pairing of a Bitmap with a check flag; both are settable and the flag starts false.
 */
package com.soltenia.myx.bean;

import android.graphics.Bitmap;

public class PDFData {
    /**
     * The setter stores the reference it is given; no copy of the pixels is made.
     */
    private Bitmap bitmap;
    private boolean check;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
