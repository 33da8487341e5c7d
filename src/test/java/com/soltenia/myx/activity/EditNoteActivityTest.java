/*
 * Exercises the note editor: typed text, a picked photo, a material image returned by another
 * screen, a crop of the photo started by a long press, printing through the preview, returning the
 * note as a result, and clearing old cached images on open. Pictures are real JPEG files written
 * by picture(). Results from other screens are fed in through Robolectric's shadow activity, and
 * the main looper is idled where the screen posts its update. Each test is granted camera and
 * storage-read permissions first, and the strict VM policy one test turns on is reset to lax after
 * each test.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.zoom.ZoomViewLayout2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNoteActivityTest {

    @Before
    public void grant() {
        // Granted before any screen starts, so the screen's permission checks pass without a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The file-URI check that a test turns on would stay with the process: it ends with the test. */
    @After
    public void laxAgain() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /**
     * Writes a solid blue JPEG of the given size, creating the folder first if needed. Tests tell
     * pictures apart by their size, for example the 50-pixel-wide crop.
     */
    private static File picture(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Clicks past the screen's one-second guard on clicks. */
    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1001);
        TestServer.click(activity, id);
    }

    private static Bitmap shown(View picture) {
        // Fails if the view is not an ImageView showing a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap();
    }

    @Test
    public void noteWithPictureMaterialAndCropIsPrinted() throws Exception {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        // One external storage as on a device: the one Constant's folders were fixed in, holding the app's own.
        Path storage = new File(Constant.APP_CACHE_IMAGE).getParentFile().getParentFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File printer = Routes.connectPrinter();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        EditNoteActivity note = Routes.open("/activity/EditNoteActivity");
        ((EditText) note.findViewById(R.id.edt_note_input_et)).setText("记得买牛奶");
        ZoomViewLayout2 page = note.findViewById(R.id.edt_note_zoom_layout);

        TestServer.click(note, R.id.edt_note_img_btn);
        // Takes the picker's intent off the queue, so the next getNextStartedActivityForResult
        // returns the material screen's request.
        shadowOf(note).getNextStartedActivityForResult();
        Routes.pick(picture(cache, "photo.jpg", 600, 400));
        // The page holds two children once the photo is added.
        assertEquals(2, page.getChildCount());

        click(note, R.id.edt_note_sucai_btn);
        ShadowActivity.IntentForResult source = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(102, source.requestCode);
        // Answers request 102 with result code 104 and an imagePath extra, and the page gains a
        // third child.
        shadowOf(note).receiveResult(source.intent, 104, new Intent().putExtra("imagePath", picture(cache, "material.jpg", 100, 100).getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, page.getChildCount());

        View photo = page.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        // A down, one second of looper time, then an up at the same point is a long press on the
        // photo, and it starts the crop.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowActivity.IntentForResult crop = shadowOf(note).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cut = picture(cache, "cut.jpg", 50, 100);
        // Writes a 50 by 100 picture through the content resolver into the URI the crop intent
        // named, as a crop app would.
        try (OutputStream out = note.getContentResolver().openOutputStream(output)) {
            Files.copy(cut.toPath(), out);
        }
        shadowOf(note).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The photo now shows the cropped bitmap, recognised by its 50-pixel width against the
        // original 600.
        assertEquals(50, shown(photo).getWidth());

        click(note, R.id.edt_note_print_btn);
        Intent next = Routes.nextStarted();
        // The preview must be started with the int extra flag set to 2.
        assertEquals(2, next.getIntExtra("flag", 0));
        LoadImgActivity print = Routes.open(next);
        TestServer.click(print, R.id.print_load_btn);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Routes.printed(printer).size());
    }

    @Test
    public void finishedNoteGoesBackAsResult101() throws Exception {
        EditNoteActivity note = Routes.open("/activity/EditNoteActivity");
        ((EditText) note.findViewById(R.id.edt_note_input_et)).setText("纸条");
        // The title bar's right text finishes the screen with result code 101 and a path extra
        // that names a saved file.
        TestServer.click(note, R.id.titlebar_right_tv);
        assertTrue(note.isFinishing());
        assertEquals(101, shadowOf(note).getResultCode());
        assertTrue(new File(shadowOf(note).getResultIntent().getStringExtra("path")).isFile());
    }

    @Test
    public void clearingTheCacheKeepsTheGivenPage() throws Exception {
        // Both pictures are in the app's image cache folder before the screen opens.
        File dir = new File(Constant.APP_CACHE_IMAGE);
        File old = picture(dir, "1.jpg", 10, 10);
        File given = picture(dir, "2.jpg", 300, 600);
        // Opening with imgPath set must delete the other cached picture, keep the given one, and
        // put it on the page as the second child.
        EditNoteActivity note = Routes.open(ARouter.getInstance().build("/activity/EditNoteActivity").withString("imgPath", given.getAbsolutePath()));
        assertFalse(old.exists());
        assertTrue(given.exists());
        ZoomViewLayout2 page = note.findViewById(R.id.edt_note_zoom_layout);
        assertEquals(2, page.getChildCount());
    }
}
