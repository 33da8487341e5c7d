/*
 * Read-only holder of one server answer: a status code, a message, and a payload of type T. No
 * method here sets them.
 */
package com.soltenia.myx.base;

/**
 * Every server answer: {"status":101,"info":"...","data":...}; 101 is success.
 */
public class BaseResult<T> {
    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
