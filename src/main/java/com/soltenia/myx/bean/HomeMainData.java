/*
 * Mutable holder for one entry: an int img plus a title and a number, both strings; each field has
 * a plain getter and setter with no checks.
 */
package com.soltenia.myx.bean;

public class HomeMainData {
    private int img;
    private String title;
    private String number;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
