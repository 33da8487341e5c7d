package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth, not served): the outcome of a
 * share, reported by the stand-in Tencent.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
