/*
 * Lists the user's categories of wrong questions and lets them add, delete or open one. onResume
 * fetches the categories through the presenter, typeListSuccess refills the shared list, and row
 * clicks branch on position and edit mode. Adding goes through a dialog: it fetches the icon
 * choices, records the picked icon's image, and sends the name and image to typeAdd. Deleting
 * joins the checked ids for typeDelete, and every success reloads the list. typeImgSuccess and
 * typeAddSuccess act on the dialog and its adapter, so they rely on showAddDialog having run
 * first.
 */
package com.soltenia.myx.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.WrongDialogAdapter;
import com.soltenia.myx.adapter.WrongQuestionAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.presenter.WrongQuestionPresenter;
import com.soltenia.myx.views.WrongQuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题本: the user's categories. The last row adds one (name and icon); in edit mode rows are
 * checked and deleted; otherwise a row opens the category's questions.
 */
@Route(path = "/activity/WrongQuestionActivity")
public class WrongQuestionActivity extends BaseActivity<WrongQuestionPresenter> implements WrongQuestionView, OnClickItemListener {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_tv)
    TextView rightView;
    @BindView(R.id.wrong_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.wrong_delete)
    TextView deleteView;

    /**
     * The adapter was given this list, so typeListSuccess refills it in place rather than
     * replacing it.
     */
    private final List<WrongTypeListData> list = new ArrayList<>();
    private WrongQuestionAdapter adapter;
    private boolean isEdt;
    private Dialog addDialog;
    /**
     * Rebuilt on each showAddDialog; typeImgSuccess fills the newest one.
     */
    private WrongDialogAdapter dialogAdapter;
    private final List<TypeImgData> icons = new ArrayList<>();
    /**
     * Image of the icon picked in the add dialog. It stays empty until an icon is tapped and is
     * reset each time the dialog opens.
     */
    private String typeImg = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_question;
    }

    @Override
    public void initView() {
        titleView.setText("错题本");
        rightView.setText("编辑");
        mPresenter = new WrongQuestionPresenter();
        mPresenter.attachView(this);
        adapter = new WrongQuestionAdapter(list);
        adapter.setOnClickItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change while a category's questions are edited.
        mPresenter.typeList(params());
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        return map;
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv, R.id.wrong_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                isEdt = !isEdt;
                rightView.setText(isEdt ? "完成" : "编辑");
                deleteView.setVisibility(isEdt ? View.VISIBLE : View.GONE);
                // Marks are shown only while edit mode is on.
                adapter.setMarksHidden(!isEdt);
                break;
            case R.id.wrong_delete:
                StringBuilder ids = new StringBuilder();
                for (WrongTypeListData data : list) {
                    if (data.isCheck()) {
                        // Category ids 2 and 5, both checked, give "2,5".
                        ids.append(ids.length() == 0 ? "" : ",").append(data.getId());
                    }
                }
                if (ids.length() == 0) {
                    showToast("请选择要删除的分类");
                    return;
                }
                // A fresh map is built per request, so the id added here does not carry over into
                // other calls.
                Map<String, Object> map = params();
                map.put("id", ids.toString());
                mPresenter.typeDelete(map);
                break;
        }
    }

    @Override
    public void onClickItem(View view, int position) {
        // Position list.size() is the row after the last category, which opens the add dialog. It
        // is checked before edit mode, so it still adds while editing.
        if (position == list.size()) {
            showAddDialog();
        } else if (isEdt) {
            list.get(position).setCheck(!list.get(position).isCheck());
            adapter.notifyItemChanged(position);
        } else {
            // Passes id and name as string extras, the two that WrongListActivity reads.
            ARouter.getInstance().build("/activity/WrongListActivity")
                    .withString("id", list.get(position).getId())
                    .withString("name", list.get(position).getName())
                    .navigation();
        }
    }

    private void showAddDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wrong_add, null);
        final EditText nameEdt = view.findViewById(R.id.wrong_dialog_name);
        RecyclerView iconView = view.findViewById(R.id.wrong_dialog_recycler);
        dialogAdapter = new WrongDialogAdapter(this, icons, R.layout.item_wrong_dialog);
        // Cleared after the adapter is built over it, so icons from an earlier dialog are neither
        // shown nor picked before the new fetch arrives.
        icons.clear();
        typeImg = "";
        dialogAdapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                // Tells the adapter which icon is picked and redraws the whole grid, so the mark
                // moves to that cell. typeImg then takes that icon's image.
                dialogAdapter.setPosition(position);
                dialogAdapter.notifyDataSetChanged();
                typeImg = icons.get(position).getImg();
            }
        });
        iconView.setLayoutManager(new GridLayoutManager(this, 5));
        iconView.setAdapter(dialogAdapter);
        view.findViewById(R.id.wrong_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdt.getText().toString().trim();
                // A name is required but an icon is not, so term_img may be sent empty.
                if (name.isEmpty()) {
                    showToast("请输入分类名称");
                    return;
                }
                Map<String, Object> map = params();
                map.put("name", name);
                map.put("term_img", typeImg);
                mPresenter.typeAdd(map);
            }
        });
        addDialog = new Dialog(this);
        addDialog.setContentView(view);
        addDialog.show();
        // The dialog appears first and the icons are requested afterwards, so the grid starts
        // empty and fills when typeImgSuccess arrives.
        mPresenter.getTypeImg(params());
    }

    @Override
    public void typeListSuccess(List<WrongTypeListData> data) {
        list.clear();
        // A null answer leaves the list empty instead of failing.
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void typeImgSuccess(List<TypeImgData> data) {
        // The adapter's list is icons, which the clicks read.
        dialogAdapter.setData(data);
    }

    @Override
    public void typeAddSuccess() {
        // The dialog closes only on success. After an error it stays open with the typed name, so
        // the user can try again.
        addDialog.dismiss();
        mPresenter.typeList(params());
    }

    @Override
    public void typeDeleteSuccess() {
        mPresenter.typeList(params());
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
