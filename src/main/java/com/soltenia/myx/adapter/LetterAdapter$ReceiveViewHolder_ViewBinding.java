/*
 * Fills the four view fields of LetterAdapter.ReceiveViewHolder from a row view and later clears
 * them. The constructor looks up each child of source by id and casts it to the field's type.
 * unbind nulls the same fields so the holder no longer holds its views. Here contentView is cast
 * to LinearLayout, matching the holder's field, whereas the sent-note binding uses TextView.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.util.CircleImageView;

public class LetterAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  private LetterAdapter.ReceiveViewHolder target;

  @UiThread
  public LetterAdapter$ReceiveViewHolder_ViewBinding(LetterAdapter.ReceiveViewHolder target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.item_receive_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.item_receive_img, "field 'contentView'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_receive_name, "field 'nameView'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_receive_headimg, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterAdapter.ReceiveViewHolder target = this.target;
    // unbind may run only once: it clears target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.contentView = null;
    target.nameView = null;
    target.circleImageView = null;
  }
}
