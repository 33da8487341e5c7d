/*
 * Puts MyQRCodeActivity's avatar, name and code image into its fields and sends clicks on the back
 * view to OnClickView. unbind nulls the three fields, removes the listener and throws if it is
 * called twice.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.util.CircleImageView;

/**
 * Binds the avatar, name and code image and routes the back click to OnClickView; unbind undoes
 * it.
 */
public class MyQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as cleared.
     */
    private MyQRCodeActivity target;
    private View qrBackView;

    @UiThread
    public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
        // The decor view is searched, so this only works after the activity's content has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if qr_head is missing or is not a CircleImageView; the
        // activity passes this view to GlideUtils.loadCircleImageView.
        target.headView = Utils.findRequiredViewAsType(source, R.id.qr_head, "field 'headView'", CircleImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.qr_name, "field 'nameView'", TextView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'codeView'", ImageView.class);
        View view;
        // The back view is bound for its click only, so it is kept here and not placed in an
        // activity field.
        view = Utils.findRequiredView(source, R.id.qr_back, "method 'OnClickView'");
        qrBackView = view;
        // The debouncing listener drops rapid repeat taps, so finish is not called twice by one
        // double tap.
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
        MyQRCodeActivity target = this.target;
        // A second unbind throws before touching qrBackView, which is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.nameView = null;
        target.codeView = null;

        // Removing the listener drops the view's reference to the activity.
        qrBackView.setOnClickListener(null);
        qrBackView = null;
    }
}
