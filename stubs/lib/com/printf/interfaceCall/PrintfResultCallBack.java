package com.printf.interfaceCall;

/**
 * Stand-in for the printer SDK's single-print callback: the result of one print, 1 when it was
 * printed.
 */
public interface PrintfResultCallBack {
    void callBack(int result);
}
