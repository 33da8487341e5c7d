/*
 * Shows the square feed and handles taps on its items through SquarePresenter. initData sends the
 * current mid and token to load the list, and getSquareList refills the list the adapter shares
 * and redraws it. A tap on an item's follow button deletes the post if it is the user's own, and
 * otherwise follows or unfollows its author; any other tap opens the detail screen. The feed
 * reloads after a follow change, when a SquareListData or DelCircle event arrives on EventBus, and
 * whenever the tab is shown again.
 */
package com.soltenia.myx.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.activity.SquareInfoActivity;
import com.soltenia.myx.adapter.SquareAdapter;
import com.soltenia.myx.base.BaseFragment;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.event.DelCircle;
import com.soltenia.myx.presenter.SquarePresenter;
import com.soltenia.myx.views.SquareView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The square tab: everyone's posts. A post opens its detail screen; its button follows or
 * unfollows the author, or deletes my own post. The feed reloads after a publish (ReleaseActivity
 * posts a SquareListData), after a delete (DelCircle) and when the tab is shown again.
 */
public class SquareFragment extends BaseFragment<SquarePresenter> implements SquareView {
    @BindView(R.id.square_recycler)
    RecyclerView recyclerView;
    private List<SquareListData> list = new ArrayList<>();
    private SquareAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
        mPresenter = new SquarePresenter();
        mPresenter.attachView(this);
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SquareAdapter(getActivity(), list, R.layout.item_square);
        // The adapter is given the current mid; onHiddenChanged passes it a fresh value each time
        // the tab reappears.
        adapter.setMid(mid);
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                // This one listener fires for every clickable view in an item, so onClickPost
                // tells them apart by view id.
                onClickPost(v, list.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getSquareLists(map);
    }

    private void onClickPost(View view, SquareListData post) {
        // Any click other than the follow button opens the post's detail screen, with the post as
        // the "data" extra.
        if (view.getId() != R.id.square_item_gz) {
            startActivity(new Intent(getActivity(), SquareInfoActivity.class).putExtra("data", post));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        // mid must be non-null here. A post whose userid equals mid counts as the user's own and
        // is deleted instead of followed.
        if (mid.equals(post.getUserid())) {
            map.put("id", post.getId());
            mPresenter.circle_del(map);
        } else {
            map.put("yid", post.getUserid());
            // follow_state 1 is taken to mean the author is already followed, so the tap
            // unfollows; any other value follows.
            if (post.getFollow_state() == 1) {
                mPresenter.unFollowFriends(map);
            } else {
                mPresenter.followFriends(map);
            }
        }
    }

    @OnClick(R.id.square_release)
    public void onClickView(View view) {
        ARouter.getInstance().build("/activity/ReleaseActivity").navigation(getActivity());
    }

    /** Posted by ReleaseActivity once a post is published. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleased(SquareListData released) {
        // The published post is not inserted into the list; the whole feed is fetched again.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleted(DelCircle deleted) {
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // mid and token are re-read from stored preferences each time the tab reappears, so a
            // login change since the last showing is picked up; the adapter gets the new mid
            // before the reload.
            mid = sharedPre.getValue("mid", "");
            token = sharedPre.getValue("token", "");
            adapter.setMid(mid);
            initData();
        }
    }

    @Override
    public void getSquareList(List<SquareListData> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess() {
        // Both follow and unfollow end here, and the reload refreshes every post's follow state.
        initData();
    }

    @Override
    public void delCircleSuccess() {
        // The delete is announced through EventBus instead of reloading directly; this fragment's
        // own onDeleted then calls initData.
        EventBus.getDefault().post(new DelCircle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in initView.
        EventBus.getDefault().unregister(this);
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
        showToast("网络异常，请稍后再试");
    }
}
