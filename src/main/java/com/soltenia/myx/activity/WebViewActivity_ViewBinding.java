/*
 * Connects a WebViewActivity to its layout. The constructor looks up the title-bar views, the URL
 * bar views and the WebView, stores each in the activity's fields, and sends clicks on the title,
 * the right title text and the go button to onViewClicked. unbind undoes all of it when the
 * activity ends. The three clickable views are kept here only so that unbind can remove their
 * listeners.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewTitle;

  private View viewRight;

  private View viewGo;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method. A
    // layout that drops an id therefore fails at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitle = view;
    // Debounced, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.titlebar_right_tv, "field 'rightView'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.urlLayout = Utils.findRequiredViewAsType(source, R.id.web_url_layout, "field 'urlLayout'", LinearLayout.class);
    target.urlEdt = Utils.findRequiredViewAsType(source, R.id.web_url_edt, "field 'urlEdt'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_url_go, "method 'onViewClicked'");
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightView = null;
    target.urlLayout = null;
    target.urlEdt = null;
    target.webView = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
