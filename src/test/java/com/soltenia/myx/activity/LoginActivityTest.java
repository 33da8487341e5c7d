/*
 * Runs the register and login screens against the app server from TestServer, reading verification
 * codes from its user store. register() goes through the whole register screen and leaves the app
 * logged in, so tests that check login first clear the saved "login" flag. login() covers both the
 * password path and the SMS-code path. Saved state is checked through SharedPreUtils and the
 * server's user records. Every screen is started through start() so that tearDown can destroy it,
 * which stops countdowns that would otherwise carry into later tests.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.server.Users;
import com.soltenia.myx.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppServer server;
    /** Screens started here, destroyed after each test so no countdown runs on into the next. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <A extends android.app.Activity> A start(Class<A> type) {
        // Runs the screen through create, start and resume, and keeps its controller for tearDown.
        org.robolectric.android.controller.ActivityController<A> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    @org.junit.After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // Pauses, stops and destroys each screen in lifecycle order.
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Registers through the real register screen: code, then register, ending logged in. */
    private void register(String phone, String password) throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        TestServer.click(register, R.id.register_code_btn);
        // The code is read only once the server has issued it for this phone; until then codeFor
        // gives null.
        TestServer.waitFor(() -> server.users.codeFor(phone) != null);
        ((EditText) register.findViewById(R.id.register_code)).setText(server.users.codeFor(phone));
        ((EditText) register.findViewById(R.id.register_pass)).setText(password);
        ((EditText) register.findViewById(R.id.register_pass_again)).setText(password);
        TestServer.click(register, R.id.register_app);
        TestServer.waitFor(register::isFinishing);
        assertTrue(register.isFinishing());
        // The finished register screen must have started the main screen.
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private LoginActivity login(String phone, String secret, boolean byCode) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Switching to code mode comes first, before the phone number is typed.
        if (byCode) {
            TestServer.click(login, R.id.login_codes);
        }
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        if (byCode) {
            TestServer.click(login, R.id.login_code_btn);
            TestServer.waitFor(() -> server.users.codeFor(phone) != null);
            // The code comes from the server's records for this phone, so callers pass null as the
            // secret.
            secret = server.users.codeFor(phone);
        }
        ((EditText) login.findViewById(R.id.login_code)).setText(secret);
        TestServer.click(login, R.id.login_app);
        // Returns once the screen finishes or any toast shows, so callers assert which of the two
        // happened.
        TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        register("13800000001", "secret1");
        // Registering already logged the app in, so the flag is cleared to prove that login sets
        // it again.
        SharedPreUtils.getInstance().setValue("login", false);
        LoginActivity login = login("13800000001", "secret1", false);
        assertTrue(login.isFinishing());
        assertEquals(true, SharedPreUtils.getInstance().getValue("login", false));
        assertEquals("13800000001", SharedPreUtils.getInstance().getValue("phone", ""));
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeringShowsTheNewUserOnTheMyTab() throws Exception {
        SharedPreUtils.getInstance().setValue("login", false);
        MyFragment tab = new MyFragment();
        // The tab is hosted before registering, so it is on screen when the register screen
        // finishes.
        FragmentActivity host = MyTab.host(tab);
        register("13800000006", "secret6");
        // Unregistering the fragment from the default EventBus stops it from receiving events
        // after this test.
        EventBus.getDefault().unregister(tab);
        // The saved "mid" picks the server's record, whose name must now show on the tab.
        Users.User user = server.users.byId(SharedPreUtils.getInstance().getValue("mid", ""));
        assertEquals(View.GONE, host.findViewById(R.id.not_login).getVisibility());
        assertEquals(user.name, ((TextView) host.findViewById(R.id.my_nikeName)).getText().toString());
    }

    @Test
    public void logInWithSmsCodeSavesTheServersUser() throws Exception {
        register("13800000002", "secret2");
        LoginActivity login = login("13800000002", null, true);
        assertTrue(login.isFinishing());
        // The saved "mid" must name the server user with this phone, and the saved token must be
        // that user's token.
        Users.User user = server.users.byId(SharedPreUtils.getInstance().getValue("mid", ""));
        assertEquals("13800000002", user.phone);
        assertEquals(user.token, SharedPreUtils.getInstance().getValue("token", ""));
    }

    @Test
    public void codeButtonStartsCountdown() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        TestServer.click(login, R.id.login_codes);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000003");
        TestServer.click(login, R.id.login_code_btn);
        TextView button = login.findViewById(R.id.login_code_btn);
        // Once the countdown runs, the button text ends in "秒" and the button stops taking clicks.
        TestServer.waitFor(() -> button.getText().toString().endsWith("秒"));
        assertTrue(button.getText().toString().endsWith("秒"));
        assertTrue(!button.isClickable());
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws Exception {
        register("13800000004", "secret4");
        LoginActivity login = login("13800000004", "wrong-password", false);
        // A wrong password shows the toast "密码错误" and the screen stays open.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registeringLeavesNoCountdownBehind() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        // Collects RxJava errors, so an error from a leftover countdown shows up in the assertion
        // below.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        register("13800000005", "secret5");
        // The register screen is the first one started. Removing it from the list before
        // destroying it keeps tearDown from destroying it a second time.
        screens.remove(0).pause().stop().destroy();
        // Waits past one second of real time so that a countdown tick would fall due, then runs
        // anything queued on the main looper.
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The handler is reset before the assertion, so it is not left installed for other tests.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = start(LoginActivity.class);
        TestServer.click(login, R.id.login_codes);
        ((EditText) login.findViewById(R.id.login_phone)).setText("12345");
        TestServer.click(login, R.id.login_code_btn);
        // A five-digit number is refused at once with a toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
