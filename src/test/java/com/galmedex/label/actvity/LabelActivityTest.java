/*
 * Robolectric tests that drive LabelActivity through its views. They tap tools in the strip, edit
 * the attribute panel, feed results back for the activities it starts, and read the canvas's
 * controls. Helpers build the activity and click tools after forcing the strip to lay out, and
 * they idle the main looper after each step so posted work finishes before the assertions. The
 * printing tests use Routes for a printer whose output folder they inspect, and TestServer.waitFor
 * to poll until a condition holds. One test changes a system property and restores it afterwards.
 */
package com.galmedex.label.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.galmedex.label.control.BaseControl;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.galmedex.label.utils.PathUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Native graphics mode gives real pixel data, which the printed-label checks and the barcode
 * decoding read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelActivityTest {

    /**
     * Runs every task queued on the main looper, so posted work such as dialogs, layout passes and
     * results is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LabelActivity open() {
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets the first layout size the canvas.
        LabelActivity activity = Robolectric.buildActivity(LabelActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the tool at this position of the strip. */
    private static void tool(LabelActivity activity, int position) {
        RecyclerView tools = activity.findViewById(R.id.rv_a_label_print_tools);
        // The item may be off screen or not yet bound. Scrolling, then an explicit measure and
        // layout at the strip's current size, makes its view holder exist; without that,
        // findViewHolderForAdapterPosition returns null.
        tools.scrollToPosition(position);
        tools.measure(View.MeasureSpec.makeMeasureSpec(tools.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(tools.getHeight(), View.MeasureSpec.EXACTLY));
        tools.layout(tools.getLeft(), tools.getTop(), tools.getRight(), tools.getBottom());
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static LabelView canvas(LabelActivity activity) {
        return activity.findViewById(R.id.label_view);
    }

    /**
     * Control types in the canvas's list order, which the tests expect to match the order the
     * controls were added.
     */
    private static List<LabelControllerType> types(LabelActivity activity) {
        List<LabelControllerType> types = new ArrayList<>();
        for (BaseControl control : canvas(activity).getControls()) {
            types.add(control.getType());
        }
        return types;
    }

    private static BaseControl focused(LabelActivity activity) {
        return canvas(activity).getCurrentControl();
    }

    /** The attribute panel's content field, or null when the panel is hidden. */
    private static EditText panelContent(LabelActivity activity) {
        // A hidden container stands for no focused control.
        if (activity.findViewById(R.id.fl_a_label_att).getVisibility() != View.VISIBLE) {
            return null;
        }
        // The panel shown must be the fragment that belongs to the focused control, so edits made
        // through it reach that control.
        assertSame(focused(activity).getFragment(), activity.getSupportFragmentManager().findFragmentById(R.id.attFragment));
        return activity.findViewById(R.id.et_label_att_content);
    }

    private static File picture(String name, int width, int height) throws Exception {
        // A blank bitmap. Only its size matters, because that fixes the aspect ratio the image
        // tests check.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void opensWithCanvasToolsAndHeight() {
        LabelActivity activity = open();
        LabelView canvas = canvas(activity);
        assertTrue(canvas.getWidth() > 0);
        // The canvas height is the width times the label height (15) over 48: a canvas 480 px wide
        // gets 150 px.
        assertEquals(canvas.getWidth() * 15 / 48, canvas.getHeight());
        // There are eight tools. The positions used below are 0 text, 1 picture, 2 material, 3 QR,
        // 4 barcode, 5 scan, 6 line and 7 date.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.rv_a_label_print_tools)).getAdapter().getItemCount());
        assertEquals("15MM", ((Spinner) activity.findViewById(R.id.sp_a_label_print_Hcatalog)).getSelectedItem());
        // Nothing is focused on a fresh canvas, so the panel is hidden.
        assertNull(panelContent(activity));
    }

    private static void touch(LabelView canvas, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state, dispatched straight to the canvas and
        // followed by idling.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void toolsAddControlsAndThePanelEditsTheFocusedOne() {
        LabelActivity activity = open();
        LabelView canvas = canvas(activity);
        tool(activity, 0);
        BaseControl text = focused(activity);
        // Setting the panel field updates the focused control right away.
        panelContent(activity).setText("Hello");
        assertEquals("Hello", text.getContent());
        // Dragged into the bottom right corner, where no later control reaches.
        touch(canvas, MotionEvent.ACTION_DOWN, 1, 1);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() - text.getW(), canvas.getHeight() - text.getH());
        tool(activity, 3);
        // A new QR control starts with this content in the panel.
        assertEquals("1234567890", panelContent(activity).getText().toString());
        panelContent(activity).setText("https://label.example/1");
        assertEquals("https://label.example/1", focused(activity).getContent());
        tool(activity, 4);
        tool(activity, 6);
        // For a line the panel is shown, but its content field is gone.
        assertEquals(View.GONE, panelContent(activity).getVisibility());
        tool(activity, 7);
        // The field holds a date pattern. Formatting today with it must equal a yyyy-MM-dd
        // formatting, so any equivalent pattern passes.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()),
                new SimpleDateFormat(panelContent(activity).getText().toString(), Locale.getDefault()).format(new Date()));
        assertEquals(Arrays.asList(LabelControllerType.TEXT_TYPE, LabelControllerType.QR_TYPE, LabelControllerType.BAR_TYPE,
                LabelControllerType.LINE_TYPE, LabelControllerType.DATE_TYPE), types(activity));

        // A tap on the canvas focuses the control under it, and the panel follows.
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() - 2, canvas.getHeight() - 2);
        // The tap two pixels in from the bottom right corner lands on the dragged text, taking
        // focus from the date control.
        assertSame(text, focused(activity));
        assertEquals("Hello", panelContent(activity).getText().toString());
    }

    @Test
    public void imagesComeFromThePickerWithOrWithoutCropAndFromTheMaterialPicker() throws Exception {
        LabelActivity activity = open();
        LabelView canvas = canvas(activity);
        tool(activity, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("wide.png", 200, 100))));
        BaseControl image = focused(activity);
        assertEquals(LabelControllerType.IMAGE_TYPE, image.getType());
        // A 200×100 picture is expected 20 px shorter than the canvas, twice as wide as it is
        // tall, and centred horizontally. On a 480×150 canvas that is 130 high and 260 wide,
        // centred at x 240.
        assertEquals(canvas.getHeight() - 20, image.getH(), 0.01);
        assertEquals(image.getH() * 2, image.getW(), 0.01);
        assertEquals(canvas.getWidth() / 2f, image.getRect().centerX(), 0.01);

        tool(activity, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("photo.png", 400, 100))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the crop app's part by putting a 400×100 PNG at the output path named in the crop
        // intent; the result then comes back with no data.
        assertTrue(picture("cropped.png", 400, 100).renameTo(new File(output.getPath())));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // This wider picture is expected to fill the canvas width less 20 px instead of taking its
        // height from the canvas.
        assertEquals(canvas.getWidth() - 20, focused(activity).getW(), 0.01);

        tool(activity, 2);
        Intent material = shadowOf(activity).getNextStartedActivity();
        // The material picker is started by action and answers with an imagePath extra.
        assertEquals("app.activity.SourceActivity", material.getAction());
        shadowOf(activity).receiveResult(material, Activity.RESULT_OK,
                new Intent().putExtra("imagePath", picture("material.png", 100, 100).getPath()));
        assertEquals(3, types(activity).size());
        // A square picture is expected to be as wide as the canvas height less 20 px.
        assertEquals(canvas.getHeight() - 20, focused(activity).getW(), 0.01);
    }

    @Test
    public void scanNeedsTheCameraAndAddsAQrCodeOrABarcode() {
        LabelActivity activity = open();
        tool(activity, 5);
        // Without the camera permission, the tap only shows a toast.
        assertEquals(activity.getString(R.string.no_scan_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Drains whatever activity the refused tap started, so the next read returns the scanner.
        shadowOf(activity).getNextStartedActivity();

        tool(activity, 5);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "6901234567892").putExtra("coded_type", 10002));
        tool(activity, 5);
        scan = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "label"));
        assertEquals(Arrays.asList(LabelControllerType.BAR_TYPE, LabelControllerType.QR_TYPE), types(activity));
        assertEquals("6901234567892", canvas(activity).getControls().get(0).getContent());
        assertEquals("label", canvas(activity).getControls().get(1).getContent());
    }

    @Test
    public void spinnerSetsEachHeightAndBinDeletesTheFocusedControl() {
        LabelActivity activity = open();
        LabelView canvas = canvas(activity);
        Spinner heights = activity.findViewById(R.id.sp_a_label_print_Hcatalog);
        int[] millimetres = {10, 12, 15, 20, 25, 30, 35, 40, 50};
        // The selections run from 50 mm down. Each one sets the label height, the N.0MM text and a
        // canvas height of width × N / 48; for example, 50 mm on 480 px gives 500 px.
        for (int i = millimetres.length - 1; i >= 0; i--) {
            heights.setSelection(i);
            idle();
            assertEquals(millimetres[i], canvas.getLabelHeight(), 0);
            assertEquals(millimetres[i] + ".0MM", ((TextView) activity.findViewById(R.id.tv_a_label_print_labelH)).getText().toString());
            assertEquals(canvas.getWidth() * millimetres[i] / 48, canvas.getHeight());
        }

        tool(activity, 0);
        tool(activity, 6);
        // The bin removes only the focused control, the line added last, and the panel hides.
        activity.findViewById(R.id.rl_a_label_print_bin).performClick();
        idle();
        assertEquals(Arrays.asList(LabelControllerType.TEXT_TYPE), types(activity));
        assertNull(panelContent(activity));
    }

    @Test
    public void savedDraftsOpenAgainAndSaveReplacesTheOpenedOne() {
        // Empties the drafts folder first so the counts below start from zero.
        File[] old = new File(PathUtil.labelDrafts).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        LabelActivity activity = open();
        ((Spinner) activity.findViewById(R.id.sp_a_label_print_Hcatalog)).setSelection(4);
        tool(activity, 0);
        panelContent(activity).setText("Draft A");
        focused(activity).center();
        tool(activity, 3);
        activity.findViewById(R.id.rl_a_label_print_save).performClick();
        assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
        // Save and save-as each write a file, so the folder holds two drafts of the same label,
        // and it does not matter which one the list shows first.
        activity.findViewById(R.id.rl_a_label_print_save_as).performClick();
        assertEquals(2, new File(PathUtil.labelDrafts).listFiles().length);

        LabelActivity editor = open();
        editor.findViewById(R.id.rl_a_label_print_drafts).performClick();
        Intent draftsIntent = shadowOf(editor).getNextStartedActivity();
        // Built from the started intent, so the drafts screen receives what the editor sent.
        LabelDraftsActivity drafts = Robolectric.buildActivity(LabelDraftsActivity.class, draftsIntent).setup().get();
        ListView list = drafts.findViewById(R.id.lv_label_drafts);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // Picking a draft finishes with result code 3, and its intent is handed back to the
        // editor.
        assertEquals(3, shadowOf(drafts).getResultCode());
        shadowOf(editor).receiveResult(draftsIntent, 3, shadowOf(drafts).getResultIntent());
        LabelView canvas = canvas(editor);
        // The label height is set as soon as the result is delivered; the spinner and the height
        // text are checked only after idling.
        assertEquals(25, canvas.getLabelHeight(), 0);
        idle();
        assertEquals("25MM", ((Spinner) editor.findViewById(R.id.sp_a_label_print_Hcatalog)).getSelectedItem());
        assertEquals("25.0MM", ((TextView) editor.findViewById(R.id.tv_a_label_print_labelH)).getText().toString());
        assertEquals(Arrays.asList(LabelControllerType.TEXT_TYPE, LabelControllerType.QR_TYPE), types(editor));
        BaseControl text = canvas.getControls().get(0);
        assertEquals("Draft A", text.getContent());
        // The text comes back at the same place it had in the first activity.
        assertEquals(canvas(activity).getControls().get(0).getRect(), text.getRect());
        // A loaded draft leaves nothing focused.
        assertNull(panelContent(editor));

        editor.findViewById(R.id.rl_a_label_print_save).performClick();
        File[] now = new File(PathUtil.labelDrafts).listFiles();
        assertEquals(2, now.length);
        // Saving in an editor opened from a draft replaces that draft: the count stays at two and
        // the opened file's path is gone.
        assertFalse(Arrays.asList(now).contains(new File(shadowOf(drafts).getResultIntent().getStringExtra("path"))));
    }

    @Test
    public void printWithoutAPrinterOpensTheAddDeviceScreen() {
        LabelActivity activity = open();
        activity.findViewById(R.id.rl_label_print_printer).performClick();
        // With no printer connected, print starts the device screen by action.
        assertEquals("app.activity.AddDeviceActivity", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void firstPrintAsksForTheGapThenPrintsTheLabelAsAPng() throws Exception {
        // Connects a printer and returns the folder its output lands in.
        File printer = Routes.connectPrinter();
        LabelActivity activity = open();
        // A focused line control gives the label dark pixels, along with a focus frame that must
        // not reach the paper.
        tool(activity, 6);

        activity.findViewById(R.id.rl_label_print_printer).performClick();
        AlertDialog gap = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("打印机是否走到间隙", ((TextView) gap.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        gap.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the gap dialog prints nothing; listFiles gives null while the folder does not
        // exist as a directory.
        assertNull(printer.listFiles());

        activity.findViewById(R.id.rl_label_print_printer).performClick();
        // The window is dimmed to 0.4 alpha during the print and is expected back at 1 once it is
        // done.
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0);
        TestServer.waitFor(() -> activity.getString(R.string.print_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.print_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        File[] printed = printer.listFiles();
        assertEquals(1, printed.length);
        Bitmap label = BitmapFactory.decodeFile(printed[0].getPath());
        // The print is 384 px wide and 384 × 15 / 48 = 120 px high, give or take one.
        assertEquals(384, label.getWidth());
        assertEquals(384 * 15 / 48, label.getHeight(), 1);
        int black = 0;
        for (int x = 0; x < label.getWidth(); x++) {
            for (int y = 0; y < label.getHeight(); y++) {
                int pixel = label.getPixel(x, y);
                // Red equals green everywhere, so every pixel is a gray and no coloured frame was
                // printed.
                assertTrue("no focus frame on paper", Color.red(pixel) == Color.green(pixel));
                black += Color.red(pixel) < 64 ? 1 : 0;
            }
        }
        // More than 384 dark pixels, over a full row's worth, shows the line was drawn.
        assertTrue(black > 384);
    }

    @Test
    public void aFailedPrintGivesTheScreenBack() throws Exception {
        Routes.connectPrinter();
        LabelActivity activity = open();
        activity.findViewById(R.id.rl_label_print_printer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The parent of this output path is an ordinary temp file, so no directory can be made
        // there and the print has to fail.
        System.setProperty("printf.outDir", new File(File.createTempFile("paper", ".png"), "out").getPath());
        try {
            activity.findViewById(R.id.rl_label_print_printer).performClick();
            // Whether the print succeeds or fails, the dim must lift; clearing the property in
            // finally lets later tests print normally.
            TestServer.waitFor(() -> activity.getWindow().getAttributes().alpha == 1f);
        } finally {
            System.clearProperty("printf.outDir");
        }
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }

    /** On the launcher's screen (as AppStart's) the canvas is 656 px wide. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aBarcodeAtItsDefaultSizePrintsReadable() throws Exception {
        File printer = Routes.connectPrinter();
        LabelActivity activity = open();
        // A barcode at its default size, with its content replaced through the panel.
        tool(activity, 4);
        panelContent(activity).setText("ABC-12345");
        activity.findViewById(R.id.rl_label_print_printer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        activity.findViewById(R.id.rl_label_print_printer).performClick();
        TestServer.waitFor(() -> activity.getString(R.string.print_completed).equals(ShadowToast.getTextOfLatestToast()));
        // The printed PNG is decoded back with ZXing and must read the same text.
        Bitmap label = Routes.printed(printer).get(0);
        int[] pixels = new int[label.getWidth() * label.getHeight()];
        label.getPixels(pixels, 0, label.getWidth(), 0, 0, label.getWidth(), label.getHeight());
        assertEquals("ABC-12345", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(label.getWidth(), label.getHeight(), pixels)))).getText());
    }
}
