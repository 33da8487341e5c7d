/*
 * Drives the detailed list editing screen through Robolectric. Rows are edited through a tap
 * dialog, styled through the text-style dialog, added and removed with the toolbar buttons, and
 * printed through the print preview screen. The helpers build on one another: edit and bold both
 * go through tapRow, and every assertion reads rows back by child index from the recycler. Dialog
 * buttons post their work to the main looper, so each helper idles the looper before it returns
 * and the caller's asserts see the change.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailedEdtActivityTest {

    /**
     * Reads the row by child index. This equals the adapter position only while the list starts at
     * its first row and every row is attached, as with the few rows these tests make.
     */
    private static TextView row(DetailedEdtActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.detailed_recycler);
        return (TextView) rows.getChildAt(position);
    }

    /**
     * Counts through the adapter rather than the child views, so every item counts whether or not
     * it is laid out.
     */
    private static int rows(DetailedEdtActivity list) {
        return ((RecyclerView) list.findViewById(R.id.detailed_recycler)).getAdapter().getItemCount();
    }

    /** Taps a row (past the screen's one-second guard on taps) and returns its edit dialog. */
    private static Dialog tapRow(DetailedEdtActivity list, int position) throws InterruptedException {
        Thread.sleep(1001);
        row(list, position).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void edit(DetailedEdtActivity list, int position, String text) throws InterruptedException {
        Dialog dialog = tapRow(list, position);
        ((EditText) dialog.findViewById(R.id.dialog_edt)).setText(text);
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Runs the work the OK button posts, so the new text is on the row before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listIsEditedStyledAndPrinted() throws Exception {
        File printer = Routes.connectPrinter();
        DetailedEdtActivity list = Routes.open("/activity/DetailedEdtActivity");
        // Editing row 1 last also leaves it as the selected row, which the style dialog below then
        // acts on.
        edit(list, 0, "牛奶");
        edit(list, 1, "面包");
        assertEquals("牛奶", row(list, 0).getText().toString());

        TestServer.click(list, R.id.edt_txt_btn);
        // Right alignment applies to the selected row, row 1, so only its horizontal gravity bits
        // are compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt_right).performClick();
        assertEquals(Gravity.RIGHT, row(list, 1).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        TestServer.click(list, R.id.edt_print_btn);
        // The print button starts the preview screen, and Routes.nextStarted hands over that
        // intent so the test can open it.
        LoadImgActivity print = Routes.open(Routes.nextStarted());
        TestServer.click(print, R.id.print_load_btn);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        // One edited list prints as exactly one page on the test printer.
        assertEquals(1, Routes.printed(printer).size());
    }

    /** Selects a row by tapping it, then makes it bold with the style dialog. */
    private static void bold(DetailedEdtActivity list, int position) throws InterruptedException {
        // Cancelling the edit dialog keeps the tap's selection but changes no text.
        tapRow(list, position).findViewById(R.id.dialog_cancel).performClick();
        TestServer.click(list, R.id.edt_txt_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt_bond).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsAreAddedAndRemoved() throws Exception {
        DetailedEdtActivity list = Routes.open("/activity/DetailedEdtActivity");
        // The screen starts with three rows, so one add gives four.
        TestServer.click(list, R.id.add_list_item);
        assertEquals(4, rows(list));
        // An empty last row goes without a confirmation.
        TestServer.click(list, R.id.remove_list_item);
        assertEquals(3, rows(list));

        edit(list, 2, "鸡蛋");
        // Row 2 now holds text, so removing it asks first. The count stays at 3 until the positive
        // button is pressed.
        TestServer.click(list, R.id.remove_list_item);
        assertEquals(3, rows(list));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(list));

        edit(list, 0, "第一行");
        // Deleting row 0 from its dialog leaves only the untouched row, whose text is empty.
        tapRow(list, 0).findViewById(R.id.dialog_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(list));
        assertEquals("", row(list, 0).getText().toString());

        // One row is the floor: another remove keeps it and shows the toast instead.
        TestServer.click(list, R.id.remove_list_item);
        assertEquals(1, rows(list));
        assertEquals("不能再减啦~", ShadowToast.getTextOfLatestToast());
    }

    /** A bold row stays bold, and the only bold one, when other rows, above and below, are edited and removed. */
    @Test
    public void aStyledRowKeepsItsStyle() throws Exception {
        DetailedEdtActivity list = Routes.open("/activity/DetailedEdtActivity");
        // The 3 starting rows plus 4 adds make 7 rows, indices 0 to 6.
        for (int i = 0; i < 4; i++) {
            TestServer.click(list, R.id.add_list_item);
        }
        bold(list, 1);
        // Row 6 is the last row. Giving it text makes the remove below ask before taking it, which
        // leaves 6 rows.
        edit(list, 6, "面包");
        TestServer.click(list, R.id.remove_list_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 0 shifts every row up by one. The bold row moves from index 1 to 0 and 5
        // rows remain, which is what the loop checks.
        tapRow(list, 0).findViewById(R.id.dialog_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows(list); i++) {
            assertEquals(i == 0, row(list, i).getPaint().isFakeBoldText());
        }
    }

    /** A row added after a styled row is deleted, or taken off the end, starts plain; the other styled row stays bold. */
    @Test
    public void aRemovedRowsStyleDoesNotComeBack() throws Exception {
        DetailedEdtActivity list = Routes.open("/activity/DetailedEdtActivity");
        bold(list, 0);
        bold(list, 2);
        // Deleting the bold row 2 leaves rows 0 and 1. The add below makes a new row 2 that must
        // not take the deleted row's bold.
        tapRow(list, 2).findViewById(R.id.dialog_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.click(list, R.id.add_list_item);
        assertEquals(false, row(list, 2).getPaint().isFakeBoldText());
        bold(list, 2);
        // This time the bold row 2 is empty, so it goes off the end without a confirmation, and
        // the next add must again come up plain.
        TestServer.click(list, R.id.remove_list_item);
        TestServer.click(list, R.id.add_list_item);
        assertEquals(false, row(list, 2).getPaint().isFakeBoldText());
        assertEquals(true, row(list, 0).getPaint().isFakeBoldText());
    }
}
