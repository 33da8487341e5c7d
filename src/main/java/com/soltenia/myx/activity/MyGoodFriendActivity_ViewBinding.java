/*
 * Puts MyGoodFriendActivity's list and its three tab TextViews into fields, and sends clicks on
 * back, search and the three tabs to OnClickView, which branches on the view id. Each clickable
 * view is kept so that unbind can remove its listener. unbind also nulls the four activity fields
 * and throws if it is called twice.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the list and routes the back, search and tab clicks to OnClickView; unbind undoes it.
 */
public class MyGoodFriendActivity_ViewBinding implements Unbinder {
    /**
     * A null target is how unbind detects that the bindings were already cleared.
     */
    private MyGoodFriendActivity target;
    /**
     * These five views are kept only for unbind. The three tab views are the same objects that
     * were placed in the activity's tab fields.
     */
    private View friendBackView;
    private View friendSearchView;
    private View friendTabFriendsView;
    private View friendTabFollowView;
    private View friendTabFansView;

    @UiThread
    public MyGoodFriendActivity_ViewBinding(MyGoodFriendActivity target) {
        // The decor view is searched, so this constructor only works after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGoodFriendActivity_ViewBinding(final MyGoodFriendActivity target, View source) {
        this.target = target;

        // The list is only a field, so the lookup and the cast happen in one call and no listener
        // is attached.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView throws, naming the description, if the layout lacks friend_back; a
        // missing view fails at bind time and not on the first click.
        view = Utils.findRequiredView(source, R.id.friend_back, "method 'OnClickView'");
        friendBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back does not
        // call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // Search is bound for its click only and has no activity field.
        view = Utils.findRequiredView(source, R.id.friend_search, "method 'OnClickView'");
        friendSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // Each tab is both a field and a click source, so it is looked up once, cast for the field
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.friend_tab_friends, "field 'friendsTab' and method 'OnClickView'");
        // castView throws if friend_tab_friends is not a TextView, because showTab calls
        // setTextColor on it.
        target.friendsTab = Utils.castView(view, R.id.friend_tab_friends, "field 'friendsTab'", TextView.class);
        friendTabFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_tab_follow, "field 'followTab' and method 'OnClickView'");
        target.followTab = Utils.castView(view, R.id.friend_tab_follow, "field 'followTab'", TextView.class);
        friendTabFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_tab_fans, "field 'fansTab' and method 'OnClickView'");
        target.fansTab = Utils.castView(view, R.id.friend_tab_fans, "field 'fansTab'", TextView.class);
        friendTabFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGoodFriendActivity target = this.target;
        // A second unbind throws here instead of calling setOnClickListener on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before the listeners, and all of this happens after the target
        // was nulled, so a re-entrant call cannot repeat the work.
        target.recyclerView = null;
        target.friendsTab = null;
        target.followTab = null;
        target.fansTab = null;

        // Removing each listener drops the anonymous class that holds the activity.
        friendBackView.setOnClickListener(null);
        friendBackView = null;
        friendSearchView.setOnClickListener(null);
        friendSearchView = null;
        friendTabFriendsView.setOnClickListener(null);
        friendTabFriendsView = null;
        friendTabFollowView.setOnClickListener(null);
        friendTabFollowView = null;
        friendTabFansView.setOnClickListener(null);
        friendTabFansView = null;
    }
}
