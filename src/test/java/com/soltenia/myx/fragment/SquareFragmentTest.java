/*
 * Robolectric tests for the square tab: SquareFragment's feed rows with their follow and delete
 * button, a reload when the tab is shown again, and the ViewPictureActivity opened from a post's
 * pictures with collect, print and follow. Tests log in as the author before SquareSeed.publish
 * and again as the viewer after it. showFeed, waitForReload, text and closeFeeds are public static
 * so other tests can share them. Each activity showFeed builds stays in feeds until closeFeeds
 * ends it after every test.
 */
package com.soltenia.myx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.SquareSeed;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.activity.ViewPictureActivity;
import com.soltenia.myx.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFragmentTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Stops what the feeds still run (image loads, subscriptions) before the next test. */
    @After
    public void tearDown() {
        closeFeeds();
    }

    /**
     * Static so the static closeFeeds can reach every activity showFeed built; cleared after each
     * teardown so it holds no destroyed controller.
     */
    private static final List<ActivityController<FragmentActivity>> feeds = new ArrayList<>();

    /** Closes the feeds shown, so none stays subscribed to a later test's events. */
    public static void closeFeeds() {
        for (ActivityController<FragmentActivity> feed : feeds) {
            // Runs the rest of the lifecycle in order, since setup() left each activity resumed,
            // so the fragment's pause, stop and destroy handlers run.
            feed.pause().stop().destroy();
        }
        feeds.clear();
        Glide.tearDown();
    }

    /** The square tab in a plain activity (MainActivity hosts it in the app), once its feed came. */
    public static FragmentActivity showFeed() throws Exception {
        // setup() takes the activity through create, start and resume to visible before the
        // fragment is added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        feeds.add(controller);
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        // An empty action makes this a plain wait for the feed's first notifyDataSetChanged.
        waitForReload(activity.findViewById(R.id.square_recycler), () -> { });
        return activity;
    }

    /** Does something, then waits until the list is filled again. */
    public static void waitForReload(RecyclerView list, Runnable action) throws Exception {
        AtomicBoolean reloaded = new AtomicBoolean();
        // onChanged fires only for notifyDataSetChanged, not for item-range notifications, so only
        // full reloads count.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        };
        // Registered before the action runs, so a reload that the action triggers at once is not
        // missed.
        list.getAdapter().registerAdapterDataObserver(observer);
        action.run();
        TestServer.waitFor(reloaded::get);
        // Removed after the wait so observers do not pile up on the adapter across calls.
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Another account's post shows its text, author name and two pictures; 关注 follows the author
     * and shows 已关注, and a second tap unfollows, each tap reloading the feed.
     */
    @Test
    public void feedShowsPostsAndFollowsTheirAuthors() throws Exception {
        com.soltenia.myx.server.Users.User writer = com.soltenia.myx.Accounts.logIn();
        String author = writer.id;
        SquareSeed.publish("春天来了");
        String me = com.soltenia.myx.Accounts.logIn().id;
        RecyclerView feed = showFeed().findViewById(R.id.square_recycler);
        View row = feed.getChildAt(0);
        assertEquals("春天来了", text(row, R.id.square_item_content));
        assertEquals(writer.name, text(row, R.id.square_item_nikeName));
        assertEquals(2, ((ViewGroup) ((ViewGroup) row.findViewById(R.id.square_item_multi)).getChildAt(0)).getChildCount());
        assertEquals("关注", text(row, R.id.square_item_gz));
        // Row 0 is fetched again inside the action and after it instead of reusing row, since a
        // reload can bind the post to another view.
        waitForReload(feed, () -> feed.getChildAt(0).findViewById(R.id.square_item_gz).performClick());
        assertEquals("已关注", text(feed.getChildAt(0), R.id.square_item_gz));
        assertTrue(server.square.following(me).contains(author));
        waitForReload(feed, () -> feed.getChildAt(0).findViewById(R.id.square_item_gz).performClick());
        assertEquals("关注", text(feed.getChildAt(0), R.id.square_item_gz));
    }

    /**
     * On my own post the same button reads 删除; tapping it removes the post from the server and
     * from the list.
     */
    @Test
    public void deletingMyPostRefreshesTheFeed() throws Exception {
        String me = com.soltenia.myx.Accounts.logIn().id;
        SquareSeed.publish("我的帖子");
        RecyclerView feed = showFeed().findViewById(R.id.square_recycler);
        assertEquals("删除", text(feed.getChildAt(0), R.id.square_item_gz));
        waitForReload(feed, () -> feed.getChildAt(0).findViewById(R.id.square_item_gz).performClick());
        assertTrue(server.square.feed(null, me).isEmpty());
        // Passes when the list is empty or when its first row is no longer the deleted post.
        assertTrue(feed.getChildCount() == 0 || !"我的帖子".equals(text(feed.getChildAt(0), R.id.square_item_content)));
    }

    /**
     * The feed is shown before the login and the new post, then hidden and shown again; that
     * reload must list the new post first with 删除 as mine.
     */
    @Test
    public void showingTheTabAgainUsesTheCurrentLoginAndFeed() throws Exception {
        FragmentActivity host = showFeed();
        com.soltenia.myx.Accounts.logIn();
        SquareSeed.publish("后来的帖子");
        androidx.fragment.app.FragmentManager tabs = host.getSupportFragmentManager();
        tabs.beginTransaction().hide(tabs.getFragments().get(0)).commitNow();
        RecyclerView feed = host.findViewById(R.id.square_recycler);
        // The show transaction itself is expected to cause the reload awaited here.
        waitForReload(feed, () -> tabs.beginTransaction().show(tabs.getFragments().get(0)).commitNow());
        assertEquals("后来的帖子", text(feed.getChildAt(0), R.id.square_item_content));
        assertEquals("删除", text(feed.getChildAt(0), R.id.square_item_gz));
    }

    /**
     * From a feed row the second picture opens the viewer at 2/2; scrolling to 0 shows 1/2, and
     * that picture is collected, uncollected and printed once, and its author followed.
     */
    @Test
    public void aPostsPicturesAreCollectedPrintedAndItsAuthorFollowed() throws Exception {
        String author = com.soltenia.myx.Accounts.logIn().id;
        String[] urls = SquareSeed.publish("两张图");
        String me = com.soltenia.myx.Accounts.logIn().id;
        FragmentActivity host = showFeed();
        View row = ((RecyclerView) host.findViewById(R.id.square_recycler)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) row.findViewById(R.id.square_item_multi)).getChildAt(0)).getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ViewPictureActivity viewer = Robolectric.buildActivity(ViewPictureActivity.class, open).setup().get();
        TextView page = viewer.findViewById(R.id.titlebar_tv);
        assertEquals("2/2", page.getText().toString());
        ((RecyclerView) viewer.findViewById(R.id.view_picture_recycler)).scrollToPosition(0);
        // The page label changes only after the scroll is handled, so it is polled.
        TestServer.waitFor(() -> "1/2".equals(page.getText().toString()));
        assertEquals("1/2", page.getText().toString());

        TextView collect = viewer.findViewById(R.id.view_picture_collect);
        TestServer.click(viewer, R.id.view_picture_collect);
        TestServer.waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // urls[0] is the picture on page 1, matching the scroll to position 0.
        assertTrue(server.square.collections(me).contains(urls[0]));
        TestServer.click(viewer, R.id.view_picture_collect);
        TestServer.waitFor(() -> "收藏".equals(collect.getText().toString()));
        assertTrue(server.square.collections(me).isEmpty());

        File printed = Routes.connectPrinter();
        TestServer.click(viewer, R.id.view_picture_print);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, printed.listFiles().length);
        // After the single print the post's collple field reads "1".
        assertEquals("1", server.square.feed(null, author).get(0).get("collple"));

        TextView follow = viewer.findViewById(R.id.view_picture_follow);
        TestServer.click(viewer, R.id.view_picture_follow);
        TestServer.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.square.following(me).contains(author));
    }
}
