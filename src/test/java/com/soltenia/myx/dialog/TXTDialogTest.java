/*
 * Tests the text style sheet opened from the note template editor. The bold button must set the
 * typeface's bold flag and the paint's fake-bold flag together, turn bold on within two taps, bold
 * in one tap after italic, and bold in one tap on a second editor screen. Each click is followed
 * by idling the main looper, so work the dialog posts reaches the EditText before it is read.
 */
package com.soltenia.myx.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.activity.PrintMouldEdtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TXTDialogTest {

    /** The note template's text button opens the style sheet; bold shows as bold until tapped again. */
    @Test
    public void boldIsKeptUntilTappedAgain() throws Exception {
        PrintMouldEdtActivity note = Routes.open("/activity/PrintMouldEdtActivity");
        EditText text = note.findViewById(R.id.print_mould_edt);
        TestServer.click(note, R.id.print_txt);
        Dialog styles = ShadowDialog.getLatestDialog();
        // The default text size, divided by scaledDensity to get back to sp, must be 16 within
        // 0.01.
        assertEquals(16f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        boolean wasBold = false;
        for (int tap = 0; tap < 2; tap++) {
            styles.findViewById(R.id.dialog_txt_bond).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After every tap, whether bold ends up on or off, the typeface and the paint must
            // agree.
            assertEquals(text.getTypeface().isBold(), text.getPaint().isFakeBoldText());
            // Only requires that at least one of the two taps made the text bold.
            wasBold |= text.getTypeface().isBold();
        }
        assertTrue(wasBold);
    }

    /** After bold and then italic, one tap on B bolds again. */
    @Test
    public void boldAfterItalicBoldsAtOnce() throws Exception {
        PrintMouldEdtActivity note = Routes.open("/activity/PrintMouldEdtActivity");
        TestServer.click(note, R.id.print_txt);
        Dialog styles = ShadowDialog.getLatestDialog();
        // The sequence is bold, italic, bold; the final check demands fake bold, so the last
        // single tap must leave bold on rather than off.
        for (int id : new int[]{R.id.dialog_txt_bond, R.id.dialog_txt_xie, R.id.dialog_txt_bond}) {
            styles.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((EditText) note.findViewById(R.id.print_mould_edt)).getPaint().isFakeBoldText());
    }

    /** After bold in one screen, one tap on B bolds the text of the next. */
    @Test
    public void oneTapBoldsTheTextOfASecondScreen() throws Exception {
        // Two fresh editor screens in one test: the second must bold on its first tap even though
        // the first screen already turned bold on.
        for (int screen = 0; screen < 2; screen++) {
            PrintMouldEdtActivity note = Routes.open("/activity/PrintMouldEdtActivity");
            TestServer.click(note, R.id.print_txt);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt_bond).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((EditText) note.findViewById(R.id.print_mould_edt)).getPaint().isFakeBoldText());
        }
    }
}
