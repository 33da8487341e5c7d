/*
 * A Butter Knife binder for LoadingFileActivity. It looks up the four annotated views under a root
 * view, stores them in the activity's fields, and sends clicks on the title text and the right
 * image to OnClickView. unbind nulls those fields and detaches both listeners.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class LoadingFileActivity_ViewBinding implements Unbinder {
  private LoadingFileActivity target;

  private View titleClickView;
  private View rightImgClickView;

  @UiThread
  public LoadingFileActivity_ViewBinding(LoadingFileActivity target) {
    // The window's decor view is used as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingFileActivity_ViewBinding(final LoadingFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleClickView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one finish or
    // capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.loading_file, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_right_img, "field 'imageView' and method 'OnClickView'");
    target.imageView = Utils.castView(view, R.id.titlebar_right_img, "field 'imageView'", ImageView.class);
    rightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.tencentWebView, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFileActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.relativeLayout = null;
    target.imageView = null;
    target.webview = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    rightImgClickView.setOnClickListener(null);
    rightImgClickView = null;
  }
}
