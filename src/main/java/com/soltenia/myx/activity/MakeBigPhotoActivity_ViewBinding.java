/*
 * Puts a MakeBigPhotoActivity's title text, picture and number text into its fields. Clicks on the
 * title and on the big_photo_jian, big_photo_jia and big_photo_print views all go to the
 * activity's single OnClickView, which tells them apart by view id. Each clickable view is kept so
 * that unbind can take its listener off again. This class has only the two-argument constructor,
 * so the caller must supply the inflated root view to search. A second unbind throws.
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

/**
 * Binds the title, the picture and the strip count, and routes four clicks to OnClickView.
 */
public class MakeBigPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null target is how unbind tells that the bindings were already cleared.
     */
    private MakeBigPhotoActivity target;
    /**
     * The clickable views are kept only so that unbind can remove their listeners; none of them is
     * exposed to the activity.
     */
    private View titlebarTvView;
    private View bigPhotoJianView;
    private View bigPhotoJiaView;
    private View bigPhotoPrintView;

    @UiThread
    public MakeBigPhotoActivity_ViewBinding(final MakeBigPhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and it uses the description
        // string in that error, so a layout without titlebar_tv fails here at bind time.
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
        // The title is both a field and a click source, so it is looked up once and then cast;
        // castView throws if the view is not a TextView.
        target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
        titlebarTvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before handing the click to doClick,
        // so a double tap does not call OnClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // Views that are only fields use findRequiredViewAsType, which does the lookup and the
        // cast in one call and attaches no listener.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.big_photo_img, "field 'mImageView'", ImageView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.big_photo_number, "field 'numberTv'", TextView.class);
        // Bound for its click only, so no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.big_photo_jian, "method 'OnClickView'");
        bigPhotoJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.big_photo_jia, "method 'OnClickView'");
        bigPhotoJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // Also sent to OnClickView; the activity has to branch on big_photo_print's id to act on
        // it.
        view = Utils.findRequiredView(source, R.id.big_photo_print, "method 'OnClickView'");
        bigPhotoPrintView = view;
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
        MakeBigPhotoActivity target = this.target;
        // Calling unbind twice ends here with an exception instead of dereferencing views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.mTitle = null;
        target.mImageView = null;
        target.numberTv = null;

        // Removing each listener drops the anonymous class, which holds the activity, from the
        // view.
        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        bigPhotoJianView.setOnClickListener(null);
        bigPhotoJianView = null;
        bigPhotoJiaView.setOnClickListener(null);
        bigPhotoJiaView = null;
        bigPhotoPrintView.setOnClickListener(null);
        bigPhotoPrintView = null;
    }
}
