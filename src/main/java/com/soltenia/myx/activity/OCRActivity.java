/*
 * Loads a text file as UTF-8 into an editable field and prints that field as a picture. The set
 * button hands the field to TXTDialog for styling. The print button first requires a connected
 * Bluetooth printer and sends the user to the device screen if there is none; otherwise it renders
 * the field to a bitmap, passes it to PrintfManager, and hides a progress dialog when the callback
 * reports back.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.dialog.TXTDialog;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RvImg;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文本打印: shows a text file (string extra "path": a shared or listed .txt file, or the text that
 * OcrPhotoActivity recognised), lets its style be set, and prints it as a picture.
 */
public class OCRActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.ocr_text)
    EditText textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr;
    }

    @Override
    public void initView() {
        titleView.setText("文本打印");
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("path");
        try {
            textView.setText(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            showToast("文件不存在");
            finish();
        }
    }

    @OnClick({R.id.titlebar_tv, R.id.ocr_txt_set, R.id.ocr_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.ocr_txt_set:
                TXTDialog.getInstance().show(this, textView);
                break;
            case R.id.ocr_print:
                // Without a connection nothing is printed; the device screen opens so the user can
                // connect and tap print again.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                // The cursor is not printed.
                textView.setCursorVisible(false);
                ProgressDialog.getInstance().showContent(this, "打印中...");
                // The callback restores the cursor and closes the dialog whatever the code. Only
                // code 1 shows a completion toast; any other code ends silently.
                PrintfManager.getInstance(this).printf(RvImg.ViewBitmap(textView), true, new PrintfResultCallBack() {
                    @Override
                    public void callBack(int code) {
                        ProgressDialog.getInstance().dismiss();
                        textView.setCursorVisible(true);
                        if (code == 1) {
                            showToast("打印完成");
                        }
                    }
                });
                break;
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
}
