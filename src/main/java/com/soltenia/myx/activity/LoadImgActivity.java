/*
 * Shows an image file as a print preview and sends it to a Bluetooth printer, either as one copy
 * or as several pages. After ARouter fills url and flag, initView decodes the file twice: bitmap
 * for display and printBitmap as the unfiltered print source. OnClickView throttles title,
 * settings and print taps. The print branch reads printSetDialog, which exists only after settings
 * is tapped, to choose between a single print through PrintfManager and printMorePage.
 * printMorePage resizes and filters a copy and queues one ESC entry per page.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.dialog.PrintSetDialog;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.util.BitmapUtils;
import com.soltenia.myx.util.GlideUtils;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.ProgressDialog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;
import com.printf.model.ESCPrinterModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.manager.OpenCVManager;

@Route(path = "/activity/LoadImgActivity")
public class LoadImgActivity extends BaseActivity {
    /**
     * Minimum gap in milliseconds between taps that OnClickView handles.
     */
    private final static int FAST_CLICK_DELAY_TIME = 1000;
    @BindView(R.id.print_setting_tv)
    TextView printSet;
    /**
     * Injected from the intent extra "flag". A value of 0 selects the filtered preview path in
     * initView; any other value selects the plain or long-image path.
     */
    @Autowired
    int flag;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @Autowired
    String url;
    Bitmap bitmap;
    Bitmap tempBitmap;
    private PrintSetDialog printSetDialog;
    @BindView(R.id.sub_imageview)
    SubsamplingScaleImageView scaleImageView;
    @BindView(R.id.load_scrollview)
    ScrollView scrollView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    /**
     * Decoded separately from bitmap, so the preview filters applied to bitmap never reach what
     * gets printed.
     */
    private Bitmap printBitmap;
    private long lastClickTime = 0;
    /**
     * With MAX_SIZE and MAX_SCALE, an image at least 4096 pixels high, or whose height-to-width
     * quotient exceeds 8, is shown in the subsampling view instead of the ImageView.
     */
    private final static int MAX_SIZE = 4096;
    private final static int MAX_SCALE = 8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_img;
    }

    @Override
    public void initView() {
        // Injection must come first because url and flag are read right below.
        ARouter.getInstance().inject(this);
        File file = new File(url);
        bitmap = BitmapFactory.decodeFile(file.getPath());
        printBitmap = BitmapFactory.decodeFile(file.getPath());
        MLog.i("path:" + url);
        if (flag == 0) {
            try {
                // The processing runs inside the init callback, so ivBig is filled only once
                // OpenCV is ready. The steps apply gamma correction, then sharpening, then the
                // Floyd grey conversion with 128 passed in, and each step replaces bitmap.
                OpenCVManager.getInstance(this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                    @Override
                    public void callBack() {
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(bitmap);
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(bitmap);
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(bitmap, 128);
                        GlideUtils.loaadBigImage(bitmap, ivBig);
                    }
                });
            } catch (Exception ex) {
                // If starting initialisation throws, a load-failed tip is shown instead of the
                // image.
                ProgressDialog.getInstance().showTips(LoadImgActivity.this, "图片加载失败！");
            }
        } else {
            scaleImageView.setMaxScale(10);
            int height = bitmap.getHeight();
            int with = bitmap.getWidth();
            // height / with is integer division. For a 1000x120 image, 1000/120 = 8, which stays
            // on this branch; a 1000x110 image gives 9 and takes the long-image branch.
            if (height < MAX_SIZE && (height / with) <= MAX_SCALE) {
                //未超过尺寸和比例限制时直接加载
                GlideUtils.loaadBigImage(url, ivBig);
            } else {
                MLog.i("长图");
                // For long images the scroll view wrapper is hidden and the subsampling view is
                // shown. It starts at the scale from GlideUtils.getImageScale, anchored at 0,0.
                scrollView.setVisibility(View.GONE);
                scaleImageView.setVisibility(View.VISIBLE);
                float scale = GlideUtils.getImageScale(LoadImgActivity.this, url);
                scaleImageView.setImage(ImageSource.uri(url), new ImageViewState(scale, new PointF(0, 0), 0));
            }
        }
    }

    @Override
    public void initData() {
        titleView.setText("打印预览");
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


    @OnClick({R.id.titlebar_tv, R.id.print_setting_tv, R.id.print_load_btn})
    public void OnClickView(View view) {
        // Taps within FAST_CLICK_DELAY_TIME of the last handled tap are ignored, and lastClickTime
        // updates only when a tap gets through. After a tap handled at 0 ms, a tap at 900 ms is
        // dropped and a tap at 1500 ms is handled.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_setting_tv:
                // A new dialog is built on every tap. It receives the displayed bitmap and ivBig,
                // and its result string replaces the settings label text. printBitmap is then
                // given to it as a bitmap source.
                printSetDialog = new PrintSetDialog();
                printSetDialog.show(this, bitmap, ivBig, new PrintSetDialog.SetDialogResult() {
                    @Override
                    public void ResultPrintSet(String result) {
                        printSet.setText(result);
                    }
                });
                printSetDialog.setBitmapRes(printBitmap);
                break;
            case R.id.print_load_btn:
                // Without a connected device, the user is sent to AddDeviceActivity and nothing is
                // printed.
                if (!BluetoothManager.getInstance(LoadImgActivity.this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                } else {
                    // Printing several pages requires settings to have been opened. Without a
                    // dialog, or with a page count of 1 or less, a single copy is printed.
                    if (printSetDialog != null && printSetDialog.getPage() > 1) {
                        printMorePage();
                        return;
                    }
                    //单张打印
                    ProgressDialog.getInstance().showContents(LoadImgActivity.this, "正在打印...");
                    // When no dialog exists, the boolean argument defaults to false.
                    PrintfManager.getInstance(LoadImgActivity.this).printf(printBitmap, printSetDialog == null ? false : printSetDialog.getPrintBoolean(), new PrintfResultCallBack() {
                        @Override
                        public void callBack(int msgResult) {
                            ProgressDialog.getInstance().dismiss();
                            // The progress dialog closes for any result, but the completion toast
                            // appears only when msgResult is 1.
                            if (msgResult == 1) {
                                showToast("打印完成");
                            }
                            ThreadExecutorManager.getInstance(LoadImgActivity.this).getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    //多张打印
    private void printMorePage() {
        ProgressDialog.getInstance().showContent(this, "正在打印...");
        // All resizing, filtering and queueing happens in the OpenCV init callback, after the
        // library is ready.
        OpenCVManager.getInstance(LoadImgActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
            @Override
            public void callBack() {
                int printLeft = 0;
                // Output width is 384 by default. When the saved "typeName" contains "A4", width
                // is 1536 with a left offset of 13. Height keeps the aspect ratio: a 1000x1500
                // source at width 384 gives 384*1500/1000 = 576, with the multiplication done
                // before the integer division.
                int printWidth = 384;
                if (sharedPre.getValue("typeName", "").contains("A4")) {
                    printWidth = 1536;
                    printLeft = 13;
                }
                int printHeight = printWidth * printBitmap.getHeight() / printBitmap.getWidth();  //设置等比
                //处理图片大小
                try {
                    // If resizing fails, progress closes, a failure tip appears, and nothing is
                    // queued.
                    tempBitmap = BitmapUtils.handleBitmap(printWidth, printHeight, printBitmap, 0);
                } catch (Exception ex) {
                    ProgressDialog.getInstance().dismiss();
                    ProgressDialog.getInstance().showTips(LoadImgActivity.this, "打印失败");
                    return;
                }
                //处理图片
                tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(tempBitmap);
                // printSetDialog is non-null here because OnClickView calls printMorePage only
                // after checking it. Its flag adds a black-and-white pass between gamma correction
                // and sharpening.
                if (printSetDialog.getPrintBoolean()) {
                    tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).blackAndWhite(tempBitmap);
                }
                tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(tempBitmap);
                tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(tempBitmap, 128);
                //ESC连续打印使用
                List<ESCPrinterModel> list = new ArrayList<>();
                // Every entry shares the same tempBitmap and left offset, with number 1. A page
                // count of 3 therefore queues three identical entries.
                for (int i = 0; i < printSetDialog.getPage(); i++) {
                    ESCPrinterModel escPrinterModel = new ESCPrinterModel();
                    escPrinterModel.setBitmap(tempBitmap);
                    escPrinterModel.setLeft(printLeft);
                    escPrinterModel.setNumber(1);
                    list.add(escPrinterModel);
                }
                // Only printfCompleteResult closes the progress dialog; the per-image and
                // per-group callbacks only log.
                PrintfESCManager.getInstance(LoadImgActivity.this).printfESCPrinterModelAsync(list, new MultiplePrintfResultCallBack() {
                    @Override
                    public void printfIndexResult(int printIndexResult, int groupNumber, int index) {
                        MLog.e("多张图片连续打印，第" + groupNumber + "组的第" + index + "张的打印结果是" + printIndexResult);
                    }

                    @Override
                    public void printfCompleteResult(int printResult) {
                        ProgressDialog.getInstance().dismiss();
                        MLog.e("多张图片连续打印，完成 结果是:" + printResult);
                    }

                    @Override
                    public void printfGroupCompleteResult(int groupNumber, int printResult) {
                        MLog.e("多张图片连续打印，第" + groupNumber + "组完成 结果是:" + printResult);
                    }
                });
            }
        });
    }
}
