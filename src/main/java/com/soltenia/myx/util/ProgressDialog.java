/*
 * Keeps at most one waiting dialog for the whole app in a single shared instance, and performs
 * each show, tip and dismiss on the main thread. Calls from other threads are posted through the
 * main-looper handler. Each show closes any earlier dialog first, and closeDialog clears the
 * reference, so a second dismiss does nothing.
 */
package com.soltenia.myx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The one waiting dialog of the app: a message while work runs, dismissed from any thread.
 */
public class ProgressDialog {
    private static ProgressDialog instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public static synchronized ProgressDialog getInstance() {
        if (instance == null) {
            instance = new ProgressDialog();
        }
        return instance;
    }

    public void show(Context context) {
        showContent(context, "加载中...");
    }

    public void showContent(final Context context, final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                // A finishing activity gets no new dialog, but the old one has already been closed
                // above.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                dialog = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).create();
                dialog.show();
            }
        });
    }

    /** Like showContent, but the user may cancel it with back. */
    public void showContents(final Context context, final String text) {
        // Off the main thread both steps are posted in order, so setCancelable acts on the dialog
        // showContent just created, if there is one; on the main thread both steps run at once.
        showContent(context, text);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
            }
        });
    }

    /** A short tip, shown in place of the dialog. */
    public void showTips(final Context context, final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                // The toast uses the application context rather than the context passed in.
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is gone with its activity
            }
            // The reference is cleared even when dismiss failed, so the same dialog is never
            // dismissed twice.
            dialog = null;
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, so the dialog field has changed before the
        // call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
