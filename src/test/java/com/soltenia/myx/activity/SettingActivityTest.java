/*
 * Tests SettingActivity as it is reached from MyFragment. open() hosts the fragment, clicks grid
 * position 6 and builds the screen from the intent that click started. It passes the host back
 * through a one-element array, so the tests can check the fragment after the settings screen
 * closes. The cases delete the account, log out, and change the phone number with a code sent to
 * the new number. They check the local login state in SharedPreUtils and the server's answers
 * through the MyTab API. tearDown unregisters the field fragment from the default EventBus after
 * each test.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.server.Users;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets a fresh fragment.
     */
    private final MyFragment fragment = new MyFragment();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(fragment);
    }

    /** Logs in and opens the settings as MyFragment's "设置" tile does. */
    private SettingActivity open(FragmentActivity[] host) {
        // The array slot hands the host activity back to the caller, while the method itself
        // returns the settings screen.
        host[0] = MyTab.host(fragment);
        androidx.recyclerview.widget.RecyclerView grid = host[0].findViewById(R.id.my_recycler);
        // Adapter position 6 is the settings tile, and item_home_layout is the clickable part of
        // its row.
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.item_home_layout).performClick();
        Intent intent = Routes.nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void deletedAccountIsLoggedOutAndCanNoLongerLogIn() throws Exception {
        Users.User me = Accounts.logIn();
        FragmentActivity[] host = new FragmentActivity[1];
        SettingActivity settings = open(host);
        TestServer.click(settings, R.id.setting_cancellation);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The account is deleted only from the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(settings::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // The default of true makes the assertion fail if the key was never written.
        assertEquals(false, SharedPreUtils.getInstance().getValue("login", true));
        assertEquals(LoginActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());
        // The host fragment must have switched to not_login while it stayed alive behind the
        // settings screen.
        assertEquals(View.VISIBLE, host[0].findViewById(R.id.not_login).getVisibility());
        // A login with the deleted account's phone must get the server's info reply that the test
        // expects, so the account is gone on the server as well.
        assertEquals("该手机号未注册", MyTab.api().LoginApp(MyTab.map("phone", me.phone, "password", "secret1", "code", "")).blockingFirst().getInfo());
    }

    /** The unread count on MyFragment's "我的消息" tile. */
    private static View badge(FragmentActivity host) {
        return MyTab.row(host, R.id.my_recycler, 3, R.id.item_message_count);
    }

    @Test
    public void logOutForgetsTheLoginAndClearsTheBadge() throws Exception {
        Users.User other = Accounts.create();
        Users.User me = Accounts.logIn();
        // The other account sends a letter to this user, so the message badge on row 3 becomes
        // visible before logging out.
        MyTab.api().letterSend(MyTab.map("uid", other.id, "token", other.token, "yid", me.id, "content", "你好")).blockingFirst();
        FragmentActivity[] host = new FragmentActivity[1];
        SettingActivity settings = open(host);
        TestServer.waitFor(() -> badge(host[0]).getVisibility() == View.VISIBLE);
        TestServer.click(settings, R.id.setting_logout);
        assertTrue(settings.isFinishing());
        assertEquals(false, SharedPreUtils.getInstance().getValue("login", true));
        // The default "x" lets the check tell an empty token apart from a missing one.
        assertEquals("", SharedPreUtils.getInstance().getValue("token", "x"));
        assertEquals(View.VISIBLE, host[0].findViewById(R.id.not_login).getVisibility());
        // The badge is cleared asynchronously, so the test waits before the final check.
        TestServer.waitFor(() -> badge(host[0]).getVisibility() == View.GONE);
        assertEquals(View.GONE, badge(host[0]).getVisibility());
    }

    @Test
    public void phoneNumberChangesWithTheCodeSentToTheNewNumber() throws Exception {
        AppServer server = TestServer.get();
        String phone = Accounts.logIn().phone;
        SettingActivity settings = open(new FragmentActivity[1]);
        TestServer.click(settings, R.id.setting_phone);
        Intent intent = Routes.nextStarted();
        assertEquals(ChangePhoneActivity.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.change_phone_edt)).setText("13960000024");
        TestServer.click(change, R.id.change_phone_code_btn);
        // Sending the code is asynchronous; the server records a code for each phone number.
        TestServer.waitFor(() -> server.users.codeFor("13960000024") != null);
        String code = server.users.codeFor("13960000024");

        ((EditText) change.findViewById(R.id.change_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        TestServer.click(change, R.id.change_phone_ok);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.change_phone_code)).setText(code);
        TestServer.click(change, R.id.change_phone_ok);
        TestServer.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());
        // Logging in with the new number must give status 101 and with the old one status 102.
        assertEquals(101, MyTab.api().LoginApp(MyTab.map("phone", "13960000024", "password", "secret1", "code", "")).blockingFirst().getStatus());
        assertEquals(102, MyTab.api().LoginApp(MyTab.map("phone", phone, "password", "secret1", "code", "")).blockingFirst().getStatus());
    }
}
