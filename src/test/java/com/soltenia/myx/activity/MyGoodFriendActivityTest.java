package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.server.Users;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGoodFriendActivityTest {
    /**
     * JUnit builds a new test instance for each method, so each test hosts its own fragment, and
     * tearDown unregisters that same one from EventBus.
     */
    private final MyFragment fragment = new MyFragment();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(fragment);
    }

    /**
     * Returns the follow_view label of the row at the given adapter position in the given list.
     */
    private static String label(android.app.Activity screen, int list, int position) {
        return ((TextView) MyTab.row(screen, list, position, R.id.follow_view)).getText().toString();
    }

    @Test
    public void friendsFollowsAndFansAreListedAndFollowedOrUnfollowed() throws Exception {
        AppServer server = TestServer.get();
        Users.User fan = Accounts.create();
        Users.User idol = Accounts.create();
        Users.User me = Accounts.logIn();
        MyTab.api().FollowFriends(MyTab.map("mid", fan.id, "token", fan.token, "yid", me.id)).blockingFirst();
        MyTab.api().FollowFriends(MyTab.map("mid", me.id, "token", me.token, "yid", idol.id)).blockingFirst();
        FragmentActivity host = MyTab.host(fragment);
        MyGoodFriendActivity friends = MyTab.openTile(host, 0);
        TestServer.waitFor(() -> MyTab.rows(friends, R.id.friend_recycler) == 2);
        assertEquals("+ 关注", label(friends, R.id.friend_recycler, 0));
        assertEquals("已关注", label(friends, R.id.friend_recycler, 1));

        // Following the fan back turns the relation mutual, and the label changes to "相互关注".
        MyTab.row(friends, R.id.friend_recycler, 0, R.id.follow_view).performClick();
        TestServer.waitFor(() -> label(friends, R.id.friend_recycler, 0).equals("相互关注"));
        assertEquals("相互关注", label(friends, R.id.friend_recycler, 0));
        assertTrue(server.myTab.follows(me.id, fan.id));

        TestServer.click(friends, R.id.friend_tab_follow);
        TestServer.waitFor(() -> MyTab.rows(friends, R.id.friend_recycler) == 2);
        assertEquals("已关注", label(friends, R.id.friend_recycler, 1));
        // The friend_sinature view shows "ID:" followed by the user's id, which identifies the
        // idol's row.
        assertEquals("ID:" + idol.id, ((TextView) MyTab.row(friends, R.id.friend_recycler, 1, R.id.friend_sinature)).getText().toString());
        MyTab.row(friends, R.id.friend_recycler, 1, R.id.follow_view).performClick();
        // Unfollowing from the follow tab removes the row, leaving the one for the fan followed
        // back earlier.
        TestServer.waitFor(() -> MyTab.rows(friends, R.id.friend_recycler) == 1);
        assertFalse(server.myTab.follows(me.id, idol.id));

        TestServer.click(friends, R.id.friend_tab_fans);
        // The follow tab already shows one row, so the count alone could pass early; the fan's id
        // confirms that the fans tab has loaded.
        TestServer.waitFor(() -> MyTab.rows(friends, R.id.friend_recycler) == 1
                && ((TextView) MyTab.row(friends, R.id.friend_recycler, 0, R.id.friend_sinature)).getText().toString().equals("ID:" + fan.id));
        assertEquals("相互关注", label(friends, R.id.friend_recycler, 0));
    }

    @Test
    public void searchFindsPeopleByNameAndFollowsThem() throws Exception {
        AppServer server = TestServer.get();
        Users.User other = Accounts.create();
        Users.User me = Accounts.logIn();
        // The other user's name is saved as "小明同学", so the later search for "小明" tests a partial
        // match.
        MyTab.api().userSave(MyTab.map("mid", other.id, "token", other.token, "name", "小明同学", "signature", "")).blockingFirst();
        MyGoodFriendActivity friends = MyTab.openTile(MyTab.host(fragment), 0);
        TestServer.click(friends, R.id.friend_search);
        SearchPersonalActivity search = Routes.open(Routes.nextStarted());

        // Searching with an empty field gives the "请输入昵称" toast.
        TestServer.click(search, R.id.search_btn);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edt)).setText("没有这个人");
        TestServer.click(search, R.id.search_btn);
        TestServer.waitFor(() -> "没有找到相关用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有找到相关用户", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_edt)).setText("小明");
        // "小明" is a prefix of the saved name and yields exactly one row, which can be followed in
        // place.
        TestServer.click(search, R.id.search_btn);
        TestServer.waitFor(() -> MyTab.rows(search, R.id.search_recycler) == 1);
        assertEquals("+ 关注", label(search, R.id.search_recycler, 0));
        MyTab.row(search, R.id.search_recycler, 0, R.id.follow_view).performClick();
        TestServer.waitFor(() -> label(search, R.id.search_recycler, 0).equals("已关注"));
        assertEquals("已关注", label(search, R.id.search_recycler, 0));
        assertTrue(server.myTab.follows(me.id, other.id));
    }
}
