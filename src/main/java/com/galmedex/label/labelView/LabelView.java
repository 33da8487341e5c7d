/*
 * Keeps the list of controls, draws them over white in list order and frames the focused one in
 * red. Touches become focus changes and drags. Its height is its width times labelHeight /
 * labelWidth, so changing either needs initSize to lay the view out again. save writes the size,
 * each control's JSON and a preview PNG to a new file. getStorageLabel reads such a file back
 * through LabelControllerFactory and each control's load. Focus changes reach the FocusChangLister
 * through chang.
 */
package com.galmedex.label.labelView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galmedex.label.control.BaseControl;
import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.manaegr.LabelControllerFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The label canvas: a white label of labelWidth x labelHeight millimetres drawn across the view's
 * width, holding the controls. A tap focuses the control under it (or none), a drag moves it.
 */
public class LabelView extends View {
    /**
     * Only the ratio labelHeight / labelWidth reaches the screen, through onMeasure; both values
     * also go into drafts.
     */
    private float labelWidth = 48;
    private float labelHeight = 15;
    private final List<BaseControl> controls = new ArrayList<>();
    private BaseControl currentControl;
    private FocusChangLister focusChangLister;
    /**
     * When false, onDraw leaves out the focus frame.
     */
    private boolean showFocus = true;
    private final Paint focusPaint = new Paint();
    /**
     * Last touch position, used to turn each move event into a step for moveBy.
     */
    private float lastX, lastY;

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2);
        focusPaint.setColor(Color.RED);
    }

    public interface FocusChangLister {
        void chang(BaseControl baseControl);

        void changOfSingle();

        void changOfMore();

        void changOfAll();
    }

    public interface SaveSuccessLister {
        void saveSuccess();

        void saveFail();
    }

    public void setFocusChangLister(FocusChangLister focusChangLister) {
        this.focusChangLister = focusChangLister;
    }

    public float getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    /** Lays the view out again for the label's proportions. */
    public void initSize() {
        requestLayout();
        invalidate();
    }

    public void changHeight(int height) {
        setLabelHeight(height);
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width comes from the parent and height from the ratio: width 960 with 48 by 15 gives 960
        // * 15 / 48 = 300 pixels. The spec's mode is not consulted.
        setMeasuredDimension(width, (int) (width * labelHeight / labelWidth));
    }

    public void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
    }

    public List<BaseControl> getControls() {
        return controls;
    }

    public BaseControl getCurrentControl() {
        return currentControl;
    }

    /** The focused control's attribute fragment, or null when nothing is focused. */
    public BaseFragment getFragment() {
        return currentControl == null ? null : currentControl.getFragment();
    }

    private void setCurrentControl(BaseControl control) {
        currentControl = control;
        // Redraws so the focus frame follows, then tells the lister, which receives null when the
        // focus is cleared.
        invalidate();
        if (focusChangLister != null) {
            focusChangLister.chang(control);
        }
    }

    public void addControl(BaseControl control) {
        addControl(control, false);
    }

    /** A control read from a draft (fromDraft) is added without taking the focus. */
    public void addControl(BaseControl control, boolean fromDraft) {
        controls.add(control);
        // Draft controls only trigger a redraw; any other new control takes the focus, and the
        // lister hears of it.
        if (fromDraft) {
            invalidate();
        } else {
            setCurrentControl(control);
        }
    }

    public void deleteCurrent() {
        if (currentControl != null) {
            // The focus is cleared after removal, so no frame is drawn for a control that is gone.
            controls.remove(currentControl);
            setCurrentControl(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Later controls draw over earlier ones.
        for (BaseControl control : controls) {
            control.draw(canvas);
        }
        if (showFocus && currentControl != null) {
            canvas.drawRect(currentControl.getRect(), focusPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BaseControl touched = null;
            for (BaseControl control : controls) {
                // Every control is tested and the last hit wins, which is the one drawn on top; a
                // tap on empty label leaves null and clears the focus.
                if (control.getRect().contains(event.getX(), event.getY())) {
                    touched = control;
                }
            }
            // Only a real change is reported, so tapping the focused control again does not call
            // the lister.
            if (touched != currentControl) {
                setCurrentControl(touched);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && currentControl != null) {
            // Moves by the step since the last event; the down event also records its position, so
            // the first move starts where the finger went down.
            currentControl.moveBy(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // Recorded for every action, including up.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims the gesture, so move events keep arriving after the down.
        return true;
    }

    /**
     * Writes a draft into the folder: one file holding the label's size, its controls and the
     * preview bitmap.
     */
    public void save(Bitmap bitmap, Context context, LabelView labelView, String folder, SaveSuccessLister lister) {
        JsonObject json = new JsonObject();
        // The size and controls are read from the labelView argument, not from this view.
        json.addProperty("width", labelView.labelWidth);
        json.addProperty("height", labelView.labelHeight);
        ByteArrayOutputStream preview = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, preview);
        json.addProperty("preview", Base64.encodeToString(preview.toByteArray(), Base64.NO_WRAP));
        JsonArray array = new JsonArray();
        for (BaseControl control : labelView.controls) {
            JsonObject item = new JsonObject();
            control.save(item);
            array.add(item);
        }
        json.add("controls", array);
        File dir = new File(folder);
        // If the folder cannot be made, the FileWriter below throws and the lister gets saveFail.
        dir.mkdirs();
        long name = System.currentTimeMillis();
        File file;
        // The name is the current time in milliseconds plus ".label"; while that file exists the
        // number goes up by one, so two saves in the same millisecond become 1000.label and
        // 1001.label.
        while ((file = new File(dir, name + ".label")).exists()) {
            name++;
        }
        try (Writer writer = new FileWriter(file)) {
            writer.write(json.toString());
            lister.saveSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            lister.saveFail();
        }
    }

    /** Replaces the label with the draft in the file. */
    public void getStorageLabel(File file) {
        try (Reader reader = new FileReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Cleared only after the file has parsed as a JSON object, so unreadable JSON leaves
            // the current label as it was.
            controls.clear();
            labelWidth = json.get("width").getAsFloat();
            labelHeight = json.get("height").getAsFloat();
            for (JsonElement element : json.getAsJsonArray("controls")) {
                JsonObject item = element.getAsJsonObject();
                // "type" holds the enum constant name that BaseControl.save wrote, turned back
                // with valueOf.
                BaseControl control = LabelControllerFactory.getBaseController(
                        LabelControllerFactory.LabelControllerType.valueOf(item.get("type").getAsString()), this, getContext());
                control.load(item);
                // Added as draft controls, so loading does not move the focus from one control to
                // the next.
                addControl(control, true);
            }
            // Ends with nothing focused; the lister is told once, with null.
            setCurrentControl(null);
            // The stored size can change the ratio, so the view is measured again.
            initSize();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            // Read and parse errors are only logged; controls added before the failure stay in the
            // list.
            Log.e("LabelView", "draft " + file, e);
        }
    }
}
