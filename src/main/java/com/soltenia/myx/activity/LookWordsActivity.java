/*
 * Translates the text typed into the input on request and shows the result below it.
 */
package com.soltenia.myx.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.textrecognition.Translator;

/**
 * 文本翻译: the typed text and its translation.
 */
@Route(path = "/activity/LookWordsActivity")
public class LookWordsActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.look_words_edt)
    EditText mEditText;
    @BindView(R.id.look_words_result)
    TextView resultTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_words;
    }

    @Override
    public void initView() {
        // Nothing is loaded at start, so initData and the view callbacks are left empty.
        mTitle.setText("文本翻译");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.look_words_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.look_words_btn:
                String text = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入内容");
                    // Returning early leaves any earlier translation on screen.
                    return;
                }
                // Translator.translate runs synchronously on the main thread, and its result
                // replaces the previous one.
                resultTv.setText(Translator.translate(text));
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
