/*
 * Shows the current user's messages. There are three notice headers with unread badges, and below
 * them a list of letter threads that is backed by one shared list. initView creates the presenter
 * and an adapter that is told the user's id. initData sends one map to both getLetterNotifyList
 * and notice_count, whose callbacks fill the list and the badges. Header taps open
 * NotifyInfoActivity with a type; row taps open LetterActivity with the other party.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.adapter.NotificationAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.NotificationData;
import com.soltenia.myx.bean.NotifyCount;
import com.soltenia.myx.presenter.NotificationPresenter;
import com.soltenia.myx.views.NotificationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My messages: the comment, like and system notices with their unread counts, and my letters, one
 * row per correspondent, which opens the conversation.
 */
@Route(path = "/activity/NotificationActivity")
public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationView, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.notification_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.notification_comment_count)
    TextView commentCount;
    @BindView(R.id.notification_like_count)
    TextView likeCount;
    @BindView(R.id.notification_system_count)
    TextView systemCount;
    /**
     * This is the adapter's own list, so getLetterList refills it in place and onClick positions
     * index into it.
     */
    private final List<NotificationData> list = new ArrayList<>();
    private NotificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        mPresenter = new NotificationPresenter();
        mPresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, list, R.layout.item_letter_notify);
        // The adapter receives the current user's id; mid is passed as its uid.
        adapter.setUid(mid);
        adapter.setPositionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // One map serves both requests, with uid and mid both set to the current user's id.
        map.put("uid", mid);
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getLetterNotifyList(map);
        mPresenter.notice_count(map);
    }

    /** Back from a conversation or a notice list: the counts have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @OnClick({R.id.notification_back, R.id.notification_comment, R.id.notification_like, R.id.notification_system})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.notification_back:
                finish();
                break;
            case R.id.notification_comment:
                // The type selects the notice list: 0 for comments, 1 for likes, 2 for system
                // notices, matching the three badges.
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 0).navigation();
                break;
            case R.id.notification_like:
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 1).navigation();
                break;
            case R.id.notification_system:
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 2).navigation();
                break;
        }
    }

    @Override
    public void getLetterList(List<NotificationData> data) {
        // An empty result empties the list, since it is cleared first.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNoticeCount(NotifyCount count) {
        // Each badge is set from its own count field; comment_count goes to commentCount, and so
        // on.
        showCount(commentCount, count.getComment_count());
        showCount(likeCount, count.getFabulous_count());
        showCount(systemCount, count.getSystem_count());
    }

    private static void showCount(TextView view, String count) {
        // The text is set even when the badge is hidden; a null count sets empty text.
        view.setText(count);
        // INVISIBLE keeps the badge's layout space, so the headers don't shift; "0" or null hides
        // the badge, while "3" shows 3.
        view.setVisibility(count == null || count.equals("0") ? View.INVISIBLE : View.VISIBLE);
    }

    /** Opens the conversation with the other side of the row's newest letter. */
    @Override
    public void onClick(View view, int position, Object holder) {
        NotificationData letter = list.get(position);
        // mid has to be non-null here because equals is called on it; sent is true when the
        // current user wrote the row's newest letter.
        boolean sent = mid.equals(letter.getUid());
        // The conversation opens with the other side of the letter: if mid "7" matches the
        // letter's uid "7", yid and yuser are used; otherwise uid and uuser.
        ARouter.getInstance().build("/activity/LetterActivity")
                .withString("yid", sent ? letter.getYid() : letter.getUid())
                .withString("name", sent ? letter.getYuser().getName() : letter.getUuser().getName())
                .navigation();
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
