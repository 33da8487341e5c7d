/*
 * Wires CardOneActivity's views by hand. The constructor finds each view in source, fills the
 * activity's fields and sets debounced click listeners that call OnClickView. It keeps the clicked
 * views so that unbind can detach them.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.soltenia.myx.R;

/**
 * Binds the title and the card, and routes the title and print clicks to OnClickView; CardTwoActivity
 * is bound by it too.
 */
public class CardOneActivity_ViewBinding implements Unbinder {
    private CardOneActivity target;
    private View titlebarTvView;
    private View cardPrintView;

    /**
     * Only a constructor that takes a source exists here, so the caller supplies the root view; a
     * missing or wrongly typed view throws.
     */
    @UiThread
    public CardOneActivity_ViewBinding(final CardOneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
        target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
        // The title view is both a bound field and a click target, so it is also kept here for
        // unbind.
        titlebarTvView = view;
        // The debouncing listener drops repeat taps that come before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", SCardView.class);
        view = Utils.findRequiredView(source, R.id.card_print, "method 'OnClickView'");
        cardPrintView = view;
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
        CardOneActivity target = this.target;
        // Calling unbind twice throws; target is cleared first so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCardView = null;

        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        cardPrintView.setOnClickListener(null);
        cardPrintView = null;
    }
}
