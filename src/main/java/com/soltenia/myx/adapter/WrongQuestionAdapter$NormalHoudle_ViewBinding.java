/*
 * Connects a WrongQuestionAdapter.NormalHoudle to its row by looking up five views by id in
 * source: the image, title, count text, click layout and check mark. unbind clears all five fields
 * and the target.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class WrongQuestionAdapter$NormalHoudle_ViewBinding implements Unbinder {
  private WrongQuestionAdapter.NormalHoudle target;

  @UiThread
  public WrongQuestionAdapter$NormalHoudle_ViewBinding(WrongQuestionAdapter.NormalHoudle target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row lacks that id or the view
    // has another type, so a mismatched layout fails when the holder is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.wrong_item_img, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.wrong_item_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.wrong_item_number, "field 'contentView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_wrong_question_layout, "field 'layout'", LinearLayout.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.wrong_item_check, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionAdapter.NormalHoudle target = this.target;
    // Bindings can be cleared only once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.contentView = null;
    target.layout = null;
    target.checkImg = null;
  }
}
