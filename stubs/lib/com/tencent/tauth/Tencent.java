package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth, a sign-in/share service that is not
 * served). It is not rebuilt: no QQ service can be reached from here, so every share is reported to
 * the listener as an error, as the SDK does when it cannot hand the share to QQ.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not available", "appId " + appId + ", " + params.getString("targetUrl")));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "Qzone is not available", "appId " + appId + ", " + params.getString("targetUrl")));
    }
}
