/*
 * Helpers for tests of MyFragment, the "my" tab. host places the fragment in a bare
 * FragmentActivity under Robolectric. openTile and row reach into its RecyclerViews, and Routes
 * then runs the activity a tap started. api returns a Retrofit client aimed at the in-process
 * server. showCamera writes camera.png into the app's files directory; the text overload first
 * renders the text as a 300×300 QR code.
 */
package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.net.APIService;
import com.soltenia.myx.net.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The "my" tab's tests' helpers: the app's API on the test server, MyFragment hosted in a plain
 * FragmentActivity, and the camera's picture for the scanner.
 */
public final class MyTab {
    private MyTab() {
    }

    /** Taps a tile of MyFragment's grid and runs the screen it opens. */
    public static <A extends Activity> A openTile(FragmentActivity host, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so position must be
        // a tile already shown; the click goes to item_home_layout, not the row's root view.
        RecyclerView grid = host.findViewById(R.id.my_recycler);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_home_layout).performClick();
        // The click only records a started intent; Routes.open builds and runs that activity and
        // returns it.
        return Routes.open(Routes.nextStarted());
    }

    /** A row's child view in a screen's list. */
    public static View row(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    public static int rows(Activity activity, int listId) {
        // Counts the adapter's items, including rows that are not on screen.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static APIService api() throws Exception {
        // Called for its side effect: starting the server sets the myx.baseUrl property before
        // RetrofitClient's instance is obtained below.
        TestServer.get();
        return RetrofitClient.getInstance().getApi();
    }

    /**
     * Arguments are read as key, value, key, value: map("a", 1, "b", 2) gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException at the last key, a non-String key throws
     * ClassCastException, and a repeated key keeps its last value.
     */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static FragmentActivity host(MyFragment fragment) {
        // setup() takes the activity through resume. commitNow adds the fragment synchronously,
        // and idling the main looper then runs any work the fragment posted.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Puts a QR code of the text before the stand-in scanner's camera. */
    public static void showCamera(android.content.Context context, String text) throws Exception {
        // The matrix is 300×300, with true marking a dark module; each cell becomes one black or
        // white pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        showCamera(context, bitmap);
    }

    public static void showCamera(android.content.Context context, Bitmap bitmap) throws Exception {
        // Overwrites camera.png on each call; PNG is lossless, so the quality argument has no
        // effect.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "camera.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
