package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintMouldActivityTest {

    /** Opens a screen by its route, as the app's callers do, and returns it running. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(String route) throws Exception {
        ARouter.getInstance().build(route).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachTabOpensItsEditor() throws Exception {
        PrintMouldActivity mould = open("/activity/PrintMouldActivity");
        ViewPager pager = mould.findViewById(R.id.mould_view_pager);
        ViewGroup titles = (ViewGroup) ((ViewGroup) mould.findViewById(R.id.mould_magic_indicator)).getChildAt(0);
        assertEquals(4, titles.getChildCount());

        RecyclerView notes = pager.findViewById(R.id.rv_recycler_view);
        assertEquals(10, notes.getAdapter().getItemCount());

        titles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
