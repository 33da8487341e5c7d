package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.printf.manager.BluetoothManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screens opened by their routes, as the app's callers open them, the picture picker's answer and
 * the printer stand-in.
 */
public final class Routes {
    private Routes() {
    }

    public static <A extends Activity> A open(String route) throws Exception {
        return open(ARouter.getInstance().build(route));
    }

    /** Navigates, then runs the screen that navigation asked for. */
    public static <A extends Activity> A open(Postcard postcard) throws Exception {
        postcard.navigation();
        return open(nextStarted());
    }

    /** Runs the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws Exception {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started (by route or intent), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Connects the printer stand-in and returns the folder its printouts land in. */
    public static File connectPrinter() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothManager.getInstance(RuntimeEnvironment.getApplication()).pairBluetooth("00:11:22:33:44:55");
        TestServer.waitFor(() -> BluetoothManager.getInstance(RuntimeEnvironment.getApplication()).isConnect());
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer");
    }

    /** The pages printed into the folder, in print order. */
    public static List<Bitmap> printed(File printer) {
        File[] files = printer.listFiles();
        List<Bitmap> pages = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                pages.add(BitmapFactory.decodeFile(file.getPath()));
            }
        }
        return pages;
    }

    /**
     * Hands the open picker's listener the picture as PictureSelector does on Android 10 and later:
     * a content:// path, and only when the builder asked for isAndroidQTransform, the library's
     * own copy of it in the app as androidQToPath.
     */
    public static void pick(File picture) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long id = System.nanoTime();
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/" + id);
        media.setMimeType("image/jpeg");
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(media.getPath()), new FileInputStream(picture));
        if (PictureSelectionConfig.getInstance().isAndroidQTransform) {
            media.setAndroidQToPath(AndroidQTransformUtils.copyPathToAndroidQ(app, id, media.getPath(), 0, 0, media.getMimeType(), null));
        }
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }
}
