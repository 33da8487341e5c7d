/*
 * Mutable name with a check flag that starts false; both have plain setters with no checks.
 */
package com.soltenia.myx.bean;

public class SalesmanData {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
