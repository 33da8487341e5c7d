/*
 * initData requests the category list, then either loads the question for an intent id or starts
 * the camera into a fixed cache file; onActivityResult uploads the photo, and upImgSuccess fetches
 * a question by id. questionData fills the views and stores question; until then every click
 * except Back is ignored. The collect button calls cancelCollection, or againCollection once a
 * chip has set termId, and collectionSuccess flips the stored flag. Print sends questionLayout
 * through RvImg and PrintfManager, then calls upQuestionData when the result code is 1.
 */
package com.soltenia.myx.camare;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.WrongCollectionAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.QuestionDataBean;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.manage.PrintfManager;
import com.soltenia.myx.presenter.PhotoSearchPresenter;
import com.soltenia.myx.util.GlideUtils;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RvImg;
import com.soltenia.myx.views.PhotoSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍照搜题: takes a photo of a question and uploads it, then shows the question that the server
 * keeps for it; prints it, and adds it to (or takes it out of) a wrong-question category. Opened
 * with the string extra "id" (from the book) it shows that question without a photo.
 */
public class SearchPhoteActivity extends BaseActivity<PhotoSearchPresenter> implements PhotoSearchView, OnItemClickListener.OnClickWithPositionListener {
    /**
     * Request code checked in onActivityResult; other results are ignored.
     */
    private static final int CAMERA = 1;

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.search_photo_layout)
    LinearLayout questionLayout;
    @BindView(R.id.search_photo_name)
    TextView nameView;
    @BindView(R.id.search_photo_img)
    ImageView imageView;
    @BindView(R.id.search_photo_types)
    RecyclerView typeView;
    @BindView(R.id.search_photo_collect)
    TextView collectView;

    /**
     * Handed to typeAdapter when it is built; onClick reads the chosen category's id from it by
     * position.
     */
    private final List<WrongTypeListData> types = new ArrayList<>();
    private WrongCollectionAdapter typeAdapter;
    /**
     * Null until questionData arrives; onViewClicked ignores collect and print while it is null.
     */
    private QuestionDataBean question;
    /**
     * Id of the chosen category chip; null until one is tapped, which blocks adding a question to
     * the wrong-question book.
     */
    private String termId;
    /**
     * Set only on the camera path; it stays null when the screen is opened with an id.
     */
    private File photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_photo;
    }

    @Override
    public void initView() {
        titleView.setText("拍照搜题");
        // The presenter is created and attached here, and initData depends on it being ready.
        mPresenter = new PhotoSearchPresenter();
        mPresenter.attachView(this);
        typeAdapter = new WrongCollectionAdapter(this, types, R.layout.item_wrong_collection);
        typeAdapter.setListener(this);
        // Categories sit in one horizontal row of chips.
        typeView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeView.setAdapter(typeAdapter);
    }

    @Override
    public void initData() {
        // Categories load in both modes, so a question opened by id can still be collected.
        mPresenter.typeList(params());
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            upImgSuccess(id);
            return;
        }
        // A fixed name, so each visit overwrites the previous photo.
        photo = new File(getCacheDir(), "question.jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared as packageName + ".fileprovider", or
        // getUriForFile throws IllegalArgumentException.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAMERA) {
            return;
        }
        // A cancelled camera, or one that wrote no file, closes the screen because there is
        // nothing to search.
        if (resultCode != RESULT_OK || !photo.isFile()) {
            finish();
            return;
        }
        // The dialog is dismissed later by questionData, showError or onError.
        ProgressDialog.getInstance().showContent(this, "搜索中...");
        mPresenter.upQuestionImg(photo);
    }

    /**
     * Every request carries the inherited mid and token; a fresh map is built on each call, so
     * callers can add keys without affecting one another.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        return map;
    }

    /**
     * Requires question to be non-null; onViewClicked checks that before any path that calls this.
     */
    private Map<String, Object> questionParams() {
        Map<String, Object> map = params();
        map.put("id", question.getId());
        return map;
    }

    @OnClick({R.id.titlebar_tv, R.id.search_photo_collect, R.id.search_photo_print})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.titlebar_tv) {
            finish();
            return;
        }
        // Collect and print both act on the loaded question, so taps before questionData do
        // nothing.
        if (question == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_photo_collect:
                // A question already collected is removed without needing a category.
                if (question.isCollection()) {
                    mPresenter.cancelCollection(questionParams());
                } else if (termId == null) {
                    // No chip chosen yet, so there is no term_id to send.
                    showToast("请选择分类");
                } else {
                    Map<String, Object> map = questionParams();
                    // Sends the chosen category's id along with the question id.
                    map.put("term_id", termId);
                    mPresenter.againCollection(map);
                }
                break;
            case R.id.search_photo_print:
                // Printing needs a connected device; otherwise the device screen is opened
                // instead.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "打印中...");
                // The layout holding the name line and picture goes through RvImg.ViewBitmap, and
                // its result is what PrintfManager prints.
                PrintfManager.getInstance(this).printf(RvImg.ViewBitmap(questionLayout), false, new PrintfResultCallBack() {
                    @Override
                    public void callBack(int code) {
                        ProgressDialog.getInstance().dismiss();
                        // The dialog closes for any code, but only code 1 counts as done; any
                        // other code shows nothing.
                        if (code == 1) {
                            showToast("打印完成");
                            // upQuestionData is sent only after a print that returned code 1.
                            mPresenter.upQuestionData(questionParams());
                        }
                    }
                });
                break;
        }
    }

    /** A category chip was chosen. */
    @Override
    public void onClick(View v, int position, Object holder) {
        // Marks the chip in the adapter and remembers its id for the next add.
        typeAdapter.setmPosition(position);
        termId = types.get(position).getId();
    }

    @Override
    public void upImgSuccess(String id) {
        // Reached with an id after an upload or straight from initData with the intent id; either
        // way the question is fetched by that id.
        Map<String, Object> map = params();
        map.put("id", id);
        mPresenter.QuestionData(map);
    }

    @Override
    public void questionData(QuestionDataBean data) {
        // Closes the search dialog opened in onActivityResult.
        ProgressDialog.getInstance().dismiss();
        question = data;
        nameView.setText(data.getName() + "  " + data.getAdd_time());
        GlideUtils.loaadBigImage(data.getImage(), imageView);
        // The button text follows the collected state, so the same button either adds or removes.
        collectView.setText(data.isCollection() ? "移出错题本" : "加入错题本");
    }

    @Override
    public void typeListSuccess(List<WrongTypeListData> data) {
        // termId is not cleared here, so a chip chosen earlier stays selected by id.
        typeAdapter.setData(data);
    }

    @Override
    public void collectionSuccess(boolean collected) {
        // Keeping the local flag in step means the next collect tap chooses cancel or add
        // correctly.
        question.setCollection(collected);
        collectView.setText(collected ? "移出错题本" : "加入错题本");
        showToast(collected ? "已加入错题本" : "已移出错题本");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int type) {
        // Any open dialog is closed and the message is shown as a toast.
        ProgressDialog.getInstance().dismiss();
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        ProgressDialog.getInstance().dismiss();
        showToast(e.getMessage());
    }
}
