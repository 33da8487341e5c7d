/*
 * Unlike the library, where TakePhoto is an interface implemented by TakePhotoImpl, this is a
 * concrete class that drives only the system picker and system crop intents.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for TakePhoto (com.jph.takephoto, not served): picks an image through the system
 * picker intent, crops it with the system cropper into the given file when asked, and hands the
 * image's path to the activity's takeSuccess.
 */
public class TakePhoto {
    static final int PICK = 0x3001;
    static final int CROP = 0x3002;
    private final TakePhotoFragmentActivity activity;
    private Uri cropOutput;

    TakePhoto(TakePhotoFragmentActivity activity) {
        this.activity = activity;
    }

    public void onPickFromDocuments() {
        cropOutput = null;
        pick();
    }

    /**
     * The CropOptions argument is ignored here; the library reads it for aspect ratio, output size
     * and its own or the system cropper.
     */
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        cropOutput = outPutUri;
        pick();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, PICK);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PICK && data != null && data.getData() != null) {
            if (cropOutput == null) {
                String path = pathOf(data.getData());
                if (path != null) {
                    activity.takeSuccess(new TResult(new TImage(path)));
                }
                return;
            }
            Intent crop = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(data.getData(), "image/*")
                    .putExtra("crop", "true")
                    .putExtra(MediaStore.EXTRA_OUTPUT, cropOutput)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(crop, CROP);
        } else if (requestCode == CROP && cropOutput != null) {
            activity.takeSuccess(new TResult(new TImage(cropOutput.getPath())));
        }
    }

    /** A file Uri gives its path; a content Uri is copied into the cache folder first. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
