package com.galmedex.label.manaegr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galmedex.label.R;

/**
 * The popups of the label editor: the loading window shown while a label prints.
 */
public class LabelPopupManager {
    private final Context context;

    private LabelPopupManager(Context context) {
        this.context = context;
    }

    /** Popups belong to the screen that shows them, so each screen gets its own manager. */
    public static LabelPopupManager getInstance(Context context) {
        return new LabelPopupManager(context);
    }

    public PopupWindow getLoadWindow() {
        return new PopupWindow(LayoutInflater.from(context).inflate(R.layout.popup_label_load, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
