/*
 * Shows a two-column grid of two menu entries on a foreign-language screen and opens the next
 * screen for the tapped entry. initView builds one HomeMainData per entry by pairing RvImg and
 * RvText at the same index. It hands that list to LearnEnglishAdapter and registers the activity
 * as the adapter's position listener, so onClick receives the tapped index. Tapping the title bar
 * text closes the screen.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.LearnEnglishAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.HomeMainData;
import com.soltenia.myx.camare.OcrPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学外语
 */
@Route(path = "/activity/LearnEnglishActivity")
public class LearnEnglishActivity extends BaseActivity implements OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.eng_recycle)
    RecyclerView engRecycle;
    private LearnEnglishAdapter themeAdapter;
    private List<HomeMainData> list;

    //文本翻译  图片翻译
    private int[] RvImg = {
            R.drawable.eng_chinese
            , R.drawable.eng_carme};
    private String[] RvText = {
            "文本翻译", "图片翻译"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_english;
    }

    @Override
    public void initView() {
        titlebarTv.setText("学外语");
        // A span count of 2 places the two entries side by side in one row.
        engRecycle.setLayoutManager(new GridLayoutManager(LearnEnglishActivity.this, 2));
        list = new ArrayList<>();
        for (int i = 0; i < RvImg.length; i++) {
            HomeMainData data = new HomeMainData();
            data.setImg(RvImg[i]);
            data.setTitle(RvText[i]);
            list.add(data);
        }
        themeAdapter = new LearnEnglishAdapter(this, list, R.layout.item_eng_layout);
        engRecycle.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();
        themeAdapter.setOnClickWithPositionListener(this);
    }

    @Override
    public void initData() {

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

    @OnClick(R.id.titlebar_tv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view, int position, Object o) {
        Intent intent;
        switch (position) {
            case 0:
                ARouter.getInstance().build("/activity/LookWordsActivity").navigation();
                break;

            case 1:
                intent = new Intent(LearnEnglishActivity.this, OcrPhotoActivity.class);
                intent.putExtra("flag", "fanyi");
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
