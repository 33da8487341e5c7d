/*
 * Every request is built from the same uid, token and yid keys, and all results come back through
 * the LetterView callbacks. Text letters and picture letters share one send path; a picture is
 * uploaded first and its returned URL is sent. After a successful send the input is cleared and
 * the whole history is requested again, rather than the sent letter being added locally. Each load
 * replaces the list's contents, scrolls to the end and posts a MessageEvent.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.LetterAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.LetterData;
import com.soltenia.myx.event.MessageEvent;
import com.soltenia.myx.picture.GlideEngine;
import com.soltenia.myx.presenter.LetterPresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.views.LetterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A conversation of letters with one user (extras "yid" and "name"): its history, read as it is
 * opened (MyFragment's badge is then fetched again), and text or picture letters to send. A
 * picture letter's bubble opens the picture.
 */
@Route(path = "/activity/LetterActivity")
public class LetterActivity extends BaseActivity<LetterPresenter> implements LetterView, OnClickItemListener {
    @BindView(R.id.letter_title)
    TextView titleView;
    @BindView(R.id.letter_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.letter_edt)
    EditText letterEdt;
    /**
     * Final and handed to the adapter at creation, so each load refills it in place rather than
     * assigning a new list.
     */
    private final List<LetterData> list = new ArrayList<>();
    private LetterAdapter adapter;
    private String yid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    public void initView() {
        mPresenter = new LetterPresenter();
        // Attaching the view lets the presenter deliver results to getLetterData, getImageUrl,
        // sendSuccess and the error and loading methods below.
        mPresenter.attachView(this);
        yid = getIntent().getStringExtra("yid");
        titleView.setText(getIntent().getStringExtra("name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mid and the stored "name" and "headimg" values, with "" when a
        // value is absent.
        adapter = new LetterAdapter(list, mid, sharedPre.getValue("name", ""), sharedPre.getValue("headimg", ""));
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.letterRecord(map());
    }

    /**
     * Each call builds a new map, so send can add content and image without affecting earlier
     * requests.
     */
    private Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mid);
        map.put("token", token);
        map.put("yid", yid);
        return map;
    }

    @OnClick({R.id.letter_back, R.id.letter_send, R.id.letter_image})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.letter_back:
                finish();
                break;
            case R.id.letter_send:
                // Whitespace-only input counts as empty. The text sent is the trimmed one, so "
                // hi " goes out as "hi".
                if (letterEdt.getText().toString().trim().isEmpty()) {
                    showToast("请输入内容");
                } else {
                    // Text letters send an empty image; onClickItem relies on that to ignore taps
                    // on them.
                    send(letterEdt.getText().toString().trim(), "");
                }
                break;
            case R.id.letter_image:
                // Single selection with direct return makes the callback fire as soon as one
                // picture is picked.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isAndroidQTransform(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                LocalMedia media = result.get(0);
                                // Prefers the copy path produced by isAndroidQTransform when it is
                                // set, otherwise the original path.
                                mPresenter.upLoadImg(media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

    private void send(String content, String image) {
        Map<String, Object> map = map();
        map.put("content", content);
        map.put("image", image);
        mPresenter.sendLetterData(map);
    }

    @Override
    public void getImageUrl(String url) {
        // A picture letter carries a fixed placeholder as its content and the uploaded URL as its
        // image.
        send("[图片]", url);
    }

    @Override
    public void sendSuccess() {
        // The input is cleared only here, on success, so a failed send leaves the typed text in
        // place.
        letterEdt.setText("");
        initData();
    }

    @Override
    public void getLetterData(List<LetterData> data) {
        // Clear then addAll, followed by notifyDataSetChanged, keeps the adapter's list object and
        // redraws every row.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Moves to the last item, the end of the loaded history.
        recyclerView.scrollToPosition(list.size() - 1);
        // Posted on every load, including the reload that follows each send.
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public void onClickItem(View view, int position) {
        String image = list.get(position).getImage();
        // Null or empty image means a text letter, so the tap does nothing.
        if (image != null && !image.isEmpty()) {
            ARouter.getInstance().build("/activity/WebViewActivity").withString("url", image).navigation();
        }
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showLoading() {
        // The message shown is an upload notice, for the picture upload step.
        ProgressDialog.getInstance().showContent(this, "正在上传...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }
}
