/*
 * Tests the print preview. A generated grey picture is opened by route, optionally adjusted in the
 * print settings sheet, and printed to the test printer, whose pages come back as bitmaps for
 * pixel checks. setAndPrint ties the settings sheet to a print tap, and blackDots measures the
 * result along one row. Covered are the default dithered print, text mode, batches of copies, a
 * picture too flat to scale, printing with no printer, and a tall picture sent to the tile viewer.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadImgActivityTest {

    /** A picture file of one grey, as a photo or a screenshot would be. */
    private static String picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF909090);
        // Every call writes the same file in the app's files folder, so each picture replaces the
        // one before.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opens the preview as the Home tab does: the picture's path, no flag. */
    private static LoadImgActivity open(String url, int flag) throws Exception {
        return Routes.open(ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", url).withInt("flag", flag));
    }

    /**
     * Opens the print settings, taps the given buttons, closes the sheet and taps print once the
     * screen's one-second click guard allows it. Returns the settings sheet.
     */
    private static Dialog setAndPrint(LoadImgActivity activity, int... buttons) throws Exception {
        TestServer.click(activity, R.id.print_setting_tv);
        Dialog settings = ShadowDialog.getLatestDialog();
        for (int button : buttons) {
            settings.findViewById(button).performClick();
        }
        // Dismissing the sheet and idling the looper lets the screen apply the chosen settings
        // before the print tap.
        settings.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100);
        TestServer.click(activity, R.id.print_load_btn);
        return settings;
    }

    /**
     * Counts only the middle row's dots that are exactly black. That is enough to tell an
     * all-white row, an all-black row and a mix apart.
     */
    private static int blackDots(Bitmap page) {
        int black = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            if (page.getPixel(x, page.getHeight() / 2) == Color.BLACK) {
                black++;
            }
        }
        return black;
    }

    @Test
    public void printsOneDitheredCopy() throws Exception {
        File printer = Routes.connectPrinter();
        LoadImgActivity activity = open(picture(300, 200), 0);
        TestServer.click(activity, R.id.print_load_btn);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
        List<Bitmap> printed = Routes.printed(printer);
        assertEquals(1, printed.size());
        // Pages come out 384 dots wide. A 300 by 200 picture is scaled by 384/300 = 1.28, which
        // gives 200 × 1.28 = 256 rows.
        assertEquals(384, printed.get(0).getWidth());
        assertEquals(256, printed.get(0).getHeight());
        int black = blackDots(printed.get(0));
        // Neither 0 nor all 384 dots: the mid grey is dithered into a mix of black and white dots.
        assertTrue(black > 0 && black < 384);
    }

    @Test
    public void textModePrintsGreyAsPaper() throws Exception {
        File printer = Routes.connectPrinter();
        LoadImgActivity activity = open(picture(300, 200), 0);
        setAndPrint(activity, R.id.print_set_txt);
        assertEquals("文本/适中", ((TextView) activity.findViewById(R.id.print_setting_tv)).getText().toString());
        TestServer.waitFor(() -> Routes.printed(printer).size() == 1);
        // In text mode the same grey prints as blank paper, so the middle row has no black dots.
        assertEquals(0, blackDots(Routes.printed(printer).get(0)));
    }

    @Test
    public void printsCopiesAsABatch() throws Exception {
        File printer = Routes.connectPrinter();
        LoadImgActivity activity = open(picture(300, 200), 0);
        // One minus press and then two plus presses leave the copy count showing 3.
        Dialog settings = setAndPrint(activity, R.id.print_set_jian, R.id.print_set_jia, R.id.print_set_jia);
        assertEquals("3", ((TextView) settings.findViewById(R.id.print_set_number)).getText().toString());
        // Waits until all three pages have printed and the latest dialog has closed.
        TestServer.waitFor(() -> Routes.printed(printer).size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, Routes.printed(printer).size());
    }

    @Test
    public void aBatchWhosePictureCannotBeResizedPrintsNothing() throws Exception {
        File printer = Routes.connectPrinter();
        // Scaled to 384 wide, a 1000 by 1 picture would be 384/1000 = 0.384 rows tall. The plus
        // press makes the job a batch.
        LoadImgActivity activity = open(picture(1000, 1), 0);
        setAndPrint(activity, R.id.print_set_jia);
        assertEquals("打印失败", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the printer: the failed batch prints no page at all.
        assertEquals(0, Routes.printed(printer).size());
    }

    @Test
    public void withoutPrinterAsksToConnect() throws Exception {
        // No connectPrinter call is made here, so no device is connected.
        LoadImgActivity activity = open(picture(300, 200), 0);
        TestServer.click(activity, R.id.print_load_btn);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPictureOpensInTheTileViewer() throws Exception {
        // A 100 by 1000 picture opened with flag 2 shows in sub_imageview, and the scroll view is
        // hidden.
        LoadImgActivity activity = open(picture(100, 1000), 2);
        assertEquals(View.GONE, activity.findViewById(R.id.load_scrollview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sub_imageview).getVisibility());
    }
}
