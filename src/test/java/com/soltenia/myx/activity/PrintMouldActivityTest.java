/*
 * Tests PrintMouldActivity's four template tabs and two editors that print through
 * LoadImgActivity. page() clicks a title in the magic indicator, checks that the pager moved and
 * returns the view of the first fragment of the given type. firstTile and tap click inside such a
 * page and return the class of the screen that was started. The print cases connect the test
 * printer and drive an editor. printThroughImageScreen then checks that the intent for
 * LoadImgActivity names an existing image file, opens that screen, prints and returns the printed
 * bitmaps.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.CardFragment;
import com.soltenia.myx.fragment.ClassCradFragment;
import com.soltenia.myx.fragment.DetailedListFragment;
import com.soltenia.myx.fragment.NoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintMouldActivityTest {

    private static View page(PrintMouldActivity mould, int tab, Class<? extends Fragment> type) {
        // The indicator's first child holds one title view per tab, and clicking a title is how a
        // user switches pages.
        ViewGroup titles = (ViewGroup) ((ViewGroup) mould.findViewById(R.id.mould_magic_indicator)).getChildAt(0);
        titles.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the pager index ensures that the fragment found next belongs to the page just
        // selected.
        assertEquals(tab, ((ViewPager) mould.findViewById(R.id.mould_view_pager)).getCurrentItem());
        // The fragment manager can hold the fragments of other pages as well, so the page is found
        // by type and not by position.
        for (Fragment fragment : mould.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String firstTile(View page) {
        RecyclerView grid = page.findViewById(R.id.rv_recycler_view);
        // Each grid tab must offer ten templates, and the image of tile 0 is the click target.
        assertEquals(10, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.mould_img).performClick();
        return Routes.nextStarted().getComponent().getClassName();
    }

    private static String tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Routes.nextStarted().getComponent().getClassName();
    }

    @Test
    public void eachTabOpensItsEditor() throws Exception {
        PrintMouldActivity mould = Routes.open("/activity/PrintMouldActivity");
        // Four titles, one for each tab the test goes through below.
        assertEquals(4, ((ViewGroup) ((ViewGroup) mould.findViewById(R.id.mould_magic_indicator)).getChildAt(0)).getChildCount());
        assertEquals(PrintMouldEdtActivity.class.getName(), firstTile(page(mould, 0, NoteFragment.class)));
        assertEquals(DetailedEdtActivity.class.getName(), firstTile(page(mould, 1, DetailedListFragment.class)));
        View cards = page(mould, 2, CardFragment.class);
        // The card tab has no grid; two separate images open two different editors.
        assertEquals(CardOneActivity.class.getName(), tap(cards, R.id.card_img_top));
        assertEquals(CardTwoActivity.class.getName(), tap(cards, R.id.card_img_two));
        assertEquals(ClassCardActivity.class.getName(), tap(page(mould, 3, ClassCradFragment.class), R.id.fragment_card_img));
    }

    /** Prints what an editor hands to the image print screen, and returns the pages printed. */
    private static List<Bitmap> printThroughImageScreen(File printer) throws Exception {
        Intent next = Routes.nextStarted();
        assertEquals(LoadImgActivity.class.getName(), next.getComponent().getClassName());
        // The image named in "url" must already exist as a file when the print screen is started.
        assertTrue(new File(next.getStringExtra("url")).isFile());
        LoadImgActivity print = Routes.open(next);
        TestServer.click(print, R.id.print_load_btn);
        // Printing is asynchronous, so the printed bitmaps are read only after the toast.
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        return Routes.printed(printer);
    }

    @Test
    public void templateIsPrinted() throws Exception {
        File printer = Routes.connectPrinter();
        PrintMouldEdtActivity editor = Routes.open("/activity/PrintMouldEdtActivity");
        ((EditText) editor.findViewById(R.id.print_mould_edt)).setText("生日快乐");
        TestServer.click(editor, R.id.print_mould);
        assertEquals(1, printThroughImageScreen(printer).size());
    }

    @Test
    public void classCardRowIsEditedAndPrinted() throws Exception {
        File printer = Routes.connectPrinter();
        ClassCardActivity card = Routes.open("/activity/ClassCardActivity");
        RecyclerView lessons = card.findViewById(R.id.class_card_recycler);
        // Clicking a lesson row opens an AlertDialog whose custom view holds an EditText.
        lessons.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // androidx.appcompat.R.id.custom is the frame in which AlertDialog places a setView view;
        // its first child is the field to edit.
        EditText edit = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        edit.setText("第1节：语文");
        // The positive button applies the edit, and idling the looper lets the row update before
        // it is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is itself a TextView and must now show the new text.
        assertEquals("第1节：语文", ((TextView) lessons.getChildAt(0)).getText().toString());
        TestServer.click(card, R.id.class_card_print);
        assertEquals(1, printThroughImageScreen(printer).size());
    }
}
