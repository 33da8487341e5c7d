/*
 * Edits and prints a lesson timetable. initView fills mList with eight rows, and the adapter draws
 * them and reports taps to setOnClickView. That opens a dialog which writes the new text back into
 * mList. The print button captures the whole list with RvImg.RecyclerViewBitmap and passes it to
 * BitmapUtil.saveImg.
 */
package com.soltenia.myx.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.ClassCardAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bitmap.BitmapUtil;
import com.soltenia.myx.util.RvImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表: one row per lesson; a tap edits the row, and the card prints through the image print
 * screen.
 */
@Route(path = "/activity/ClassCardActivity")
public class ClassCardActivity extends BaseActivity implements ClassCardAdapter.setOnItemClickView {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.class_card_recycler)
    RecyclerView mRecyclerView;
    /**
     * Shared with the adapter, so changes made here show up once the adapter is notified.
     */
    List<String> mList = new ArrayList<>();
    ClassCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_card;
    }

    @Override
    public void initView() {
        mTitle.setText("课程表");
        // Builds the rows "第1节：" to "第8节：", one per lesson; the list stays at eight rows because
        // rows are only ever replaced.
        for (int i = 1; i <= 8; i++) {
            mList.add("第" + i + "节：");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassCardAdapter(mList);
        adapter.setOnItemClickView(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnClickView(final int position) {
        // The editor is prefilled with the row's current text, so the user edits it rather than
        // retyping it.
        final EditText editText = new EditText(this);
        editText.setText(mList.get(position));
        // Cancel has no listener and leaves the row unchanged; only confirm writes back.
        new AlertDialog.Builder(this)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mList.set(position, editText.getText().toString());
                        // Redraws just the edited row; without this the list would keep showing
                        // the old text.
                        adapter.notifyItemChanged(position);
                    }
                }).show();
    }

    @OnClick({R.id.titlebar_tv, R.id.class_card_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.class_card_print:
                // Passes the recycler view itself to RvImg.RecyclerViewBitmap, so the title bar is
                // not part of what is captured.
                BitmapUtil.saveImg(RvImg.RecyclerViewBitmap(mRecyclerView));
                break;
        }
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
}
