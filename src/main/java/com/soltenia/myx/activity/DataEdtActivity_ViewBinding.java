/*
 * Fills the activity's name, signature and avatar fields from its views. It wires back, avatar and
 * save to OnClickView through debounced listeners. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.util.CircleImageView;

/**
 * Binds the avatar, name and signature inputs and routes the back, avatar and save clicks to
 * OnClickView; unbind undoes it.
 */
public class DataEdtActivity_ViewBinding implements Unbinder {
    private DataEdtActivity target;
    /**
     * These three references exist only so unbind can remove the listeners.
     */
    private View dataEdtBackView;
    private View dataEdtHeadView;
    private View dataEdtSaveView;

    @UiThread
    public DataEdtActivity_ViewBinding(DataEdtActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // screen content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataEdtActivity_ViewBinding(final DataEdtActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // mismatched layout fails while binding.
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.data_edt_name, "field 'nameEdt'", EditText.class);
        target.signatureEdt = Utils.findRequiredViewAsType(source, R.id.data_edt_signature, "field 'signatureEdt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.data_edt_back, "method 'OnClickView'");
        dataEdtBackView = view;
        // The debouncing listener ignores a click that comes before the previous click's re-enable
        // has run on the main thread, so a double tap on back reaches OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // The avatar is both a field and a click target, so it is found once and then cast.
        // castView throws if the layout element is not a CircleImageView.
        view = Utils.findRequiredView(source, R.id.data_edt_head, "field 'headView' and method 'OnClickView'");
        target.headView = Utils.castView(view, R.id.data_edt_head, "field 'headView'", CircleImageView.class);
        dataEdtHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_edt_save, "method 'OnClickView'");
        dataEdtSaveView = view;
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
        DataEdtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind throw instead of acting on
        // views already released.
        this.target = null;

        target.nameEdt = null;
        target.signatureEdt = null;
        target.headView = null;

        // Each listener captures the activity, so it is detached as well as nulled.
        dataEdtBackView.setOnClickListener(null);
        dataEdtBackView = null;
        dataEdtHeadView.setOnClickListener(null);
        dataEdtHeadView = null;
        dataEdtSaveView.setOnClickListener(null);
        dataEdtSaveView = null;
    }
}
