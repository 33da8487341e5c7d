/*
 * Tests the document lists of PrintExcelActivity, a pager whose tabs 0, 1 and 2 list PDF and text
 * files, Word files and Excel files. Each tab is a RecyclerView inside a SmartRefreshLayout.
 * Before each test the saved lists and the paper type are emptied, so a tab either scans external
 * storage or shows a path the test saved. list() waits for the scan to end and the rows to appear,
 * and open() clicks a row and returns the intent it started: PDFViewActivity, OCRActivity or
 * LoadingFileActivity, depending on the file. Other cases cover a paper type that keeps Word files
 * from opening, and a scan that ends after the screen is destroyed.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.util.SharedPreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PrintExcelActivityTest {

    /** No saved lists and no paper type: each list scans the storage. */
    @Before
    public void forgetSavedLists() {
        // "file", "word" and "excel" hold the saved path lists that later assertions read back,
        // and "typeName" holds the paper type.
        for (String key : new String[]{"file", "word", "excel", "typeName"}) {
            SharedPreUtils.getInstance().setValue(key, "");
        }
    }

    /** A file on the device's storage, last changed at the given time. */
    private static File put(String name, long modified) throws Exception {
        // Names are relative to external storage, so "docs/old.pdf" places a file in a subfolder
        // that the scan has to find.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file's content is its own name, so no file is empty.
            out.write(name.getBytes());
        }
        // The time is set after the write, because writing updates it; the times decide the order
        // of the list.
        file.setLastModified(modified);
        return file;
    }

    /** The list of one tab, once its scan (if any) has ended and it holds the given rows. */
    private static RecyclerView list(PrintExcelActivity activity, int tab, int rows) throws Exception {
        ViewPager pager = activity.findViewById(R.id.print_excel_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.rv_recycler_view);
        SmartRefreshLayout refresh = page.findViewById(R.id.rv_SmartRefreshLayout);
        // rows is a lower bound: the wait ends once refreshing has stopped and at least that many
        // items are in the adapter.
        TestServer.waitFor(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() >= rows);
        // The pause and the idle main looper let late adapter updates and the layout run, so view
        // holders exist for the rows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Intent open(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why list() idles first.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Routes.nextStarted();
    }

    @Test
    public void pdfTabListsEachFileOnceNewestFirst() throws Exception {
        // Two PDFs and a .docx: tab 0 must show only the two PDFs, with the newer one at row 0.
        put("docs/old.pdf", 1_500_000_000_000L);
        put("docs/new.pdf", 1_600_000_000_000L);
        put("letter.docx", 1_600_000_000_000L);
        PrintExcelActivity activity = Routes.open("/activity/PrintExcelActivity");
        RecyclerView list = list(activity, 0, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The saved "file" value is split on commas; two pieces means each PDF was saved once.
        assertEquals(2, SharedPreUtils.getInstance().getValue("file", "").split(",").length);

        Intent viewer = open(list, 0);
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Row 0 is new.pdf because its modification time is later than old.pdf's.
        assertEquals("new.pdf", viewer.getStringExtra("title"));
    }

    @Test
    public void textFilesGoToTheTextScreen() throws Exception {
        File text = put("notes.txt", 1_600_000_000_000L);
        // Saving the path under "file" gives tab 0 a saved list instead of an empty one.
        SharedPreUtils.getInstance().setValue("file", text.getPath());
        PrintExcelActivity activity = Routes.open("/activity/PrintExcelActivity");
        Intent screen = open(list(activity, 0, 1), 0);
        assertEquals(OCRActivity.class.getName(), screen.getComponent().getClassName());
        // A .txt row must open OCRActivity with the file in "path", the extra OCRActivityTest also
        // uses.
        assertEquals(text.getPath(), screen.getStringExtra("path"));
    }

    @Test
    public void wordTabOpensTheDocumentReader() throws Exception {
        File word = put("letter.docx", 1_600_000_000_000L);
        PrintExcelActivity activity = Routes.open("/activity/PrintExcelActivity");
        // print_excel_word switches to the Word tab, which list() reads as index 1.
        TestServer.click(activity, R.id.print_excel_word);
        Intent reader = open(list(activity, 1, 1), 0);
        assertEquals(LoadingFileActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(word.getPath(), reader.getStringExtra("FileUrl"));
        assertEquals("letter.docx", reader.getStringExtra("docName"));
    }

    @Test
    public void wordOnA4StaysBehindTheLicence() throws Exception {
        put("letter.docx", 1_600_000_000_000L);
        // With this paper type saved, tapping a Word row must show a dialog that closes without
        // starting any screen.
        SharedPreUtils.getInstance().setValue("typeName", "官方A4打印纸");
        PrintExcelActivity activity = Routes.open("/activity/PrintExcelActivity");
        TestServer.click(activity, R.id.print_excel_word);
        RecyclerView list = list(activity, 1, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // nextStarted returns null, so no reader was started.
        assertNull(Routes.nextStarted());
    }

    @Test
    public void scansEndingAfterTheScreenIsGoneChangeNothing() throws Exception {
        org.robolectric.android.controller.ActivityController<PrintExcelActivity> screen =
                org.robolectric.Robolectric.buildActivity(PrintExcelActivity.class).setup();
        TestServer.click(screen.get(), R.id.print_excel_excel);
        screen.pause().stop().destroy();
        // Three seconds give a background scan time to end, and idling the looper runs any
        // callbacks it posted.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        // The "excel" list was emptied in forgetSavedLists and must still be empty, so a destroyed
        // screen stores no scan result.
        assertEquals("", SharedPreUtils.getInstance().getValue("excel", ""));
    }

    @Test
    public void excelTabShowsTheSavedList() throws Exception {
        File sheet = put("sums.xlsx", 1_600_000_000_000L);
        // With a saved path, tab 2 shows that file at row 0.
        SharedPreUtils.getInstance().setValue("excel", sheet.getPath());
        PrintExcelActivity activity = Routes.open("/activity/PrintExcelActivity");
        TestServer.click(activity, R.id.print_excel_excel);
        Intent reader = open(list(activity, 2, 1), 0);
        assertEquals(LoadingFileActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(sheet.getPath(), reader.getStringExtra("FileUrl"));
    }
}
