/*
 * Shows one post above its comments, both taken from the intent's SquareListData. initView
 * attaches the presenter and builds both adapters, and initData requests the comments. Every later
 * change, whether a comment is added or deleted, reloads the whole list by calling initData again.
 * A follow result is written into the held post and redrawn. A post deletion broadcasts DelCircle
 * and closes the screen. All presenter results arrive through the SquareInfoView callbacks.
 */
package com.soltenia.myx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.CommentAdapter;
import com.soltenia.myx.adapter.SquareAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.CommentListData;
import com.soltenia.myx.bean.CommentPostData;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.event.DelCircle;
import com.soltenia.myx.presenter.SquareInfoPresenter;
import com.soltenia.myx.views.SquareInfoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A post (extra "data") with its comments and their replies. Writing below adds a comment; my own
 * comment can be deleted, another's opens its reply thread (CommentInfoListActivity). The post's
 * button follows / unfollows its author or deletes my own post.
 */
@Route(path = "/activity/SquareInfoActivity")
public class SquareInfoActivity extends BaseActivity<SquareInfoPresenter> implements SquareInfoView {
    @BindView(R.id.square_info_post)
    RecyclerView postView;
    @BindView(R.id.square_info_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.square_info_edt)
    EditText mEdt;
    /**
     * Taken from the "data" extra in initView; every request reads its id or userid, so the extra
     * must be present.
     */
    private SquareListData post;
    private SquareAdapter postAdapter;
    /**
     * The comment adapter is given this list, and comment taps index it by position.
     */
    private List<CommentListData> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_square_info;
    }

    @Override
    public void initView() {
        mPresenter = new SquareInfoPresenter();
        mPresenter.attachView(this);
        post = (SquareListData) getIntent().getSerializableExtra("data");
        List<SquareListData> posts = new ArrayList<>();
        // The post is wrapped in a one-element list so SquareAdapter can draw it; its row position
        // is always 0.
        posts.add(post);
        postView.setLayoutManager(new LinearLayoutManager(this));
        postAdapter = new SquareAdapter(this, posts, R.layout.item_square);
        postAdapter.setMid(mid);
        postAdapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                // Only the post's follow/delete button is handled; other taps inside the post row
                // are ignored.
                if (v.getId() == R.id.square_item_gz) {
                    onClickPostButton();
                }
            }
        });
        postView.setAdapter(postAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommentAdapter adapter = new CommentAdapter(this, comments, R.layout.item_comment_layout);
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                onClickComment(comments.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Called again by the add and delete callbacks; each call builds a fresh map, so nothing
        // carries over between requests.
        Map<String, Object> map = user();
        map.put("qid", post.getId());
        mPresenter.getCommentList(map);
    }

    private Map<String, Object> user() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        return map;
    }

    private void onClickPostButton() {
        Map<String, Object> map = user();
        // If the author is me, the button deletes my post. Otherwise it toggles following based on
        // follow_state, where 1 means followed: state 1 calls unFollowFriends, any other value
        // calls followFriends.
        if (mid.equals(post.getUserid())) {
            map.put("id", post.getId());
            mPresenter.circle_del(map);
        } else {
            map.put("yid", post.getUserid());
            if (post.getFollow_state() == 1) {
                mPresenter.unFollowFriends(map);
            } else {
                mPresenter.followFriends(map);
            }
        }
    }

    private void onClickComment(final CommentListData comment) {
        // Tapping my own comment offers only deletion, and the return stops it from also opening
        // the reply thread.
        if (mid.equals(comment.getUid())) {
            new AlertDialog.Builder(this).setMessage("删除这条评论？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, Object> map = user();
                            map.put("id", comment.getId());
                            mPresenter.comments_del(map);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        // The tapped comment's text, avatar, time, name and author are packed into CommentPostData
        // for the thread screen, along with the post id as qid and the comment id as parentid.
        CommentPostData data = new CommentPostData();
        data.setContent(comment.getContent());
        data.setHendImg(comment.getTo_headimg());
        data.setTime(comment.getCreatetime());
        data.setNikeName(comment.getFull_name());
        data.setUserId(comment.getUid());
        ARouter.getInstance().build("/activity/CommentInfoListActivity")
                .withString("qid", comment.getPost_id())
                .withSerializable("data", data)
                .withString("parentid", comment.getId())
                .navigation(this);
    }

    @OnClick({R.id.titlebar_tv, R.id.square_info_send})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.square_info_send:
                // Trimmed, so a message of only spaces counts as empty and is rejected before any
                // request.
                String content = mEdt.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast("请输入内容");
                    return;
                }
                // This request sends the user as uid, not mid. Its parentid is "0", whereas
                // threads opened from onClickComment carry the tapped comment's id.
                Map<String, Object> map = new HashMap<>();
                map.put("qid", post.getId());
                map.put("uid", mid);
                map.put("token", token);
                map.put("to_uid", post.getUserid());
                // The saved name is sent, or an empty string when none is stored.
                map.put("full_name", sharedPre.getValue("name", ""));
                map.put("content", content);
                map.put("parentid", "0");
                mPresenter.addCommentList(map);
                break;
        }
    }

    @Override
    public void getCommentList(List<CommentListData> list) {
        // Replaces the list rather than appending, so repeated reloads never duplicate comments.
        comments.clear();
        comments.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void addCommentSuccess() {
        // The field is cleared only after the server accepts the comment, so a failed send keeps
        // the typed text.
        mEdt.setText("");
        initData();
    }

    @Override
    public void delCommentSuccess() {
        initData();
    }

    @Override
    public void followSuccess(boolean followed) {
        // Storing 1 or 0 makes the next tap in onClickPostButton choose the opposite call.
        post.setFollow_state(followed ? 1 : 0);
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void delCircleSuccess() {
        // Posted before finish() so other subscribers learn the post is gone.
        EventBus.getDefault().post(new DelCircle());
        finish();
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
        // Network failures show a fixed message, while showError shows the text it is given.
        showToast("网络异常，请稍后再试");
    }
}
