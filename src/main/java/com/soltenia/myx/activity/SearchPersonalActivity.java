/*
 * Finds people by the text in the search box and lets each result be followed, unfollowed or
 * written to. Nothing loads on opening. The search button sends the name with the user's mid and
 * token through SearchPersonalPresenter, and the answers arrive in getSearchData. A follow or
 * unfollow that succeeds runs the search again, so the list shows the new follow state.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.SearchPersonalAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SearchPersonalData;
import com.soltenia.myx.presenter.SearchPersonalPresenter;
import com.soltenia.myx.views.SearchPersonalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * People search by name (or id); each result follows or unfollows, or opens a letter.
 */
@Route(path = "/activity/SearchPersonalActivity")
public class SearchPersonalActivity extends BaseActivity<SearchPersonalPresenter> implements SearchPersonalView, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_recycler)
    RecyclerView recyclerView;
    /**
     * Filled in place on each answer; onClick reads it by the position the adapter reports.
     */
    private final List<SearchPersonalData> list = new ArrayList<>();
    private SearchPersonalAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_personal;
    }

    @Override
    public void initView() {
        mPresenter = new SearchPersonalPresenter();
        mPresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchPersonalAdapter(this, list, R.layout.item_good_friend);
        adapter.setOnClickWithPositionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.search_back, R.id.search_btn})
    public void OnClickView(View view) {
        if (view.getId() == R.id.search_back) {
            finish();
        } else {
            search();
        }
    }

    private void search() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        // The trimmed text is sent even when empty. The box is read again on every call, including
        // the repeat after a follow.
        map.put("name", searchEdt.getText().toString().trim());
        mPresenter.searchPersonal(map);
    }

    @Override
    public void getSearchData(List<SearchPersonalData> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // The list is still cleared and redrawn before the toast, so an empty answer removes the
        // previous results.
        if (data.isEmpty()) {
            showToast("没有找到相关用户");
        }
    }

    @Override
    public void followSuccess() {
        // Repeats the search with whatever the box now holds, since the result list is not patched
        // locally.
        search();
    }

    @Override
    public void onClick(View view, int position, Object holder) {
        SearchPersonalData person = list.get(position);
        // The letter button opens LetterActivity with the person's id and name; every other
        // clickable view in the item toggles the follow.
        if (view.getId() == R.id.friend_private_latter) {
            ARouter.getInstance().build("/activity/LetterActivity").withString("yid", person.getId()).withString("name", person.getName()).navigation();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("yid", person.getId());
        // State 1 means already followed, so the call unfollows; any other value, such as 0,
        // follows.
        if (person.getFollow_state() == 1) {
            mPresenter.unFollowFriends(map);
        } else {
            mPresenter.followFriends(map);
        }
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
