/*
 * Unlike the library's MaterialDialog, which is itself a Dialog subclass with its own layout, this
 * class only wraps a platform AlertDialog, so Dialog methods such as isShowing cannot be called on
 * it.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for material-dialogs' MaterialDialog (the served 0.9.6.0 is built on the old support
 * library and its resources can't join this build): a titled single-choice list whose positive
 * button hands the chosen item to the callback, which keeps the dialog open by returning false.
 * Only the members the app calls.
 */
public class MaterialDialog {

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence positiveText;
        private CharSequence[] items;
        private int selected = -1;
        private ListCallbackSingleChoice callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selected = selectedIndex;
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            AlertDialog alert = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selected = which;
                        }
                    })
                    .setPositiveButton(positiveText, null)
                    .create();
            final MaterialDialog result = new MaterialDialog(alert);
            alert.show();
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected >= 0 && callback.onSelection(result, v, selected, items[selected])) {
                        result.dismiss();
                    }
                }
            });
            return result;
        }
    }
}
