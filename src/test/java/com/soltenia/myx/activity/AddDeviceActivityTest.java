/*
 * Robolectric tests of AddDeviceActivity. A shadow Bluetooth adapter holds a single bonded device
 * named Printer-1, and the test taps that device in the screen's list. One test runs logged out
 * and checks the connection toast stays the latest one. The other logs in, waits for the server's
 * device log, then checks the connected state, the saved blueMac and the uid and mac the server
 * recorded.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    /** Opens the screen with one paired printer and taps it in the list. */
    private static AddDeviceActivity tapPairedPrinter() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // Same address that Routes.connectPrinter pairs with.
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer-1");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));

        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.device_recycler);
        // Lays the list out by hand at 1000×1000 so that row 0 has a view holder to click; the
        // count check confirms that exactly one bonded device is listed.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return activity;
    }

    @Test
    public void connectingLoggedOutAsksForNoLogin() throws Exception {
        TestServer.get();
        tapPairedPrinter();
        // The toast comes from work on other threads, so waitFor polls for it. After a further 500
        // ms and another idle, the same text must still be the latest, meaning no later toast
        // replaced it.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("打印机连接成功！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("打印机连接成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsPairedPrinterAndConnectsToTheTappedOne() throws Exception {
        AppServer server = TestServer.get();
        String uid = com.soltenia.myx.Accounts.logIn().id;
        AddDeviceActivity activity = tapPairedPrinter();
        // Waits until the server has logged at least one device record; the asserts below read the
        // first entry.
        TestServer.waitFor(() -> !server.devices.log.isEmpty());

        assertTrue(BluetoothManager.getInstance(activity).isConnect());
        assertEquals("已连接", ((TextView) activity.findViewById(R.id.device_isconnect)).getText().toString());
        // Per this check, blueMac holds the device's name, not its address.
        assertEquals("Printer-1", SharedPreUtils.getInstance().getValue("blueMac", ""));
        assertEquals(uid, server.devices.log.get(0).get("uid"));
        assertEquals("00:11:22:33:44:55", server.devices.log.get(0).get("mac"));
    }
}
