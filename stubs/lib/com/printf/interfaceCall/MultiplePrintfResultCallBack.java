package com.printf.interfaceCall;

/**
 * Stand-in for the printer SDK's batch callback: a result per printed copy, per group (one bitmap
 * with its copies) and for the whole job; 1 means printed.
 */
public interface MultiplePrintfResultCallBack {
    void printfIndexResult(int result, int group, int index);

    void printfGroupCompleteResult(int group, int result);

    void printfCompleteResult(int result);
}
