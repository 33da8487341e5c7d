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

import com.soltenia.myx.MyTab;
import com.soltenia.myx.R;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.fragment.MyFragment;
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
        LoginData me = MyTab.signUp("13960000041", "secret641");
        MyTab.api().userSave(MyTab.map("mid", me.getId(), "token", me.getToken(), "name", "二维码用户", "signature", "")).blockingFirst();
        MyTab.logIn(me);
        MyFragment fragment = new MyFragment();
        FragmentActivity host = MyTab.host(fragment);
        RecyclerView grid = host.findViewById(R.id.my_recycler);
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_home_layout).performClick();
        EventBus.getDefault().unregister(fragment);
        Intent intent = MyTab.nextStarted();
        MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();
        TextView name = qr.findViewById(R.id.qr_name);
        TestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("二维码用户", name.getText().toString());

        MyTab.showCamera(qr, ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("printID" + me.getId(), shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }
}
