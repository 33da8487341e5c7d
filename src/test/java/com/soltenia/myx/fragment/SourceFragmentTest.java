/*
 * Robolectric tests for the material tab, SourceFragment, and for SourceActivity, which
 * SourceActivity's action opens as a picker. They cover type tabs over a picture list, opening a
 * picture in ViewPictureActivity, then collecting, printing or picking it. showTab adds
 * SourceFragment to a bare FragmentActivity and waits until the list has two rows, so each test
 * starts from the first type already listed. Results are checked against the AppServer that
 * TestServer.get returns.
 */
package com.soltenia.myx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.activity.SourceActivity;
import com.soltenia.myx.activity.ViewPictureActivity;
import com.soltenia.myx.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SourceFragmentTest {
    /**
     * Server state read by the assertions: collections in square, print counts in source.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Stops image loads still running, so none reaches a later test's main looper. */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The material tab in a plain activity (MainActivity hosts it in the app), pictures listed. */
    private FragmentActivity showTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the list is
        // looked up next.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SourceFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.source_list_recycler);
        // Exactly two laid-out rows are awaited; the tests then reach rows 0 and 1 by child index.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    /**
     * getChildAt takes an index among laid-out children, not an adapter position; the two match
     * only while the list is unscrolled.
     */
    private static void tap(RecyclerView recycler, int position, int id) {
        recycler.getChildAt(position).findViewById(id).performClick();
    }

    /** Opens a listed picture in the viewer, as a tap does. */
    private Intent openPicture(FragmentActivity activity, int position) {
        tap(activity.findViewById(R.id.source_list_recycler), position, R.id.source_type_item_img);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call gives
        // the following start, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Text size in pixels, used to tell the selected tab, which the test expects drawn larger,
     * from the others.
     */
    private static float size(RecyclerView tabs, int position) {
        return ((TextView) tabs.getChildAt(position).findViewById(R.id.source_tab_txt)).getTextSize();
    }

    /**
     * Tapping tab 1, 动物, reloads the list and enlarges that tab's text over tab 0's; row 1 then
     * opens the viewer with the list's URLs in order and position 1.
     */
    @Test
    public void typesAreTabsAndATabListsItsPictures() throws Exception {
        FragmentActivity activity = showTab();
        RecyclerView tabs = activity.findViewById(R.id.source_tab_recycler);
        assertEquals(3, tabs.getChildCount());
        TextView animals = tabs.getChildAt(1).findViewById(R.id.source_tab_txt);
        assertEquals("动物", animals.getText().toString());
        AtomicBoolean listed = new AtomicBoolean();
        RecyclerView list = activity.findViewById(R.id.source_list_recycler);
        // onChanged fires only for notifyDataSetChanged, not for item-range notifications, so this
        // waits for a full reload of the list.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listed.set(true);
            }
        });
        animals.performClick();
        TestServer.waitFor(listed::get);
        assertTrue(size(tabs, 1) > size(tabs, 0));
        Intent viewer = openPicture(activity, 1);
        assertEquals(ViewPictureActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> urls = viewer.getStringArrayListExtra("imageUrls");
        assertTrue(urls.get(0).endsWith("animal_green.png") && urls.get(1).endsWith("animal_brown.png"));
        // The default 0 differs from the expected 1, so a missing extra fails the check.
        assertEquals(1, viewer.getIntExtra("position", 0));
    }

    /**
     * Collecting the same material picture twice: first 收藏成功 with the URL stored in my
     * collections, then 已收藏.
     */
    @Test
    public void aMaterialPictureIsCollectedOnce() throws Exception {
        Intent intent = openPicture(showTab(), 0);
        // Logged in after the intent is taken and before the viewer is built.
        String uid = com.soltenia.myx.Accounts.logIn().id;
        ViewPictureActivity viewer = Robolectric.buildActivity(ViewPictureActivity.class, intent).setup().get();
        TestServer.click(viewer, R.id.view_picture_collect);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.square.collections(uid).contains(intent.getStringArrayListExtra("imageUrls").get(0)));
        TestServer.click(viewer, R.id.view_picture_collect);
        // Waits for the second toast's own text, since the first toast stays the latest until the
        // second request answers.
        TestServer.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without a printer, print only toasts 请先连接设备; after Routes.connectPrinter one print writes
     * one file to the returned folder and counts one print for the picture's source id.
     */
    @Test
    public void aMaterialPictureIsPrintedOnceAPrinterIsConnected() throws Exception {
        Intent intent = openPicture(showTab(), 1);
        com.soltenia.myx.Accounts.logIn();
        ViewPictureActivity viewer = Robolectric.buildActivity(ViewPictureActivity.class, intent).setup().get();
        TestServer.click(viewer, R.id.view_picture_print);
        // Checked at once, with no wait, so the refusal must happen inside the click.
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        File printed = Routes.connectPrinter();
        TestServer.click(viewer, R.id.view_picture_print);
        TestServer.waitFor(() -> "打印完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打印完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, printed.listFiles().length);
        // sourceIds index 1 matches the picture opened at position 1.
        assertEquals(1, server.source.printed(intent.getStringArrayListExtra("sourceIds").get(1)));
    }

    /**
     * The picker, resolved by its action string, answers a tapped picture by finishing with result
     * code 104 and an imagePath extra whose file holds the same bytes as flower_red.png.
     */
    @Test
    public void thePickerReturnsTheDownloadedPicture() throws Exception {
        // LabelActivity opens it by this action.
        Intent byAction = new Intent("app.activity.SourceActivity");
        // resolveActivity gives null when no activity declares this action, and this line then
        // throws a NullPointerException.
        assertEquals(SourceActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(byAction, 0).activityInfo.name);
        SourceActivity picker = Robolectric.buildActivity(SourceActivity.class, byAction).setup().get();
        RecyclerView list = picker.findViewById(R.id.source_list_recycler);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        tap(list, 0, R.id.source_type_item_img);
        TestServer.waitFor(picker::isFinishing);
        assertEquals(104, shadowOf(picker).getResultCode());
        File picked = new File(shadowOf(picker).getResultIntent().getStringExtra("imagePath"));
        assertTrue(picked.isFile());
        // Compares contents rather than paths, so it holds wherever the picker stores the file.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(AppServer.DATA, "material/flower_red.png").toPath()),
                Files.readAllBytes(picked.toPath())));
    }
}
