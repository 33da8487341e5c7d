/*
 * Robolectric tests for the notification screen, opened from grid position 3 of a hosted
 * MyFragment. The first test sends a letter from a friend and checks that grid item's message
 * badge and the letter row. It opens the conversation, which clears the badge, and replies with
 * text and then a picture chosen through Routes.pick. A final attempt with a missing file adds no
 * row. The second test adds a comment and a collect on my post, then checks the comment, like and
 * system counters. Opening the comment list brings the server's comment count to zero.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * One fragment per test instance; tearDown unregisters it from the shared EventBus after each
     * test.
     */
    private final MyFragment fragment = new MyFragment();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(fragment);
    }

    /**
     * Casts the view to TextView and returns its text as a String.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLetterIsReadAnsweredWithTextAndAPictureAndTheBadgeClears() throws Exception {
        Users.User friend = Accounts.create();
        Users.User me = Accounts.logIn();
        MyTab.api().letterSend(MyTab.map("uid", friend.id, "token", friend.token, "yid", me.id, "content", "你好")).blockingFirst();
        FragmentActivity host = MyTab.host(fragment);
        // The badge on grid position 3 appears only once the unread letter is seen, so the test
        // waits for it before opening the tile.
        TestServer.waitFor(() -> MyTab.row(host, R.id.my_recycler, 3, R.id.item_message_count).getVisibility() == View.VISIBLE);
        NotificationActivity messages = MyTab.openTile(host, 3);
        TestServer.waitFor(() -> MyTab.rows(messages, R.id.notification_recycler) == 1);
        assertEquals("收到小纸条", text(MyTab.row(messages, R.id.notification_recycler, 0, R.id.item_letter_notify_content)));
        assertEquals(friend.name, text(MyTab.row(messages, R.id.notification_recycler, 0, R.id.item_letter_notify_name)));
        // item_letter_count shows "1" for the single unread letter.
        assertEquals("1", text(MyTab.row(messages, R.id.notification_recycler, 0, R.id.item_letter_count)));

        MyTab.row(messages, R.id.notification_recycler, 0, R.id.item_letter_notify_layout).performClick();
        LetterActivity letters = Routes.open(Routes.nextStarted());
        assertEquals(friend.name, text(letters.findViewById(R.id.letter_title)));
        TestServer.waitFor(() -> MyTab.rows(letters, R.id.letter_recycler) == 1);
        // Received messages are a LinearLayout whose first child holds the text.
        LinearLayout received = (LinearLayout) MyTab.row(letters, R.id.letter_recycler, 0, R.id.item_receive_img);
        assertEquals("你好", text(received.getChildAt(0)));
        // Opening the conversation marks the letter read, so the badge on the still-hosted grid
        // goes back to GONE.
        TestServer.waitFor(() -> MyTab.row(host, R.id.my_recycler, 3, R.id.item_message_count).getVisibility() == View.GONE);
        assertEquals(View.GONE, MyTab.row(host, R.id.my_recycler, 3, R.id.item_message_count).getVisibility());

        // Sending with an empty field shows "请输入内容" right away, so no wait is needed before the
        // assertion.
        TestServer.click(letters, R.id.letter_send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) letters.findViewById(R.id.letter_edt)).setText("收到了");
        TestServer.click(letters, R.id.letter_send);
        TestServer.waitFor(() -> MyTab.rows(letters, R.id.letter_recycler) == 2);
        // The reply lands as the second row (index 1) on the sent side.
        assertEquals("收到了", text(MyTab.row(letters, R.id.letter_recycler, 1, R.id.item_send_img)));

        File picture = new File(letters.getCacheDir(), "letter.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image control opens a picker, which Routes.pick answers with the green PNG written
        // above.
        TestServer.click(letters, R.id.letter_image);
        Routes.pick(picture);
        TestServer.waitFor(() -> MyTab.rows(letters, R.id.letter_recycler) == 3);
        View bubble = MyTab.row(letters, R.id.letter_recycler, 2, R.id.item_send_img);
        // A picture message is shown as the text "[图片]", and tapping it opens the image by URL.
        assertEquals("[图片]", text(bubble));
        bubble.performClick();
        // The URL of the uploaded picture starts with the test server's base URL followed by
        // "files/".
        assertTrue(Routes.nextStarted().getStringExtra("url").startsWith(TestServer.get().baseUrl() + "files/"));
        // The friend now has two unread messages from me: the text reply and the picture.
        assertEquals("2", MyTab.api().isLatter(MyTab.map("uid", friend.id, "token", friend.token)).blockingFirst().getData().getCount());

        // A picture that cannot be read ends the wait with a message.
        Thread.sleep(900);
        TestServer.click(letters, R.id.letter_image);
        // This LocalMedia points at gone.png, which is never written, so reading it fails.
        com.luck.picture.lib.entity.LocalMedia gone = new com.luck.picture.lib.entity.LocalMedia();
        gone.setPath(new File(letters.getCacheDir(), "gone.png").getPath());
        // The result goes straight to the picture selector's static listener instead of through
        // Routes.pick.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(gone));
        // The wait dialog is closed after the failure, and the list still has its three rows.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, MyTab.rows(letters, R.id.letter_recycler));
    }

    @Test
    public void commentLikeAndSystemNoticesAreCountedUntilListed() throws Exception {
        Users.User fan = Accounts.create();
        Users.User me = Accounts.logIn();
        // Index 0 of the publish result is the picture that the fan collects below.
        String picture = SquareSeed.publish("我的作品")[0];
        // The logged-in user has published only this post, so element 0 is it.
        SquareListData post = MyTab.api().mySquareList(MyTab.map("mid", me.id, "token", me.token)).blockingFirst().getData().get(0);
        MyTab.api().addCommentList(MyTab.map("uid", fan.id, "token", fan.token, "qid", post.getId(), "content", "真好看", "parentid", "0")).blockingFirst();
        MyTab.api().collectionImg(MyTab.map("mid", fan.id, "token", fan.token, "id", post.getId(), "image", picture)).blockingFirst();
        NotificationActivity messages = MyTab.openTile(MyTab.host(fragment), 3);
        // The test waits until the system counter reads "2" and then reads all three counters.
        TestServer.waitFor(() -> text(messages.findViewById(R.id.notification_system_count)).equals("2"));
        assertEquals("1", text(messages.findViewById(R.id.notification_comment_count)));
        assertEquals("1", text(messages.findViewById(R.id.notification_like_count)));
        assertEquals("2", text(messages.findViewById(R.id.notification_system_count)));

        TestServer.click(messages, R.id.notification_comment);
        NotifyInfoActivity comments = Routes.open(Routes.nextStarted());
        TestServer.waitFor(() -> MyTab.rows(comments, R.id.notify_info_recycler) == 1);
        assertEquals("评论消息", text(MyTab.row(comments, R.id.notify_info_recycler, 0, R.id.item_notify_title)));
        // The comment notice quotes the post's text and the number of comments: "你的资讯「我的作品」有1条评论".
        assertEquals("你的资讯「我的作品」有1条评论", text(MyTab.row(comments, R.id.notify_info_recycler, 0, R.id.item_notify_content)));
        // After the comment list is opened, the server reports the comment count as "0".
        assertEquals("0", MyTab.api().notice_count(MyTab.map("mid", me.id, "token", me.token)).blockingFirst().getData().getComment_count());
    }
}
