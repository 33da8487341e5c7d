/*
 * Stores the title, the conversation list and the input into the activity's fields. It makes the
 * back, send and picture views call OnClickView through debounced listeners. unbind clears all of
 * them once; a second call throws.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the title, the conversation and the input and routes the back, send and picture clicks to
 * OnClickView; unbind undoes it.
 */
public class LetterActivity_ViewBinding implements Unbinder {
    private LetterActivity target;
    /**
     * These three views are kept only so unbind can detach their listeners.
     */
    private View letterBackView;
    private View letterSendView;
    private View letterImageView;

    @UiThread
    public LetterActivity_ViewBinding(LetterActivity target) {
        // The window's decor view is the root, so the ids are searched across the whole screen
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LetterActivity_ViewBinding(final LetterActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if its id is missing or its view has another type, so
        // layout mismatches surface while binding.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.letter_title, "field 'titleView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.letter_recycler, "field 'recyclerView'", RecyclerView.class);
        target.letterEdt = Utils.findRequiredViewAsType(source, R.id.letter_edt, "field 'letterEdt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.letter_back, "method 'OnClickView'");
        letterBackView = view;
        // The debouncing listener drops a click that comes before the previous click's re-enable
        // has run on the main thread, so a double tap on send reaches OnClickView once and sends
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.letter_send, "method 'OnClickView'");
        letterSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.letter_image, "method 'OnClickView'");
        letterImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any repeated unbind into an IllegalStateException instead of
        // a second teardown.
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.letterEdt = null;

        // Detaching matters because each anonymous listener keeps the activity through the
        // captured target.
        letterBackView.setOnClickListener(null);
        letterBackView = null;
        letterSendView.setOnClickListener(null);
        letterSendView = null;
        letterImageView.setOnClickListener(null);
        letterImageView = null;
    }
}
