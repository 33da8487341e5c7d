/*
 * Tests DataEdtActivity, the profile editor opened from MyFragment. Picking an avatar uploads it
 * while a dialog shows, and saving sends the name and signature. The server's stored user, the
 * saved headimg and MyFragment's labels are then checked. The other tests cover a picked file that
 * cannot be read, which closes the wait and shows a toast, and a save refused for a bad token,
 * which shows the server's message and keeps the screen open.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.Users;
import com.soltenia.myx.util.SharedPreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataEdtActivityTest {

    /** Opens the edit screen as MyFragment's "编辑资料" does. */
    private DataEdtActivity open(FragmentActivity host) {
        // The fragment's button only records the intent; the editor is built from that intent so
        // its extras are kept.
        host.findViewById(R.id.my_edt_data).performClick();
        Intent intent = Routes.nextStarted();
        assertEquals(DataEdtActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DataEdtActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAvatarNameAndSignatureAreSavedAndShown() throws Exception {
        Users.User me = Accounts.logIn();
        MyFragment fragment = new MyFragment();
        FragmentActivity host = MyTab.host(fragment);
        DataEdtActivity edit = open(host);

        // Writes a real 200×200 blue PNG, which needs the NATIVE graphics mode set on this test.
        File picture = new File(edit.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the head opens the picker, which sets PictureSelectionConfig.listener;
        // Routes.pick then answers through it.
        TestServer.click(edit, R.id.data_edt_head);
        Routes.pick(picture);
        // The dialog shows while the upload runs; the test waits until it closes before editing
        // the texts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) edit.findViewById(R.id.data_edt_name)).setText("新名字");
        ((EditText) edit.findViewById(R.id.data_edt_signature)).setText("天天向上");
        TestServer.click(edit, R.id.data_edt_save);
        TestServer.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Users.User user = TestServer.get().users.byId(me.id);
        assertEquals("新名字", user.name);
        assertEquals("天天向上", user.signature);
        // The uploaded avatar is served under the server's files/ path.
        assertTrue(user.headimg.startsWith(TestServer.get().baseUrl() + "files/"));
        assertEquals(user.headimg, SharedPreUtils.getInstance().getValue("headimg", ""));
        // MyFragment's labels update while it stays open, without being rebuilt.
        assertEquals("新名字", ((TextView) host.findViewById(R.id.my_nikeName)).getText().toString());
        assertEquals("天天向上", ((TextView) host.findViewById(R.id.my_signature)).getText().toString());
        // EventBus.getDefault() is shared by the whole process, so unregistering stops this
        // fragment from receiving events posted by later tests.
        EventBus.getDefault().unregister(fragment);
    }

    @Test
    public void anUnreadablePictureEndsTheWaitWithAMessage() throws Exception {
        Accounts.logIn();
        // Built without an intent, since these tests do not go through MyFragment.
        DataEdtActivity edit = Robolectric.buildActivity(DataEdtActivity.class).setup().get();
        TestServer.click(edit, R.id.data_edt_head);
        LocalMedia gone = new LocalMedia();
        // The path names a file that is never created. The picker's listener is called directly
        // with it, instead of through Routes.pick.
        gone.setPath(new File(edit.getCacheDir(), "gone.png").getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(gone));
        // The wait dialog must be closed and some toast shown; the toast's text is not checked.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    @Test
    public void refusedSaveShowsTheServersMessage() throws Exception {
        Accounts.logIn();
        // Replaces the saved token with one the server does not hold. The save is then refused
        // with the server's message, and the screen does not finish.
        SharedPreUtils.getInstance().setValue("token", "expired");
        DataEdtActivity edit = Robolectric.buildActivity(DataEdtActivity.class).setup().get();
        TestServer.click(edit, R.id.data_edt_save);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }
}
