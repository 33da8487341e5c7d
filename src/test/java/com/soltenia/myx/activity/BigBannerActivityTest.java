/*
 * Tests of the big banner flow. BigBannerActivity takes text and an orientation, and its print
 * button opens BigBannerInfoActivity with that text. Printing there writes page images into the
 * folder returned by Routes.connectPrinter. NATIVE graphics mode gives bitmaps real pixels, which
 * inkExtent and sameAs depend on. The tests cover the empty-text refusal, cell count and rotation,
 * the settings label, page width, the ink's orientation, mode and copy changes, and a failed print
 * closing its dialog.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigBannerActivityTest {

    /** Types the text, picks the orientation and opens the preview as the print button does. */
    private static BigBannerInfoActivity preview(String text, int orientation) throws Exception {
        BigBannerActivity banner = Routes.open("/activity/BigBannerActivity");
        ((EditText) banner.findViewById(R.id.big_edt)).setText(text);
        // orientation is a view id, big_heng or big_shu, tapped like the user would.
        TestServer.click(banner, orientation);
        TestServer.click(banner, R.id.big_print);
        Intent next = Routes.nextStarted();
        // The typed text reaches the preview through the "info" extra.
        assertEquals(text, next.getStringExtra("info"));
        return Routes.open(next);
    }

    /** Prints the preview and returns the page printed last. */
    private static Bitmap print(BigBannerInfoActivity info, File printer) throws Exception {
        // Clearing toasts makes waitFor match this print's completion toast, not one left over
        // from an earlier print.
        ShadowToast.reset();
        TestServer.click(info, R.id.big_info_print);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        List<Bitmap> pages = Routes.printed(printer);
        return pages.get(pages.size() - 1);
    }

    @Test
    public void bannerIsLaidOutRotatedAndPrinted() throws Exception {
        File printer = Routes.connectPrinter();
        BigBannerActivity banner = Routes.open("/activity/BigBannerActivity");
        EditText text = banner.findViewById(R.id.big_edt);
        TestServer.click(banner, R.id.big_print);
        // With empty text the print button only shows a toast and starts nothing, so nextStarted
        // is null.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(Routes.nextStarted());

        text.setText("开业大吉");
        // Runs the posted work from the text change before the cells and counter are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cells = banner.findViewById(R.id.big_rv);
        // Four characters give four cells and the counter 4/30.
        assertEquals(4, cells.getAdapter().getItemCount());
        assertEquals("4/30", ((TextView) banner.findViewById(R.id.big_text_length)).getText().toString());
        TestServer.click(banner, R.id.big_heng);
        // After the big_heng tap, each cell is rotated by 270 degrees.
        assertEquals(270f, cells.getChildAt(0).getRotation(), 0);
        assertTrue(banner.findViewById(R.id.big_heng).isSelected());

        TestServer.click(banner, R.id.big_print);
        Intent next = Routes.nextStarted();
        // The horizontal choice travels as flag 1.
        assertEquals(1, next.getIntExtra("flag", -1));
        BigBannerInfoActivity info = Routes.open(next);
        assertEquals(4, ((RecyclerView) info.findViewById(R.id.rv_big_info)).getAdapter().getItemCount());

        // Both toggles in the settings dialog are tapped, and the label on the preview screen
        // reflects the choice once the dialog is dismissed.
        TestServer.click(info, R.id.print_setting_tv);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.print_set_img).performClick();
        settings.findViewById(R.id.print_set_txt).performClick();
        settings.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文本/适中", ((TextView) info.findViewById(R.id.print_setting_tv)).getText().toString());

        // The printed page is 384 pixels wide, and this single print produced exactly one page.
        assertEquals(384, print(info, printer).getWidth());
        assertEquals(1, Routes.printed(printer).size());
    }

    /** The dark pixels' extent across and along the paper. */
    private static int[] inkExtent(Bitmap page) {
        // Starting left and top at the maximum and right and bottom at -1 lets the first dark
        // pixel set all four. A page with no dark pixels gives negative sizes, for example -1-384
        // = -385 across a 384-wide page.
        int left = page.getWidth(), right = -1, top = page.getHeight(), bottom = -1;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // A pixel whose red channel is below 128 counts as ink.
                if (Color.red(page.getPixel(x, y)) < 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // These are differences without +1, so a single dark pixel measures 0 by 0.
        return new int[]{right - left, bottom - top};
    }

    @Test
    public void uprightOrTurnedCharactersArePrintedSo() throws Exception {
        File printer = Routes.connectPrinter();
        // A "-" printed horizontally must be wider than tall; printed with big_shu it must be
        // taller than wide.
        int[] upright = inkExtent(print(preview("-", R.id.big_heng), printer));
        assertTrue(upright[0] > upright[1]);
        int[] turned = inkExtent(print(preview("-", R.id.big_shu), printer));
        assertTrue(turned[1] > turned[0]);
    }

    @Test
    public void chosenModeAndCopiesArePrinted() throws Exception {
        File printer = Routes.connectPrinter();
        BigBannerInfoActivity info = preview("大", R.id.big_heng);
        Bitmap picture = print(info, printer);
        TestServer.click(info, R.id.print_setting_tv);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.print_set_txt).performClick();
        settings.findViewById(R.id.print_set_jia).performClick();
        settings.dismiss();
        Bitmap text = print(info, printer);
        List<Bitmap> pages = Routes.printed(printer);
        // The first print gives one page and the second, after big_jia, two more, for 3 in total.
        // pages.get(1) is the second print's first page and equals its last, so the copies match
        // each other, and text mode differs from the first print's picture mode.
        assertEquals(3, pages.size());
        assertTrue(text.sameAs(pages.get(1)));
        assertFalse(text.sameAs(picture));
    }

    @Test
    public void aFailedPrintClosesItsDialogAndSaysSo() throws Exception {
        Routes.connectPrinter();
        BigBannerInfoActivity info = preview("大", R.id.big_heng);
        // Points printf.outDir beneath a regular file, so the output folder cannot be made and the
        // print fails. Clearing it in finally lets later tests print normally even if the wait
        // throws.
        System.setProperty("printf.outDir", new File(File.createTempFile("paper", ".png"), "out").getPath());
        try {
            TestServer.click(info, R.id.big_info_print);
            TestServer.waitFor(() -> "打印失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("printf.outDir");
        }
        assertEquals("打印失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog, opened for this print, is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
