/*
 * Shows a two-column grid of ten blank DetailedListData items in five rows, and any accepted tap
 * opens /activity/PrintMouldEdtActivity. It extends BaseFragment without a presenter type and
 * loads nothing in initData, so the grid content is fixed when the view is built.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.DetailedListAdapter;
import com.soltenia.myx.base.BaseFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.DetailedListData;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends BaseFragment implements OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    DetailedListAdapter adapter;
    List<DetailedListData> listData;
    //时间
    private long lastClickTime = 0l;
    /**
     * The same 1000 ms window as in MyFragment, but this fragment keeps its own lastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        listData = new ArrayList<>();
        // Items are created with no fields set, so what each cell shows depends on
        // DetailedListAdapter's handling of empty data.
        for (int i = 0;i<10;i++){
            DetailedListData detailedListData = new DetailedListData();
            listData.add(detailedListData);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new DetailedListAdapter(getActivity(), listData, R.layout.item_detailed_layout,0);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);

    }

    @Override
    public void onError(Throwable ex) {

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

    /**
     * position and item are ignored: every cell leads to the same screen once 1000 ms have passed
     * since the last accepted tap.
     */
    @Override
    public void onClick(View view, int position, Object item) {
        //防止响应过快
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        ARouter.getInstance().build("/activity/PrintMouldEdtActivity").navigation();
    }
}
