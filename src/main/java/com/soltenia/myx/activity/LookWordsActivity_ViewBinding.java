/*
 * Takes the title, the input and the result text from the given root and stores them in the
 * activity. It makes the title and the translate button call OnClickView through debounced
 * listeners. unbind undoes it and throws if repeated.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the title, the text and its translation, and routes the title and translate clicks to
 * OnClickView.
 */
public class LookWordsActivity_ViewBinding implements Unbinder {
    private LookWordsActivity target;
    /**
     * Kept only so unbind can detach the listeners.
     */
    private View titlebarTvView;
    private View lookWordsBtnView;

    @UiThread
    public LookWordsActivity_ViewBinding(final LookWordsActivity target, View source) {
        this.target = target;

        View view;
        // The title is both a field and a click target, so it is found once and then cast.
        // findRequiredView throws when the id is absent.
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
        target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
        titlebarTvView = view;
        // The debouncing listener drops a click arriving before the previous click's re-enable has
        // run on the main thread, so a double tap on the title finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.look_words_edt, "field 'mEditText'", EditText.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.look_words_result, "field 'resultTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_words_btn, "method 'OnClickView'");
        lookWordsBtnView = view;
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
        LookWordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail the check above.
        this.target = null;

        target.mTitle = null;
        target.mEditText = null;
        target.resultTv = null;

        // Each listener captures the activity, so removing it releases that reference.
        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        lookWordsBtnView.setOnClickListener(null);
        lookWordsBtnView = null;
    }
}
