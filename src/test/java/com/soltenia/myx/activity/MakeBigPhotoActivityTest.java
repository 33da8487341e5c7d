/*
 * A Robolectric test that writes a solid black 300×100 PNG to the cache directory, opens the
 * big-photo screen on it through the router, and taps big_photo_jia and then print.
 * Routes.connectPrinter supplies a directory that receives one file per printed strip. After the
 * "打印完成" toast, the test expects three strip files and checks that the first is 384 pixels square.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes compressing and decoding bitmaps work on real pixel data, which both
 * the source PNG and the strip size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeBigPhotoActivityTest {

    @Test
    public void printsThePictureAcrossStrips() throws Exception {
        File printer = Routes.connectPrinter();
        Bitmap picture = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The route carries the PNG's path and an isDel flag of false as extras.
        MakeBigPhotoActivity activity = Routes.open(ARouter.getInstance().build("/activity/MakeBigPhotoActivity").withString("path", file.getPath()).withBoolean("isDel", false));
        TestServer.click(activity, R.id.big_photo_jia);
        TestServer.click(activity, R.id.big_photo_print);
        // Printing finishes asynchronously, so the test waits for any toast before reading its
        // text.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());

        File[] strips = printer.listFiles();
        assertEquals(3, strips.length);
        // Only the first strip is decoded; the other two are counted but not measured.
        Bitmap strip = BitmapFactory.decodeFile(strips[0].getPath());
        assertEquals(384, strip.getWidth());
        assertEquals(384, strip.getHeight());
    }
}
