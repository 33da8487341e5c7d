/*
 * Shows material types as a horizontal tab strip and the pictures of the selected type in a
 * three-column grid, both driven by SourcePresenter. initData asks for the types; getSourceType
 * fills the tabs and selects the first, and selectTab requests that type's pictures, which arrive
 * in getSourceList. Each adapter holds the same list object that the fragment later clears and
 * refills, so notifying the adapter is enough to show new data. A tapped picture is either handed
 * back to a hosting SourceActivity or opened, together with the whole list, in
 * ViewPictureActivity.
 */
package com.soltenia.myx.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soltenia.myx.R;
import com.soltenia.myx.activity.SourceActivity;
import com.soltenia.myx.activity.ViewPictureActivity;
import com.soltenia.myx.adapter.SourceTabAdapter;
import com.soltenia.myx.adapter.SourceTypeListAdapter;
import com.soltenia.myx.base.BaseFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SourceTabData;
import com.soltenia.myx.bean.SourceTypeData;
import com.soltenia.myx.bean.SourceTypeListData;
import com.soltenia.myx.presenter.SourcePresenter;
import com.soltenia.myx.views.SourceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The material tab: the material types as tabs, and the pictures of the chosen type. A picture
 * opens the picture viewer; inside SourceActivity (the picker) it is picked instead.
 */
public class SourceFragment extends BaseFragment<SourcePresenter> implements SourceView {
    @BindView(R.id.source_tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.source_list_recycler)
    RecyclerView listRecycler;
    /**
     * Filled only by getSourceType, with SourceTypeData items, which is why selectTab can cast its
     * elements.
     */
    private List<SourceTabData> tabs = new ArrayList<>();
    private List<SourceTypeListData> images = new ArrayList<>();
    private SourceTabAdapter tabAdapter;
    private SourceTypeListAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, before initData makes the first request.
        mPresenter = new SourcePresenter();
        mPresenter.attachView(this);
        tabRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SourceTabAdapter(getActivity(), tabs, R.layout.item_source_tab);
        tabAdapter.setPositionListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                selectTab(position);
            }
        });
        tabRecycler.setAdapter(tabAdapter);
        listRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        listAdapter = new SourceTypeListAdapter(getActivity(), images, R.layout.item_source_type);
        listAdapter.setPositionListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                openImage(position);
            }
        });
        listRecycler.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // The type list is requested with no parameters.
        mPresenter.getSourceType(new HashMap<String, Object>());
    }

    private void selectTab(int position) {
        // The adapter is given the selected index and fully redrawn, so both the old and the new
        // tab change their look.
        tabAdapter.setPosition(position);
        tabAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        // The id of the chosen type decides which pictures the presenter loads.
        map.put("id", ((SourceTypeData) tabs.get(position)).getId());
        mPresenter.getSourceList(map);
    }

    private void openImage(int position) {
        if (getActivity() instanceof SourceActivity) {
            ((SourceActivity) getActivity()).pick(images.get(position).getSmeta());
            return;
        }
        // urls and ids are built in the same order as images, so position indexes the tapped
        // picture in both extras.
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (SourceTypeListData image : images) {
            urls.add(image.getSmeta());
            ids.add(image.getId());
        }
        Intent intent = new Intent(getActivity(), ViewPictureActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imageUrls", urls);
        intent.putStringArrayListExtra("sourceIds", ids);
        startActivity(intent);
    }

    @Override
    public void getSourceType(List<SourceTypeData> list) {
        tabs.clear();
        tabs.addAll(list);
        tabAdapter.notifyDataSetChanged();
        // An empty type list leaves the grid showing whatever pictures were loaded before.
        if (!tabs.isEmpty()) {
            // Selecting the first tab also triggers the first picture request.
            selectTab(0);
        }
    }

    @Override
    public void getSourceList(List<SourceTypeListData> list) {
        images.clear();
        images.addAll(list);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg, int type) {
        // The type code is ignored; only the server's message is shown as a toast.
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        // Every transport failure shows the same fixed network-error toast.
        showToast("网络异常，请稍后再试");
    }
}
