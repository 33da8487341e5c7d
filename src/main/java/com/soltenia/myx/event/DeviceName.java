/*
 * Holds one mutable name string, read and written through a getter and setter.
 */
package com.soltenia.myx.event;

public class DeviceName {
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String name;

}
