/*
 * Scales a bitmap to the printer's width, passes it through OpenCV processing and sends the result
 * to the ESC printer, all on a cached thread pool. One shared instance is filled in on the first
 * getInstance call. Width and left offset depend on whether the "typeName" preference contains
 * "A4".
 */
package com.soltenia.myx.manage;

import android.content.Context;
import android.graphics.Bitmap;

import com.soltenia.myx.util.BitmapUtils;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.SharedPreUtils;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;

import org.opencv.manager.OpenCVManager;

public class PrintfManager {

    private Context context;
    private PrintfESCManager printfESCManager;
    private OpenCVManager openCVManager;
    private static SharedPreUtils sharedPre;

    /**
     * Only the first call uses context; later calls return the same instance and ignore the
     * argument. The application context is what gets stored in the context field.
     */
    public static PrintfManager getInstance(Context context) {
        if (PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
            PrintfManagerHolder.instance.printfESCManager = PrintfESCManager.getInstance(context);
            PrintfManagerHolder.instance.openCVManager = OpenCVManager.getInstance(context);
            sharedPre = SharedPreUtils.getInstance();
        }
        return PrintfManagerHolder.instance;
    }

    static class PrintfManagerHolder {
        private static PrintfManager instance = new PrintfManager();
    }

    /**
     * Returns at once, and the work and result callback happen on a pool thread. A fail from
     * OpenCV reports code 3 to the caller.
     */
    public void printf(final Bitmap bitmap, final boolean isText, final PrintfResultCallBack printfResultCallBack) {

        ThreadExecutorManager.getInstance(context)
                .getCachedThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Left offset for the printer: 5 for A4, 0 otherwise. Each print task has
                        // its own, which its bitmap callback reads.
                        final int lefts;
                        int maxWith = 0;
                        if (sharedPre.getValue("typeName", "").contains("A4")) {
                            maxWith = 1630;
                            lefts = 5;
                        } else {
                            maxWith = 384;
                            lefts = 0;
                        }
                        // Keeps the aspect ratio with integer math, multiplying before dividing:
                        // an 800x1200 bitmap at width 384 gives 384*1200/800 = 576.
                        int heights = maxWith * bitmap.getHeight() / bitmap.getWidth();

                        Bitmap modifyBitmap = null;
                        try {

                            modifyBitmap = BitmapUtils.handleBitmap(maxWith, heights, bitmap, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ProgressDialog.getInstance().dismiss();
                            ProgressDialog.getInstance().showTips(context, "打印失败");
                        }
                        // The processed bitmap reaches the printer only through callBack.
                        openCVManager.getHandleBitmap(modifyBitmap, isText, new OpenCVManager.GetBitmapCallBack() {
                            @Override
                            public void callBack(Bitmap bitmap) {
                                printfESCManager.printfBitmapSingle(bitmap, lefts, printfResultCallBack);
                            }

                            @Override
                            public void fail() {
                                if (printfResultCallBack != null) {
                                    printfResultCallBack.callBack(3);
                                }
                            }
                        });
                    }
                });

    }
}
