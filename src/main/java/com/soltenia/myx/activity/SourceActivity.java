package com.soltenia.myx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.fragment.SourceFragment;
import com.soltenia.myx.picture.ImageCacheUtils;
import com.soltenia.myx.util.ProgressDialog;

import java.io.File;

/**
 * The material picker: the material tab's types and pictures; a tapped picture is downloaded into
 * the image cache and its path goes back to the caller as "imagePath", with result code 104 (the
 * code ReleaseActivity waits for; the other callers read only the extra).
 */
@Route(path = "/activity/SourceActivity")
public class SourceActivity extends AppCompatActivity {
    public static final int RESULT_PICKED = 104;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source);
        findViewById(R.id.titlebar_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.source_content, new SourceFragment()).commit();
        }
    }

    public void pick(final String url) {
        ProgressDialog.getInstance().showContent(this, "下载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = ImageCacheUtils.getCacheFileTo4x(getApplicationContext(), url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.getInstance().dismiss();
                        if (file == null) {
                            Toast.makeText(SourceActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        setResult(RESULT_PICKED, new Intent().putExtra("imagePath", file.getAbsolutePath()));
                        finish();
                    }
                });
            }
        }).start();
    }
}
