/*
 * Three tabs share one RecyclerView. Tab 0 shows GoodFriendAdapter over friends, and tabs 1 and 2
 * show MyFollowAdapter over follows, with setType 0 or 1. showTab records the tab, recolours the
 * headers, swaps in the adapter and calls load, which picks the presenter request for that tab;
 * results arrive in getFriendData or getFollowData. The activity listens to both adapters. onClick
 * finds the row's user for the current tab and either opens a letter or follows or unfollows,
 * after which followSuccess reloads. initView must create both adapters before initData calls
 * showTab.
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
import com.soltenia.myx.adapter.GoodFriendAdapter;
import com.soltenia.myx.adapter.MyFollowAdapter;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.GoodFriendData;
import com.soltenia.myx.bean.MyFollowData;
import com.soltenia.myx.presenter.MyGoodFriendPresenter;
import com.soltenia.myx.views.MyGoodFriendView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My friends (everyone I follow or who follows me), the users I follow and my followers, in three
 * tabs; each row follows or unfollows, or opens a letter to that user. The search opens
 * SearchPersonalActivity.
 */
@Route(path = "/activity/MyGoodFriendActivity")
public class MyGoodFriendActivity extends BaseActivity<MyGoodFriendPresenter> implements MyGoodFriendView, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.friend_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.friend_tab_friends)
    TextView friendsTab;
    @BindView(R.id.friend_tab_follow)
    TextView followTab;
    @BindView(R.id.friend_tab_fans)
    TextView fansTab;
    /** 0 friends, 1 the users I follow, 2 my followers. */
    private int tab;
    /**
     * Tab 0 rows are indexed into this list.
     */
    private final List<GoodFriendData> friends = new ArrayList<>();
    /**
     * Tabs 1 and 2 share this list, and getFollowData replaces it whichever of the two tabs made
     * the request.
     */
    private final List<MyFollowData> follows = new ArrayList<>();
    private GoodFriendAdapter friendAdapter;
    private MyFollowAdapter followAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_good_friend;
    }

    @Override
    public void initView() {
        mPresenter = new MyGoodFriendPresenter();
        mPresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters use the same row layout, so the letter and follow button ids are the same
        // on every tab.
        friendAdapter = new GoodFriendAdapter(this, friends, R.layout.item_good_friend);
        friendAdapter.setOnClickWithPositionListener(this);
        followAdapter = new MyFollowAdapter(this, follows, R.layout.item_good_friend);
        followAdapter.setOnClickWithPositionListener(this);
    }

    @Override
    public void initData() {
        // The screen opens on tab 0, which also makes the first request through load.
        showTab(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only the current tab, to pick up follow changes made on other screens.
        load();
    }

    @OnClick({R.id.friend_back, R.id.friend_search, R.id.friend_tab_friends, R.id.friend_tab_follow, R.id.friend_tab_fans})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.friend_back:
                finish();
                break;
            case R.id.friend_search:
                ARouter.getInstance().build("/activity/SearchPersonalActivity").navigation();
                break;
            case R.id.friend_tab_friends:
                showTab(0);
                break;
            case R.id.friend_tab_follow:
                showTab(1);
                break;
            case R.id.friend_tab_fans:
                showTab(2);
                break;
        }
    }

    private void showTab(int tab) {
        this.tab = tab;
        // The array order matches the tab index, so i == tab picks out the selected header.
        TextView[] tabs = {friendsTab, followTab, fansTab};
        for (int i = 0; i < tabs.length; i++) {
            // The selected header gets mainColor and the others mainNormalColor; for tab 1, only
            // followTab is coloured mainColor.
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.mainColor : R.color.mainNormalColor));
        }
        // The type is set before the adapter is attached, so tab 2 rows draw as type 1 and tab 1
        // rows as type 0.
        followAdapter.setType(tab == 2 ? 1 : 0);
        recyclerView.setAdapter(tab == 0 ? friendAdapter : followAdapter);
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        // The request type sent follows the same mapping as setType: tab 2 sends "1", tab 1 sends
        // "0".
        if (tab == 0) {
            mPresenter.myGoodFriend(map);
        } else {
            map.put("type", tab == 2 ? "1" : "0");
            mPresenter.getMyFollow(map);
        }
    }

    @Override
    public void getFriendData(List<GoodFriendData> data) {
        friends.clear();
        friends.addAll(data);
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFollowData(List<MyFollowData> data) {
        follows.clear();
        follows.addAll(data);
        followAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess() {
        // After a follow or unfollow, the current tab is refetched so each row shows its new
        // state.
        load();
    }

    /** A row's letter button writes to that user; its follow button follows or unfollows. */
    @Override
    public void onClick(View view, int position, Object holder) {
        String id;
        String name;
        boolean following;
        // Which list and which id field to read depends on the tab, because the two adapters show
        // different data types.
        if (tab == 0) {
            GoodFriendData friend = friends.get(position);
            id = friend.getId();
            name = friend.getName();
            // An all_follow_state of 0 or 1 counts as already following, so a click unfollows; any
            // other value makes the click follow.
            following = friend.getAll_follow_state() == 0 || friend.getAll_follow_state() == 1;
        } else {
            MyFollowData follow = follows.get(position);
            // On tab 1 the other user is yid; on tab 2 it is mid, the follower's id.
            id = tab == 1 ? follow.getYid() : follow.getMid();
            name = follow.getUser_data().getName();
            following = tab == 1 || follow.getFollow_state() == 1;
        }
        // The letter button returns before any request is built; every other click in the row is
        // taken as the follow button.
        if (view.getId() == R.id.friend_private_latter) {
            ARouter.getInstance().build("/activity/LetterActivity").withString("yid", id).withString("name", name).navigation();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("yid", id);
        // The same yid is sent either way; the following flag alone picks which request goes out.
        if (following) {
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
