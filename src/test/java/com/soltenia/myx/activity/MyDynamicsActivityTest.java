/*
 * A Robolectric test that publishes one post as another user and one as the logged-in user, then
 * opens the posts screen from grid position 1 of the hosted MyFragment. Only the logged-in user's
 * post should be listed. Its square_item_gz control reads "删除", and tapping it removes the row,
 * shows "删除成功", and empties that user's server feed while the other user's post remains.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.SquareSeed;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.Users;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicsActivityTest {

    @Test
    public void onlyMyPostsAreListedAndDeleteRemovesOne() throws Exception {
        Users.User other = Accounts.logIn();
        SquareSeed.publish("别人的资讯");
        Users.User me = Accounts.logIn();
        SquareSeed.publish("我的第一条");
        MyFragment fragment = new MyFragment();
        // The tile is opened after the second logIn, so the screen belongs to me and not to other.
        MyDynamicsActivity posts = MyTab.openTile(MyTab.host(fragment), 1);
        EventBus.getDefault().unregister(fragment);
        TestServer.waitFor(() -> MyTab.rows(posts, R.id.dynamics_recycler) == 1);
        assertEquals("我的第一条", ((TextView) MyTab.row(posts, R.id.dynamics_recycler, 0, R.id.square_item_content)).getText().toString());
        // On the user's own posts, the square_item_gz view shows "删除" and acts as the delete
        // control.
        TextView delete = (TextView) MyTab.row(posts, R.id.dynamics_recycler, 0, R.id.square_item_gz);
        assertEquals("删除", delete.getText().toString());

        delete.performClick();
        TestServer.waitFor(() -> MyTab.rows(posts, R.id.dynamics_recycler) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Querying both feeds proves that the delete removed only the logged-in user's post.
        assertTrue(TestServer.get().square.feed(null, me.id).isEmpty());
        assertEquals(1, TestServer.get().square.feed(null, other.id).size());
    }
}
