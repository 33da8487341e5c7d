/*
 * The camera writes into a fixed cache file through a FileProvider URI, while a gallery pick
 * returns a content URI; onActivityResult passes either one to recognize. recognize decodes a
 * downsampled bitmap, runs recognition (plus translation in fanyi mode) inside one fromCallable,
 * writes the text to a timestamped cache file and emits its path, or an empty string when nothing
 * was found. The success consumer then opens OCRActivity and closes this screen. isFanyi and photo
 * are set in initView, and the click and result handlers rely on both.
 */
package com.soltenia.myx.camare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltenia.myx.activity.OCRActivity;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.R;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.util.ProgressDialog;
import com.textrecognition.TextRecognizer;
import com.textrecognition.Translator;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * 文字识别: takes a photo, or picks one, recognises its text and opens it in OCRActivity, ready to
 * print. With the string extra "flag" = "fanyi" (image translation) the text is translated first.
 */
public class OcrPhotoActivity extends BaseActivity<BasePresenter> {
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int CAMERA = 1, ALBUM = 2;
    /** Photos are read at most this many pixels wide or high. */
    private static final int MAX_SIDE = 2048;

    @BindView(R.id.titlebar_tv)
    TextView titleView;

    /**
     * True only when the flag extra equals "fanyi"; it picks the title, the progress text and
     * whether translation runs.
     */
    private boolean isFanyi;
    /**
     * One fixed cache file the camera writes to, so each new shot overwrites the previous one.
     */
    private File photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_photo;
    }

    @Override
    public void initView() {
        // Calling equals on the literal means a missing extra, which is null, gives false instead
        // of throwing.
        isFanyi = "fanyi".equals(getIntent().getStringExtra("flag"));
        titleView.setText(isFanyi ? "图片翻译" : "文字识别");
        // The file lives in the app's private cache, so another app can only write it through the
        // FileProvider URI built on a click.
        photo = new File(getCacheDir(), "ocr_photo.jpg");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.ocr_photo_camera, R.id.ocr_photo_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.ocr_photo_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider", or getUriForFile throws IllegalArgumentException; with
                // EXTRA_OUTPUT the camera saves the full picture into photo.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
                // Without this grant the camera app may not write to the content URI.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(camera, CAMERA);
                break;
            case R.id.ocr_photo_album:
                // Any picker that can return an image may answer; its data URI is read later
                // through the ContentResolver.
                Intent album = new Intent(Intent.ACTION_GET_CONTENT);
                album.setType("image/*");
                startActivityForResult(album, ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker does not return RESULT_OK, and nothing is recognised then.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera was told to write into photo, so that file is read rather than anything in
        // the returned intent.
        if (requestCode == CAMERA) {
            recognize(Uri.fromFile(photo));
        } else if (requestCode == ALBUM && data != null && data.getData() != null) {
            recognize(data.getData());
        }
    }

    /** Recognises the picture off the main thread, keeps the text as a file and opens it. */
    private void recognize(final Uri uri) {
        // The dialog is dismissed in both the success and the error consumer below.
        ProgressDialog.getInstance().showContent(this, isFanyi ? "翻译中..." : "识别中...");
        // Decoding, recognising, translating and saving run as one callable, so an exception from
        // any step, including a bad image in decode, reaches the error consumer; bindAutoDispose
        // ties the subscription to this activity.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String text = TextRecognizer.recognize(decode(uri));
                // Empty text skips translation, as there is nothing to translate.
                if (isFanyi && !text.isEmpty()) {
                    text = Translator.translate(text);
                }
                // A timestamped name keeps each result file from overwriting an earlier one.
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".txt");
                // try-with-resources closes the stream even when write throws, and the exception
                // still reaches the error consumer.
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                // Empty text yields "" instead of a path; the file is still written but its path
                // is dropped.
                return text.isEmpty() ? "" : file.getPath();
            }
        }).compose(RxScheduler.<String>Obs_io_main())
                .as(this.<String>bindAutoDispose())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        ProgressDialog.getInstance().dismiss();
                        // An empty path means no text was found, so the user stays on this screen
                        // to try another photo.
                        if (path.isEmpty()) {
                            showToast("未识别到文字");
                            return;
                        }
                        Intent intent = new Intent(OcrPhotoActivity.this, OCRActivity.class);
                        // OCRActivity receives the path of the text file under "path", not the
                        // text itself.
                        intent.putExtra("path", path);
                        startActivity(intent);
                        // Finishing here means Back from OCRActivity does not return to this
                        // screen.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in decoding, recognition, translation or saving all ends with
                        // the same message.
                        ProgressDialog.getInstance().dismiss();
                        showToast("图片读取失败");
                    }
                });
    }

    /**
     * Reads the URI twice: the first pass only measures, and the second decodes with a sample size
     * worked out from those bounds.
     */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        // Each pass opens a fresh stream, because the first pass has already consumed the one it
        // read.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Integer division of the longer side by MAX_SIDE: 8192x6144 gives 8192 / 2048 = 4 and
        // decodes about 2048x1536, while any side under 4096 gives 0 or 1, clamped to 1, so the
        // image decodes at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // to the error consumer instead of handing null to the recognizer.
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Left empty; progress is shown through ProgressDialog inside recognize.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Left empty; failures from recognize are handled by its own error consumer.
     */
    @Override
    public void showError(String msg, int type) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
