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

import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.server.AppServer;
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
    private final MyFragment fragment = new MyFragment();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(fragment);
    }

    /** Logs in and opens the settings as MyFragment's "设置" tile does. */
    private SettingActivity open(LoginData me, FragmentActivity[] host) {
        MyTab.logIn(me);
        host[0] = MyTab.host(fragment);
        androidx.recyclerview.widget.RecyclerView grid = host[0].findViewById(R.id.my_recycler);
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.item_home_layout).performClick();
        Intent intent = MyTab.nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void deletedAccountIsLoggedOutAndCanNoLongerLogIn() throws Exception {
        LoginData me = MyTab.signUp("13960000021", "secret621");
        FragmentActivity[] host = new FragmentActivity[1];
        SettingActivity settings = open(me, host);
        TestServer.click(settings, R.id.setting_cancellation);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(settings::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SharedPreUtils.getInstance().getValue("login", true));
        assertEquals(LoginActivity.class.getName(), MyTab.nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, host[0].findViewById(R.id.not_login).getVisibility());
        assertEquals("该手机号未注册", MyTab.api().LoginApp(MyTab.map("phone", "13960000021", "password", "secret621", "code", "")).blockingFirst().getInfo());
    }

    @Test
    public void logOutForgetsTheLogin() throws Exception {
        FragmentActivity[] host = new FragmentActivity[1];
        SettingActivity settings = open(MyTab.signUp("13960000022", "secret622"), host);
        TestServer.click(settings, R.id.setting_logout);
        assertTrue(settings.isFinishing());
        assertEquals(false, SharedPreUtils.getInstance().getValue("login", true));
        assertEquals("", SharedPreUtils.getInstance().getValue("token", "x"));
        assertEquals(View.VISIBLE, host[0].findViewById(R.id.not_login).getVisibility());
    }

    @Test
    public void phoneNumberChangesWithTheCodeSentToTheNewNumber() throws Exception {
        AppServer server = TestServer.get();
        LoginData me = MyTab.signUp("13960000023", "secret623");
        SettingActivity settings = open(me, new FragmentActivity[1]);
        TestServer.click(settings, R.id.setting_phone);
        Intent intent = MyTab.nextStarted();
        assertEquals(ChangePhoneActivity.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.change_phone_edt)).setText("13960000024");
        TestServer.click(change, R.id.change_phone_code_btn);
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
        assertEquals(101, MyTab.api().LoginApp(MyTab.map("phone", "13960000024", "password", "secret623", "code", "")).blockingFirst().getStatus());
        assertEquals(102, MyTab.api().LoginApp(MyTab.map("phone", "13960000023", "password", "secret623", "code", "")).blockingFirst().getStatus());
    }
}
