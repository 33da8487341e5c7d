/*
 * Builds the editing panel for one control, which setControl must supply before the view is
 * created. The text field shows getContent and writes each edit back through setContent. The seek
 * bar runs from 0 to getMaxSize and calls setSize. After each change the label view is redrawn so
 * the canvas matches the panel.
 */
package com.galmedex.label.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galmedex.label.R;
import com.galmedex.label.control.BaseControl;

/**
 * A control's attribute panel: its content (for controls that have one) and its size.
 */
public class BaseFragment extends Fragment {
    private BaseControl control;

    public void setControl(BaseControl control) {
        this.control = control;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label_att, container, false);
        EditText content = view.findViewById(R.id.et_label_att_content);
        // A null content, BaseControl's default, hides the field, so lines and images show only
        // the slider.
        if (control.getContent() == null) {
            content.setVisibility(View.GONE);
        } else {
            // setText runs before the watcher is added, so filling the field does not write back
            // into the control.
            content.setText(control.getContent());
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    control.setContent(s.toString());
                    control.getLabelView().invalidate();
                }
            });
        }
        SeekBar size = view.findViewById(R.id.sb_label_att_size);
        size.setMax(control.getMaxSize());
        size.setProgress(control.getSize());
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code arrive with fromUser false and leave the control alone.
                if (fromUser) {
                    control.setSize(progress);
                    control.getLabelView().invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }
}
