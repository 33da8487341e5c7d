/*
 * Checks that each web screen loads the page its entry point asks for. Links on the login screen
 * open local asset pages in MainWebViewActivity. ARouter paths open WebViewActivity with a given
 * URL and NewbieActivity with its own asset. The print web screen refuses an empty address, adds a
 * scheme to a bare one, and prints the loaded page into the output that Routes.connectPrinter
 * returns. Each activity is built from the intent that the previous step recorded, after checking
 * that the intent names the expected class.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {

    /** Starts the screen that an intent names and gives the URL its WebView loaded. */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails early when the recorded intent targets another screen, instead of building the
        // wrong class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loaded(Activity activity) {
        // Reads the URL from Robolectric's WebView shadow; it is null when nothing was loaded,
        // which the empty-address case relies on.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.titlebar_tv)).getText().toString();
    }

    @Test
    public void loginLinksOpenAgreementAndPrivacyPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.click(login, R.id.login_xieyi_view);
        MainWebViewActivity agreement = open(shadowOf(login).getNextStartedActivity(), MainWebViewActivity.class);
        assertEquals("file:///android_asset/agreement.html", loaded(agreement));
        assertEquals("用户协议", title(agreement));

        TestServer.click(login, R.id.login_private_view);
        MainWebViewActivity privacy = open(shadowOf(login).getNextStartedActivity(), MainWebViewActivity.class);
        assertEquals("file:///android_asset/privacy.html", loaded(privacy));
        assertEquals("隐私政策", title(privacy));
        // Tapping the title bar text closes the page, so isFinishing turns true once finish is
        // requested.
        TestServer.click(privacy, R.id.titlebar_tv);
        assertEquals(true, privacy.isFinishing());
    }

    @Test
    public void scannedLinkAndNewbieGuideOpenByRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter navigation without an activity context is read back from the application's
        // started intents, not from an activity shadow.
        ARouter.getInstance().build("/activity/WebViewActivity").withString("url", "http://example.org/a").navigation();
        assertEquals("http://example.org/a", loaded(open(shadowOf(app).getNextStartedActivity(), WebViewActivity.class)));

        ARouter.getInstance().build("/activity/NewbieActivity").navigation();
        NewbieActivity newbie = open(shadowOf(app).getNextStartedActivity(), NewbieActivity.class);
        assertEquals("file:///android_asset/newbie.html", loaded(newbie));
        assertEquals("新手指南", title(newbie));
    }

    @Test
    public void webPrintRefusesAnEmptyAddressThenPrintsTheLoadedPage() throws Exception {
        // The returned File is listed after printing, and one entry is expected per print.
        File printer = Routes.connectPrinter();
        ARouter.getInstance().build("/activity/PrintWebViewActivity").navigation();
        PrintWebViewActivity print = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), PrintWebViewActivity.class);
        TestServer.click(print, R.id.web_url_go);
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, loaded(print));

        ((EditText) print.findViewById(R.id.web_url_edt)).setText("example.org/news");
        TestServer.click(print, R.id.web_url_go);
        assertEquals("http://example.org/news", loaded(print));
        // Robolectric's WebView leaves its frame to a browser engine that does nothing: it gets
        // the size that a device would give it.
        ReflectionHelpers.setField(print.findViewById(R.id.web_view), "mRight", 320);
        ReflectionHelpers.setField(print.findViewById(R.id.web_view), "mBottom", 400);
        // The right title text starts printing; the done toast arrives later, so it is polled
        // before the printer output is counted.
        TestServer.click(print, R.id.titlebar_right_tv);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, printer.listFiles().length);
    }
}
