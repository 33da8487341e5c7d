/*
 * A Robolectric test that saves a profile name, taps grid position 4 of a hosted MyFragment, and
 * builds the QR screen from the intent that tap started. It waits for the name to load and checks
 * it. It then passes the displayed QR bitmap to MyTab.showCamera, so that a CaptureActivity
 * created next finishes with RESULT_OK. Its codedContent extra is "printID" followed by the user's
 * id.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.Accounts;
import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.fragment.MyFragment;
import com.soltenia.myx.server.Users;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSavedProfileAndACodeTheScannerReadsAsPrintId() throws Exception {
        Users.User me = Accounts.logIn();
        MyTab.api().userSave(MyTab.map("mid", me.id, "token", me.token, "name", "二维码用户", "signature", "")).blockingFirst();
        MyFragment fragment = new MyFragment();
        FragmentActivity host = MyTab.host(fragment);
        RecyclerView grid = host.findViewById(R.id.my_recycler);
        // The tile at adapter position 4 is clicked through its item_home_layout child, which
        // starts the QR screen.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_home_layout).performClick();
        EventBus.getDefault().unregister(fragment);
        Intent intent = Routes.nextStarted();
        // The QR activity is built directly from the captured intent, so it runs with the extras
        // the tile put there.
        MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();
        TextView name = qr.findViewById(R.id.qr_name);
        // The name is filled in asynchronously, so the test waits for non-empty text before
        // comparing.
        TestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("二维码用户", name.getText().toString());

        // The bitmap is taken from the qr_code ImageView's drawable, so the scanner reads exactly
        // what the screen shows.
        MyTab.showCamera(qr, ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanned text is "printID" followed by the user's id; for an id of 7, codedContent
        // would be "printID7".
        assertEquals("printID" + me.id, shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }
}
