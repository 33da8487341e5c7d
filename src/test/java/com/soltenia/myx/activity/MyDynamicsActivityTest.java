package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicsActivityTest {

    @Test
    public void onlyMyPostsAreListedAndDeleteRemovesOne() throws Exception {
        LoginData me = MyTab.signUp("13970000011", "secret711");
        LoginData other = MyTab.signUp("13970000012", "secret712");
        MyTab.publish(me, "我的第一条");
        MyTab.publish(other, "别人的资讯");
        MyTab.logIn(me);
        MyFragment fragment = new MyFragment();
        MyDynamicsActivity posts = MyTab.openTile(MyTab.host(fragment), 1);
        EventBus.getDefault().unregister(fragment);
        TestServer.waitFor(() -> MyTab.rows(posts, R.id.dynamics_recycler) == 1);
        assertEquals("我的第一条", ((TextView) MyTab.row(posts, R.id.dynamics_recycler, 0, R.id.square_item_content)).getText().toString());
        TextView delete = (TextView) MyTab.row(posts, R.id.dynamics_recycler, 0, R.id.square_item_gz);
        assertEquals("删除", delete.getText().toString());

        delete.performClick();
        TestServer.waitFor(() -> MyTab.rows(posts, R.id.dynamics_recycler) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.get().square.feed(null, me.getId()).isEmpty());
        assertEquals(1, TestServer.get().square.feed(null, other.getId()).size());
    }
}
