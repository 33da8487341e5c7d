/*
 * Mutable item with id, name, term_img, a count kept as text and a check flag; every field has a
 * plain setter and none is validated.
 */
package com.soltenia.myx.bean;

public class WrongTypeListData {
    private String id;
    private String name;
    private String term_img;
    /**
     * Text, not a number: parse it before doing any arithmetic.
     */
    private String count;
    /**
     * Defaults to false; only setCheck changes it.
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

    public String getTerm_img() {
        return term_img;
    }

    public void setTerm_img(String term_img) {
        this.term_img = term_img;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
