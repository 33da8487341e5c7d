/*
 * Checks OCRActivity under Robolectric in two ways: through OcrPhotoActivity's camera round trip,
 * and by opening it directly with a "path" extra that names a text file. recognise plays the
 * camera. It reads the capture intent, writes a rendered PNG to the URI in its EXTRA_OUTPUT,
 * delivers RESULT_OK, and once the photo screen is finishing, builds the OCRActivity it started.
 * The tests then read the ocr_text view. The file cases also check that printing leaves one file
 * in the printer directory, and that a missing path gives a toast and finishes the activity.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.camare.OcrPhotoActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRActivityTest {
    /**
     * Its content resolver takes the photo and its cache directory holds the text files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Takes the photo that OcrPhotoActivity asks the camera for: printed text on white. */
    private OCRActivity recognise(Intent start, String printed) throws Exception {
        // setup() takes the activity through create, start and resume, so the camera button is
        // laid out and can be clicked.
        OcrPhotoActivity photo = Robolectric.buildActivity(OcrPhotoActivity.class, start).setup().get();
        TestServer.click(photo, R.id.ocr_photo_camera);
        // The click has to start the capture for a result; the intent read back confirms this and
        // supplies the output URI.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A white 640x120 image with 48-pixel text on a baseline at y=80 keeps the glyphs inside
        // the picture, which gives high-contrast input.
        Bitmap picture = Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        new Canvas(picture).drawText(printed, 20, 80, paint);
        // The result intent passed below is null, so the image only reaches the activity through
        // this URI; the stream is closed before the result is delivered, so the PNG is complete.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Passing the same intent lets the shadow match the request of the pending capture.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // Recognition ends asynchronously, so the next started activity is read only after the
        // photo screen is finishing.
        TestServer.waitFor(photo::isFinishing);
        Intent shown = shadowOf(photo).getNextStartedActivity();
        assertEquals(OCRActivity.class.getName(), shown.getComponent().getClassName());
        // Building from the intent OcrPhotoActivity started reproduces its hand-off, extras
        // included.
        return Robolectric.buildActivity(OCRActivity.class, shown).setup().get();
    }

    private static String text(OCRActivity activity) {
        return ((TextView) activity.findViewById(R.id.ocr_text)).getText().toString();
    }

    @Test
    public void photoTextIsRecognisedAndShown() throws Exception {
        OCRActivity shown = recognise(new Intent(app, OcrPhotoActivity.class), "HELLO WORLD 2024");
        assertEquals("HELLO WORLD 2024", text(shown));
    }

    @Test
    public void imageTranslationTranslatesTheRecognisedText() throws Exception {
        // With "flag" set to "fanyi" the shown text must be the translation of the recognised
        // words, not the words themselves.
        Intent fromLearnEnglish = new Intent(app, OcrPhotoActivity.class).putExtra("flag", "fanyi");
        assertEquals("你好 世界", text(recognise(fromLearnEnglish, "hello world")));
    }

    @Test
    public void textFileIsShownAndPrinted() throws Exception {
        // The final assertion expects exactly one file in this directory after the print.
        File printer = Routes.connectPrinter();
        File file = new File(app.getCacheDir(), "note.txt");
        // UTF-8 bytes with a Chinese line and a newline check that both the encoding and the line
        // break reach the text view.
        Files.write(file.toPath(), "第一行\nsecond line".getBytes(StandardCharsets.UTF_8));
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class,
                new Intent(app, OCRActivity.class).putExtra("path", file.getPath())).setup().get();
        assertEquals("第一行\nsecond line", text(activity));
        TestServer.click(activity, R.id.ocr_print);
        // Printing is asynchronous, so the printer directory is counted only after the toast
        // appears.
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, printer.listFiles().length);
    }

    @Test
    public void missingFileIsRefused() {
        // The path names a file that is never created.
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class,
                new Intent(app, OCRActivity.class).putExtra("path", new File(app.getCacheDir(), "gone.txt").getPath())).setup().get();
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
