/*
 * Does for LetterAdapter.SendViewHolder what the receive binding does for its holder. The
 * constructor finds the time, content, name and head-image views in source by id and casts them,
 * and unbind clears all four. contentView is cast to TextView here, so item_send_img must be a
 * TextView in the sent-note layout.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.util.CircleImageView;

public class LetterAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private LetterAdapter.SendViewHolder target;

  @UiThread
  public LetterAdapter$SendViewHolder_ViewBinding(LetterAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.item_send_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.item_send_img, "field 'contentView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_send_name, "field 'nameView'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_send_headimg, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterAdapter.SendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call throw instead of
    // running twice.
    this.target = null;

    target.timeView = null;
    target.contentView = null;
    target.nameView = null;
    target.circleImageView = null;
  }
}
