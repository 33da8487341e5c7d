/*
 * A screen where text typed into an edit box inside a card layout is exported as a JPEG picture.
 * initData shows the edit box's cursor only while the soft keyboard is visible. OnClickView closes
 * the screen, opens the text dialog for the edit box, or renders linearLayout to a bitmap and
 * hands it to saveImg. saveImg writes the picture into the app's image cache folder under a
 * timestamp name and, only when writing succeeds, opens the image screen. The @BindView fields are
 * filled by the lookups in PrintMouldEdtActivity_ViewBinding.
 */
package com.soltenia.myx.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.dialog.TXTDialog;
import com.soltenia.myx.util.Constant;
import com.soltenia.myx.util.KeyBoardShowListener;
import com.soltenia.myx.util.MLog;
import com.soltenia.myx.util.RvImg;
import com.meetsl.scardview.SCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/activity/PrintMouldEdtActivity")
public class PrintMouldEdtActivity extends BaseActivity {
    @BindView(R.id.print_mould_edt) EditText mEditText;
    @BindView(R.id.print_mould_cardview) SCardView mCardView;
    @BindView(R.id.titlebar_tv) TextView mTitle;
    @BindView(R.id.titlebar_right_tv) TextView mRightTv;
    @BindView(R.id.print_mould_layout) LinearLayout linearLayout;
    Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_mould_edt;
    }

    @Override
    public void initView() {
        mTitle.setText("打印模板");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initData() {
        // The cursor follows the keyboard, so it is hidden whenever the keyboard is closed.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible){
                    mEditText.setCursorVisible(true);
                } else {
                    mEditText.setCursorVisible(false);
                }
            }
        },this);
    }

    @OnClick({R.id.titlebar_tv, R.id.print_mould, R.id.print_txt})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_mould:
                // The whole linearLayout, as RvImg.ViewBitmap renders it, becomes the saved
                // picture.
                saveImg(RvImg.ViewBitmap(linearLayout));
                break;
            case R.id.print_txt:
                // Passes the edit box itself, not its text, to the shared TXTDialog instance.
                TXTDialog.getInstance().show(this,mEditText);
                break;
        }
    }

    //保存图片
    private void saveImg(Bitmap bitmap){
        File fileDir=new File(Constant.APP_CACHE_IMAGE);
        // Creates the folder and any missing parents on the first save.
        if (!fileDir.exists()){
            fileDir.mkdirs();//创建文件夹
        }
        // The name is the current time in milliseconds; for example, 123456 gives "123456.jpg".
        File file=new File(fileDir,System.currentTimeMillis()+".jpg");
        // Only a save made in the same millisecond could already own this name, and that file is
        // replaced.
        if (file.exists()){
            file.delete();//删除文件
        }
        // A failure here is only logged; opening the FileOutputStream below creates the file if it
        // is still missing.
        try {
            file.createNewFile();//创建文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, so the picture is as little compressed as
            // JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);//压缩文件
            MLog.i("图片宽："+bitmap.getWidth());
            MLog.i("图片高："+bitmap.getHeight());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        }
        // The image screen gets the absolute path under "url" and 2 under "flag", once the
        // picture is written.
        ARouter.getInstance().build("/activity/LoadImgActivity")
                .withString("url",file.getAbsolutePath()).withInt("flag",2).navigation();
    }
}
