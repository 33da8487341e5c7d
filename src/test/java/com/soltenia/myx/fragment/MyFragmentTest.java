/*
 * Robolectric tests that host MyFragment through MyTab.host and drive its header, the message
 * badge on grid tile 3, the scan tile 5 and the share tile 7. They check the views, toasts,
 * started intents and TestServer state that follow. Tiles are found by adapter position in the
 * my_recycler grid. Where a result may not be there yet, a test polls with TestServer.waitFor
 * until a condition holds before it asserts.
 */
package com.soltenia.myx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.activity.LoginActivity;
import com.soltenia.myx.activity.MyGoodFriendActivity;
import com.soltenia.myx.activity.WebViewActivity;
import com.soltenia.myx.server.Users;
import com.soltenia.myx.share.ShareDialog;
import com.soltenia.myx.util.SharedPreUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * fragment, and tearDown unregisters that same one.
     */
    private final MyFragment fragment = new MyFragment();

    @After
    public void tearDown() {
        // EventBus.getDefault() is a process-wide singleton; unregistering keeps a fragment from a
        // finished test from reacting to events that a later test posts.
        EventBus.getDefault().unregister(fragment);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws a NullPointerException if the grid has not bound that tile yet.
     */
    static View tile(FragmentActivity host, int position) {
        RecyclerView grid = host.findViewById(R.id.my_recycler);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_home_layout);
    }

    /**
     * Both overloads read a TextView's current text as a String, one searching an activity's
     * hierarchy and the other a single view's subtree such as a tile; a non-TextView id throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A login done through the real LoginActivity must reach the fragment that is already shown:
     * not_login goes from VISIBLE to GONE and the nickname shows the account's name.
     */
    @Test
    public void headerShowsNotLoggedInThenTheLoginThatLoginActivityMakes() throws Exception {
        Users.User me = Accounts.create();
        // Set before the fragment is hosted, so the first assertion sees the not-logged-in header.
        SharedPreUtils.getInstance().setValue("login", false);
        FragmentActivity host = MyTab.host(fragment);
        assertEquals(View.VISIBLE, host.findViewById(R.id.not_login).getVisibility());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(me.phone);
        ((EditText) login.findViewById(R.id.login_code)).setText("secret1");
        TestServer.click(login, R.id.login_app);
        // LoginActivity finishing is the signal this test waits for before it checks the
        // fragment's header.
        TestServer.waitFor(login::isFinishing);
        assertEquals(View.GONE, host.findViewById(R.id.not_login).getVisibility());
        assertEquals(me.name, text(host, R.id.my_nikeName));
    }

    /**
     * A letter sent to me by another account before the tab opens must show as the count "1" on
     * tile 3.
     */
    @Test
    public void unreadLettersShowAsTheBadgeOnMyMessages() throws Exception {
        Users.User other = Accounts.create();
        Users.User me = Accounts.logIn();
        // blockingFirst makes the send complete before the fragment is hosted.
        MyTab.api().letterSend(MyTab.map("uid", other.id, "token", other.token, "yid", me.id, "content", "你好")).blockingFirst();
        FragmentActivity host = MyTab.host(fragment);
        TestServer.waitFor(() -> tile(host, 3).findViewById(R.id.item_message_count).getVisibility() == View.VISIBLE);
        TextView badge = tile(host, 3).findViewById(R.id.item_message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /** Taps "扫一扫", lets the stand-in scanner read the camera, and hands its result back. */
    private void scan(FragmentActivity host, String code) throws Exception {
        // Done before tile 5 is tapped, so the code is in place when CaptureActivity is created
        // below.
        MyTab.showCamera(host, code);
        tile(host, 5).performClick();
        // The scan tile starts CaptureActivity for a result; the request's intent is used both to
        // build the scanner and to route its result back.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only create() runs: the next assertion expects the scanner to have finished inside
        // onCreate with its result already set.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request.intent).create().get();
        assertTrue(scanner.isFinishing());
        // receiveResult matches the pending request by this intent and calls the host's
        // onActivityResult with the scanner's result code and data.
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** MyFragment drops a tap less than 1000 ms after the last one (by the clock, real or Robolectric's). */
    private static void waitOutTheDoubleClickGuard() throws InterruptedException {
        // Thread.sleep moves only real time and ShadowSystemClock.advanceBy only Robolectric's
        // clock, so doing both clears the 1000 ms guard whichever clock MyFragment reads.
        Thread.sleep(1000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /**
     * A scanned "printID" followed by a user id follows that user: a success toast, the follow
     * stored on the server, and MyGoodFriendActivity started next.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAPrintIdFollowsThatUser() throws Exception {
        Users.User friend = Accounts.create();
        Users.User me = Accounts.logIn();
        FragmentActivity host = MyTab.host(fragment);
        scan(host, "printID" + friend.id);
        // The follow finishes after scan() returns, so the toast is awaited before its text is
        // checked.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("添加好友成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.get().myTab.follows(me.id, friend.id));
        assertEquals(MyGoodFriendActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());
    }

    /**
     * One host takes three scans in a row: plain text is echoed in a toast after "扫描结果:", a URL
     * opens WebViewActivity with it as the url extra, and my own printID fails to follow.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAUrlOpensItOtherTextIsShownAndAFailedFollowSaysSo() throws Exception {
        Users.User me = Accounts.logIn();
        FragmentActivity host = MyTab.host(fragment);
        scan(host, "hello printer");
        // No wait is needed here, unlike the follow cases: the plain-text toast is already shown
        // when scan() returns.
        assertEquals("扫描结果:hello printer", ShadowToast.getTextOfLatestToast());

        // Without this pause the next tap on tile 5 would fall inside the guard and be dropped, no
        // capture request would start, and scan() would fail.
        waitOutTheDoubleClickGuard();
        scan(host, "https://app.example/pinter/cg/index.html");
        Intent web = Routes.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/pinter/cg/index.html", web.getStringExtra("url"));

        waitOutTheDoubleClickGuard();
        scan(host, "printID" + me.id);
        // Waits for a toast starting with 添加好友 so the check below sees the follow's own message,
        // not the earlier scan toast.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("添加好友"));
        assertEquals("添加好友失败", ShadowToast.getTextOfLatestToast());
        assertFalse(TestServer.get().myTab.follows(me.id, me.id));
    }

    /**
     * A login made after the tab is shown must still reach that same fragment's badge and scan
     * flow.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLoginWhileTheTabRunsReachesItsBadgeAndScan() throws Exception {
        Users.User me = Accounts.create();
        Users.User friend = Accounts.create();
        MyTab.api().letterSend(MyTab.map("uid", friend.id, "token", friend.token, "yid", me.id, "content", "你好")).blockingFirst();
        FragmentActivity host = MyTab.host(fragment);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(me.phone);
        ((EditText) login.findViewById(R.id.login_code)).setText("secret1");
        TestServer.click(login, R.id.login_app);
        TestServer.waitFor(() -> "1".equals(text(tile(host, 3), R.id.item_message_count)));
        assertEquals("1", text(tile(host, 3), R.id.item_message_count));
        scan(host, "printID" + friend.id);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TestServer.get().myTab.follows(me.id, friend.id));
    }

    /**
     * Tile 7 opens ShareDialog; in its platform list position 4 copies the share link and position
     * 0 reports WeChat as missing.
     */
    @Test
    public void shareTileOpensTheShareSheet() throws Exception {
        Accounts.logIn();
        FragmentActivity host = MyTab.host(fragment);
        tile(host, 7).performClick();
        // Runs the queued main-looper work so the dialog opened by the click is showing before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView platforms = sheet.findViewById(R.id.share_platforms);

        platforms.findViewHolderForAdapterPosition(4).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is stored as a URI clip item, so getUri is read rather than getText.
        assertEquals("https://app.example/pinter/cg/index.html", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's package manager lists no WeChat app, so this tap only toasts that it is
        // not installed.
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
