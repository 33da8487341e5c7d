/*
 * Fills a CommentInfoAdapter.NornalViewHolder from a reply row: the avatar CircleImageView, the
 * name, time and content TextViews and the enclosing LinearLayout. They are looked up by
 * comment_item ids, the same ids CommentAdapter's row layout uses. Each lookup fails if the view
 * is missing or of another type. unbind nulls all five fields and works once.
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

public class CommentInfoAdapter$NornalViewHolder_ViewBinding implements Unbinder {
  private CommentInfoAdapter.NornalViewHolder target;

  @UiThread
  public CommentInfoAdapter$NornalViewHolder_ViewBinding(CommentInfoAdapter.NornalViewHolder target,
      View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.comment_item_circle, "field 'circleImageView'", CircleImageView.class);
    target.nileName = Utils.findRequiredViewAsType(source, R.id.comment_item_nikeName, "field 'nileName'", TextView.class);
    target.timeVIew = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'timeVIew'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'contentView'", TextView.class);
    // linearLayout is the view that receives the row's padding and click listener in
    // CommentInfoAdapter.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.comment_item_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoAdapter.NornalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.nileName = null;
    target.timeVIew = null;
    target.contentView = null;
    target.linearLayout = null;
  }
}
