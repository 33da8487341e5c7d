/*
 * Preview and print screen for banner text. It reads the text and orientation flag from the route
 * extras, shows one character per row in a vertical list, and prints a bitmap captured from that
 * list. The settings dialog gets its own capture as a preview and writes its summary to printSet;
 * its copy count and print flag are read when printing. Printing needs a Bluetooth connection, or
 * else routes to /activity/AddDeviceActivity. Copies are sent one at a time, each started from the
 * result of the one before.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.SheetInfoAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.dialog.PrintSetDialog;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RvImg;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.ThreadExecutorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/BigBannerInfoActivity")
public class BigBannerInfoActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.rv_big_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.print_setting_tv)
    TextView printSet;
    /**
     * Filled by ARouter.inject in initView, and it must be in the launching intent, since the loop
     * there reads its length.
     */
    @Autowired
    String info;
    /**
     * Passed to the adapter; it stays 0 when the extra is absent.
     */
    @Autowired
    int flag;
    SheetInfoAdapter adapter;
    /**
     * Kept in a field so every copy reprints this same capture.
     */
    Bitmap bitmap;
    /**
     * Null until the settings view is tapped; each tap replaces it, so printing reads the latest
     * dialog's values.
     */
    private PrintSetDialog printSetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_banner_info;
    }

    @Override
    public void initView() {
        titleView.setText("预览");
        // Injection must come before the adapter setup below, which reads both flag and info.
        ARouter.getInstance().inject(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SheetInfoAdapter();
        adapter.setFlag(flag);
        List<String> split = new ArrayList<>();
        // One row per UTF-16 char: "AB" gives the rows "A" and "B".
        for (int i = 0; i < info.length(); i++) {
            split.add(info.charAt(i)+"");
        }
        adapter.setListData(split);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.print_setting_tv, R.id.big_info_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_setting_tv://拉起打印设置界面
                printSetDialog = new PrintSetDialog();
                Bitmap preview = RvImg.RecyclerViewBitmap(mRecyclerView);
                printSetDialog.show(BigBannerInfoActivity.this,
                        preview, new ImageView(BigBannerInfoActivity.this), new PrintSetDialog.SetDialogResult() {
                            @Override
                            public void ResultPrintSet(String setting) {
                                printSet.setText(setting);
                            }
                        });
                printSetDialog.setBitmapRes(preview);
                break;
            case R.id.big_info_print://打印
                // Checked before the progress dialog opens, so none is left showing when no device
                // is connected.
                if (!BluetoothManager.getInstance(BigBannerInfoActivity.this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity")
                            .navigation();
                    return;
                }
                ProgressDialog.getInstance().showContent(BigBannerInfoActivity.this, "打印中...");
                // Captured once per print tap, before the first copy is sent.
                bitmap = RvImg.RecyclerViewBitmap(mRecyclerView);
                // With no dialog opened yet, one copy prints with the print flag false.
                final boolean isText = printSetDialog != null && printSetDialog.getPrintBoolean();
                PrintfManager.getInstance(BigBannerInfoActivity.this).printf(bitmap, isText, new PrintfResultCallBack() {
                    // Counts the copies still to print. With getPage 3 and all successes, the
                    // callbacks take it to 2, then 1, then 0, and it stops after the third copy. A
                    // page count of 0 or 1 prints once.
                    int copies = printSetDialog == null ? 1 : printSetDialog.getPage();

                    @Override
                    public void callBack(int code) {
                        // Each printed copy sends the next; the last one, or a failure, closes the
                        // progress dialog with its toast.
                        if (code == 1 && --copies > 0) {
                            PrintfManager.getInstance(BigBannerInfoActivity.this).printf(bitmap, isText, this);
                            return;
                        }
                        ProgressDialog.getInstance().dismiss();
                        // Code 1 means success here; any other code shows the failure toast.
                        showToast(code == 1 ? "打印完成" : "打印失败");
                        ThreadExecutorManager.getInstance(BigBannerInfoActivity.this).getHandler()
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                    }
                });
                break;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into Constant.APP_CACHE_IMAGE and creates the folder
     * if needed; IO errors are printed, not thrown.
     */
    private void saveImg(Bitmap bitmap) {
        String path = Constant.APP_CACHE_IMAGE;
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named by the current millisecond time; a file with the same name is deleted and created
        // again.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            MLog.i("图片宽：" + bitmap.getWidth());
            MLog.i("图片高：" + bitmap.getHeight());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading and error hooks from BaseActivity are left empty here.
     */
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
