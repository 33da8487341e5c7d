/*
 * Runs the forgotten-password path end to end. LoginActivity's button opens
 * ChangePassWordActivity, where a code is requested. A wrong code is rejected with a toast and the
 * right one finishes the screen. Logging in with the new password through the same LoginActivity
 * then sets the saved login flag. The real code is read straight from the in-process server's user
 * store.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() throws Exception {
        AppServer server = TestServer.get();
        // create only registers the user; the app holds no saved login yet.
        String phone = Accounts.create().phone;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.click(login, R.id.login_code_btn);
        // The button only records the intent; the screen is built from it so its extras are kept.
        Intent intent = Routes.nextStarted();
        assertEquals(ChangePassWordActivity.class.getName(), intent.getComponent().getClassName());
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class, intent).setup().get();

        type(change, R.id.change_pass_phone, phone);
        TestServer.click(change, R.id.change_pass_code_btn);
        // The code request runs asynchronously; wait until the server has stored a code for this
        // phone.
        TestServer.waitFor(() -> server.users.codeFor(phone) != null);
        String code = server.users.codeFor(phone);
        type(change, R.id.change_pass_new, "newpass1");
        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        type(change, R.id.change_pass_code, code.equals("000000") ? "111111" : "000000");
        TestServer.click(change, R.id.change_pass_ok);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(change, R.id.change_pass_code, code);
        TestServer.click(change, R.id.change_pass_ok);
        TestServer.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());

        // Cleared so the final assert can pass only if the login below sets the flag again.
        SharedPreUtils.getInstance().setValue("login", false);
        type(login, R.id.login_phone, phone);
        // The new password is typed into the login_code field.
        type(login, R.id.login_code, "newpass1");
        TestServer.click(login, R.id.login_app);
        TestServer.waitFor(login::isFinishing);
        assertEquals(true, SharedPreUtils.getInstance().getValue("login", false));
    }
}
