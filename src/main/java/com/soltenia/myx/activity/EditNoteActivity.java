/*
 * Screen that composes a note image from a zoomable image canvas (ZoomViewLayout2) and a text
 * view, then renders them into one bitmap. Images come in four ways: the imgPath extra at start,
 * the gallery picker, a route to SourceActivity (request 102), and the system crop intent (request
 * 103). The first three add an image view to the canvas, a crop replaces one, and imgPath tracks
 * the latest picked file. The right title-bar button renders the canvas to a JPEG in
 * Constant.APP_CACHE_IMAGE and returns its path with result 101, while the print button hands the
 * same rendering to BitmapUtil.saveImg and stays open. Clicks through OnClickView share a
 * one-second debounce, and cropPath carries the crop output path from startPhotoCrop to
 * onActivityResult.
 */
package com.soltenia.myx.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bitmap.BitmapUtil;
import com.soltenia.myx.dialog.TXTDialog;
import com.soltenia.myx.picture.GlideCacheEngine;
import com.soltenia.myx.picture.GlideEngine;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.KeyBoardShowListener;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.PermissionUtil;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.zoom.ZoomViewLayout2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * ARouter opens this screen by this path, so callers must pass the same string to build().
 */
@Route(path = "/activity/EditNoteActivity")
public class EditNoteActivity extends BaseActivity implements View.OnTouchListener, ZoomViewLayout2.CutImageView {

    @BindView(R.id.edt_note_txt_btn) Button txtBtn;
    @BindView(R.id.edt_note_img_btn)Button imgBtn;
    @BindView(R.id.edt_note_sucai_btn)Button sucaiBtn;
    @BindView(R.id.edt_note_print_btn)Button printBtn;
    @BindView(R.id.titlebar_tv)TextView titleTv;
    @BindView(R.id.titlebar_right_tv)TextView mRightTv;
    @BindView(R.id.edt_note_zoom_layout)ZoomViewLayout2 zoomViewLayout;
    @BindView(R.id.edt_note_input_et) TextView mEdt;
    /**
     * Set by ARouter.inject from the launch extra, then overwritten by every gallery pick and
     * SourceActivity result; deleteFile spares only the file whose absolute path equals this
     * string exactly.
     */
    @Autowired String imgPath;
    /**
     * A missing extra leaves this false; when true, initView hides the print button and relabels
     * the right title text.
     */
    @Autowired boolean isPrivate;
    /**
     * Written by startPhotoCrop just before the cropper starts and read when request 103 returns,
     * so a second crop started before the first returns overwrites it.
     */
    String cropPath;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Start time in ms of the last click that got through; 0 lets the very first click pass.
     */
    private long lastClickTime = 0;        // 记录上一次点击事件

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        titleTv.setText("编辑纸条");
        // Must run before imgPath and isPrivate are read below, since until then both still hold
        // their defaults.
        ARouter.getInstance().inject(this);
        if(!TextUtils.isEmpty(imgPath)){
            setZoomView();
        }
        // Registers this activity so the layout calls cutOnClickView when the user asks to crop an
        // image.
        zoomViewLayout.setCutImageView(this);
        if(isPrivate){
            printBtn.setVisibility(View.GONE);
            mRightTv.setText("完成");
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setZoomView(){
        // Decoded on the calling thread before posting; decodeFile returns null if the file cannot
        // be read.
        final Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        //获取view的宽
        mEdt.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, because getWidth() is 0 before the first layout
                // pass and the canvas would get zero width.
                zoomViewLayout.addZoomView(bitmap,mEdt.getWidth(),false,imgPath);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_note;
    }

    @Override
    public void initData() {
        // The listener only shows the cursor on touch and leaves the event to the text view.
        mEdt.setOnTouchListener(this);
        //是否点击空白处，没有光标
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // The cursor follows keyboard visibility, so closing the keyboard hides it.
                if (visible) {
                    mEdt.setCursorVisible(true);
                } else {
                    mEdt.setCursorVisible(false);
                }
            }
        }, this);
        // Cleanup runs only when this check returns true; otherwise the cache directory is left as
        // it is.
        if(PermissionUtil.checkCameraPermission(this)){
            //删除工作
            String path = Constant.APP_CACHE_IMAGE;
            File file = new File(path);
            // The first run creates the directory, and later runs clear the images left by earlier
            // saves and crops.
            if (!file.exists()) {
                file.mkdirs();
            }else{
                //删除
                deleteFile(file);
            }
        }
    }

    /**
     * 删除文件、目录
     * @param file
     */
    private void deleteFile(File file) {
        // Files are deleted recursively, but directories are never deleted. The directory tree
        // stays in place and only the files under it are removed, except the page given as
        // imgPath.
        if (file.isDirectory()) {
            // Recurses into each entry; plain files are deleted unless they match imgPath.
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists() && !file.getAbsolutePath().equals(imgPath)) {
            file.delete();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addZoomView(Bitmap bitmap,boolean isClip){
        // Uses the text view's current width, which is measured by the time a picker or activity
        // result arrives.
        zoomViewLayout.addZoomView(bitmap,mEdt.getWidth(),isClip,imgPath);
    }

    @OnClick({R.id.edt_note_txt_btn,R.id.edt_note_img_btn,R.id.edt_note_sucai_btn,R.id.edt_note_print_btn,R.id.titlebar_tv,R.id.titlebar_right_tv})
    public void OnClickView(View v){
        // 两次点击按钮的最小间隔，目前为1000ms
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            // Example: an accepted click at 10,000 ms and the next at 10,600 gives 600 < 1000, so
            // it is dropped and lastClickTime stays 10,000; a click at 11,000 then passes.
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()){
            case R.id.titlebar_right_tv:
                // A blank note becomes two spaces, and the selection rect is cleared and the
                // cursor hidden, all before ViewBitmap draws the layout.
                if(TextUtils.isEmpty(mEdt.getText().toString().trim())){
                    mEdt.setText("  ");
                }
                zoomViewLayout.clearRect();
                mEdt.setCursorVisible(false);
                Bitmap bitmap = ViewBitmap(zoomViewLayout);
                // saveImg writes the file, sets the result and closes the screen.
                saveImg(bitmap);
                break;
            case R.id.edt_note_print_btn:
                if(TextUtils.isEmpty(mEdt.getText().toString().trim())){
                    mEdt.setText("  ");
                }
                zoomViewLayout.clearRect();
                mEdt.setCursorVisible(false);
                txtBtn.setSelected(false);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(false);
                // Every branch sets all four tool buttons, so only the pressed one stays selected.
                printBtn.setSelected(true);
                //打印
                Bitmap printBitmap = ViewBitmap(zoomViewLayout);
                // Unlike the right-button branch, no result is set and the activity stays open.
                BitmapUtil.saveImg(printBitmap);
                break;
            case R.id.edt_note_sucai_btn:
                txtBtn.setSelected(false);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(true);
                printBtn.setSelected(false);
                // Request code 102 ties this to onActivityResult, which reads the "imagePath"
                // extra from the returned Intent.
                ARouter.getInstance().build("/activity/SourceActivity").navigation(this,102);
                break;
            case R.id.edt_note_img_btn:
                RxPermissions rxPermissions = new RxPermissions(this);
                // Both permissions are asked for together, and accept receives true only if all
                // are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    txtBtn.setSelected(false);
                                    imgBtn.setSelected(true);
                                    sucaiBtn.setSelected(false);
                                    printBtn.setSelected(false);
                                    selectPhoto();
                                }else{
                                    // On denial a tip is shown and the tool-button selection is
                                    // left unchanged.
                                    ProgressDialog.getInstance().showTips(EditNoteActivity.this,"您拒绝了权限申请，无法继续正常使用此功能");
                                }
                            }
                        });
                break;
            case R.id.edt_note_txt_btn:
                txtBtn.setSelected(true);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(false);
                printBtn.setSelected(false);
                TXTDialog.getInstance().show(this,mEdt);
                break;
            case R.id.titlebar_tv:
                // The title text acts as a back button and finishes without setting a result.
                finish();
                break;
        }

    }

    /**
     * 拍照、选择照片
     */
    private void selectPhoto(){
        // Opens a single-pick gallery that also allows the camera, with no crop or compression;
        // the pick arrives in onResult below, not in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)// 不开启微信风格
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//固定竖屏
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true) //单选模式是否直接返回,PictureConfig.SINGLE模式下有效
                .isCamera(true)
                .isZoomAnim(true)//启用动画效果
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .isGif(false)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.translucent))
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isAndroidQTransform(true)// Android Q及以上把图片拷贝到沙盒(androidQToPath)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each item overwrites imgPath and adds its own view, so after the loop
                        // imgPath holds the last item's path.
                        for (LocalMedia media : result) {
                            // Without a sandbox copy the picker's own path is used directly.
                            if (media.getAndroidQToPath() == null) {
                                imgPath = media.getPath();
                                addZoomView(BitmapFactory.decodeFile(imgPath),false);
                                continue;
                            }
                            // Example: androidQToPath ".../files/Pictures/a.jpg" is copied to
                            // <external files dir>/a.jpg, and that copy's path becomes imgPath.
                            imgPath = getFilePathFromURI(EditNoteActivity.this,Uri.fromFile(new File(media.getAndroidQToPath())));
                            addZoomView(BitmapFactory.decodeFile(imgPath),false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void saveImg(Bitmap bitmap) {
        // Same directory that initData clears, so saved notes stay there until the next cleanup.
        String path = Constant.APP_CACHE_IMAGE;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in ms plus ".jpg"; the delete below clears any file that
        // already has that name.
        File imageFile = new File(file, System.currentTimeMillis() + ".jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // A creation failure is only logged; opening the stream below then fails too and takes
            // the save-failed branch.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // Quality 100 JPEG. On failure no result is returned and the editor stays open.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            MLog.i("图片宽："+bitmap.getWidth());
            MLog.i("图片高："+bitmap.getHeight());
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        }
        // The caller reads the absolute path from the "path" extra under result code 101.
        Intent intent = new Intent();
        intent.putExtra("path", imageFile.getAbsolutePath());
        setResult(101, intent);
        finish();
    }

    /**
     * 将 View 转化为 Bitmap 对象
     * @param view 要转换的 View
     */
    public Bitmap ViewBitmap(View view) {
        if (view == null) {
            // A null view gives a null bitmap.
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 声明并创建一个Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), zoomViewLayout.getMaxHeight()+80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so any area the view leaves unpainted comes out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    private String getTxt(){
        return mEdt.getText().toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 102:
                // A cancelled pick returns null data and changes nothing.
                if(data==null) return;
                imgPath = data.getStringExtra("imagePath");
                addZoomView(BitmapFactory.decodeFile(imgPath),false);
                break;
            case 103:
                if(data==null) return;
                // The image is read from the cropPath file, not from the Intent, which only has to
                // be non-null.
                zoomViewLayout.replaceZoomView(cropPath);
                break;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击EditText事件处理
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mEdt.setCursorVisible(true);// 光标显示
        }
        // Returning false leaves the event unconsumed, so the text view still takes focus and
        // opens the keyboard.
        return false;
    }

    @Override
    public void cutOnClickView(String path) {
        // Called by ZoomViewLayout2 through the callback set in initView, with the file of the
        // image to crop.
        MLog.i("cut:"+path);
        //裁剪图片
        startPhotoCrop(path);
    }
    public void startPhotoCrop(String path){
        //裁剪后图片
        String cropPictureDir = Constant.APP_CACHE_IMAGE;
        File cropFileDir = new File(cropPictureDir);
        if (!cropFileDir.exists()) {
            cropFileDir.mkdirs();
        }
        // An empty output file is created in advance, and its content URI is handed to the cropper
        // as EXTRA_OUTPUT.
        File cropFile = new File(cropFileDir,System.currentTimeMillis()+".jpg");
        cropPath = cropFile.getAbsolutePath();
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority must match a FileProvider declared in the manifest, and both files must
        // lie under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri cropUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cropFile);
        //选择图片
        File imageFile = new File(path);
        Uri fromFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fromFile, "image/*");
        // The cropper gets read and write access to both URIs: the image as data, the output as clip.
        intent.setClipData(ClipData.newRawUri(null, cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop","true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false the cropped image is written to cropUri instead of coming back
        // inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        // The result is handled under case 103 in onActivityResult.
        startActivityForResult(intent,103);
    }

    public String getFilePathFromURI(Context context, Uri contentUri) {
        //copy file and send new file path 
        //输出文件夹路径，输出文件名称
        File photoOutputDir = context.getExternalFilesDir(null);
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File copyFile = new File(photoOutputDir + File.separator + fileName);
            copyFile(context, contentUri, copyFile);
            return copyFile.getAbsolutePath();
        }
        // Null when no file name can be taken from the URI; the caller then decodes a null path.
        return null;
    }

    public String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Example: "/a/b/c.jpg" gives "c.jpg", a path ending in '/' gives "", and a path without
        // '/' gives null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // If the resolver returns no stream, dstFile is never opened and nothing is copied.
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            // Any failure is only printed, so the caller still returns the destination path even
            // if the copy failed.
            e.printStackTrace();
        }
    }

    public static int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        // Example with a 5,000-byte input: reads of 2,048, 2,048 and 904 bytes, then -1, giving a
        // count of 5,000.
        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            // Both streams are closed here, and close errors are ignored so a failure on one does
            // not stop the other from closing.
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }

    @Override
    public void showError(String errorInfo, int errorCode) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
