/*
 * Fills a two-column grid with ten blank DetailedListData items through DetailedListAdapter, which
 * reports item taps back to onClick. Any accepted tap opens the DetailedEdtActivity route,
 * whatever the position. Taps less than 1000 ms after the last accepted one are dropped. initData
 * and the loading and error callbacks do nothing.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.DetailedListAdapter;
import com.soltenia.myx.base.BaseLazyFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.DetailedListData;

import java.util.ArrayList;
import java.util.List;

public class DetailedListFragment extends BaseLazyFragment implements OnItemClickListener.OnClickWithPositionListener{
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    List<DetailedListData> listData;
    DetailedListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        listData=new ArrayList<>();
        // Ten default-constructed items, which in two columns make five rows.
        for (int i=0;i<10;i++){
            DetailedListData data =new DetailedListData();
            listData.add(data);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new DetailedListAdapter(getActivity(), listData, R.layout.item_detailed_layout,1);
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment as the adapter's position listener, so onClick receives each
        // tapped view, position and item.
        adapter.setPositionListener(this);



    }

    @Override
    protected void initData() {

    }

    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    @Override
    public void onClick(View view, int position, Object obj) {
        // lastClickTime starts at 0, so the first tap always passes this check.
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
        }else {
            return;
        }
        // position and obj are not used, so every item opens the same route with no extras.
        ARouter.getInstance().build("/activity/DetailedEdtActivity").navigation();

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
