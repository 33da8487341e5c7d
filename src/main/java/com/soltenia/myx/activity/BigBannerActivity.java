/*
 * Screen for typing banner text. The characters show in a horizontal list, and the user picks one
 * of two orientations before opening the preview. Every text edit resets the length counter and
 * the list data. The two orientation buttons set flag and the adapter rotation together, so what
 * is shown and what is sent agree. The print button passes the trimmed text and flag to
 * BigBannerInfoActivity by route.
 */
package com.soltenia.myx.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.SheetStringAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.util.MLog;

/**
 * 大字横幅
 */
@Route(path = "/activity/BigBannerActivity")
public class BigBannerActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.big_edt)
    EditText mEditText;
    @BindView(R.id.big_rv)
    RecyclerView rvBig;
    @BindView(R.id.big_shu)
    Button shuBtn;
    @BindView(R.id.big_heng)
    Button hengBtn;
    @BindView(R.id.big_print)
    Button printBtn;
    @BindView(R.id.big_text_length)
    TextView lengthTv;

    SheetStringAdapter adapter;
    /**
     * 0 after big_shu, 1 after big_heng; it starts at 0, which matches shuBtn being preselected in
     * initView.
     */
    int flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_banner;
    }

    @Override
    public void initView() {
        mTitle.setText("大字横幅");
        shuBtn.setSelected(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so the characters run side by side as the text is typed.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBig.setLayoutManager(layoutManager);
        adapter = new SheetStringAdapter();
        rvBig.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Registered only after initView has created the adapter, because afterTextChanged writes
        // into it.
        mEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.big_shu, R.id.titlebar_tv, R.id.big_print, R.id.big_heng})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.big_shu:
                // flag and the adapter rotation are always set as a pair, so the preview and the
                // print extras agree.
                flag = 0;
                adapter.setRotation(0);
                adapter.notifyDataSetChanged();
                shuBtn.setSelected(true);
                hengBtn.setSelected(false);
                break;

            case R.id.big_heng:
                flag = 1;
                adapter.setRotation(1);
                adapter.notifyDataSetChanged();
                shuBtn.setSelected(false);
                hengBtn.setSelected(true);
                break;
            case R.id.big_print:
                // Whitespace-only input counts as empty, and only the trimmed text is sent on,
                // under the keys info and flag that BigBannerInfoActivity's injector reads.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    showToast("请输入内容");
                    return;
                }
                //跳转预览
                ARouter.getInstance().build("/activity/BigBannerInfoActivity")
                        .withString("info", mEditText.getText().toString().trim())
                        .withInt("flag", flag)
                        .navigation();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Both of these callbacks only log the text; the counter and the list change in
        // afterTextChanged.
        MLog.i("beforeTextChanged:" + s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MLog.i("onTextChanged:" + s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the untrimmed length, so "ab " shows "3/30".
        lengthTv.setText(s.toString().length() + "/30");
        String content = s.toString();
        // The whole adapter data is replaced on every edit rather than updated in place.
        adapter.setData(content.split(""));
        MLog.i("afterTextChanged:" + s.toString());
    }

    /**
     * BaseActivity's loading and error hooks do nothing on this screen.
     */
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
