/*
 * Post-composing screen: the user writes text, gathers photos from the gallery picker or a
 * material screen, and publishes once at least one upload has returned a URL. Each photo path
 * added to imgList, the list the grid adapter draws, is also handed to ReleasePresenter.upLoadImg.
 * The getUrl callback appends each returned URL to uploadedUrls and its path to uploadedPaths,
 * keeping the two lists index-aligned. Deleting a photo removes it from imgList, from its URL pair
 * and, if it came from the gallery, from mediaList. The release button sends the text and
 * uploadedUrls through releaseSquare, and releaseSuccess posts a SquareListData event and closes;
 * initData must run first, since it creates imgList and mediaList.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.PhotoRecycleAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.picture.GlideCacheEngine;
import com.soltenia.myx.picture.GlideEngine;
import com.soltenia.myx.presenter.ReleasePresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.views.ReleaseView;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/ReleaseActivity")
public class ReleaseActivity extends BaseActivity<ReleasePresenter> implements OnClickItemListener, ReleaseView {

    @BindView(R.id.add_photo_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.release_edt)
    EditText mEdt;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    /**
     * Shared with photoAdapter, so every change to it is followed by notifyDataSetChanged to keep
     * the grid in step.
     */
    private ArrayList<String> imgList;
    private PhotoRecycleAdapter photoAdapter;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;
    private String TAG = "MYX";
    /**
     * Passed back to the picker as its preselection, so reopening the gallery shows the earlier
     * choice ticked.
     */
    List<LocalMedia> mediaList;
    /**
     * uploadedUrls holds server URLs added by getUrl as uploads return. imgList holds local paths shown in
     * the grid, and mediaList is the picker's last selection.
     */
    List<String> uploadedUrls = new ArrayList<>();
    /** The local path of each URL in uploadedUrls, at the same index. */
    List<String> uploadedPaths = new ArrayList<>();

    @Override
    public void initView() {
        titleView.setText("发布");
        mPresenter = new ReleasePresenter();
        mPresenter.attachView(this);
        // The material picker answers request 104 (onActivityResult).
        findViewById(R.id.release_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request code must equal the one tested in onActivityResult, or the picked
                // image is ignored.
                ARouter.getInstance().build("/activity/SourceActivity").navigation(ReleaseActivity.this, 104);
            }
        });
    }

    @Override
    public void initData() {
        imgList = new ArrayList<>();
        mediaList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoRecycleAdapter(imgList);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setOnClickItemListener(this);

        getNumStyle();
        //相册界面按高度 667 适配
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addExternalAdaptInfoOfActivity(PictureSelectorActivity.class, new ExternalAdaptInfo(false, 667f))
                .addExternalAdaptInfoOfActivity(PictureExternalPreviewActivity.class, new ExternalAdaptInfo(false, 667f));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @OnClick({R.id.titlebar_tv, R.id.release_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.release_btn:  //点击发布按钮
                // getContent trims, so text made only of spaces counts as empty.
                if (getContent().isEmpty()) {
                    showToast("说点什么再发布吧");
                    return;
                }
                // This checks returned URLs, not grid photos, so photos whose upload hasn't
                // answered are left out. Example: three photos shown and two uploads back give a
                // post with two URLs.
                if (uploadedUrls.size() == 0) {
                    showToast("请上传图片");
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "发布中...");
                Map<String, Object> map = new HashMap<>();
                // mid and token are inherited from BaseActivity; "photo" holds the uploadedUrls
                // list itself.
                map.put("mid", mid);
                map.put("token", token);
                map.put("content", getContent());
                map.put("photo", uploadedUrls);
                mPresenter.releaseSquare(map);
                break;
        }
    }

    private String getContent() {
        return mEdt.getText().toString().trim();
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClickItem(View view, int position) {
        switch (view.getId()) {
            case R.id.del_photo:
                // uploadedUrls is in upload order, not grid order: the photo's URL is found by its path.
                int uploaded = uploadedPaths.indexOf(imgList.remove(position));
                if (uploaded >= 0) {
                    uploadedPaths.remove(uploaded);
                    uploadedUrls.remove(uploaded);
                }
                // The picker's photos lead the grid in its order, so the same index leaves mediaList.
                if (position < mediaList.size()) {
                    mediaList.remove(position);
                }
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.add_photo_end:  //添加图片
                selectPhoto();
                break;
        }
    }

    //选择图片样式
    private void getNumStyle() {
        // Builds the gallery theme into mPictureParameterStyle; the crop style below is derived
        // from it.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = ContextCompat.getColor(this, R.color.backgroundColor);
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = ContextCompat.getColor(this, R.color.backgroundColor);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.white);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_checkbox_selector;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.mainColor);
        // 未选择时的预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.mainColor);
        // 已完成时的文本颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.mainColor);
        // 未完成时的文本颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.mainColor);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.mainColor);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // Reads isChangeStatusBarFontColor from the style built above, so that field has to be set
        // first.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.mainColor),
                ContextCompat.getColor(this, R.color.mainColor),
                ContextCompat.getColor(this, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    //展示开始选择图片
    private void selectPhoto() {
        // Opens the gallery for one to nine images, with mediaList preselected. onResult receives
        // the whole new choice, and seeding it with mediaList keeps earlier picks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)//主题样式设置
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(true)//单选模式下是否直接返回
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .selectionMedia(mediaList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each result replaces the whole selection. All four lists are cleared
                        // and every returned image is uploaded again, including ones uploaded
                        // before.
                        imgList.clear();
                        // imgList was cleared just above, so photos added from the material screen
                        // also leave the grid, along with their URLs.
                        uploadedUrls.clear();
                        uploadedPaths.clear();
                        mediaList.clear();
                        for (LocalMedia media : result) {
                            // The same compressed path is uploaded and put in imgList; getUrl's
                            // count check and photo deletion both match on this path.
                            mPresenter.upLoadImg(media.getCompressPath());
                            imgList.add(media.getCompressPath());
                        }
                        mediaList.addAll(result);
                        photoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "PictureSelector Cancel");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_PICKED from SourceActivity on request 104 is handled here; other results go
        // straight to super.
        if (SourceActivity.RESULT_PICKED == resultCode && requestCode == 104) {
            // A null Intent returns before the super call.
            if (data == null) {
                return;
            }
            String file_path = data.getStringExtra("imagePath"); //获取返回的图片地址
            // Unlike a gallery result, this adds to the grid without clearing it and leaves
            // mediaList untouched, so the photo sits after the gallery ones.
            mPresenter.upLoadImg(file_path);    //上传图片，并得到图片地址
            imgList.add(file_path);
            photoAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override  //上传图片，并得到图片地址
    public void getUrl(String path, String url) {
        // URLs are appended in the order upload responses arrive, one for each photo in the grid:
        // a photo deleted before its upload returned, or one already uploaded, adds none.
        if (Collections.frequency(uploadedPaths, path) >= Collections.frequency(imgList, path)) {
            return;
        }
        uploadedUrls.add(url);
        uploadedPaths.add(path);
    }

    @Override  //发布成功
    public void releaseSuccess() {
        // Posted with an empty SquareListData before the Activity finishes.
        EventBus.getDefault().post(new SquareListData());
        showToast("发布成功！");
        finish();
    }
}
