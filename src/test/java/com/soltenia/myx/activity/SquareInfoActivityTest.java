/*
 * Exercises the post detail screen against the in-process test server. A post is published through
 * SquareSeed, logIn is called again, and the square feed is shown; the detail activity is then
 * built from the intent that the feed row's click recorded. One test sends an empty comment, adds
 * one and deletes it through a confirm dialog, checking both the list and the server's comment
 * count. The other seeds a comment, opens its reply thread, posts a reply from a dialog, and
 * checks that the nested reply row leads back to the same thread.
 */
package com.soltenia.myx.activity;

import static com.soltenia.myx.fragment.SquareFragmentTest.showFeed;
import static com.soltenia.myx.fragment.SquareFragmentTest.text;
import static com.soltenia.myx.fragment.SquareFragmentTest.waitForReload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.fragment.SquareFragmentTest;
import com.soltenia.myx.R;
import com.soltenia.myx.SquareSeed;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareInfoActivityTest {
    /**
     * Shared test server from TestServer.get; the tests read its square store directly to see what
     * the screens sent.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Stops what the feeds still run (image loads, subscriptions) before the next test. */
    @After
    public void tearDown() {
        SquareFragmentTest.closeFeeds();
    }

    @Test
    public void commentsAreAddedAndMyOwnDeleted() throws Exception {
        // The first login's id is kept as the author, so feed lookups by this id return the seeded
        // post at index 0.
        String author = com.soltenia.myx.Accounts.logIn().id;
        SquareSeed.publish("讨论一下");
        // A second logIn precedes the feed, so the screens act under the session it sets up, not
        // the one used to publish.
        com.soltenia.myx.Accounts.logIn();
        FragmentActivity host = showFeed();
        ((RecyclerView) host.findViewById(R.id.square_recycler)).getChildAt(0).performClick();
        // The row click only records a started intent; building the detail activity from it gives
        // the activity the same extras the app passed.
        SquareInfoActivity detail = Robolectric.buildActivity(SquareInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.square_info_recycler);
        // With the input still empty, the send is expected to be refused with a toast.
        TestServer.click(detail, R.id.square_info_send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.square_info_edt)).setText("好看");
        waitForReload(comments, () -> TestServer.click(detail, R.id.square_info_send));
        // The row count is polled because the list fills only after the server round trip.
        TestServer.waitFor(() -> comments.getChildCount() == 1);
        assertEquals("好看", text(comments.getChildAt(0), R.id.comment_item_content));
        // The server keeps the count as a string: "1" here and "0" after the delete show that the
        // counter follows both adds and deletes.
        assertEquals("1", server.square.feed(null, author).get(0).get("comments"));

        // Clicking the user's own comment raises a confirm dialog, and its positive button
        // performs the delete.
        comments.getChildAt(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        waitForReload(comments, () -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        TestServer.waitFor(() -> comments.getChildCount() == 0);
        assertEquals("0", server.square.feed(null, author).get(0).get("comments"));
    }

    @Test
    public void aCommentOpensItsRepliesWhereAReplyIsPosted() throws Exception {
        String author = com.soltenia.myx.Accounts.logIn().id;
        SquareSeed.publish("有问题吗");
        // Reads the id of the just-published post from the server so that SquareSeed can put a
        // comment straight under it.
        String postId = (String) server.square.feed(null, author).get(0).get("id");
        SquareSeed.comment(postId, "0", author, "我先说");
        com.soltenia.myx.Accounts.logIn();
        FragmentActivity host = showFeed();
        ((RecyclerView) host.findViewById(R.id.square_recycler)).getChildAt(0).performClick();
        SquareInfoActivity detail = Robolectric.buildActivity(SquareInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.square_info_recycler);
        // Waits for the seeded comment to appear before clicking it.
        TestServer.waitFor(() -> comments.getChildCount() == 1);
        comments.getChildAt(0).performClick();

        // The intent is kept so that its parentid extra can be compared with the one a nested
        // reply opens at the end.
        Intent thread = shadowOf(detail).getNextStartedActivity();
        CommentInfoListActivity replies = Robolectric.buildActivity(CommentInfoListActivity.class, thread).setup().get();
        TextView title = replies.findViewById(R.id.titlebar_tv);
        // The title bar shows the reply count, polled until the fresh comment's zero count has
        // loaded.
        TestServer.waitFor(() -> "0条回复".equals(title.getText().toString()));
        // Tapping the reply bar opens a dialog; its ok button posts the typed text, after which
        // the title count rises to one.
        TestServer.click(replies, R.id.square_comment_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_edt)).setText("同意");
        dialog.findViewById(R.id.dialog_ok).performClick();
        TestServer.waitFor(() -> "1条回复".equals(title.getText().toString()));
        assertEquals("1条回复", title.getText().toString());

        // Runs the detail screen's initData inside waitForReload, so the comment row is rebuilt
        // with a nested reply list.
        waitForReload(comments, detail::initData);
        View nested = comments.getChildAt(0).findViewById(R.id.comment_item_recycler);
        assertEquals(View.VISIBLE, nested.getVisibility());
        TextView reply = (TextView) ((RecyclerView) nested).getChildAt(0);
        // Only the ending is checked: a full-width colon followed by the reply text.
        assertTrue(reply.getText().toString().endsWith("：同意"));
        // A reply under the comment opens the same thread.
        reply.performClick();
        // The start is read from the application's record of started intents, not from the detail
        // activity's shadow.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Equal parentid extras show that both paths open the thread of the same comment.
        assertEquals(thread.getStringExtra("parentid"), again.getStringExtra("parentid"));
    }
}
