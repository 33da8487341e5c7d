/*
 * Shows the replies under one comment and lets the user post new ones. initView injects the Intent
 * extras, attaches the presenter and binds the adapter to dataList. initData then asks the
 * presenter for the list by qid and parentid, and getCommentInfoData refills dataList and the
 * title. Replies go through a bottom dialog whose send button calls addCommentList, and
 * addCommentDataSuccess repeats the list request so the new reply shows up. initData and the reply
 * dialog use the presenter, qid and parentid that initView sets up, so initView has to run first.
 */
package com.soltenia.myx.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.CommentInfoAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.CommentInfoData;
import com.soltenia.myx.bean.CommentPostData;
import com.soltenia.myx.presenter.CommentInfoPresenter;
import com.soltenia.myx.util.KeyboardUtils;
import com.soltenia.myx.util.RecycleViewDivider;
import com.soltenia.myx.views.CommentInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/activity/CommentInfoListActivity")
public class CommentInfoListActivity extends BaseActivity<CommentInfoPresenter>
        implements CommentInfoView, OnClickItemListener {
    @BindView(R.id.comment_info_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    private CommentInfoAdapter adapter;
    /**
     * Owned here and handed to the adapter in initView; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<CommentInfoData> dataList;
    @Autowired(name = "data")
    CommentPostData data;
    @Autowired
    String parentid;
    @Autowired
    String qid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_info_list;
    }

    @Override
    public void initView() {
        // Must come first: the adapter's setData below and every later request read data, qid and
        // parentid, which are null until the extras are injected.
        ARouter.getInstance().inject(this);
        mPresenter = new CommentInfoPresenter();
        mPresenter.attachView(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentInfoAdapter(dataList);
        adapter.setData(data);
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,2, getResources().getColor(R.color.lineColor)));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // mid and token are inherited from the base activity; the same four keys are sent again
        // after a successful reply.
        map.put("mid", mid);
        map.put("token",token);
        map.put("qid", qid);
        map.put("parentid", parentid);
        mPresenter.getCommentInfoList(map);
    }
    @OnClick({R.id.square_comment_layout, R.id.titlebar_tv})
    public void onClickeView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.square_comment_layout:
                // Replies to the top comment, so data must have come in the Intent; the reply's
                // parentid is the Intent's parentid.
                showBottomDialog(parentid, data.getNikeName(), data.getUserId());
                break;
        }
    }

    @Override
    public void addCommentDataSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token",token);
        map.put("qid", qid);
        map.put("parentid", parentid);
        mPresenter.getCommentInfoList(map);
    }

    @Override
    public void addCommentDataFali() {

    }

    @Override
    public void getCommentInfoData(List<CommentInfoData> list) {
        // The list is replaced, not appended to; for example 5 replies give the title "5条回复".
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        titleView.setText(dataList.size() + "条回复");
    }

    @Override
    public void onClickItem(View view, int position) {
        // Replying to a reply keeps that item's parentid and addresses its author, whose uid
        // becomes to_uid.
        showBottomDialog(dataList.get(position).getParentid(),
                dataList.get(position).getFull_name(), dataList.get(position).getUid());
    }

    /**
     * The parentid parameter shadows the field, so the id sent is the one passed in here.
     */
    private void showBottomDialog(final String parentid, final String name, final String to_uid) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomEditDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_comment, null);
        final EditText editText = contentView.findViewById(R.id.dialog_comment_edt);
        editText.setHint("@" + name);
        TextView delView = contentView.findViewById(R.id.dialog_del);
        TextView okView = contentView.findViewById(R.id.dialog_ok);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which gives the inflated view its layout params; inflated
        // with no parent it has none before that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editText.getText().toString();
                // An empty reply only shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("qid", qid);
                // The sender is the current user: uid is mid and full_name is the name saved under
                // "name", empty if none was saved.
                map.put("uid", mid);
                map.put("token",token);
                map.put("to_uid", to_uid);
                map.put("full_name", sharedPre.getValue("name", ""));
                map.put("content", content);
                map.put("parentid", parentid);
                mPresenter.addCommentList(map);
                // The dialog closes as soon as the request is handed off; the list reloads only
                // when the presenter reports success.
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
        KeyboardUtils.showKeyboard(editText);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errCode) {

    }
}
