/*
 * Reuses WebViewActivity's page, title bar and address row, showing the row and turning the right
 * title button into a print button. The go button loads the typed address. The print button
 * renders the web view to a bitmap and sends it to PrintfManager once a Bluetooth printer is
 * connected. Every other click goes to WebViewActivity's handler.
 */
package com.soltenia.myx.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RvImg;

/**
 * 网页打印: a web address is entered and loaded, and what the page shows is printed.
 */
@Route(path = "/activity/PrintWebViewActivity")
public class PrintWebViewActivity extends WebViewActivity {

    @Override
    public void initData() {
        titleView.setText("网页打印");
        rightView.setText("打印");
        urlLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_url_go:
                String url = urlEdt.getText().toString().trim();
                if (url.isEmpty()) {
                    showToast("请输入网址");
                    return;
                }
                // An entry without "://" gets the http scheme put in front; one that already has
                // it is loaded as typed.
                webView.loadUrl(url.contains("://") ? url : "http://" + url);
                break;
            case R.id.titlebar_right_tv:
                // getUrl stays null until a page has been loaded, so printing before any address
                // has been opened is refused.
                if (webView.getUrl() == null) {
                    showToast("请先打开网页");
                    return;
                }
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "打印中...");
                // The dialog is closed whatever code comes back; only code 1 is reported to the
                // user.
                PrintfManager.getInstance(this).printf(RvImg.ViewBitmap(webView), false, new PrintfResultCallBack() {
                    @Override
                    public void callBack(int code) {
                        ProgressDialog.getInstance().dismiss();
                        if (code == 1) {
                            showToast("打印完成");
                        }
                    }
                });
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }
}
