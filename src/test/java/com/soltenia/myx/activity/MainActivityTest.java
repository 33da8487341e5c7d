/*
 * Covers the main screen's start-up and file handling: the consent dialog and what refusing it
 * does, the update check against versions published on the test server, the paper-type prompt, tab
 * switching, the back key, and view intents for PDF, text, Word and Excel files. Most tests start
 * through startConsented, which stores consent so no consent dialog appears. The screens the app
 * starts are read from the queue that Routes.nextStarted drains one intent at a time. Versions a
 * test publishes are withdrawn in finally blocks, and tests that collect RxJava errors reset its
 * plugin hooks the same way.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.HomeFragment;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.fragment.SourceFragment;
import com.soltenia.myx.fragment.SquareFragment;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static MainActivity start(Intent intent) throws Exception {
        // Builds the activity with the given intent and runs it through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.waitFor(() -> false);
        return main;
    }

    private static MainActivity startConsented() throws Exception {
        // A true "first" value means consent was already given, so no consent dialog appears.
        SharedPreUtils.getInstance().setValue("first", true);
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the first visible fragment in the activity's fragment manager, or null when none is
     * visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        MainActivity main = startConsented();
        assertTrue(shown(main) instanceof HomeFragment);
        TestServer.click(main, R.id.source_btn);
        assertTrue(shown(main) instanceof SourceFragment);
        TestServer.click(main, R.id.square_btn);
        assertTrue(shown(main) instanceof SquareFragment);
        TestServer.click(main, R.id.my_btn);
        assertTrue(shown(main) instanceof MyFragment);
        TestServer.click(main, R.id.home_btn);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void consentStoresItChecksVersionAndAsksPaperType() throws Exception {
        // With no stored "first" value, the consent dialog is the first dialog shown.
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", ((TextView) consent.findViewById(R.id.dialog_tips)).getText().toString());
        consent.findViewById(R.id.dialog_tips_positive).performClick();
        // The paper-type prompt is an AlertDialog, unlike the consent dialog, so its type shows
        // when it has appeared.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(SharedPreUtils.getInstance().getValue("first", false));
        // no newer version: TipEvent makes the home tab ask for the paper type
        AlertDialog paper = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = paper.getListView();
        // Item 1 of the list is chosen before confirming. Its name is stored as "typeName" and
        // shown on the home tab.
        items.performItemClick(items.getChildAt(1), 1, 1);
        paper.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("官方A4打印纸", SharedPreUtils.getInstance().getValue("typeName", ""));
        assertEquals("官方A4打印纸", ((TextView) main.findViewById(R.id.home_page_type)).getText().toString());
    }

    @Test
    public void refusingTwiceFinishesAndThinkingAgainReturns() throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Refusing once opens a second dialog instead of closing the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("我再想想", ((Button) second.findViewById(R.id.dialog_tips_positive)).getText().toString());
        // The second dialog's positive button returns to the consent dialog, whose positive text
        // is again "同意".
        second.findViewById(R.id.dialog_tips_positive).performClick();
        assertEquals("同意", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_positive)).getText().toString());
        // Refusing in the consent dialog and then again in the second dialog finishes the screen,
        // and "first" stays unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getValue("first", false));
    }

    @Test
    public void newerVersionDownloadsAndRejectsAForeignPackage() throws Exception {
        // The package bytes are plain text, so the downloaded package must fail the check.
        server.versions.publish("112", "修复问题", "not a package of this app".getBytes("UTF-8"));
        try {
            downloadAndReject();
        } finally {
            // Withdrawn even when an assertion fails, so later tests do not get this update.
            server.versions.withdraw("112");
        }
    }

    private void downloadAndReject() throws Exception {
        startConsented();
        Dialog update = ShadowDialog.getLatestDialog();
        // The update dialog shows the published version number after "V ".
        assertEquals("V 112", ((TextView) update.findViewById(R.id.version_num)).getText().toString());
        update.findViewById(R.id.up_dialog_btn).performClick();
        TestServer.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        // The rejected download must not be left in the APK cache folder under its version name.
        assertFalse(new File(Constant.APP_CACHE_APK + "/112.apk").exists());
    }

    @Test
    public void versionThatIsNoNumberOffersNothing() throws Exception {
        // "1.1.2" does not read as a number, so no update dialog may appear.
        server.versions.publish("1.1.2", "修复问题", new byte[1]);
        try {
            startConsented();
        } finally {
            server.versions.withdraw("1.1.2");
        }
        // Asserted after the withdraw, which runs whether or not start-up throws.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wordOnA4StaysBehindTheConversionLicence() throws Exception {
        // A4 paper is chosen before the screen starts.
        SharedPreUtils.getInstance().setValue("typeName", "官方A4打印纸");
        MainActivity main = startConsented();
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/f.docx"))));
        // The .docx intent shows a dialog that must close again, and afterwards no intent on the
        // queue may start the PDF viewer.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (Intent next = Routes.nextStarted(); next != null; next = Routes.nextStarted()) {
            assertFalse(next.getComponent().getClassName().endsWith("PDFViewActivity"));
        }
    }

    @Test
    public void scanSavesEachListOnItsOwn() throws Exception {
        // The PDF sits in a subfolder of external storage, so the scan has to look below the top
        // folder to find it.
        File pdf = new File(Environment.getExternalStorageDirectory(), "docs/report.pdf");
        pdf.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        startConsented();
        TestServer.waitFor(() -> !SharedPreUtils.getInstance().getValue("file", "").isEmpty());
        assertEquals(pdf.getAbsolutePath(), SharedPreUtils.getInstance().getValue("file", ""));
        // The default "x" makes this check pass only if "word" was stored, as an empty string.
        assertEquals("", SharedPreUtils.getInstance().getValue("word", "x"));
    }

    /**
     * Sends a view intent for the path, then skips started intents until one whose class name ends
     * with screen. The assertion message names the screen when none comes.
     */
    private static Intent opened(MainActivity main, String path, String screen) {
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path))));
        Intent next = Routes.nextStarted();
        while (next != null && !next.getComponent().getClassName().endsWith(screen)) {
            next = Routes.nextStarted();
        }
        assertNotNull(screen, next);
        return next;
    }

    @Test
    public void sharedFilesOpenByType() throws Exception {
        MainActivity main = startConsented();
        assertEquals("/sdcard/a.pdf", opened(main, "/sdcard/a.pdf", "PDFViewActivity").getStringExtra("path"));
        // The PDF match ignores case, so b.PDF also opens in the viewer.
        assertEquals("/sdcard/b.PDF", opened(main, "/sdcard/b.PDF", "PDFViewActivity").getStringExtra("path"));
        // Text files go to the OCR screen under "path"; Word and Excel files go to the document
        // screen under "FileUrl".
        assertEquals("/sdcard/c.txt", opened(main, "/sdcard/c.txt", "OCRActivity").getStringExtra("path"));
        assertEquals("/sdcard/d.doc", opened(main, "/sdcard/d.doc", "LoadingFileActivity").getStringExtra("FileUrl"));
        assertEquals("/sdcard/e.xls", opened(main, "/sdcard/e.xls", "LoadingFileActivity").getStringExtra("FileUrl"));
    }

    @Test
    public void fileLinksWithoutAHostOpenOnLaunchAndLater() throws Exception {
        SharedPreUtils.getInstance().setValue("first", true);
        // "file:/sdcard/a.pdf" has no "//", so the URI has no authority. It arrives once as the
        // launch intent and once through onNewIntent below.
        MainActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("file:/sdcard/a.pdf"), RuntimeEnvironment.getApplication(), MainActivity.class));
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:/sdcard/b.pdf")));
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (Intent next = Routes.nextStarted(); next != null; next = Routes.nextStarted()) {
            if (next.getComponent().getClassName().endsWith("PDFViewActivity")) {
                paths.add(next.getStringExtra("path"));
            }
        }
        // Sorted because the test does not fix which of the two starts comes first.
        java.util.Collections.sort(paths);
        assertEquals(java.util.Arrays.asList("/sdcard/a.pdf", "/sdcard/b.pdf"), paths);
    }

    @Test
    public void leavingStopsTheUpdateDownload() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        // The package is 1 << 20 = 1,048,576 bytes.
        server.versions.publish("113", "修复问题", new byte[1 << 20]);
        try {
            SharedPreUtils.getInstance().setValue("first", true);
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.up_dialog_btn).performClick();
            // The screen is paused, stopped and destroyed right after the download button is
            // tapped.
            screen.pause().stop().destroy();
            TestServer.waitFor(() -> !errors.isEmpty());
        } finally {
            server.versions.withdraw("113");
            // Reset here so the collecting handler does not outlive the test.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void excelFromOtherAppsResolvesToTheAppAndOpensInTheReader() throws Exception {
        SharedPreUtils.getInstance().setValue("first", true);
        String[][] files = {{"/sdcard/f.xls", "application/vnd.ms-excel"},
                {"/sdcard/g.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"}};
        for (String[] file : files) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(file[0])), file[1]);
            // The package manager picks the activity that handles this path and MIME type, and the
            // screen is started as that component.
            ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
            start(view.setClassName(app.activityInfo.packageName, app.activityInfo.name));
            Intent next = Routes.nextStarted();
            while (!next.getComponent().getClassName().endsWith("LoadingFileActivity")) {
                next = Routes.nextStarted();
            }
            // Each spreadsheet reaches the document screen with its own path as "FileUrl".
            assertEquals(file[0], next.getStringExtra("FileUrl"));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesWithOneHint() throws Exception {
        MainActivity main = startConsented();
        // The first back press only shows the hint toast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second press right after shows no second toast, and it moves the task to the back
        // instead of finishing the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
