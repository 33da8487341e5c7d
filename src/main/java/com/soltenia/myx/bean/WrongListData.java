/*
 * Mutable item with id, name, image, add_time and a check flag; each field has a plain getter and
 * setter, with no validation.
 */
package com.soltenia.myx.bean;

public class WrongListData {
    private String id;
    private String name;
    private String image;
    private String add_time;
    /**
     * Defaults to false on construction; only setCheck changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Stored exactly as given; no date format is checked.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
