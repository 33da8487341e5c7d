/*
 * Fills a CommentInfoAdapter.HeadViewHolder's four fields from the header layout: the avatar
 * CircleImageView and the name, time and content TextViews. Each is found by its comment_head id
 * and checked for type, so a missing or mismatched view fails at construction. unbind sets the
 * fields back to null so the holder stops referencing those views, and it may run once per
 * binding.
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

public class CommentInfoAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CommentInfoAdapter.HeadViewHolder target;

  @UiThread
  public CommentInfoAdapter$HeadViewHolder_ViewBinding(CommentInfoAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.comment_head_circle, "field 'circleImageView'", CircleImageView.class);
    target.nileName = Utils.findRequiredViewAsType(source, R.id.comment_head_nikeName, "field 'nileName'", TextView.class);
    target.timeVIew = Utils.findRequiredViewAsType(source, R.id.comment_head_time, "field 'timeVIew'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_head_content, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoAdapter.HeadViewHolder target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.nileName = null;
    target.timeVIew = null;
    target.contentView = null;
  }
}
