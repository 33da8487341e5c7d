/*
 * The avatar, name and signature start from the saved values. Picking an image hands its path to
 * the presenter, and getUrl receives the uploaded URL and shows it. Saving sends the trimmed name,
 * the signature and the current avatar URL. Only SaveSuccess writes them back to the saved values,
 * so a failed request leaves them unchanged. Tapping save before getUrl has returned sends the
 * previous avatar URL.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.picture.GlideEngine;
import com.soltenia.myx.presenter.EdtDataPresenter;
import com.soltenia.myx.util.CircleImageView;
import com.soltenia.myx.util.GlideUtils;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.views.EdtDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit profile: avatar (picked, compressed and uploaded), name and signature, saved to the server
 * and then to the saved login, which MyFragment reloads on the LoginData event.
 */
@Route(path = "/activity/EdtDataActivity")
public class DataEdtActivity extends BaseActivity<EdtDataPresenter> implements EdtDataView {
    @BindView(R.id.data_edt_head)
    CircleImageView headView;
    @BindView(R.id.data_edt_name)
    EditText nameEdt;
    @BindView(R.id.data_edt_signature)
    EditText signatureEdt;
    /** The avatar's URL: the saved one until a new picture is uploaded. */
    private String headUrl;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter = new EdtDataPresenter();
        mPresenter.attachView(this);
        // Saved values are read with an empty default, so a user with no saved avatar starts with
        // an empty headUrl.
        headUrl = sharedPre.getValue("headimg", "");
        GlideUtils.loadCircleImageView(headUrl, headView);
        nameEdt.setText(sharedPre.getValue("name", ""));
        signatureEdt.setText(sharedPre.getValue("signature", ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_edt;
    }

    @OnClick({R.id.data_edt_back, R.id.data_edt_head, R.id.data_edt_save})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.data_edt_back:
                finish();
                break;
            case R.id.data_edt_head:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isCamera(true)
                        .isAndroidQTransform(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single selection with direct return means result holds the one
                                // picked image; the path from the Android Q copy is used when
                                // present, else the original path.
                                LocalMedia media = result.get(0);
                                mPresenter.upLoadHeadImg(media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.data_edt_save:
                // A name of only spaces counts as empty; the signature is sent untrimmed and may
                // be empty.
                if (nameEdt.getText().toString().trim().isEmpty()) {
                    showToast("请输入昵称");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("name", nameEdt.getText().toString().trim());
                map.put("signature", signatureEdt.getText().toString());
                // Either the saved URL or the last one received in getUrl.
                map.put("headimg", headUrl);
                mPresenter.userSava(map);
                break;
        }
    }

    @Override
    public void getUrl(String url) {
        // Replaces headUrl only; nothing is saved until the profile is saved and SaveSuccess runs.
        headUrl = url;
        GlideUtils.loadCircleImageView(url, headView);
    }

    @Override
    public void SaveSuccess() {
        // Writes the values from the fields as they are now, with the same trimming as when they
        // were sent.
        sharedPre.setValue("name", nameEdt.getText().toString().trim());
        sharedPre.setValue("signature", signatureEdt.getText().toString());
        sharedPre.setValue("headimg", headUrl);
        // Posted after the saved values are written, so anything reloading on it reads the new
        // ones.
        EventBus.getDefault().post(new LoginData());
        showToast("保存成功");
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Request failures show the exception message; server errors show errorMsg, and errCode is
        // not used.
        showToast(e.getMessage());
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "正在上传...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String errorMsg, int errCode) {
        showToast(errorMsg);
    }
}
