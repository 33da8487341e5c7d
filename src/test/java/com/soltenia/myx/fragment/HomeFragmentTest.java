/*
 * Tests the home screen of MainActivity: its header buttons and grid tiles, the paper-type sheet,
 * and the scan button, which either pairs a Bluetooth printer or opens a scanned link. Setup
 * grants storage, camera and location permissions and sets the first and firstTip preferences. The
 * home helper builds the activity, waits, and drains the intents its start opened, so each later
 * Routes.nextStarted returns the tap under test. Tests set the login preference to pass the login
 * gate. For scans, MyTab.showCamera is called with the code text, and a CaptureActivity built on
 * the scan intent hands its result back to MainActivity.
 */
package com.soltenia.myx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.activity.MainActivity;
import com.soltenia.myx.activity.MakeBigPhotoActivity;
import com.soltenia.myx.util.SharedPreUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_MEDIA_LOCATION);
        SharedPreUtils.getInstance().setValue("first", true);
        SharedPreUtils.getInstance().setValue("firstTip", true);
    }

    private static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passes a condition that is never true, so the wait ends only at the helper's own limit
        // and startup work has that long to finish.
        TestServer.waitFor(() -> false);
        // Calls nextStarted until it returns null, dropping every intent recorded during startup.
        while (Routes.nextStarted() != null) {
            // what the start itself opened
        }
        return main;
    }

    private static void tile(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_home);
        grid.measure(0, 0);
        // Lays the grid out at 1000 by 1000 so that view holders exist for the tapped positions,
        // up to position 6.
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tilesAndHeaderOpenTheirScreensBehindTheLoginGate() throws Exception {
        MainActivity main = home();
        TestServer.click(main, R.id.home_page_search);
        // Without the login preference the search button leads to login; once the preference is
        // set, the same button opens WrongQuestionActivity.
        assertTrue(Routes.nextStarted().getComponent().getClassName().endsWith("LoginActivity"));
        SharedPreUtils.getInstance().setValue("login", true);
        // Tile positions 1 and 3 open the print template and web print screens, as the class name
        // checks assert.
        tile(main, 1);
        assertTrue(Routes.nextStarted().getComponent().getClassName().endsWith("PrintMouldActivity"));
        Thread.sleep(1000);
        tile(main, 3);
        assertTrue(Routes.nextStarted().getComponent().getClassName().endsWith("PrintWebViewActivity"));
        Thread.sleep(1000);
        TestServer.click(main, R.id.home_page_search);
        assertTrue(Routes.nextStarted().getComponent().getClassName().endsWith("WrongQuestionActivity"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bigPictureTileShowsTheGalleryPick() throws Exception {
        MainActivity main = home();
        // With checkActivities on, Robolectric refuses starts whose activity cannot be resolved,
        // so the gallery intent must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tile(main, 6);
        assertEquals(PictureSelectorActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());
        // A 600 by 400 PNG is written to the cache and handed back through Routes.pick; the
        // big-photo screen's bitmap must keep its 600-pixel width.
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        File file = new File(main.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Routes.pick(file);
        MakeBigPhotoActivity big = Routes.open(Routes.nextStarted());
        assertEquals(600, ((BitmapDrawable) ((ImageView) big.findViewById(R.id.big_photo_img)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void paperTypeSheetSetsHeaderAndBlocksLabelsOnA4() throws Exception {
        SharedPreUtils.getInstance().setValue("login", true);
        MainActivity main = home();
        TestServer.click(main, R.id.home_page_type);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing A4 updates both the header text and the typeName preference.
        sheet.findViewById(R.id.home_select_a4).performClick();
        assertEquals("官方A4打印纸", ((TextView) main.findViewById(R.id.home_page_type)).getText().toString());
        assertEquals("官方A4打印纸", SharedPreUtils.getInstance().getValue("typeName", ""));
        Thread.sleep(1000);
        TestServer.click(main, R.id.home_page_lable);
        // Under A4 the label button is refused with a toast.
        assertEquals("A4打印机不支持标签打印", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedPrinterCodePairsAndShowsTheDevice() throws Exception {
        SharedPreUtils.getInstance().setValue("login", true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled and the remote device is named; the code passed to showCamera is
        // the same address without colons.
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth.getRemoteDevice("00:11:22:33:44:55")).setName("Printer-9");
        com.soltenia.myx.MyTab.showCamera(RuntimeEnvironment.getApplication(), "001122334455");
        MainActivity main = home();
        TestServer.click(main, R.id.home_page_sao_id);
        Intent scan = Routes.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Delivers the capture's result code and intent to MainActivity for the scan request.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Pairing is asynchronous, so the connection is polled before the device name and the
        // isConnect preference are checked.
        TestServer.waitFor(() -> BluetoothManager.getInstance(main).isConnect());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("Printer-9", ((TextView) main.findViewById(R.id.add_device_layout)).getText().toString());
        assertEquals(true, SharedPreUtils.getInstance().getValue("isConnect", false));
    }

    @Test
    public void scannedLinkOpensAndKeepsThePrinter() throws Exception {
        SharedPreUtils.getInstance().setValue("login", true);
        // A printer is connected before the scan, so the test can check that opening the link
        // keeps it.
        Routes.connectPrinter();
        com.soltenia.myx.MyTab.showCamera(RuntimeEnvironment.getApplication(), "https://app.example/hello");
        // No stock browser here: only an app that views links.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Registers a viewer for ACTION_VIEW on this exact URL, so the view intent resolves with
        // checkActivities on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/hello")), browser);
        MainActivity main = home();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestServer.click(main, R.id.home_page_sao_id);
        Intent scan = Routes.nextStarted();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The started intent carries the scanned URL as its data.
        assertEquals("https://app.example/hello", Routes.nextStarted().getDataString());
        // After the full wait, the printer must still be connected.
        TestServer.waitFor(() -> false);
        assertTrue(BluetoothManager.getInstance(main).isConnect());
    }
}
