/*
 * Shows the current user's collected pictures in a three-column grid that is backed by one shared
 * list. initView creates the presenter and the adapter, and initData uses that presenter, so
 * initView has to run first. initData sends mid and token to getMyCollection. The presenter
 * answers through getCollectionData, which refills the list in place. Tapping a cell opens
 * ViewPictureActivity with every image URL and the tapped index.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.MyCollectionAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.MyCollectionData;
import com.soltenia.myx.presenter.MyCollectionPresenter;
import com.soltenia.myx.views.MyCollectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures I collected (the square's and the materials'), in a grid.
 */
@Route(path = "/activity/MyCollectionActivity")
public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionView {
    @BindView(R.id.collection_recycler)
    RecyclerView recyclerView;
    /**
     * The adapter keeps this same list instance, so the list is only ever cleared and refilled,
     * never reassigned; a new list would not reach the adapter.
     */
    private final List<MyCollectionData> list = new ArrayList<>();
    private MyCollectionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        mPresenter = new MyCollectionPresenter();
        mPresenter.attachView(this);
        // The span count of 3 gives three pictures per row; position 4 sits in the second row,
        // middle column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyCollectionAdapter(this, list, R.layout.item_detailed_layout);
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                // The URL list is rebuilt at click time from the current list, in the same order,
                // so position indexes the right picture; tapping the third cell sends position 2,
                // which is urls.get(2).
                ArrayList<String> urls = new ArrayList<>();
                for (MyCollectionData data : list) {
                    urls.add(data.getImage());
                }
                Intent intent = new Intent(MyCollectionActivity.this, ViewPictureActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrls", urls);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The mid and token come from BaseActivity; the presenter receives them as its request
        // parameters.
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getMyCollection(map);
    }

    @OnClick(R.id.collection_back)
    public void OnClickView(View view) {
        finish();
    }

    @Override
    public void getCollectionData(List<MyCollectionData> data) {
        // An empty result clears the grid, because the list is cleared before anything is added.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * Left empty, so this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }
}
