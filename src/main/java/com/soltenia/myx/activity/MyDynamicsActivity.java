/*
 * Lists the current user's square posts with SquareAdapter, which receives mid through setMid. A
 * click on a row's square_item_gz view sends circle_del with that post's id. Any other row click
 * opens SquareInfoActivity with the post. A successful delete posts a DelCircle event and then
 * refetches the whole list. map() builds the mid/token base that every request shares.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.SquareAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.event.DelCircle;
import com.soltenia.myx.presenter.MyDynamicPresenter;
import com.soltenia.myx.views.MyDynamicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * My square posts; SquareAdapter shows "删除" on them (setMid), which deletes the post.
 */
@Route(path = "/activity/MyDynamicsActivity")
public class MyDynamicsActivity extends BaseActivity<MyDynamicPresenter> implements MyDynamicView {
    @BindView(R.id.dynamics_recycler)
    RecyclerView recyclerView;
    /**
     * This is the adapter's own list, so callbacks refill it in place and positions from the
     * adapter index straight into it.
     */
    private final List<SquareListData> list = new ArrayList<>();
    private SquareAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamics;
    }

    @Override
    public void initView() {
        mPresenter = new MyDynamicPresenter();
        mPresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SquareAdapter(this, list, R.layout.item_square);
        // setMid is called before the adapter is attached, so the first bind already has the user
        // id.
        adapter.setMid(mid);
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object holder) {
                // The post is read before branching because both the delete and the detail paths
                // need it.
                SquareListData post = list.get(position);
                if (view.getId() == R.id.square_item_gz) {
                    // map() returns a fresh map each time, so adding "id" here does not leak into
                    // getSquareList's request.
                    Map<String, Object> map = map();
                    map.put("id", post.getId());
                    mPresenter.circle_del(map);
                } else {
                    // The post travels as an Intent extra, so SquareListData has to be
                    // Serializable or Parcelable for putExtra to accept it.
                    startActivity(new Intent(MyDynamicsActivity.this, SquareInfoActivity.class).putExtra("data", post));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.getSquareList(map());
    }

    /**
     * mid and token are read at call time, so each request carries the current values.
     */
    private Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        return map;
    }

    @OnClick(R.id.dynamics_back)
    public void OnClickView(View view) {
        finish();
    }

    @Override
    public void getSquareList(List<SquareListData> data) {
        // An empty response leaves the list empty, since it is cleared first.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delCircleSuccess() {
        showToast("删除成功");
        // The event is posted before the reload, so subscribers hear of the delete even if the
        // refetch later fails.
        EventBus.getDefault().post(new DelCircle());
        // The list is refetched instead of removing the row locally, so what is shown matches the
        // server.
        initData();
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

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
