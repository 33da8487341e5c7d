package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.printf.manager.BluetoothManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The printer stand-in, connected over Robolectric's Bluetooth, printing into this test's folder.
 */
public final class TestPrinter {
    private TestPrinter() {
    }

    /** Turns Bluetooth on, connects the printer and gives the folder its printouts land in. */
    public static File connect() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothManager.getInstance(app).pairBluetooth("00:11:22:33:44:55");
        TestServer.waitFor(() -> BluetoothManager.getInstance(app).isConnect());
        return folder;
    }

    /** The pages printed into the folder, in print order. */
    public static List<Bitmap> printed(File folder) {
        File[] files = folder.listFiles();
        List<Bitmap> pages = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                pages.add(BitmapFactory.decodeFile(file.getPath()));
            }
        }
        return pages;
    }
}
