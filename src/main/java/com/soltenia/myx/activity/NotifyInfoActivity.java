/*
 * Lists the notices of one kind. The type from the intent picks the title, is handed to the
 * adapter, and is sent with the user's mid and token through NotifyInfoPresenter. The presenter's
 * answer arrives in getNotifyInfoData, which swaps it into the shown list. Errors of either kind
 * appear only as toasts.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.NotifyInfoAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.NotifyInfoBean;
import com.soltenia.myx.presenter.NotifyInfoPresenter;
import com.soltenia.myx.views.NotifyInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of notice (extra "type": 0 comments, 1 likes, 2 system), newest first.
 */
@Route(path = "/activity/NotifyInfoActivity")
public class NotifyInfoActivity extends BaseActivity<NotifyInfoPresenter> implements NotifyInfoView {
    @BindView(R.id.notify_info_title)
    TextView titleView;
    @BindView(R.id.notify_info_recycler)
    RecyclerView recyclerView;
    /**
     * Final and filled in place, so the object given to the adapter is the one updated on each
     * answer.
     */
    private final List<NotifyInfoBean> list = new ArrayList<>();
    private NotifyInfoAdapter adapter;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_info;
    }

    @Override
    public void initView() {
        mPresenter = new NotifyInfoPresenter();
        mPresenter.attachView(this);
        // A missing extra reads as 0, the comments kind. initData sends this field, so it relies
        // on initView running first.
        type = getIntent().getIntExtra("type", 0);
        // Any value other than 0 or 1 falls through to the system title, so type 5 would show
        // "系统消息".
        titleView.setText(type == 0 ? "评论消息" : type == 1 ? "点赞消息" : "系统消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyInfoAdapter(this, list, R.layout.item_notify_info);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("type", type);
        mPresenter.getNotifyInfoData(map);
    }

    @OnClick(R.id.notify_info_back)
    public void OnClickView(View view) {
        finish();
    }

    @Override
    public void getNotifyInfoData(List<NotifyInfoBean> data) {
        // Replaces the whole list instead of appending, so each answer shows exactly the notices
        // it carries.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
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
