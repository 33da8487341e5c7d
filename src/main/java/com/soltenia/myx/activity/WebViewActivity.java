package com.soltenia.myx.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;

/**
 * A web page in a WebView, opened with the string extra "url" (a scanned link). The other web
 * screens share its layout: the agreement pages, the newbie guide and the web print.
 */
@Route(path = "/activity/WebViewActivity")
public class WebViewActivity extends BaseActivity {
    /** Pages shipped in the app's assets. */
    static final String ASSETS = "file:///android_asset/";

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_tv)
    TextView rightView;
    @BindView(R.id.web_url_layout)
    LinearLayout urlLayout;
    @BindView(R.id.web_url_edt)
    EditText urlEdt;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        load("网页", getIntent().getStringExtra("url"));
    }

    void load(String title, String url) {
        titleView.setText(title);
        webView.loadUrl(url);
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv, R.id.web_url_go})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.titlebar_tv) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int type) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
