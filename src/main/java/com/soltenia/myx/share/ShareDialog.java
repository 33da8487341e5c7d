/*
 * Shows the share sheet as a full-width dialog pinned to the bottom of the window, and forwards
 * each user action to a single OnShareListener. The platform grid comes from a
 * SharePlatformAdapter, which calls back into onPlatform on a tap. The close button, the dismissal
 * and a cancelling touch outside each check that a listener is set before calling it.
 */
package com.soltenia.myx.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;

/**
 * The share sheet: a title, the platforms (SharePlatformAdapter) and a close button, at the bottom
 * of the screen. What the user does goes to the OnShareListener.
 */
public class ShareDialog extends Dialog {
    private final TextView title;
    private OnShareListener listener;

    public ShareDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_share);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // A touch outside cancels the dialog, which is what lets onTouchEvent report it.
        setCanceledOnTouchOutside(true);
        title = findViewById(R.id.share_title);
        RecyclerView platforms = findViewById(R.id.share_platforms);
        // Five columns fit the adapter's five platforms on one row.
        platforms.setLayoutManager(new GridLayoutManager(activity, 5));
        platforms.setAdapter(new SharePlatformAdapter(this));
        // The close button only notifies the listener and does not dismiss the dialog itself, so
        // the listener decides whether the sheet closes.
        findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCloseBtn(ShareDialog.this);
                }
            }
        });
        // Runs for every way the dialog goes away, including the cancel caused by a touch outside.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(ShareDialog.this);
                }
            }
        });
    }

    public ShareDialog setShareTitle(String text) {
        title.setText(text);
        return this;
    }

    public ShareDialog setOnShareListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    void onPlatform(SharePlatformAdapter.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onClickSharePlatform(this, holder, position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog's own handling returns true only when this touch cancelled the dialog from
        // outside, so onTouchOutSide fires just then.
        boolean outside = super.onTouchEvent(event);
        if (outside && listener != null) {
            listener.onTouchOutSide(this);
        }
        return outside;
    }
}
