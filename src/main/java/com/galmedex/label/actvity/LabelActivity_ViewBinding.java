/*
 * Fills LabelActivity's view fields from its layout and empties them again. A constructor looks up
 * each of thirteen ids under a source view, checks the view's class and stores it in the
 * activity's matching field. unbind later sets every one of those fields back to null. The binding
 * has to be built once the activity's layout exists, since each lookup fails when its view is
 * missing. unbind may run only once per binding.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.labelView.LabelView;
import com.soltenia.myx.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // The decor view is the window's root, so the lookups cover the whole content layout set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or its view is not of the
    // given class; the quoted string names the field in that message.
    target.label_view = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'label_view'", LabelView.class);
    target.rv_a_label_print_tools = Utils.findRequiredViewAsType(source, R.id.rv_a_label_print_tools, "field 'rv_a_label_print_tools'", RecyclerView.class);
    target.tv_a_label_print_labelH = Utils.findRequiredViewAsType(source, R.id.tv_a_label_print_labelH, "field 'tv_a_label_print_labelH'", TextView.class);
    target.rl_a_label_print_drafts = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_drafts, "field 'rl_a_label_print_drafts'", RelativeLayout.class);
    target.fl_a_label_att = Utils.findRequiredViewAsType(source, R.id.fl_a_label_att, "field 'fl_a_label_att'", FrameLayout.class);
    target.rl_a_label_print_save_as = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_save_as, "field 'rl_a_label_print_save_as'", RelativeLayout.class);
    target.rl_a_label_print_save = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_save, "field 'rl_a_label_print_save'", RelativeLayout.class);
    target.setWidthLayout = Utils.findRequiredViewAsType(source, R.id.setWidthLayout, "field 'setWidthLayout'", Button.class);
    target.sp_a_label_print_Hcatalog = Utils.findRequiredViewAsType(source, R.id.sp_a_label_print_Hcatalog, "field 'sp_a_label_print_Hcatalog'", Spinner.class);
    target.rl_a_label_print_back = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_back, "field 'rl_a_label_print_back'", RelativeLayout.class);
    target.rl_label_print_printer = Utils.findRequiredViewAsType(source, R.id.rl_label_print_printer, "field 'rl_label_print_printer'", RelativeLayout.class);
    target.rl_a_label_print_bin = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_bin, "field 'rl_a_label_print_bin'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are.
    LabelActivity target = this.target;
    // A second unbind finds target already null and stops here, without touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbind.
    target.label_view = null;
    target.rv_a_label_print_tools = null;
    target.tv_a_label_print_labelH = null;
    target.rl_a_label_print_drafts = null;
    target.fl_a_label_att = null;
    target.rl_a_label_print_save_as = null;
    target.rl_a_label_print_save = null;
    target.setWidthLayout = null;
    target.sp_a_label_print_Hcatalog = null;
    target.rl_a_label_print_back = null;
    target.rl_label_print_printer = null;
    target.rl_a_label_print_bin = null;
    target.root = null;
  }
}
