/*
 * Decodes the picture once when the screen opens and shows it along with a strip count that can
 * range from 2 to 6. Print checks the Bluetooth link, then prints the strips in order, starting
 * each strip only when the previous one reports success. The progress dialog stays up through the
 * whole chain and is dismissed once, either at the end or at the first failure.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.util.ProgressDialog;

import java.io.File;

/**
 * 拼大图: prints the picture (extra "path") enlarged across several paper strips, one column of
 * the picture per strip, to be laid side by side. With extra "isDel" the picture file is deleted
 * when the screen closes.
 */
@Route(path = "/activity/MakeBigPhotoActivity")
public class MakeBigPhotoActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.big_photo_img)
    ImageView mImageView;
    @BindView(R.id.big_photo_number)
    TextView numberTv;
    String path;
    /**
     * When true, onDestroy deletes the file at path.
     */
    boolean isDel;
    /**
     * Decoded once in initView and cut into strips at every print.
     */
    Bitmap bitmap;
    /**
     * Strip count, kept between 2 and 6 by the minus and plus buttons.
     */
    int number = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_big_photo;
    }

    @Override
    public void initView() {
        mTitle.setText("拼大图");
        path = getIntent().getStringExtra("path");
        isDel = getIntent().getBooleanExtra("isDel", false);
        bitmap = BitmapFactory.decodeFile(path);
        mImageView.setImageBitmap(bitmap);
        numberTv.setText(number + "条");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.big_photo_jian, R.id.big_photo_jia, R.id.big_photo_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.big_photo_jian:
                // Clamped at the bottom, so tapping minus at 2 leaves it at 2.
                number = Math.max(2, number - 1);
                numberTv.setText(number + "条");
                break;
            case R.id.big_photo_jia:
                // Clamped at the top, so tapping plus at 6 leaves it at 6.
                number = Math.min(6, number + 1);
                numberTv.setText(number + "条");
                break;
            case R.id.big_photo_print:
                // Without a connection, printing is not started and the device screen is opened
                // instead.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "打印中...");
                printStrip(0);
                break;
        }
    }

    /** The index-th of number columns of the picture; the printer widens it to the paper. */
    static Bitmap strip(Bitmap bitmap, int number, int index) {
        // Integer division: a 1000-pixel-wide picture in 3 strips gives widths of 333 at x = 0,
        // 333 and 666. The rightmost column, 999, is in none of the strips.
        int width = bitmap.getWidth() / number;
        return Bitmap.createBitmap(bitmap, index * width, 0, width, bitmap.getHeight());
    }

    /** Prints the strips one after another, each once the one before it is done. */
    private void printStrip(final int index) {
        PrintfManager.getInstance(this).printf(strip(bitmap, number, index), false, new PrintfResultCallBack() {
            @Override
            public void callBack(final int code) {
                // The result callback may arrive off the main thread. The dialog, the toast and
                // the next print are therefore handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 1 counts as success. For example, with 3 strips, success on
                        // index 0 and 1 continues the chain, while success on index 2 ends it with
                        // the completion toast.
                        if (code == 1 && index + 1 < number) {
                            printStrip(index + 1);
                            return;
                        }
                        // Any code other than 1 stops the chain at that strip, and the remaining
                        // strips are not printed.
                        ProgressDialog.getInstance().dismiss();
                        showToast(code == 1 ? "打印完成" : "打印失败");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isDel) {
            // Runs after super.onDestroy, so the file is removed only as the screen goes away.
            new File(path).delete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
