/*
 * Checks the English menu screen, which lists two entries. The first opens the word lookup screen;
 * it refuses empty input with a toast and shows a translation for typed text. The second starts
 * the photo OCR screen with the string extra flag set to "fanyi".
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.camare.OcrPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearnEnglishActivityTest {

    @Test
    public void menuOpensTextAndImageTranslation() throws Exception {
        LearnEnglishActivity english = Routes.open("/activity/LearnEnglishActivity");
        RecyclerView menu = english.findViewById(R.id.eng_recycle);
        assertEquals(2, menu.getAdapter().getItemCount());

        // Entries are reached by child index: 0 leads to text lookup and 1 to the photo screen.
        menu.getChildAt(0).performClick();
        LookWordsActivity words = Routes.open(Routes.nextStarted());
        TestServer.click(words, R.id.look_words_btn);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) words.findViewById(R.id.look_words_edt)).setText("Hello world");
        // After a refused empty lookup, the same button with text filled in must fill the result
        // view.
        TestServer.click(words, R.id.look_words_btn);
        assertEquals("你好 世界", ((TextView) words.findViewById(R.id.look_words_result)).getText().toString());

        menu.getChildAt(1).performClick();
        Intent photo = Routes.nextStarted();
        assertEquals(OcrPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("fanyi", photo.getStringExtra("flag"));
    }
}
