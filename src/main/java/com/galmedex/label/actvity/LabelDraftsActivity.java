/*
 * Lists the draft files in the drafts folder and hands the chosen one back to the caller. onCreate
 * reads the folder, sorts the files and gives the array to a list. Each row shows the file's
 * modification time and a preview image decoded by preview. The click listener uses the same array
 * to pick the path it returns.
 */
package com.galmedex.label.actvity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galmedex.label.R;
import com.galmedex.label.utils.PathUtil;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved label drafts, newest first, each with its preview. A tap returns the draft's path to
 * the editor (result code 3, extra "path").
 */
public class LabelDraftsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_drafts);
        // listFiles returns null when the folder does not exist or cannot be read; the empty array
        // then makes the list show its empty view.
        File[] files = new File(PathUtil.labelDrafts).listFiles();
        final File[] drafts = files == null ? new File[0] : files;
        // Files compare by path name, so reversing puts higher names first. With names like
        // 1001.label and 1000.label, as LabelView.save writes them, the later save comes first as
        // long as both numbers have the same number of digits.
        Arrays.sort(drafts, Collections.reverseOrder());
        ListView list = findViewById(R.id.lv_label_drafts);
        list.setEmptyView(findViewById(R.id.tv_label_drafts_empty));
        list.setAdapter(new ArrayAdapter<File>(this, R.layout.item_label_draft, R.id.tv_label_draft, drafts) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The adapter fills tv_label_draft with the file's path; it is overwritten right
                // after with the date.
                View view = super.getView(position, convertView, parent);
                File draft = drafts[position];
                ((TextView) view.findViewById(R.id.tv_label_draft)).setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", draft.lastModified()));
                ((ImageView) view.findViewById(R.id.iv_label_draft)).setImageBitmap(preview(draft));
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(3, new Intent().putExtra("path", drafts[position].getPath()));
                finish();
            }
        });
    }

    private Bitmap preview(File draft) {
        try (Reader reader = new FileReader(draft)) {
            // Reads the draft JSON and decodes its "preview" field, a Base64 PNG. A missing field,
            // bad JSON or bad Base64 throws and ends as null, which leaves the row without an
            // image; decodeByteArray also returns null for bytes it cannot read.
            byte[] png = Base64.decode(JsonParser.parseReader(reader).getAsJsonObject().get("preview").getAsString(), Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
