/*
 * Checks PDFViewActivity with PDFs that PDFBox builds on the fly, in which every page is black on
 * its top half, so printed bitmaps can be checked pixel by pixel. open() starts the viewer through
 * ARouter with "path" and "title" extras, as the file lists do. It waits until the loading dialog
 * is gone before the pager is read. The cases cover printing the current page, passing a page to
 * the note editor, the paging buttons, the settings that print only the checked pages, the toasts
 * for an empty selection and for no printer, a file that is not a PDF, and the clearing of
 * Constant.APP_PDF when the viewer is left.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.util.Constant;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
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
public class PDFViewActivityTest {

    /** A PDF of A5 pages, each black on its top half. */
    private static File pdf(int pages) throws Exception {
        // Every call writes the same doc.pdf, so each test replaces the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "doc.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(PDRectangle.A5);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // PDF coordinates start at the bottom left, so a rectangle that starts at half
                    // the height and is half the height tall covers the top half: for A5, about
                    // 420 points high, that is roughly y 210 to 420.
                    content.addRect(0, PDRectangle.A5.getHeight() / 2, PDRectangle.A5.getWidth(), PDRectangle.A5.getHeight() / 2);
                    // fill() uses the default non-stroking colour, which is black in PDF.
                    content.fill();
                }
            }
            // Saving inside the try writes the file before try-with-resources closes the document.
            document.save(file);
        }
        return file;
    }

    /** Opens the viewer as the file lists do, and waits until the pages are in. */
    private static PDFViewActivity open(String path) throws Exception {
        PDFViewActivity activity = Routes.open(ARouter.getInstance().build("/activity/PDFViewActivity").withString("path", path).withString("title", "doc.pdf"));
        // Pages are loaded behind a progress dialog; once it stops showing, the pager adapter is
        // expected to hold every page.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static int pages(PDFViewActivity activity) {
        // The pager adapter count is used as the number of loaded pages.
        return ((ViewPager) activity.findViewById(R.id.pdf_view_page)).getAdapter().getCount();
    }

    @Test
    public void printsTheCurrentPage() throws Exception {
        File printer = Routes.connectPrinter();
        PDFViewActivity activity = open(pdf(2).getPath());
        assertEquals(2, pages(activity));

        // With the settings untouched, a single bitmap must be printed for the page on screen.
        TestServer.click(activity, R.id.pdf_print);
        // Both conditions together make sure the print job has ended before its output is
        // inspected.
        TestServer.waitFor(() -> Routes.printed(printer).size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        List<Bitmap> printed = Routes.printed(printer);
        assertEquals(1, printed.size());
        Bitmap page = printed.get(0);
        // Printed pages are 384 pixels wide, and x = 192 is the middle column; a quarter of the
        // height falls in the black half and three quarters in the white half.
        assertEquals(384, page.getWidth());
        assertEquals(Color.BLACK, page.getPixel(192, page.getHeight() / 4));
        assertEquals(Color.WHITE, page.getPixel(192, page.getHeight() * 3 / 4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editsThePageAsANote() throws Exception {
        PDFViewActivity activity = open(pdf(1).getPath());
        // The edit button must start EditNoteActivity with an "imgPath" that points to a non-empty
        // image file.
        TestServer.click(activity, R.id.pdf_print_edt);
        Intent editor = Routes.nextStarted();
        assertEquals(EditNoteActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra("imgPath")).length() > 0);
    }

    @Test
    public void previousAndNextTurnThePages() throws Exception {
        PDFViewActivity activity = open(pdf(2).getPath());
        ViewPager pager = activity.findViewById(R.id.pdf_view_page);
        // Two clicks on pdf_you in a two-page document must end on index 1, the last page.
        TestServer.click(activity, R.id.pdf_you);
        TestServer.click(activity, R.id.pdf_you);
        assertEquals(1, pager.getCurrentItem());
        TestServer.click(activity, R.id.pdf_zuo);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void printsOnlyTheCheckedPages() throws Exception {
        File printer = Routes.connectPrinter();
        PDFViewActivity activity = open(pdf(3).getPath());
        TestServer.click(activity, R.id.pdf_print_set);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((RadioButton) settings.findViewById(R.id.pdf_button_all)).setChecked(true);
        settings.dismiss();
        ViewPager pager = activity.findViewById(R.id.pdf_view_page);
        ((CheckBox) pager.getChildAt(0).findViewById(R.id.pdf_check)).setChecked(false);

        TestServer.click(activity, R.id.pdf_print);
        TestServer.waitFor(() -> Routes.printed(printer).size() == 2);
        // The pause gives a third page time to appear if it were printed, so the count of exactly
        // 2 means something.
        Thread.sleep(500);
        assertEquals(2, Routes.printed(printer).size());
    }

    @Test
    public void nothingCheckedPrintsNothing() throws Exception {
        File printer = Routes.connectPrinter();
        PDFViewActivity activity = open(pdf(1).getPath());
        TestServer.click(activity, R.id.pdf_print_set);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pdf_button_all)).setChecked(true);
        ViewPager pager = activity.findViewById(R.id.pdf_view_page);
        ((CheckBox) pager.getChildAt(0).findViewById(R.id.pdf_check)).setChecked(false);

        TestServer.click(activity, R.id.pdf_print);
        assertEquals("当前没有选中需要打印的内容哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Routes.printed(printer).size());
    }

    @Test
    public void withoutPrinterAsksToConnect() throws Exception {
        // connectPrinter is not called here, so printing has to stop at the toast.
        PDFViewActivity activity = open(pdf(1).getPath());
        TestServer.click(activity, R.id.pdf_print);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileThatIsNoPdfClosesTheWaitDialog() throws Exception {
        // Text bytes under a .pdf name make parsing fail.
        File notPdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.pdf");
        try (FileOutputStream out = new FileOutputStream(notPdf)) {
            out.write("not a pdf".getBytes());
        }
        PDFViewActivity activity = open(notPdf.getPath());
        // The wait dialog has to be dismissed even when parsing fails, and the pager stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, pages(activity));
    }

    @Test
    public void leavingClearsConvertedPdfs() throws Exception {
        // A file left in Constant.APP_PDF; leaving the viewer through titlebar_tv must finish the
        // activity and delete it.
        File converted = new File(Constant.APP_PDF, "word.pdf");
        converted.getParentFile().mkdirs();
        assertTrue(converted.createNewFile());
        PDFViewActivity activity = open(pdf(1).getPath());
        TestServer.click(activity, R.id.titlebar_tv);
        assertTrue(activity.isFinishing());
        assertFalse(converted.exists());
    }
}
