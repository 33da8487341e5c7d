/*
 * Two Robolectric tests publish a post through SquareSeed, mark its pictures as collected, and
 * check that the collection screen lists them. The first test collects through the app's API,
 * using the post id found by matching the picture URL, and opens the screen from grid position 2
 * of the hosted MyFragment. The second test collects directly on the test server and opens the
 * screen by route. It then follows a tapped picture into the viewer and prints it to the connected
 * printer directory.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.SquareSeed;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.Users;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void collectedPicturesAreListed() throws Exception {
        Accounts.logIn();
        // Index 0 of the URLs returned by publish is the picture that is collected below.
        String picture = SquareSeed.publish("可收藏的图片")[0];
        Users.User me = Accounts.logIn();
        String postId = null;
        // The loop keeps the id of the last post whose picture list contains the URL; postId stays
        // null if no post matches.
        for (SquareListData post : MyTab.api().getlists(MyTab.map("mid", me.id, "token", me.token)).blockingFirst().getData()) {
            postId = post.getPic().contains(picture) ? post.getId() : postId;
        }
        // Collecting needs both the post id and the specific image URL.
        MyTab.api().collectionImg(MyTab.map("mid", me.id, "token", me.token, "id", postId, "image", picture)).blockingFirst();
        MyFragment fragment = new MyFragment();
        MyCollectionActivity collection = MyTab.openTile(MyTab.host(fragment), 2);
        // Hosting the fragment registers it with the shared default EventBus; unregistering it
        // keeps later events from reaching a fragment this test no longer uses.
        EventBus.getDefault().unregister(fragment);
        TestServer.waitFor(() -> MyTab.rows(collection, R.id.collection_recycler) == 1);
        assertEquals(1, MyTab.rows(collection, R.id.collection_recycler));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedPictureOpensInThePictureScreenAndPrints() throws Exception {
        String me = Accounts.logIn().id;
        String[] urls = SquareSeed.publish("收藏两张");
        // Collecting on the server object skips the API, so this test depends only on the list
        // screen reading the server state.
        TestServer.get().square.collect(me, urls[0]);
        TestServer.get().square.collect(me, urls[1]);
        MyCollectionActivity collection = Routes.open("/activity/MyCollectionActivity");
        TestServer.waitFor(() -> MyTab.rows(collection, R.id.collection_recycler) == 2);
        // The second row (index 1) is tapped, so the viewer should open on the second of two
        // pictures.
        MyTab.row(collection, R.id.collection_recycler, 1, R.id.mould_img).performClick();
        ViewPictureActivity picture = Routes.open(Routes.nextStarted());
        assertEquals("2/2", ((TextView) picture.findViewById(R.id.titlebar_tv)).getText().toString());
        // In this viewer, reached from the collection, the follow and collect controls are hidden
        // while print stays available.
        assertEquals(View.GONE, picture.findViewById(R.id.view_picture_follow).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.view_picture_collect).getVisibility());
        File printer = Routes.connectPrinter();
        TestServer.click(picture, R.id.view_picture_print);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one item reaches the printer directory for the single picture.
        assertEquals(1, Routes.printed(printer).size());
    }
}
