/*
 * Shows one category's questions and lets the user remove some. onResume asks the presenter for
 * the list using the category id from the intent, and listSuccess hands the rows to the adapter. A
 * row click flips that row's check in edit mode and otherwise opens the question screen. The
 * delete button joins the checked ids into one request; deleteSuccess then reloads the list. The
 * right title text toggles edit mode, which also shows or hides the delete button and passes the
 * mode to the adapter.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.WrongListAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.WrongListData;
import com.soltenia.myx.camare.SearchPhoteActivity;
import com.soltenia.myx.presenter.WrongListPresenter;
import com.soltenia.myx.views.WrongListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One category's questions (string extras "id" and "name"). In edit mode rows are checked and
 * deleted from the book; otherwise a row opens the question, where it is printed.
 */
@Route(path = "/activity/WrongListActivity")
public class WrongListActivity extends BaseActivity<WrongListPresenter> implements WrongListView, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_tv)
    TextView rightView;
    @BindView(R.id.wrong_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.wrong_list_delete)
    TextView deleteView;

    /**
     * Backing list given to the adapter. Row clicks and the delete loop read rows and their check
     * flags from it by position.
     */
    private final List<WrongListData> list = new ArrayList<>();
    private WrongListAdapter adapter;
    /**
     * Starts false and is flipped only by the right title text.
     */
    private boolean isEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_list;
    }

    @Override
    public void initView() {
        titleView.setText(getIntent().getStringExtra("name"));
        rightView.setText("编辑");
        mPresenter = new WrongListPresenter();
        mPresenter.attachView(this);
        adapter = new WrongListAdapter(this, list, R.layout.item_wrong_list);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A question opened from here may have been taken out of the book.
        mPresenter.getListData(params(getIntent().getStringExtra("id")));
    }

    /**
     * Every request carries the saved mid and token from BaseActivity. The id slot holds the
     * category id for a fetch, or the joined question ids for a delete.
     */
    private Map<String, Object> params(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("id", id);
        return map;
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv, R.id.wrong_list_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                isEdt = !isEdt;
                rightView.setText(isEdt ? "完成" : "编辑");
                deleteView.setVisibility(isEdt ? View.VISIBLE : View.GONE);
                adapter.setEdt(isEdt);
                break;
            case R.id.wrong_list_delete:
                StringBuilder ids = new StringBuilder();
                for (WrongListData data : list) {
                    if (data.isCheck()) {
                        // Joins the checked ids with commas and no leading comma: checked rows
                        // with ids 4 and 9 give "4", then "4,9".
                        ids.append(ids.length() == 0 ? "" : ",").append(data.getId());
                    }
                }
                // With no row checked, nothing is sent to the server.
                if (ids.length() == 0) {
                    showToast("请选择要删除的题目");
                    return;
                }
                mPresenter.deleteWrongList(params(ids.toString()));
                break;
        }
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        if (isEdt) {
            list.get(position).setCheck(!list.get(position).isCheck());
            // Redraws only the clicked row, so its mark follows the new flag.
            adapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent(this, SearchPhoteActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void listSuccess(List<WrongListData> data) {
        adapter.setData(data);
    }

    @Override
    public void deleteSuccess() {
        // Fetches again, so the removed questions drop out of the list.
        mPresenter.getListData(params(getIntent().getStringExtra("id")));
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

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }
}
