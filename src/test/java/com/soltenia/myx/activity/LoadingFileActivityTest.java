/*
 * Opens a small spreadsheet file in the document screen and checks that it is shown in a
 * TbsReaderView, the second child of the loading_file layout. The title bar image then starts the
 * print preview with flag 3 and a url naming a non-empty file.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadingFileActivityTest {

    @Test
    public void screenshotGoesToThePrintPreview() throws Exception {
        // A four-byte file under an .xlsx name is all the screen gets. Its path and display name
        // go in as the FileUrl and docName extras.
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.xlsx");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        LoadingFileActivity activity = Routes.open(ARouter.getInstance().build("/activity/LoadingFileActivity").withString("FileUrl", doc.getPath()).withString("docName", doc.getName()));
        assertTrue(((ViewGroup) activity.findViewById(R.id.loading_file)).getChildAt(1) instanceof TbsReaderView);

        TestServer.click(activity, R.id.titlebar_right_img);
        Intent preview = Routes.nextStarted();
        assertEquals(LoadImgActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getIntExtra("flag", 0));
        // The screenshot must already be written when the preview starts, so the file has content.
        assertTrue(new File(preview.getStringExtra("url")).length() > 0);
    }
}
