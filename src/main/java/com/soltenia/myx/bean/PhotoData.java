/*
 * Holds a single image path typed as Object, with a getter and setter.
 */
package com.soltenia.myx.bean;

public class PhotoData {
    private  Object imgPath;

    public Object getImgPath() {
        return imgPath;
    }

    public void setImgPath(Object imgPath) {
        this.imgPath = imgPath;
    }

}
